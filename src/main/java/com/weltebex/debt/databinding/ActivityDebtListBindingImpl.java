/*
 * Wires up the debt list screen: eight views are mapped into slots once, and a replaceable
 * DebtFormNavigator drives the fab's click listener. setHandler stores the handler, sets dirty bit
 * 0x1 and requests a rebind. executeBindings later takes and clears the flags under a lock. When
 * either bit is set, it attaches a shared ClickListener aimed at the handler, or removes the
 * listener if the handler is null. invalidateAll sets bit 0x2, so a full pass reapplies the
 * listener.
 */
package com.weltebex.debt.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.weltebex.debt.lite.R;

public class ActivityDebtListBindingImpl extends ActivityDebtListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the fab, which has no entry here but is read from bindings[1] below, so the
        // ids start at 2.
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.tablayout, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
        sViewsWithIds.put(R.id.bottom_app_bar, 7);
    }
    private final CoordinatorLayout coordinator;
    private ActivityDebtListBindingImpl.ClickListener clickListener;

    public ActivityDebtListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots: 0 is the root, 1 is the fab, and 2 to 7 are the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the base constructor's parameter order, not the slot order, which is why
     * bindings[7] for the bottom app bar comes second.
     */
    private ActivityDebtListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[2]
            , (android.support.design.bottomappbar.BottomAppBar) bindings[7]
            , (android.support.design.widget.FloatingActionButton) bindings[1]
            , (android.support.v7.widget.SearchView) bindings[4]
            , (android.support.design.widget.TabLayout) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[3]
            , (android.support.v4.view.ViewPager) bindings[6]
            );
        // The fab is the one mapped child with no entry in sViewsWithIds, so mapping reaches it
        // through its tag, and that tag is cleared here.
        this.fab.setTag(null);
        this.coordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass applies the fab listener even if setHandler is never
        // called.
        invalidateAll();
    }
    /**
     * Bit 0x1 means the handler changed and bit 0x2 means a full rebind. The initial -1 covers
     * both.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void setHandler(com.weltebex.debt.ui.handler.DebtFormNavigator handler) {
        // Calling this twice before a pass just sets the same bit again, and only the latest
        // handler is bound.
        this.handler = handler;
        synchronized(this) {
            // Marks the handler bit so the next pass rewires the fab listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Schedules a pass instead of running one, so the fab changes only when executeBindings
        // next runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local once, so both checks below use the same handler value.
        com.weltebex.debt.ui.handler.DebtFormNavigator handler = this.handler;
        ActivityDebtListBindingImpl.ClickListener handlerFabOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x3: either a handler change or a full rebind reapplies the listener.
        if ((dirtyFlags & 0x3L) != 0) {
                // With flags 0x1 from setHandler or 0x2 from invalidateAll, the mask gives 1 or 2,
                // both nonzero; only flags of 0 skip this block.
                if (handler != null) {
                    // A single ClickListener is reused across handler changes; only its target is
                    // replaced.
                    if (clickListener == null) {
                        clickListener = new ActivityDebtListBindingImpl.ClickListener();
                    }
                    handlerFabOnClickAndroidViewViewOnClickListener = clickListener.setValue(handler);
                }
        }
        // Repeats the same mask test, so the listener built above is applied in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs even when the handler is null, so clearing the handler also removes the fab's
            // click listener.
            this.fab.setOnClickListener(handlerFabOnClickAndroidViewViewOnClickListener);
        }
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

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Forwards fab clicks to openDebtForm on the current handler. onClick assumes value is
     * non-null, which holds because it is attached only after setValue receives a non-null
     * handler.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private com.weltebex.debt.ui.handler.DebtFormNavigator value;
        public ClickListener setValue(com.weltebex.debt.ui.handler.DebtFormNavigator value) {
            // Overwrites the target in place, so a listener object already on the fab now calls
            // the new handler.
            this.value = value;
            // Returns null for a null handler, so the caller gets no listener instead of one that
            // would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.openDebtForm(view); 
        }
    }
}
