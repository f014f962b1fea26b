/*
 * Builds the binding for a LinearLayout root that holds one tab layout. mapBindings fills a
 * two-slot array, with the root in slot 0 and the tab_range view in slot 1, and the private
 * constructor stores both. No variables exist, so the dirty flag only records that a rebind was
 * asked for, and executeBindings just clears it.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.weltebex.debt.lite.R;

public class ActivityReportDebtBindingImpl extends ActivityReportDebtBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The field is named tabLayout, but its view id is tab_range.
        sViewsWithIds.put(R.id.tab_range, 1);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActivityReportDebtBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root plus the tab view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityReportDebtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.support.design.widget.TabLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Nothing is bound from data, so taking and clearing the flags is the whole pass.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the 0x1 set by invalidateAll, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
