/*
 * Static setter for the package-private viewModelFactory of BaseFragment. BaseFragment.onCreate
 * hands that factory to ViewModelProviders, so it has to be set before then.
 */
package xyz.gardator.embedded.arduinohexupload;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

/**
 * Assigns injected dependencies to {@link BaseFragment}.
 */
public final class BaseFragmentInjector<VM extends ViewModel> {
    public static <VM extends ViewModel> void setViewModelFactory(
            BaseFragment<VM> target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
