// Stand-in for the app's ad-request helper, which ships with the ad library and is not available
// here. A plain stand-in written for this app: requestAd() sends no request and loads no ad.
package ads;

public class AdManager {

    private AdManager() {
    }

    /**
     * Does nothing; there is no ad network here.
     */
    public static void requestAd() {
    }
}
