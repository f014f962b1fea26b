/*
 * Finds the nine views of the native ad layout once, at construction, and hands them to
 * FanNativeBinding. The static table links eight view ids to array slots, mapBindings fills a
 * nine-entry array from the inflated root, and the private constructor casts each slot to its view
 * type. No variables or observables are bound, so the dirty flag only records that a rebind was
 * requested, and executeBindings just clears it.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.weltebex.debt.lite.R;

public class FanNativeBindingImpl extends com.weltebex.debt.databinding.FanNativeBinding  {

    /**
     * The layout includes no other layouts, so mapBindings gets null for includes.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot, 1 to 8. Slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * With -1 every bit is set, so any check before the constructor's invalidateAll narrows the
     * flag to 1 still reports pending work.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.native_ad_icon, 1);
        sViewsWithIds.put(R.id.native_ad_title, 2);
        sViewsWithIds.put(R.id.native_ad_sponsored_label, 3);
        sViewsWithIds.put(R.id.ad_choices_container, 4);
        sViewsWithIds.put(R.id.native_ad_media, 5);
        sViewsWithIds.put(R.id.native_ad_social_context, 6);
        sViewsWithIds.put(R.id.native_ad_body, 7);
        sViewsWithIds.put(R.id.native_ad_call_to_action, 8);
    }

    public FanNativeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FanNativeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order. For example, adChoicesContainer is slot 4 and
        // nativeAdTitle is slot 2.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.Button) bindings[8]
                , (com.facebook.ads.AdIconView) bindings[1]
                , (com.facebook.ads.MediaView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Only the root carries a lookup tag. The other views are found by id.
        this.rootLayout.setTag(null);
        // setRootTag links the root view to this binding, so the binding can later be looked up
        // from the view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The only bit is the full rebind. This layout has no variables to track.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than calling it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction or invalidateAll until the scheduled executeBindings
            // resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, since the local field count is 0, so no field change
        // can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flag under the lock is the whole bind, and afterwards
            // hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
