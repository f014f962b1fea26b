/*
 * Abstract binding for the about screen that keeps the toolbar and the privacy-policy and version
 * text views, so screen code can reach them without looking them up.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the privacy policy text, version text and toolbar views. The fields are set once at construction and never
 * reassigned.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
    public final TextView textPrivacyPolicy;
    public final TextView textVersion;
    public final Toolbar toolbar;
    /**
     * The local field count goes to ViewDataBinding unchanged; it sets how many observable slots
     * the subclass may register.
     */
    protected ActivityAboutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView textPrivacyPolicy, TextView textVersion, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textPrivacyPolicy = textPrivacyPolicy;
        this.textVersion = textVersion;
        this.toolbar = toolbar;
    }
}
