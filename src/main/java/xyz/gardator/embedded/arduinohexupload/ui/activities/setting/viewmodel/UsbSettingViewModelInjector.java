/*
 * Sets the two package-private scheduler fields of a UsbSettingViewModel so its factory can supply
 * them after construction; each setter overwrites any earlier value.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.setting.viewmodel;

import io.reactivex.Scheduler;

public final class UsbSettingViewModelInjector {

    public static void setSubscribeScheduler(UsbSettingViewModel instance, Scheduler subscribeScheduler) {
        instance.subscribeScheduler = subscribeScheduler;
    }

    public static void setObserveScheduler(UsbSettingViewModel instance, Scheduler observeScheduler) {
        instance.observeScheduler = observeScheduler;
    }

}
