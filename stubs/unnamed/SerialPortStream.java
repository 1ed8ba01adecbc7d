// Stand-in for the serial stream interface of the HEX upload library, which is not available here. A
// plain stand-in written for this app. The app's implementation is
// xyz.gardator.embedded.device.SerialPortStreamImpl.
package unnamed;

/**
 * A serial port the uploader writes to. Implementations need a public constructor taking an
 * android.content.Context, because HexUploader creates them from their class.
 */
public interface SerialPortStream
{
    void open(String portName, int baudRate);

    void write(byte[] data);

    void close();
}
