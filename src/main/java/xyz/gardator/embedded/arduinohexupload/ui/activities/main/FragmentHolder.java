package xyz.gardator.embedded.arduinohexupload.ui.activities.main;

import unnamed.vi;

import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.UploadFirmwareFragment;

/**
 * Nests callback and base types typed to UploadFirmwareFragment; holds no state or methods.
 */
public abstract class FragmentHolder {
    public interface FragmentCallback extends vi<UploadFirmwareFragment> {
        abstract class FragmentBase extends vi.a<UploadFirmwareFragment>
        { }
    }
}
