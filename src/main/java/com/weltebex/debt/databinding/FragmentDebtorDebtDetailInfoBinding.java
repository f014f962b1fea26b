package com.weltebex.debt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.weltebex.debt.component.binding.Switch;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.Payment;

/**
 * Base for the binding with an ad banner and four switches. Subclasses store each set value in the
 * protected fields and schedule a rebind.
 */
public abstract class FragmentDebtorDebtDetailInfoBinding extends ViewDataBinding {
    public final AdView adsViewBanner;

    public final Switch fullPaymentSwitch;

    public final Switch installmentSwitch;

    public final Switch paidSwitch;

    public final Switch remindSwitch;

    protected boolean editable;

    protected Payment payment;

    protected DebtorDebt debtorDebt;

    protected Boolean fullPaymentChecked;

    protected Boolean installmentChecked;

    protected Boolean paidChecked;

    /**
     * localFieldCount is the number of observable fields a subclass may register through local
     * field ids.
     */
    protected FragmentDebtorDebtDetailInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , AdView adsViewBanner, Switch fullPaymentSwitch, Switch installmentSwitch, Switch paidSwitch, Switch remindSwitch
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adsViewBanner = adsViewBanner;
        this.fullPaymentSwitch = fullPaymentSwitch;
        this.installmentSwitch = installmentSwitch;
        this.paidSwitch = paidSwitch;
        this.remindSwitch = remindSwitch;
    }

    public abstract void setEditable(boolean editable);
    public abstract void setPayment(Payment payment);
    public abstract void setDebtorDebt(DebtorDebt debtorDebt);
    public abstract void setFullPaymentChecked(Boolean fullPaymentChecked);
    public abstract void setInstallmentChecked(Boolean installmentChecked);
    public abstract void setPaidChecked(Boolean paidChecked);

}
