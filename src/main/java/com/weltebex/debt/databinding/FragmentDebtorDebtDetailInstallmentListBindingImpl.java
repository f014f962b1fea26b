/*
 * Turns a payment count and a Payment into three text views: the count, the bill amount and the
 * balance. Each setter stores its value, sets a dirty bit under the object's lock and requests a
 * rebind. executeBindings later takes and clears the bits and writes only the texts whose mask
 * they hit. The constructor casts the mapped views from fixed slots and ends with invalidateAll,
 * so the first pass fills every text.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltebex.debt.component.binding.TextBindingAdapters;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Payment;

/**
 * Binds a paymentCount and a Payment; bits 0x1 paymentCount, 0x2 payment, 0x4 everything.
 */
public class FragmentDebtorDebtDetailInstallmentListBindingImpl extends FragmentDebtorDebtDetailInstallmentListBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		// Puts the list's RecyclerView into slot 6, the slot passed to the base constructor.
		viewsWithIds.put(R.id.list_payment, 6);
	}
	/**
	 * All bits are set until the constructor's invalidateAll replaces them with 0x4, so a pass is
	 * reported pending from the start.
	 */
	private long dirtyFlags = -1L;
	private final NestedScrollView scrollView;
	private final LinearLayout headerLayout;
	private final TextView amountText;
	private final TextView balanceText;
	private final TextView paymentCountText;
	private final LinearLayout footerLayout;

	public FragmentDebtorDebtDetailInstallmentListBindingImpl(DataBindingComponent bindingComponent, View view) {
		// 7 slots cover indices 0 to 6.
		this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includedLayouts, viewsWithIds));
	}
	private FragmentDebtorDebtDetailInstallmentListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Zero observable fields are registered, which is why onFieldChange always returns false.
		super(bindingComponent, view, 0
			, (RecyclerView) bindings[6]
			);
		this.scrollView = (NestedScrollView) bindings[0];
		this.scrollView.setTag(null);
		this.headerLayout = (LinearLayout) bindings[1];
		this.headerLayout.setTag(null);
		this.amountText = (TextView) bindings[2];
		this.amountText.setTag(null);
		this.balanceText = (TextView) bindings[3];
		this.balanceText.setTag(null);
		this.paymentCountText = (TextView) bindings[4];
		this.paymentCountText.setTag(null);
		this.footerLayout = (LinearLayout) bindings[5];
		this.footerLayout.setTag(null);
		setRootTag(view);
		// Runs last because the pass it schedules writes to the text views assigned above.
		invalidateAll();
	}

	@Override
	public void setPayment(Payment payment) {
		this.payment = payment;
		// Same monitor as executeBindings, so a change made during a bind sets a bit for the next
		// pass.
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(11);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setPaymentCount(Integer paymentCount) {
		this.paymentCount = paymentCount;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(28);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copying and zeroing in one locked step means a setter that runs after this point sets
		// its bit for the following pass instead of being lost.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Fields are read once into locals, so all texts in one pass come from the same values
		// even if a setter runs meanwhile.
		java.lang.Integer paymentCount = this.paymentCount;
		double paymentBalanceAmount = 0;
		com.weltebex.debt.model.Payment payment = this.payment;
		java.lang.Double paymentBillAmount = null;
		java.lang.String countText = null;

		// Mask 0x5 is the paymentCount bit plus the full-rebind bit; flags of 0x2 alone skip the
		// count text.
		if ((dirtyFlags & 0x5L) != 0) {
			// A null paymentCount unboxes to 0 and is shown as "0".
			countText = java.lang.String.valueOf(ViewDataBinding.safeUnbox(paymentCount));
		}
		// Mask 0x6 is the payment bit plus the full-rebind bit.
		if ((dirtyFlags & 0x6L) != 0) {
			java.lang.Double paymentPaidAmount = null;
			if (payment != null) {
				paymentBillAmount = payment.getTotalDebt();
				paymentPaidAmount = payment.getRemainingDebt();
			}
			// Balance is bill amount minus paid amount with nulls counted as 0; e.g. 100.0 and
			// 40.0 give 60.0, and a null payment gives 0.0 while the amount text receives null.
			paymentBalanceAmount = ViewDataBinding.safeUnbox(paymentBillAmount) - ViewDataBinding.safeUnbox(paymentPaidAmount);
		}
		// Both currency texts are rewritten together whenever payment or a full rebind is pending,
		// even if only one value differs.
		if ((dirtyFlags & 0x6L) != 0) {
			// Gets the boxed total, which is null when payment is null, while the balance passed
			// next is never null.
			TextBindingAdapters.setCurrencyText(this.amountText, paymentBillAmount);
			TextBindingAdapters.setCurrencyText(this.balanceText, Double.valueOf(paymentBalanceAmount));
		}
		if ((dirtyFlags & 0x5L) != 0) {
			// countText is never null here, because the same 0x5 test above always assigned it.
			TextViewBindingAdapter.setText(this.paymentCountText, countText);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	public void invalidateAll() {
		synchronized(this) {
			// 0x4 is part of both masks 0x5 and 0x6, so the next pass writes all three texts.
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}
}
