/*
 * Bundles a navigation action id, its arguments and NavOptions. The NavDirections constructor
 * copies the id and arguments from the direction, which must not be null, and both constructors
 * store the options as given, null included.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;

public class NavAction {
    int actionId;
    Bundle arguments;
    NavOptions navOptions;

    public NavAction(int actionId, Bundle arguments, NavOptions navOptions) {
        this.actionId = actionId;
        this.arguments = arguments;
        this.navOptions = navOptions;
    }

    public NavAction(NavDirections direction, NavOptions navOptions) {
        this.actionId = direction.getActionId();
        this.arguments = direction.getArguments();
        this.navOptions = navOptions;
    }

    public int getActionId() {
        return actionId;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public NavOptions getNavOptions() {
        return navOptions;
    }
}
