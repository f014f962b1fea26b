package com.weltebex.debt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.DebtInfo;
import com.weltebex.debt.model.DebtInfoEntityInfo;
import com.weltebex.debt.model.DebtorDebt;

import io.objectbox.BoxStore;

import javax.inject.Inject;

/**
 * Read access to debts, debtor debts and the DebtInfo log. Injection runs before the boxes are
 * opened.
 */
public class DebtInfoViewModel extends AndroidViewModel {

    private io.objectbox.a.a_2<DebtInfo> debtInfoQuery = null;

    private io.objectbox.a_2<DebtInfo> debtInfoBox;
    private io.objectbox.a_2<Debt> debtBox;
    private io.objectbox.a_2<DebtorDebt> debtorDebtBox;

    @Inject BoxStore boxStore;

    public DebtInfoViewModel(Application application) {
        super(application);
        AppApplication.getAppComponent().inject(this);
        debtInfoBox = boxStore.d(DebtInfo.class);
        debtBox = boxStore.d(Debt.class);
        debtorDebtBox = boxStore.d(DebtorDebt.class);
    }

    public Debt getDebt(long debtId) {
        return debtBox.a(debtId);
    }

    public DebtorDebt getDebtorDebt(long debtId) {
        return debtorDebtBox.a(debtId);
    }

    public io.objectbox.a.a_2<DebtInfo> getDebtInfoQuery() {
        if(debtInfoQuery == null) {
            // No debt filter, so it covers every debt's info records. It is built once and reused.
            debtInfoQuery = new io.objectbox.a.a_2<>(debtInfoBox.g().b(DebtInfoEntityInfo.CREATED_DATE_PROPERTY).b());
        }
        return debtInfoQuery;
    }
}
