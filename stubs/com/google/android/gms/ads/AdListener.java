// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK), which is not available
// here. A plain stand-in written for this app: the callbacks do nothing unless overridden, and the
// other stand-ins never call them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
