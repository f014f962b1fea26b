/*
 * Abstract binding base for the installment debt list: the constructor forwards the view and field
 * count to ViewDataBinding and keeps the list RecyclerView, and emptyState is held here for the
 * implementation's binding pass.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base binding holding the RecyclerView list. A subclass applies emptyState to the views when
 * setEmptyState runs.
 */
public abstract class FragmentDebtListInstallmentBinding extends ViewDataBinding {
    public final RecyclerView list;
    protected boolean emptyState;

    protected FragmentDebtListInstallmentBinding(DataBindingComponent component, View view, int localFieldCount, RecyclerView list) {
        super(component, view, localFieldCount);
        this.list = list;
    }

    public abstract void setEmptyState(boolean emptyState);
}
