/*
 * Turns two flags into the look of a debt info card. last picks the card's bottom margin, and
 * highlighted picks the divider tint. Each setter stores its flag, sets a bit under the lock and
 * requests a rebind. executeBindings then reads and clears the bits and reruns only the blocks
 * whose mask they hit. The six text views are only handed to the base class and never written
 * here, so their content comes from whoever holds the binding.
 */
package com.weltebex.debt.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.weltebex.debt.component.binding.CardBindingAdapters;
import com.weltebex.debt.lite.R;

/**
 * Binds a debt info card. Dirty bits: 0x1 last, 0x2 highlighted, 0x4 full rebind. Bits from 0x8 up
 * only record branches within one pass.
 */
public class AdapterDebtInfoBindingImpl extends AdapterDebtInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot index here must match the bindings index that the constructor casts for the same
     * view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 2..7 of the bindings array. Slots 0 and 1 are the tagged card and
        // divider.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.status, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.type, 6);
        sViewsWithIds.put(R.id.paid, 7);
    }
    /**
     * The card receives only the bottom margin. No click listeners are set here.
     */
    private final CardView cardView;
    /**
     * A plain View whose background tint shows the highlight state.
     */
    private final View divider;

    public AdapterDebtInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: two tagged views plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterDebtInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map to the base parameters by position. For example, R.id.paid goes to slot 7,
        // which is passed third, so it becomes paidView. Changing a slot above means changing its
        // position here as well.
        super(bindingComponent, root,  0
            , (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[6]);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        setRootTag(root);
        // This runs after both views are stored, because the first pass writes to cardView and
        // divider.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone runs both the margin block and the divider color block.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * This is true from construction until the first pass clears the 0x4 set by invalidateAll.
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
     * Bit 0x1 falls only under mask 0x5, so a change to last reloads the margin and leaves the
     * divider tint alone.
     */
    @Override
    public void setLast(boolean Last) {
        this.mLast = Last;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls only under mask 0x6, so a change to highlighted retints the divider without
     * touching the margin.
     */
    @Override
    public void setHighlighted(boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * The flags are plain booleans passed in through setters, so no field is observed and this
     * always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * For example, setHighlighted(true) alone leaves 0x2. Then 0x2 & 0x5 is 0, so the margin is
     * skipped, and 0x2 & 0x6 is nonzero, so the divider turns red. A full rebind (0x4) hits both
     * masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing together under the lock keeps a bit that a setter sets during this
        // pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean last = mLast;
        // Both defaults are used only when their blocks are skipped, and then the matching writes
        // are skipped too.
        int dividerColor = 0;
        float bottomOffset = 0f;
        boolean highlighted = mHighlighted;

        if ((dirtyFlags & 0x5L) != 0) {
                if((dirtyFlags & 0x5L) != 0) {
                    if(last) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                Resources resources;
                int dimenId;
                if (last) {
                    resources = cardView.getResources();
                    dimenId = R.dimen.dashboard_debt_info_last_item_with_shadow;
                } else {
                    resources = cardView.getResources();
                    dimenId = R.dimen.debt_info_bottom_with_shadow_default;
                }
                // The last card in the list takes a different bottom dimension from the others.
                bottomOffset = resources.getDimension(dimenId);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if((dirtyFlags & 0x6L) != 0) {
                    if(highlighted) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                View colorView;
                int colorId;
                // When highlighted, the divider is tinted red. Otherwise it uses the accent color.
                if(highlighted) {
                        colorView = this.divider;
                        colorId = R.color.colorRed500;
                }
                else {
                        colorView = this.divider;
                        colorId = R.color.colorAccent;
                }
                // The color resource is resolved through the divider into a packed ARGB int.
                dividerColor = getColorFromResource(colorView, colorId);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            CardBindingAdapters.setBottomMargin(this.cardView, bottomOffset);
        }
        // The single color becomes a ColorStateList that applies the same tint in every state.
        if ((dirtyFlags & 0x6L) != 0) {
            // Background tint lists need API 21
            if (getBuildSdkInt() >= 21) {
                // Below API 21 the divider keeps its layout color whether it is highlighted or
                // not.
                this.divider.setBackgroundTintList(Converters.convertColorToColorStateList(dividerColor));
            }
        }
    }

    /**
     * invalidateAll in the constructor overwrites this, so the first pass sees only 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
