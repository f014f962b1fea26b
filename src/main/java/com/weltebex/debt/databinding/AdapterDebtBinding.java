/*
 * Base for a debt row binding that holds a Debt, a last-row flag and a DebtItemClickHandler in
 * protected fields, which a subclass binds to its views. The three abstract setters are how
 * callers supply these values.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.weltebex.debt.model.Debt;
import com.weltebex.debt.ui.handler.DebtItemClickHandler;

/**
 * Base for a debt row. The implementation reads mDebt and mListener again when a click happens,
 * not only while binding.
 */
public abstract class AdapterDebtBinding extends ViewDataBinding {
  protected Debt mDebt;
  /**
   * Left false by the language default until setLast is called.
   */
  protected boolean mLast;
  protected DebtItemClickHandler mListener;

  protected AdapterDebtBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setDebt(Debt Debt);
  public abstract void setLast(boolean Last);
  public abstract void setListener(DebtItemClickHandler Listener);
}
