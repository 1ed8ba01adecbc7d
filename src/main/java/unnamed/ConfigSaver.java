package unnamed;

import io.reactivex.Completable;

/**
 * Saves a serial config to the settings repository.
 */
public class ConfigSaver
{
    private final SettingsRepositoryContract repository;

    public ConfigSaver(SettingsRepositoryContract repository)
    {
        this.repository = repository;
    }

    public Completable save(SaveRequest request)
    {
        return repository.save(new SerialConfig(request.baude, request.dataSize, request.stopBit,
            request.parity, request.handshake));
    }

    /**
     * The five spinner positions to save.
     */
    public static final class SaveRequest
    {
        private final int baude;
        private final int dataSize;
        private final int stopBit;
        private final int parity;
        private final int handshake;

        private SaveRequest(int baude, int dataSize, int stopBit, int parity, int handshake)
        {
            this.baude = baude;
            this.dataSize = dataSize;
            this.stopBit = stopBit;
            this.parity = parity;
            this.handshake = handshake;
        }

        public static SaveRequest create(int baude, int dataSize, int stopBit, int parity, int handshake)
        {
            return new SaveRequest(baude, dataSize, stopBit, parity, handshake);
        }
    }
}
