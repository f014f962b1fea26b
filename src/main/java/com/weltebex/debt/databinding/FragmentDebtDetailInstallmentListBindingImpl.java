/*
 * Keeps the installment detail screen's text views in step with a Payment and a payment count.
 * Each setter stores its value, sets its dirty bit under synchronized(this), notifies property
 * listeners and requests a rebind, while invalidateAll replaces the flags with the full-rebind
 * bit. executeBindings then takes and clears the flags and rewrites only the views whose mask
 * matches: the two currency texts for payment changes and the count text for count changes. The
 * constructor takes the seven mapped views, clears their tags and invalidates, so the first pass
 * fills everything.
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
 * Dirty bits: 1 paymentCount, 2 payment, 4 rebind everything. Shows the payment's total debt,
 * total minus remaining, and the count above the list.
 */
public class FragmentDebtDetailInstallmentListBindingImpl extends FragmentDebtDetailInstallmentListBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final NestedScrollView rootScroll;
    private final LinearLayout headerRow;
    private final TextView paidAmountText;
    private final TextView balanceText;
    private final TextView paymentCountText;
    private final LinearLayout actionsRow;
    /**
     * All bits are set (-1) until the constructor's invalidateAll replaces them with 4.
     */
    private long dirtyFlags = -1;

    static {
        // list_payment has an id but no binding. Slot 6 becomes the paymentList passed to the base
        // class.
        sViewsWithIds.put(R.id.list_payment, 6);
    }

    /**
     * Seven slots, 0 to 6, match the casts in the private constructor, and slot 6 is the one
     * registered by id.
     */
    public FragmentDebtDetailInstallmentListBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 7, includes, sViewsWithIds));
    }

    /**
     * Each view's tag is cleared after it is taken from bindings, and then the root tag is set and
     * everything is invalidated, so the first pass fills every text view.
     */
    private FragmentDebtDetailInstallmentListBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (RecyclerView) bindings[6]);
        this.rootScroll = (NestedScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.headerRow = (LinearLayout) bindings[1];
        this.headerRow.setTag(null);
        this.paidAmountText = (TextView) bindings[2];
        this.paidAmountText.setTag(null);
        this.balanceText = (TextView) bindings[3];
        this.balanceText.setTag(null);
        this.paymentCountText = (TextView) bindings[4];
        this.paymentCountText.setTag(null);
        this.actionsRow = (LinearLayout) bindings[5];
        this.actionsRow.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both the 5 and 6 masks, so every bound text view is rewritten.
            this.dirtyFlags = 4;
        }
        requestRebind();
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
     * The value is stored before bit 1 is set under the lock, so the pass that requestRebind
     * schedules reads the new value. notifyPropertyChanged(28) tells property listeners about the
     * change.
     */
    @Override
    public void setPaymentCount(Integer paymentCount) {
        this.paymentCount = paymentCount;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Follows the same order as setPaymentCount but uses bit 2. A null payment is accepted and
     * binds as a zero balance.
     */
    @Override
    public void setPayment(Payment payment) {
        this.payment = payment;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Returns false because the local field count is 0, so no observable field is tracked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set by a setter during this pass are kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer paymentCount = this.paymentCount;
        double balance = 0.0d;
        Payment payment = this.payment;
        // 5 = paymentCount (1) | all (4). 6 = payment (2) | all (4).
        long countMask = 5L & dirtyFlags;
        Double totalDebt = null;
        // A null count shows as "0" because safeUnbox turns it into 0.
        String countText = countMask != 0L ? String.valueOf(ViewDataBinding.safeUnbox(paymentCount)) : null;
        long paymentMask = dirtyFlags & 6L;
        if (paymentMask != 0L) {
            Double remainingDebt;
            if (payment != null) {
                totalDebt = payment.getTotalDebt();
                remainingDebt = payment.getRemainingDebt();
            } else {
                remainingDebt = null;
            }
            // Nulls count as 0. For example, total 100.0 and remaining 40.0 give 60.0. A null
            // payment gives 0.0, while paidAmountText receives null.
            balance = ViewDataBinding.safeUnbox(totalDebt) - ViewDataBinding.safeUnbox(remainingDebt);
        }
        // A count-only change (bit 1) skips both currency texts and leaves them as last drawn.
        if (paymentMask != 0L) {
            TextBindingAdapters.setCurrencyText(this.paidAmountText, totalDebt);
            TextBindingAdapters.setCurrencyText(this.balanceText, Double.valueOf(balance));
        }
        // Likewise, a payment-only change (bit 2) leaves the count text untouched.
        if (countMask != 0L) {
            TextViewBindingAdapter.setText(this.paymentCountText, countText);
        }
    }
}
