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

import dagger.android.support.AndroidSupportInjection;

public abstract class BaseFragment<VM extends ViewModel> extends Fragment {

    ViewModelProvider.Factory viewModelFactory;

    public VM viewModel;

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, as in the activity, so viewModelFactory is set
        // before onCreate asks the provider for the ViewModel.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment, unlike InjectableFragment, which shares the
        // activity's instance.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(getViewModelClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        this.setupViews(view);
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

    public abstract void setupViews(View mainView);
}
