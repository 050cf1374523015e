// Stand-in for the AdMob SDK's AdRequest (an ad service, not in this build): a blank request.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
