/*
 * Defines the two setting fragment choices, USB and MQTT, as a nested enum.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.setting.viewmodel;

public interface SettingNavigation {

    enum SettingFragment {
        USB_FRAGMENT,
        MQTT_FRAGMENT
    }
}
