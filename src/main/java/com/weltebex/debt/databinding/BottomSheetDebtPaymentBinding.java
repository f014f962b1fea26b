package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.LinearLayout;

import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.viewmodel.DebtDetailViewModel;

/**
 * Base for the debt payment sheet. It exposes the container and the amount input and holds the
 * payment, debt and view model that a subclass binds, each with its own setter.
 */
public abstract class BottomSheetDebtPaymentBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final TextInputEditText amountInput;

    protected Payment payment;

    protected Debt debt;

    protected DebtDetailViewModel viewModel;

    protected BottomSheetDebtPaymentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                LinearLayout container, TextInputEditText amountInput) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.amountInput = amountInput;
    }

    public abstract void setPayment(Payment payment);

    public abstract void setDebt(Debt debt);

    public abstract void setViewModel(DebtDetailViewModel viewModel);
}
