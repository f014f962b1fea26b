// Stand-in for Google Mobile Ads' AdView: an empty view (usable from layouts) whose ad request
// always answers that no ad was loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** The service's "no fill" error code: no ad to show. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            // The listener is called synchronously inside loadAd. Google Mobile Ads reports the
            // failure asynchronously.
            adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }
}
