/*
 * Passes the uploader's port list through with no filtering or caching.
 */
package unnamed;

import java.util.List;

import io.reactivex.Single;

/**
 * Lists the attached devices through the uploader.
 */
public class DeviceRepository
{
    private final SerialPortUploaderContract uploader;

    public DeviceRepository(SerialPortUploaderContract uploader)
    {
        this.uploader = uploader;
    }

    /**
     * Each call goes to the uploader again.
     */
    public Single<List<PortInfo>> getDevices()
    {
        return uploader.listPorts();
    }
}
