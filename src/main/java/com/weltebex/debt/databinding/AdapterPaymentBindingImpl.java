/*
 * Fills a payment row's three text views from one PaymentItem's created date and amount.
 * setPaymentItem stores the item, sets a dirty bit and asks for a rebind. executeBindings later
 * takes and clears the bits under the lock and pushes the values through TextBindingAdapters. The
 * constructor calls invalidateAll, so one pass always runs even before any item is set.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltebex.debt.component.binding.TextBindingAdapters;
import com.weltebex.debt.model.PaymentItem;

/**
 * Binds one PaymentItem into a row of three text views under a LinearLayout root.
 */
public class AdapterPaymentBindingImpl extends AdapterPaymentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no view is found by id alone; all four views come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final TextView createdDayView;
    private final TextView createdDateView;
    private final TextView amountView;

    /**
     * Bit 1 marks a new payment item and bit 2 a full rebind. Every bit starts set until the
     * constructor's invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;

    public AdapterPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 4 is the number of view slots: the root container plus the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AdapterPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never fires and only the setter or invalidateAll
        // trigger a rebind.
        super(bindingComponent, root, 0);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        this.createdDayView = (TextView) bindings[1];
        this.createdDayView.setTag(null);

        this.createdDateView = (TextView) bindings[2];
        this.createdDateView.setTag(null);

        this.amountView = (TextView) bindings[3];
        this.amountView.setTag(null);

        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first binding pass, so the views are filled even if setPaymentItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void setPaymentItem(PaymentItem paymentItem) {
        this.paymentItem = paymentItem;
        synchronized (this) {
            // The field is stored before the bit is set, so the pass scheduled below reads the new
            // item.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Flags are read and cleared under the lock, so a setter that runs during this pass marks
        // the binding dirty again for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read after the flags are cleared; an item set during this pass raises bit 1 again and
        // gets its own pass.
        PaymentItem paymentItem = this.paymentItem;

        double amount = 0D;
        java.util.Date createdDate = null;

        // Mask 3 covers both a new item (1) and a forced rebind (2). With a null item the adapters
        // get a null date and an amount of 0.
        if ((dirtyFlags & 3L) != 0L) {
            if (paymentItem != null) {
                createdDate = paymentItem.getCreatedDate();
                amount = paymentItem.getAmount();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The same created date feeds both the day label and the due-date view.
            TextBindingAdapters.setDayText(this.createdDayView, createdDate);
            TextBindingAdapters.setDateText(this.createdDateView, createdDate);
            // Example: after setPaymentItem with an item whose amount is 12.5, the flags are 1,
            // mask 3 passes, and 12.5 reaches setCurrencyText.
            TextBindingAdapters.setCurrencyText(this.amountView, amount);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
