/*
 * Maps the debt detail layout into five slots, passes the app bar, toolbar, tab layout and pager
 * to the base class, and keeps the root CoordinatorLayout. Dirty tracking uses one all-invalidated
 * bit, set by the constructor through invalidateAll. No variable feeds any view, so each pass only
 * takes and clears the flags.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Debt;

/**
 * Tracks a single dirty bit and binds no values to views.
 */
public class ActivityDebtDetailBindingImpl extends ActivityDebtDetailBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root CoordinatorLayout and ids fill slots 1 to 4, which is why the array
        // size is 5.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tablayout, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }

    /**
     * Root view from slot 0. Its tag is cleared after mapping.
     */
    private final CoordinatorLayout mboundView0;
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ActivityDebtDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityDebtDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means nothing is observed. The base order is appBar,
        // tabLayout, toolbar, viewPager, so the slots are passed as 1, 3, 2, 4.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (TabLayout) bindings[3]
                , (Toolbar) bindings[2]
                , (ViewPager) bindings[4]
        );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Leaves the flags at 2, so hasPendingBindings reports work until the first pass has run.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this binding sets, and it means everything is invalidated.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDebt(Debt Debt) {
        // Only the field is updated. No dirty bit is set and no rebind is requested.
        this.mDebt = Debt;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is bound here. The pass only clears the flags, so that hasPendingBindings
        // returns false afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
