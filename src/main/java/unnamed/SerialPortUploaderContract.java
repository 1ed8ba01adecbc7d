package unnamed;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Lists the USB ports as PortInfo values and uploads a hex file to one of them.
 */
public interface SerialPortUploaderContract
{
    Single<List<PortInfo>> listPorts();
    Flowable<UploadProgress> upload(String hexFile, String portName, int baud, String protocol, String mcu,
        String extra1, String extra2, String extra3);
}
