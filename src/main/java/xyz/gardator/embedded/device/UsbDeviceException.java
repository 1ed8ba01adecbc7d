/*
 * Unchecked exception that carries only an integer error code, fixed at construction.
 */
package xyz.gardator.embedded.device;

public class UsbDeviceException extends RuntimeException {
    private final int errorCode;

    public UsbDeviceException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
