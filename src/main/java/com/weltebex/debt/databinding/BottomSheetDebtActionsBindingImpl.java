/*
 * Implements the actions sheet binding with a dirty-bit scheme. setPaid and setDebt store their
 * value, set their bit under the instance lock, announce the property and request a rebind.
 * executeBindings later takes and clears the bits in one step and updates only the views whose bit
 * is set. The paid flag drives the edit button's enabled state and text color, and the debt drives
 * the name and, through setCurrencyText, the total. invalidateAll in the constructor forces the
 * first full pass.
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
import com.weltebex.debt.model.Debt;

/**
 * Shows a debt's name and total, and disables the edit button once the row is marked paid.
 */
public class BottomSheetDebtActionsBindingImpl extends BottomSheetDebtActionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // btn_delete is the only view found by its id rather than by a binding tag. It lands at
        // index 4 of the bindings array, which the constructor passes on as btnDelete.
        sViewsWithIds.put(R.id.btn_delete, 4);
    }

    private final LinearLayout container;
    private final TextView nameView;
    private final TextView amountView;

    /**
     * Bit 1 means paid changed, bit 2 debt changed and bit 4 a full rebind. Bits 8 to 64 are set
     * only inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public BottomSheetDebtActionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an array of 5 views by index. The private
        // constructor then casts each slot, so the indexes must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BottomSheetDebtActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 is the edit button and index 4 the delete button. Zero observable slots are
        // declared, which is why onFieldChange never has anything to route.
        super(bindingComponent, root, 0, (Button) bindings[3], (Button) bindings[4]);
        // The delete button, found by id, keeps its tag. Only the views located by tag have their
        // tags cleared once mapped.
        this.btnEdit.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.amountView = (TextView) bindings[2];
        this.amountView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPaid(boolean paid) {
        this.paid = paid;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Property id 5 lets observers of this binding hear of paid changes. The views themselves
        // change only on the rebind requested next.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setDebt(Debt debt) {
        this.debt = debt;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing together under the lock means a setter racing with this pass
            // sets a new bit for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean paid = this.paid;
        java.lang.String debtName = null;
        boolean editEnabled = false;
        Double debtTotalAmount = null;
        Debt debt = this.debt;
        int editTextColor = 0;

        // Mask 5 is paid or rebind. The button state is refreshed only then, not when only the
        // debt changes.
        if ((dirtyFlags & 5L) != 0L) {
            // Edit stays enabled only while the row is not paid. For example, paid = true gives
            // setEnabled(false) and the disabled text color.
            editEnabled = !paid;
            if ((dirtyFlags & 5L) != 0L) {
                if (paid) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (paid) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            int editTextColorRes = (paid) ? (R.color.buttonTextColorDisabled) : R.color.buttonTextColorEnabled;
            // Resolves the color resource id to an actual color through the edit button's own
            // resources.
            editTextColor = getColorFromResource(this.btnEdit, editTextColorRes);
        }

        // Mask 6 is debt or rebind. A null debt sends a null name and a null total to the views.
        if ((dirtyFlags & 6L) != 0L) {
            if (debt != null) {

                debtName = debt.getName();
                debtTotalAmount = debt.getTotal();
            }
        }

        if ((dirtyFlags & 5L) != 0L) {
            this.btnEdit.setEnabled(editEnabled);
            this.btnEdit.setTextColor(editTextColor);
        }
        // With bit 2 alone, only the two texts are rewritten. For example, setDebt after the first
        // pass gives flags 2, which matches mask 6 but not mask 5.
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, debtName);
            TextBindingAdapters.setCurrencyText(this.amountView, debtTotalAmount);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the constructor's bit 4 before the first
            // pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both masks 5 and 6, so the first pass sets both the button state and the
            // texts. At that point paid is still false.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
