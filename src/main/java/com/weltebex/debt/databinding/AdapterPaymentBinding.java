/*
 * Declares the binding contract for a payment row: subclasses keep the bound PaymentItem in
 * paymentItem and refresh their views from it when setPaymentItem is called.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.weltebex.debt.model.PaymentItem;

/**
 * Base for a payment row. setPaymentItem is the only variable this binding declares.
 */
public abstract class AdapterPaymentBinding extends ViewDataBinding {
  /**
   * Set through setPaymentItem and may be null.
   */
  protected PaymentItem paymentItem;

  protected AdapterPaymentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setPaymentItem(PaymentItem PaymentItem);
}
