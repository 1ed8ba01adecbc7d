package xyz.gardator.embedded.arduinohexupload;

import android.arch.lifecycle.ViewModel;

import xyz.gardator.embedded.device.UsbDeviceManager;

/**
 * Assigns injected dependencies to {@link UsbUploadActivity}.
 */
public final class UsbUploadActivityInjector<VM extends ViewModel> {
    /**
     * This must run before requestPermission or hasPermission, which call usbService without a null
     * check.
     */
    public static <VM extends ViewModel> void setUsbService(UsbUploadActivity<VM> target, UsbDeviceManager usbService) {
        target.usbService = usbService;
    }
}
