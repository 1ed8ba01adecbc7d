// Stand-in for the progress listener interface of the HEX upload library, which is not available
// here. A plain stand-in written for this app.
package unnamed;

/**
 * HexUploader calls onProgress with a Double, the fraction of the image written so far (0..1].
 */
public interface UploadListener<T>
{
    void onProgress(T progress);
}
