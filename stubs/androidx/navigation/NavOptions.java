// Stand-in for the Navigation component (android.arch.navigation 1.0.0), written for this app;
// not the library's code.
package androidx.navigation;

/**
 * How a navigate call treats the back stack: single top, and the destination to pop up to first.
 */
public class NavOptions {
    private final boolean launchSingleTop;
    private final int popUpTo;
    private final boolean popUpToInclusive;

    NavOptions(boolean launchSingleTop, int popUpTo, boolean popUpToInclusive) {
        this.launchSingleTop = launchSingleTop;
        this.popUpTo = popUpTo;
        this.popUpToInclusive = popUpToInclusive;
    }

    public boolean shouldLaunchSingleTop() {
        return launchSingleTop;
    }

    /** The destination id to pop up to, or 0 for none. */
    public int getPopUpTo() {
        return popUpTo;
    }

    public boolean isPopUpToInclusive() {
        return popUpToInclusive;
    }

    public static class Builder {
        private boolean launchSingleTop;
        private int popUpTo;
        private boolean popUpToInclusive;

        public Builder setLaunchSingleTop(boolean singleTop) {
            launchSingleTop = singleTop;
            return this;
        }

        public Builder setPopUpTo(int destinationId, boolean inclusive) {
            popUpTo = destinationId;
            popUpToInclusive = inclusive;
            return this;
        }

        public NavOptions build() {
            return new NavOptions(launchSingleTop, popUpTo, popUpToInclusive);
        }
    }
}
