/*
 * Each get() constructs a new UsbDeviceManager from the Context provider's current result. As a
 * result, callers that use this factory unscoped get separate managers.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xyz.gardator.embedded.device.UsbDeviceManager;

/**
 * Builds a new UsbDeviceManager on the context from its provider on each get().
 */
public final class UsbDeviceModule_ProvideUsbDeviceManagerFactory
    implements Factory<UsbDeviceManager> {
  private final Provider<Context> contextProvider;

  public UsbDeviceModule_ProvideUsbDeviceManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UsbDeviceManager get() {
    // new never returns null, so the check only keeps the non-nullable contract.
    return Preconditions.checkNotNull(
        new UsbDeviceManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the provider; the context is fetched in get(), not here.
   */
  public static Factory<UsbDeviceManager> create(
      Provider<Context> contextProvider) {
    return new UsbDeviceModule_ProvideUsbDeviceManagerFactory(contextProvider);
  }
}
