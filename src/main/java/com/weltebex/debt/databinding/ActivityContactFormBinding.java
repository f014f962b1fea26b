/*
 * Abstract binding for the add or edit contact form: it keeps the form's views and stores the
 * handler and view model that the subclass's setters assign.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.weltebex.debt.ui.handler.ContactFormHandler;
import com.weltebex.debt.viewmodel.ContactFormViewModel;

/**
 * Exposes the form's views by id. callback and viewModel are set only through the abstract
 * setters, which mark the matching dirty bit in the subclass; viewModel is read in each bind pass
 * and by the text watchers, callback only when save is clicked.
 */
public abstract class ActivityContactFormBinding extends ViewDataBinding {
  public final AppBarLayout appBar;
  public final Button saveButton;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final CoordinatorLayout coordinatorLayout;
  public final TextInputEditText nameInput;
  public final TextInputEditText emailInput;
  public final TextInputEditText phoneInput;
  public final Toolbar toolbar;
  /**
   * Its save method is what a click on the save button calls.
   */
  protected ContactFormHandler callback;
  /**
   * Supplies the name, email and phone fields that the three inputs mirror both ways.
   */
  protected ContactFormViewModel viewModel;
  /**
   * Views arrive already cast from the subclass's slot array, in this fixed parameter order; since
   * the three inputs share one type, a changed order would silently swap them.
   */
  protected ActivityContactFormBinding(DataBindingComponent bindingComponent, View root,
        int localFieldCount, AppBarLayout appBar, Button saveButton,
        CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout,
        TextInputEditText nameInput, TextInputEditText emailInput, TextInputEditText phoneInput,
        Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.saveButton = saveButton;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.toolbar = toolbar;
  }
  /**
   * Implementations mark their own dirty bit and request a pass, as the subclass does.
   */
  public abstract void setCallback(ContactFormHandler callback);
  public abstract void setViewModel(ContactFormViewModel viewModel);
}
