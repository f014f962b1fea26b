/*
 * Keeps five radio buttons in step with a Sort and turns taps on them into ContactSortHandler
 * calls. setSort and setSortListener store their value, set a dirty bit and request a rebind;
 * executeBindings takes the bits, derives one checked state per button from the sort's kind and
 * order, and applies them. Each button gets an ItemClickListener with its own id from 1 to 5 at
 * the first full pass, and onItemClick maps that id to a sort field or direction. Because
 * onItemClick reads sortListener when tapped, changing the handler needs no view update.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.weltebex.debt.ui.listener.ItemClickListener;
import com.weltebex.debt.model.Sort;
import com.weltebex.debt.ui.handler.ContactSortHandler;

/**
 * Shows the current Sort as five radio buttons, three for the field and two for the direction, and
 * forwards taps on them to sortListener.
 */
public class BottomSheetContactSortBindingImpl extends BottomSheetContactSortBinding implements ItemClickListener.ItemClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null: the six views are all located through binding tags, none by id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root of the panel, held only to clear its tag.
     */
    private final LinearLayout container;
    private final RadioButton sortByUsername;
    private final RadioButton sortByMyRemaining;
    private final RadioButton sortByFriendRemaining;
    private final RadioButton sortAsc;
    private final RadioButton sortDesc;

    // listeners
    private final View.OnClickListener usernameClickListener;
    /**
     * Created once in the constructor and never replaced, so attaching them once per full rebind
     * is enough.
     */
    private final View.OnClickListener myRemainingClickListener;
    private final View.OnClickListener friendRemainingClickListener;
    private final View.OnClickListener ascClickListener;
    private final View.OnClickListener descClickListener;

    /**
     * Bit 1 is a new sortListener, bit 2 a new sort and bit 4 a full rebind. Higher bits are set
     * only inside executeBindings, to record which derived values were worked out.
     */
    private long mDirtyFlags = -1L;

    public BottomSheetContactSortBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root and the five radio buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BottomSheetContactSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; only the setters and invalidateAll cause a pass.
        super(bindingComponent, root, 0);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        this.sortByUsername = (RadioButton) bindings[1];
        this.sortByUsername.setTag(null);

        this.sortByMyRemaining = (RadioButton) bindings[2];
        this.sortByMyRemaining.setTag(null);

        this.sortByFriendRemaining = (RadioButton) bindings[3];
        this.sortByFriendRemaining.setTag(null);

        this.sortAsc = (RadioButton) bindings[4];
        this.sortAsc.setTag(null);

        this.sortDesc = (RadioButton) bindings[5];
        this.sortDesc.setTag(null);

        setRootTag(root);

        // listeners
        this.usernameClickListener = new ItemClickListener(this, 1);
        this.myRemainingClickListener = new ItemClickListener(this, 2);
        this.friendRemainingClickListener = new ItemClickListener(this, 3);
        this.ascClickListener = new ItemClickListener(this, 4);
        this.descClickListener = new ItemClickListener(this, 5);

        // The listeners are already assigned, so the pass this schedules can attach them under bit
        // 4.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Any sourceId outside 1 to 5 falls through the switch and does nothing.
        switch (sourceId) {
            case 1: {
                // sortListener
                ContactSortHandler sortListener = BottomSheetContactSortBindingImpl.this.sortListener;
                // sortListener.setSortField(Sort.SortBy.USERNAME)
                // sortListener != null
                boolean sortListenerJavaLangObjectNull = false;

                // The handler is read at tap time; with none set, the tap reaches no handler.
                sortListenerJavaLangObjectNull = (sortListener) != (null);
                if (sortListenerJavaLangObjectNull) {
                    // Example: tapping sortByUsername fires the listener made with id 1, which
                    // lands here and sets the field to USERNAME.
                    sortListener.setSortField(Sort.SortBy.USERNAME);
                }
                break;
            }
            case 2: {
                // sortListener
                ContactSortHandler sortListener = BottomSheetContactSortBindingImpl.this.sortListener;
                // sortListener.setSortField(Sort.SortBy.MY_REMAINING_DEBT)
                // sortListener != null
                boolean sortListenerJavaLangObjectNull = false;

                sortListenerJavaLangObjectNull = (sortListener) != (null);
                if (sortListenerJavaLangObjectNull) {
                    // Id 2, from sortByMyRemaining.
                    sortListener.setSortField(Sort.SortBy.MY_REMAINING_DEBT);
                }
                break;
            }
            case 3: {
                // sortListener
                ContactSortHandler sortListener = BottomSheetContactSortBindingImpl.this.sortListener;
                // sortListener.setSortField(Sort.SortBy.FRIEND_REMAINING_DEBT)
                // sortListener != null
                boolean sortListenerJavaLangObjectNull = false;

                sortListenerJavaLangObjectNull = (sortListener) != (null);
                if (sortListenerJavaLangObjectNull) {
                    // Id 3, from sortByFriendRemaining.
                    sortListener.setSortField(Sort.SortBy.FRIEND_REMAINING_DEBT);
                }
                break;
            }
            case 4: {
                // sortListener
                ContactSortHandler sortListener = BottomSheetContactSortBindingImpl.this.sortListener;
                // sortListener.setSortDirection(Sort.Order.ASC)
                // sortListener != null
                boolean sortListenerJavaLangObjectNull = false;

                sortListenerJavaLangObjectNull = (sortListener) != (null);
                if (sortListenerJavaLangObjectNull) {
                    // Id 4, from sortAsc; direction and field are set through separate handler
                    // methods.
                    sortListener.setSortDirection(Sort.Order.ASC);
                }
                break;
            }
            case 5: {
                // sortListener
                ContactSortHandler sortListener = BottomSheetContactSortBindingImpl.this.sortListener;
                // sortListener.setSortDirection(Sort.Order.DESC)
                // sortListener != null
                boolean sortListenerJavaLangObjectNull = false;

                sortListenerJavaLangObjectNull = (sortListener) != (null);
                if (sortListenerJavaLangObjectNull) {
                    // Id 5, from sortDesc.
                    sortListener.setSortDirection(Sort.Order.DESC);
                }
                break;
            }
        }
    }

    @Override
    public void setSort(Sort sort) {
        // Stored before the dirty bit so the scheduled pass reads the new sort.
        this.sort = sort;
        synchronized (this) {
            // Bit 2 falls inside mask 6, so the next pass recomputes all five checked states.
            mDirtyFlags |= 2L;
        }
        // Notifies this binding's property-change observers, then schedules the rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setSortListener(ContactSortHandler sortListener) {
        // Stored before the bit is set, so a tap after this call already reaches the new handler.
        this.sortListener = sortListener;
        synchronized (this) {
            // This only sets bit 1, which executeBindings never tests. The click listeners look
            // the handler up when tapped.
            mDirtyFlags |= 1L;
        }
        // Notifies observers even though no view depends on the handler.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields; changes inside a Sort object are not watched, so a mutated Sort
        // shows only after setSort or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // The bits are taken and zeroed under the lock; a setter that runs during the pass marks
        // the binding dirty again.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Copied once so every test in this pass uses the same sort.
        ContactSortHandler sortListener = this.sortListener;
        Sort sort = this.sort;

        // Every flag starts false, so a button whose test is skipped ends up unchecked.
        boolean sortMyRemainingDebt = false;
        boolean sortFriendRemainingDebt = false;
        boolean sortUsername = false;
        boolean sortNoSortType = false;

        boolean sortAscOrder = false;
        boolean sortDescOrder = false;
        Sort.SortBy sortSortByKind = null;
        Sort.Order sortOrder = null;

        // Mask 6 means a new sort or a full rebind. Bit 1 alone, a new listener, changes nothing
        // on screen.
        if ((dirtyFlags & 6L) != 0L) {
            if (sort != null) {
                sortOrder = sort.getOrder();
                sortSortByKind = sort.getSortByKind();
            }
            // A null sort leaves order and kind null, so the ASC, MY_REMAINING_DEBT and
            // FRIEND_REMAINING_DEBT tests all come out false.
            sortNoSortType = (sort) == (null);
            if ((dirtyFlags & 6L) != 0L) {
                if (sortNoSortType) {
                    // With no sort, bits 256 and 16384 are recorded instead of 128 and 8192. The
                    // username and descending tests below are then skipped, and both buttons are
                    // set checked.
                    dirtyFlags |= 256L;
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 8192L;
                }
            }

            // Comparing enum references with == is enough; null on either side just gives false.
            sortAscOrder = (sortOrder) == (Sort.Order.ASC);
            sortMyRemainingDebt = (sortSortByKind) == (Sort.SortBy.MY_REMAINING_DEBT);
            sortFriendRemainingDebt = (sortSortByKind) == (Sort.SortBy.FRIEND_REMAINING_DEBT);

            if ((dirtyFlags & 6L) != 0L) {
                if (sortAscOrder) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (sortMyRemainingDebt) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            // Example: FRIEND_REMAINING_DEBT with ASC makes sortFriendRemainingDebt and
            // sortAscOrder true here, so sortByFriendRemaining and sortAsc end checked.
            if ((dirtyFlags & 6L) != 0L) {
                if (sortFriendRemainingDebt) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        }

        // Bit 8192 is set only for a non-null sort; only then is the USERNAME test needed.
        if ((dirtyFlags & 8192L) != 0L) {
            // A sort whose kind is null yields false here, so username stays unchecked along with
            // the other two field buttons.
            sortUsername = (sortSortByKind) == (Sort.SortBy.USERNAME);
            if ((dirtyFlags & 8192L) != 0L) {
                if (sortUsername) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }
            }
        }

        // Bit 128 is likewise set only for a non-null sort, and gates the DESC test.
        if ((dirtyFlags & 128L) != 0L) {
            // Likewise a non-null sort with a null order checks neither direction button.
            sortDescOrder = (sortOrder) == (Sort.Order.DESC);
            if ((dirtyFlags & 128L) != 0L) {
                if (sortDescOrder) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
        }

        // Checked states for the two buttons that depend on a null sort.
        boolean sortDescButtonCheckedJavaLangObjectNullSortDescOrderSortNoSortType = false;
        boolean sortByUsernameButtonCheckedJavaLangObjectNullSortUsername = false;

        // When sort is null, username and descending are checked and the other three unchecked.
        // Example: a Sort of MY_REMAINING_DEBT with ASC checks only sortByMyRemaining and sortAsc.
        if ((dirtyFlags & 6L) != 0L) {

            // A null sort skipped the bit 128 block, so sortDescOrder is still false; the true
            // here is what checks sortDesc.
            if (sortNoSortType) {
                sortDescButtonCheckedJavaLangObjectNullSortDescOrderSortNoSortType = true;
            } else {
                // Here sortDescOrder came from the bit 128 block.
                sortDescButtonCheckedJavaLangObjectNullSortDescOrderSortNoSortType = (sortDescOrder);
            }

            if (sortNoSortType) {
                sortByUsernameButtonCheckedJavaLangObjectNullSortUsername = true;
            } else {
                // Likewise sortUsername comes from the bit 8192 block.
                sortByUsernameButtonCheckedJavaLangObjectNullSortUsername = (sortUsername);
            }
        }

        // All five buttons are written together whenever sort or a full rebind is pending, even if
        // only one state changed.
        if ((dirtyFlags & 6L) != 0L) {
            // Example: a Sort of USERNAME with DESC sets bits 128 and 8192, makes sortUsername and
            // sortDescOrder true, and checks only sortByUsername and sortDesc.
            CompoundButtonBindingAdapter.setChecked(this.sortByUsername, sortByUsernameButtonCheckedJavaLangObjectNullSortUsername);
            CompoundButtonBindingAdapter.setChecked(this.sortByMyRemaining, sortMyRemainingDebt);
            CompoundButtonBindingAdapter.setChecked(this.sortByFriendRemaining, sortFriendRemainingDebt);
            CompoundButtonBindingAdapter.setChecked(this.sortAsc, sortAscOrder);
            CompoundButtonBindingAdapter.setChecked(this.sortDesc, sortDescButtonCheckedJavaLangObjectNullSortDescOrderSortNoSortType);
        }

        // Click listeners are attached only on a full rebind, bit 4, which invalidateAll sets at
        // construction. They are final and need no re-attaching later.
        if ((dirtyFlags & 4L) != 0L) {
            this.sortByUsername.setOnClickListener(this.usernameClickListener);
            this.sortByMyRemaining.setOnClickListener(this.myRemainingClickListener);
            this.sortByFriendRemaining.setOnClickListener(this.friendRemainingClickListener);
            this.sortAsc.setOnClickListener(this.ascClickListener);
            this.sortDesc.setOnClickListener(this.descClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains, including the -1 start before invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4. The sort-dependent block still runs because mask 6 includes it, so
            // a null sort shows the defaults on the first pass.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
