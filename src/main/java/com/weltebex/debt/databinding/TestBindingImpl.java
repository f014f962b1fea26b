/*
 * Binds a layout whose only work is bookkeeping. The constructor captures the root container, tags
 * the root and schedules a pass, and each pass only clears the dirty bits that hasPendingBindings
 * reports on.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A layout with no variables or expressions; the only captured view is the root container, slot 0
 * of a one-slot binding array.
 */
public class TestBindingImpl extends TestBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, since no view is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Holds all bits until invalidateAll runs in the constructor.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout container;

    public TestBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
             );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // Stores this binding on the root view so it can be found from there.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A pass is therefore reported pending from construction until executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the next pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        // Nothing is bound, so a pass only clears the pending state.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
    }
}
