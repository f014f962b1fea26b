/*
 * Connects the contact list layout to an enabled flag and a ContactFormNavigator. The constructor
 * maps the layout into a nine-slot array, hands the views that have ids to the base class, and
 * keeps the root, a LinearLayout and a FloatingActionButton for itself. Setters record dirty bits
 * under the object's lock and request a rebind. executeBindings later takes and clears those bits,
 * works out the row's visibility and the button's listener, and applies only the parts whose bits
 * were set. Clicks on the button reach the presenter through one reused ClickListener.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.bottomappbar.BottomAppBar;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.weltebex.debt.lite.R;
import com.weltebex.debt.ui.handler.ContactFormNavigator;

/**
 * Dirty bits: 1 is the enabled state, 2 a changed presenter, and 4 means everything is
 * invalidated. executeBindings tests mask 5 for visibility and mask 6 for the listener, so bit 4
 * refreshes both.
 */
public class ActivityContactListBindingImpl extends ActivityContactListBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slots 0 to 2 are the root and the two
     * bound views, which have no ids here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The viewpager id's slot, 6, is cast to NestedScrollView in the constructor, so the view
        // with that id in this layout must be a NestedScrollView or construction fails with a
        // ClassCastException.
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
        sViewsWithIds.put(R.id.contact_list, 7);
        sViewsWithIds.put(R.id.bottom_app_bar, 8);
    }

    private final CoordinatorLayout mboundView0;
    private final LinearLayout mboundView1;
    private final FloatingActionButton mboundView2;
    /**
     * Cached listener kept across rebinds. It is created on the first pass that has a non-null
     * presenter and is never replaced afterwards, only retargeted.
     */
    private ClickListener mOldPresenterOpenContactFormAndroidViewViewOnClickListener;
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ActivityContactListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 9 entries, one for each of slots 0 to 8 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityContactListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable is registered, so onFieldChange has
        // nothing to handle. Slot numbers must agree with sViewsWithIds; for example, bindings[3]
        // is the app bar.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[3]
                , (BottomAppBar) bindings[8]
                , (RecyclerView) bindings[7]
                , (SearchView) bindings[5]
                , (Toolbar) bindings[4]
                , (NestedScrollView) bindings[6]
        );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the tag that was used to locate this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FloatingActionButton) bindings[2];
        this.mboundView2.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Makes the first pass apply both the visibility and the click listener.
        invalidateAll();
    }

    /**
     * Assigning 4 instead of OR-ing drops the initial -1 and leaves only the bit that both masks
     * in executeBindings contain.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(ContactFormNavigator Presenter) {
        // Bit 2 is only in mask 6, so a new presenter rebuilds the listener without touching the
        // row's visibility.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        // Raises property change 2 for listeners registered on this binding.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock. A setter that runs meanwhile sets its bit
        // again, so its change lands in the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean IsEnabled = mIsEnabled;
        int IsEnabledViewVISIBLEViewGONE = 0;
        ContactFormNavigator Presenter = mPresenter;
        ClickListener PresenterOpenContactFormAndroidViewViewOnClickListener = null;

        // Example: after invalidateAll the flags are 4, and 4 & 5 = 4, so this block runs. After
        // only setPresenter they are 2, and 2 & 5 = 0, so the block is skipped and the visibility
        // stays 0.
        if ((dirtyFlags & 5) != 0) {


            if ((dirtyFlags & 5) != 0) {
                if (IsEnabled) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }


            // When disabled, the row is removed from layout (GONE) rather than left as blank
            // space.
            IsEnabledViewVISIBLEViewGONE = ((IsEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        // With a null presenter the listener stays null, and the button's click handler is removed
        // below.
        if (((dirtyFlags & 6) != 0) && (Presenter != null)) {


            // A single listener instance is kept and pointed at each new presenter, instead of
            // allocating a new one on every rebind.
            if (this.mOldPresenterOpenContactFormAndroidViewViewOnClickListener == null) {
                PresenterOpenContactFormAndroidViewViewOnClickListener = new ClickListener();
                this.mOldPresenterOpenContactFormAndroidViewViewOnClickListener = PresenterOpenContactFormAndroidViewViewOnClickListener;
            } else {
                PresenterOpenContactFormAndroidViewViewOnClickListener = this.mOldPresenterOpenContactFormAndroidViewViewOnClickListener;
            }

            PresenterOpenContactFormAndroidViewViewOnClickListener = PresenterOpenContactFormAndroidViewViewOnClickListener.bindPresenter(Presenter);
        }

        // Visibility is written only when bit 1 or bit 4 was set, so a presenter change alone
        // leaves the row as it is.
        if ((dirtyFlags & 5) != 0) {

            this.mboundView1.setVisibility(IsEnabledViewVISIBLEViewGONE);
        }
        // A null listener is written too, which removes any handler attached earlier.
        if ((dirtyFlags & 6) != 0) {

            this.mboundView2.setOnClickListener(PresenterOpenContactFormAndroidViewViewOnClickListener);
        }
    }

    /**
     * Adapts the presenter to View.OnClickListener. One instance is retargeted with bindPresenter
     * on each rebind.
     */
    public static class ClickListener implements View.OnClickListener {
        /**
         * The presenter that clicks are forwarded to. Each call to bindPresenter replaces it.
         */
        private ContactFormNavigator value;

        /**
         * Returns null when given null, so the result can be passed straight to setOnClickListener
         * to detach.
         */
        public ClickListener bindPresenter(ContactFormNavigator value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The listener is attached only after a non-null presenter is bound, so value is set
            // whenever this runs.
            this.value.openContactForm(view);
        }
    }
}
