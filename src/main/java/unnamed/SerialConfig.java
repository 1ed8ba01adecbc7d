/*
 * An immutable value: the getters return the five positions exactly as stored. No range check is
 * made here, so any int is accepted.
 */
package unnamed;

/**
 * The five serial settings as the screen uses them: positions into the SerialSettings.Options
 * arrays.
 */
public class SerialConfig
{
    /**
     * An index like the other four fields, not a rate in bits per second.
     */
    private final int baude;
    private final int dataSize;
    private final int stopBit;
    private final int parity;
    private final int handshake;

    /**
     * The argument order matches ConfigSaver.SaveRequest.create, which passes its parameters
     * straight through.
     */
    public SerialConfig(int baude, int dataSize, int stopBit, int parity, int handshake)
    {
        this.baude = baude;
        this.dataSize = dataSize;
        this.stopBit = stopBit;
        this.parity = parity;
        this.handshake = handshake;
    }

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
}
