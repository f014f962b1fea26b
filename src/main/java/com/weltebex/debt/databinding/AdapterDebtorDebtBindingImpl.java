/*
 * Binds a DebtorDebt to a card row. Each setter stores its value, sets a dirty bit under the lock
 * and requests a rebind. executeBindings then clears the bits and rewrites only the views whose
 * mask they hit. The last flag chooses the card margin. The entity fills the title, debtor name,
 * dates and amount, shortens a long note, and toggles the details and due date blocks. The two
 * callbacks created in the constructor forward card clicks to onItemClick and onItemLongClick,
 * which read the current listener and entity when the click happens.
 */
package com.weltebex.debt.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltebex.debt.ui.listener.ItemClickListener;
import com.weltebex.debt.ui.listener.ItemLongClickListener;
import com.weltebex.debt.component.binding.CardBindingAdapters;
import com.weltebex.debt.component.binding.TextBindingAdapters;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.User;
import com.weltebex.debt.ui.handler.DebtorDebtItemClickHandler;

import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Binds one debtor debt row and dispatches clicks on its card. Dirty bits: 0x1 last, 0x2
 * debtorDebt, 0x4 listener, 0x8 full rebind. Bits from 0x10 up only mark branches within one pass.
 */
public class AdapterDebtorDebtBindingImpl extends AdapterDebtorDebtBinding implements ItemClickListener.ItemClickHandler, ItemLongClickListener.ItemLongClickHandler {

    /**
     * With both null, mapBindings uses tagged views only and performs no id lookups.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The card receives the margin and both callbacks. The remaining views show the entity's data.
     */
    private final CardView cardView;
    private final TextView titleView;
    private final TextView debtorNameView;
    private final TextView createdDateView;
    private final TextView amountView;
    private final LinearLayout detailsLayout;
    private final TextView descriptionView;
    private final LinearLayout dueDateLayout;
    private final TextView dueDateView;
    /**
     * Ids 2 and 1 come back as sourceId in the handlers, which ignore them.
     */
    private final View.OnLongClickListener mLongClickCallback;
    private final View.OnClickListener mClickCallback;

