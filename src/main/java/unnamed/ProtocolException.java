package unnamed;

/**
 * A protocol failure carrying a numeric code.
 */
public class ProtocolException extends Exception
{
    private final int errorCode;

    public ProtocolException(int errorCode)
    {
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
