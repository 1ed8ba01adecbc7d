/*
 * Holds the currently selected setting fragment in a lazily created LiveData, and showUsbFragment
 * sets the USB choice on it.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.setting.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;

public class SettingViewModel extends ViewModel implements SettingNavigation {

    private static final String TAG = SettingViewModel.class.getSimpleName();
    private MutableLiveData<SettingFragment> fragmentLiveData;

    public MutableLiveData<SettingFragment> getFragmentLiveData() {
        if (fragmentLiveData == null) {
            fragmentLiveData = new MutableLiveData<>();
        }
        return fragmentLiveData;
    }

    public void showUsbFragment() {
        // getFragmentLiveData must be called first, because only that method creates the LiveData
        // written here.
        fragmentLiveData.setValue(SettingFragment.USB_FRAGMENT);
    }
}
