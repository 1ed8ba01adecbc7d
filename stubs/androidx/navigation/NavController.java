// Stand-in for the Navigation component (android.arch.navigation 1.0.0), written for this app;
// not the library's code.
package androidx.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Moves between the destinations of a {@link NavGraph}. A fragment destination replaces the
 * fragment in the host's container; every entry above the first one is also an entry, named
 * after it, of the host's child back stack, so Back (which pops that stack) and
 * {@link #navigateUp()} both return to the previous destination. An activity destination is
 * started with an explicit intent and leaves the back stack as it is.
 */
public class NavController {

    /** Told of the current destination when added, then of every change. */
    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments);
    }

    private static class Entry {
        final NavDestination destination;
        final Bundle arguments;
        // Name of its child back stack entry; null for the bottom entry, which has none.
        final String name;
        // Set once its back stack entry has been seen in the fragment manager.
        boolean added;

        Entry(NavDestination destination, Bundle arguments, String name) {
            this.destination = destination;
            this.arguments = arguments;
            this.name = name;
        }
    }

    private static final String KEY_IDS = "ids";
    private static final String KEY_NAMES = "names";
    private static final String KEY_ARGUMENTS = "arguments";
    private static final String KEY_NEXT_NAME = "nextName";

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<Entry> backStack = new ArrayList<>();
    private final List<OnDestinationChangedListener> listeners = new ArrayList<>();
    private NavGraph graph;
    private int nextName;

    public NavController(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        fragmentManager.addOnBackStackChangedListener(() -> onBackStackChanged());
    }

    public void setGraph(int graphResId) {
        graph = NavGraph.inflate(context, graphResId);
    }

    public NavGraph getGraph() {
        return graph;
    }

    public NavDestination getCurrentDestination() {
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1).destination;
    }

    public void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.add(listener);
        if (!backStack.isEmpty()) {
            Entry top = backStack.get(backStack.size() - 1);
            listener.onDestinationChanged(this, top.destination, top.arguments);
        }
    }

    public void navigate(int resId) {
        navigate(resId, null, null);
    }

    /**
     * @param resId an action of the current destination, or a destination of the graph
     */
    public void navigate(int resId, Bundle args, NavOptions navOptions) {
        NavDestination current = getCurrentDestination();
        int destinationId = current != null ? current.getActionDestination(resId) : 0;
        NavDestination node = graph == null ? null : graph.findNode(destinationId != 0 ? destinationId : resId);
        if (node == null) {
            throw new IllegalArgumentException("Navigation action/destination " + resourceName(resId)
                    + " is unknown to this NavController");
        }
        if (node.isActivity()) {
            Intent intent = new Intent().setClassName(context, node.getClassName());
            if (args != null) {
                intent.putExtras(args);
            }
            context.startActivity(intent);
            return;
        }
        if (navOptions != null && navOptions.getPopUpTo() != 0) {
            for (int i = backStack.size() - 1; i >= 0; i--) {
                if (backStack.get(i).destination.getId() == navOptions.getPopUpTo()) {
                    popTo(navOptions.isPopUpToInclusive() ? i : i + 1);
                    break;
                }
            }
        }
        if (navOptions != null && navOptions.shouldLaunchSingleTop() && getCurrentDestination() == node) {
            popTo(backStack.size() - 1);
        }
        Bundle arguments = args != null ? args : new Bundle();
        Fragment fragment = Fragment.instantiate(context, node.getClassName(), arguments);
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment);
        String name = null;
        if (!backStack.isEmpty()) {
            name = "nav" + nextName++;
            transaction.addToBackStack(name);
        }
        transaction.commit();
        backStack.add(new Entry(node, arguments, name));
        dispatchChanged();
    }

    /**
     * Pops the current destination.
     *
     * @return false when it is the bottom (start) entry, which stays
     */
    public boolean navigateUp() {
        if (backStack.size() <= 1) {
            return false;
        }
        popTo(backStack.size() - 1);
        dispatchChanged();
        return true;
    }

    /** Keeps the first {@code size} entries, popping the child back stack to match. */
    private void popTo(int size) {
        int first = Math.max(size, 1);
        if (first < backStack.size()) {
            fragmentManager.popBackStack(backStack.get(first).name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        while (backStack.size() > size) {
            backStack.remove(backStack.size() - 1);
        }
    }

    /** Drops the entries whose child back stack entry was popped from outside, e.g. by Back. */
    private void onBackStackChanged() {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            names.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
        for (int i = 1; i < backStack.size(); i++) {
            Entry entry = backStack.get(i);
            if (names.contains(entry.name)) {
                entry.added = true;
            } else if (entry.added) {
                while (backStack.size() > i) {
                    backStack.remove(backStack.size() - 1);
                }
                dispatchChanged();
                return;
            }
        }
    }

    private void dispatchChanged() {
        Entry top = backStack.get(backStack.size() - 1);
        for (OnDestinationChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDestinationChanged(this, top.destination, top.arguments);
        }
    }

    private String resourceName(int resId) {
        try {
            return context.getResources().getResourceName(resId);
        } catch (RuntimeException e) {
            return Integer.toString(resId);
        }
    }

    /** The back stack, for the host's saved state. */
    public Bundle saveState() {
        int[] ids = new int[backStack.size()];
        String[] names = new String[backStack.size()];
        ArrayList<Bundle> arguments = new ArrayList<>();
        for (int i = 0; i < backStack.size(); i++) {
            ids[i] = backStack.get(i).destination.getId();
            names[i] = backStack.get(i).name;
            arguments.add(backStack.get(i).arguments);
        }
        Bundle state = new Bundle();
        state.putIntArray(KEY_IDS, ids);
        state.putStringArray(KEY_NAMES, names);
        state.putParcelableArrayList(KEY_ARGUMENTS, arguments);
        state.putInt(KEY_NEXT_NAME, nextName);
        return state;
    }

    /** Restores a back stack saved by {@link #saveState()}; the fragment manager restores the fragments. */
    public void restoreState(Bundle state) {
        int[] ids = state.getIntArray(KEY_IDS);
        String[] names = state.getStringArray(KEY_NAMES);
        ArrayList<Bundle> arguments = state.getParcelableArrayList(KEY_ARGUMENTS);
        backStack.clear();
        for (int i = 0; i < ids.length; i++) {
            Entry entry = new Entry(graph.findNode(ids[i]), arguments.get(i), names[i]);
            entry.added = true;
            backStack.add(entry);
        }
        nextName = state.getInt(KEY_NEXT_NAME);
    }
}
