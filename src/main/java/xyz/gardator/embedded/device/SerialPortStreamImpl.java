package xyz.gardator.embedded.device;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import java.util.HashMap;

import unnamed.SerialPortStream;

/**
 * The serial port the uploader writes to, over the Android USB host API. It only writes; nothing is
 * read back from the device.
 */
public class SerialPortStreamImpl implements SerialPortStream {

    private final static String TAG = SerialPortStreamImpl.class.getSimpleName();

    /**
     * CDC class request: host to device, class type, interface recipient.
     */
    private final static int REQUEST_TYPE_CLASS_INTERFACE_OUT = 0x21;
    private final static int SET_LINE_CODING = 0x20;
    private final static int TIMEOUT = 5000;

    private final UsbManager usbManager;
    private UsbDeviceConnection connection;
    private UsbInterface dataInterface;
    private UsbEndpoint outEndpoint;

    public SerialPortStreamImpl(Context context) {
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * Opens the device and sets its line coding to baudRate, 8 data bits, no parity, 1 stop bit.
     *
     * @param portName Device name, a key of UsbManager.getDeviceList()
     * @throws UsbDeviceException 0 when the device is missing or cannot be opened or has no bulk OUT
     *                            endpoint, 1 without USB permission
     */
    @Override
    public void open(String portName, int baudRate) {
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        UsbDevice device = deviceList == null ? null : deviceList.get(portName);
        if (device == null)
            throw new UsbDeviceException(0);
        if (!usbManager.hasPermission(device))
            throw new UsbDeviceException(1);

        // The data interface is the one with a bulk OUT endpoint; CDC ACM devices keep their
        // control interface (class COMM) apart, and it takes the line coding request.
        UsbInterface controlInterface = null;
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && controlInterface == null)
                controlInterface = usbInterface;
            for (int j = 0; j < usbInterface.getEndpointCount() && dataInterface == null; j++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(j);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                        && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    dataInterface = usbInterface;
                    outEndpoint = endpoint;
                }
            }
        }
        if (dataInterface == null)
            throw new UsbDeviceException(0);

        connection = usbManager.openDevice(device);
        if (connection == null || !connection.claimInterface(dataInterface, true)) {
            // Nothing claimed, so close must not release the interface.
            dataInterface = null;
            close();
            throw new UsbDeviceException(0);
        }

        byte[] lineCoding = {
                (byte) baudRate,
                (byte) (baudRate >> 8),
                (byte) (baudRate >> 16),
                (byte) (baudRate >> 24),
                0, // 1 stop bit
                0, // no parity
                8  // data bits
        };
        int index = (controlInterface != null ? controlInterface : dataInterface).getId();
        // USB-serial chips that aren't CDC don't answer this request, so a failure is ignored.
        if (connection.controlTransfer(REQUEST_TYPE_CLASS_INTERFACE_OUT, SET_LINE_CODING, 0, index,
                lineCoding, lineCoding.length, TIMEOUT) < 0)
            Log.d(TAG, "SET_LINE_CODING not accepted");
    }

    /**
     * @throws UsbDeviceException 4 when the bulk transfer fails
     */
    @Override
    public void write(byte[] data) {
        if (connection.bulkTransfer(outEndpoint, data, data.length, TIMEOUT) < 0)
            throw new UsbDeviceException(4);
    }

    /**
     * Releases the interface and closes the connection; does nothing when nothing is open.
     */
    @Override
    public void close() {
        if (connection != null) {
            if (dataInterface != null)
                connection.releaseInterface(dataInterface);
            connection.close();
            connection = null;
        }
        dataInterface = null;
        outEndpoint = null;
    }
}
