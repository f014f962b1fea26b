/*
 * Robolectric tests for the list, search, sort, create, edit and delete jobs of debts owed to me,
 * plus the static helpers that DebtorDebtDetailTest imports. Seeds are written in two ways. debt()
 * and payment() put bare entities straight into the store with a chosen created time, so there is
 * no log, notif or scheduled work. saved() and paid() go through the app's view models, so logs,
 * notifs and WorkManager jobs are created as the screens would create them. Screens are driven and
 * read by their visible texts, and until() idles the main looper until an asynchronous store
 * update shows up.
 */
package com.weltebex.debt;

import static com.weltebex.debt.Screens.follow;
import static com.weltebex.debt.Screens.withText;
import static com.weltebex.debt.Screens.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.work.WorkManager;
import androidx.work.WorkStatus;

import com.weltebex.debt.databinding.ActivityDebtorDebtListBinding;
import com.weltebex.debt.databinding.ActivityDebtorDebtFormBinding;
import com.weltebex.debt.databinding.ActivityMainBindingImpl;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.DebtInfo;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.DebtorDebtNotif;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.model.PaymentItem;
import com.weltebex.debt.model.Sort;
import com.weltebex.debt.model.User;
import com.weltebex.debt.ui.activity.DebtorDebtFormActivity;
import com.weltebex.debt.ui.activity.DebtorDebtListActivity;
import com.weltebex.debt.ui.activity.MainActivity;
import com.weltebex.debt.ui.fragment.DebtorDebtInstallmentListFragment;
import com.weltebex.debt.ui.fragment.DebtorDebtPaidListFragment;
import com.weltebex.debt.ui.fragment.UnprocessedDebtorDebtListFragment;
import com.weltebex.debt.viewmodel.DebtorDebtDetailViewModel;
import com.weltebex.debt.viewmodel.DebtorDebtViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Debts owed to me (DebtorDebt): the list, search, sort, create, edit and delete jobs,
 * driven from their screens. The detail, payment, history and reminder jobs are in
 * DebtorDebtDetailTest.
 */
@RunWith(AppTestRunner.class)
public class DebtorDebtJobsTest {

    @Before
    public void english() {
        // Makes the English labels the tests search for, such as "Save" or "Edit", appear.
        Screens.chooseLanguage("en", "US");
    }

    @Test
    public void listShowsActiveInstallmentAndPaidTabs() {
        // Created times of 1000, 2000 and 3000 ms fix the order of the three debts.
        long rent = debt("Rent", 100.0, "Sari", 1000);
        long car = debt("Car", 300.0, "Budi", 2000);
        debt("Book", 50.0, "Ani", 3000);
        // One installment with 40 remaining and one paid debt; the third debt has no payment and
        // stays unpaid.
        payment(rent, Payment.PaymentStatus.INSTALLMENT, 40.0);
        payment(car, Payment.PaymentStatus.PAID, 0.0);

        MainActivity main = Screens.start(MainActivity.class);
        ActivityMainBindingImpl mainBinding = field(main, "binding");
        // The list is reached from the main screen's card, and follow picks up the started
        // activity.
        mainBinding.debtorDebtCard.performClick();
        DebtorDebtListActivity list = follow(main, DebtorDebtListActivity.class);

        assertTrue(Screens.texts(list).containsAll(Arrays.asList("Owed to me", "Unpaid", "Installment", "Paid")));
        // Only the debt with no payment is expected on the Unpaid tab.
        assertTrue(page(list, UnprocessedDebtorDebtListFragment.class).containsAll(Arrays.asList("Book", "Ani")));
        showTab(list, 1);
        List<String> installment = page(list, DebtorDebtInstallmentListFragment.class);
        assertTrue(installment.toString(), installment.containsAll(Arrays.asList("Rent", "Sari")));
        showTab(list, 2);
        List<String> paid = page(list, DebtorDebtPaidListFragment.class);
        assertTrue(paid.toString(), paid.containsAll(Arrays.asList("Car", "Budi")));
        showTab(list, 0);
        List<String> active = page(list, UnprocessedDebtorDebtListFragment.class);
        // Back on the first tab, the debts with payments are absent.
        assertTrue(active.toString(), !active.contains("Rent") && !active.contains("Car"));
    }

