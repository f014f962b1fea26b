/*
 * Binds the sort sheet. Four radios show which field, name or creation date, and which direction,
 * ascending or descending, the current Sort holds, and each radio click becomes a call on the
 * DebtSortHandler. setSort and setSortListener set dirty bits and request a rebind.
 * executeBindings takes and clears the bits, derives the four checked states from the sort, with a
 * fallback for a null sort, and writes them in one block. Click listeners are created once and
 * attached only on a full rebind.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.weltebex.debt.model.Sort;
import com.weltebex.debt.ui.handler.DebtSortHandler;
import com.weltebex.debt.ui.listener.ItemClickListener;

/**
 * Binds the sort sheet's four radios. Dirty bits: 1 sortListener, 2 sort, 4 full rebind. No bind
 * block reacts to bit 1 alone, because clicks read mSortListener at the moment they happen.
 */
public class BottomSheetDebtSortBindingImpl extends BottomSheetDebtSortBinding implements ItemClickListener.ItemClickHandler  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every radio is found by binding tag, none by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final RadioButton nameSortRadio;
    private final RadioButton dateSortRadio;
    private final RadioButton ascRadio;
    private final RadioButton descRadio;
    /**
     * Built once in the constructor, so a full rebind reattaches the same instances.
     */
    private final View.OnClickListener ascListener;
    private final View.OnClickListener descListener;
    private final View.OnClickListener nameListener;
    private final View.OnClickListener dateListener;
    /**
     * After construction, this is written only under this instance's lock.
     */
    private long dirtyFlags;

    public BottomSheetDebtSortBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five views: index 0 is the container, followed by the name, date, ascending and
        // descending radios.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BottomSheetDebtSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Overwritten by invalidateAll at the end of the constructor, which leaves only bit 4.
        this.dirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been mapped.
        this.container.setTag(null);
        this.nameSortRadio = (RadioButton) bindings[1];
        this.nameSortRadio.setTag(null);
        this.dateSortRadio = (RadioButton) bindings[2];
        this.dateSortRadio.setTag(null);
        this.ascRadio = (RadioButton) bindings[3];
        this.ascRadio.setTag(null);
        this.descRadio = (RadioButton) bindings[4];
        this.descRadio.setTag(null);
        // Links this binding to the root so it can be found from that view.
        setRootTag(root);
        // These ids must match onItemClick: 1 name, 2 date, 3 ascending, 4 descending.
        this.ascListener = new ItemClickListener(this, 3);
        this.descListener = new ItemClickListener(this, 4);
        this.nameListener = new ItemClickListener(this, 1);
        this.dateListener = new ItemClickListener(this, 2);
        // Runs last so the first pass sees every field assigned.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View v) {
        // Starts true and is cleared only when no handler is set. Each case therefore calls the
        // handler at most once and ignores the click when there is none.
        boolean mSortListenerJavaLangObjectNotNull = true;
        switch (sourceId) {
            case 1:
                DebtSortHandler debtSortHandler = this.mSortListener;
                if (debtSortHandler == null) {
                    mSortListenerJavaLangObjectNotNull = false;
                }
                if (mSortListenerJavaLangObjectNotNull) {
                    // Field choices go to setSortField and direction choices to setSortDirection.
                    // This method does not touch the radios; their checked states are rewritten
                    // only when setSort or a full rebind sets a bit in mask 6.
                    debtSortHandler.setSortField(Sort.SortBy.DEBT_NAME);
                    return;
                }
                return;
            case 2:
                debtSortHandler = this.mSortListener;
                if (debtSortHandler == null) {
                    mSortListenerJavaLangObjectNotNull = false;
                }
                if (mSortListenerJavaLangObjectNotNull) {
                    debtSortHandler.setSortField(Sort.SortBy.CREATED_DATE);
                    return;
                }
                return;
            case 3:
                debtSortHandler = this.mSortListener;
                if (debtSortHandler == null) {
                    mSortListenerJavaLangObjectNotNull = false;
                }
                if (mSortListenerJavaLangObjectNotNull) {
                    debtSortHandler.setSortDirection(Sort.Order.ASC);
                    return;
                }
                return;
            case 4:
                debtSortHandler = this.mSortListener;
                if (debtSortHandler == null) {
                    mSortListenerJavaLangObjectNotNull = false;
                }
                if (mSortListenerJavaLangObjectNotNull) {
                    debtSortHandler.setSortDirection(Sort.Order.DESC);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setSort(Sort sort) {
        this.mSort = sort;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Id 22 announces the sort change to the binding's observers.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setSortListener(DebtSortHandler sortListener) {
        this.mSortListener = sortListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DebtSortHandler sortListener = this.mSortListener;
        Sort sort = this.mSort;
        // Stays null for a null sort, which makes both isOrderAsc and isOrderDesc false before the
        // null-sort default applies.
        Sort.Order order = null;
        Sort.SortBy sortBy;
        boolean mSortJavaLangObjectNull;
        boolean isOrderAsc;
        boolean isSortByName;
        // 6 covers the sort or a full rebind.
        if ((dirtyFlags & 6) != 0) {
            if (sort != null) {
                order = sort.getOrder();
                sortBy = sort.getSortByKind();
            } else {
                sortBy = null;
            }
            mSortJavaLangObjectNull = sort == null;
            if ((dirtyFlags & 6) != 0) {
                // A null sort takes bits 64 and 4096, while a non-null sort takes 32 and 2048.
                // Bits 2048 and 32 gate the date and descending reads below.
                if (mSortJavaLangObjectNull) {
                    dirtyFlags |= 64;
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 32;
                    dirtyFlags |= 2048;
                }
            }
            // A null order or sortBy simply compares unequal, so nothing here throws.
            isOrderAsc = order == Sort.Order.ASC;
            isSortByName = sortBy == Sort.SortBy.DEBT_NAME;
            if ((dirtyFlags & 6) != 0) {
                if (isOrderAsc) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (isSortByName) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
        } else {
            sortBy = null;
            mSortJavaLangObjectNull = false;
            isOrderAsc = false;
            isSortByName = false;
        }
        boolean isSortByCreatedAt;
        // This is read only when the sort is non-null in this pass. Otherwise the null-sort
        // default below decides.
        if ((dirtyFlags & 2048) != 0) {
            // Example: a sort of CREATED_DATE and DESC sets bits 32 and 2048, so isSortByCreatedAt
            // and isOrderDesc are both true while name and ascending are false.
            isSortByCreatedAt = sortBy == Sort.SortBy.CREATED_DATE;
            if ((dirtyFlags & 2048) != 0) {
                if (isSortByCreatedAt) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
        } else {
            isSortByCreatedAt = false;
        }
        boolean isOrderDesc;
        // Bit 32 is set only for a non-null sort in this pass, so with a null sort isOrderDesc
        // stays false until the default below overrides it.
        if ((dirtyFlags & 32) != 0) {
            isOrderDesc = order == Sort.Order.DESC;
            if ((dirtyFlags & 32) != 0) {
                if (isOrderDesc) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
        } else {
            isOrderDesc = false;
        }
        // Without a sort, creation date and descending order are checked
        boolean descChecked;
        if ((dirtyFlags & 6) != 0) {
            // Trace for a null sort: isSortByName, isOrderAsc and isOrderDesc are all false, then
            // descChecked and isSortByCreatedAt are both forced to true.
            descChecked = mSortJavaLangObjectNull ? true : isOrderDesc;
            if (mSortJavaLangObjectNull) {
                isSortByCreatedAt = true;
            }
        } else {
            // Reached only when mask 6 misses. The setChecked block below is then skipped too, so
            // these values never reach the views.
            descChecked = false;
            isSortByCreatedAt = false;
        }
        // Example: a sort of DEBT_NAME and ASC checks name and ascending and clears date and
        // descending. A non-null sort whose order is null leaves both order radios unchecked.
        if ((dirtyFlags & 6) != 0) {
            // A non-null sort whose kind is null leaves both field radios unchecked.
            CompoundButtonBindingAdapter.setChecked(this.nameSortRadio, isSortByName);
            CompoundButtonBindingAdapter.setChecked(this.dateSortRadio, isSortByCreatedAt);
            CompoundButtonBindingAdapter.setChecked(this.ascRadio, isOrderAsc);
            CompoundButtonBindingAdapter.setChecked(this.descRadio, descChecked);
        }
        // Bit 4 comes only from invalidateAll, so click listeners are attached once per full
        // rebind.
        if ((dirtyFlags & 4) != 0) {
            this.nameSortRadio.setOnClickListener(this.nameListener);
            this.dateSortRadio.setOnClickListener(this.dateListener);
            this.ascRadio.setOnClickListener(this.ascListener);
            this.descRadio.setOnClickListener(this.descListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The constructor's bit 4 keeps this true until the first pass has run.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * This assigns rather than ORs. Bit 4 is also inside mask 6, so both bind blocks run.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
