/*
 * Builds the contact debt binding. mapBindings fills a three-entry array from the root using the
 * id table, slots 1 and 2 go to the base class as tab layout and pager, and slot 0 stays here as
 * the root scroll view. Nothing is bound from data, so the dirty flag only records a requested
 * rebind and executeBindings clears it.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.weltebex.debt.lite.R;

public class FragmentContactDebtBindingImpl extends com.weltebex.debt.databinding.FragmentContactDebtBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final android.support.v4.widget.NestedScrollView rootScrollView;
    /**
     * All bits are set at first, and the constructor's invalidateAll replaces them with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // The tab layout is slot 1 and the pager is slot 2. Slot 0 is the root scroll view.
        sViewsWithIds.put(R.id.debt_tablayout, 1);
        sViewsWithIds.put(R.id.debt_viewpager, 2);
    }

    public FragmentContactDebtBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root scroll view, the tab layout and the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentContactDebtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observables, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (android.support.design.widget.TabLayout) bindings[1]
                , (ViewPager) bindings[2]
        );
        // The root scroll view stays private, and only its lookup tag is cleared.
        this.rootScrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between construction or invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flag under the lock is all the bind does, because no view
            // takes a value here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
