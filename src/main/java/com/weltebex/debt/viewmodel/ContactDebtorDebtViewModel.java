/*
 * Holds a DebtorDebt box, a Payment box and an empty debtor debt summary LiveData, each set up in
 * the constructor from the BoxStore that the application component injects.
 */
package com.weltebex.debt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.summary.DebtSummary;

import javax.inject.Inject;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public class ContactDebtorDebtViewModel extends AndroidViewModel {

    @Inject
    BoxStore boxStore;
    private Box<DebtorDebt> debtorDebtBox;
    private MutableLiveData<DebtSummary> debtorDebtSummary;
    private Box<Payment> paymentBox;

    public ContactDebtorDebtViewModel(Application application) {
        super(application);
        // Fills boxStore before the two boxFor calls below, which would otherwise dereference a
        // null field.
        AppApplication.getAppComponent().inject(this);
        paymentBox = boxStore.boxFor(Payment.class);
        debtorDebtBox = boxStore.boxFor(DebtorDebt.class);
        debtorDebtSummary = new MutableLiveData<>();
    }

}
