// Stand-in for Facebook Audience Network's NativeAd: its request always answers, through
// onError, that no ad was loaded, so it never has content.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    /** The service's "no fill" error: no ad to show. */
    private static final int NO_FILL_ERROR_CODE = 1001;

    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // The listener is called synchronously inside loadAd. Audience Network reports the
            // result later, asynchronously.
            listener.onError(this, new AdError(NO_FILL_ERROR_CODE, "No fill"));
        }
    }

    /** Releases the ad: its listener hears nothing more. */
    public void destroy() {
        listener = null;
    }

    public boolean isAdInvalidated() {
        return true;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView,
            List<View> clickableViews) {
    }
}
