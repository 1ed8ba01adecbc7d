/*
 * Exercises the upload screen, which the @Before method reaches by tapping the single attached
 * device. The Recording shadow stands in for UsbDeviceConnection: bulk bytes collect in a static
 * buffer, the last control request's data is kept, and setting fail makes bulk writes return -1.
 * Helpers pick files through a simulated activity result, build Intel HEX text from a byte image,
 * set spinners and read the fragment's selected UploadOptions. The static recording state outlives
 * each test and is reset in @Before.
 */
package xyz.gardator.embedded.arduinohexupload;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Random;

import unnamed.Board;
import unnamed.UploadOptions;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.MainActivity;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.UploadFirmwareFragment;
import xyz.gardator.embedded.arduinohexupload.views.anim.DayPickerViewAnimator;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The upload screen: pick a HEX file, choose the board, upload it to the device. */
@Config(shadows = FirmwareTest.Recording.class)
public class FirmwareTest extends AppTest {
    /**
     * Same name as the attached device's key in UsbManager.getDeviceList().
     */
    private static final String PORT = "/dev/bus/usb/001/002";
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private MainActivity activity;
    private ShadowApplication app;

    /** A USB connection that keeps the bulk bytes written and the last control request's data, or fails bulk writes. */
    @Implements(UsbDeviceConnection.class)
    public static class Recording extends ShadowUsbDeviceConnection {
        /**
         * Static because Robolectric makes a shadow per connection object, and the test must read
         * what any of them received. Writes come from the io thread, so the buffer is written
         * under its own lock and the flags are volatile.
         */
        static final ByteArrayOutputStream written = new ByteArrayOutputStream();
        static volatile byte[] control;
        static volatile boolean fail;

        @Implementation
        protected int controlTransfer(int type, int request, int value, int index, byte[] b, int len, int t) {
            // Cloned so the recorded data stays as sent even if the caller reuses the array; this
            // holds the line coding sent by SerialPortStreamImpl.open.
            control = b.clone();
            return len;
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint e, byte[] b, int len, int t) {
            // The form without an offset delegates, so both bulkTransfer overloads record and fail
            // alike.
            return bulkTransfer(e, b, 0, len, t);
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint e, byte[] b, int off, int len, int t) {
            // A negative result, which SerialPortStreamImpl.write turns into
            // UsbDeviceException(4).
            if (fail) return -1;
            synchronized (written) {
                written.write(b, off, len);
            }
            return len;
        }
    }

    @Before
    public void openUploadScreen() throws Exception {
        // Static state is reset, or a previous test's bytes and failure flag would carry over.
        Recording.written.reset();
        Recording.fail = false;
        attach(PORT, 9025, 1, true);
        activity = startMain();
        app = shadowOf(RuntimeEnvironment.getApplication());
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The list is loaded on the io thread, so the adapter is polled until the device arrives.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // Lays the list out so child 0 exists as a view before it is clicked.
        deviceList(activity);
        list.getChildAt(0).performClick();
        idle();
    }

