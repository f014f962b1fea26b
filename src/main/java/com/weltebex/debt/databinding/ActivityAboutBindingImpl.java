/*
 * Builds the about screen binding: the constructor maps the layout's views into four slots, passes
 * three to the base class, then marks the binding dirty and requests a pass. Since nothing is
 * bound, executeBindings only resets the flag that hasPendingBindings reports.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltebex.debt.lite.R;

/**
 * Screen binding with no variables. It only locates the toolbar and two text views and hands them
 * to ActivityAboutBinding.
 */
public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slot indexes, so mapBindings places those views in the array the private
     * constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the toolbar, 2 the privacy-policy text and 3 the version text; slot 0 is the
        // root container.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.text_privacy_policy, 2);
        sViewsWithIds.put(R.id.text_version, 3);
    }

    private final LinearLayout container;

    /**
     * Starting with every bit set, the binding counts as pending from creation until the first
     * pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, 0 to 3; the array goes to the private constructor, which casts each entry by
        // position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two text views, slots 2 and 3, are passed before the toolbar from slot 1.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3], (Toolbar) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        // Clearing the tag drops the layout tag that was used to find this view during mapping.
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is registered for observation; the local field count given
        // to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            // No bound values exist, so a pass only clears the flags.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, since 1 is the only flag this binding uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
