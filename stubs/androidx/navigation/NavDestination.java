// Stand-in for the Navigation component (android.arch.navigation 1.0.0), written for this app;
// not the library's code.
package androidx.navigation;

import android.util.SparseIntArray;

/**
 * One <fragment> or <activity> node of the navigation graph, with its <action> children.
 */
public class NavDestination {
    private final int id;
    private final String className;
    private final boolean activity;
    private final CharSequence label;
    final SparseIntArray actions = new SparseIntArray();

    NavDestination(int id, String className, boolean activity, CharSequence label) {
        this.id = id;
        this.className = className;
        this.activity = activity;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public CharSequence getLabel() {
        return label;
    }

    String getClassName() {
        return className;
    }

    boolean isActivity() {
        return activity;
    }

    /** The destination id of this node's action, or 0 when it has no such action. */
    int getActionDestination(int actionId) {
        return actions.get(actionId);
    }
}
