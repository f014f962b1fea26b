/*
 * Binds the debt info list layout by mapping its root and four id-tagged views into an array once,
 * then passing them to the base class in slot order. It binds no variables and tracks no
 * observables. Its only state is mDirtyFlags, which invalidateAll sets, hasPendingBindings reads
 * and executeBindings clears.
 */
package com.weltebex.debt.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.weltebex.debt.lite.R;

public class ActivityDebtInfoListBindingImpl extends ActivityDebtInfoListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the array from mapBindings. Slot 0 is the root coordinator, so
        // the ids start at 1.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.debtinfo_list, 4);
    }
    private final CoordinatorLayout coordinator;

    public ActivityDebtInfoListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0 plus the four ids above at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The cast order follows the base constructor, not the slot order: the recycler view comes
     * before the toolbar, so bindings[4] is passed ahead of bindings[3].
     */
    private ActivityDebtInfoListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v7.widget.Toolbar) bindings[3]
            );
        this.coordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is scheduled only after every field, including
        // coordinator, is assigned.
        invalidateAll();
    }
    /**
     * Starts with every bit set, so the binding reports pending work even before invalidateAll
     * narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the 0 passed as the local field count leaves no observable fields
        // that could report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the clear happen under one lock, so a flag set by another thread is either
        // taken here or kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing to 0 is what lets hasPendingBindings report false after a pass; nothing
            // else is done with the value taken.
            mDirtyFlags = 0;
        }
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

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    
}
