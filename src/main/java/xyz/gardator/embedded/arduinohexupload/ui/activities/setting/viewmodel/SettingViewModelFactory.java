package xyz.gardator.embedded.arduinohexupload.ui.activities.setting.viewmodel;

import dagger.internal.Factory;

/**
 * Holds one shared factory, but every get() call builds a new SettingViewModel.
 */
public final class SettingViewModelFactory implements Factory {

    private static final SettingViewModelFactory INSTANCE = new SettingViewModelFactory();

    @Override
    public Object get() {
        return createViewModel();
    }

    public SettingViewModel createViewModel() {
        return new SettingViewModel();
    }

    public static Factory<SettingViewModel> getInstance() {
        return INSTANCE;
    }

}
