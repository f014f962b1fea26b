/*
 * Declares the data-binding base for the debt actions sheet. The subclass constructor hands in the
 * edit and delete buttons once, and they never change. The paid flag and the debt sit in protected
 * fields that subclasses fill through setPaid and setDebt.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import com.weltebex.debt.model.Debt;

/**
 * Base for the debt actions sheet. It exposes edit and delete buttons and holds the Debt shown plus a paid
 * flag that controls the edit button.
 */
public abstract class BottomSheetDebtActionsBinding extends ViewDataBinding {

    public final Button btnEdit;

    public final Button btnDelete;

    protected boolean paid;

    protected Debt debt;

    /**
     * localFieldCount is the number of observable slots the subclass will register; the actions
     * implementation passes 0.
     */
    protected BottomSheetDebtActionsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                             Button btnEdit, Button btnDelete) {
        super(bindingComponent, root, localFieldCount);
        this.btnEdit = btnEdit;
        this.btnDelete = btnDelete;
    }

    public abstract void setPaid(boolean paid);

    public abstract void setDebt(Debt debt);
}
