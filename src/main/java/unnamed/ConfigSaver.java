/*
 * Packs five spinner positions into a SerialConfig through SaveRequest.create and hands that
 * config to the repository's save. The repository's Completable is passed back unchanged.
 */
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
        return repository.save(request.config);
    }

    /**
     * The five spinner positions to save.
     */
    public static final class SaveRequest
    {
        private final SerialConfig config;

        /**
         * Private, so a request can only come from create, which passes its five arguments to
         * SerialConfig in the same order.
         */
        private SaveRequest(SerialConfig config)
        {
            this.config = config;
        }

        public static SaveRequest create(int baude, int dataSize, int stopBit, int parity, int handshake)
        {
            return new SaveRequest(new SerialConfig(baude, dataSize, stopBit, parity, handshake));
        }
    }
}
