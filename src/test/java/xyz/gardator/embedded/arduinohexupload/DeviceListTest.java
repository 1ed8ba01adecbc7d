/*
 * Drives the device list screen through the base class helpers. rows reads every laid-out child of
 * the RecyclerView as "title|subtitle1|subtitle2", tap clicks the row whose title matches, and
 * destination and uploadScreenKey tell where navigation went and which device the upload screen
 * got. Permission answers, attach and detach are simulated through the shadow UsbManager, a
 * looked-up PendingIntent and broadcasts, and each step waits for the io thread's result by
 * running the main looper until a toast or row count appears.
 */
package xyz.gardator.embedded.arduinohexupload;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import xyz.gardator.embedded.arduinohexupload.ui.activities.main.MainActivity;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.UploadFirmwareFragment;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.UploadFirmwareFragmentArgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device list screen lists devices, opens one and follows USB attach and detach. */
public class DeviceListTest extends AppTest {

    private static final String UNO = "/dev/bus/usb/001/002";
    private static final String CH340 = "/dev/bus/usb/001/003";
    /**
     * Action of the broadcast PendingIntent the app creates for a permission request; the test
     * finds that PendingIntent again by this action and the app's package.
     */
    private static final String PERMISSION = "xyz.gardator.embedded.device.ACTION_USB_PERMISSION_REQUEST";

