// Stand-in for the Navigation component (android.arch.navigation 1.0.0), written for this app;
// not the library's code.
package androidx.navigation.ui;

import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import androidx.navigation.NavController;

/**
 * Ties a Toolbar and menu items to a NavController.
 */
public final class NavigationUI {

    private NavigationUI() {
    }

    /**
     * Shows the destination's label as the toolbar title, and on every destination but the start
     * one an up arrow that navigates up.
     */
    public static void setupWithNavController(final Toolbar toolbar, final NavController navController) {
        toolbar.setNavigationOnClickListener(view -> navController.navigateUp());
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            if (destination.getLabel() != null) {
                toolbar.setTitle(destination.getLabel());
            }
            if (destination.getId() == controller.getGraph().getStartDestination()) {
                toolbar.setNavigationIcon(null);
            } else {
                DrawerArrowDrawable arrow = new DrawerArrowDrawable(toolbar.getContext());
                arrow.setProgress(1f);
                toolbar.setNavigationIcon(arrow);
            }
        });
    }

    /**
     * Navigates to the destination whose id is the item's id.
     *
     * @return false when the graph has no such destination
     */
    public static boolean onNavDestinationSelected(MenuItem item, NavController navController) {
        if (navController.getGraph() == null || navController.getGraph().findNode(item.getItemId()) == null) {
            return false;
        }
        navController.navigate(item.getItemId());
        return true;
    }
}
