/*
 * Binds a contact card that has no click handling. A UserBalance fills the name, the initial, the
 * phone and two currency amounts, and a last-item flag picks the card's bottom margin. Setters
 * store the value, OR in a dirty bit and ask for a rebind. executeBindings takes and clears the
 * bits under the lock, then redoes the text views when 0x5 matches and the margin when 0x6
 * matches. No view's visibility is changed here, so both amount views are filled even at zero.
 */
package com.weltebex.debt.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.weltebex.debt.component.binding.CardBindingAdapters;
import com.weltebex.debt.component.binding.TextBindingAdapters;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.User;
import com.weltebex.debt.summary.UserBalance;

/**
 * Binds one user balance row. Dirty bits: 0x1 item, 0x2 lastItem, 0x4 full rebind. Bits from 0x8
 * up only record which branch one pass took and are never stored back into mDirtyFlags.
 */
public class AdapterContactSelectionBindingImpl extends AdapterContactSelectionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings places views only by their tags and no id map is used.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView cardView;
    private final TextView initialView;
    private final TextView nameView;
    private final TextView phoneView;
    private final TextView myDebtView;
    private final TextView friendDebtView;

    public AdapterContactSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six tagged views fill bindings[0..5]. This count must match the indexes cast in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterContactSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the row has no observable objects to watch.
        super(bindingComponent, root,  0
            );
        this.cardView = (CardView) bindings[0];
        // Clears the layout tag that mapBindings used to find this view.
        this.cardView.setTag(null);
        this.initialView = (TextView) bindings[1];
        this.initialView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.phoneView = (TextView) bindings[3];
        this.phoneView.setTag(null);
        this.myDebtView = (TextView) bindings[4];
        this.myDebtView.setTag(null);
        this.friendDebtView = (TextView) bindings[5];
        this.friendDebtView.setTag(null);
        setRootTag(root);
        // Makes the first pass bind every view, whatever setters are called before it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them. 0x4 alone makes both the 0x5 and the
                // 0x6 blocks run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(UserBalance Item) {
        // The field is written before the bit, so a pass that sees 0x1 also sees the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property callbacks on this binding that id 9 changed, then schedules the pass.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLastItem(boolean LastItem) {
        // Raises only 0x2, so the pass changes the bottom margin and leaves the texts as they are.
        this.mLastItem = LastItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the local field count is 0, so false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock. A setter that runs during this pass keeps
        // its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots of the fields. A setter that runs after this point takes effect in the next
        // pass.
        UserBalance item = mItem;
        boolean lastItem = mLastItem;
        float bottomOffset = 0f;
        // Stays 0.0 when item is null, so a cleared row shows a zero amount.
        double amount = 0.0;
        boolean phoneMissing = false;
        // Stays null when 0x5 misses, but nameView is then not written, so the null is never
        // shown.
        String nameText = null;
        double balance;
        String userName;
        String userPhone;
        boolean nameMissing;

        // 0x5 means item (0x1) or full rebind (0x4). After setItem alone the flags are 0x1, so
        // this block and the text block run while the margin block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                User user;
                if (item != null) {
                    // balance takes the debtor debt amount and later fills friendDebtView, while
                    // amount takes getAmount and fills myDebtView.
                    balance = item.getDebtorDebtAmount();
                    user = item.getUser();
                    amount = item.getAmount();
                } else {
                    // A null item gives a zero balance and a null name and phone. These fall back
                    // to the "not available" texts below.
                    balance = 0.0;
                    user = null;
                }

                if (user != null) {
                    userName = user.getName();
                    userPhone = user.getPhone();
                } else {
                    userName = null;
                    userPhone = null;
                }

                nameMissing = userName == null;
                if (userPhone == null) {
                    phoneMissing = true;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(nameMissing) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(phoneMissing) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        } else {
            // Defaults for the skipped case. The text block uses the same 0x5 mask, so none of
            // these reach a view.
            balance = 0.0;
            userName = null;
            userPhone = null;
            nameMissing = false;
        }
        // Only the bottom margin depends on lastItem, so toggling it leaves the texts alone.
        if ((dirtyFlags & 0x6L) != 0) {
                if((dirtyFlags & 0x6L) != 0) {
                    if(lastItem) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                Resources resources;
                int dimenId;
                if (lastItem) {
                    resources = cardView.getResources();
                    dimenId = R.dimen.debt_list_last_item_bottom_with_shadow;
                } else {
                    resources = cardView.getResources();
                    dimenId = R.dimen.debt_list_bottom_with_shadow_default;
                }
                // For example, after setLastItem(true) the flags are 0x2, 0x6 matches, and the
                // last-item dimen in pixels becomes the bottom offset.
                bottomOffset = resources.getDimension(dimenId);
        }
        String phoneText;
        if ((dirtyFlags & 0x5L) != 0) {
            // Missing user data falls back to a "not available" text
            phoneText = phoneMissing ? phoneView.getResources().getString(R.string.common_phone_not_available) : userPhone;
            nameText = nameMissing ? nameView.getResources().getString(R.string.common_not_available) : userName;
        } else {
            phoneText = null;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Runs only when 0x6 matches, so a pass caused by setItem alone keeps the current
            // margin.
            CardBindingAdapters.setBottomMargin(this.cardView, bottomOffset);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // This gets the raw name, which may be null, not the fallback text shown in nameView.
            TextBindingAdapters.setInitialLetter(this.initialView, userName);
            TextViewBindingAdapter.setText(this.nameView, nameText);
            TextViewBindingAdapter.setText(this.phoneView, phoneText);
            TextBindingAdapters.setCurrencyText(this.myDebtView, Double.valueOf(amount));
            // A null item shows 0.0 in both amount views, since amount and balance both stay at
            // zero.
            TextBindingAdapters.setCurrencyText(this.friendDebtView, Double.valueOf(balance));
        }
    }

    /**
     * invalidateAll in the constructor overwrites this, so the first pass sees only 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
