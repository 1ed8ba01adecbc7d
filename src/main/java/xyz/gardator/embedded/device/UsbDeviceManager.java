package xyz.gardator.embedded.device;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.HashMap;

public class UsbDeviceManager {

    private final static String TAG = UsbDeviceManager.class.getSimpleName();

    private final Context context;
    private final UsbManager usbManager;
    private HashMap<String, UsbDevice> deviceList;

    /**
     * Never returns an empty map: a null or empty device list throws UsbDeviceException(0).
     */
    public HashMap<String, UsbDevice> getAttachedDevices() {
        deviceList = usbManager.getDeviceList();
        if (deviceList == null || deviceList.size() == 0)
            throw new UsbDeviceException(0);

        return deviceList;
    }

    public UsbDeviceManager(Context context) {
        // Keeps the application context, so the manager holds no Activity.
        this.context = context.getApplicationContext();
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * The PendingIntent below broadcasts this action, so a receiver must be registered for it to
     * get the answer.
     */
    private Intent permissionIntent = new Intent("xyz.gardator.embedded.device.ACTION_USB_PERMISSION_REQUEST");

    /**
     * Perform a permission request to fetch the data behind a device
     *
     * @param name Device name
     */
    public synchronized void requestPermission(String name, UsbDevice usbDevice) {
        usbManager.requestPermission(usbDevice,
                PendingIntent.getBroadcast(context, 0, permissionIntent.setPackage(context.getPackageName()),
                        PendingIntent.FLAG_MUTABLE));
    }

    /**
     * Requests permission for the named device unless it is already granted or no longer attached.
     *
     * @param name Device name
     */
    public synchronized void ensurePermission(String name) {
        // The name must be a key in the current device list; the list is re-read on every call.
        deviceList = usbManager.getDeviceList();
        UsbDevice device = deviceList.get(name);
        if (device != null && !usbManager.hasPermission(device)) {
            requestPermission(name, device);
        }
    }

    /**
     * Returns whether we have permission to fetch data behind a device
     *
     * @param name Device name
     * @return true if we have permission, false otherwise
     */
    public synchronized boolean hasPermission(String name) {
        // Re-reads the device list, so a device detached since the last call is not found by name.
        deviceList = usbManager.getDeviceList();
        UsbDevice device = deviceList.get(name);
        return device != null && usbManager.hasPermission(device);
    }

}
