package xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload;

import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;

import unnamed.vs;
import unnamed.vw;
import unnamed.zw;

/**
 * Builds a new close-reset adapter on every call, from the context and layout id its two providers
 * supply. b() simply delegates to createAdapter.
 */
public final class CloseAdapterFactory implements vs {
  private final zw<AppCompatActivity> contextProvider;

  private final zw<Integer> resourceIdProvider;

  public CloseAdapterFactory(zw<AppCompatActivity> contextProvider,
      zw<Integer> resourceIdProvider) {
    this.contextProvider = contextProvider;
    this.resourceIdProvider = resourceIdProvider;
  }

  @Override
  public Object b() {
    return createAdapter();
  }

  public static vs<ArrayAdapter> create(zw<AppCompatActivity> contextProvider,
      zw<Integer> resourceIdProvider) {
    return new CloseAdapterFactory(contextProvider, resourceIdProvider);
  }

  public ArrayAdapter createAdapter() {
    return vw.a(SpinnerAdapters.createCloseAdapter(contextProvider.b(), resourceIdProvider.b().intValue()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
