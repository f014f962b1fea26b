/*
 * Declares what a debt info card binding exposes: six id-mapped text views that callers fill
 * themselves, and two flags whose setters the implementation provides and turns into a margin and
 * a divider tint.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * The six text views that have ids are exposed as public fields so callers can fill them directly.
 * Only mLast and mHighlighted are bound, and the card and divider stay in the implementation.
 */
public abstract class AdapterDebtInfoBinding extends ViewDataBinding {
  public final TextView dateView;
  public final TextView descriptionView;
  public final TextView paidView;
  public final TextView statusView;
  public final TextView titleView;
  public final TextView typeView;
  /**
   * These are written by the implementation's setters, just before the matching dirty bit is set.
   */
  protected boolean mLast;
  protected boolean mHighlighted;

  /**
   * The implementation passes the six views already cast, in this order: date, description, paid,
   * status, title, type.
   */
  protected AdapterDebtInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , TextView dateView, TextView descriptionView, TextView paidView, TextView statusView, TextView titleView, TextView typeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateView = dateView;
    this.descriptionView = descriptionView;
    this.paidView = paidView;
    this.statusView = statusView;
    this.titleView = titleView;
    this.typeView = typeView;
  }
  public abstract void setLast(boolean Last);
  public abstract void setHighlighted(boolean Highlighted);
}
