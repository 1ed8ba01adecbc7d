// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK), which is not available
// here. A plain stand-in written for this app: it initializes nothing and makes no network call.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    /**
     * Does nothing; the real SDK starts its ad services here.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