    /** One named row per device but the root hub, the total toast, and the refresh item reloads. */
    @Test
    public void listsNamedDevicesWithoutHubAndRefreshReloads() throws Exception {
        // Four devices are attached; the one with vendor 0x1d6b is the root hub and must be left
        // out, so 4 - 1 = 3 rows and the toast reads "Total device:3".
        attach(UNO, 9025, 1, true);
        attach(CH340, 6790, 29987, false);
        attach("/dev/bus/usb/001/004", 0x1234, 0xABCD, false);
        attach("/dev/bus/usb/001/001", 0x1d6b, 2, true);
        MainActivity activity = startMain();
        idleUntil(() -> "Total device:3".equals(ShadowToast.getTextOfLatestToast()));
        // Compared as sets because the row order is not asserted. An unknown vendor falls back to
        // its ids in upper-case hex: 0x1234 shows as "Vendor ID:1234" and 0xABCD as "Product
        // ID:ABCD".
        assertEquals(new HashSet<>(Arrays.asList(UNO + "|ARDUINO|UNO", CH340 + "|Qinheng|CH340",
                "/dev/bus/usb/001/004|Vendor ID:1234|Product ID:ABCD")), new HashSet<>(rows(activity)));

        // Attached without a broadcast, so only the refresh menu item can bring it into the list.
        // Vendor 1027 gets a name while its product 0x6010 is still shown as hex.
        attach("/dev/bus/usb/001/005", 1027, 0x6010, false);
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_get_list, 0);
        idleUntil(() -> rows(activity).size() == 4);
        assertTrue(rows(activity).contains("/dev/bus/usb/001/005|FTDI Chip|Product ID:6010"));
        assertEquals("Total device:4", ShadowToast.getTextOfLatestToast());
    }

    /** With no device attached the list stays empty and the app shows "USB not connect!". */
    @Test
    public void noDeviceShowsUsbNotConnect() throws Exception {
        MainActivity activity = startMain();
        // With nothing attached no row count can be waited for, so the wait ends at the first
        // toast of any kind.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("USB not connect!", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(activity).isEmpty());
    }

    /** Tapping a permitted device opens the upload screen whose uploads go to that device. */
    @Test
    public void tapOnPermittedDeviceOpensUploadScreenForIt() throws Exception {
        attach(UNO, 9025, 1, true);
        attach(CH340, 6790, 29987, true);
        MainActivity activity = startMain();
        idleUntil(() -> rows(activity).size() == 2);
        tap(activity, UNO);
        assertEquals(UNO, uploadScreenKey(activity));

        // A two-record HEX file (one data byte, then the end-of-file record) set straight into the
        // view model, so the file picker is not needed.
        File hex = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blink.hex");
        Files.write(hex.toPath(), ":0100000000FF\n:00000001FF\n".getBytes());
        activity.viewModel.setFilePath(hex.getPath());
        activity.findViewById(R.id.fab).performClick();
        // showedToast matches any toast shown so far, not only the latest one.
        idleUntil(() -> ShadowToast.showedToast("Upload Success!"));
        assertTrue(ShadowToast.showedToast("Upload Success!"));
    }

    /** Without permission a tap asks for it: a denial stays on the list, a grant opens that device. */
    @Test
    public void tapWithoutPermissionRequestsItThenDenialOrGrant() throws Exception {
        UsbDevice device = attach(CH340, 6790, 29987, false);
        MainActivity activity = startMain();
        idleUntil(() -> rows(activity).size() == 1);
        tap(activity, CH340);
        // Without permission the tap must not navigate; it only asks for permission.
        assertEquals(R.id.showDeviceListFragment, destination(activity));
        Context app = RuntimeEnvironment.getApplication();
        // FLAG_NO_CREATE returns an existing PendingIntent or null, so a non-null result proves
        // the tap created a request with this action and package.
        PendingIntent request = PendingIntent.getBroadcast(app, 0, new Intent(PERMISSION).setPackage(app.getPackageName()),
                PendingIntent.FLAG_NO_CREATE);
        assertNotNull(request);

        // Answers the request as a denial; the device extra tells the app which device the answer
        // is for.
        request.send(app, 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
        idle();
        assertEquals("USB Permission denied", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.showDeviceListFragment, destination(activity));

        // The shadow UsbManager is updated first, so it agrees with the granted extra sent next.
        shadowOf(usbManager()).addOrUpdateUsbDevice(device, true);
        request.send(app, 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        idle();
        assertEquals(CH340, uploadScreenKey(activity));
    }

    /** A tap on a row still shown after the list became empty shows "No usb device!". */
    @Test
    public void tapWithEmptyListShowsNoUsbDevice() throws Exception {
        UsbDevice device = attach(UNO, 9025, 1, true);
        // The root hub is not listed, so the list holds one row.
        attach("/dev/bus/usb/001/001", 0x1d6b, 2, true);
        MainActivity activity = startMain();
        idleUntil(() -> rows(activity).size() == 1);
        // The row view is kept before the list empties; clicking it afterwards reaches the click
        // handler with an empty list.
        View row = ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(0);

        shadowOf(usbManager()).removeUsbDevice(device);
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_get_list, 0);
        // Zero rows after the refresh, but the kept view still accepts clicks.
        idleUntil(() -> "Total device:0".equals(ShadowToast.getTextOfLatestToast()));
        row.performClick();
        idle();
        assertEquals("No usb device!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.showDeviceListFragment, destination(activity));
    }

    /** Attach reloads the list; detach clears it and returns from the upload screen to the list. */
    @Test
    public void attachReloadsAndDetachClearsAndReturnsToList() throws Exception {
        UsbDevice uno = attach(UNO, 9025, 1, true);
        MainActivity activity = startMain();
        idleUntil(() -> rows(activity).size() == 1);
        Context app = RuntimeEnvironment.getApplication();

        UsbDevice ch340 = attach(CH340, 6790, 29987, false);
        // Only the attach broadcast reloads here; no refresh item is pressed.
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, ch340));
        idleUntil(() -> rows(activity).size() == 2);
        assertTrue(rows(activity).contains(CH340 + "|Qinheng|CH340"));
        assertTrue(ShadowToast.showedToast("USB connected"));

        tap(activity, UNO);
        assertEquals(R.id.uploadFirmwareFragment, destination(activity));
        // Both devices leave the UsbManager before the single detach broadcast, so the list the
        // app reloads after it is empty.
        shadowOf(usbManager()).removeUsbDevice(uno);
        shadowOf(usbManager()).removeUsbDevice(ch340);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, uno));
        idle();
        assertTrue(ShadowToast.showedToast("USB disconnected"));
        assertEquals(R.id.showDeviceListFragment, destination(activity));
        assertTrue(rows(activity).isEmpty());
    }

    /**
     * deviceList measures and lays out the RecyclerView first, so only rows that fit in 480 x 800
     * are read; child order gives the row order.
     */
    private static List<String> rows(MainActivity activity) {
        RecyclerView list = deviceList(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.textview_title) + "|" + text(row, R.id.textview_subtitle_1) + "|"
                    + text(row, R.id.textview_subtitle_2));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The "|" after the name keeps one name from matching a longer name with the same prefix.
     * Indices in rows match child indices because both walk the children in order; get throws when
     * no row matches.
     */
    private static void tap(MainActivity activity, String name) {
        List<String> rows = rows(activity);
        RecyclerView list = activity.findViewById(R.id.recycler);
        list.getChildAt(rows.indexOf(rows.stream().filter(row -> row.startsWith(name + "|")).findFirst().get()))
                .performClick();
        idle();
    }

    private static NavHostFragment host(MainActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_nav_host);
    }

    private static int destination(MainActivity activity) {
        return host(activity).getNavController().getCurrentDestination().getId();
    }

    /**
     * Asserts the upload destination and a visible UploadFirmwareFragment, then returns the device
     * key passed to it as a navigation argument.
     */
    private static String uploadScreenKey(MainActivity activity) {
        assertEquals(R.id.uploadFirmwareFragment, destination(activity));
        Fragment shown = host(activity).getChildFragmentManager().findFragmentById(R.id.fragment_nav_host);
        assertTrue(shown instanceof UploadFirmwareFragment && shown.isVisible());
        return UploadFirmwareFragmentArgs.fromBundle(shown.getArguments()).getUsbDeviceKey();
    }
}
