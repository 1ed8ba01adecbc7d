/*
 * Base activity for screens that work with a USB device. permissionReceiver lives from onCreate to
 * onDestroy and turns system attach, detach and permission replies into the module's own action
 * broadcasts. stateReceiver, which is registered only while the activity is resumed, toasts those
 * actions and forwards connection changes to abstract callbacks. handleState maps an UploadState
 * to a blocking progress dialog and to toasts.
 */
package xyz.gardator.embedded.arduinohexupload;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.widget.Toast;

import unnamed.ProtocolException;
import unnamed.UploadException;
import unnamed.UploadState;
import xyz.gardator.embedded.device.UsbDeviceException;
import xyz.gardator.embedded.device.UsbDeviceManager;

public abstract class UsbUploadActivity<VM extends ViewModel>
        extends BaseActivity<VM> {
    private static String TAG = "h";
    /**
     * Set from outside by UsbUploadActivityInjector; requestPermission and hasPermission call it
     * directly.
     */
    UsbDeviceManager usbService;

    private boolean loading = false;
    private ProgressDialog progressDialog;

    private void registerPermissionReceiver(){
        IntentFilter permissionFilter = new IntentFilter();
        permissionFilter.addAction("xyz.gardator.embedded.device.ACTION_USB_PERMISSION_REQUEST");
        permissionFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        permissionFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        registerReceiver(permissionReceiver, permissionFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per instance and removed in onDestroy, so attach and detach are caught
        // even while paused. Their rebroadcasts only show if stateReceiver is registered at that
        // moment.
        registerPermissionReceiver();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        // Not cancelable, so the user cannot dismiss the dialog during LOADING; only a SUCCESS or
        // ERROR state closes it.
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(permissionReceiver);
    }

    /**
     * LOADING shows the dialog, UPDATING only changes its text, and SUCCESS and ERROR dismiss it;
     * any other status does nothing.
     */
    protected void handleState(UploadState state) {
        switch (state.status) {
            case LOADING:
                loading = true;
                // Resets the text, because an earlier UPDATING may have replaced it with its own
                // message.
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                break;
            case SUCCESS:
                loading = false;
                Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                break;
            case UPDATING:
                loading = false;
                if (progressDialog.isShowing())
                    progressDialog.setMessage(state.message);
                break;
            case ERROR:
                loading = false;
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                // Errors are matched by type in order: UsbDeviceException, then ProtocolException,
                // then UploadException, then any other type. The first two choose a toast by error
                // code.
                if (state.error instanceof UsbDeviceException) {
                    UsbDeviceException usbError = (UsbDeviceException) state.error;
                    // Codes are compared one by one. For example, code 4 passes the checks for 1,
                    // 0 and 3 and then shows the write-error toast. Any code outside those four
                    // gets the unknown-error toast.
                    if (1 == usbError.getErrorCode()) {
                        Toast.makeText(this, "USB not permission!", Toast.LENGTH_SHORT).show();
                    } else if (0 == usbError.getErrorCode()) {
                        Toast.makeText(this, "USB not connect!", Toast.LENGTH_SHORT).show();
                    } else if (3 == usbError.getErrorCode()) {
                        Toast.makeText(this, "Data received error!", Toast.LENGTH_SHORT).show();
                    } else if (4 == usbError.getErrorCode()) {
                        Toast.makeText(this, "Data write error!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "USB unknown error!", Toast.LENGTH_SHORT).show();
                    }
                }

                else if (state.error instanceof ProtocolException) {
                    // Codes 0 to 2 each have their own message; any other code also prints the
                    // stack trace before the generic parse-error toast.
                    ProtocolException protocolException = (ProtocolException) state.error;
                    if (protocolException.getErrorCode() == 0) {
                        Toast.makeText(this, "Not found CMD_START!", Toast.LENGTH_SHORT).show();
                    } else if (protocolException.getErrorCode() == 1) {
                        Toast.makeText(this, "Not found CMD_STOP!", Toast.LENGTH_SHORT).show();
                    } else if (2 == protocolException.getErrorCode()) {
                        Toast.makeText(this, "Device excute error !", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        state.error.printStackTrace();
                        Toast.makeText(this, "Parse data error!", Toast.LENGTH_SHORT).show();
                    }
                }

                else if (state.error instanceof UploadException) {
                    UploadException uploadError = (UploadException) state.error;
                    // The text uses the exception's toString, which gives its class name and
                    // message unless UploadException overrides it.
                    Toast.makeText(this, "Upload error:" + uploadError.toString(), Toast.LENGTH_SHORT).show();
                } else {
                    state.error.printStackTrace();
                    Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * Reacts to the module's own action strings, mostly with a toast. Only the connect and
     * disconnect actions also reach onConnectionStateChanged.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "xyz.gardator.embedded.device.USB_PERMISSION_GRANTED":
                    Toast.makeText(context, "USB permission granted", Toast.LENGTH_SHORT).show();
                    break;
                case "xyz.gardator.embedded.device.USB_PERMISSION_NOT_GRANTED":
                    Toast.makeText(context, "USB Permission denied", Toast.LENGTH_SHORT).show();
                    break;
                case "xyz.gardator.embedded.device.NO_USB":
                    Toast.makeText(context, "No USB connected", Toast.LENGTH_SHORT).show();
                    break;
                case "xyz.gardator.embedded.device.ACTION_USB_DISCONNECTED":
                    Toast.makeText(context, "USB disconnected", Toast.LENGTH_SHORT).show();
                    onConnectionStateChanged(ConnectionState.DISCONNECTED);
                    break;
                case "xyz.gardator.embedded.device.ACTION_USB_CONNECT":
                    Toast.makeText(context, "USB connected", Toast.LENGTH_SHORT).show();
                    onConnectionStateChanged(ConnectionState.CONNECT);
                    break;
                case "xyz.gardator.embedded.device.USB_NOT_SUPPORTED":
                    Toast.makeText(context, "USB device not supported", Toast.LENGTH_SHORT).show();
                    break;
                case "xyz.gardator.embedded.device.USB_READY":
                    Toast.makeText(context, "Usb device ready", Toast.LENGTH_SHORT).show();
                    break;
                case "xyz.gardator.embedded.device.ACTION_USB_DEVICE_NOT_WORKING":
                    Toast.makeText(context, "USB device not working", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * On a granted permission reply, it first reports the device name through onDeviceNameReceived
     * and then broadcasts the granted action. Attach and detach become the connect and disconnect
     * actions.
     */
    private final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("xyz.gardator.embedded.device.ACTION_USB_PERMISSION_REQUEST")) {
                // getBoolean yields false when the flag is absent, which leads to the not-granted
                // broadcast.
                boolean granted = intent.getExtras().getBoolean(UsbManager.EXTRA_PERMISSION_GRANTED);
                if (granted) {
                    UsbDevice usbDevice = (UsbDevice) intent.getExtras().getParcelable(UsbManager.EXTRA_DEVICE);
                    onDeviceNameReceived(usbDevice.getDeviceName());
                    context.sendBroadcast(new Intent("xyz.gardator.embedded.device.USB_PERMISSION_GRANTED"));
                } else {
                    context.sendBroadcast(new Intent("xyz.gardator.embedded.device.USB_PERMISSION_NOT_GRANTED"));
                }
            }
            else if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                context.sendBroadcast(new Intent("xyz.gardator.embedded.device.ACTION_USB_CONNECT"));
            }
            else if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                context.sendBroadcast(new Intent("xyz.gardator.embedded.device.ACTION_USB_DISCONNECTED"));
            }
        }
    };

    /**
     * Lists every action the stateReceiver switch handles, so each case can fire. It runs on every
     * onResume and is undone in onPause.
     */
    private void registerStateReceiver() {
        IntentFilter bindingFilter = new IntentFilter();
        bindingFilter.addAction("xyz.gardator.embedded.device.USB_PERMISSION_GRANTED");
        bindingFilter.addAction("xyz.gardator.embedded.device.NO_USB");
        bindingFilter.addAction("xyz.gardator.embedded.device.ACTION_USB_DISCONNECTED");
        bindingFilter.addAction("xyz.gardator.embedded.device.ACTION_USB_CONNECT");
        bindingFilter.addAction("xyz.gardator.embedded.device.USB_NOT_SUPPORTED");
        bindingFilter.addAction("xyz.gardator.embedded.device.USB_PERMISSION_NOT_GRANTED");
        bindingFilter.addAction("xyz.gardator.embedded.device.USB_READY");
        bindingFilter.addAction("xyz.gardator.embedded.device.ACTION_USB_DEVICE_NOT_WORKING");
        registerReceiver(stateReceiver, bindingFilter);
    }


    public void requestPermission(String name ) {
        // Both permission methods pass the device name straight to the injected UsbDeviceManager
        // and need usbService to be set first.
        usbService.ensurePermission(name);
    }

    public boolean hasPermission(String name){
        return usbService.hasPermission(name);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerStateReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(stateReceiver);
    }

    public enum ConnectionState {
        DISCONNECTED,
        CONNECT
    }

    /**
     * Called on the main thread after permission is granted, with the name from
     * UsbDevice.getDeviceName. onConnectionStateChanged is called from stateReceiver on connect
     * and disconnect.
     */
    public abstract void onDeviceNameReceived(String name);
    public abstract void onConnectionStateChanged(ConnectionState state);
}
