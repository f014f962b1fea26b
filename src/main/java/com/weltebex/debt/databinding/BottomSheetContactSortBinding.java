/*
 * Declares the binding for the contact sort panel, storing the displayed Sort and the
 * ContactSortHandler that click events reach.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.weltebex.debt.model.Sort;
import com.weltebex.debt.ui.handler.ContactSortHandler;

/**
 * Base for the sort options panel. It holds the current Sort and the handler that receives the
 * user's choices.
 */
public abstract class BottomSheetContactSortBinding extends ViewDataBinding {

    /**
     * May be null; the subclass then shows username and descending as selected.
     */
    protected Sort sort;

    /**
     * Read at tap time, not bound into views.
     */
    protected ContactSortHandler sortListener;

    protected BottomSheetContactSortBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setSort(Sort sort);

    public abstract void setSortListener(ContactSortHandler handler);
}
