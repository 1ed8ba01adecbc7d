/*
 * Holds the state of the USB upload screens as LiveData and drives two RxJava pipelines.
 * loadDevices turns the DeviceRepository's port list into titled Item rows, and uploadFirmware
 * streams UploadRepository progress into uiState. Both pipelines do their repository work on
 * workScheduler and deliver on uiScheduler. Every subscription joins one CompositeDisposable,
 * which is cleared together with the view model. The LiveData fields are created lazily, so
 * observers and pipelines share one instance per field, and startUpload reads values that earlier
 * setter calls stored.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.main.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import org.reactivestreams.Subscription;

import unnamed.DeviceRepository;
import unnamed.Event;
import unnamed.Item;
import unnamed.NavAction;
import unnamed.PortInfo;
import unnamed.UploadOptions;
import unnamed.UploadProgress;
import unnamed.UploadRepository;
import unnamed.UploadState;

import xyz.gardator.embedded.arduinohexupload.UsbUploadActivity;

public class MainViewModel extends ViewModel {

    private static final String TAG = "MainViewModel";
    /**
     * Gathers the device and upload subscriptions so onCleared can dispose all of them together;
     * clear() leaves it open to later add calls.
     */
    private final CompositeDisposable disposables;
    Context context;
    /**
     * Set by MainViewModelInjector after construction and null until then, so the injection must
     * be done before loadDevices or uploadFirmware runs.
     */
    Scheduler uiScheduler;
    Scheduler workScheduler;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Created only by getDevices; showDevices and resetDevices write to this field directly, so
     * getDevices must already have been called.
     */
    private MutableLiveData<List<Item>> devices;
    private MutableLiveData<UploadState> uiState;
    /**
     * Stored by setUsbDeviceKey and passed unchanged into the upload request by startUpload.
     */
    private String usbDeviceKey;
    private MutableLiveData<String> filePath;

    private final DeviceRepository deviceRepository;
    private final UploadRepository uploadRepository;
    /**
     * Read by startUpload for the baud rate, MCU, protocol, pre-open, post-open and close values
     * of the request.
     */
    private UploadOptions usbDevice;
    private MutableLiveData<UploadMode> uploadMode;
    private MutableLiveData<UsbUploadActivity.ConnectionState> portState;
    private MutableLiveData<Event<NavAction>> uploadResult;

    public MainViewModel(DeviceRepository deviceRepository, UploadRepository uploadRepository) {
        this.uploadRepository = uploadRepository;
        this.deviceRepository = deviceRepository;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Created on first use, so this getter and the setter share one instance whichever of them
     * runs first.
     */
    public MutableLiveData<Event<NavAction>> getUploadResult() {
        if (uploadResult == null) {
            uploadResult = new MutableLiveData<>();
        }
        return uploadResult;
    }

    /**
     * LiveData.setValue requires the main thread, so this setter must be called there.
     */
    public void setUploadResult(Event<NavAction> event) {
        if (uploadResult == null) {
            uploadResult = new MutableLiveData<>();
        }
        uploadResult.setValue(event);
    }

    public LiveData<UsbUploadActivity.ConnectionState> getPortState() {
        if (portState == null) {
            portState = new MutableLiveData<>();
        }
        return portState;
    }

    public void setPortState(UsbUploadActivity.ConnectionState portState) {
        if (this.portState == null) {
            this.portState = new MutableLiveData<>();
        }
        this.portState.setValue(portState);
    }

    public void setUsbDeviceKey(String usbDeviceKey) {
        this.usbDeviceKey = usbDeviceKey;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every pending device or upload subscription so that no callback writes LiveData
        // after the view model is gone.
        disposables.clear();
    }

    public void setUsbDevice(UploadOptions usbDeviceOptions) {
        this.usbDevice = usbDeviceOptions;
    }

    /**
     * Only this getter seeds STANDARD. If setUploadMode runs first, the LiveData starts with the
     * value passed there instead.
     */
    public MutableLiveData<UploadMode> getUploadMode() {
        if (uploadMode == null) {
            uploadMode = new MutableLiveData<>();
            uploadMode.setValue(UploadMode.STANDARD);
        }
        return uploadMode;
    }

    public void setUploadMode(UploadMode uploadMode) {
        if (this.uploadMode == null) {
            this.uploadMode = new MutableLiveData<>();
        }
        this.uploadMode.setValue(uploadMode);
    }

    public MutableLiveData<String> getFilePath() {
        if (filePath == null) {
            filePath = new MutableLiveData<>();
        }
        return filePath;
    }

    public MutableLiveData<List<Item>> getDevices() {
        if (devices == null) {
            devices = new MutableLiveData<>();
        }
        return devices;
    }

    /**
     * Sets a new empty list rather than clearing the old one, so observers receive a fresh value;
     * devices must already exist through getDevices.
     */
    public void resetDevices(){
        devices.setValue(new ArrayList<>());
    }

    public MutableLiveData<UploadState> getUiState() {
        if (uiState == null) {
            uiState = new MutableLiveData<>();
        }
        return uiState;
    }

    /**
     * Call on the main thread after getUiState and getDevices, because showLoading, showDevices
     * and showDeviceError write those fields directly. doOnSubscribe fires showLoading on the
     * calling thread when subscribe runs. The repository call runs on workScheduler. Because
     * observeOn comes before flatMapObservable, the mapping of each port and toList run on
     * uiScheduler. The whole list is emitted once, and a failure at any step goes to
     * showDeviceError.
     */
    public void loadDevices() {
        disposables.add(
                deviceRepository.getDevices()
                        .subscribeOn(workScheduler)
                        .observeOn(uiScheduler)
                        .flatMapObservable(Observable::fromIterable)
                        .map(new Function<PortInfo, Item>() {
                            @Override
                            public Item apply(PortInfo portInfo) {
                                Log.d(TAG, "DeviceModel:" + portInfo.getDeviceName());
                                // Masking keeps only the low 16 bits, so a sign-extended value
                                // such as -1 becomes 65535 and its label reads FFFF rather than a
                                // negative hex number.
                                int vendorId = 0xFFFF & portInfo.getVendorId();
                                int productId = 0xFFFF & portInfo.getProductId();

                                // Map known USB vendor/product IDs to readable names
                                String vendorName = "Vendor ID:" + String.format("%X", vendorId);
                                // These fallback labels remain for any ID the switches don't
                                // match. For example, vendor 4660 with product 22136 gives "Vendor
                                // ID:1234" and "Product ID:5678".
                                String productName = "Product ID:" + String.format("%X", productId);
                                // Products are matched only inside a matched vendor, so a product
                                // ID keeps its hex label under any other vendor. Vendor 9025 with
                                // product 16 gives "ARDUINO" / "MEGA 2560", while vendor 1003 with
                                // product 16 gives "ATMEL" / "Product ID:10".
                                switch (vendorId) {
                                    case 1003:
                                        vendorName = "ATMEL";

                                        switch (productId) {
                                            case 8260:
                                                productName = "LUFA CDC";
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    case 9025:
                                        vendorName = "ARDUINO";
                                        //set arduino products
                                        switch (productId) {
                                            case 1:
                                                productName = "UNO";
                                                break;

                                            case 16:
                                                productName = "MEGA 2560";
                                                break;

                                            case 59:
                                                productName = "SERIAL ADAPTER";
                                                break;

                                            case 63:
                                                productName = "MEGA ADK";
                                                break;

                                            case 66:
                                                productName = "MEGA 2560 R3";
                                                break;

                                            case 67:
                                                productName = "MEGA ADK R3";
                                                break;

                                            case 68:
                                                productName = "SERIAL ADAPTERR3";
                                                break;

                                            case 32822:
                                                productName = "LEONARDO";
                                                break;

                                            case 32823:
                                                productName = "MICRO";
                                                break;

                                            default:
                                                break;
                                        }
                                        break;
                                    case 1027:
                                        vendorName = "FTDI Chip";

                                        switch (productId) {
                                            case 24577:
                                                productName = "FT232R";
                                                break;

                                            case 24597:
                                                productName = "FT231X";
                                                break;

                                            default:
                                                break;
                                        }
                                        break;
                                    case 4292:
                                        vendorName = "Silicon Labs";

                                        switch (productId) {
                                            case 60000:
                                                productName = "CP2102";
                                                break;

                                            case 60016:
                                                productName = "CP2105";
                                                break;

                                            case 60017:
                                                productName = "CP2108";
                                                break;

                                            case 60032:
                                                productName = "CP2110";
                                                break;

                                            default:
                                                break;
                                        }

                                        break;
                                    case 6790:
                                        vendorName = "Qinheng";

                                        if (productId == 29987) {
                                            productName = "CH340";
                                        }
                                        break;
                                    case 1659:
                                        vendorName = "Prolific";

                                        if (productId == 8963) {
                                            productName = "PL2303";
                                        }
                                        break;
                                    default:
                                        break;
                                }

                                // The Item keeps the raw, unmasked IDs from PortInfo; only the
                                // displayed labels use the masked values.
                                Item item = new Item(portInfo.getVendorId(), portInfo.getDeviceName(), portInfo.getProductId());
                                item.setTitle(vendorName);
                                item.setSubtitle(productName);
                                return item;
                            }
                        })
                        .toList()
                        .doOnSubscribe(this::showLoading)
                        .subscribe(
                                this::showDevices,
                                this::showDeviceError
                        )
        );
    }

    /**
     * The Disposable argument only matches doOnSubscribe's callback type and is ignored.
     */
    private void showLoading(Disposable loading) {
        uiState.setValue(UploadState.loading());
    }

    /**
     * The count is set before the list, so uiState shows, for example, "Total device:3" for three
     * ports before devices changes.
     */
    private void showDevices(List<Item> list) {
        uiState.setValue(UploadState.message("Total device:" + Integer.toString(list.size())));
        devices.setValue(list);
    }

    /**
     * Reached on a repository failure or an exception thrown in the mapping. The pipeline then
     * ends, so loadDevices has to be called again to retry.
     */
    private void showDeviceError(Throwable throwable) {
        uiState.setValue(UploadState.error(throwable));
    }

    /**
     * Each call starts its own upload subscription. Earlier ones are not disposed here; they stay
     * in disposables until onCleared runs.
     */
    public void uploadFirmware(String filepath, String deviceKey, int baudrate, String mcu, String protocol
            , String preopen, String postopen, String close) {
        // observeOn uses delayError false with a 1024-item buffer. Progress items queue for
        // uiScheduler up to that size, and an error is delivered as soon as it arrives, ahead of
        // progress still in the buffer.
        disposables.add(
                uploadRepository.upload(UploadRepository.UploadRequest.create(filepath, deviceKey, baudrate, mcu, protocol, preopen, postopen, close))
                        .subscribeOn(workScheduler)
                        .observeOn(uiScheduler, false, 1024)
                        .doOnSubscribe(this::showUploadStarted)
                        .subscribe(
                                this::showUploadResult,
                                this::showUploadError,
                                this::showUploadSuccess
                        )
        );

    }

    /**
     * The Subscription is ignored; the parameter only matches doOnSubscribe on the Flowable that
     * upload returns.
     */
    private void showUploadStarted(final Subscription start) {
        uiState.setValue(UploadState.loading());
    }

    /**
     * Runs once per progress item, so uiState holds only the latest message.
     */
    private void showUploadResult(final UploadProgress progress) {
        uiState.setValue(UploadState.result(progress.getMessage()));
    }

    private void showUploadError(Throwable throwable) {
        uiState.setValue(UploadState.error(throwable));
    }

    /**
     * Runs only on normal completion, never after an error.
     */
    private void showUploadSuccess() {
        uiState.setValue(UploadState.message("Upload Success!"));
    }

    public void setFilePath(final String filepath) {
        if (filePath == null) {
            filePath = new MutableLiveData<>();
        }
        filePath.setValue(filepath);
    }

    /**
     * setFilePath, setUsbDeviceKey and setUsbDevice should have run first. filePath and usbDevice
     * are dereferenced directly, while a device key that was never set is passed on as null.
     */
    public void startUpload() {
        System.out.println("MainViewModel:filePath:" + filePath.getValue());
        System.out.println("MainViewModel:usbDeviceKey:" + usbDeviceKey);

        // The MCU and protocol are converted with name(), so the request carries them as strings.
        uploadFirmware(filePath.getValue(), usbDeviceKey, usbDevice.getBaudRate(), usbDevice.getMcu().name(), usbDevice.getProtocol().name()
                , usbDevice.getPreOpen(), usbDevice.getPostOpen(), usbDevice.getClose());
    }

    /**
     * Values stored in uploadMode; getUploadMode starts it at STANDARD.
     */
    public enum UploadMode {
        STANDARD,
        CUSTOM
    }
}
