/*
 * Sets up the app process. Outside LeakCanary's heap-analysis process, it installs LeakCanary,
 * keeps the returned RefWatcher for getRefWatcher, and then runs dependency injection through
 * AppComponentImpl. The activity injector that it hands to the framework is a field filled from
 * outside the class by AndroidApplicationInjector.
 */
package xyz.gardator.embedded.arduinohexupload;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import unnamed.AppComponentImpl;

public class AndroidApplication extends Application implements HasActivityInjector{
    DispatchingAndroidInjector<Activity> activityInjector;
    @Override public void onCreate() {
        super.onCreate();
        // Returning early here leaves refWatcher and activityInjector null in the analyzer
        // process, so getRefWatcher returns null there.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            //This process is dedicated to LeakCanary for heap analysis.
            //You should not init your app in this process.
            return;
        }
        this.refWatcher = LeakCanary.install(this);
        injectDependencies();
    }

    private void injectDependencies() {
        AppComponentImpl.builder().application(this).build().inject(this);
    }
    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    private RefWatcher refWatcher;

    public static RefWatcher getRefWatcher(Context context) {
        AndroidApplication application = (AndroidApplication) context.getApplicationContext();
        return application.refWatcher;
    }
}
