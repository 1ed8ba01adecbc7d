/*
 * Shows the devices MainViewModel reports and lets the user pick one for the upload screen.
 * setupViews wires a RecyclerView to an ItemList and adapter that persist across view rebuilds,
 * then asks the view model for devices, deferring the call through postPending while the fragment
 * is not resumed; onResume drains that queue. Observers on the device list and the USB port state
 * refill the list, or reload or reset it, and a click either hands the device key on or asks
 * MainActivity for permission first.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.devicelist;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.List;

import unnamed.Event;
import unnamed.Item;
import unnamed.ItemAdapter;
import unnamed.ItemList;
import unnamed.NavAction;

import xyz.gardator.embedded.arduinohexupload.AndroidApplication;
import xyz.gardator.embedded.arduinohexupload.InjectableFragment;
import xyz.gardator.embedded.arduinohexupload.R;
import xyz.gardator.embedded.arduinohexupload.UsbUploadActivity;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.MainActivity;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.viewmodel.MainViewModel;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.viewmodel.ShowDeviceListFragmentViewModel;

public class ShowDeviceListFragment extends InjectableFragment<MainViewModel>
        implements ItemAdapter.OnItemClickListener {

    private static String TAG = ShowDeviceListFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    private ItemAdapter adapter;
    private ItemList deviceItems;
    private ShowDeviceListFragmentViewModel deviceListViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment rather than to the activity, so it survives view rebuilds but
        // not the fragment's final destruction.
        deviceListViewModel = ViewModelProviders.of(this).get(ShowDeviceListFragmentViewModel.class);

        // Needed for onCreateOptionsMenu to be called, which puts the refresh action from
        // menu_list_device in the menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // List and adapter outlive the view: on a rebuild the new RecyclerView gets the same
        // adapter and the items already loaded.
        if (deviceItems == null) {
            deviceItems = new ItemList();
        }
        if (adapter == null) {
            adapter = new ItemAdapter(getContext(), deviceItems);
            adapter.setOnItemClickListener(this);
        }
        recyclerView.setAdapter(adapter);

        // Loads at once only when resumed; otherwise the request waits in the pending queue until
        // onResume runs it.
        if (isResumedState()) {
            viewModel.loadDevices();
        } else {
            postPending(new Runnable() {
                @Override
                public void run() {
                    viewModel.loadDevices();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Update list device
        viewModel.getDevices().observe(this, list ->
                onDeviceListChanged(list)
        );

        // Update USB state
        viewModel.getPortState().observe(this, event ->
                onUsbEventChanged(event)
        );
    }

    private void onDeviceListChanged(List<Item> devices) {
        updateDeviceList(devices);
    }

    private void onUsbEventChanged(UsbUploadActivity.ConnectionState state) {
        handleUsbEvent(state);
    }

    private void updateDeviceList(List<Item> list) {
        // Updates are skipped below STARTED. The same ItemList the adapter was built with is
        // refilled entry by entry and then redrawn with one full refresh.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            deviceItems.clear();

            for (Item usbDevice : list) {
                deviceItems.add(usbDevice);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void handleUsbEvent(UsbUploadActivity.ConnectionState state) {
        // Only CONNECT reloads, either immediately or on the next resume; every other
        // ConnectionState value resets the view model's devices.
        if (state == UsbUploadActivity.ConnectionState.CONNECT) {
            if (isResumedState()) {
                viewModel.loadDevices();
            } else {
                postPending(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.loadDevices();
                    }
                });
            }
        } else { //Disconnect
            viewModel.resetDevices();
        }
    }

    @Override
    public Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_list_device, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_get_list) {
            viewModel.loadDevices();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (deviceItems.getSize() > 0) {
            // The item's description serves as the USB device key passed to the next screen and to
            // the permission checks.
            String keySelect = deviceItems.getItem(position).getDescription();

            System.out.println("MainActivity:keySelect:" + keySelect);
            // getActivity() must be a MainActivity. Without permission for the key, this click
            // only requests it and does not navigate.
            if (((MainActivity) getActivity()).hasPermission(keySelect)) {
                ShowDeviceListFragmentDirections.
                        ActionShowDeviceListFragmentToUploadFirmwareFragment actions =
                        ShowDeviceListFragmentDirections.toUploadFirmwareFragment();
                actions.setUsbDeviceKey(keySelect);

                // Navigation is not performed here: the directions carrying the key go to the view
                // model wrapped in a NavAction and an Event.
                NavAction event = new NavAction(actions, null);

                viewModel.
                        setUploadResult(new Event<>(event));
            } else {
                ((MainActivity) getActivity()).requestPermission(keySelect);
            }
        } else {
            // An empty list answers any click with a short toast.
            Toast.makeText(getActivity(), "No usb device!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // LeakCanary watches the destroyed fragment and reports it if it stays reachable.
        RefWatcher refWatcher = AndroidApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    @Override
    public void onDestroyView() {
        // Queued loads are dropped with the view, since the next setupViews requests a load
        // itself; detaching the adapter stops the surviving adapter from keeping the old
        // RecyclerView registered.
        pendingActions.clear();
        recyclerView.setAdapter(null);
        recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public boolean needsInjection() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Run the actions that were queued while the fragment was not resumed
        ArrayList<Runnable> cached = new ArrayList<>(pendingActions);
        // Copying and clearing before the loop means anything added to pendingActions while these
        // run waits for the next resume instead of disturbing this iteration.
        pendingActions.clear();

        for (Runnable pendingAction : cached) {
            pendingAction.run();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_device_list;
    }
}
