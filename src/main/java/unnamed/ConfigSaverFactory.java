/*
 * Supplies a ConfigSaver: each get fetches the settings contract from its provider and passes it
 * to ProviderFactories.newConfigSaver, and a null result fails with NullPointerException.
 * AppComponentImpl wraps this factory in DoubleCheck, so get runs once per component.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigSaverFactory implements Factory<ConfigSaver> {
  private final Provider<SettingsRepositoryContract> settingsRepositoryContractProvider;

  public ConfigSaverFactory(Provider<SettingsRepositoryContract> settingsRepositoryContractProvider) {
    this.settingsRepositoryContractProvider = settingsRepositoryContractProvider;
  }

  @Override
  public ConfigSaver get() {
    return Preconditions.checkNotNull(ProviderFactories.newConfigSaver(settingsRepositoryContractProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigSaver> create(
      Provider<SettingsRepositoryContract> settingsRepositoryContractProvider) {
    return new ConfigSaverFactory(settingsRepositoryContractProvider);
  }
}
