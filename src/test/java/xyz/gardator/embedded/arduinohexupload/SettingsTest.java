/*
 * Robolectric tests of the serial settings screen, reached from the main activity's menu. Each
 * test builds a SettingActivity with open, which waits until its fragment's view model holds a
 * config. The test then picks spinner positions with choose and taps Save with save. Results are
 * checked by reading the spinner labels of a freshly built activity or by reading the preferences
 * file named by the app's own name provider. The four static arrays are indexed in parallel, so a
 * new setting needs an entry in each.
 */
package xyz.gardator.embedded.arduinohexupload;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingActivity;
import unnamed.SharedPreferencesNameModule_ProvideNameFactory;
import unnamed.UsbSettingFragment;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.MainActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The serial settings screen opens from the main menu, shows the saved settings and saves new ones. */
public class SettingsTest extends AppTest {

    /**
     * Index i ties one spinner to its key, chosen position and expected label; for example,
     * position 7 of the baud spinner should read 38400 and be stored as 7 under serial_baude.
     */
    private static final int[] SPINNERS = {R.id.baude_spinner, R.id.data_size_spinner, R.id.stop_bit_spinner,
            R.id.parity_spinner, R.id.handshake_spinner};
    private static final String[] KEYS = {"serial_baude", "serial_data_size", "serial_stop_bit", "serial_parity",
            "serial_handshake"};
    /**
     * These are adapter positions, not serial values; the stored ints are compared against them
     * directly.
     */
    private static final int[] CHOSEN = {7, 1, 2, 4, 3};
    private static final String[] CHOSEN_LABELS = {"38400", "6 BITS", "2 STOP BITS", "PARITY SPACE", "XON/XOFF"};

    /** Main menu -> Settings, choose values, save; a new settings screen shows the saved values. */
    @Test
    public void settingsSavedFromMainMenuShowOnReopen() throws Exception {
        MainActivity main = startMain();
        assertTrue(shadowOf(main).clickMenuItem(R.id.settingActivity));
        // The intent is only recorded, not launched; open builds each activity from it, so both
        // screens in this test come from the menu's own intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        SettingActivity first = open(intent);
        choose(first);
        save(first);

        // A second activity built from the same intent must show the chosen labels, which can only
        // come from what save stored.
        assertArrayEquals(CHOSEN_LABELS, labels(open(intent)));
    }

    /** A first open shows the defaults and stores nothing; the USB item only logs. */
    @Test
    public void firstOpenShowsDefaults() throws Exception {
        SettingActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        assertArrayEquals(new String[] {"9600", "8 BITS", "1 STOP BITS", "PARITY NONE", "OFF"}, labels(activity));
        // Opening the screen must not write the defaults.
        assertTrue(prefs().getAll().isEmpty());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_usb_setting));
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertTrue(prefs().getAll().isEmpty());
    }

    /** Save stores each spinner's position under its own serial_* key in the graph's preferences file. */
    @Test
    public void saveStoresEachPositionUnderItsKey() throws Exception {
        SettingActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        choose(activity);
        // Selecting spinners alone writes nothing; only Save does.
        assertTrue(prefs().getAll().isEmpty());
        save(activity);

        SharedPreferences prefs = prefs();
        // Exactly one entry per key, so no extra keys may be written.
        assertEquals(KEYS.length, prefs.getAll().size());
        for (int i = 0; i < KEYS.length; i++) {
            // The -1 default makes a missing key fail instead of matching position 0.
            assertEquals(KEYS[i], CHOSEN[i], prefs.getInt(KEYS[i], -1));
        }
    }

    private static SettingActivity open(Intent intent) throws InterruptedException {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        UsbSettingFragment fragment =
                (UsbSettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Checks run only after the view model has delivered a config; the cast assumes the
        // container holds the USB settings fragment.
        idleUntil(() -> fragment.viewModel.getConfigLiveData().getValue() != null);
        return activity;
    }

    private static void choose(SettingActivity activity) {
        for (int i = 0; i < SPINNERS.length; i++) {
            ((Spinner) activity.findViewById(SPINNERS[i])).setSelection(CHOSEN[i]);
        }
    }

    /** Taps Save in the screen's app bar, which must show it; the write lands while the main looper stands still. */
    private static void save(SettingActivity activity) throws InterruptedException {
        View save = activity.findViewById(R.id.action_save_setting);
        // Save must exist as a view in the app bar and be visible, not just sit in an overflow
        // menu.
        assertTrue(save != null && save.isShown());
        assertTrue(save.performClick());
        waitUntil(() -> !prefs().getAll().isEmpty());
        assertFalse(prefs().getAll().isEmpty());
        // Pending main-thread work runs before the caller opens or inspects another screen.
        idle();
    }

    private static String[] labels(SettingActivity activity) {
        String[] labels = new String[SPINNERS.length];
        for (int i = 0; i < SPINNERS.length; i++) {
            // The label is the adapter item's text at the selected position, the same text the
            // user sees.
            labels[i] = ((Spinner) activity.findViewById(SPINNERS[i])).getSelectedItem().toString();
        }
        return labels;
    }

    private static SharedPreferences prefs() {
        // Uses the name from the app's own provider factory, so the test reads the file the screen
        // writes rather than the default preferences.
        return RuntimeEnvironment.getApplication().getSharedPreferences(
                SharedPreferencesNameModule_ProvideNameFactory.create().get(), Context.MODE_PRIVATE);
    }
}
