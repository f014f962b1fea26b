/*
 * Base for a contact row binding that takes a UserBalance, a last-row flag and a click handler.
 * The subclass reads these protected fields during its binding pass. It reads the handler and item
 * again when the row is clicked.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.weltebex.debt.summary.UserBalance;
import com.weltebex.debt.ui.handler.ContactItemClickHandler;

/**
 * Exposes the item, lastItem and listener variables. Each setter stores its value and then raises
 * its own dirty bit.
 */
public abstract class AdapterContactBinding extends ViewDataBinding {
    protected UserBalance mItem;
    /**
     * The subclass uses this to choose between two bottom margin dimensions for the card.
     */
    protected boolean mLastItem;
    protected ContactItemClickHandler mListener;
    protected AdapterContactBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(UserBalance item);
    public abstract void setLastItem(boolean lastItem);
    public abstract void setListener(ContactItemClickHandler listener);
}
