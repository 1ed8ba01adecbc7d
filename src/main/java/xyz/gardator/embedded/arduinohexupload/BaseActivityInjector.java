/*
 * Static setters that fill the package-private fragmentInjector and viewModelFactory fields of
 * BaseActivity from outside the class. BaseActivity.onCreate passes viewModelFactory to
 * ViewModelProviders right after AndroidInjection.inject, so the factory must be set by then.
 */
package xyz.gardator.embedded.arduinohexupload;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

/**
 * Assigns injected dependencies to {@link BaseActivity}.
 */
public final class BaseActivityInjector<VM extends ViewModel> {
    public static <VM extends ViewModel> void  setFragmentInjector(BaseActivity<VM> target,
                                        DispatchingAndroidInjector<Fragment> fragmentInjector) {
        target.fragmentInjector = fragmentInjector;
    }

    public static <VM extends ViewModel> void setViewModelFactory(
            BaseActivity<VM> target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
