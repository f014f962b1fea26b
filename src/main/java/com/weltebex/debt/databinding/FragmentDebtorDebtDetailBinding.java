/*
 * Declares what the debtor debt detail binding exposes: six view references fixed by the
 * constructor and seven bound inputs, each with an abstract setter.
 * FragmentDebtorDebtDetailBindingImpl stores these inputs, marks them dirty and turns them into
 * text and visibility. The two ad views, both pay buttons and listPayment are only handed over
 * here, and that subclass never writes to them.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.viewmodel.DebtorDebtDetailViewModel;

import java.util.Date;

/**
 * Base binding for the debtor debt detail screen. The view references are final and are supplied once by
 * the caller, and the bound values change only through the abstract setters.
 */
public abstract class FragmentDebtorDebtDetailBinding extends ViewDataBinding {
  public final AdView adsViewBanner;
  public final AdView adsViewBannerPaid;
  public final CardView btnFullPayment;
  public final CardView btnInstallment;
  public final TextView seeAllText;
  public final RecyclerView listPayment;
  /**
   * The object inputs may be null. The subclass checks each one before reading it, and a null
   * payment or debtorDebt leaves the dependent values empty or their views hidden.
   */
  protected DebtorDebt debtorDebt;
  protected DebtorDebtDetailViewModel viewModel;
  protected Payment payment;
  protected Date paidDate;
  /**
   * In the subclass, adLoaded gates the ad card for payments with status INSTALLMENT, and
   * paidAdLoaded gates the paid ad card for payments with status PAID.
   */
  protected boolean adLoaded;
  /**
   * paymentCount is a boxed Long and can be null, unlike adLoaded and paidAdLoaded, which default to false.
   */
  protected Long paymentCount;
  protected boolean paidAdLoaded;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observable fields the
   * binding can track.
   */
  protected FragmentDebtorDebtDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AdView adsViewBanner, AdView adsViewBannerPaid, CardView btnFullPayment,
      CardView btnInstallment, TextView seeAllText, RecyclerView listPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsViewBanner = adsViewBanner;
    this.adsViewBannerPaid = adsViewBannerPaid;
    this.btnFullPayment = btnFullPayment;
    this.btnInstallment = btnInstallment;
    this.seeAllText = seeAllText;
    this.listPayment = listPayment;
  }

  public abstract void setDebtorDebt(DebtorDebt debtorDebt);

  public abstract void setPayment(Payment payment);

  public abstract void setViewModel(DebtorDebtDetailViewModel viewModel);

  public abstract void setPaidDate(Date paidDate);

  public abstract void setAdLoaded(boolean adLoaded);

  public abstract void setPaymentCount(Long paymentCount);

  public abstract void setPaidAdLoaded(boolean paidAdLoaded);
}
