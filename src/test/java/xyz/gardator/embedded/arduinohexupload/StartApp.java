package xyz.gardator.embedded.arduinohexupload;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import xyz.gardator.embedded.arduinohexupload.ui.activities.main.MainActivity;

/**
 * Starts the app under Robolectric, its host, the way Android would: the launcher activity from the manifest,
 * with two USB devices attached, then prints what the first screen shows. Run: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        attach("/dev/bus/usb/001/002", 9025, 1, true);
        attach("/dev/bus/usb/001/003", 6790, 29987, false);
        MainActivity activity = startMain();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        System.out.println("Activity: " + activity.getClass().getSimpleName());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Toolbar: " + toolbar.getTitle());
        RecyclerView list = deviceList(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder line = new StringBuilder("Row " + (i + 1) + ":");
            for (int j = 0; j < row.getChildCount(); j++) {
                line.append(" | ").append(((TextView) row.getChildAt(j)).getText());
            }
            System.out.println(line);
        }
        System.out.println("Upload button: " + (activity.findViewById(R.id.fab).isShown() ? "shown" : "hidden"));
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
