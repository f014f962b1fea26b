/*
 * Binds one contact row card to a UserBalance: the name goes to setInitialLetter and a name text,
 * and the phone and two amount rows are filled, each amount row shown only when its amount is
 * nonzero. Setters store a value, raise a dirty bit and request a rebind. executeBindings later
 * takes and clears the bits under the lock, then redoes only the views its masks hit: 0x9 covers
 * the texts and rows, 0xa the bottom margin. Clicks and long clicks on the card go through two
 * fixed callbacks to onItemClick and onItemLongClick, which pass on the current listener and item.
 */
package com.weltebex.debt.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.weltebex.debt.component.binding.CardBindingAdapters;
import com.weltebex.debt.component.binding.TextBindingAdapters;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.User;
import com.weltebex.debt.summary.UserBalance;
import com.weltebex.debt.ui.handler.ContactItemClickHandler;
import com.weltebex.debt.ui.listener.ItemClickListener;
import com.weltebex.debt.ui.listener.ItemLongClickListener;

/**
 * Binds one UserBalance row. Dirty bits: 0x1 item, 0x2 lastItem, 0x4 listener, 0x8 full rebind.
 */
public class AdapterContactBindingImpl extends AdapterContactBinding implements ItemClickListener.ItemClickHandler, ItemLongClickListener.ItemLongClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so the views are reached only by their position in the bindings
        // array.
        sViewsWithIds = null;
    }
    // views
    private final android.support.v7.widget.CardView cardView;
    private final android.widget.TextView initialText;
    private final android.widget.TextView displayNameText;
    private final android.widget.TextView phoneText;
    private final android.widget.LinearLayout myDebtRow;
    private final android.widget.TextView myDebtText;
    private final android.widget.LinearLayout friendDebtRow;
    private final android.widget.TextView friendDebtText;
    // listeners
    private final android.view.View.OnLongClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public AdapterContactBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the card root plus seven child views, in the order assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.initialText = (android.widget.TextView) bindings[1];
        this.initialText.setTag(null);
        this.displayNameText = (android.widget.TextView) bindings[2];
        this.displayNameText.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[3];
        this.phoneText.setTag(null);
        this.myDebtRow = (android.widget.LinearLayout) bindings[4];
        this.myDebtRow.setTag(null);
        this.myDebtText = (android.widget.TextView) bindings[5];
        this.myDebtText.setTag(null);
        this.friendDebtRow = (android.widget.LinearLayout) bindings[6];
        this.friendDebtRow.setTag(null);
        this.friendDebtText = (android.widget.TextView) bindings[7];
        this.friendDebtText.setTag(null);
        setRootTag(root);
        // The callbacks are final and created once here. They read mListener and mItem only when a
        // click happens.
        mCallback2 = new ItemLongClickListener(this, 2);
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field exists and no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works on local snapshots, so a setter called mid-rebind shows up on the next rebind
        // instead of this one.
        UserBalance item = mItem;
        boolean lastItem = mLastItem;
        // Stays 0 unless the 0xa block runs, and it is applied only when that same mask matches.
        float cardBottomMargin = 0;
        ContactItemClickHandler listener = mListener;
        // item or full rebind
        long itemDirty = dirtyFlags & 0x9L;
        String phone = null;
        boolean itemUserPhoneIsNull = false;
        double itemDebtorDebtAmount;
        double itemBalance;
        String itemUserName;
        String itemUserPhone;
        int balanceVisibility;
        boolean itemUserNameIsNull;
        int debtorDebtAmountVisibility;
        if (itemDirty != 0) {
            User itemUser;
            // A null item binds as zero debtor debt amount, zero balance and no user.
            if (item != null) {
                itemDebtorDebtAmount = item.getDebtorDebtAmount();
                itemUser = item.getUser();
                itemBalance = item.getAmount();
            } else {
                itemDebtorDebtAmount = 0;
                itemBalance = 0;
                itemUser = null;
            }
            // This is an exact comparison with zero, so any nonzero amount counts, however small.
            boolean hasDebtorDebtAmount = itemDebtorDebtAmount != 0;
            boolean isBalanceNotZero = itemBalance != 0;
            if (itemDirty != 0) {
                // Bits 0x10 to 0x2000 only record which branch was taken. They are set on the
                // local copy, and no later check reads them.
                dirtyFlags |= hasDebtorDebtAmount ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= isBalanceNotZero ? 0x2000L : 0x1000L;
            }
            if (itemUser != null) {
                itemUserName = itemUser.getName();
                itemUserPhone = itemUser.getPhone();
            } else {
                itemUserName = null;
                itemUserPhone = null;
            }
            balanceVisibility = View.GONE;
            // For example, a debtor debt amount of 3.0 gives VISIBLE, while 0 gives GONE.
            debtorDebtAmountVisibility = hasDebtorDebtAmount ? View.VISIBLE : View.GONE;
            if (isBalanceNotZero) {
                balanceVisibility = View.VISIBLE;
            }
            itemUserNameIsNull = itemUserName == null;
            // A missing user leaves the phone null here, so the "not available" text is shown.
            if (itemUserPhone == null) {
                itemUserPhoneIsNull = true;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= itemUserNameIsNull ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= itemUserPhoneIsNull ? 0x20L : 0x10L;
            }
        } else {
            // These placeholder values never reach a view, because every use below is guarded by
            // the same 0x9 mask.
            itemDebtorDebtAmount = 0;
            itemBalance = 0;
            itemUserName = null;
            itemUserPhone = null;
            debtorDebtAmountVisibility = 0;
            itemUserNameIsNull = false;
            balanceVisibility = 0;
        }
        // lastItem or full rebind
        long lastItemDirty = dirtyFlags & 0xaL;
        // 0xa means lastItem (0x2) or full rebind (0x8).
        if (lastItemDirty != 0) {
            if (lastItemDirty != 0) {
                dirtyFlags |= lastItem ? 0x200L : 0x100L;
            }
            Resources resources;
            int dimenId;
            // Only the dimen id differs between the branches. Both read resources from the card
            // view.
            if (lastItem) {
                resources = cardView.getResources();
                dimenId = R.dimen.debt_list_last_item_bottom_with_shadow;
            } else {
                resources = cardView.getResources();
                dimenId = R.dimen.debt_list_bottom_with_shadow_default;
            }
            // getDimension returns pixels as a float, already scaled for the screen.
            cardBottomMargin = resources.getDimension(dimenId);
        }
        // This uses the same mask as itemDirty, so the values computed in the first block are the
        // ones used here.
        long textDirty = 0x9L & dirtyFlags;
        String displayName;
        if (textDirty != 0) {
            // A null phone or name is replaced by a "not available" string. The initial letter
            // below still receives the raw, possibly null, name.
            phone = itemUserPhoneIsNull ? phoneText.getResources().getString(R.string.common_phone_not_available) : itemUserPhone;
            displayName = itemUserNameIsNull ? displayNameText.getResources().getString(R.string.common_not_available) : itemUserName;
        } else {
            displayName = null;
        }
        // The callbacks never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardView.setOnClickListener(mCallback1);
            this.cardView.setOnLongClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Runs whenever lastItem or a full rebind is pending, using the pixel value computed
            // above.
            CardBindingAdapters.setBottomMargin(this.cardView, cardBottomMargin);
        }
        if (textDirty != 0) {
            TextBindingAdapters.setInitialLetter(this.initialText, itemUserName);
            TextViewBindingAdapter.setText(this.displayNameText, displayName);
            TextViewBindingAdapter.setText(this.phoneText, phone);
            // For example, a balance of 12.5 makes myDebtRow VISIBLE and 0 hides it with GONE. The
            // amount text is set either way.
            this.myDebtRow.setVisibility(balanceVisibility);
            TextBindingAdapters.setCurrencyText(this.myDebtText, Double.valueOf(itemBalance));
            this.friendDebtRow.setVisibility(debtorDebtAmountVisibility);
            TextBindingAdapters.setCurrencyText(this.friendDebtText, Double.valueOf(itemDebtorDebtAmount));
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        ContactItemClickHandler listener = mListener;
        UserBalance item = mItem;
        if (listener != null) {
            listener.openContactDetail(callbackArg_0, item);
        }
    }
    @Override
    public final boolean onItemLongClick(int sourceId, android.view.View callbackArg_0) {
        ContactItemClickHandler listener = mListener;
        UserBalance item = mItem;
        return listener != null ? listener.onContactLongClick(callbackArg_0, item) : false;
    }
    // Setter Stubs
    @Override
    public void setItem(UserBalance item) {
        // The field is set before the dirty bit, so a rebind that sees the bit also sees the new
        // item.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property callbacks on this binding that id 9 changed, then schedules the pass.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setListener(ContactItemClickHandler listener) {
        // 0x4 is in none of the masks in executeBindings(), so this alone redoes no views. The
        // callbacks pick up the new listener when clicked.
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setLastItem(boolean lastItem) {
        // Only 0x2 is raised, so the next pass redoes just the bottom margin and not the texts.
        this.mLastItem = lastItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): lastItem
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 falls inside both the 0x9 and 0xa masks, so every view is rebound.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
