/*
 * Declares the payment sheet binding. The subclass constructor supplies the container and amount
 * input. The view model, debtor debt and payment sit in protected fields that the subclass setters
 * fill and its binding pass reads. The view model carries the editable amount and the installment
 * choice, while the payment and debtor debt supply the remaining amount.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.LinearLayout;

import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.viewmodel.DebtorDebtDetailViewModel;

/**
 * Container and amount input come from the subclass constructor and are public. The view model,
 * debtor debt and payment are stored here, while the subclass setters decide how they reach the
 * views.
 */
public abstract class BottomSheetDebtorDebtPaymentBinding extends ViewDataBinding {
	public final LinearLayout container;
	public final TextInputEditText amountInput;
	protected DebtorDebtDetailViewModel viewModel;
	protected DebtorDebt debtorDebt;
	protected Payment payment;
	
	protected BottomSheetDebtorDebtPaymentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout container, TextInputEditText amountInput) {
		super(bindingComponent, root, localFieldCount);
		this.container = container;
		this.amountInput = amountInput;
	}
	
	public abstract void setViewModel(DebtorDebtDetailViewModel viewModel);
	
	public abstract void setDebtorDebt(DebtorDebt debtorDebt);
	
	public abstract void setPayment(Payment payment);
}
