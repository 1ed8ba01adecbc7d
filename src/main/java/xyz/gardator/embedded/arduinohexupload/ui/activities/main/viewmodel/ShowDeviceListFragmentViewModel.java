/*
 * Empty ViewModel that adds no state or behaviour to the lifecycle base class.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.main.viewmodel;

import android.arch.lifecycle.ViewModel;

public class ShowDeviceListFragmentViewModel extends ViewModel {
}
