/*
 * Holds what the unprocessed debt list binding shares: the list view and the emptyState flag,
 * which FragmentDebtListUnProcessedBindingImpl turns into its empty container's visibility.
 * _localFieldCount goes unchanged to ViewDataBinding, and that subclass passes 0.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base for the unprocessed debt list binding. debtList is fixed at construction, and a subclass stores
 * emptyState through setEmptyState.
 */
public abstract class FragmentDebtListUnProcessedBinding extends ViewDataBinding {
  public final RecyclerView debtList;
  protected boolean emptyState;

  protected FragmentDebtListUnProcessedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView debtList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debtList = debtList;
  }

  public abstract void setEmptyState(boolean emptyState);
}
