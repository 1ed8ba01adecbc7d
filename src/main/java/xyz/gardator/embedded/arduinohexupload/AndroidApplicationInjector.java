/*
 * Sits in the same package as AndroidApplication, which lets it write that class's package-private
 * activityInjector field; activityInjector() returns whatever was last set here.
 */
package xyz.gardator.embedded.arduinohexupload;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;

/**
 * Assigns injected dependencies to {@link AndroidApplication}.
 */
public final class AndroidApplicationInjector {
    public static void setActivityInjector(AndroidApplication target,
                                       DispatchingAndroidInjector<Activity> activityInjector) {
        target.activityInjector = activityInjector;
    }
}
