/*
 * Holds references to a native ad layout's views (a container, the root, body and social-context
 * text, the call-to-action button, icon, media, sponsored label and title) so that code outside
 * the binding can put ad content into them. A subclass finds the views and passes them to the
 * protected constructor in a fixed parameter order.
 */
package com.weltebex.debt.databinding;

/**
 * Exposes the native ad views as public fields so the caller can fill them. The binding sets no
 * values itself.
 */
public abstract class FanNativeBinding extends android.databinding.ViewDataBinding  {

    /**
     * Takes the constructor's adChoicesContainer argument, so the field name and the parameter
     * name differ, and a subclass must pass that container first among the views.
     */
    public final android.widget.LinearLayout adContainer;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView bodyView;
    public final android.widget.Button callToActionView;
    public final com.facebook.ads.AdIconView iconView;
    public final com.facebook.ads.MediaView mediaView;
    public final android.widget.TextView socialContextView;
    public final android.widget.TextView sponsoredView;
    public final android.widget.TextView titleView;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observables the subclass
     * may register. FanNativeBindingImpl passes 0 because it observes nothing.
     */
    protected FanNativeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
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
        this.adContainer = adChoicesContainer;
        this.rootLayout = rootLayout;
        this.bodyView = nativeAdBody;
        this.callToActionView = nativeAdCallToAction;
        this.iconView = nativeAdIcon;
        this.mediaView = nativeAdMedia;
        this.socialContextView = nativeAdSocialContext;
        this.sponsoredView = nativeAdSponsoredLabel;
        this.titleView = nativeAdTitle;
    }
}