    @Test
    public void searchFiltersEachTabByDebtOrDebtorName() {
        debt("Rent", 100.0, "Sari", 1000);
        debt("Book", 50.0, "Ani", 2000);
        long car = debt("Car", 300.0, "Sari", 3000);
        payment(car, Payment.PaymentStatus.PAID, 0.0);
        DebtorDebtListActivity list = Screens.start(DebtorDebtListActivity.class);

        ActivityDebtorDebtListBinding binding = field(list, "binding");
        // The query is lower case while the stored name is capitalised, so matching ignores case;
        // false means the query is set without being submitted.
        binding.searchView.setQuery("sari", false);
        Screens.idle();

        List<String> active = page(list, UnprocessedDebtorDebtListFragment.class);
        // The search matches the debtor's name; the paid debt is not on the Unpaid tab even though
        // its debtor matches.
        assertTrue(active.toString(), active.contains("Rent") && !active.contains("Book") && !active.contains("Car"));
        showTab(list, 2);
        assertTrue(page(list, DebtorDebtPaidListFragment.class).contains("Car"));
        // The new query matches only the unpaid debt, so the Paid tab loses its row.
        binding.searchView.setQuery("boo", false);
        Screens.idle();
        assertTrue(!page(list, DebtorDebtPaidListFragment.class).contains("Car"));
    }

    @Test
    public void aFilteredTabStaysFilteredWhenTheStoreChanges() {
        debt("Rent", 100.0, "Sari", 1000);
        debt("Book", 50.0, "Ani", 2000);
        DebtorDebtListActivity list = Screens.start(DebtorDebtListActivity.class);
        ActivityDebtorDebtListBinding binding = field(list, "binding");
        // The filter is in place before the new debt is stored.
        binding.searchView.setQuery("sari", false);
        Screens.idle();
        // Added with a name that contains the query, so it should join the filtered list while
        // non-matching debts stay out.
        debt("Sari's lamp", 20.0, "Ani", 3000);
        until(() -> page(list, UnprocessedDebtorDebtListFragment.class), rows -> rows.contains("Sari's lamp"));
        // Extra idles let any later refresh from the store run, so the check below proves the
        // filter survives it.
        for (int i = 0; i < 5; i++) Screens.idle();
        List<String> active = page(list, UnprocessedDebtorDebtListFragment.class);
        assertTrue(active.toString(), active.containsAll(Arrays.asList("Rent", "Sari's lamp")) && !active.contains("Book"));
    }

    @Test
    public void sortSheetStoresTheSortAndTheListFollowsIt() {
        debt("Beta", 10.0, "Ani", 1000);
        debt("Alpha", 20.0, "Ani", 2000);
        debt("Gamma", 30.0, "Ani", 3000);
        DebtorDebtListActivity list = Screens.start(DebtorDebtListActivity.class);
        // Before any sort is chosen the list shows the newest created first: 3000, 2000, 1000 ms.
        assertEquals(Arrays.asList("Gamma", "Alpha", "Beta"), names(page(list, UnprocessedDebtorDebtListFragment.class)));

        shadowOf(list).clickMenuItem(R.id.menu_item_sort);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Name then Ascending is the order in which the sheet's options are picked.
        withText(sheet.getWindow().getDecorView(), "Name").performClick();
        withText(sheet.getWindow().getDecorView(), "Ascending").performClick();
        Screens.idle();

        // The choice is stored as the first Sort row.
        Sort sort = Screens.store().boxFor(Sort.class).getAll().get(0);
        assertEquals(Sort.SortBy.DEBT_NAME, sort.getSortByKind());
        assertEquals(Sort.Order.ASC, sort.getOrder());
        List<String> sorted = Arrays.asList("Alpha", "Beta", "Gamma");
        // The list is re-sorted asynchronously, hence until.
        assertEquals(sorted, until(() -> names(page(list, UnprocessedDebtorDebtListFragment.class)), sorted::equals));
    }

