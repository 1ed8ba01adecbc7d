/*
 * Hosts the navigation graph that moves from a USB device list to a firmware upload screen, and
 * passes activity events into MainViewModel. USB callbacks from the base activity are wrapped as
 * NavAction events and posted to the view model's upload result, which navigateFromEvent observes
 * and turns into NavController navigation. The firmware file comes from either a library file
 * picker rooted at external storage or the system document picker, chosen by API level, and its
 * path always ends up in viewModel.setFilePath. The floating button, shown on the upload screen
 * and hidden on the device list, copies the visible fragment's board config into the view model
 * and then starts the upload. The ad banner is paused, resumed and destroyed along with the
 * activity.
 */
package xyz.gardator.embedded.arduinohexupload.ui.activities.main;

import ads.AdManager;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import unnamed.Event;
import unnamed.FileUtils;
import unnamed.NavAction;
import unnamed.UploadOptions;
import unnamed.UploadState;

import xyz.gardator.embedded.arduinohexupload.R;
import xyz.gardator.embedded.arduinohexupload.UsbUploadActivity;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.devicelist.ShowDeviceListFragmentDirections;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.fragment.upload.UploadFirmwareFragment;
import xyz.gardator.embedded.arduinohexupload.ui.activities.main.viewmodel.MainViewModel;

public class MainActivity extends UsbUploadActivity<MainViewModel> {

    /**
     * Checked as a group by hasAllPermissions in pickFile, and requested under request code 101
     * when any of them is missing.
     */
    private static final String[] storagePermissions = { Manifest.permission.READ_EXTERNAL_STORAGE, };
    NavController navController;
    FloatingActionButton fab;
    CoordinatorLayout rootLayout;
    NavHostFragment navHostFragment;
    /**
     * Built in onCreate and used below Android Q; callers check it for null and fall back to the
     * document picker.
     */
    FilePickerDialog firmwareFileDialog;
    private FirebaseAnalytics analytics;
    /**
     * Filled in onCreate only when getFirmwareDirectory returns a directory; otherwise it keeps
     * its default value when handed to the dialog.
     */
    private DialogProperties chooserConfig;

    // AdMob
    AdView adView;

