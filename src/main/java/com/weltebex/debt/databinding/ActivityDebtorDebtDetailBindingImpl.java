/*
 * Implements the detail binding by mapping the inflated layout into a five-entry array. The app
 * bar, tab layout, toolbar and pager go to the base class, and the root coordinator is kept
 * privately. The model setter only stores its value and no observable field is registered, so a
 * binding pass just clears the dirty flags. This binding supplies view references without pushing
 * any data into the views.
 */
package com.weltebex.debt.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.DebtorDebt;

public class ActivityDebtorDebtDetailBindingImpl extends ActivityDebtorDebtDetailBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root coordinator, so the ids take slots 1 to 4 in the array from
        // mapBindings.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tablayout, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }
    private final CoordinatorLayout coordinator;

    public ActivityDebtorDebtDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the mapped array by index: 1 app bar, 3 tab layout, 2 toolbar, 4 pager. The base
     * takes them in a different order than their slots, so these indices and the sViewsWithIds
     * table must change together. Zero local fields matches onFieldChange below, which has no slot
     * to handle.
     */
    private ActivityDebtorDebtDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.support.design.widget.TabLayout) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[4]
            );
        this.coordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root view's mapping tag, then setRootTag stores this binding on the root so
        // it can be found from that view.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with every bit set, so pending work is reported from construction on.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void setDebtorDebt(DebtorDebt debtorDebt) {
        // Only stores the value. No flag is set, so this call schedules no rebind.
        this.debtorDebt = debtorDebt;
    }

    /**
     * With zero tracked fields there is no slot to react to, so every change is reported as
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Nothing is bound from the flags, so a pass only clears them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or after invalidateAll, until the next executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit, replacing any earlier flags.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    
}
