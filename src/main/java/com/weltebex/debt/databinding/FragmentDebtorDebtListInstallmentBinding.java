/*
 * Defines the binding contract for the installment debt list. The subclass hands the list view to
 * the constructor and implements setEmptyState, whose value lands in the protected field that its
 * bind pass reads.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the debt list's RecyclerView and the emptyState flag that subclasses bind to visibility.
 */
public abstract class FragmentDebtorDebtListInstallmentBinding extends ViewDataBinding {
	public final RecyclerView recyclerView;
	protected boolean emptyState;

	protected FragmentDebtorDebtListInstallmentBinding(DataBindingComponent bindingComponent, View view, int localFieldCount
		, RecyclerView recyclerView) {
		super(bindingComponent, view, localFieldCount);
		this.recyclerView = recyclerView;
	}
	public abstract void setEmptyState(boolean emptyState);
}
