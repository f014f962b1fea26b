/*
 * Backs the main screen by querying ObjectBox boxes of debts, debtor debts, debt info records and
 * payments and publishing results through LiveData. The constructor receives the BoxStore and
 * preferences from the app component, then opens one box per entity. Each load or check method
 * runs its query and posts with postValue, so it may be called off the main thread while the UI
 * observes the matching getter. Both summary methods pair each debt with its first payment of the
 * matching kind to split the counts.
 */
package com.weltebex.debt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.SharedPreferences;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.DebtInfo;
import com.weltebex.debt.model.DebtInfoEntityInfo;
import com.weltebex.debt.model.DebtStats;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.model.PaymentEntityInfo;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.List;

public class MainViewModel extends AndroidViewModel {
    private Box<Debt> debtBox;
    private Box<DebtorDebt> debtorDebtBox;
    private Box<DebtInfo> debtInfoBox;
    private Box<Payment> paymentBox;

    /**
     * Package-visible so MainViewModelInjector can set it; it stays null until the app component's
     * inject call in the constructor.
     */
    BoxStore boxStore;

    SharedPreferences preferences;

    private MutableLiveData<List<DebtInfo>> debtInfoList = new MutableLiveData<>();
    private MutableLiveData<Boolean> hasDebt=new MutableLiveData<>();
    private MutableLiveData<Boolean> hasMoreDebtInfo = new MutableLiveData<>();
    private MutableLiveData<DebtStats> debtSummary = new MutableLiveData<>();
    private MutableLiveData<DebtStats> debtorDebtSummary=new MutableLiveData<>();

    public MainViewModel(Application application) {
        super(application);
        // Injection has to come first: the boxFor calls below read boxStore, which is null before
        // this line.
        AppApplication.getAppComponent().inject(this);
        debtBox = boxStore.boxFor(Debt.class);
        debtorDebtBox = boxStore.boxFor(DebtorDebt.class);
        debtInfoBox = boxStore.boxFor(DebtInfo.class);
        paymentBox = boxStore.boxFor(Payment.class);
    }


    public LiveData<List<DebtInfo>> getDebtInfoList() {
        return debtInfoList;
    }

    /**
     * Loads every DebtInfo newest first by created date, then trims the list before posting it; an
     * empty store posts an empty list.
     */
    public void loadRecentDebtInfo() {
        List<DebtInfo> infoList = debtInfoBox
                .query()
                .orderDesc(DebtInfoEntityInfo.CREATED_DATE_PROPERTY)
                .build()
                .find();
        // Only the first five entries are published
        debtInfoList.postValue(infoList.size() > 5 ? infoList.subList(0, 5) : infoList);
    }

