/*
 * Declares a Dagger AndroidInjector subcomponent for UploadFirmwareFragment and an abstract
 * builder that takes all of its building methods from AndroidInjector.Builder and adds none.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.main;

import dagger.android.AndroidInjector;

import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.UploadFirmwareFragment;

/**
 * Groups the subcomponent and builder types that inject UploadFirmwareFragment.
 */
public abstract class FragmentHolder {
    public interface UploadFirmwareFragmentSubcomponent extends AndroidInjector<UploadFirmwareFragment> {
        abstract class Builder extends AndroidInjector.Builder<UploadFirmwareFragment>
        { }
    }
}
