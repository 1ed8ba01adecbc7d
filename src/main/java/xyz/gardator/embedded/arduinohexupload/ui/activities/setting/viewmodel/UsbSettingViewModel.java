/*
 * Loads and saves a serial-port configuration through a config source and saver, running each
 * request as an RxJava stream. Every subscription goes into one composite so that onCleared can
 * dispose them together. A loaded config reaches observers through a lazily created LiveData,
 * while save results are only logged. Saving runs on schedulers assigned after construction;
 * loading always uses the I/O pool and the main thread.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.setting.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.ConfigSaver;
import unnamed.ConfigSource;
import unnamed.SerialConfig;

public class UsbSettingViewModel extends ViewModel {
    private static final String TAG = UsbSettingViewModel.class.getSimpleName();

    private final CompositeDisposable disposables;
    private final ConfigSaver configSaver;
    private final ConfigSource configSource;
    private MutableLiveData<SerialConfig> configLiveData;

    /**
     * Package-private so the injector in this package can assign it after construction;
     * saveUsbConfig needs both schedulers set first.
     */
    Scheduler subscribeScheduler;

    Scheduler observeScheduler;

    public UsbSettingViewModel(ConfigSource configSource, ConfigSaver configSaver) {
        this.configSource = configSource;
        this.configSaver = configSaver;
        this.disposables = new CompositeDisposable();
    }

    public MutableLiveData<SerialConfig> getConfigLiveData() {
        if (configLiveData == null) {
            configLiveData = new MutableLiveData<>();
        }
        return configLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing pending subscriptions stops a late load result from reaching the LiveData
        // after the view model is cleared.
        disposables.clear();
    }

    /**
     * The five ints go unchanged into the save request; the success callback receives no value, so
     * only a log line reports the outcome.
     */
    public void saveUsbConfig(int baude, int dataSize, int stopBit, int parity, int handshake) {
        ConfigSaver.SaveRequest request = ConfigSaver.SaveRequest.create(baude, dataSize, stopBit, parity, handshake);
        final Disposable disposable = configSaver.save(request)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(UsbSettingViewModel::onSaveSuccess, UsbSettingViewModel::onSaveError);

        disposables.add(disposable);
    }

    private static void onSaveSuccess() {
        Log.d(TAG, "Success save usb device config!");
    }

    private static void onSaveError(Throwable throwable) {
        Log.e(TAG, "Error save usb device config:" + throwable.toString());
    }

    /**
     * getConfigLiveData must have been called before a load completes, since onConfigLoaded writes
     * to the field without creating it.
     */
    public void loadUsbConfig() {
        final Disposable disposable = configSource.load()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConfigLoaded, UsbSettingViewModel::onLoadError);
        disposables.add(disposable);
    }

    private void onConfigLoaded(SerialConfig serialConfig) {
        configLiveData.setValue(serialConfig);
    }

    private static void onLoadError(Throwable throwable) {
        Log.e(TAG, "Error get usb device config:" + throwable.toString());
    }

    public void reloadUsbConfig() {
        loadUsbConfig();
    }
}
