// Stand-in for the board options class of the HEX upload library, which is not available here. A
// plain stand-in written for this app. HexUploader carries the reset strings and the delay but does
// not act on them.
package unnamed;

/**
 * Board name, MCU, baud rate and protocol of an upload, plus the optional reset strings (pre-open,
 * post-open, close; null when unset) and the reset delay in milliseconds.
 */
public class UploadOptions
{
    private final String boardName;
    private final McuType mcu;
    private final int baudRate;
    private final UploadProtocol protocol;
    private String preOpen;
    private String postOpen;
    private String close;
    private int delay;

    public UploadOptions(String boardName, McuType mcu, int baudRate, UploadProtocol protocol)
    {
        this.boardName = boardName;
        this.mcu = mcu;
        this.baudRate = baudRate;
        this.protocol = protocol;
    }

    public String getBoardName()
    {
        return boardName;
    }

    public McuType getMcu()
    {
        return mcu;
    }

    public int getBaudRate()
    {
        return baudRate;
    }

    public UploadProtocol getProtocol()
    {
        return protocol;
    }

    /**
     * Sets the pre-open reset.
     */
    public void setExtra1(String preOpen)
    {
        this.preOpen = preOpen;
    }

    public String getPreOpen()
    {
        return preOpen;
    }

    /**
     * Sets the post-open reset.
     */
    public void setExtra2(String postOpen)
    {
        this.postOpen = postOpen;
    }

    public String getPostOpen()
    {
        return postOpen;
    }

    /**
     * Sets the close reset.
     */
    public void setExtra3(String close)
    {
        this.close = close;
    }

    public String getClose()
    {
        return close;
    }

    public void setDelay(int delay)
    {
        this.delay = delay;
    }

    public int getDelay()
    {
        return delay;
    }
}
