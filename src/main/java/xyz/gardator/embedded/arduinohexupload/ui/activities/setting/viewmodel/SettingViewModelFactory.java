package xyz.gardator.embedded.arduinohexupload.ui.activities.setting.viewmodel;

import unnamed.Factory;

/**
 * Holds one shared factory, but every b() call builds a new SettingViewModel.
 */
public final class SettingViewModelFactory implements Factory {

    private static final SettingViewModelFactory INSTANCE = new SettingViewModelFactory();

    @Override
    public Object b() {
        return createViewModel();
    }

    public SettingViewModel createViewModel() {
        return new SettingViewModel();
    }

    public static Factory<SettingViewModel> getInstance() {
        return INSTANCE;
    }

}
