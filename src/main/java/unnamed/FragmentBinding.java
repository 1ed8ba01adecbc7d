package unnamed;

/**
 * Groups the component and builder types that inject UsbSettingFragment.
 */
public abstract class FragmentBinding
{
    public interface UsbSettingFragmentComponent extends ViewModelComponent<UsbSettingFragment>
    {
        public abstract class SettingFragmentComponent extends ViewModelComponent.Builder<UsbSettingFragment>
        {

        }
    }
}
