/*
 * Keeps the paid list's empty-state container in step with emptyState. The setter marks bit 0x1
 * under this object's lock, notifies property 20 and asks for a rebind. executeBindings later
 * consumes the bits and applies VISIBLE or GONE. Construction maps three views, tags the root with
 * this binding and calls invalidateAll, so one pass is due before any setter runs.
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
 * Shows or hides the empty-state container from one flag, emptyState. Dirty bits: 0x1 means
 * emptyState changed, 0x2 means a full rebind; mask 0x3 covers both.
 */
public class FragmentDebtorDebtListPaidBindingImpl extends FragmentDebtorDebtListPaidBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the list is looked up by id; the other two slots come from the layout's bound
        // views.
        sViewsWithIds.put(R.id.debt_list, 2);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass; the
     * constructor narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout emptyContainer;
    private final NestedScrollView scrollView;

    public FragmentDebtorDebtListPaidBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three binding slots: 0 is the scroll view, 1 the empty container, 2 the list found by
        // its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDebtorDebtListPaidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list in slot 2 goes to the base class; this class keeps only the container and the
        // scroll view.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2] );
        this.emptyContainer = (LinearLayout) bindings[1];
        this.emptyContainer.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Comes after every view field is set, since the pass it schedules reads emptyContainer.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 is replaced by the full-rebind bit;
            // both lead to the same visibility write.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setEmptyState(boolean emptyState) {
        this.emptyState = emptyState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter racing this pass marks the flags
            // again for the next one.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        boolean emptyStateGet = emptyState;
        int emptyStateViewVISIBLEViewGONE = 0;

        if ((dirtyFlagsLocal & 0x3L) != 0) {
            // The inner test matches the outer one, so a branch bit is set whenever this block
            // runs; it stays in the local copy.
            if ((dirtyFlagsLocal & 0x3L) != 0) {
                if (emptyStateGet) {
                    dirtyFlagsLocal |= 0x8L;
                } else {
                    dirtyFlagsLocal |= 0x4L;
                }
            }
            // true gives VISIBLE (0), false gives GONE (8); the list itself is never touched here.
            if (emptyStateGet) {
                emptyStateViewVISIBLEViewGONE = emptyStateViewVISIBLEViewGONE | emptyStateViewVISIBLEViewGONE | View.VISIBLE;
            } else {
                emptyStateViewVISIBLEViewGONE = emptyStateViewVISIBLEViewGONE | View.GONE;
            }
        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            // For example, flags of 0x2 from construction with emptyState false hide the
            // container; after setEmptyState(true), the next pass sees 0x1 and shows it.
            this.emptyContainer.setVisibility(emptyStateViewVISIBLEViewGONE);
        }
    }
}