    /**
     * Returns the picker intent if one was started; when the click asks for storage permission
     * instead, nothing is started and the result is null.
     */
    private IntentForResult clickPick() {
        activity.findViewById(R.id.btn_pick_file).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void pick(Uri uri) {
        // Permission is granted first so the click goes straight to the picker, whose intent is
        // then answered with the given Uri.
        app.grantPermissions(STORAGE);
        shadowOf(activity).receiveResult(clickPick().intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    private String shownFile() {
        return ((TextView) activity.findViewById(R.id.txt_name_file)).getText().toString();
    }

    private File file(String name, byte[] content) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        Files.write(file.toPath(), content);
        return file;
    }

    /**
     * Intel HEX with up to 16 data bytes per record at address at, type 00, and a checksum that
     * makes the record's bytes sum to zero mod 256. For {1}: sum = 1 + 0 + 0 + 1 = 2, checksum -2
     * & 0xFF = 0xFE, giving ":0100000001FE", then the end-of-file record.
     */
    private static byte[] hex(byte[] image) {
        StringBuilder s = new StringBuilder();
        for (int at = 0; at < image.length; at += 16) {
            int n = Math.min(16, image.length - at);
            // The count plus both address bytes; at = 272 adds 0x01 + 0x10.
            int sum = n + (at >> 8) + (at & 0xFF);
            s.append(String.format(":%02X%04X00", n, at));
            for (int i = at; i < at + n; i++) {
                s.append(String.format("%02X", image[i] & 0xFF));
                sum += image[i] & 0xFF;
            }
            s.append(String.format("%02X\n", -sum & 0xFF));
        }
        return s.append(":00000001FF\n").toString().getBytes();
    }

    private void spin(int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
    }

    /**
     * Joins the selected UploadOptions; unset fields appear as "null".
     */
    private String config(UploadFirmwareFragment fragment) {
        UploadOptions o = fragment.getSelectedBoardConfig();
        return o.getBoardName() + " " + o.getMcu() + " " + o.getBaudRate() + " " + o.getProtocol() + " "
                + o.getPreOpen() + " " + o.getPostOpen() + " " + o.getClose() + " " + o.getDelay();
    }

    private void upload(String toast) throws Exception {
        activity.findViewById(R.id.fab).performClick();
        // The upload ends on the io thread, so the main looper runs until the latest toast is the
        // expected one.
        idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The pick button asks for storage, then the document picker's content Uri becomes the shown file. */
    @Test
    public void pickFileAsksStorageThenShowsPickedDocument() throws Exception {
        app.denyPermissions(STORAGE);
        clickPick();
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // 101 is the storage permission request code the screen uses; the picker result later
        // comes back under request code 1.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);

        app.grantPermissions(STORAGE);
        // Feeds the grant back by hand, which must start the chooser wrapping
        // ACTION_OPEN_DOCUMENT.
        activity.onRequestPermissionsResult(101, STORAGE, new int[] {PERMISSION_GRANTED});
        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT,
                ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Fblink.hex");
        // The resolver serves the registered stream for this content Uri, so the app can read it
        // without a real provider.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(hex(new byte[] {1})));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        // The shown path is a copy in the cache directory named blink.hex, and its length equals
        // the registered HEX text.
        assertEquals(new File(activity.getCacheDir(), "blink.hex").getPath(), shownFile());
        assertEquals(hex(new byte[] {1}).length, new File(shownFile()).length());
    }

    /** File rules: empty and missing files are refused, an odd name only warns, a storage denial closes the screen. */
    @Test
    public void pickRefusesEmptyOrMissingFileWarnsOnNameAndDenialFinishes() throws Exception {
        String refused = "Invalid file or can not get file content, please choose another path!";
        // An empty file and a missing file both get the same refusal, and the shown path stays
        // empty.
        pick(Uri.fromFile(file("empty.hex", new byte[0])));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        pick(Uri.fromFile(new File(activity.getFilesDir(), "missing.hex")));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertEquals("", shownFile());

        // A valid HEX body under a .bin name is accepted and only warned about.
        File odd = file("blink.bin", hex(new byte[] {1}));
        pick(Uri.fromFile(odd));
        assertTrue(ShadowToast.showedToast("Maybe invalid file type"));
        assertEquals(odd.getPath(), shownFile());

        app.denyPermissions(STORAGE);
        clickPick();
        // A storage denial shows the missing-permissions message and finishes the activity.
        activity.onRequestPermissionsResult(101, STORAGE, new int[] {PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.error_missing_permissions), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** The radio group switches the animator between the preset boards and the custom options. */
    @Test
    public void radioGroupSwitchesBetweenPresetAndCustomBoard() {
        UploadFirmwareFragment fragment = (UploadFirmwareFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_nav_host).getChildFragmentManager().getFragments().get(0);
        DayPickerViewAnimator animator = activity.findViewById(R.id.bsp_month_animator);
        Spinner boards = activity.findViewById(R.id.board_spinner);
        assertEquals(R.id.standard_layout, animator.getDisplayedChildId());
        // The board spinner lists Board values in declaration order, so an ordinal is also a
        // spinner position.
        assertEquals(Board.values().length, boards.getCount());
        for (Board board : Board.values()) {
            assertEquals(board.displayName, boards.getItemAtPosition(board.ordinal()));
        }
        spin(R.id.board_spinner, Board.ARDUINO_MEGA_2560.ordinal());
        // Mega 2560 preset: baud 115200, Stk500v2, DTR pre-open, no post-open and a delay of 250.
        String mega = "Arduino Mega 2560 ATmega2560 115200 Stk500v2 DTR;true null DTR-RTS;250;50;true 250";
        assertEquals(mega, config(fragment));

        activity.findViewById(R.id.radio_custom).performClick();
        assertEquals(R.id.custom_layout, animator.getDisplayedChildId());
        // Positions in the custom spinners; with these, the expected config is ATmega32U4 at 57600
        // with Avr109 and 1200bps pre-open, and a delay of 0.
        spin(R.id.baude_spinner, 9);
        spin(R.id.mcu_spinner, 2);
        spin(R.id.protocol_spinner, 2);
        spin(R.id.pre_open_spinner, 2);
        spin(R.id.post_open_spinner, 2);
        assertEquals("Custom ATmega32U4 57600 Avr109 1200bps null DTR-RTS;250;50;true 0", config(fragment));

        activity.findViewById(R.id.radio_standard).performClick();
        assertEquals(R.id.standard_layout, animator.getDisplayedChildId());
        // Switching back restores the Mega preset, so the preset selection survives a visit to the
        // custom options.
        assertEquals(mega, config(fragment));
    }

    /** The upload button writes the picked file's image to the device at the chosen board's baud rate. */
    @Test
    public void uploadWritesImageToDeviceAndReportsSuccess() throws Exception {
        byte[] image = new byte[300];
        // A fixed seed gives the same 300 bytes each run, written as 18 full records plus one of
        // 12 bytes.
        new Random(7).nextBytes(image);
        pick(Uri.fromFile(file("blink.hex", hex(image))));
        spin(R.id.board_spinner, Board.ARDUINO_NANO.ordinal());
        upload("Upload Success!");
        // The bytes on the bulk endpoint must equal the decoded image exactly.
        assertArrayEquals(image, Recording.written.toByteArray());
        ByteBuffer lineCoding = ByteBuffer.wrap(Recording.control).order(ByteOrder.LITTLE_ENDIAN);
        // SerialPortStreamImpl sends the baud rate in the first four line-coding bytes, low byte
        // first; the Nano preset gives 57600.
        assertEquals(57600, lineCoding.getInt());
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The last progress message reaches 100.00%, and the dialog is dismissed afterwards.
        assertEquals("Upload progress: 100.00%", shadowOf(dialog).getMessage().toString());
        assertFalse(dialog.isShowing());
    }

    /** Upload errors: no file, a malformed file, a failed write and a device without permission. */
    @Test
    public void uploadErrorsEndInTheirToasts() throws Exception {
        // Pressing upload with no file picked.
        upload("Select one file to upload");
        // Its checksum byte is FF where the record's sum of 2 needs FE, so parsing fails with
        // "Error!".
        pick(Uri.fromFile(file("bad.hex", ":0100000001FF\n:00000001FF\n".getBytes())));
        upload("Error!");
        pick(Uri.fromFile(file("blink.hex", hex(new byte[] {1, 2, 3}))));
        // From here every bulk write returns -1.
        Recording.fail = true;
        upload("Data write error!");
        // Revoking permission for the attached device gives a permission error on the next upload.
        shadowOf(usbManager()).revokePermission(usbManager().getDeviceList().get(PORT), activity.getPackageName());
        upload("USB not permission!");
        // After the failed uploads the progress dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
