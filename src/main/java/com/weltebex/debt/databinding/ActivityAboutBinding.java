package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the title, subtitle and toolbar views. The fields are set once at construction and never
 * reassigned.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView subtitleText;
    public final Toolbar toolbar;
    protected ActivityAboutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView title, TextView subtitleText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }
}
