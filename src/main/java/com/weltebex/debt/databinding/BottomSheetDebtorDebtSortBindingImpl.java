/*
 * Keeps four radio buttons in step with a Sort and routes their clicks to a DebtorDebtSortHandler.
 * setSort sets bit 0x2 and invalidateAll sets 0x4. executeBindings takes and clears the flags
 * under the lock, works out from the Sort which field and direction are checked, and writes all
 * four checks together. Clicks do not touch the Sort: each listener carries an id, onItemClick
 * maps it to a field or direction on sortListener, and the checks change only after a new Sort is
 * passed to setSort.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.weltebex.debt.model.Sort;
import com.weltebex.debt.ui.handler.DebtorDebtSortHandler;

/**
 * Binds four radio buttons. Name and date choose the sort field, ascending and descending choose
 * the direction. Checks follow the sort, and clicks go to sortListener.
 */
public class BottomSheetDebtorDebtSortBindingImpl extends com.weltebex.debt.databinding.BottomSheetDebtorDebtSortBinding implements com.weltebex.debt.ui.listener.ItemClickListener.ItemClickHandler {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Holds the root LinearLayout at index 0.
     */
    private final android.widget.LinearLayout allRadioButton;
    private final android.widget.RadioButton nameRadioButton;
    private final android.widget.RadioButton dateRadioButton;
    private final android.widget.RadioButton ascRadioButton;
    private final android.widget.RadioButton descRadioButton;
    /**
     * Created once in the constructor, each carrying the id that onItemClick uses to choose the
     * sort field or direction.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Dirty bits: 0x1 sortListener, 0x2 sort, 0x4 full rebind. Bits 0x8 to 0x4000 are set only on
     * the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;

    public BottomSheetDebtorDebtSortBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five views, all found by layout tag because sViewsWithIds is null: the root at 0 and the
        // four radios at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomSheetDebtorDebtSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields: changes made inside a Sort object are not seen. Only a call to
        // setSort updates the checks.
        super(bindingComponent, root, 0
        );
        this.allRadioButton = (android.widget.LinearLayout) bindings[0];
        this.allRadioButton.setTag(null);
        this.nameRadioButton = (android.widget.RadioButton) bindings[1];
        this.nameRadioButton.setTag(null);
        this.dateRadioButton = (android.widget.RadioButton) bindings[2];
        this.dateRadioButton.setTag(null);
        this.ascRadioButton = (android.widget.RadioButton) bindings[3];
        this.ascRadioButton.setTag(null);
        this.descRadioButton = (android.widget.RadioButton) bindings[4];
        this.descRadioButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.weltebex.debt.ui.listener.ItemClickListener(this, 2);
        mCallback3 = new com.weltebex.debt.ui.listener.ItemClickListener(this, 3);
        mCallback1 = new com.weltebex.debt.ui.listener.ItemClickListener(this, 1);
        mCallback4 = new com.weltebex.debt.ui.listener.ItemClickListener(this, 4);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is part of both masks in executeBindings, so it alone refreshes checks and
            // listeners.
            mDirtyFlags = 0x4L;
        }
        // requestRebind defers the pass, so a setSort right after invalidateAll still ends in a
        // single executeBindings.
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
    public void setSort(com.weltebex.debt.model.Sort Sort) {
        // Bit 0x2 falls in mask 0x6, so the next pass recomputes all four checks from this Sort,
        // even when it is the same object as before.
        this.sort = Sort;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * The listener is read only at click time. Its bit 0x1 matches no mask in executeBindings, so
     * it causes no view update.
     */
    @Override
    public void setSortListener(com.weltebex.debt.ui.handler.DebtorDebtSortHandler SortListener) {
        this.sortListener = SortListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // sortListener is read at click time. With none set, the handler call is skipped.
        DebtorDebtSortHandler sortListener = this.sortListener;
        boolean sortListenerJavaLangObjectNull = false;

        switch(sourceId) {
            case 2: {
                sortListenerJavaLangObjectNull = (sortListener) != (null);
                if (sortListenerJavaLangObjectNull) {
                    sortListener.setSortField(Sort.SortBy.CREATED_DATE);
                }
                break;
            }
            case 3: {
                sortListenerJavaLangObjectNull = (sortListener) != (null);
                if (sortListenerJavaLangObjectNull) {
                    sortListener.setSortDirection(Sort.Order.ASC);
                }
                break;
            }
            case 1: {
                sortListenerJavaLangObjectNull = (sortListener) != (null);
                if (sortListenerJavaLangObjectNull) {
                    sortListener.setSortField(Sort.SortBy.DEBT_NAME);
                }
                break;
            }
            case 4: {
                sortListenerJavaLangObjectNull = (sortListener) != (null);
                if (sortListenerJavaLangObjectNull) {
                    sortListener.setSortDirection(Sort.Order.DESC);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DebtorDebtSortHandler sortListener = this.sortListener;
        Sort sort = this.sort;
        Sort.Order sortOrder = null;
        Sort.SortBy sortBy = null;
        boolean sortJavaLangObjectNull = false;
        // Every check value starts as false, which is what a button receives when its condition
        // does not hold.
        boolean sortOrderAsc = false;
        boolean sortByDebtName = false;
        boolean sortByCreatedDate = false;
        boolean sortOrderDesc = false;
        boolean descChecked = false;

        // 0x6 covers sort and full rebind.
        if ((dirtyFlags & 0x6L) != 0) {

                // The order and the field are each read once, and all later comparisons use these
                // copies, so the four checks come from one read.
                if (sort != null) {
                    sortOrder = sort.getOrder();
                    sortBy = sort.getSortByKind();
                }

                // For example, a null sort gives bits 0x40 and 0x1000 and leaves sortOrder and
                // sortBy null. After the fallback below, date and descending are checked and name
                // and ascending are not.
                sortJavaLangObjectNull = (sort) == (null);

            // These local bits record whether the sort was null, and the blocks below test them
            // instead of testing sort again.
            if((dirtyFlags & 0x6L) != 0) {
                if(sortJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
            }

                // With a null sort, order and field are null, so ascending and name stay
                // unchecked.
                sortOrderAsc = (sortOrder) == (Sort.Order.ASC);
                sortByDebtName = (sortBy) == (Sort.SortBy.DEBT_NAME);
            if((dirtyFlags & 0x6L) != 0) {
                if(sortOrderAsc) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(sortByDebtName) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // 0x800 is set only for a non-null sort, so the created-date test runs only then. The null
        // case is handled below.
        if ((dirtyFlags & 0x800L) != 0) {

                sortByCreatedDate = (sortBy) == (Sort.SortBy.CREATED_DATE);
            if((dirtyFlags & 0x800L) != 0) {
                if(sortByCreatedDate) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // 0x20 is also set only for a non-null sort.
        if ((dirtyFlags & 0x20L) != 0) {

                    // For a non-null sort, descending is checked exactly when the order equals
                    // DESC.
                    sortOrderDesc = (sortOrder) == (Sort.Order.DESC);
            if((dirtyFlags & 0x20L) != 0) {
                if(sortOrderDesc) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // With a sort of ASC by DEBT_NAME, ascending and name are checked, sortOrderDesc is false
        // so descending is not, and created date stays false, so each pair shows one choice.
        if ((dirtyFlags & 0x6L) != 0) {
                    // Without a sort, created date and descending are checked
                    descChecked = ((sortJavaLangObjectNull) ? (true) : (sortOrderDesc));
                    // The null case sets date here because the 0x800 block above did not run for
                    // it.
                    if (sortJavaLangObjectNull) {
                        sortByCreatedDate = true;
                    }
        }
        // A non-null sort whose order is neither value leaves both direction buttons unchecked.
        // The same holds for the field buttons.
        if ((dirtyFlags & 0x6L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.nameRadioButton, sortByDebtName);
            CompoundButtonBindingAdapter.setChecked(this.dateRadioButton, sortByCreatedDate);
            CompoundButtonBindingAdapter.setChecked(this.ascRadioButton, sortOrderAsc);
            CompoundButtonBindingAdapter.setChecked(this.descRadioButton, descChecked);
        }
        // Listeners are attached only on a full rebind. setSort and setSortListener never attach
        // them again.
        if ((dirtyFlags & 0x4L) != 0) {
            // Name gets id 1, date id 2, ascending id 3, descending id 4.
            this.nameRadioButton.setOnClickListener(mCallback1);
            this.dateRadioButton.setOnClickListener(mCallback2);
            this.ascRadioButton.setOnClickListener(mCallback3);
            this.descRadioButton.setOnClickListener(mCallback4);
        }
    }
}
