/*
 * Adapts UsbSerialHelperContract for callers: port name strings become PortInfo objects through
 * PortNameParser, and raw Double upload progress becomes UploadProgress objects. Both methods only
 * wrap the helper's streams with map steps, so the helper's errors and completion pass through to
 * the caller unchanged.
 */
package unnamed;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public class SerialPortUploader implements
    SerialPortUploaderContract
{
    private final UsbSerialHelperContract helper;
    private final PortNameParser parser;

    public SerialPortUploader(UsbSerialHelperContract helper, PortNameParser parser)
    {
        this.helper = helper;
        this.parser = parser;
    }

    @Override
    public Single<List<PortInfo>> listPorts()
    {
        // Flattens the name list into single items, parses each in order and gathers them back
        // into one list; one failed parse errors the whole Single.
        return helper.listPorts()
            .flatMapObservable((Function) (Function<List, ObservableSource>) Observable::fromIterable)
            .map(
            new Function<String, PortInfo>()
            {
                @Override
                public PortInfo apply(String fullName)
                {
                    return parser.parse(fullName);
                }
            }
            ).toList();
    }

    @Override
    public Flowable<UploadProgress> upload(String hexFile, String portName, int baude, String protocol,
        String mcu, String extra1,
        String extra2, String extra3)
    {
        return helper.uploadHex(hexFile, portName, baude, protocol, mcu, extra1, extra2, extra3)
            .map(
            new Function<Double, UploadProgress>()
            {
                @Override
                public UploadProgress apply(Double progress) throws Exception
                {
                    return toUploadProgress(progress);
                }
            }
            );
    }

    private UploadProgress toUploadProgress(Double progress)
    {
        UploadProgress res = new UploadProgress();
        // Progress is a fraction scaled to percent: 0.25 gives 'Upload progress: 25.00%'; the
        // helper's final 1.0 also maps here, as stage Process at 100.00%.
        res.setMessage(String.format("Upload progress: %1$,3.2f%%", progress * 100));
        res.setProgress(progress);
        res.setStage(UploadProgress.Stage.Process);
        return res;
    }

}
