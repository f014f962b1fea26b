/*
 * Binds the debtor debt actions layout. setPaid and setDebtorDebt store their value, set a dirty
 * bit and request a rebind. executeBindings later takes and clears the bits under the lock and
 * updates only the views whose mask is hit: the pay button's enabled state and text color from the
 * paid flag, and the name and currency total from the debtor debt. No observable fields are
 * registered, so changes inside a DebtorDebt reach the views only when setDebtorDebt is called
 * again.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltebex.debt.component.binding.TextBindingAdapters;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.DebtorDebt;

/**
 * Binds a debtor debt's name and total and the pay button's state. Dirty bits: 1 paid, 2
 * debtorDebt, 4 full rebind. Masks 5 and 6 each pair one of these with the full rebind.
 */
public class BottomSheetDebtorDebtActionsBindingImpl extends BottomSheetDebtorDebtActionsBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	private final LinearLayout container;
	private final TextView nameText;
	private final TextView amountText;
	/**
	 * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 4.
	 * Every read and write happens under the lock on this binding.
	 */
	private long dirtyFlags;
	
	public BottomSheetDebtorDebtActionsBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Five views are collected: indices 0 to 3 by layout tag and index 4 through
		// sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	
	private BottomSheetDebtorDebtActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Index 4 is the delete button, found by its id through sViewsWithIds, so only btnPay has
		// its tag cleared here. Index 3 is the pay button.
		super(bindingComponent, root, 0, (Button) bindings[4], (Button) bindings[3]);
		this.dirtyFlags = -1;
		this.btnPay.setTag(null);
		this.container = (LinearLayout) bindings[0];
		this.container.setTag(null);
		this.nameText = (TextView) bindings[1];
		this.nameText.setTag(null);
		this.amountText = (TextView) bindings[2];
		this.amountText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void setPaid(boolean paid) {
		this.mPaid = paid;
		// The bit is set under the lock before requestRebind, so the pass that follows always sees
		// this change.
		synchronized (this) {
			this.dirtyFlags |= 1;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}
	
	@Override
	public void setDebtorDebt(DebtorDebt debtorDebt) {
		this.mDebtorDebt = debtorDebt;
		synchronized (this) {
			this.dirtyFlags |= 2;
		}
		notifyPropertyChanged(30);
		super.requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so no field change ever leads to a rebind.
		return false;
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags;
		String debtorDebtName = null;
		Double debtorDebtTotal = null;
		boolean paid;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Values are read after the flags are cleared. A setter that runs in between sets its bit
		// again, so its value is bound again on the next pass.
		paid = this.mPaid;
		DebtorDebt debtorDebt = this.mDebtorDebt;
		int btnPayTextColor = 0;
		boolean btnPayEnabled;
		if ((dirtyFlags & 5) != 0) {
			if ((dirtyFlags & 5) != 0) {
				long paidFlags;
				if (paid) {
					dirtyFlags |= 16;
					paidFlags = 64;
				} else {
					dirtyFlags |= 8;
					paidFlags = 32;
				}
				dirtyFlags |= paidFlags;
			}
			// A paid debt disables the pay button and gives it the disabled text color, while an
			// unpaid one enables it with the enabled color.
			btnPayTextColor = getColorFromResource(this.btnPay, paid ? R.color.buttonTextColorDisabled : R.color.buttonTextColorEnabled);
			btnPayEnabled = !paid;
		} else {
			btnPayEnabled = false;
		}
		// With a null debtor debt, both the name and the amount are bound to null.
		if ((dirtyFlags & 6) != 0 && debtorDebt != null) {
			debtorDebtTotal = debtorDebt.getTotal();
			debtorDebtName = debtorDebt.getName();
		}
		// For example, setPaid(true) sets bit 1. The next pass hits mask 5 but not mask 6, so only
		// the pay button changes: it is disabled and gets the disabled text color, while the name
		// and amount keep their text.
		if ((dirtyFlags & 5) != 0) {
			this.btnPay.setEnabled(btnPayEnabled);
			this.btnPay.setTextColor(btnPayTextColor);
		}
		if ((dirtyFlags & 6) != 0) {
			TextViewBindingAdapter.setText(this.nameText, debtorDebtName);
			TextBindingAdapters.setCurrencyText(this.amountText, debtorDebtTotal);
		}
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}
	
	/**
	 * Bit 4 is in both masks 5 and 6, so a full rebind refreshes the button and both texts.
	 */
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 4;
		}
		requestRebind();
	}
	
	static {
		// btn_delete is located by its id and placed at index 4 of the bindings array.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.btn_delete, 4);
	}
}
