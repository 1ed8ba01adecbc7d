// Stand-in for the Navigation component (android.arch.navigation 1.0.0), written for this app;
// not the library's code.
package androidx.navigation;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import androidx.navigation.fragment.NavHostFragment;

/**
 * Finds the NavController of a NavHostFragment.
 */
public final class Navigation {

    private Navigation() {
    }

    /**
     * @param viewId the id of the NavHostFragment in the activity's support fragment manager
     * @throws IllegalStateException when there is no NavHostFragment with that id
     */
    public static NavController findNavController(Activity activity, int viewId) {
        if (activity instanceof FragmentActivity) {
            Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(viewId);
            if (fragment instanceof NavHostFragment && ((NavHostFragment) fragment).getNavController() != null) {
                return ((NavHostFragment) fragment).getNavController();
            }
        }
        throw new IllegalStateException("Activity " + activity + " does not have a NavHostFragment with id " + viewId);
    }
}
