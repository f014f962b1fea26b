/*
 * Shows the paid debt list's empty-state row only when emptyState is true. setEmptyState stores
 * the value and sets flag 0x1, invalidateAll replaces the flags with 0x2, and each requests a
 * rebind. executeBindings copies and clears mDirtyFlags under the lock, then writes the empty
 * container's visibility when either bit was set. The constructor takes the scroll view, empty
 * container and list from three mapped slots, clears the first two tags and starts with a full
 * invalidation, so the first pass applies the current emptyState.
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

public class FragmentDebtListPaidBindingImpl extends FragmentDebtListPaidBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the list is looked up by id. Slots 0 and 1 come from binding tags, so mapBindings
        // gets 3 slots.
        sViewsWithIds.put(R.id.debt_list, 2);
    }
    private final NestedScrollView scrollView;
    private final LinearLayout emptyContainer;

    /**
     * The public constructor maps the inflated root into three slots, then hands them to the
     * private constructor.
     */
    public FragmentDebtListPaidBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDebtListPaidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            );
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        // The view already sits in its slot, so its binding tag is cleared.
        this.scrollView.setTag(null);
        this.emptyContainer = (android.widget.LinearLayout) bindings[1];
        this.emptyContainer.setTag(null);
        // The root tag is set and everything is invalidated last, so the first pass finds every
        // view in place.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setEmptyState(boolean EmptyState) {
        this.emptyState = EmptyState;
        synchronized(this) {
            // Bit 0x1 means emptyState changed and 0x2 means a full invalidation. Either one passes
            // the 0x3 mask in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no change is ever handled
        // here.
        return false;
    }

    /**
     * True whenever a flag is left that executeBindings has not yet cleared.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigning drops a pending 0x1. That is harmless because 0x2 alone passes the 0x3
            // mask and gives the same visibility.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear under the lock, so a setter running during binding sets new bits and
            // schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean emptyState = this.emptyState;
        // Defaults to 0 (View.VISIBLE) but is applied only when a 0x3 bit is set.
        int emptyStateViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (emptyState) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            emptyStateViewVISIBLEViewGONE = (emptyState) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // true gives 0 (View.VISIBLE). For example, setEmptyState(false) sets 0x1, so the next
            // pass hides emptyContainer.
            this.emptyContainer.setVisibility(emptyStateViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
