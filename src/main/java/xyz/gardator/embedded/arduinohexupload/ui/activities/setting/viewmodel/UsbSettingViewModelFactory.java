/*
 * Builds UsbSettingViewModel instances for dependency injection: each get or createViewModel call
 * asks every provider once and returns a new view model. The config source and saver go through
 * the constructor. The two schedulers are then set through UsbSettingViewModelInjector, so a view
 * model from this factory is ready for saveUsbConfig.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.setting.viewmodel;

import javax.inject.Provider;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import unnamed.ConfigSaver;
import unnamed.ConfigSource;

public final class UsbSettingViewModelFactory implements Factory {

    private final Provider<ConfigSource> configSourceProvider;
    private final Provider<ConfigSaver> configSaverProvider;
    private final Provider<Scheduler> subscribeSchedulerProvider;
    private final Provider<Scheduler> observeSchedulerProvider;

    @Override
    public Object get() {
        return createViewModel();
    }

    public UsbSettingViewModelFactory(
            Provider<ConfigSource> configSourceProvider, Provider<ConfigSaver> configSaverProvider,
            Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {

        this.configSourceProvider = configSourceProvider;
        this.configSaverProvider = configSaverProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    public UsbSettingViewModel createViewModel() {
        UsbSettingViewModel instance = new UsbSettingViewModel(configSourceProvider.get(), configSaverProvider.get());
        // The schedulers are assigned after construction because the view model holds them as
        // fields rather than constructor arguments; the first feeds subscribeOn and the second
        // observeOn.
        UsbSettingViewModelInjector.setSubscribeScheduler(instance, subscribeSchedulerProvider.get());
        UsbSettingViewModelInjector.setObserveScheduler(instance, observeSchedulerProvider.get());
        return instance;
    }

    public static Factory<UsbSettingViewModel> create(
            Provider<ConfigSource> configSourceProvider, Provider<ConfigSaver> configSaverProvider,
            Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {

        // Only stores the four providers; none of them is called until a view model is built.
        return new UsbSettingViewModelFactory(
                configSourceProvider, configSaverProvider,
                subscribeSchedulerProvider, observeSchedulerProvider);
    }

}
