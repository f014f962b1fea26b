package com.weltebex.debt.databinding;

/**
 * Exposes the native ad views as public fields so the caller can fill them. The binding sets no
 * values itself.
 */
public abstract class NativeAdBindingBase extends android.databinding.ViewDataBinding  {

    public final android.widget.LinearLayout adChoicesContainer;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView nativeAdBody;
    public final android.widget.Button nativeAdCallToAction;
    public final com.facebook.ads.AdIconView nativeAdIcon;
    public final com.facebook.ads.MediaView nativeAdMedia;
    public final android.widget.TextView nativeAdSocialContext;
    public final android.widget.TextView nativeAdSponsoredLabel;
    public final android.widget.TextView nativeAdTitle;

    protected NativeAdBindingBase(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
        , android.widget.LinearLayout adChoicesContainer
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView nativeAdBody
        , android.widget.Button nativeAdCallToAction
        , com.facebook.ads.AdIconView nativeAdIcon
        , com.facebook.ads.MediaView nativeAdMedia
        , android.widget.TextView nativeAdSocialContext
        , android.widget.TextView nativeAdSponsoredLabel
        , android.widget.TextView nativeAdTitle
        ) {
        // Each view is assigned once here, and the fields are final.
        super(bindingComponent, root, localFieldCount);
        this.adChoicesContainer = adChoicesContainer;
        this.rootLayout = rootLayout;
        this.nativeAdBody = nativeAdBody;
        this.nativeAdCallToAction = nativeAdCallToAction;
        this.nativeAdIcon = nativeAdIcon;
        this.nativeAdMedia = nativeAdMedia;
        this.nativeAdSocialContext = nativeAdSocialContext;
        this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
        this.nativeAdTitle = nativeAdTitle;
    }
}
