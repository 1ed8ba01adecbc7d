/*
 * Describes the navigation step from the device list to the upload screen, carrying one string
 * argument. The action object starts empty; setUsbDeviceKey stores a non-null key and returns the
 * same object for chaining. getArguments copies whatever is stored into a fresh Bundle, under the
 * same name that UploadFirmwareFragmentArgs.fromBundle reads.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.devicelist;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import xyz.gardator.embedded.arduinohexupload.R;

public class ShowDeviceListFragmentDirections {

  public static ActionShowDeviceListFragmentToUploadFirmwareFragment toUploadFirmwareFragment(
      ) {
    return new ActionShowDeviceListFragmentToUploadFirmwareFragment();
  }

  public static class ActionShowDeviceListFragmentToUploadFirmwareFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; a key is present only after setUsbDeviceKey, and its value
     * is never null.
     */
    private final HashMap arguments = new HashMap();

    private ActionShowDeviceListFragmentToUploadFirmwareFragment() {
    }

    public ActionShowDeviceListFragmentToUploadFirmwareFragment setUsbDeviceKey(
        String usbDeviceKey) {
      if (usbDeviceKey == null) {
        throw new IllegalArgumentException("Argument \"usbDeviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("usbDeviceKey", usbDeviceKey);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // When no key was set the Bundle is empty rather than holding a null entry.
      if (arguments.containsKey("usbDeviceKey")) {
        String usbDeviceKey = (String) arguments.get("usbDeviceKey");
        __outBundle.putString("usbDeviceKey", usbDeviceKey);
      }
      return __outBundle;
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

      ActionShowDeviceListFragmentToUploadFirmwareFragment that = (ActionShowDeviceListFragmentToUploadFirmwareFragment) object;
      if (arguments.containsKey("usbDeviceKey") != that.arguments.containsKey("usbDeviceKey")) {
        return false;
      }
      if (getUsbDeviceKey() != null ? !getUsbDeviceKey().equals(that.getUsbDeviceKey()) : that.getUsbDeviceKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For a null key: 31*1+0 = 31, then 31*31 + action id = 961 + action id.
      result = 31 * result + (getUsbDeviceKey() != null ? getUsbDeviceKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionShowDeviceListFragmentToUploadFirmwareFragment(actionId=" + getActionId() + "){"
        + "usbDeviceKey=" + getUsbDeviceKey()
        + "}";
    }

    @Override
    public int getActionId() {
      // Navigation resource id of this action, which NavController uses to find the destination.
      return R.id.action_showDeviceListFragment_to_uploadFirmwareFragment;
    }
  }
}
