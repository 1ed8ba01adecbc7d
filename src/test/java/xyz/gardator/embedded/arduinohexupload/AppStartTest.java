/*
 * Starts the app through its manifest launcher with one permitted device attached, then checks the
 * injected graph, the toolbar and ad view, and that the navigation host opens on the device list
 * fragment, which shares the activity's view model.
 */
package xyz.gardator.embedded.arduinohexupload;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import xyz.gardator.embedded.arduinohexupload.ui.activities.main.MainActivity;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.devicelist.ShowDeviceListFragment;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.viewmodel.MainViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

/** The app starts from its manifest, builds its graph and shows the device list. */
public class AppStartTest extends AppTest {

    @Test
    public void startShowsToolbarDeviceListAndHidesUploadButton() throws Exception {
        // The device goes into the shadow UsbManager before startMain, so it is already attached
        // when the activity is created.
        attach("/dev/bus/usb/001/002", 9025, 1, true);
        MainActivity activity = startMain();

        AndroidApplication app = (AndroidApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.activityInjector());
        assertNotNull(AndroidApplication.getRefWatcher(app));
        assertNotNull(activity.viewModel);
        assertNotNull(activity.supportFragmentInjector());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar);
        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);

        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_nav_host);
        assertEquals(R.id.showDeviceListFragment, host.getNavController().getCurrentDestination().getId());
        // At start the host's child fragment manager is expected to hold just the shown
        // destination, so index 0 is that fragment.
        Fragment shown = host.getChildFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof ShowDeviceListFragment);
        // The same instance, not just an equal one, so state the fragment sets is what the
        // activity reads.
        assertSame(activity.viewModel, ((ShowDeviceListFragment) shown).viewModel);
        assertTrue(activity.viewModel instanceof MainViewModel);

        // The upload button belongs to the upload screen and must not be visible over the device
        // list.
        assertFalse(activity.findViewById(R.id.fab).isShown());
    }
}
