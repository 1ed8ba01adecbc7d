package unnamed;

import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the parity spinner adapter from a context and a row layout supplied by providers. Each
 * call to get creates a new adapter.
 */
public final class ParityAdapterFactory implements Factory {
  private final Provider<AppCompatActivity> contextProvider;

  private final Provider<Integer> layoutResProvider;

  public ParityAdapterFactory(Provider<AppCompatActivity> contextProvider,
      Provider<Integer> layoutResProvider) {
    this.contextProvider = contextProvider;
    this.layoutResProvider = layoutResProvider;
  }

  @Override
  public Object get() {
    return provideAdapter();
  }

  public static Factory<ArrayAdapter> create(Provider<AppCompatActivity> contextProvider,
      Provider<Integer> layoutResProvider) {
    return new ParityAdapterFactory(contextProvider, layoutResProvider);
  }

  /**
   * The layout Integer is unboxed before the call, so a layout provider that yields null fails
   * with a NullPointerException.
   */
  public ArrayAdapter provideAdapter() {
    return Preconditions.checkNotNull(
        SpinnerAdapters.createParityAdapter(contextProvider.get(), layoutResProvider.get().intValue()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
