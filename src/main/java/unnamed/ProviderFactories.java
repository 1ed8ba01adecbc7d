/*
 * Static helpers that build config and repository objects, each passing its one argument straight
 * to a constructor; the matching Factory classes call them and reject a null result.
 */
package unnamed;

public final class ProviderFactories {
  static ConfigSource newConfigSource(SettingsRepositoryContract repository) {
    return new ConfigSource(repository);
  }

  static ConfigSaver newConfigSaver(SettingsRepositoryContract repository) {
    return new ConfigSaver(repository);
  }

  static DeviceRepository newDeviceRepository(SerialPortUploaderContract uploader) {
    return new DeviceRepository(uploader);
  }

  static UploadRepository newUploadRepository(SerialPortUploaderContract uploader) {
    return new UploadRepository(uploader);
  }
}
