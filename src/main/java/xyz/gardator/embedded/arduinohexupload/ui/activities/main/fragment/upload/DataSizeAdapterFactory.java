/*
 * Each createAdapter call reads both providers again, unboxes the layout id with intValue, and
 * passes them to SpinnerAdapters.createDataSizeAdapter. Dagger's checkNotNull turns a null result
 * into a NullPointerException carrying the given message.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload;

import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a new data-size adapter on every call, from the context and layout id its two providers
 * supply. get() simply delegates to createAdapter.
 */
public final class DataSizeAdapterFactory implements Factory {
  private final Provider<AppCompatActivity> contextProvider;

  private final Provider<Integer> resourceIdProvider;

  public DataSizeAdapterFactory(Provider<AppCompatActivity> contextProvider,
      Provider<Integer> resourceIdProvider) {
    this.contextProvider = contextProvider;
    this.resourceIdProvider = resourceIdProvider;
  }

  @Override
  public Object get() {
    return createAdapter();
  }

  /**
   * Static route to a new factory around the same two providers; no instance is reused.
   */
  public static Factory<ArrayAdapter> create(Provider<AppCompatActivity> contextProvider,
      Provider<Integer> resourceIdProvider) {
    return new DataSizeAdapterFactory(contextProvider, resourceIdProvider);
  }

  public ArrayAdapter createAdapter() {
    // A null Integer from resourceIdProvider would fail at intValue before the adapter is built.
    return Preconditions.checkNotNull(SpinnerAdapters.createDataSizeAdapter(contextProvider.get(), resourceIdProvider.get().intValue()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
