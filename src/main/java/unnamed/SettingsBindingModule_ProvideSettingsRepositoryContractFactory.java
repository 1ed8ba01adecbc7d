/*
 * Its result is the SettingsRepositoryContract type that ConfigSource and ConfigSaver take. Every
 * get() reads the repository provider again and wraps the result in a fresh adapter.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Serves the settings repository under its contract, wrapped in a SettingsRepositoryAdapter.
 */
public final class SettingsBindingModule_ProvideSettingsRepositoryContractFactory
    implements Factory<SettingsRepositoryContract> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SettingsBindingModule_ProvideSettingsRepositoryContractFactory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SettingsRepositoryContract get() {
    // The new adapter is never null, so the check only guards the non-nullable provides contract.
    return Preconditions.checkNotNull(
        new SettingsRepositoryAdapter(settingsRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the provider; no repository is touched until get().
   */
  public static Factory<SettingsRepositoryContract> create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SettingsBindingModule_ProvideSettingsRepositoryContractFactory(
        settingsRepositoryProvider);
  }
}
