/*
 * Holder of five serial port settings with no setters, plus the option tables the spinners draw
 * from. UsbSettingFragment reads spinner positions when saving and applies config values as
 * spinner positions, so in that screen these ints act as indexes into the Options arrays rather
 * than raw rates or bit counts.
 */
package unnamed;

public class SerialSettings
{
    private int baude;

    private int dataSize;

    private int stopBit;

    private int parity;

    private int handshake;

    public SerialSettings(int baude, int dataSize, int stopBit, int parity, int handshake)
    {
        this.baude = baude;
        this.dataSize = dataSize;
        this.stopBit = stopBit;
        this.parity = parity;
        this.handshake = handshake;
    }

    /**
     * Leaves all five fields at zero, which as positions select the first entry of each table.
     */
    public SerialSettings()
    {}

    public int getBaude()
    {
        return baude;
    }

    public int getDataSize()
    {
        return dataSize;
    }

    public int getStopBit()
    {
        return stopBit;
    }

    public int getParity()
    {
        return parity;
    }

    public int getHandshake()
    {
        return handshake;
    }

    /**
     * Each values array lines up index by index with its labels array of the same length, for
     * example BAUDE_RATES[4] is 9600 with label "9600"; keep both arrays in step when editing,
     * since the spinners show only the labels.
     */
    public interface Options
    {
        int[] BAUDE_RATES = new int[]{
            600, 1200, 2400, 4800, 9600, 14400, 19200, 38400, 56000, 57600, 115200
        };

        String[] BAUDE_LABELS = new String[]{
            "600", "1200", "2400", "4800", "9600", "14400", "19200", "38400", "56000", "57600", "115200"
        };

        int[] DATA_SIZES = new int[]{
            5, 6, 7, 8
        };

        String[] DATA_SIZE_LABELS = new String[]{
            "5 BITS", "6 BITS", "7 BITS", "8 BITS"
        };

        int[] STOP_BITS = new int[]{
            1, 3, 2
        };

        String[] STOP_BIT_LABELS = new String[]{
            "1 STOP BITS", "1.5 STOP BITS", "2 STOP BITS"
        };

        int[] PARITY_VALUES = new int[]{
            0, 1, 2, 3, 4
        };

        String[] PARITY_LABELS = new String[]{
            "PARITY NONE", "PARITY ODD", "PARITY EVEN",
            "PARITY MARK", "PARITY SPACE"
        };

        int[] HANDSHAKE_VALUES = new int[]{
            0, 1, 2, 3
        };

        String[] HANDSHAKE_LABELS = new String[]{
            "OFF",
            "RTS/CTS",
            "DSR/DTR",
            "XON/XOFF"
        };
    }
}
