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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltebex.debt.ui.handler.DebtFormHandler;
import com.weltebex.debt.viewmodel.DebtViewModel;

/**
 * Base of the debt edit form binding. It holds the form's views as final references, along with
 * the view model and presenter that a subclass binds.
 */
abstract public class ActivityDebtFormBinding extends ViewDataBinding {
    protected DebtViewModel viewModel;
    protected DebtFormHandler presenter;
    public final AppBarLayout appBar;
    public final Button positiveButton;
    public final Button negativeButton;
    public final Button deleteButton;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinator;
    public final TextInputEditText titleInput;
    public final TextInputEditText amountInput;
    public final TextInputEditText noteInput;
    public final ImageView titleIcon;
    public final ImageView amountIcon;
    public final ImageView noteIcon;
    public final ImageView dateIcon;
    public final LinearLayout titleRow;
    public final LinearLayout amountRow;
    public final LinearLayout noteRow;
    public final LinearLayout dateRow;
    public final LinearLayout buttonRow;
    public final LinearLayout extraRow;
    public final Toolbar toolbar;

    /**
     * Subclasses must pass views in exactly this parameter order. Swapping two of the same type,
     * such as the three buttons, the text inputs or the rows, still compiles but wires the wrong
     * view.
     */
    protected ActivityDebtFormBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                              AppBarLayout appBar,
                              Button positiveButton, Button negativeButton,
                              Button deleteButton, CollapsingToolbarLayout collapsingToolbar,
                              CoordinatorLayout coordinator, TextInputEditText titleInput,
                              TextInputEditText amountInput, TextInputEditText noteInput,
                              ImageView titleIcon, ImageView amountIcon, ImageView noteIcon,
                              ImageView dateIcon, LinearLayout titleRow, LinearLayout amountRow,
                              LinearLayout noteRow, LinearLayout dateRow, LinearLayout buttonRow,
                              LinearLayout extraRow, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.deleteButton = deleteButton;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.titleInput = titleInput;
        this.amountInput = amountInput;
        this.noteInput = noteInput;
        this.titleIcon = titleIcon;
        this.amountIcon = amountIcon;
        this.noteIcon = noteIcon;
        this.dateIcon = dateIcon;
        this.titleRow = titleRow;
        this.amountRow = amountRow;
        this.noteRow = noteRow;
        this.dateRow = dateRow;
        this.buttonRow = buttonRow;
        this.extraRow = extraRow;
        this.toolbar = toolbar;
    }

    /**
     * Abstract, so each implementation decides how a new view model is flagged and rebound.
     */
    public abstract void setViewModel(DebtViewModel viewModel);

    /**
     * Abstract for the same reason: each implementation decides how a new presenter is flagged and
     * rebound.
     */
    public abstract void setPresenter(DebtFormHandler presenter);
}