    @Override
    public Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 112, a grant shows the library picker and a denial shows a short toast; a
        // denial then also hits the loop below, which finishes the activity.
        if (requestCode == 112) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (firmwareFileDialog != null)
                    firmwareFileDialog.show();
            } else {
                Toast.makeText(this, "Permission is Required for getting firmware file", Toast.LENGTH_SHORT).show();
            }
        }
        // Request code 101 comes from pickFile and repeats its granted branch,
        // only when the permission was granted; a denial is left to the check below.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // From Android Q on, the document picker is used even when the library dialog exists,
            // matching pickFile.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                openDocumentPicker();
            } else {
                if (firmwareFileDialog != null)
                    firmwareFileDialog.show();
                else
                    openDocumentPicker();
            }
        }
        // Any single denied entry closes the activity after a long toast, whatever the request
        // code; an empty grantResults array passes through without finishing.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, R.string.error_missing_permissions, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }
    }

    @Override
    public void onConnectionStateChanged(ConnectionState event) {
        // The view model always records the new state; only a disconnect also triggers navigation.
        viewModel.setPortState(event);
        if (event == ConnectionState.DISCONNECTED) {
            Bundle arguments = new Bundle();
            // The ConnectionState enum itself is stored as the Serializable argument under this
            // key.
            arguments.putSerializable("USB_DEVICE_KEY_EXTRA", event);
            // Popping up to and including the device list, with single-top launch, leaves one
            // fresh device-list entry instead of stacking a new one above the upload screen.
            NavOptions options = new NavOptions.Builder().setLaunchSingleTop(true)
                    .setPopUpTo(R.id.showDeviceListFragment, true).build();
            NavAction navAction = new NavAction(R.id.showDeviceListFragment, arguments, options);
            viewModel.setUploadResult(new Event<>(navAction));
        }
    }

    @Override
    public void onDeviceNameReceived(String deviceName) {
        // The received device name becomes the USB device key argument of the
        // device-list-to-upload action.
        ShowDeviceListFragmentDirections.ActionShowDeviceListFragmentToUploadFirmwareFragment action =
                ShowDeviceListFragmentDirections.toUploadFirmwareFragment();
        action.setUsbDeviceKey(deviceName);
        // No NavOptions are passed, so this navigation uses the action's own settings.
        NavAction navAction = new NavAction(action, null);
        viewModel.setUploadResult(new Event<>(navAction));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootLayout = (CoordinatorLayout) findViewById(R.id.root);
        analytics = FirebaseAnalytics.getInstance(this);
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, getString(R.string.banner_ad_unit_id));

        adView = (AdView) findViewById(R.id.adView);

        // The banner is loaded right away in onCreate; onPause, onResume and onDestroy manage it
        // afterward.
        adView.loadAd(new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build());
        AdManager.requestAd();

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(view -> MainActivity.this.onUploadClicked(view));
        // Kept as a field because uploadFirmware searches its child fragments for the visible
        // upload screen.
        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_nav_host);
        navController = navHostFragment.getNavController();
        // Each destination change toggles the floating button through onDestinationChanged.
        navController.addOnDestinationChangedListener(
                (navController, destination, arguments) -> onDestinationChanged(navController, destination, arguments));
        NavigationUI.setupWithNavController(toolbar, navController);

        // Both observers are bound to this activity's lifecycle, so they receive updates only
        // while it is active.
        viewModel.getUiState().observe(this, event -> onUiEventChanged(event));

        viewModel.getUploadResult().observe(this, event -> navigateFromEvent(event));
        // If external storage is not mounted, the exception is only printed and onCreate goes on
        // without a picker configuration.
        try {
            File path = getFirmwareDirectory();
            chooserConfig = new DialogProperties();
            chooserConfig.selection_mode = 0;
            chooserConfig.selection_type = 0;
            Log.i("TAG", path.getAbsolutePath());
            // Root, error directory and starting offset all point at the same folder, so browsing
            // starts there and falls back there.
            chooserConfig.root = path;
            chooserConfig.error_dir = path;
            chooserConfig.offset = path;
            // Both letter cases are listed because the picker filters by these extension strings.
            chooserConfig.extensions = new String[] { "hex", "HEX" };
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        firmwareFileDialog = new FilePickerDialog(this, chooserConfig);
        firmwareFileDialog.setTitle("Select Firmware File");
        firmwareFileDialog.setDialogSelectionListener(new DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(String[] files) {

                // Only the first selected path is used; a non-hex extension only triggers a
                // warning, and the file is still accepted.
                if (files.length > 0) {
                    // verify extension
                    if (!files[0].endsWith(".hex") && !files[0].endsWith(".HEX")) {
                        Toast.makeText(getApplicationContext(), "Maybe invalid file type", Toast.LENGTH_SHORT).show();
                    }
                    viewModel.setFilePath(files[0]);
                    Toast.makeText(getApplicationContext(), files[0], Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "No file select", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void onUploadClicked(View view) {
        // An empty or null path stops the upload before the view model is touched.
        if (TextUtils.isEmpty(viewModel.getFilePath().getValue())) {
            Toast.makeText(MainActivity.this, "Select one file to upload", Toast.LENGTH_SHORT).show();
            return;
        }
        // uploadFirmware must run first so the view model holds the selected board config before
        // startUpload.
        uploadFirmware();
        viewModel.startUpload();
    }

    /**
     * Destinations other than these two leave the button in its current state.
     */
    private void onDestinationChanged(NavController navController, NavDestination destination, Bundle arguments) {
        if (destination.getId() == R.id.showDeviceListFragment) {
            fab.hide();
        } else if (destination.getId() == R.id.uploadFirmwareFragment) {
            fab.show();
        }
    }

    private void onUiEventChanged(UploadState event) {
        handleState(event);
    }

    private void navigateFromEvent(Event<NavAction> event) {
        // Navigation happens only when getContentIfNotHandled returns an action; a null result
        // leaves the current destination unchanged.
        NavAction navAction = event.getContentIfNotHandled();
        if (navAction != null) {
            navController.navigate(navAction.getActionId(), navAction.getArguments(), navAction.getNavOptions());
        }
    }

    /**
     * Picks the folder the library picker starts in. From Android Q on it walks up from the app's
     * external files directory to the volume root; on older versions it returns the external
     * storage directory directly.
     */
    private File getFirmwareDirectory() throws FileNotFoundException {
        if (!isExternalStorageAvailable()) {
            throw new FileNotFoundException("External Storage NOT Available");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File[] appDataVolumes = ContextCompat.getExternalFilesDirs(getApplicationContext(), null);
            // The first entry from getExternalFilesDirs is the primary shared-storage volume.
            File parent = appDataVolumes[0];
            File child = parent;
            // Walk up from the app's files dir to the "Android" folder holding "data"
            // and return the storage volume root above it.
            while (parent.getParentFile() != null) {
                if (parent.getPath().endsWith("Android")) {
                    if (child.getPath().endsWith("data")) {
                        return parent.getParentFile();
                    }
                }
                child = parent;
                parent = parent.getParentFile();
            }
            // Reached when the walk hits the filesystem root without finding an Android folder
            // above a data folder.
            return Environment.getExternalStorageDirectory();
        }
        return Environment.getExternalStorageDirectory();
    }

    private boolean isExternalStorageAvailable() {
        // Read-only mounts count as available because the pickers only read the firmware file.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ||
                Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);
    }

    /**
     * Returns true for an empty list and stops at the first permission that is not granted.
     */
    private static boolean hasAllPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void pickFile() {
        // Without permission, the request goes out under code 101 and onRequestPermissionsResult
        // resumes the same picker choice. Below Android M nothing is requested here.
        if (!hasAllPermissions(this, storagePermissions)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(storagePermissions, 101);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                openDocumentPicker();
            } else {
                if (firmwareFileDialog != null)
                    firmwareFileDialog.show();
                else
                    openDocumentPicker();
            }
        }
    }

    /**
     * The MIME type is set to any type, and EXTRA_MIME_TYPES narrows the list the picker offers.
     * The result comes back in onActivityResult under request code 1.
     */
    public void openDocumentPicker() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            String[] mimetypes = { "application/hex", "application/x-binary", "application/mac-binary",
                    "application/macbinary", "application/octet-stream", "application/x-macbinary", "text/plain",
                    "text/x-hex", };

            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);

            startActivityForResult(Intent.createChooser(intent, "Select Firmware"), 1);
        } catch (ActivityNotFoundException ex) {
            // Shown when no activity on the device can handle the open-document chooser.
            Toast.makeText(getBaseContext(), "No File (Manager / Explorer / Google Driver)" +
                    "etc Found In Your Device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scans the nav host's child fragments and, for each visible UploadFirmwareFragment, copies
     * its selected board config into the view model. If none is visible, the view model stays
     * unchanged.
     */
    protected void uploadFirmware() {
        final List<Fragment> fragments = navHostFragment.getChildFragmentManager().getFragments();

        if (fragments != null && !fragments.isEmpty()) {
            for (final Fragment fragment : fragments) {

                if (fragment.isVisible() && fragment instanceof UploadFirmwareFragment) {
                    final UploadOptions selectedBoardConfig = ((UploadFirmwareFragment) fragment)
                        .getSelectedBoardConfig();

                    Log.d("MainActivity", "Arduino:" + selectedBoardConfig.getBoardName());

                    viewModel.setUsbDevice(selectedBoardConfig);

                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_ads;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle navigation menu item selection
        if (NavigationUI.onNavDestinationSelected(item, navController)) {
            return true;
        }

        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Navigates up through the nav host's controller, so the toolbar's up arrow and the back
        // stack stay in step.
        return Navigation.findNavController(this, R.id.fragment_nav_host).navigateUp();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        switch (requestCode) {
        // Only request code 1, from openDocumentPicker, is handled. Other codes do nothing.
        case 1:
            // A result other than OK, such as a cancelled picker, only shows the "No file select!"
            // toast.
            if (resultCode == Activity.RESULT_OK) {
                // do work for particular file
                if (requestCode == 1) {
                    final Uri uri = data.getData();
                    // The extension check only warns; a file with another extension is still
                    // resolved and accepted below.
                    if (!uri.getLastPathSegment().endsWith("hex")
                            && !uri.getLastPathSegment().endsWith("HEX")) {
                        Toast.makeText(getApplicationContext(), "Maybe invalid file type", Toast.LENGTH_SHORT).show();
                    }
                    // FileUtils turns the content Uri into a filesystem path, which the view model
                    // stores as the upload source.
                    final String filePath = FileUtils.getPath(this, uri);
                    final File file = new File(filePath);
                    try {
                        // File.length returns 0 for a missing or unreadable path as well as for an
                        // empty file, so all three cases are rejected here.
                        if(file.length() > 0) {
                            viewModel.setFilePath(filePath);
                            // Example toast: a 1234-byte file shows "/sdcard/blink.hex:(1234)".
                            Toast.makeText(getApplicationContext(), filePath + ":("+file.length()+")", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Invalid file or can not get file content, please choose another path!", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "File error:"+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(this, "No file select!", Toast.LENGTH_SHORT).show();
            }
            return;
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The ad is paused before super.onPause, and in onResume it is resumed only after
        // super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // The AdView is detached from its parent layout before it is destroyed.
            if(adView.getParent() != null)
                ((ViewGroup)adView.getParent()).removeView(adView);
        }
        adView.destroy();
        adView = null;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
