/*
 * Builds the ArrayAdapter returned by SpinnerAdapters.createPostOpenAdapter, behind Dagger's
 * Factory interface. Each get() reads the activity and the layout id from the two providers and
 * passes them on unchanged.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload;

import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostOpenAdapterFactory implements Factory<ArrayAdapter> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<Integer> layoutResProvider;

  public PostOpenAdapterFactory(Provider<AppCompatActivity> activityProvider,
      Provider<Integer> layoutResProvider) {
    this.activityProvider = activityProvider;
    this.layoutResProvider = layoutResProvider;
  }

  @Override
  public ArrayAdapter get() {
    return provideAdapter();
  }

  /**
   * The providers are queried on every call, so no adapter is kept between calls. A null result
   * stops injection here with a NullPointerException carrying the given message.
   */
  public ArrayAdapter provideAdapter() {
    return Preconditions.checkNotNull(SpinnerAdapters.createPostOpenAdapter(activityProvider.get(), layoutResProvider.get().intValue()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArrayAdapter> create(Provider<AppCompatActivity> activityProvider, Provider<Integer> layoutResProvider) {
    return new PostOpenAdapterFactory(activityProvider, layoutResProvider);
  }
}
