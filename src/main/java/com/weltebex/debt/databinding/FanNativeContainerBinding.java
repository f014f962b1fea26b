/*
 * A subclass finds the ad view of the layout and passes it to the protected constructor, which
 * keeps it in the final container field for the binding's lifetime.
 */
package com.weltebex.debt.databinding;

/**
 * Exposes the NativeAdLayout that holds a native ad.
 */
public abstract class FanNativeContainerBinding extends android.databinding.ViewDataBinding  {

    public final com.facebook.ads.NativeAdLayout container;

    protected FanNativeContainerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
        , com.facebook.ads.NativeAdLayout nativeAdContainer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = nativeAdContainer;
    }
}
