/*
 * Resolves a SharedPreferences from a Context and a file name. The name provider's type fits the
 * name factory, which always supplies the same string. MODE_PRIVATE keeps the file private to this
 * app.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Opens the app's private preferences file under the name its provider supplies, on each get().
 */
public final class SharedPreferencesModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  /**
   * This is read on each get(); a different name would open a different preferences file.
   */
  private final Provider<String> nameProvider;

  public SharedPreferencesModule_ProvideSharedPreferencesFactory(
      Provider<Context> contextProvider, Provider<String> nameProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public SharedPreferences get() {
    // getSharedPreferences creates the file on first use if it is missing. The check only keeps
    // the non-nullable provides contract.
    return Preconditions.checkNotNull(
        contextProvider.get().getSharedPreferences(nameProvider.get(), Context.MODE_PRIVATE),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the providers; the context and the name are fetched lazily.
   */
  public static Factory<SharedPreferences> create(
      Provider<Context> contextProvider,
      Provider<String> nameProvider) {
    return new SharedPreferencesModule_ProvideSharedPreferencesFactory(
        contextProvider, nameProvider);
  }
}
