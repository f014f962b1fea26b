/*
 * Declares the views and variables of the debt detail screen. Six views found by id are stored as
 * final public fields, and seven variables are kept as protected fields written through abstract
 * setters. Callers set the debt, payment, view model, payment count and ad flags, and the subclass
 * turns them into view texts and visibilities.
 */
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

    /**
     * The subclass sets nothing on the two AdView fields or on listPayment; it finds them by id
     * and leaves them to callers.
     */
    public final com.google.android.gms.ads.AdView adsViewBanner;
    public final com.google.android.gms.ads.AdView adsViewBannerPaid;
    public final android.support.v7.widget.CardView btnFullPayment;
    public final android.support.v7.widget.CardView btnInstallment;
    public final android.widget.TextView seeAllText;
    public final android.support.v7.widget.RecyclerView listPayment;
    /**
     * Either may be null: the subclass treats a null payment as no payment and a null debt as
     * having no total or due date.
     */
    protected Payment payment;
    protected Debt debt;

    /**
     * paidAdLoaded and adLoaded are false until set. paymentCount is a Long and may be null.
     */
    protected boolean paidAdLoaded;
    protected DebtDetailViewModel viewModel;
    protected Long paymentCount;
    protected Date paidDate;

    protected boolean adLoaded;

    /**
     * Most setters in the subclass store the value, mark a dirty bit and schedule a rebind;
     * writing a protected field directly would skip that and leave the views stale.
     */
    public abstract void setDebt(Debt Debt);
    public abstract void setPayment(Payment Payment);
    public abstract void setViewModel(DebtDetailViewModel ViewModel);
    public abstract void setPaidDate(Date PaidDate);
    public abstract void setAdLoaded(boolean AdLoaded);

    public abstract void setPaymentCount(Long PaymentCount);

    public abstract void setPaidAdLoaded(boolean PaidAdLoaded);

    /**
     * The views are assigned once here. The variables stay unset until their setters run.
     */
    protected FragmentDebtDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
        , com.google.android.gms.ads.AdView adsViewBanner
        , com.google.android.gms.ads.AdView adsViewBannerPaid
        , android.support.v7.widget.CardView btnFullPayment
        , android.support.v7.widget.CardView btnInstallment
        , android.widget.TextView seeAllText
        , android.support.v7.widget.RecyclerView listPayment
        ) {
        super(bindingComponent, root, localFieldCount);
        this.adsViewBanner = adsViewBanner;
        this.adsViewBannerPaid = adsViewBannerPaid;
        this.btnFullPayment = btnFullPayment;
        this.btnInstallment = btnInstallment;
        this.seeAllText = seeAllText;
        this.listPayment = listPayment;
    }
}
