/*
 * Stores serial settings as five int keys in SharedPreferences. Saving converts the config to
 * SerialSettings with the mapper and commits; reading builds SerialSettings from the keys, with
 * defaults for absent ones, and maps it back to SerialConfig. Both public streams defer their work
 * to subscription and redo it on every subscribe.
 */
package unnamed;

import android.content.SharedPreferences;

import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;

public class SharedPrefsRepository implements SettingsRepository
{
    private SharedPreferences prefs;
    private final SettingsMapper mapper;

    public SharedPrefsRepository(SharedPreferences prefs, SettingsMapper mapper)
    {
        this.prefs = prefs;
        this.mapper = mapper;
    }

    @Override
    public Completable saveSettings(final SerialConfig config)
    {
        // The write happens inside the callable passed here; a failed commit fails the Completable.
        return Completable.fromCallable(
        new Callable<Boolean>()
        {
            @Override
            public Boolean call() throws Exception
            {
                if (!writeSettings(config))
                    throw new IOException("Settings not saved");
                return true;
            }
        }
        );
    }
    
    public boolean writeSettings(SerialConfig config)
    {
        // The config passes through the mapper first, so the mapper decides which numbers reach
        // the stored keys.
        SerialSettings settings = mapper.toModel(config);
        //save to sharedpreferences
        SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("serial_baude", settings.getBaude());
		editor.putInt("serial_data_size", settings.getDataSize());
		editor.putInt("serial_stop_bit", settings.getStopBit());
		editor.putInt("serial_parity", settings.getParity());
		editor.putInt("serial_handshake", settings.getHandshake());
        // commit writes synchronously on the calling thread and returns false if the write fails.
        return editor.commit();
    }


    @Override
    public Single<SerialConfig> getSettings()
    {
        // fromCallable runs readSettings on each subscription, so every subscriber sees the values
        // stored at that moment.
        return Single.fromCallable(
        new Callable<SerialConfig>()
        {
            @Override
            public SerialConfig call() throws Exception
            {
                SerialSettings settings = readSettings();
                return mapper.toConfig(settings);
            }
        }
        );
    }
    
    public SerialSettings readSettings()
    {
        // Defaults 4, 3, 0, 0, 0 apply per absent key; read as positions into
        // SerialSettings.Options they pick 9600 baud, 8 bits, 1 stop bit, no parity and handshake
        // off.
        int baude = prefs.getInt("serial_baude", 4);
        int dataSize = prefs.getInt("serial_data_size", 3);
        int stopBit = prefs.getInt("serial_stop_bit", 0);
        int parity = prefs.getInt("serial_parity", 0);
        int handshake = prefs.getInt("serial_handshake", 0);
        return new SerialSettings(baude, dataSize, stopBit, parity, handshake);
    }
}
