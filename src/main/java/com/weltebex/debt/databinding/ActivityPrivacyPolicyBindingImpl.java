/*
 * Builds the binding for a layout that has app bar, toolbar and text content views. The public
 * constructor has mapBindings find the root and the three id-mapped views, and the private
 * constructor casts each slot into the base fields. The layout binds no variables, so a rebind
 * only clears the dirty flags. invalidateAll, executeBindings and hasPendingBindings share
 * mDirtyFlags and always touch it under the object's lock.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.weltebex.debt.lite.R;

public class ActivityPrivacyPolicyBindingImpl extends ActivityPrivacyPolicyBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.text_content, 3);
    }
    // views
    private final android.support.design.widget.CoordinatorLayout rootLayout;

    public ActivityPrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slots follow sViewsWithIds: 1 app bar, 2 toolbar, 3 text content. The base constructor takes
     * text content before toolbar, so each cast picks its slot by number, not by position.
     */
    private ActivityPrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[2]
            );
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag so it no longer marks a view to be bound, then setRootTag ties the
        // root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field exists and no change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so the pass only takes and clears the flags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public void invalidateAll() {
        synchronized(this) {
            // The layout has no variables, so 0x1 is the only defined bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
