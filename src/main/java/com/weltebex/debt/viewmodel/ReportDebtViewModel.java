/*
 * Opens ObjectBox boxes for Debt and DebtorDebt from a BoxStore that the app component injects;
 * the constructor must call inject before boxFor, since boxStore is null until then.
 */
package com.weltebex.debt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.DebtorDebt;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public class ReportDebtViewModel extends AndroidViewModel {
    private Box<Debt> debtBox;
    private Box<DebtorDebt> debtorDebtBox;

    BoxStore boxStore;

    public ReportDebtViewModel(Application application) {
        super(application);
        AppApplication.getAppComponent().inject(this);
        debtBox = boxStore.boxFor(Debt.class);
        debtorDebtBox = boxStore.boxFor(DebtorDebt.class);
    }
}
