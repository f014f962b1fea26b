/*
 * Declares the search list's binding. The subclass supplies the list view as debtList through the
 * constructor and implements setEmptyState, whose value sits in the protected field read by its
 * bind pass.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Exposes the list view by id; subclasses implement setEmptyState to store the flag and schedule a
 * rebind.
 */
public abstract class FragmentDebtorDebtListSearchBinding extends ViewDataBinding {
  public final RecyclerView debtList;
  protected boolean emptyState;
  protected FragmentDebtorDebtListSearchBinding(DataBindingComponent bindingComponent, View root,
        int localFieldCount, RecyclerView debtList) {
    super(bindingComponent, root, localFieldCount);
    this.debtList = debtList;
  }
  public abstract void setEmptyState(boolean emptyState);
}
