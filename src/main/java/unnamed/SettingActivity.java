/*
 * Hosts the serial settings screen: sets up the toolbar, follows the view model's fragment choice
 * by swapping the matching fragment into the container, and prepares the interstitial ad and
 * banner view. Fragment choices arrive through getFragmentLiveData and reach showFragmentFor; on a
 * first start onCreate asks the view model for the USB fragment.
 */
package unnamed;

import ads.AdManager;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import xyz.gardator.embedded.arduinohexupload.BaseActivity;
import xyz.gardator.embedded.arduinohexupload.R;
import xyz.gardator.embedded.arduinohexupload.ui.activities.setting.viewmodel.SettingNavigation;
import xyz.gardator.embedded.arduinohexupload.ui.activities.setting.viewmodel.SettingViewModel;

public class SettingActivity extends BaseActivity<SettingViewModel>
{
    private InterstitialAd interstitialAd;
    private AdView adView;
    private static String LOG_TAG = "abe";
    
    @Override
    public Class<SettingViewModel> getViewModelClass()
    {
        return SettingViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Everything after this uses viewModel and the content layout, so both must be ready once
        // the base onCreate returns.
        super.onCreate(savedInstanceState);
        setSupportActionBar(findViewById(R.id.toolbar));
        android.arch.lifecycle.Observer<SettingNavigation.SettingFragment> fragmentNotifier = new android.arch.lifecycle.Observer<SettingNavigation.SettingFragment>()
        {
            @Override
            public void onChanged(SettingNavigation.SettingFragment settingFragment)
            {
                 showFragmentFor(settingFragment);   
            }
        };
        // With the activity as lifecycle owner, changes are delivered only while it is started and
        // the observer is dropped on destroy.
        viewModel.getFragmentLiveData().observe(SettingActivity.this, fragmentNotifier);
        
        //Init Admob Sdk;
        MobileAds.initialize(this, "jRqjupf");
        // interstitialAd holds the latest ad object; reloadInterstitialAd overwrites it after each
        // close.
        interstitialAd = createInterstitialAd();
        loadInterstitialAd();
        
        // findViewById returns null if activity_setting has no view with this id.
        adView = findViewById(R.id.adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
        .setRequestAgent("android_studio:ad_template")
        .build();
        AdManager.requestAd();
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // already in the container, and asking again would replace it with a new one.
        if (savedInstanceState == null)
        {
            viewModel.showUsbFragment();
        }

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_setting;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        // Returning true is what makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            // This item only logs and consumes the click.
            case R.id.action_usb_setting:
                Log.d(LOG_TAG, "action_usb_setting");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    
    // Creates an interstitial ad that is recreated once it has been closed.
    private InterstitialAd createInterstitialAd()
    {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // Load success and failure are ignored; only closing the ad triggers a new object and a
        // new load.
        interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() { }
                @Override
                public void onAdFailedToLoad(int errorCode) { }
                @Override
                public void onAdClosed() { reloadInterstitialAd(); }
        });
        return interstitialAd;
    }
    
    private void loadInterstitialAd()
    {
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder()
            .setRequestAgent("android_studio:ad_template")
            .build();
        AdManager.requestAd();
    }

    private void reloadInterstitialAd()
    {
        // A new ad object is built rather than reusing the closed one.
        interstitialAd = createInterstitialAd();
        loadInterstitialAd();
    }
    
    public void showFragmentFor(SettingNavigation.SettingFragment fragment)
    {
        // Only USB_FRAGMENT is handled; any other value leaves the container unchanged. The
        // replace is not added to the back stack.
        if (fragment == SettingNavigation.SettingFragment.USB_FRAGMENT)
        {
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, UsbSettingFragment.newInstance())
                .commit();
        }
    }

}
