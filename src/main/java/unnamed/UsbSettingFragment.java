/*
 * Shows five spinners for the serial port settings and moves their positions between the screen
 * and the view model. AdapterInjector must set the adapter fields before setupViews binds them to
 * the spinners. Stored config arrives through getConfigLiveData and is applied by applyConfig; the
 * save menu item reads each spinner's selected position and hands all five to saveUsbConfig.
 * onResume asks the view model to reload each time the fragment is shown.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import xyz.gardator.embedded.arduinohexupload.BaseFragment;
import xyz.gardator.embedded.arduinohexupload.R;
import xyz.gardator.embedded.arduinohexupload.ui.activities.setting.viewmodel.UsbSettingViewModel;

public class UsbSettingFragment extends BaseFragment<UsbSettingViewModel>
{
    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_edit_serial_port;
    }

    private Spinner baudeSpinner;

    private Spinner dataSizeSpinner;

    private Spinner stopBitSpinner;

    private Spinner paritySpinner;

    private Spinner handshakeSpinner;

    /**
     * Package-private so AdapterInjector can assign it; null here makes setupViews throw.
     */
    ArrayAdapter baudeAdapter;

    ArrayAdapter dataSizeAdapter;

    ArrayAdapter stopBitAdapter;

    ArrayAdapter parityAdapter;

    ArrayAdapter handshakeAdapter;

    private static String LOG_TAG = "abg";

    public static UsbSettingFragment newInstance()
    {
        // Carries no arguments; the empty Bundle only gives the fragment a non-null arguments
        // object.
        Bundle args = new Bundle();

        UsbSettingFragment fragment = new UsbSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public UsbSettingFragment()
    {
        // Required empty public constructor
    }
    
    public void applyConfig(SerialConfig config)
    {
        // Config values are used directly as spinner positions, e.g. baud 4 selects "9600"; false
        // skips the selection animation. The spinners must already exist, so this needs setupViews
        // to have run.
        baudeSpinner.setSelection(config.getBaude(), false);
        dataSizeSpinner.setSelection(config.getDataSize(), false);
        stopBitSpinner.setSelection(config.getStopBit(), false);
        paritySpinner.setSelection(config.getParity(), false);
        handshakeSpinner.setSelection(config.getHandshake(), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void setupViews(View view)
    {
        baudeSpinner = view.findViewById(R.id.baude_spinner);
        dataSizeSpinner = view.findViewById(R.id.data_size_spinner);
        stopBitSpinner = view.findViewById(R.id.stop_bit_spinner);
        paritySpinner = view.findViewById(R.id.parity_spinner);
        handshakeSpinner = view.findViewById(R.id.handshake_spinner);
        
        // Closed spinners use the adapter's row layout; this sets the layout for the open dropdown
        // list.
        baudeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        baudeSpinner.setAdapter(baudeAdapter);
        dataSizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataSizeSpinner.setAdapter(dataSizeAdapter);
        stopBitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stopBitSpinner.setAdapter(stopBitAdapter);
        parityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paritySpinner.setAdapter(parityAdapter);
        handshakeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        handshakeSpinner.setAdapter(handshakeAdapter);
    }

    @Override
    public Class getViewModelClass()
    {
        return UsbSettingViewModel.class;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        
        android.arch.lifecycle.Observer<SerialConfig> configNotifier = new android.arch.lifecycle.Observer<SerialConfig>()
        {
            @Override
            public void onChanged(SerialConfig config)
            {
                applyConfig(config);
            }
        };
        
        // The fragment itself is the lifecycle owner, so updates stop when it stops and the
        // observer is removed when it is destroyed.
        viewModel.getConfigLiveData().observe(UsbSettingFragment.this, configNotifier);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume; any config the view model then posts overwrites the current
        // spinner choices through applyConfig.
        viewModel.reloadUsbConfig();
    }
    
    private void saveConfig()
    {
        Log.d(LOG_TAG, "saveConfig");
        // Positions, not values, are passed: with "9600" chosen the baud argument is 4. Order is
        // baud, data size, stop bit, parity, handshake.
        viewModel.saveUsbConfig(
            baudeSpinner.getSelectedItemPosition(),
            dataSizeSpinner.getSelectedItemPosition(),
            stopBitSpinner.getSelectedItemPosition(),
            paritySpinner.getSelectedItemPosition(),
            handshakeSpinner.getSelectedItemPosition()
       );
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Adds the save action to the host's menu items; super is called afterwards.
        inflater.inflate(R.menu.menu_setting_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            case R.id.action_save_setting:
                Log.d(LOG_TAG, "Fragment action_save_setting");
                saveConfig();
                return true;
            // The home button is consumed here without doing anything.
            case android.R.id.home:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
