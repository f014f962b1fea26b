/*
 * Holds the row state that a debtor debt binding works from: the entity, whether the row is last,
 * and the click handler, each set through an abstract setter.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.ui.handler.DebtorDebtItemClickHandler;

/**
 * Base for a debtor debt row. The implementation reads mDebtorDebt and mListener again when a
 * click happens, not only while binding.
 */
public abstract class AdapterDebtorDebtBinding extends ViewDataBinding {
  protected DebtorDebt mDebtorDebt;
  /**
   * The implementation uses this only to choose the card's bottom margin.
   */
  protected boolean mLast;
  protected DebtorDebtItemClickHandler mListener;

  /**
   * The implementation passes 0 local fields, so nothing in DebtorDebt is observed.
   */
  protected AdapterDebtorDebtBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setDebtorDebt(DebtorDebt DebtorDebt);
  public abstract void setLast(boolean Last);
  public abstract void setListener(DebtorDebtItemClickHandler Listener);
}
