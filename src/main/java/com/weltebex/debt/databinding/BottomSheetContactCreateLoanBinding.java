/*
 * Declares the binding for the create-debt sheet, carrying the two create buttons from the
 * subclass constructor and the User that setUser stores.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import com.weltebex.debt.model.User;

/**
 * Base for the create-debt screen. It exposes the two create buttons and holds the User whose name
 * and phone the subclass shows.
 */
public abstract class BottomSheetContactCreateLoanBinding extends ViewDataBinding {

    /**
     * Taken from view slot 3 of the subclass; no binding expression sets its click handling.
     */
    public final Button btnCreateDebt;

    public final Button btnCreateDebtorDebt;

    /**
     * Null until setUser is called.
     */
    protected User user;

    protected BottomSheetContactCreateLoanBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                Button btnCreateDebt, Button btnCreateDebtorDebt) {
        super(bindingComponent, root, localFieldCount);
        this.btnCreateDebt = btnCreateDebt;
        this.btnCreateDebtorDebt = btnCreateDebtorDebt;
    }

    public abstract void setUser(User user);
}
