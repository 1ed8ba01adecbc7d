/*
 * The resulting helper lists ports as "name#vid#pid" strings and reports progress as a fraction,
 * per its contract. All three dependencies are pulled from their providers inside get(), and a new
 * UsbSerialHelper is made on each call.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xyz.gardator.embedded.device.UsbDeviceManager;

/**
 * Builds a UsbSerialHelper from the context, device manager and parser its providers supply.
 */
public final class UsbSerialHelperModule_ProvideUsbSerialHelperFactory
    implements Factory<UsbSerialHelperContract> {
  private final Provider<Context> contextProvider;

  /**
   * Its type matches the UsbDeviceManager factory, which builds a new manager on each get().
   */
  private final Provider<UsbDeviceManager> usbDeviceManagerProvider;

  /**
   * The uploader factory takes the same parser type. The parser factory builds a new
   * PortNameParserImpl on each get(), so the two would not share an instance through it.
   */
  private final Provider<PortNameParser> portNameParserProvider;

  public UsbSerialHelperModule_ProvideUsbSerialHelperFactory(
      Provider<Context> contextProvider,
      Provider<UsbDeviceManager> usbDeviceManagerProvider,
      Provider<PortNameParser> portNameParserProvider) {
    this.contextProvider = contextProvider;
    this.usbDeviceManagerProvider = usbDeviceManagerProvider;
    this.portNameParserProvider = portNameParserProvider;
  }

  @Override
  public UsbSerialHelperContract get() {
    // Arguments follow constructor order: context, device manager, parser. The null check cannot
    // fail on a new object.
    return Preconditions.checkNotNull(
        new UsbSerialHelper(
            contextProvider.get(), usbDeviceManagerProvider.get(), portNameParserProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UsbSerialHelperContract> create(
      Provider<Context> contextProvider,
      Provider<UsbDeviceManager> usbDeviceManagerProvider,
      Provider<PortNameParser> portNameParserProvider) {
    return new UsbSerialHelperModule_ProvideUsbSerialHelperFactory(
        contextProvider, usbDeviceManagerProvider, portNameParserProvider);
  }
}
