/*
 * Holds a Debt box, a Payment box and an empty debt summary LiveData, all taken from the BoxStore
 * that the application component injects when the view model is built.
 */
package com.weltebex.debt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.summary.DebtSummary;

import javax.inject.Inject;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public class ContactDebtViewModel extends AndroidViewModel {

    @Inject
    BoxStore boxStore;
    private Box<Debt> debtBox;
    private MutableLiveData<DebtSummary> debtSummary;
    private Box<Payment> paymentBox;

    public ContactDebtViewModel(Application application) {
        super(application);
        // Injection must run first, because the boxFor calls below read the injected boxStore
        // field.
        AppApplication.getAppComponent().inject(this);
        paymentBox = boxStore.boxFor(Payment.class);
        debtBox = boxStore.boxFor(Debt.class);
        debtSummary = new MutableLiveData<>();
    }

}
