package unnamed;

/**
 * Reads and writes the serial config through Completable and Single.
 */
public interface SettingsRepository
{
    Completable saveSettings(SerialConfig config);
    Single<SerialConfig> getSettings();
}
