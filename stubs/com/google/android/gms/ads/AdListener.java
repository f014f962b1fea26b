// Stand-in for Google Mobile Ads' AdListener: the callbacks of an AdView's ad request.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
