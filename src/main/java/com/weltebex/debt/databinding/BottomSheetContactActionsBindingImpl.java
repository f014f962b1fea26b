/*
 * Shows one User's name and phone in two text views of the contact actions sheet. setUser stores
 * the user, marks bit 1 and requests a rebind, and executeBindings then copies both strings into
 * the views through TextViewBindingAdapter. The constructor maps five views, hands the two buttons
 * to the base class and calls invalidateAll, so the first pass runs with whatever user is set.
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
 * Fills a user's name and phone into a row. The edit and delete buttons are only looked up, not
 * bound.
 */
public class BottomSheetContactActionsBindingImpl extends BottomSheetContactActionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Buttons without binding expressions are found by id and placed in slots 3 and 4. Slots 0
        // to 2 are the container and the two text views.
        sViewsWithIds.put(R.id.btn_edit, 3);
        sViewsWithIds.put(R.id.btn_delete, 4);
    }

    private final LinearLayout container;
    private final TextView nameView;
    private final TextView phoneView;

    private long mDirtyFlags = -1L;

    public BottomSheetContactActionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count 5 must cover the highest slot index used, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BottomSheetContactActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts throw ClassCastException if the views with those ids are not Buttons, so the
        // layout ids and the slot map must stay in step.
        super(bindingComponent, root, 0, (Button) bindings[3], (Button) bindings[4]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.phoneView = (TextView) bindings[2];
        this.phoneView.setTag(null);

        // Associates this binding with its root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setUser(User user) {
        this.user = user;
        synchronized (this) {
            // Bit 1 marks a new user and invalidateAll uses bit 2. executeBindings acts on either
            // through mask 3.
            mDirtyFlags |= 1L;
        }
        // Notifies property-change listeners of this binding before scheduling the rebind.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing inside User triggers a rebind; a changed
        // name shows only after setUser or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Snapshot and clear under the lock, so changes made while binding trigger another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String userName = null;
        String userPhone = null;

        User user = this.user;

        // A null user leaves both strings null, so both text views receive null.
        if ((dirtyFlags & 3L) != 0L) {
            if (user != null) {
                userName = user.getName();
                userPhone = user.getPhone();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            // Example: after setUser the flags are 1, mask 3 is nonzero, and the user's name and
            // phone replace the old text.
            TextViewBindingAdapter.setText(this.nameView, userName);
            TextViewBindingAdapter.setText(this.phoneView, userPhone);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true before the constructor's invalidateAll, since the flags start at -1.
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
