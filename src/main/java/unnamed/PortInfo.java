package unnamed;

/**
 * One attached USB device: its name and its vendor and product ids.
 */
public class PortInfo
{
    private final String deviceName;
    private final int vendorId;
    private final int productId;

    public PortInfo(String deviceName, int vendorId, int productId)
    {
        this.deviceName = deviceName;
        this.vendorId = vendorId;
        this.productId = productId;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public int getVendorId()
    {
        return vendorId;
    }

    public int getProductId()
    {
        return productId;
    }
}