    @Test
    public void createFromTheFabSavesDebtDebtorLogAndReminders() {
        User sari = new User();
        sari.setName("Sari");
        sari.setPhone("0812");
        // Stored before the form opens, so the contact picker can list it.
        Screens.store().boxFor(User.class).put(sari);
        DebtorDebtListActivity list = Screens.start(DebtorDebtListActivity.class);
        ActivityDebtorDebtListBinding listBinding = field(list, "binding");
        listBinding.fab.performClick();
        DebtorDebtFormActivity form = follow(list, DebtorDebtFormActivity.class);
        ActivityDebtorDebtFormBinding binding = field(form, "binding");

        binding.titleInput.setText("Laptop");
        binding.amountInput.setText("250");
        // The second child of the Contact header row opens the contact picker dialog.
        header(form, "Contact").getChildAt(1).performClick();
        Screens.idle();
        View row = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sari");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Screens.idle();
        // Picking the contact fills in its phone on the form.
        assertTrue(Screens.texts(form).contains("0812"));

        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 10);
        header(form, "Due date").performClick();
        // dueDateInput is read from the binding by name through Screens.field.
        pickDate(field(binding, "dueDateInput"), due);
        ((EditText) field(binding, "daysBeforeInput")).setText("3");
        Calendar bill = Calendar.getInstance();
        bill.add(Calendar.DAY_OF_MONTH, 5);
        header(form, "Payment reminder").performClick();
        pickDate(field(binding, "paymentDateInput"), bill);
        ((View) field(binding, "repeatCheckBox")).performClick();
        withText(form.getWindow().getDecorView(), "Save").performClick();
        Screens.idle();

