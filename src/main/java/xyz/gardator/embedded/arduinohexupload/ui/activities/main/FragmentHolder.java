package xyz.gardator.embedded.arduinohexupload.ui.activities.main;

import dagger.android.AndroidInjector;

import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.UploadFirmwareFragment;

/**
 * Nests callback and base types typed to UploadFirmwareFragment; holds no state or methods.
 */
public abstract class FragmentHolder {
    public interface FragmentCallback extends AndroidInjector<UploadFirmwareFragment> {
        abstract class FragmentBase extends AndroidInjector.Builder<UploadFirmwareFragment>
        { }
    }
}
