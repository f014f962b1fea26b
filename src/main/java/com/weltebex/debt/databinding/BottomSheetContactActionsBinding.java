/*
 * Declares the binding for the contact actions sheet, holding the edit and delete buttons handed
 * in by the subclass constructor and the User that setUser stores for display.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import com.weltebex.debt.model.User;

/**
 * Base for the contact actions sheet. It exposes the edit and delete buttons and holds the bound User, which
 * subclasses push into the views.
 */
public abstract class BottomSheetContactActionsBinding extends ViewDataBinding {

    public final Button btnEdit;

    public final Button btnDelete;

    /**
     * Set through setUser; subclasses read it on each binding pass and accept null.
     */
    protected User user;

    protected BottomSheetContactActionsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                             Button btnEdit, Button btnDelete) {
        super(bindingComponent, root, localFieldCount);
        this.btnEdit = btnEdit;
        this.btnDelete = btnDelete;
    }

    public abstract void setUser(User user);
}
