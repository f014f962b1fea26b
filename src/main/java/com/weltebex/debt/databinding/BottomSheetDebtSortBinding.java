/*
 * Declares the sort sheet binding base. It stores the current Sort and the DebtSortHandler that
 * clicks are sent to, and leaves the setters and the view updates to the subclass.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.weltebex.debt.model.Sort;
import com.weltebex.debt.ui.handler.DebtSortHandler;

/**
 * Holds the sort and its handler for the sort sheet. Subclasses store both in the setters and
 * decide how the views follow.
 */
public abstract class BottomSheetDebtSortBinding extends ViewDataBinding {
	protected DebtSortHandler mSortListener;
	protected Sort mSort;
	
	/**
	 * localFieldCount counts observable slots; the sort implementation passes 0.
	 */
	protected BottomSheetDebtSortBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
	
	public abstract void setSortListener(DebtSortHandler sortListener);
	public abstract void setSort(Sort sort);
}
