package unnamed;

/**
 * One progress step of an upload: the text to show, the fraction done and the stage.
 */
public class UploadProgress
{
    private String message;
    private double progress;
    private Stage stage;

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setProgress(double progress)
    {
        this.progress = progress;
    }

    public void setStage(Stage stage)
    {
        this.stage = stage;
    }

    public enum Stage
    {
        Process
    }
}
