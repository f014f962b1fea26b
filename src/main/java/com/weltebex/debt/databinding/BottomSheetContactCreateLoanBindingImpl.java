/*
 * Binds the User chosen for a new debt into the name and phone views of the create-debt sheet.
 * setUser stores the user, marks bit 1 and schedules a rebind, and executeBindings consumes the
 * flags under the lock before writing both strings. The two buttons are only found by id and
 * passed to the base class, which exposes them.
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

import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.User;

/**
 * Shows the selected user's name and phone above the two create buttons.
 */
public class BottomSheetContactCreateLoanBindingImpl extends BottomSheetContactCreateLoanBinding {

    /**
     * No included layouts are used, so mapBindings handles none.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The two buttons are found by id into slots 3 and 4. The constructor passes them in that
        // order as btnCreateDebt and btnCreateDebtorDebt.
        sViewsWithIds.put(R.id.btn_create_debt, 3);
        sViewsWithIds.put(R.id.btn_create_debtor_debt, 4);
    }

    private final LinearLayout container;
    private final TextView nameView;
    private final TextView phoneView;

    private long mDirtyFlags = -1L;

    public BottomSheetContactCreateLoanBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: container, name, phone, and the two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BottomSheetContactCreateLoanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons are cast inline as arguments because Java requires the super call to come
        // first in a constructor.
        super(bindingComponent, root, 0, (Button) bindings[3], (Button) bindings[4]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.phoneView = (TextView) bindings[2];
        this.phoneView.setTag(null);

        setRootTag(root);
        // Sets bit 2 and requests a pass, so the text views are filled even if setUser never runs.
        invalidateAll();
    }

    @Override
    public void setUser(User user) {
        this.user = user;
        synchronized (this) {
            // Bit 1 marks a new user and bit 2, set by invalidateAll, a full rebind. Mask 3 in
            // executeBindings reacts to either.
            mDirtyFlags |= 1L;
        }
        // Fires property-change notification for observers before the rebind request.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding registers no observed fields (count 0).
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Flags are taken and reset under the lock, so a setUser during binding schedules another
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String userName = null;
        String userPhone = null;

        // A local copy keeps the values consistent for the whole pass.
        User user = this.user;

        // With a null user both texts are set to null.
        if ((dirtyFlags & 3L) != 0L) {
            if (user != null) {
                userName = user.getName();
                userPhone = user.getPhone();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, userName);
            TextViewBindingAdapter.setText(this.phoneView, userPhone);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any leftover bit, including the -1 start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so any set bits are replaced; bit 2 alone still passes mask 3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
