package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.weltebex.debt.component.binding.Switch;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.Payment;

/**
 * Base binding that holds the ad view, the four Switch views and the bound variables. Subclasses
 * implement the abstract setters.
 */
public abstract class FragmentDebtDetailInfoBinding extends ViewDataBinding {

    public final AdView adView;
    public final Switch installmentSwitch;
    public final Switch fullPaymentSwitch;
    public final Switch reminderSwitch;
    public final Switch notifySwitch;

    /**
     * The views are assigned once here and are final. localFieldCount is passed unchanged to
     * ViewDataBinding.
     */
    protected FragmentDebtDetailInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                        AdView adView, Switch installmentSwitch, Switch fullPaymentSwitch,
                                        Switch reminderSwitch,
                                        Switch notifySwitch) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.installmentSwitch = installmentSwitch;
        this.fullPaymentSwitch = fullPaymentSwitch;
        this.reminderSwitch = reminderSwitch;
        this.notifySwitch = notifySwitch;
    }

    /**
     * Bound variables stay protected so that subclass setters and binding passes can read them
     * directly.
     */
    protected Debt debt;

    protected Payment payment;

    protected boolean editable;

    public abstract void setDebt(Debt self);

    public abstract void setPayment(Payment self);

    public abstract void setEditable(boolean editable);

    protected Boolean installmentFlag;

    public abstract void setAmount(Boolean self);

    protected Boolean fullPaymentFlag;

    public abstract void setInstallmentFlag(Boolean installmentFlag);

    protected Boolean paidFlag;

    public abstract void setFullPaymentFlag(Boolean fullPaymentFlag);
}
