/*
 * Maps the contact list sheet's root, search view and list into three slots and hands the latter
 * two to the base class. There is no bound variable, so a binding pass only clears the dirty flag
 * and changes no view.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.weltebex.debt.lite.R;

/**
 * Binds no variables; it only locates the search view and contact list by id.
 */
public class BottomSheetContactListBindingImpl extends BottomSheetContactListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids listed here let mapBindings find views that carry no binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the search view and slot 2 the contact list; slot 0 is the root container. The
        // constructor passes the list first, then the search view.
        sViewsWithIds.put(R.id.search, 1);
        sViewsWithIds.put(R.id.contact_list, 2);
    }

    private final LinearLayout container;

    private long mDirtyFlags = -1L;

    public BottomSheetContactListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BottomSheetContactListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fail with ClassCastException if the views at those ids have other types.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (SearchView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        // Links the binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next pass, or before the constructor
            // finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single flag is set so hasPendingBindings reports true until the first pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
