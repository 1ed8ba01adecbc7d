package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so a single shared instance serves every create call. Supplies the name of the
 * preferences file that keeps the serial settings.
 */
public final class SharedPreferencesNameModule_ProvideNameFactory implements Factory<String> {
  private static final SharedPreferencesNameModule_ProvideNameFactory INSTANCE =
      new SharedPreferencesNameModule_ProvideNameFactory();

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        "usb_serial_settings",
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create() {
    return INSTANCE;
  }
}
