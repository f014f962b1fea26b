/*
 * Builds the binding for a CoordinatorLayout with app bar, search, tab and pager views.
 * mapBindings walks the root with sViewsWithIds and returns five slots: the root at 0 and the four
 * id-mapped views at 1 to 4. The private constructor casts these in order into the base fields.
 * The layout binds no variables, so invalidateAll, executeBindings and hasPendingBindings only
 * set, clear and test mDirtyFlags under the object's lock.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.weltebex.debt.lite.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.search, 2);
        // The ids here are tablayout and viewpager, while the fields are tabLayout and viewPager.
        sViewsWithIds.put(R.id.tablayout, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }
    // views
    private final android.support.design.widget.CoordinatorLayout rootLayout;

    public ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slot order matches the base constructor's parameter order: app bar, search, tab
        // layout, view pager.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.support.v7.widget.SearchView) bindings[2]
            , (android.support.design.widget.TabLayout) bindings[3]
            , (android.support.v4.view.ViewPager) bindings[4]
            );
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag, then setRootTag links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, since no view takes its value from a variable.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag defined for this layout. Setting it makes requestRebind
            // schedule one pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
