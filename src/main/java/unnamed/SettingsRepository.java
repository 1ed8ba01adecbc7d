/*
 * Saves serial settings as a Completable and reads them as a Single.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface SettingsRepository
{
    Completable saveSettings(SerialConfig config);
    Single<SerialConfig> getSettings();
}
