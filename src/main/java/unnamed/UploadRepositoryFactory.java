/*
 * Supplies an UploadRepository by fetching the uploader contract from its provider at each get and
 * handing it to ProviderFactories.newUploadRepository. In AppComponentImpl it sits under
 * DoubleCheck and shares the uploader with DeviceRepositoryFactory, so both repositories wrap the
 * same uploader object.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadRepositoryFactory implements Factory<UploadRepository> {
  private final Provider<SerialPortUploaderContract> serialPortUploaderProvider;

  public UploadRepositoryFactory(Provider<SerialPortUploaderContract> serialPortUploaderProvider) {
    this.serialPortUploaderProvider = serialPortUploaderProvider;
  }

  @Override
  public UploadRepository get() {
    return Preconditions.checkNotNull(ProviderFactories.newUploadRepository(serialPortUploaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadRepository> create(
      Provider<SerialPortUploaderContract> serialPortUploaderProvider) {
    return new UploadRepositoryFactory(serialPortUploaderProvider);
  }
}
