// Stand-in for the Navigation component (android.arch.navigation 1.0.0), written for this app;
// not the library's code.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.navigation.NavController;

/**
 * Hosts the fragments of a navigation graph in its own view, through its child fragment manager.
 * Declared in a layout as a <fragment> with the attributes navGraph (an xml resource) and
 * defaultNavHost (when true it becomes the primary navigation fragment, so Back pops its child
 * back stack first).
 */
public class NavHostFragment extends Fragment {
    private static final String KEY_GRAPH = "navGraph";
    private static final String KEY_STATE = "navControllerState";

    private int graphResId;
    private boolean defaultNavHost;
    private NavController navController;

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) {
                graphResId = attrs.getAttributeResourceValue(i, 0);
            } else if ("defaultNavHost".equals(attrs.getAttributeName(i))) {
                defaultNavHost = attrs.getAttributeBooleanValue(i, false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navController = new NavController(requireContext(), getChildFragmentManager(), getId());
        if (savedInstanceState != null) {
            graphResId = savedInstanceState.getInt(KEY_GRAPH);
        }
        if (graphResId != 0) {
            navController.setGraph(graphResId);
            if (savedInstanceState != null && savedInstanceState.getBundle(KEY_STATE) != null) {
                navController.restoreState(savedInstanceState.getBundle(KEY_STATE));
            } else {
                navController.navigate(navController.getGraph().getStartDestination());
            }
        }
        if (defaultNavHost) {
            requireFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        // The child fragments are placed in the view with this fragment's id.
        frameLayout.setId(getId());
        return frameLayout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_GRAPH, graphResId);
        if (navController.getGraph() != null) {
            outState.putBundle(KEY_STATE, navController.saveState());
        }
    }

    public NavController getNavController() {
        return navController;
    }
}
