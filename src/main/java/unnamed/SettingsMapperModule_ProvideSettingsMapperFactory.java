package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so a single shared instance serves every create call; each get() builds a new
 * mapper.
 */
public final class SettingsMapperModule_ProvideSettingsMapperFactory
    implements Factory<SettingsMapper> {
  private static final SettingsMapperModule_ProvideSettingsMapperFactory INSTANCE =
      new SettingsMapperModule_ProvideSettingsMapperFactory();

  @Override
  public SettingsMapper get() {
    return Preconditions.checkNotNull(
        new SettingsMapperImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsMapper> create() {
    return INSTANCE;
  }
}
