package xyz.gardator.embedded.arduinohexupload.ui.activities.setting.viewmodel;

import unnamed.ConfigSaver;
import unnamed.ConfigSource;
import unnamed.Factory;
import unnamed.Provider;
import unnamed.Scheduler;

/**
 * Every createViewModel call asks each provider for a value once.
 */
public final class UsbSettingViewModelFactory implements Factory {

    private final Provider<ConfigSource> configSourceProvider;
    private final Provider<ConfigSaver> configSaverProvider;
    private final Provider<Scheduler> subscribeSchedulerProvider;
    private final Provider<Scheduler> observeSchedulerProvider;

    @Override
    public Object b() {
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
        // Construct first, then set both schedulers; the view model is not ready for saveUsbConfig
        // until both setters have run.
        UsbSettingViewModel instance = new UsbSettingViewModel(configSourceProvider.b(), configSaverProvider.b());
        UsbSettingViewModelInjector.setSubscribeScheduler(instance, subscribeSchedulerProvider.b());
        UsbSettingViewModelInjector.setObserveScheduler(instance, observeSchedulerProvider.b());
        return instance;
    }

    public static Factory<UsbSettingViewModel> create(
            Provider<ConfigSource> configSourceProvider, Provider<ConfigSaver> configSaverProvider,
            Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {

        return new UsbSettingViewModelFactory(
                configSourceProvider, configSaverProvider,
                subscribeSchedulerProvider, observeSchedulerProvider);
    }

}
