package unnamed;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * What ConfigSource and ConfigSaver need from the settings store.
 */
public interface SettingsRepositoryContract
{
    Single<SerialConfig> observe();
    Completable save(SerialConfig config);
}
