package xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload;

import android.support.v7.app.d;
import android.widget.ArrayAdapter;

import unnamed.Factory;
import unnamed.Preconditions;
import unnamed.Provider;

/**
 * Supplies the parity adapter. It is built from the activity and the layout id supplied by the two
 * providers.
 */
public final class ListAdapterFactory implements Factory<ArrayAdapter> {
  private final Provider<d> activityProvider;

  private final Provider<Integer> layoutResProvider;

  public ListAdapterFactory(Provider<d> activityProvider, Provider<Integer> layoutResProvider) {
    this.activityProvider = activityProvider;
    this.layoutResProvider = layoutResProvider;
  }

  @Override
  public ArrayAdapter get() {
    return provideAdapter();
  }

  /**
   * Both providers are queried on every call, and nothing is cached here. A null from
   * SpinnerAdapters fails here with the given message instead of being handed out.
   */
  public ArrayAdapter provideAdapter() {
    return Preconditions.checkNotNull(SpinnerAdapters.createParityAdapter(activityProvider.get(), layoutResProvider.get().intValue()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArrayAdapter> create(Provider<d> activityProvider, Provider<Integer> layoutResProvider) {
    return new ListAdapterFactory(activityProvider, layoutResProvider);
  }
}
