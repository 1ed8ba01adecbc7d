/*
 * Supplies a ConfigSource built by ProviderFactories.newConfigSource over the settings contract
 * fetched at each get, rejecting a null result with NullPointerException. Under DoubleCheck in
 * AppComponentImpl it shares that contract with ConfigSaverFactory.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigSourceFactory implements Factory<ConfigSource> {
  private final Provider<SettingsRepositoryContract> settingsRepositoryContractProvider;

  public ConfigSourceFactory(Provider<SettingsRepositoryContract> settingsRepositoryContractProvider) {
    this.settingsRepositoryContractProvider = settingsRepositoryContractProvider;
  }

  @Override
  public ConfigSource get() {
    return Preconditions.checkNotNull(ProviderFactories.newConfigSource(settingsRepositoryContractProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigSource> create(
      Provider<SettingsRepositoryContract> settingsRepositoryContractProvider) {
    return new ConfigSourceFactory(settingsRepositoryContractProvider);
  }
}
