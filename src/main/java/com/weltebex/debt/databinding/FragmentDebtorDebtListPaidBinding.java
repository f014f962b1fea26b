/*
 * Declares the paid debt list's binding. The concrete class passes the list view in through the
 * constructor and implements setEmptyState, storing into the protected field that its bind pass
 * turns into the empty container's visibility.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Same shape as FragmentDebtorDebtListInstallmentBinding: a RecyclerView plus the emptyState flag for subclasses to bind.
 */
public abstract class FragmentDebtorDebtListPaidBinding extends ViewDataBinding {
	public final RecyclerView recyclerView;
	protected boolean emptyState;

	protected FragmentDebtorDebtListPaidBinding(DataBindingComponent bindingComponent, View view, int localFieldCount
		, RecyclerView recyclerView) {
		super(bindingComponent, view, localFieldCount);
		this.recyclerView = recyclerView;
	}
	public abstract void setEmptyState(boolean emptyState);
}
