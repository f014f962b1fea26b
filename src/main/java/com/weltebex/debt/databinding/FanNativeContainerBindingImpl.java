/*
 * Binds the native ad container layout. mapBindings fills a two-entry array from the root; slot 1
 * becomes the public container and slot 0 the private root card. There are no variables, so the
 * dirty flag only tracks whether a rebind was requested, and executeBindings just clears it.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.weltebex.debt.lite.R;

public class FanNativeContainerBindingImpl extends com.weltebex.debt.databinding.FanNativeContainerBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final android.support.v7.widget.CardView rootCard;
    /**
     * Starts with all bits set. invalidateAll in the constructor replaces this with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // The ad container is slot 1. Slot 0 is the root card.
        sViewsWithIds.put(R.id.native_ad_container, 1);
    }

    public FanNativeContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root card and the ad container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FanNativeContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (com.facebook.ads.NativeAdLayout) bindings[1]
        );
        // The root card is kept private, and only its lookup tag is cleared.
        this.rootCard = (android.support.v7.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        // Tags the root with this binding before the first pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until the scheduled executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
