package unnamed;

/**
 * One state of the screen: loading, a message to show, upload progress text, or an error.
 */
public class UploadState
{
    public final Status status;
    public final String message;
    public final Throwable error;

    private UploadState(Status status, String message, Throwable error)
    {
        this.status = status;
        this.message = message;
        this.error = error;
    }

    public static UploadState loading()
    {
        return new UploadState(Status.LOADING, null, null);
    }

    /**
     * A finished step whose message is shown as a toast.
     */
    public static UploadState message(String message)
    {
        return new UploadState(Status.SUCCESS, message, null);
    }

    /**
     * Progress text, shown in the progress dialog while it is open.
     */
    public static UploadState result(String result)
    {
        return new UploadState(Status.UPDATING, result, null);
    }

    public static UploadState error(Throwable error)
    {
        return new UploadState(Status.ERROR, null, error);
    }

    public enum Status
    {
        LOADING,
        SUCCESS,
        UPDATING,
        ERROR
    }
}
