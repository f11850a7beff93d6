// Plain stand-in for the ads SDK's AdListener: callbacks for an ad that loaded or failed to load.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
