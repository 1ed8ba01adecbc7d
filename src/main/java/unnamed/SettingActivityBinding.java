package unnamed;

import dagger.android.AndroidInjector;

/**
 * Groups the component and builder types that inject SettingActivity.
 */
public abstract class SettingActivityBinding
{
    public interface Factory extends AndroidInjector<SettingActivity>
    {
        public abstract class Builder extends AndroidInjector.Builder<SettingActivity>
        {

        }
    }
}
