/*
 * Static setters for the package-private viewModelFactory and fragmentInjector of
 * InjectableFragment. The factory must be set before onCreate asks ViewModelProviders for the view
 * model. The injector must be set before a child fragment asks supportFragmentInjector for it.
 */
package xyz.gardator.embedded.arduinohexupload;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

/**
 * Assigns injected dependencies to {@link InjectableFragment}.
 */
public final class InjectableFragmentInjector<VM extends ViewModel> {
    public static <VM extends ViewModel> void setViewModelFactory(InjectableFragment<VM> target,
                                       ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }

    public static <VM extends ViewModel> void setFragmentInjector(InjectableFragment<VM> target,
                                      DispatchingAndroidInjector<Fragment> fragmentInjector) {
        target.fragmentInjector = fragmentInjector;
    }
}
