/*
 * Passes the component, root view and observable field count straight to ViewDataBinding;
 * everything else lives in the subclass.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Adds no fields: the layout has no variables and exposes no views by id.
 */
public abstract class TestBinding extends ViewDataBinding {
  protected TestBinding(DataBindingComponent bindingComponent, View root,
        int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
