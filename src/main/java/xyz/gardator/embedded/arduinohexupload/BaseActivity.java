package xyz.gardator.embedded.arduinohexupload;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

public abstract class BaseActivity<VM extends ViewModel> extends AppCompatActivity
        implements HasSupportFragmentInjector {

    DispatchingAndroidInjector<Fragment> fragmentInjector;

    ViewModelProvider.Factory viewModelFactory;

    public VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that it applies to the
        // window and the inflated views.
        setTheme(R.style.BaseTheme);
        // Injection runs before super.onCreate. Fragments restored during super.onCreate then find
        // fragmentInjector set, and the lookup below finds viewModelFactory set.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this activity, so the same instance survives configuration
        // changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(getViewModelClass());
        setContentView(getLayoutId());
    }


    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * Implementers should return the ViewModel class. This is used to reflectively retrieve an
     * instance of the ViewModel from the {@link ViewModelProvider.Factory}.
     */
    public abstract Class<VM> getViewModelClass();

    /**
     * Implementers should return the layout id. This is used to set the content view for the
     * activity.
     */
    public abstract int getLayoutId();
}
