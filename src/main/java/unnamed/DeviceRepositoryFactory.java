/*
 * Supplies a DeviceRepository: each get fetches the uploader contract and hands it to
 * ProviderFactories.newDeviceRepository, and a null result fails with NullPointerException.
 * AppComponentImpl caches it with DoubleCheck over the same uploader that the upload repository
 * uses.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceRepositoryFactory implements Factory<DeviceRepository> {
  private final Provider<SerialPortUploaderContract> serialPortUploaderProvider;

  public DeviceRepositoryFactory(Provider<SerialPortUploaderContract> serialPortUploaderProvider) {
    this.serialPortUploaderProvider = serialPortUploaderProvider;
  }

  @Override
  public DeviceRepository get() {
    return Preconditions.checkNotNull(ProviderFactories.newDeviceRepository(serialPortUploaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceRepository> create(
      Provider<SerialPortUploaderContract> serialPortUploaderProvider) {
    return new DeviceRepositoryFactory(serialPortUploaderProvider);
  }
}