    public AdapterDebtorDebtBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine tagged views fill bindings[0..8], matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 0 means nothing is observed. Every slot must hold the type cast
     * below, or construction throws a ClassCastException.
     */
    private AdapterDebtorDebtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,  0
            );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.debtorNameView = (TextView) bindings[2];
        this.debtorNameView.setTag(null);
        this.createdDateView = (TextView) bindings[3];
        this.createdDateView.setTag(null);
        this.amountView = (TextView) bindings[4];
        this.amountView.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[5];
        this.detailsLayout.setTag(null);
        this.descriptionView = (TextView) bindings[6];
        this.descriptionView.setTag(null);
        this.dueDateLayout = (LinearLayout) bindings[7];
        this.dueDateLayout.setTag(null);
        this.dueDateView = (TextView) bindings[8];
        this.dueDateView.setTag(null);
        // This links the binding to the root view so the binding can be looked up from that view.
        setRootTag(root);
        // Made once and attached only on a full rebind. A later setListener needs no new view
        // listeners.
        mLongClickCallback = new ItemLongClickListener(this, 2);
        mClickCallback = new ItemClickListener(this, 1);
        // This is called last, because the first pass uses cardView and both callbacks, which must
        // already be set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone runs every guarded block, including the one that attaches the click
                // callbacks.
                mDirtyFlags = 0x8L;
        }
        // Bits from calls made before a pass are ORed together, so a single executeBindings
        // handles all of them.
        requestRebind();
    }

    /**
     * This is also true when only the listener bit 0x4 is pending, even though that bit changes no
     * view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The entity is not observed. Editing the same DebtorDebt object shows only after another
     * setDebtorDebt or invalidateAll.
     */
    @Override
    public void setDebtorDebt(DebtorDebt DebtorDebt) {
        this.mDebtorDebt = DebtorDebt;
        synchronized(this) {
            // Bit 0x2 is covered only by mask 0xa, so the text and visibility are redone while the
            // margin and listeners are kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setListener(DebtorDebtItemClickHandler Listener) {
        // Read at click time. executeBindings never tests bit 0x4, so this triggers a pass that
        // changes no view.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLast(boolean Last) {
        this.mLast = Last;
        synchronized(this) {
            // Bit 0x1 is covered only by mask 0x9, so only the margin is recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * No tracked fields exist, so only the setters and invalidateAll ever schedule a pass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Each field is read once so the null check and the call work on the same objects.
        DebtorDebtItemClickHandler listener = mListener;
        DebtorDebt debtorDebt = mDebtorDebt;
        // Nothing happens until both listener and debtorDebt are set. Only the id is passed on,
        // and the sourceId is ignored.
        if (listener != null && debtorDebt != null) {
            listener.openDebtorDebtDetail(view, debtorDebt.getId());
        }
    }

    @Override
    public final boolean onItemLongClick(int sourceId, View view) {
        // Read once, like in onItemClick, so one listener is both tested and called.
        DebtorDebtItemClickHandler listener = mListener;
        DebtorDebt debtorDebt = mDebtorDebt;
        // Returns false without a listener, so the long press is not consumed. debtorDebt is
        // passed on even when it is null.
        return listener != null ? listener.onDebtorDebtLongClick(view, debtorDebt) : false;
    }

    /**
     * The masks are 0x9 for last or full rebind, 0xa for entity or full rebind, and 0x8 for full
     * rebind only. For example, setLast alone gives 0x1. Then 0x1 & 0x9 is nonzero, so the margin
     * is reloaded. 0x1 & 0xa is 0, so no text changes, and 0x8 is clear, so the listeners are
     * kept.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing under the lock keeps any bit that a setter sets during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Taken once per pass, so all writes in this pass use the same values even if a setter
        // runs meanwhile.
        boolean last = mLast;
        // This stays 0 when the margin block is skipped, and the margin write is skipped under the
        // same 0x9 test.
        float bottomOffset = 0f;
        DebtorDebt debtorDebt = mDebtorDebt;
        DebtorDebtItemClickHandler listener = mListener;

        // The margin is recomputed only when last changes or on a full rebind.
        if ((dirtyFlags & 0x9L) != 0) {
                if((dirtyFlags & 0x9L) != 0) {
                    if(last) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                Resources resources;
                int dimenId;
                if (last) {
                    resources = cardView.getResources();
                    dimenId = R.dimen.debt_list_last_item_bottom_with_shadow;
                } else {
                    resources = cardView.getResources();
                    dimenId = R.dimen.debt_list_bottom_with_shadow_default;
                }
                // This is a pixel size as a float, scaled for density, and is passed to
                // setBottomMargin below.
                bottomOffset = resources.getDimension(dimenId);
        }
        boolean descriptionTooLong;
        String debtorName;
        int dueDateLayoutVisibility;
        int detailsLayoutVisibility;
        Double amount;
        String title;
        Date dueDate;
        Date date;
        String description;
        // With no entity, every value is null, the views receive null, and both optional blocks
        // are hidden.
        if ((dirtyFlags & 0xaL) != 0) {
                ToOne<User> debtor;
                if (debtorDebt != null) {
                    amount = debtorDebt.getTotal();
                    title = debtorDebt.getName();
                    description = debtorDebt.getNote();
                    dueDate = debtorDebt.getDuetDate();
                    // getDebtor returns a ToOne relation. The user is fetched from its target
                    // below.
                    debtor = debtorDebt.getDebtor();
                    date = debtorDebt.getCreatedDate();
                } else {
                    date = null;
                    amount = null;
                    title = null;
                    description = null;
                    dueDate = null;
                    debtor = null;
                }

                // A null description counts as length 0. An empty string still counts as present
                // and shows the details block empty.
                int descriptionLength = description != null ? description.length() : 0;
                // Only lengths of 141 or more keep this true, because the check below clears it
                // for 140 or less.
                descriptionTooLong = true;
                boolean hasDescription = description != null;
                boolean hasDueDate = dueDate != null;
            if((dirtyFlags & 0xaL) != 0) {
                if(hasDescription) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(hasDueDate) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                User user;
                if (debtor != null) {
                    // The debtor name stays null when the relation has no target.
                    user = debtor.getTarget();
                } else {
                    user = null;
                }

                // Descriptions of 140 characters or fewer are shown in full.
                if (descriptionLength <= 140) {
                    descriptionTooLong = false;
                }

                // The due date block is visible only when a due date is set.
                dueDateLayoutVisibility = View.GONE;
                // Visibility follows whether a note exists, not how long it is, so a 300-character
                // note still shows the block with shortened text.
                if (hasDescription) {
                    detailsLayoutVisibility = View.VISIBLE;
                } else {
                    detailsLayoutVisibility = View.GONE;
                }
                if (hasDueDate) {
                    dueDateLayoutVisibility = View.VISIBLE;
                }
                // Only 0x20 among these branch bits is read later, by the descriptionText line
                // after this block.
                if((dirtyFlags & 0xaL) != 0) {
                    if(descriptionTooLong) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // The name is null whenever the entity, its relation or the relation's target is
                // missing.
                if (user != null) {
                    debtorName = user.getName();
                } else {
                    debtorName = null;
                }
        } else {
            // This path runs when only last or the listener changed, as with 0x1 or 0x4. No view
            // write in this pass reads these values.
            description = null;
            title = null;
            debtorName = null;
            date = null;
            descriptionTooLong = false;
            amount = null;
            // Never applied, because every write that uses these values sits behind the same 0xa
            // check.
            detailsLayoutVisibility = 0;
            dueDateLayoutVisibility = 0;
            dueDate = null;
        }

        // Descriptions longer than 140 characters are cut and end with "..."
        String descriptionText = (dirtyFlags & 0x20L) != 0 ? (description != null ? description.substring(0, 140) : null) + "..." : null;
        // 0x20 is set only for lengths above 140, so the substring always has enough characters.
        // For example, a 200-character description shows its first 140 plus "...", 143 in all.
        // Shorter ones are shown as is.
        if ((dirtyFlags & 0xaL) != 0) {
            // A note of exactly 140 characters passes the <= 140 check, so it is shown without
            // "...".
            if (!descriptionTooLong) {
                descriptionText = description;
            }
        } else {
            // Only reachable with 0xa clear, where 0x20 cannot be set and the descriptionView
            // write is skipped as well.
            descriptionText = null;
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind. The callbacks fetch debtorDebt and the listener when
            // clicked.
            this.cardView.setOnClickListener(mClickCallback);
            this.cardView.setOnLongClickListener(mLongClickCallback);
        }
        // The value written is the pixel float from getDimension.
        if ((dirtyFlags & 0x9L) != 0) {
            CardBindingAdapters.setBottomMargin(this.cardView, bottomOffset);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Null values go straight to the adapters. How TextBindingAdapters shows a null date
            // or amount is up to them.
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.debtorNameView, debtorName);
            TextBindingAdapters.setDateText(this.createdDateView, date);
            TextBindingAdapters.setCurrencyText(this.amountView, amount);
            // The due date text is written even while its block is GONE, and it is null when no
            // due date is set.
            this.detailsLayout.setVisibility(detailsLayoutVisibility);
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
            this.dueDateLayout.setVisibility(dueDateLayoutVisibility);
            TextBindingAdapters.setDateText(this.dueDateView, dueDate);
        }
    }

    /**
     * The constructor's invalidateAll overwrites this, so the first pass sees only 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