    /**
     * Counts every Debt and sums what is still owed: no DEBT payment with a non-null total adds
     * the total as unpaid, an INSTALLMENT payment adds its remaining debt as installment and
     * unpaid, a PAID payment counts only as paid. Example: A unpaid with total 100, B on
     * installment with 40 remaining, C paid give count 3, unpaid 2, installment 1, paid 1, amount
     * 140.
     */
    public void loadDebtSummary() {
        int totalDebt = 0,
                totalPaidDebt = 0,
                totalInstallmentDebt = 0,
                totalUnpaidDebt = 0;
        double totalDebtAmount = 0;
        DebtStats stats = new DebtStats();
        for (Debt debt : debtBox.getAll()) {
            totalDebt++;

            // Payments for both debt kinds share one box, so the case-insensitive kind filter
            // keeps a debtor debt with the same id from matching; only the first match is used.
            Payment payment = paymentBox.query()
                    .equal(PaymentEntityInfo.debtIdProperty, debt.getId())
                    .equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBT.name(), StringOrder.CASE_INSENSITIVE)
                    .build().findFirst();

            // A debt with no payment and a null total still counts toward the total count, but
            // toward neither the unpaid count nor the amount.
            if (payment == null && debt.getTotal() != null) {
                totalDebtAmount += debt.getTotal();
                totalUnpaidDebt++;
            }

            if (payment != null) {
                if (payment.getPaymentStatusValue() == Payment.PaymentStatus.INSTALLMENT) {
                    totalDebtAmount += payment.getRemainingDebt();
                    totalInstallmentDebt++;
                    totalUnpaidDebt++;
                }
                if (payment.getPaymentStatusValue() == Payment.PaymentStatus.PAID) {
                    totalPaidDebt++;
                }
            }
        }
        stats.setCount(totalDebt);
        stats.setInstallmentCount(totalInstallmentDebt);
        stats.setAmount(totalDebtAmount);
        stats.setPaidCount(totalPaidDebt);
        stats.setUnpaidCount(totalUnpaidDebt);
        debtSummary.postValue(stats);
    }


    /**
     * Same tally as loadDebtSummary, applied to DebtorDebt records and payments of kind
     * DEBTOR_DEBT, posted to debtorDebtSummary.
     */
    public void loadDebtorDebtSummary() {
        int totalDebtorDebt = 0,
                totalPaidDebtorDebt = 0,
                totalInstallmentDebtorDebt = 0,
                totalUnpaidDebtorDebt = 0;
        double totalDebtorDebtAmount = 0;
        DebtStats stats = new DebtStats();
        for (DebtorDebt debt : debtorDebtBox.getAll()) {
            totalDebtorDebt++;

            Payment payment = paymentBox.query()
                    .equal(PaymentEntityInfo.debtIdProperty, debt.getId())
                    .equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE)
                    .build().findFirst();

            if (payment == null && debt.getTotal() != null) {
                totalDebtorDebtAmount += debt.getTotal();
                totalUnpaidDebtorDebt++;
            }

            if (payment != null) {
                if (payment.getPaymentStatusValue() == Payment.PaymentStatus.INSTALLMENT) {
                    totalDebtorDebtAmount += payment.getRemainingDebt();
                    totalInstallmentDebtorDebt++;
                    totalUnpaidDebtorDebt++;
                }
                if (payment.getPaymentStatusValue() == Payment.PaymentStatus.PAID) {
                    totalPaidDebtorDebt++;
                }
            }
        }
        stats.setCount(totalDebtorDebt);
        stats.setInstallmentCount(totalInstallmentDebtorDebt);
        stats.setAmount(totalDebtorDebtAmount);
        stats.setPaidCount(totalPaidDebtorDebt);
        stats.setUnpaidCount(totalUnpaidDebtorDebt);
        debtorDebtSummary.postValue(stats);
    }

    /**
     * Posts true only when more than five DebtInfo records exist, the same limit
     * loadRecentDebtInfo cuts at; zero to five records post false.
     */
    public void checkHasMoreDebtInfo() {
        List<DebtInfo> infoList = debtInfoBox
                .query()
                .orderDesc(DebtInfoEntityInfo.CREATED_DATE_PROPERTY)
                .build()
                .find();
        hasMoreDebtInfo.postValue(infoList.size() > 5);
    }

    /**
     * Uses counts rather than loading entities; posts true if either box holds at least one
     * record.
     */
    public void checkHasDebt(){
        long countDebt=debtBox.count();
        long countDebtorDebt=debtorDebtBox.count();
        hasDebt.postValue(countDebt > 0 || countDebtorDebt > 0);
    }

    /**
     * Reads the same preference key as SettingLanguageViewModel; returns false when the key is
     * missing, because the default then matches the comparison.
     */
    public boolean isLanguageSet(){
        String language = preferences.getString(
                "utangan_app_language_key", "");
        return !language.equalsIgnoreCase("");
    }

    public LiveData<Boolean> getHasMoreDebtInfo() {
        return hasMoreDebtInfo;
    }

    public LiveData<DebtStats> getDebtSummary() {
        return debtSummary;
    }

    public LiveData<DebtStats> getDebtorDebtSummary() {
        return debtorDebtSummary;
    }

    public LiveData<Boolean> getHasDebt() {
        return hasDebt;
    }
}
