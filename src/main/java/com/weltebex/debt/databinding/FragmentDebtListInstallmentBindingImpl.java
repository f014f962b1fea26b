/*
 * Shows or hides the installment list's empty-state row from one boolean. setEmptyState stores it
 * and sets bit 1, invalidateAll sets bit 2, and both request a rebind. executeBindings takes and
 * clears the flags under the lock, and when either bit is set it writes the empty container's
 * visibility once. The constructor takes the three mapped views and starts with a full
 * invalidation.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.weltebex.debt.lite.R;

/**
 * Dirty bits: 1 emptyState, 2 rebind everything. Mask 3 covers both. Hides the empty row when the
 * list has items.
 */
public class FragmentDebtListInstallmentBindingImpl extends FragmentDebtListInstallmentBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final NestedScrollView rootScroll;
    private final LinearLayout emptyContainer;
    /**
     * Starts as -1 until the constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1;

    static {
        // debt_list is the one view registered by id, in slot 2. Slots 0 and 1 hold the scroll
        // view and the empty container, so mapBindings gets 3.
        sViewsWithIds.put(R.id.debt_list, 2);
    }

    public FragmentDebtListInstallmentBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, includes, sViewsWithIds));
    }

    private FragmentDebtListInstallmentBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (RecyclerView) bindings[2]);
        this.rootScroll = (NestedScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.emptyContainer = (LinearLayout) bindings[1];
        this.emptyContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Assigning drops a pending bit 1, which changes nothing because bit 2 alone passes the mask 3
     * check and visibility is recomputed from emptyState.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setEmptyState(boolean emptyState) {
        this.emptyState = emptyState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setEmptyState during this pass is kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean emptyState = this.emptyState;
        long changedMask = dirtyFlags & 3;
        // 0 is View.VISIBLE, which is kept when emptyState is true.
        int viewVisibility = 0;
        if (changedMask != 0) {
            if (changedMask != 0) {
                dirtyFlags |= emptyState ? 8 : 4;
            }
            // A list with items gives GONE. Otherwise the row stays VISIBLE.
            if (!emptyState) {
                viewVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.emptyContainer.setVisibility(viewVisibility);
        }
    }
}
