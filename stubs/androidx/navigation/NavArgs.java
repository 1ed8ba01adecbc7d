// Stand-in for the Navigation component (android.arch.navigation 1.0.0), written for this app;
// not the library's code.
package androidx.navigation;

/**
 * Marker for the generated classes that read a destination's arguments.
 */
public interface NavArgs {
}
