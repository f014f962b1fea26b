/*
 * Reads debts and debtor debts by id and exposes the DebtInfo activity entries that payAmount in
 * DebtDetailViewModel writes. The live query spans all DebtInfo records, not one debt's, newest
 * first.
 */
package com.weltebex.debt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.DebtInfo;
import com.weltebex.debt.model.DebtInfoEntityInfo;
import com.weltebex.debt.model.DebtorDebt;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.ObjectBoxLiveData;

import javax.inject.Inject;

public class DebtInfoViewModel extends AndroidViewModel {

    private ObjectBoxLiveData<DebtInfo> debtInfoQuery = null;

    private Box<DebtInfo> debtInfoBox;
    private Box<Debt> debtBox;
    private Box<DebtorDebt> debtorDebtBox;

    @Inject BoxStore boxStore;

    public DebtInfoViewModel(Application application) {
        super(application);
        // Injection must precede the boxFor calls, which use the injected boxStore.
        AppApplication.getAppComponent().inject(this);
        debtInfoBox = boxStore.boxFor(DebtInfo.class);
        debtBox = boxStore.boxFor(Debt.class);
        debtorDebtBox = boxStore.boxFor(DebtorDebt.class);
    }

    public Debt getDebt(long debtId) {
        return debtBox.get(debtId);
    }

    public DebtorDebt getDebtorDebt(long debtId) {
        return debtorDebtBox.get(debtId);
    }

    public ObjectBoxLiveData<DebtInfo> getDebtInfoQuery() {
        if(debtInfoQuery == null) {
            // Built on the first call and reused afterwards, so every observer shares one query.
            debtInfoQuery = new ObjectBoxLiveData<>(debtInfoBox.query().orderDesc(DebtInfoEntityInfo.CREATED_DATE_PROPERTY).build());
        }
        return debtInfoQuery;
    }
}
