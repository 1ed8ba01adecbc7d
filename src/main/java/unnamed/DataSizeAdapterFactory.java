package unnamed;

import android.widget.ArrayAdapter;

/**
 * Builds the data size spinner adapter from a context and a row layout supplied by providers. Each
 * call to b creates a new adapter.
 */
public final class DataSizeAdapterFactory implements Factory {
  private final Provider<android.support.v7.app.d> contextProvider;

  private final Provider<Integer> layoutResProvider;

  public DataSizeAdapterFactory(Provider<android.support.v7.app.d> contextProvider,
      Provider<Integer> layoutResProvider) {
    this.contextProvider = contextProvider;
    this.layoutResProvider = layoutResProvider;
  }

  @Override
  public Object b() {
    return provideAdapter();
  }

  public static Factory<ArrayAdapter> create(Provider<android.support.v7.app.d> contextProvider,
      Provider<Integer> layoutResProvider) {
    return new DataSizeAdapterFactory(contextProvider, layoutResProvider);
  }

  /**
   * The layout Integer is unboxed before the call, so a layout provider that yields null fails
   * with a NullPointerException.
   */
  public ArrayAdapter provideAdapter() {
    return Preconditions.a(
        SpinnerAdapters.createDataSizeAdapter(contextProvider.b(), layoutResProvider.b().intValue()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
