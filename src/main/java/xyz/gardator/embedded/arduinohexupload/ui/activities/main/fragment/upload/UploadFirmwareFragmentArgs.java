/*
 * Reads the upload screen's navigation argument back out of a Bundle, the counterpart of
 * ShowDeviceListFragmentDirections.getArguments. fromBundle stores usbDeviceKey only when the
 * Bundle has it and throws IllegalArgumentException when it is present but null. Otherwise the
 * getter returns null. equals and hashCode depend only on that key.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class UploadFirmwareFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private UploadFirmwareFragmentArgs() {
  }

  public static UploadFirmwareFragmentArgs fromBundle(Bundle bundle) {
    UploadFirmwareFragmentArgs __result = new UploadFirmwareFragmentArgs();
    // A null bundle fails here with a NullPointerException before any key is read.
    bundle.setClassLoader(UploadFirmwareFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("usbDeviceKey")) {
      String usbDeviceKey;
      usbDeviceKey = bundle.getString("usbDeviceKey");
      if (usbDeviceKey == null) {
        throw new IllegalArgumentException("Argument \"usbDeviceKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("usbDeviceKey", usbDeviceKey);
    }
    return __result;
  }

  public String getUsbDeviceKey() {
    return (String) arguments.get("usbDeviceKey");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }

    UploadFirmwareFragmentArgs that = (UploadFirmwareFragmentArgs) object;
    if (arguments.containsKey("usbDeviceKey") != that.arguments.containsKey("usbDeviceKey")) {
      return false;
    }
    if (getUsbDeviceKey() != null ? !getUsbDeviceKey().equals(that.getUsbDeviceKey()) : that.getUsbDeviceKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For a null key the hash is 31*1+0 = 31; otherwise it is 31 plus the string's hash.
    result = 31 * result + (getUsbDeviceKey() != null ? getUsbDeviceKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UploadFirmwareFragmentArgs{"
        + "usbDeviceKey=" + getUsbDeviceKey()
        + "}";
  }
}
