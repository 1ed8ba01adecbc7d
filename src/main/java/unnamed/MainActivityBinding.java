package unnamed;

import dagger.android.AndroidInjector;

import xyz.gardator.embedded.arduinohexupload.ui.activities.main.MainActivity;

/**
 * Groups the component and builder types that inject MainActivity.
 */
public abstract class MainActivityBinding
{
    public interface Factory extends AndroidInjector<MainActivity>
    {
        public abstract class Builder extends AndroidInjector.Builder<MainActivity>
        {

        }
    }
}
