/*
 * A Dagger factory for the uploader contract. create only stores the two providers. Each get()
 * pulls a helper and a parser from them and constructs a new SerialPortUploader, so no uploader is
 * cached here.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a SerialPortUploader over the USB serial helper and the port name parser.
 */
public final class SerialPortUploaderModule_ProvideUploaderFactory
    implements Factory<SerialPortUploaderContract> {
  /**
   * This provider is read on every get(), so an unscoped provider gives each uploader its own
   * helper.
   */
  private final Provider<UsbSerialHelperContract> usbSerialHelperProvider;

  private final Provider<PortNameParser> portNameParserProvider;

  public SerialPortUploaderModule_ProvideUploaderFactory(
      Provider<UsbSerialHelperContract> usbSerialHelperProvider,
      Provider<PortNameParser> portNameParserProvider) {
    this.usbSerialHelperProvider = usbSerialHelperProvider;
    this.portNameParserProvider = portNameParserProvider;
  }

  @Override
  public SerialPortUploaderContract get() {
    // A constructor result is never null, so this check only keeps the contract of a non-nullable
    // provides method.
    return Preconditions.checkNotNull(
        new SerialPortUploader(usbSerialHelperProvider.get(), portNameParserProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No helper or parser is built until get() is called.
   */
  public static Factory<SerialPortUploaderContract> create(
      Provider<UsbSerialHelperContract> usbSerialHelperProvider,
      Provider<PortNameParser> portNameParserProvider) {
    return new SerialPortUploaderModule_ProvideUploaderFactory(
        usbSerialHelperProvider, portNameParserProvider);
  }
}
