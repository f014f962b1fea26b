/*
 * Base for a contact row bound to a UserBalance and a last-row flag. The subclass reads the
 * protected fields during its binding pass, and its setters mark them dirty.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.weltebex.debt.summary.UserBalance;

/**
 * Like AdapterContactBinding, but with only item and lastItem and no click listener.
 */
public abstract class AdapterContactSelectionBinding extends ViewDataBinding {
    protected UserBalance mItem;
    /**
     * The subclass uses this to pick the card's bottom margin dimension.
     */
    protected boolean mLastItem;
    protected AdapterContactSelectionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(UserBalance item);
    public abstract void setLastItem(boolean lastItem);
}
