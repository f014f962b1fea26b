/*
 * Connects the floating action button to a presenter, so that a tap calls openDebtorDebtForm with
 * the tapped view. Construction maps the layout into an eight-slot array, gives the views to the
 * base class and marks every binding dirty. setPresenter sets a dirty bit and requests a rebind.
 * executeBindings then drains the flags under the object's lock and installs or clears the fab's
 * click listener. One ActionClickListener is cached and pointed at each new presenter, so
 * rebinding never creates a second instance.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.bottomappbar.BottomAppBar;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.weltebex.debt.lite.R;
import com.weltebex.debt.ui.handler.DebtorDebtFormNavigator;

/**
 * Binding for a layout with a coordinator root and a floating action button. The coordinator and
 * the button are found by slot 0 and slot 1 of the bindings array; the other views are found
 * through the id table.
 */
public class ActivityDebtorDebtListBindingImpl extends ActivityDebtorDebtListBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 and 1 have no id entry, and the
     * constructor clears their tags once they are looked up.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.tablayout, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
        sViewsWithIds.put(R.id.bottom_app_bar, 7);
    }
    private final CoordinatorLayout mCoordinator;
    /**
     * Created lazily in executeBindings and kept for the life of the binding. Its handler is
     * replaced whenever a pass runs with a non-null presenter.
     */
    private ActivityDebtorDebtListBindingImpl.ActionClickListener mActionListener;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityDebtorDebtListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the slot count and must stay above the highest index used, which is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast assumes the layout puts that view type at that slot. A mismatch throws
     * ClassCastException during construction.
     */
    private ActivityDebtorDebtListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[ 2 ],
                (BottomAppBar) bindings[ 7 ],
                (FloatingActionButton) bindings[ 1 ],
                (SearchView) bindings[ 4 ],
                (TabLayout) bindings[ 5 ],
                (Toolbar) bindings[ 3 ],
                (ViewPager) bindings[ 6 ] );
        this.fab.setTag( null );
        this.mCoordinator = (CoordinatorLayout) bindings[ 0 ];
        this.mCoordinator.setTag( null );

        // Ties this binding to the root view, so the binding can be found again from that view.
        setRootTag( root );
        // Marks everything dirty, so the first executeBindings installs the fab listener.
        invalidateAll();
    }

    @Override
    public void setPresenter(DebtorDebtFormNavigator presenter ) {
        this.mPresenter = presenter;
        synchronized( this ) {
            // Bit 0x1 is the presenter and bit 0x2 is a full invalidation. executeBindings tests
            // both with the mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies any listeners registered on this binding for field id 2. requestRebind then
        // schedules executeBindings instead of running it here.
        notifyPropertyChanged( 2 );
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        // localFieldCount is 0, so no observable field is registered and no field change ever asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized( this ) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setter that runs during the pass
            // keeps its bit for the next pass.
            mDirtyFlags = 0;
        }

        // The presenter is read once, outside the lock, so the whole pass uses one value even if
        // setPresenter runs at the same time.
        DebtorDebtFormNavigator presenter = this.mPresenter;
        ActivityDebtorDebtListBindingImpl.ActionClickListener actionListener = null;

        // If the presenter is null, actionListener stays null and the fab's click listener is
        // cleared.
        if( ( dirtyFlags & 0x3L ) != 0 ) {
            if( presenter != null ) {
                // reuse the cached listener, creating it on first use
                if( mActionListener == null ) {
                    mActionListener = new ActionClickListener();
                }
                // Example: the first pass with presenter P creates the listener and binds P. A
                // later setPresenter(Q) sets bit 0x1, and the next pass points the same instance
                // at Q.
                actionListener = mActionListener.bindHandler( presenter );
            }

        }

        // If no bit in 0x3 is set, for example on a rebind with nothing dirty, this block is
        // skipped and the fab keeps its current listener.
        if( ( dirtyFlags & 0x3L ) != 0 ) {
            this.fab.setOnClickListener( actionListener );
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized( this ) {
            // True from construction, setPresenter or invalidateAll until the next executeBindings
            // clears the flags.
            if( mDirtyFlags != 0 ) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized( this ) {
            // This replaces the flags rather than OR-ing into them. Any bit in 0x3 triggers the
            // same work, so nothing is lost.
            mDirtyFlags = 0x2L;
        }
        // Schedules the pass instead of binding now, so several invalidations in a row lead to one
        // executeBindings.
        requestRebind();
    }

    /**
     * Forwards clicks to the bound handler. Because the class is static, it holds no reference to
     * the binding or its views.
     */
    public static class ActionClickListener implements View.OnClickListener {

        private DebtorDebtFormNavigator mHandler;

        @Override
        public void onClick(View view ) {
            // mHandler must be set. executeBindings only installs this listener after bindHandler
            // has been given a non-null presenter.
            this.mHandler.openDebtorDebtForm( view );
        }

        /**
         * Returns null for a null handler, so no listener is installed. The same instance is
         * reused on every rebind.
         */
        public ActivityDebtorDebtListBindingImpl.ActionClickListener bindHandler(DebtorDebtFormNavigator handler ) {
            this.mHandler = handler;
            return (handler == null) ? null : this;
        }
    }
}
