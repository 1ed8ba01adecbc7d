package unnamed;

/**
 * An upload failure.
 */
public class UploadException extends Exception
{
}
