package unnamed;

/**
 * Holds one byte array.
 */
public interface ByteHolderContract
{
    byte[] getData();
    void setData(byte[] data);
}
