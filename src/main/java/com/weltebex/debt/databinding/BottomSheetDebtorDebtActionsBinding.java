/*
 * Declares the binding for the debtor debt actions sheet. The subclass constructor hands in the
 * delete and pay buttons once, and the paid flag and debtor debt sit in protected fields that the
 * subclass setters fill and its binding pass later reads.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import com.weltebex.debt.model.DebtorDebt;

/**
 * Both buttons are public fields. The paid flag and the debtor debt are stored here, but the
 * subclass binds them to views.
 */
public abstract class BottomSheetDebtorDebtActionsBinding extends ViewDataBinding {
	protected boolean mPaid;
	public final Button btnDelete;
	public final Button btnPay;
	protected DebtorDebt mDebtorDebt;
	
	protected BottomSheetDebtorDebtActionsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnDelete, Button btnPay) {
		super(bindingComponent, root, localFieldCount);
		this.btnDelete = btnDelete;
		this.btnPay = btnPay;
	}
	
	public abstract void setPaid(boolean paid);
	public abstract void setDebtorDebt(DebtorDebt debtorDebt);
}
