// Stand-in for the Navigation component (android.arch.navigation 1.0.0), written for this app;
// not the library's code.
package androidx.navigation;

import android.os.Bundle;

/**
 * An action id together with the arguments to pass along it.
 */
public interface NavDirections {

    int getActionId();

    Bundle getArguments();
}
