/*
 * Base fragment that injects itself on attach when the subclass asks for it. In onCreate it looks
 * up its ViewModel scoped to the host activity rather than to itself, so fragments of one activity
 * that request the same class share one instance. It inflates getLayoutId and passes the view and
 * saved state to setupViews. A resumed flag tracks whether the fragment sits between onResume and
 * onPause, and its fragment injector is exposed so that child fragments can inject from it.
 */
package xyz.gardator.embedded.arduinohexupload;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

public abstract class InjectableFragment<VM extends ViewModel>
        extends Fragment implements HasSupportFragmentInjector{

    protected final List<Runnable> pendingActions = new ArrayList<>();

    DispatchingAndroidInjector<Fragment> fragmentInjector;

    public VM viewModel;

    @Override
    public void onAttach(Context context) {
        // When needsInjection returns false, viewModelFactory and fragmentInjector are not set
        // here, so onCreate relies on something else having set the factory.
        if (needsInjection()) {
            AndroidSupportInjection.inject(this);
        }
        super.onAttach(context);
    }

    public abstract boolean needsInjection();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(getViewModelClass());
        // Cleared on create so that a recreated fragment counts as not resumed until onResume
        // runs.
        resumed = false;
    }

    ViewModelProvider.Factory viewModelFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(getLayoutId(), container, false);
        this.setupViews(view, savedInstanceState);
        return view;
    }

    /**
     * Implementers should return the ViewModel class. This is used to reflectively retrieve an
     * instance of the ViewModel from the {@link ViewModelProvider.Factory}.
     */
    public abstract Class<VM> getViewModelClass();

    /**
     * Implementers should return the layout id. This is used to inflate the fragment's view.
     */
    public abstract int getLayoutId();

    public abstract void setupViews(View mainView, Bundle savedInstanceState);


    private boolean resumed = false;
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }



    @Override
    public void onPause() {
        // Cleared before super.onPause so that isResumedState already reports false while the
        // pause runs.
        resumed = false;
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    protected void postPending(Runnable action) {
        pendingActions.add(action);
    }

    protected boolean isResumedState() {
        return resumed;
    }

    @Override
    public final AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
