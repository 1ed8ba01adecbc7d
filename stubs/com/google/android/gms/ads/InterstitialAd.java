// Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads SDK), which is not
// available here. A plain stand-in written for this app: it holds its ad unit id and listener and
// never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
