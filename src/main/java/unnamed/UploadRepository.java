package unnamed;

import io.reactivex.Flowable;

/**
 * Runs an upload through the uploader and passes on its progress.
 */
public class UploadRepository
{
    private final SerialPortUploaderContract uploader;

    public UploadRepository(SerialPortUploaderContract uploader)
    {
        this.uploader = uploader;
    }

    /**
     * The uploader takes the protocol before the mcu, the other way round from UploadRequest.
     */
    public Flowable<UploadProgress> upload(UploadRequest request)
    {
        return uploader.upload(request.filePath, request.deviceKey, request.baudRate, request.protocol,
            request.mcu, request.preOpen, request.postOpen, request.close);
    }

    /**
     * Everything one upload needs: the file, the device and the board settings.
     */
    public static final class UploadRequest
    {
        private final String filePath;
        private final String deviceKey;
        private final int baudRate;
        private final String mcu;
        private final String protocol;
        private final String preOpen;
        private final String postOpen;
        private final String close;

        private UploadRequest(String filePath, String deviceKey, int baudRate, String mcu, String protocol,
            String preOpen, String postOpen, String close)
        {
            this.filePath = filePath;
            this.deviceKey = deviceKey;
            this.baudRate = baudRate;
            this.mcu = mcu;
            this.protocol = protocol;
            this.preOpen = preOpen;
            this.postOpen = postOpen;
            this.close = close;
        }

        public static UploadRequest create(String filePath, String deviceKey, int baudRate, String mcu,
            String protocol, String preOpen, String postOpen, String close)
        {
            return new UploadRequest(filePath, deviceKey, baudRate, mcu, protocol, preOpen, postOpen, close);
        }
    }
}
