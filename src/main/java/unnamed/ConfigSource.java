package unnamed;

import io.reactivex.Single;

/**
 * Loads the saved serial config from the settings repository.
 */
public class ConfigSource
{
    private final SettingsRepositoryContract repository;

    public ConfigSource(SettingsRepositoryContract repository)
    {
        this.repository = repository;
    }

    public Single<SerialConfig> load()
    {
        return repository.observe();
    }
}
