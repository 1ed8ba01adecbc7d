// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK), which is not available
// here. A plain stand-in written for this app: it only carries the request agent it was built with.
package com.google.android.gms.ads;

public class AdRequest {

    private final String requestAgent;

    private AdRequest(Builder builder) {
        this.requestAgent = builder.requestAgent;
    }

    public static class Builder {

        private String requestAgent;

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