        // A valid save finishes the form.
        assertTrue(form.isFinishing());
        DebtorDebt saved = Screens.store().boxFor(DebtorDebt.class).getAll().get(0);
        assertEquals("Laptop", saved.getName());
        assertEquals(250.0, saved.getTotal(), 0);
        // The debt links to the contact already stored, and no new User is created.
        assertEquals(sari.getId(), saved.getDebtor().getTargetId());
        assertEquals(1, Screens.store().boxFor(User.class).count());
        // Only the day of the year is compared, since the picker sets the date and the time of day
        // may differ from the Calendar built here.
        assertEquals(due.get(Calendar.DAY_OF_YEAR), day(saved.getDuetDate()));
        assertEquals(Integer.valueOf(3), saved.getRangeNotifyBeforeDueDate());
        assertEquals(bill.get(Calendar.DAY_OF_YEAR), day(saved.getBillNotifyDate()));
        assertEquals(Boolean.TRUE, saved.getRepeatBillNotifyDate());
        DebtInfo log = Screens.store().boxFor(DebtInfo.class).getAll().get(0);
        assertEquals(DebtInfo.DebtInfoAction.NEW_DEBT, log.getStatusActionValue());
        // The NEW_DEBT log points at the saved debt through its activity id.
        assertEquals(saved.getId(), log.getActivityId());
        DebtorDebtNotif notif = Screens.store().boxFor(DebtorDebtNotif.class).getAll().get(0);
        // Each of the three reminders has exactly one enqueued job under its tag.
        assertEquals(Arrays.asList(WorkStatus.State.ENQUEUED), states(notif.getDueDateRequestTag()));
        assertEquals(Arrays.asList(WorkStatus.State.ENQUEUED), states(notif.getRangeNotifyBeforeDueDateRequestTag()));
        assertEquals(Arrays.asList(WorkStatus.State.ENQUEUED), states(notif.getBillNotifyDateRequestTag()));
        // The list behind the form picks up the new debt through the store.
        List<String> rows = until(() -> page(list, UnprocessedDebtorDebtListFragment.class), texts -> texts.contains("Laptop"));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Laptop", "Sari")));
    }

    @Test
    public void formRefusesAnEmptyRequiredFieldAndClearingTheContactAsksForANewDebtor() {
        User sari = new User();
        sari.setName("Sari");
        Screens.store().boxFor(User.class).put(sari);
        // Started with a user extra, so the form opens with a contact already chosen.
        DebtorDebtFormActivity form = Screens.start(DebtorDebtFormActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DebtorDebtFormActivity.class).putExtra("user", sari));
        ActivityDebtorDebtFormBinding binding = field(form, "binding");
        binding.titleInput.setText("Laptop");
        binding.amountInput.setText("250");
        // The New borrower section is the label's grandparent and stays hidden while a contact is
        // chosen.
        View newBorrower = (View) header(form, "New borrower").getParent();
        assertEquals(View.GONE, newBorrower.getVisibility());
        // The third child of the Contact header clears the contact and shows the New borrower
        // section.
        header(form, "Contact").getChildAt(2).performClick();
        Screens.idle();
        assertEquals(View.VISIBLE, newBorrower.getVisibility());

        // Saving with the new borrower's name empty shows a toast and marks only that field;
        // nothing is stored and the form stays open.
        withText(form.getWindow().getDecorView(), "Save").performClick();
        Screens.idle();
        assertEquals("Please complete the form", ShadowToast.getTextOfLatestToast());
        assertEquals("This field cannot be empty", String.valueOf(binding.newBorrowerNameInput.getError()));
        assertEquals(null, binding.titleInput.getError());
        assertTrue(!form.isFinishing());
        assertEquals(0, Screens.store().boxFor(DebtorDebt.class).count());

        // With a name typed, the save creates a second User as the debtor.
        binding.newBorrowerNameInput.setText("Joko");
        withText(form.getWindow().getDecorView(), "Save").performClick();
        Screens.idle();
        assertTrue(form.isFinishing());
        DebtorDebt saved = Screens.store().boxFor(DebtorDebt.class).getAll().get(0);
        assertEquals("Joko", saved.getDebtor().getTarget().getName());
        assertEquals(2, Screens.store().boxFor(User.class).count());
    }

    @Test
    public void editFromTheRowSheetUpdatesLogsAndClearsTheDueDate() {
        // All three reminders are set so the edit can be seen cancelling each of them.
        long id = saved("Rent", 100.0, "Sari", 10, 2, 5);
        DebtorDebtNotif notif = Screens.store().boxFor(DebtorDebtNotif.class).getAll().get(0);
        DebtorDebtListActivity list = Screens.start(DebtorDebtListActivity.class);
        // A long click opens the row's sheet instead of the detail.
        row(list, "Rent").performLongClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        withText(sheet.getWindow().getDecorView(), "Edit").performClick();
        DebtorDebtFormActivity form = follow(list, DebtorDebtFormActivity.class);
        ActivityDebtorDebtFormBinding binding = field(form, "binding");
        assertEquals("Rent", binding.titleInput.getText().toString());
        // The stored total of 100.0 is shown as "100" in the form.
        assertEquals("100", binding.amountInput.getText().toString());
        assertTrue(Screens.texts(form).contains("Sari"));

        binding.amountInput.setText("120");
        // Deleting the due date asks for confirmation; the positive button accepts it.
        header(form, "Due date").performClick();
        withText(form.getWindow().getDecorView(), "Delete due date").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        header(form, "Payment reminder").performClick();
        withText(form.getWindow().getDecorView(), "Delete reminder").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        withText(form.getWindow().getDecorView(), "Save").performClick();
        Screens.idle();

        // Still one debt with the same id: the edit updates it in place.
        DebtorDebt edited = Screens.store().boxFor(DebtorDebt.class).get(id);
        assertEquals(1, Screens.store().boxFor(DebtorDebt.class).count());
        assertEquals(120.0, edited.getTotal(), 0);
        assertEquals(null, edited.getDuetDate());
        assertEquals(null, edited.getRangeNotifyBeforeDueDate());
        assertEquals(null, edited.getBillNotifyDate());
        List<DebtInfo> log = Screens.store().boxFor(DebtInfo.class).getAll();
        assertEquals(DebtInfo.DebtInfoAction.UPDATE_DEBT, log.get(log.size() - 1).getStatusActionValue());
        // Clearing the dates cancels the work under all three tags, including the before-due
        // reminder whose date was not cleared directly.
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED), states(notif.getDueDateRequestTag()));
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED), states(notif.getRangeNotifyBeforeDueDateRequestTag()));
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED), states(notif.getBillNotifyDateRequestTag()));
    }

    @Test
    public void releasingALongPressOpensOnlyTheRowSheet() {
        saved("Rent", 100.0, "Sari", null, null, null);
        DebtorDebtListActivity list = Screens.start(DebtorDebtListActivity.class);
        // A full press and release must open only the sheet; no activity may be started from the
        // release.
        Screens.longPress(row(list, "Rent"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void deleteFromTheRowSheetRemovesDebtPaymentsAndReminders() {
        // One installment of 30 puts this debt on the Installment tab; the second debt must
        // survive the delete.
        long id = saved("Rent", 100.0, "Sari", 10, 2, 5);
        paid(id, true, 30.0);
        saved("Book", 50.0, "Ani", null, null, null);
        DebtorDebtNotif notif = Screens.store().boxFor(DebtorDebtNotif.class).getAll().get(0);
        DebtorDebtListActivity list = Screens.start(DebtorDebtListActivity.class);
        showTab(list, 1);
        row(list, "Rent").performLongClick();
        Screens.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Edit is disabled in the sheet of a debt that already has a payment.
        assertTrue(!withText(sheet.getWindow().getDecorView(), "Edit").isEnabled());
        withText(sheet.getWindow().getDecorView(), "Delete").performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation names the debt being deleted.
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("The debt owed to me Rent will be deleted. Continue?"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();

        assertEquals("Debt owed to me deleted", ShadowToast.getTextOfLatestToast());
        // The debt, its payments, payment items and notifs are all removed, while the other debt
        // stays.
        assertEquals(null, Screens.store().boxFor(DebtorDebt.class).get(id));
        assertEquals(1, Screens.store().boxFor(DebtorDebt.class).count());
        assertEquals(0, Screens.store().boxFor(Payment.class).count());
        assertEquals(0, Screens.store().boxFor(PaymentItem.class).count());
        assertEquals(0, Screens.store().boxFor(DebtorDebtNotif.class).count());
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED), states(notif.getDueDateRequestTag()));
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED), states(notif.getRangeNotifyBeforeDueDateRequestTag()));
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED), states(notif.getBillNotifyDateRequestTag()));
        // The Installment tab drops the row once the store change arrives.
        assertTrue(!until(() -> page(list, DebtorDebtInstallmentListFragment.class), rows -> !rows.contains("Rent")).contains("Rent"));
    }

    // ---- helpers (also used by DebtorDebtDetailTest)

    /** Records a payment through the app's detail view model. */
    static void paid(long debtId, boolean installment, double amount) {
        // A new view model per call; the debt id must be set before makePayment, which records the
        // payment as the detail screen would.
        DebtorDebtDetailViewModel model =
                new DebtorDebtDetailViewModel(RuntimeEnvironment.getApplication());
        model.setDebtId(debtId);
        model.setInstallment(installment);
        model.amount.set(amount);
        model.makePayment();
    }

    /** Saves a debt through the app's view model, as the form does; due and bill dates are days from now. */
    static long saved(String name, double amount, String debtorName, Integer dueInDays, Integer daysBefore, Integer billInDays) {
        // A new view model per call, filled as the form fills it, so saveDebt also writes the
        // debtor, the log, the notif and the scheduled work.
        DebtorDebtViewModel model =
                new DebtorDebtViewModel(RuntimeEnvironment.getApplication());
        model.title.set(name);
        model.amount.set(amount);
        model.userName.set(debtorName);
        // A null day count leaves that date unset, so that reminder is not set up.
        model.reminderDate.set(dueInDays == null ? null : inDays(dueInDays));
        model.reminderDays.set(daysBefore);
        model.paymentDate.set(billInDays == null ? null : inDays(billInDays));
        model.saveDebt();
        List<DebtorDebt> all = Screens.store().boxFor(DebtorDebt.class).getAll();
        // Returns the id of the last debt from getAll, which is assumed to be the one just saved.
        return all.get(all.size() - 1).getId();
    }

    static Date inDays(int days) {
        // Keeps the current time of day; Calendar.add rolls into the next month or year, so
        // inDays(10) on the 25th of a month lands in the next one.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** The row of a list page that shows this debt name. */
    static View row(Activity activity, String name) {
        View row = withText(activity.getWindow().getDecorView(), name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    static int day(Date date) {
        // Day of the year in the default time zone, used to compare dates while ignoring the time
        // of day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /** The clickable header row whose label is this text. */
    static ViewGroup header(Activity activity, String label) {
        // The header is the label's parent, so its children are the controls placed next to the
        // label.
        return (ViewGroup) Screens.anyWithText(activity.getWindow().getDecorView(), label).getParent();
    }

    /** Clicks a date field and picks the date in the date picker it opens. */
    static void pickDate(View field, Calendar date) {
        field.performClick();
        // The picker is taken as the latest dialog, which the field click must have opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed unchanged.
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    /** The states of the scheduled work under a tag. */
    static List<WorkStatus.State> states(String tag) {
        // The LiveData is only filled while observed, so a do-nothing observer is attached before
        // its value is read.
        LiveData<List<WorkStatus>> statuses = WorkManager.getInstance().getStatusesByTag(tag);
        statuses.observeForever(value -> { });
        List<WorkStatus.State> states = new ArrayList<>();
        // A tag with no work gives an empty list; a cancelled job stays listed with the CANCELLED
        // state.
        for (WorkStatus status : statuses.getValue()) states.add(status.getState());
        return states;
    }

    /** The debt names among a list page's texts (the rows' titles are the texts named like the seeds). */
    static List<String> names(List<String> texts) {
        List<String> names = new ArrayList<>();
        // Keeps only the three seeded names in the order the page shows them, so the sort order
        // can be compared as a list.
        for (String text : texts) if (Arrays.asList("Alpha", "Beta", "Gamma").contains(text)) names.add(text);
        return names;
    }

    static long debt(String name, double amount, String debtorName, long created) {
        User debtor = new User();
        debtor.setName(debtorName);
        DebtorDebt debt = new DebtorDebt();
        // Put straight into the store: no log, notif or reminder is written, and the created time
        // orders the list.
        debt.setName(name);
        debt.setTotal(amount);
        debt.setDebtor(debtor);
        debt.setCreatedDate(new Date(created));
        // put returns the id assigned to the new debt.
        return Screens.store().boxFor(DebtorDebt.class).put(debt);
    }

    static void payment(long debtId, Payment.PaymentStatus status, double remaining) {
        Payment payment = new Payment();
        payment.setDebtId(debtId);
        payment.setDebtType(Payment.PaymentKind.DEBTOR_DEBT.name());
        // The type follows the status: PAID gives FULL_PAYMENT and anything else gives
        // INSTALLMENT.
        payment.setPaymentType(status == Payment.PaymentStatus.PAID ? Payment.PaymentType.FULL_PAYMENT : Payment.PaymentType.INSTALLMENT);
        payment.setPaymentStatus(status);
        payment.setRemainingDebt(remaining);
        payment.setCreatedDate(new Date());
        Screens.store().boxFor(Payment.class).put(payment);
    }

    static void showTab(DebtorDebtListActivity list, int position) {
        ActivityDebtorDebtListBinding binding = field(list, "binding");
        // false switches the page without animation, and the idle lets the page's fragment show
        // its rows.
        binding.viewPager.setCurrentItem(position, false);
        Screens.idle();
    }

    /** Idles until the value read satisfies the check (store change notices arrive from another thread); returns the last value. */
    static <T> T until(java.util.function.Supplier<T> read, java.util.function.Predicate<T> check) {
        // Reads once, then idles and reads again up to 50 times while the check fails. It returns
        // the last value whether or not the check passed, so callers still assert on it.
        T value = read.get();
        for (int i = 0; i < 50 && !check.test(value); i++) {
            Screens.idle();
            value = read.get();
        }
        return value;
    }

    /** The texts of the shown page (fragment) of this type. */
    static List<String> page(FragmentActivity activity, Class<? extends Fragment> type) {
        // The fragment must already have a view; its texts are collected by Screens.texts.
        return Screens.texts(fragment(activity, type).getView());
    }

    static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the first fragment of that type, or a subclass of it, among those the support
        // fragment manager holds.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        // Fails the test, naming the missing type, when no such fragment is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

}
