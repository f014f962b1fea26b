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
 * Dirty bits: 1 hasItems, 2 rebind everything. Mask 3 covers both. Hides the content row when the
 * list has no items.
 */
public class FragmentDebtListInstallmentBindingImpl extends FragmentDebtListInstallmentBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final NestedScrollView rootScroll;
    private final LinearLayout contentRow;
    /**
     * Starts as -1 until the constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.debt_list, 2);
    }

    public FragmentDebtListInstallmentBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, includes, sViewsWithIds));
    }

    private FragmentDebtListInstallmentBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, 0, (RecyclerView) objArr[2]);
        this.rootScroll = (NestedScrollView) objArr[0];
        this.rootScroll.setTag(null);
        this.contentRow = (LinearLayout) objArr[1];
        this.contentRow.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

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
    public void setHasItems(boolean hasItems) {
        this.hasItems = hasItems;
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
        // Snapshot and clear under the lock, so a setHasItems during this pass is kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean hasItems = this.hasItems;
        long changedMask = dirtyFlags & 3;
        int viewVisibility = 0;
        if (changedMask != 0) {
            if (changedMask != 0) {
                dirtyFlags |= hasItems ? 8 : 4;
            }
            // No items gives GONE (8). Otherwise the row stays VISIBLE (0).
            if (!hasItems) {
                viewVisibility = 8;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.contentRow.setVisibility(viewVisibility);
        }
    }
}
