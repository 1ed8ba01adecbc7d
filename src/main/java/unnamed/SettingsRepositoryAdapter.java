/*
 * Presents a SettingsRepository as SettingsRepositoryContract, forwarding observe to getSettings
 * and save to saveSettings unchanged.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.Single;

public class SettingsRepositoryAdapter implements SettingsRepositoryContract
{
    private final SettingsRepository repository;

    public SettingsRepositoryAdapter(SettingsRepository repository)
    {
        this.repository = repository;
    }

    @Override
    public Single<SerialConfig> observe()
    {
        // A Single yields one value per subscription, not a stream of later changes.
        return repository.getSettings();
    }

    @Override
    public Completable save(SerialConfig config)
    {
        return repository.saveSettings(config);
    }
    
}
