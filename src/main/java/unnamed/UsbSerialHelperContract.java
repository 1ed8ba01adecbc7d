package unnamed;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Lists the USB ports as "name#vid#pid" strings and uploads a hex file to one of them, reporting
 * progress as a fraction.
 */
public interface UsbSerialHelperContract
{
    Single<List<String>> listPorts();
    Flowable<Double> uploadHex(String hexFile, String portName, int baud, String protocol, String mcu,
        String extra1, String extra2, String extra3);
}
