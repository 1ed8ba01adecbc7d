/*
 * Lists attached USB devices as name#vendorId#productId strings and runs a hex upload as a
 * Flowable of progress fractions. Neither method does any work until subscribed. doUpload
 * normalises the options, builds a HexUploader whose listener forwards progress to the emitter and
 * whose logger turns an error into onError, then emits 1.0 and completes after upload returns.
 */
package unnamed;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.BackpressureOverflowStrategy;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

import xyz.gardator.embedded.device.SerialPortStreamImpl;
import xyz.gardator.embedded.device.UsbDeviceManager;

public class UsbSerialHelper implements UsbSerialHelperContract
{

    private static final String TAG = "acb";
    private UsbDeviceManager usbManager;
    private PortNameParser parser;
    private Context context;

    public UsbSerialHelper(Context context, UsbDeviceManager usbManager, PortNameParser parser)
    {
        this.usbManager = usbManager;
        this.parser = parser;
        this.context = context;
    }

    @Override
    public Single<List<String>> listPorts()
    {
        // The scan runs on whichever thread subscribes and is repeated on every subscription.
        return Single.fromCallable(
        () -> listUsbPorts()
        );
    }

    private List listUsbPorts()
    {
        HashMap<String, UsbDevice> attachedDevices = usbManager.getAttachedDevices();
        List res = new ArrayList();
        for (Map.Entry<String, UsbDevice> entry : attachedDevices.entrySet())
        {
            UsbDevice device = entry.getValue();
            int deviceVID = device.getVendorId();
            int devicePID = device.getProductId();

            Log.e(TAG, "deviceVID:" + deviceVID);
            Log.e(TAG, "devicePID:" + devicePID);

            String deviceName = entry.getKey();
            // Devices with vendor id 0x1d6b are left out of the list.
            if (deviceVID != 0x1d6b)
            {
                StringBuilder deviceSb = new StringBuilder();
                // Ids are written in decimal, matching Integer.parseInt in PortNameParserImpl;
                // vendor 1234 and product 5678 on key k give "k#1234#5678".
                deviceSb.append(deviceName).append("#").append(Integer.toString(deviceVID)).append("#")
                    .append(Integer.toString(devicePID));
                res.add(deviceSb.toString());
                System.out.println("deviceSb:" + deviceSb + "-> " + device.toString());
            }
        }
        Log.d("AppUsbSerialHelper", "portNames:" + Arrays.toString(res.toArray(new String[res.size()])));
        return res;
    }

    @Override
    public Flowable uploadHex(String hexFile, String portName, int baud, String protocol, String mcu, String extra1,
        String extra2, String extra3)
    {
        // The source emits without backpressure handling of its own; onBackpressureBuffer holds up
        // to 128 values for a slow subscriber and signals an error if that fills, with
        // emptyCallback as a no-op overflow action. An exception thrown by doUpload also reaches
        // the subscriber as onError.
        return Flowable.create(
        emitter -> doUpload(protocol, mcu, extra1, extra2, extra3, baud, hexFile, portName, emitter), 
        BackpressureStrategy.MISSING
        )
            .onBackpressureBuffer(128L, 
                () ->
                emptyCallback(), 
                BackpressureOverflowStrategy.ERROR
            );
    }
    
    private static void emptyCallback(){}

    private void doUpload(String protocol, String mcu, String extra1, String extra2, String extra3, int baud,
        String hexFile, String portName, FlowableEmitter emitter) throws Exception
    {
        // protocol and mcu must be names these types accept through valueOf; whatever it throws
        // ends the stream with an error.
        UploadProtocol uploadProtocol = UploadProtocol.valueOf(protocol);
        McuType mcuType = McuType.valueOf(mcu);
        
        // null and "none" in any case both mean no value; they become empty strings so the isEmpty
        // checks below skip them.
        if (extra1 == null)
        {
            extra1 = "";
        }
        else if (extra1.equalsIgnoreCase("none"))
        {
            extra1 = "";
        }
        if (extra2 == null)
        {
            extra2 = "";
        }
        else if (extra2.equalsIgnoreCase("none"))
        {
            extra2 = "";
        }
        if (extra3 == null)
        {
            extra3 = "";
        }
        else if (extra3.equalsIgnoreCase("none"))
        {
            extra3 = "";
        }

        // The board label is fixed to "Custom"; the MCU type, baud rate and protocol come from the
        // caller.
        final UploadOptions uploadOptions = new UploadOptions("Custom", mcuType, baud, uploadProtocol);

        if (!TextUtils.isEmpty(extra1))
        {
            uploadOptions.setExtra1(extra1);
        }

        if (!TextUtils.isEmpty(extra2))
        {
            uploadOptions.setExtra2(extra2);
        }

        if (!TextUtils.isEmpty(extra3))
        {
            uploadOptions.setExtra3(extra3);
        }

        // Avr109 gets delay 0 and every other protocol 250.
        if (uploadProtocol == UploadProtocol.Avr109)
        {
            uploadOptions.setDelay(0);
        }
        else
        {
            uploadOptions.setDelay(250);
        }

        UploadLogger logger = new UploadLogger()
        {

            @Override
            public void error(String message, Exception e)
            {
                System.out.println("Error:" + message);
                // Only the message is kept; the exception passed to error is not attached to the
                // stream error.
                emitter.onError(new Exception(message));
            }

            @Override
            public void warn(String message)
            {
                System.out.println("Warn:" + message);
            }

            @Override
            public void info(String message)
            {
                System.out.println("Info:" + message);
            }

            @Override
            public void debug(String message)
            {
                System.out.println("Debug:" + message);
            }

            @Override
            public void trace(String message)
            {
                System.out.println("Trace:" + message);
            }
        };

        UploadListener uploadListener = new UploadListener<Double>()
        {

            @Override
            public void onProgress(Double progress)
            {
                // progress is a fraction: 0.5 prints "Upload progress: 50.00%".
                System.out.println(String.format("Upload progress: %1$,3.2f%%", progress * 100));
                // Pushed only while the subscriber has not cancelled.
                if (!emitter.isCancelled())
                {
                    emitter.onNext(progress);
                }
            }
        };

        HexUploader uploader;
        // The serial stream class is SerialPortStreamImpl; logger and uploadListener carry results
        // back to the emitter.
        uploader = new HexUploader(
            context,
            SerialPortStreamImpl.class,
            null,
            logger, 
            uploadListener);
        uploader.upload(hexFile, uploadOptions, portName);
        // Each emission is guarded separately, so a cancellation between the two still skips
        // onComplete.
        if (!emitter.isCancelled())
        {
            emitter.onNext(1.0);
        }
        if (!emitter.isCancelled())
        {
            emitter.onComplete();
        }
    }

}
