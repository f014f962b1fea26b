/*
 * Loads the contacts whose names match a filter, together with the summed open amounts of their
 * debts and debtor debts, and reports them through one LiveData list. A saved CONTACT Sort row is
 * written by setSortOrder and setSortField and watched through getSorts. That row picks either
 * name order in the query or an in-memory ordering by one of the two sums through sortEntries. For
 * one contact, loadDebtSummary and loadDebtorDebtSummary compute total, paid and remaining figures
 * and post them to a shared summary LiveData that getDebtSummary exposes. An open amount comes
 * from a matching Payment's remaining debt when one exists, and from the debt's own total
 * otherwise.
 */
package com.weltebex.debt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.DebtEntityInfo;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.DebtorDebtEntityInfo;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.model.PaymentEntityInfo;
import com.weltebex.debt.model.Sort;
import com.weltebex.debt.model.SortEntityInfo;
import com.weltebex.debt.model.User;
import com.weltebex.debt.model.UserEntityInfo;
import com.weltebex.debt.summary.DebtSummary;
import com.weltebex.debt.summary.UserBalance;

import javax.inject.Inject;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ContactViewModel extends AndroidViewModel {

    @Inject
    BoxStore boxStore;
    private Box<User> userBox;
    private ObjectBoxLiveData<User> userQuery = null;
    private Box<Sort> sortBox;
    private Box<Payment> paymentBox;
    private Box<Debt> debtBox;
    private Box<DebtorDebt> debtorDebtBox;
    /**
     * Created on the first getSorts call and then reused, so every caller observes one live query
     * over the CONTACT Sort rows.
     */
    private ObjectBoxLiveData<Sort> sortCache = null;
    /**
     * One instance for the view model's lifetime: each loadContacts call posts its list here and
     * returns this same object.
     */
    private MutableLiveData<List<UserBalance>> contactList = null;
    /**
     * The constructor does not create this. getDebtSummary, loadDebtSummary and
     * loadDebtorDebtSummary each create it when it is still null, so any of them may run first.
     */
    private MutableLiveData<DebtSummary> debtSummary;

    public ContactViewModel(Application application) {
        super(application);
        // Injection must come before the boxFor calls, which read the injected boxStore.
        AppApplication.getAppComponent().inject(this);
        userBox = boxStore.boxFor(User.class);
        sortBox = boxStore.boxFor(Sort.class);
        paymentBox = boxStore.boxFor(Payment.class);
        debtBox = boxStore.boxFor(Debt.class);
        debtorDebtBox = boxStore.boxFor(DebtorDebt.class);
        contactList = new MutableLiveData<>();
    }

    /**
     * Reversing the argument order turns natural Double order into descending order. Example:
     * values 20 and 50 compare positive, so 50 sorts first. Both values must be non-null Doubles;
     * loadContacts supplies autoboxed sums.
     */
    private static int compareValuesDesc(Map.Entry e1, Map.Entry e2) {
        return ((Double) e2.getValue()).compareTo((Double) e1.getValue());
    }

    /**
     * Natural Double order, so the smaller sum sorts first; compareValuesDesc is its mirror.
     */
    private static int compareValuesAsc(Map.Entry e1, Map.Entry e2) {
        return ((Double) e1.getValue()).compareTo((Double) e2.getValue());
    }

    /**
     * Does all querying and summing on the calling thread, then hands the result over with
     * postValue, which may be called from any thread. With a Sort, its field chooses between name
     * order in the query (USERNAME) and in-memory ordering by a sum (the two REMAINING_DEBT
     * kinds). With no Sort, contacts come in ascending name order.
     */
    public LiveData<List<UserBalance>> loadContacts(String nameQuery, Sort sort) {
        if (sort != null) {
            // order flags passed to the name ordering of the query
            int orderFlags = QueryBuilder.DESCENDING;
            // DESC maps to DESCENDING. ASC maps to NULLS_LAST, which has no descending flag and so
            // sorts names ascending with null names last. Any other order keeps the DESCENDING
            // start value. These flags take effect only in the USERNAME case.
            switch (sort.getOrder()) {
                case DESC:
                    orderFlags = QueryBuilder.DESCENDING;
                    break;
                case ASC:
                    orderFlags = QueryBuilder.NULLS_LAST;
                    break;
            }
            List<UserBalance> userBalanceList = new ArrayList<>();
            switch (sort.getSortByKind()) {
                case USERNAME:
                    // For each contact, a debt counts its payment's remaining amount when a DEBT
                    // Payment with the debt's id is found, and its full total otherwise. Example:
                    // debts of 100 and 50, where the first has 30 remaining, give 80. Debtor debts
                    // are summed the same way into debtorDebtAmount.
                    List<User> sortedUsers = userBox.query().contains(UserEntityInfo.nameProperty, nameQuery, StringOrder.CASE_INSENSITIVE)
                            .order(UserEntityInfo.nameProperty, orderFlags).build().find();
                    // The query already returns users in name order, so balances are appended in
                    // that order and posted without further sorting.
                    for (User u : sortedUsers) {
                        UserBalance userBalance = new UserBalance();
                        // A debt belongs to the contact through its giver id, and a debtor debt
                        // through its debtor id. Each contact therefore costs two queries plus one
                        // Payment query per debt.
                        List<Debt> userDebt = debtBox.query().equal(DebtEntityInfo.DEBT_GIVER_ID_PROPERTY, u.getId()).build().find();
                        List<DebtorDebt> userDebtorDebt = debtorDebtBox.query().equal(DebtorDebtEntityInfo.debtorIdProperty, u.getId()).build().find();
                        double debtAmount = 0.0;
                        double debtorDebtAmount = 0.0;
                        for (Debt debt : userDebt) {
                            // The payment kind is stored as text and matched case-insensitively
                            // against the enum name, together with the debt id. Because of
                            // findFirst, at most one payment per debt is counted, even if several
                            // match.
                            Payment debtPayment = paymentBox.query().equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBT.name(), StringOrder.CASE_INSENSITIVE)
                                    .equal(PaymentEntityInfo.debtIdProperty, debt.getId()).build().findFirst();
                            if (debtPayment != null) {
                                debtAmount += debtPayment.getRemainingDebt();
                                continue;
                            }
                            debtAmount += debt.getTotal();
                        }
                        for (DebtorDebt debt : userDebtorDebt) {
                            Payment debtPayment = paymentBox.query().equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE)
                                    .equal(PaymentEntityInfo.debtIdProperty, debt.getId()).build().findFirst();
                            if (debtPayment != null) {
                                debtorDebtAmount += debtPayment.getRemainingDebt();
                                continue;
                            }
                            debtorDebtAmount += debt.getTotal();
                        }
                        userBalance.setUser(u);
                        userBalance.setAmount(debtAmount);
                        userBalance.setDebtorDebtAmount(debtorDebtAmount);
                        userBalanceList.add(userBalance);
                    }
                    contactList.postValue(userBalanceList);
                    break;
                // The query has no order here. Each balance is paired with its debt sum in a map,
                // and sortEntries orders the balances by that sum in the Sort's direction.
                // Example: sums 80, 0 and 25 under DESC come out as 80, 25, 0. Equal sums keep
                // HashMap iteration order because the sort is stable.
                case MY_REMAINING_DEBT:
                    List<User> myRemainingDebtList = userBox.query().contains(UserEntityInfo.nameProperty, nameQuery, StringOrder.CASE_INSENSITIVE)
                            .build().find();
                    Map<UserBalance, Double> myRemainingDebtMap = new HashMap<>();
                    for (User u : myRemainingDebtList) {
                        UserBalance userBalance = new UserBalance();
                        List<Debt> userDebt = debtBox.query().equal(DebtEntityInfo.DEBT_GIVER_ID_PROPERTY, u.getId()).build().find();
                        List<DebtorDebt> userDebtorDebt = debtorDebtBox.query().equal(DebtorDebtEntityInfo.debtorIdProperty, u.getId()).build().find();
                        double debtAmount = 0.0;
                        double debtorDebtAmount = 0.0;
                        for (Debt debt : userDebt) {
                            Payment debtPayment = paymentBox.query().equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBT.name(), StringOrder.CASE_INSENSITIVE)
                                    .equal(PaymentEntityInfo.debtIdProperty, debt.getId()).build().findFirst();
                            if (debtPayment != null) {
                                debtAmount += debtPayment.getRemainingDebt();
                                continue;
                            }
                            debtAmount += debt.getTotal();
                        }
                        for (DebtorDebt debt : userDebtorDebt) {
                            Payment debtPayment = paymentBox.query().equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE)
                                    .equal(PaymentEntityInfo.debtIdProperty, debt.getId()).build().findFirst();
                            if (debtPayment != null) {
                                debtorDebtAmount += debtPayment.getRemainingDebt();
                                continue;
                            }
                            debtorDebtAmount += debt.getTotal();
                        }
                        userBalance.setUser(u);
                        userBalance.setAmount(debtAmount);
                        userBalance.setDebtorDebtAmount(debtorDebtAmount);
                        // The map value serves only as the sort key; the balance itself carries
                        // both sums.
                        myRemainingDebtMap.put(userBalance, debtAmount);
                    }
                    List<UserBalance> mySortedUserBalance = sortEntries(myRemainingDebtMap, sort.getOrder());
                    contactList.postValue(mySortedUserBalance);
                    break;
                // Same flow as MY_REMAINING_DEBT, except that the map value, and so the sort key,
                // is the debtor debt sum instead of the debt sum.
                case FRIEND_REMAINING_DEBT:
                    List<User> friendRemainingDebtList = userBox.query().contains(UserEntityInfo.nameProperty, nameQuery, StringOrder.CASE_INSENSITIVE)
                            .build().find();
                    Map<UserBalance, Double> friendRemainingDebtMap = new HashMap<>();
                    for (User u : friendRemainingDebtList) {
                        UserBalance userBalance = new UserBalance();
                        List<Debt> userDebt = debtBox.query().equal(DebtEntityInfo.DEBT_GIVER_ID_PROPERTY, u.getId()).build().find();
                        List<DebtorDebt> userDebtorDebt = debtorDebtBox.query().equal(DebtorDebtEntityInfo.debtorIdProperty, u.getId()).build().find();
                        double debtAmount = 0.0;
                        double debtorDebtAmount = 0.0;
                        for (Debt debt : userDebt) {
                            Payment debtPayment = paymentBox.query().equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBT.name(), StringOrder.CASE_INSENSITIVE)
                                    .equal(PaymentEntityInfo.debtIdProperty, debt.getId()).build().findFirst();
                            if (debtPayment != null) {
                                debtAmount += debtPayment.getRemainingDebt();
                                continue;
                            }
                            debtAmount += debt.getTotal();
                        }
                        for (DebtorDebt debt : userDebtorDebt) {
                            Payment debtPayment = paymentBox.query().equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE)
                                    .equal(PaymentEntityInfo.debtIdProperty, debt.getId()).build().findFirst();
                            if (debtPayment != null) {
                                debtorDebtAmount += debtPayment.getRemainingDebt();
                                continue;
                            }
                            debtorDebtAmount += debt.getTotal();
                        }
                        userBalance.setUser(u);
                        userBalance.setAmount(debtAmount);
                        userBalance.setDebtorDebtAmount(debtorDebtAmount);
                        friendRemainingDebtMap.put(userBalance, debtorDebtAmount);
                    }
                    List<UserBalance> friendSortedUserBalance = sortEntries(friendRemainingDebtMap, sort.getOrder());
                    contactList.postValue(friendSortedUserBalance);
                    break;
                // Any other sort field posts nothing, so observers keep whatever list was posted
                // last.
                default:
                    break;
            }
        } else {
            // order() without flags sorts ascending, so with no saved Sort the list is in
            // ascending name order. Sums are built as in the USERNAME case.
            List<UserBalance> contactUserBalance = new ArrayList<>();
            List<User> userList = userBox.query().contains(UserEntityInfo.nameProperty, nameQuery, StringOrder.CASE_INSENSITIVE)
                    .order(UserEntityInfo.nameProperty).build().find();
            for (User u : userList) {
                UserBalance userBalance = new UserBalance();
                List<Debt> userDebt = debtBox.query().equal(DebtEntityInfo.DEBT_GIVER_ID_PROPERTY, u.getId()).build().find();
                List<DebtorDebt> userDebtorDebt = debtorDebtBox.query().equal(DebtorDebtEntityInfo.debtorIdProperty, u.getId()).build().find();
                double debtAmount = 0.0;
                double debtorDebtAmount = 0.0;
                for (Debt debt : userDebt) {
                    Payment debtPayment = paymentBox.query().equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBT.name(), StringOrder.CASE_INSENSITIVE)
                            .equal(PaymentEntityInfo.debtIdProperty, debt.getId()).build().findFirst();
                    if (debtPayment != null) {
                        debtAmount += debtPayment.getRemainingDebt();
                        continue;
                    }
                    debtAmount += debt.getTotal();
                }
                for (DebtorDebt debt : userDebtorDebt) {
                    Payment debtPayment = paymentBox.query().equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE)
                            .equal(PaymentEntityInfo.debtIdProperty, debt.getId()).build().findFirst();
                    if (debtPayment != null) {
                        debtorDebtAmount += debtPayment.getRemainingDebt();
                        continue;
                    }
                    debtorDebtAmount += debt.getTotal();
                }
                userBalance.setUser(u);
                userBalance.setAmount(debtAmount);
                userBalance.setDebtorDebtAmount(debtorDebtAmount);
                contactUserBalance.add(userBalance);
            }
            contactList.postValue(contactUserBalance);
        }

        // The posted list reaches observers later on the main thread, so the returned LiveData may
        // still hold the previous list when this method returns.
        return contactList;
    }

    /**
     * Reads only the first CONTACT Sort row. If none exists, a row with defaults (DEBTOR_DEBT,
     * USERNAME, DESC) is built first so that its other fields are set, and then the requested
     * order overrides its flag. put inserts the new row or updates the found one, and the live
     * query from getSorts then sees the change.
     */
    public Sort setSortOrder(Sort.Order order) {
        Sort sort = sortBox.query().equal(SortEntityInfo.sortTypeProperty, Sort.SortTarget.CONTACT.name(), StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (sort == null) {
            sort = new Sort();
            sort.setSortType(Sort.SortTarget.CONTACT.name());
            sort.setDebtType(Sort.DebtKind.DEBTOR_DEBT.name());
            sort.setSortBy(Sort.SortBy.USERNAME.name());
            sort.setOrderFlag(Sort.Order.DESC.name());
        }
        sort.setOrderFlag(order.name());
        sortBox.put(sort);
        return sort;
    }

    /**
     * Same lookup and defaults as setSortOrder, but this overrides the sort field and keeps the
     * stored order. Example: with no saved row, setSortField(MY_REMAINING_DEBT) stores
     * MY_REMAINING_DEBT with DESC.
     */
    public Sort setSortField(Sort.SortBy sortField) {
        Sort sort = sortBox.query().equal(SortEntityInfo.sortTypeProperty, Sort.SortTarget.CONTACT.name(), StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (sort == null) {
            sort = new Sort();
            sort.setSortType(Sort.SortTarget.CONTACT.name());
            sort.setDebtType(Sort.DebtKind.DEBTOR_DEBT.name());
            sort.setSortBy(Sort.SortBy.USERNAME.name());
            sort.setOrderFlag(Sort.Order.DESC.name());
        }
        sort.setSortBy(sortField.name());
        sortBox.put(sort);
        return sort;
    }

    /**
     * Copies the entries into a list, sorts them by their Double value and returns only the keys
     * in that order. Example: values 30, 10 and 20 give 10, 20, 30 under ASC and 30, 20, 10 under
     * DESC. An empty map gives an empty list.
     */
    public List<UserBalance> sortEntries(Map<UserBalance, Double> entryMap, Sort.Order order) {
        List<Map.Entry<UserBalance, Double>> entryList = new LinkedList<>(entryMap.entrySet());

        // An order other than ASC or DESC skips sorting and leaves the map's iteration order. A
        // null order makes the enum switch throw NullPointerException.
        switch (order) {
            case ASC:
                Collections.sort(entryList, (o1, o2) -> compareValuesAsc(o1, o2));
                break;
            case DESC:
                Collections.sort(entryList, (o1, o2) -> compareValuesDesc(o1, o2));
                break;
        }

        List<UserBalance> userBalanceList = new ArrayList<>();
        {
            for (Map.Entry<UserBalance, Double> entry : entryList) {
                userBalanceList.add(entry.getKey());
            }
            return userBalanceList;
        }
    }

    /**
     * Removes only the User row with that id; no other box is touched by this call.
     */
    public void deleteUser(User dataItem) {
        userBox.remove(dataItem.getId());
    }

    /**
     * Creates the summary LiveData on first use, so observers can subscribe before any load. Both
     * summary loaders post into this same object.
     */
    public LiveData<DebtSummary> getDebtSummary() {
        if (debtSummary == null) {
            debtSummary = new MutableLiveData<>();
        }
        return debtSummary;
    }

    /**
     * Total sums every debt, while paid comes only from debts that have a DEBT Payment. Example: a
     * debt of 100 with payment total 100 and remaining 40, plus an unpaid debt of 50, gives total
     * 150, paid 60 and remaining 90. As in loadContacts, an unpaid debt adds its whole total to
     * remaining. A null userId throws when it is unboxed.
     */
    public void loadDebtSummary(Long userId) {
        // Creating it here as well gives a load a target even before getDebtSummary is called, and
        // the getter then returns this same instance.
        if (debtSummary == null) {
            debtSummary = new MutableLiveData<>();
        }
        double debt = 0, totalPaid = 0, remaining = 0;
        List<Debt> userDebt = debtBox.query().equal(DebtEntityInfo.DEBT_GIVER_ID_PROPERTY, userId.longValue()).build().find();
        for (Debt d : userDebt) {
            debt += d.getTotal();
            Payment userDebtPayment = paymentBox.query().equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBT.name(), StringOrder.CASE_INSENSITIVE)
                    .equal(PaymentEntityInfo.debtIdProperty, d.getId()).build().findFirst();
            if (userDebtPayment != null) {
                // Paid is taken from the payment's own totalDebt minus its remainingDebt, not from
                // the debt's total.
                totalPaid += userDebtPayment.getTotalDebt() - userDebtPayment.getRemainingDebt();
                remaining += userDebtPayment.getRemainingDebt();
            } else {
                remaining += d.getTotal();
            }
        }
        // The balance kind tells observers which kind of debt the summary covers, because both
        // loaders post to the one shared LiveData and an observer sees whichever posted last.
        DebtSummary summary = new DebtSummary();
        summary.setBalance(DebtSummary.BalanceKind.DEBT);
        summary.setTotal(debt);
        summary.setPaid(totalPaid);
        summary.setRemaining(remaining);
        debtSummary.postValue(summary);
    }

    /**
     * The ObjectBoxLiveData is built once over the CONTACT Sort query and re-runs that query when
     * the Sort box changes while it is observed, so saves from setSortOrder and setSortField reach
     * observers.
     */
    public ObjectBoxLiveData<Sort> getSorts() {
        if (sortCache == null) {
            sortCache = new ObjectBoxLiveData<Sort>(sortBox.query().equal(SortEntityInfo.sortTypeProperty, Sort.SortTarget.CONTACT.name(), StringOrder.CASE_INSENSITIVE).build());
        }
        return sortCache;
    }

    /**
     * Mirror of loadDebtSummary for debtor debts: it sums DebtorDebt rows by debtor id and looks
     * up DEBTOR_DEBT payments. Example: a debtor debt of 200 whose payment has total 200 and
     * remaining 150, plus an unpaid one of 30, gives total 230, paid 50 and remaining 180. A null
     * userId throws when it is unboxed.
     */
    public void loadDebtorDebtSummary(Long userId) {
        if (debtSummary == null) {
            debtSummary = new MutableLiveData<>();
        }
        double debt = 0, totalPaid = 0, remaining = 0;
        List<DebtorDebt> userDebt = debtorDebtBox.query().equal(DebtorDebtEntityInfo.debtorIdProperty, userId.longValue()).build().find();
        for (DebtorDebt d : userDebt) {
            debt += d.getTotal();
            Payment userDebtPayment = paymentBox.query().equal(PaymentEntityInfo.debtTypeProperty, Payment.PaymentKind.DEBTOR_DEBT.name(), StringOrder.CASE_INSENSITIVE)
                    .equal(PaymentEntityInfo.debtIdProperty, d.getId()).build().findFirst();
            if (userDebtPayment != null) {
                totalPaid += userDebtPayment.getTotalDebt() - userDebtPayment.getRemainingDebt();
                remaining += userDebtPayment.getRemainingDebt();
            } else {
                remaining += d.getTotal();
            }
        }
        DebtSummary summary = new DebtSummary();
        summary.setBalance(DebtSummary.BalanceKind.DEBTOR_DEBT);
        summary.setTotal(debt);
        summary.setPaid(totalPaid);
        summary.setRemaining(remaining);
        debtSummary.postValue(summary);
    }

}
