package com.weltebex.debt.databinding;

import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.viewmodel.DebtDetailViewModel;

import java.util.Date;

/**
 * Base for the debt detail layout. It exposes ad views, cards, title and list, and declares the
 * variables that subclasses bind.
 */
public abstract class FragmentDebtDetailBinding extends android.databinding.ViewDataBinding  {

    public final com.google.android.gms.ads.AdView topAdView;
    public final com.google.android.gms.ads.AdView bottomAdView;
    public final android.support.v7.widget.CardView topCard;
    public final android.support.v7.widget.CardView bottomCard;
    public final android.widget.TextView titleView;
    public final android.support.v7.widget.RecyclerView recyclerView;
    protected Payment payment;
    protected Debt debt;

    /**
     * isEmpty and isLoading are false until set. debtId is a Long and may be null.
     */
    protected boolean isEmpty;
    protected DebtDetailViewModel viewModel;
    protected Long debtId;
    protected Date dueDate;

    protected boolean isLoading;

    public abstract void setDebt(Debt Debt);
    public abstract void setPayment(Payment Payment);
    public abstract void setViewModel(DebtDetailViewModel ViewModel);
    public abstract void setDueDate(Date DueDate);
    public abstract void setLoading(boolean Loading);

    public abstract void setDebtId(Long DebtId);

    public abstract void setEmpty(boolean Empty);

    /**
     * The views are assigned once here. The variables stay unset until their setters run.
     */
    protected FragmentDebtDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
        , com.google.android.gms.ads.AdView topAdView
        , com.google.android.gms.ads.AdView bottomAdView
        , android.support.v7.widget.CardView topCard
        , android.support.v7.widget.CardView bottomCard
        , android.widget.TextView titleView
        , android.support.v7.widget.RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.topAdView = topAdView;
        this.bottomAdView = bottomAdView;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
}
