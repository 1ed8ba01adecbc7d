/*
 * Declares an AndroidInjector type for UsbSettingFragment together with its builder; it holds no
 * logic itself.
 */
package unnamed;

import dagger.android.AndroidInjector;

public abstract class FragmentBinding
{
    public interface UsbSettingFragmentComponent extends AndroidInjector<UsbSettingFragment>
    {
        public abstract class Builder extends AndroidInjector.Builder<UsbSettingFragment>
        {

        }
    }
}
