// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK), which is not available
// here. A plain stand-in written for this app: an empty View that the layouts inflate; it loads and
// shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing; the real SDK fetches and shows an ad for the request here.
     */
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
