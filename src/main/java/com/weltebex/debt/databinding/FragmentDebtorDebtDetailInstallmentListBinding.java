/*
 * Declares the binding contract for the installment detail screen. The concrete subclass passes
 * the payment list view in through the constructor and implements both setters, which fill the
 * protected fields its bind pass reads.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltebex.debt.model.Payment;

/**
 * Holds the payment list's RecyclerView and the paymentCount and payment variables that subclasses bind
 * to views.
 */
public abstract class FragmentDebtorDebtDetailInstallmentListBinding extends ViewDataBinding {
	public final RecyclerView recyclerView;
	/**
	 * Boxed, so it can be null; the shown subclass then displays the count as 0.
	 */
	protected Integer paymentCount;
	protected Payment payment;

	protected FragmentDebtorDebtDetailInstallmentListBinding(DataBindingComponent bindingComponent, View view, int localFieldCount
		, RecyclerView recyclerView) {
		super(bindingComponent, view, localFieldCount);
		this.recyclerView = recyclerView;
	}
	/**
	 * The shown implementation stores the value, marks it dirty and requests a rebind.
	 */
	public abstract void setPaymentCount(Integer paymentCount);
	public abstract void setPayment(Payment payment);
}
