package xyz.gardator.embedded.arduinohexupload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

import xyz.gardator.embedded.arduinohexupload.ui.activities.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: the host's USB devices, the app's start from its manifest and a wait for
 * work that the app hands to its io thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** LeakCanary installs once per process; Robolectric makes a new Application for every test. */
    @After
    public void forgetLeakCanary() {
        LeakCanaryInternals.installedRefWatcher = null;
    }

    /** Attaches a CDC ACM device (control interface, data interface with bulk IN and OUT) to the UsbManager. */
    public static UsbDevice attach(String name, int vendorId, int productId, boolean permission) {
        UsbInterface control = new UsbInterface(0, 0, "control", UsbConstants.USB_CLASS_COMM, 2, 1);
        control.setEndpoints(new Parcelable[] {new UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 16)});
        UsbInterface data = new UsbInterface(1, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        data.setEndpoints(new Parcelable[] {
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "config", 0x80, 50);
        config.setInterfaces(new Parcelable[] {control, data});
        UsbDevice device = new UsbDevice.Builder(name, vendorId, productId, UsbConstants.USB_CLASS_COMM, 0, 0,
                "maker", "board", "1.0", new UsbConfiguration[] {config}, "1234",
                false, false, false, false, false).build(new IUsbSerialReader.Default());
        shadowOf(usbManager()).addOrUpdateUsbDevice(device, permission);
        return device;
    }

    public static UsbManager usbManager() {
        return RuntimeEnvironment.getApplication().getSystemService(UsbManager.class);
    }

    /** Starts the launcher activity named by the manifest, on a device whose external storage is mounted. */
    public static MainActivity startMain() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper until the condition holds, for work that comes back from the io thread. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        waitUntil(() -> {
            idle();
            return condition.getAsBoolean();
        });
    }

    /** Waits up to 10 s for the condition, for work on other threads, without running the main looper. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    /** The device list laid out on a 480 x 800 screen, so that its rows exist as views. */
    public static RecyclerView deviceList(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
