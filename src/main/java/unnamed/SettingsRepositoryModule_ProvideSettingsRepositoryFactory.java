/*
 * Its output type is the Provider<SettingsRepository> that the binding factory adapts to the
 * contract. The mapper provider's type fits the mapper factory, which builds a new
 * SettingsMapperImpl on each get().
 */
package unnamed;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a repository over the shared preferences and the mapper read from its providers on each
 * get().
 */
public final class SettingsRepositoryModule_ProvideSettingsRepositoryFactory
    implements Factory<SettingsRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SettingsMapper> settingsMapperProvider;

  public SettingsRepositoryModule_ProvideSettingsRepositoryFactory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SettingsMapper> settingsMapperProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.settingsMapperProvider = settingsMapperProvider;
  }

  /**
   * Both providers are read on every call, so each repository built here gets whatever those
   * providers return at that moment.
   */
  @Override
  public SettingsRepository get() {
    // The concrete type is SharedPrefsRepository, although the declared return type is
    // SettingsRepository. The null check cannot trip on a constructor result.
    return Preconditions.checkNotNull(
        new SharedPrefsRepository(sharedPreferencesProvider.get(), settingsMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the providers; preferences and mapper are fetched later, in get().
   */
  public static Factory<SettingsRepository> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SettingsMapper> settingsMapperProvider) {
    return new SettingsRepositoryModule_ProvideSettingsRepositoryFactory(
        sharedPreferencesProvider, settingsMapperProvider);
  }
}
