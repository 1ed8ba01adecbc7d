/*
 * Holds a single byte array by reference: getData returns the very array last given to setData, or
 * null before any set.
 */
package unnamed;

public abstract class ByteHolder implements
    ByteHolderContract
{
    private byte[] data;

    @Override
    public final byte[] getData()
    {
        return data;
    }

    @Override
    public final void setData(byte[] data)
    {
        this.data = data;
    }
}
