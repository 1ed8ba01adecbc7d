/*
 * Keeps one byte array reference, uncopied, for getData and setData; it is null until set.
 */
package unnamed;

public abstract class ByteArrayHolder implements ByteHolderContract {
    private byte[] data;

    @Override
    public final byte[] getData() {
        return data;
    }

    @Override
    public final void setData(byte[] data) {
        this.data = data;
    }
}
