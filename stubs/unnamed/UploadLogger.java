// Stand-in for the logger interface of the HEX upload library, which is not available here. A plain
// stand-in written for this app.
package unnamed;

/**
 * Receives the uploader's messages. error is how HexUploader reports a file it cannot upload.
 */
public interface UploadLogger
{
    void error(String message, Exception e);

    void warn(String message);

    void info(String message);

    void debug(String message);

    void trace(String message);
}
