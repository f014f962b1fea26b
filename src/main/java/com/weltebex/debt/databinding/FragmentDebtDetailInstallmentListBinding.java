/*
 * Abstract binding base for the installment detail screen: its constructor passes the view and
 * local field count to ViewDataBinding and keeps the paymentList it is handed, while the two bound
 * values are held here for an implementation's setters and binding pass.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltebex.debt.model.Payment;

/**
 * Base binding holding the paymentList RecyclerView. A subclass stores paymentCount and payment
 * and rebinds the views from them.
 */
public abstract class FragmentDebtDetailInstallmentListBinding extends ViewDataBinding {
    public final RecyclerView paymentList;
    protected Integer paymentCount;
    protected Payment payment;

    protected FragmentDebtDetailInstallmentListBinding(DataBindingComponent component, View view, int localFieldCount, RecyclerView paymentList) {
        super(component, view, localFieldCount);
        this.paymentList = paymentList;
    }

    public abstract void setPaymentCount(Integer paymentCount);
    public abstract void setPayment(Payment payment);
}
