package com.weltebex.debt;

import static com.weltebex.debt.Screens.follow;
import static com.weltebex.debt.Screens.withText;
import static com.weltebex.debt.Screens.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.WorkManager;
import androidx.work.WorkStatus;

import com.weltebex.debt.component.NotificationScheduler;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.DebtInfo;
import com.weltebex.debt.model.DebtNotif;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.model.PaymentItem;
import com.weltebex.debt.model.Sort;
import com.weltebex.debt.model.User;
import com.weltebex.debt.ui.activity.DebtDetailActivity;
import com.weltebex.debt.ui.activity.DebtFormActivity;
import com.weltebex.debt.ui.activity.DebtListActivity;
import com.weltebex.debt.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Jobs of "debts I owe", driven from the screens. */
@RunWith(AppTestRunner.class)
public class DebtJobsTest {

    /**
     * Runs before every test so that amounts and dates render in US English, the form that the
     * expected strings such as "US$ 300.00" and "01,January - 1970" are written in.
     */
    @Before
    public void language() {
        Screens.chooseLanguage("en", "US");
    }

    // ---- helpers -------------------------------------------------------------------------------

    static <T> List<T> all(Class<T> type) {
        // Returns every stored entity of the type. Several callers take get(0), which relies on
        // the test having stored only one entity of that type, or on the wanted one being first.
        return Screens.store().boxFor(type).getAll();
    }

    /** A debt created at noon of 1 January 1970 plus createdAt milliseconds (noon keeps the day in any time zone). */
    static Debt debt(String name, double total, String lender, long createdAt) {
        // The lender is a new User stored with the debt, so each call adds a lender even when the
        // name repeats, as "Budi" does across several debts.
        User user = new User();
        user.setName(lender);
        Debt debt = new Debt();
        debt.setName(name);
        debt.setTotal(total);
        debt.setDebtGiver(user);
        // 43,200,000 ms is twelve hours past the epoch. The createdAt values the tests pass, 1000
        // to 5003 ms, keep every debt on the same day and only set their creation order. Rent
        // (1000), Phone (2000) and Car (3000) all show "01,January - 1970", and Car is the newest.
        debt.setCreatedDate(new Date(43_200_000L + createdAt));
        // Storing the debt here gives it the id that payment, installments, remind and openDetail
        // later read through getId, so the debt must go through this helper before those.
        Screens.store().boxFor(Debt.class).put(debt);
        return debt;
    }

    /**
     * Stores one Payment for the debt, with the remaining amount given directly rather than worked
     * out from items.
     */
    static void payment(Debt debt, Payment.PaymentStatus status, double remaining) {
        Payment payment = new Payment();
        payment.setDebtId(debt.getId());
        payment.setDebtType(Payment.PaymentKind.DEBT.name());
        payment.setTotalDebt(debt.getTotal());
        payment.setRemainingDebt(remaining);
        // PAID is stored as a full payment, and any other status as an installment, so the seeded
        // type always agrees with the status.
        payment.setPaymentType(status == Payment.PaymentStatus.PAID ? Payment.PaymentType.FULL_PAYMENT : Payment.PaymentType.INSTALLMENT);
        payment.setPaymentStatus(status);
        // Uses the current time, unlike the debts and items, whose dates are pinned to January
        // 1970.
        payment.setCreatedDate(new Date());
        Screens.store().boxFor(Payment.class).put(payment);
    }

    /** An installment payment of the debt with one item per amount, at noon of the 2nd, 3rd... of January 1970. */
    static void installments(Debt debt, double... amounts) {
        // Remaining is the total minus the sum of the amounts. Rent of 300 with 10, 20, 30, 40, 50
        // and 60 paid leaves 300 - 210 = 90.
        double paid = 0;
        for (double amount : amounts) paid += amount;
        payment(debt, Payment.PaymentStatus.INSTALLMENT, debt.getTotal() - paid);
        // Takes the first stored Payment as the one just written, so this helper expects no
        // earlier Payment in the store.
        Payment payment = all(Payment.class).get(0);
        for (int i = 0; i < amounts.length; i++) {
            PaymentItem item = new PaymentItem();
            item.setAmount(amounts[i]);
            // Item i is dated (i + 1) days plus twelve hours past the epoch. Amounts 10, 20, 30,
            // 40, 50 land on the 2nd to the 6th of January, which is why the history test expects
            // "06,January - 1970" beside US$ 50.00.
            item.setCreatedDate(new Date((i + 1) * 86_400_000L + 43_200_000L));
            item.setPayment(payment);
            Screens.store().boxFor(PaymentItem.class).put(item);
        }
    }

    /** A due-date reminder scheduled a day ahead under tag, kept in the debt's DebtNotif. */
    static void remind(Debt debt, String tag) {
        // Enqueues real work one day ahead under the tag, so that work(tag) can later see it as
        // ENQUEUED or CANCELLED.
        new NotificationScheduler().scheduleDueDateNotification(debt.getId(), System.currentTimeMillis() + 86_400_000L, tag);
        // Only the due-date tag is recorded. The tests that need the before-due and payment tags
        // set them on this DebtNotif themselves.
        DebtNotif notif = new DebtNotif();
        notif.setDebtId(debt.getId());
        notif.setDueDateRequestTag(tag);
        Screens.store().boxFor(DebtNotif.class).put(notif);
    }

    /** The visible texts under a view, with the no-break spaces of formatted amounts made plain. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Formatted amounts can contain U+00A0 no-break spaces, and turning them into plain spaces
        // lets the expected strings be typed normally.
        for (String text : Screens.texts(view)) texts.add(text.replace('\u00a0', ' '));
        return texts;
    }

    static void click(View view) {
        // Fails with an assertion instead of a NullPointerException when a field or text lookup
        // found nothing.
        assertNotNull(view);
        view.performClick();
        // Waits after every click, so the assertion that follows sees the result of the click.
        Screens.idle();
    }

    /** The list row (a RecyclerView child) that shows text. */
    static View row(View root, String text) {
        View view = withText(root, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    static void type(EditText input, String text) {
        // setText runs the field's text watchers. The installment test depends on this when typing
        // 500 comes back as 200.
        input.setText(text);
        Screens.idle();
    }

    /** The texts of one tab of a pager, after showing it. */
    static List<String> tab(ViewPager pager, int position) {
        // The false argument turns off smooth scrolling, so the page is current at once. The
        // fragment's view is read only after the page is shown and the looper is idle.
        pager.setCurrentItem(position, false);
        Screens.idle();
        // Reads the fragment the adapter gives for that position. Its getView() is expected to be
        // the one laid out in the pager.
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return texts(fragment.getView());
    }

    /**
     * Like tab, but returns the fragment itself, for tests that need its RecyclerView or private
     * binding rather than its texts.
     */
    static Fragment page(Activity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(position, false);
        Screens.idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    static RecyclerView rows(Fragment fragment) {
        // The debt list of one tab. Its adapter's item count is how the tests check that a tab is
        // empty or has a given number of rows.
        return fragment.getView().findViewById(R.id.debt_list);
    }

    static void okLatestAlert() {
        // Assumes the newest dialog is a support AlertDialog, as the delete confirmations and
        // "Payment saved" message are. Pressing the positive button confirms it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based as in Calendar, so Calendar.MARCH (2) with day 15 is shown as
        // "15,March - 2031".
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    static void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The hour is on the 24-hour clock: 9 and 30 are shown as "09:30".
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    /**
     * Returns one state per work request stored under the tag. A payment reminder that was
     * scheduled and then rescheduled gives [CANCELLED, ENQUEUED].
     */
    static List<WorkStatus.State> work(String tag) {
        List<WorkStatus.State> states = new ArrayList<>();
        List<WorkStatus> statuses = new ArrayList<>();
        WorkManager.getInstance().getStatusesByTag(tag).observeForever(s -> statuses.addAll(s));
        // Reads the list straight after observing. It is therefore complete only if the observer
        // was called before observeForever returned.
        for (WorkStatus status : statuses) states.add(status.getState());
        return states;
    }

    /** The first text of each row (its debt name), rows showing four texts each. */
    static List<String> names(List<String> rowTexts) {
        List<String> names = new ArrayList<>();
        // Takes every fourth text, starting at the name. Twelve texts from three rows give three
        // names, in row order.
        for (int i = 0; i < rowTexts.size(); i += 4) names.add(rowTexts.get(i));
        return names;
    }

    static DebtDetailActivity openDetail(Debt debt) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebtDetailActivity.class);
        // The detail screen finds its debt through the "debtId" extra, so the debt must already be
        // stored and have an id.
        intent.putExtra("debtId", debt.getId());
        return Screens.start(DebtDetailActivity.class, intent);
    }

    /** Opens the payment sheet with one of the summary tab's cards, types the amount (if any), pays. */
    static Dialog pay(DebtDetailActivity detail, String card, String amount) {
        // The payment cards sit on the summary page at position 0, so it is shown first.
        Fragment summary = page(detail, 0);
        // card is the name of the binding field, such as "btnInstallment" or "btnFullPayment".
        // Clicking it opens the payment sheet as the newest dialog.
        click(field(field(summary, "binding"), card));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The amount field belongs to the summary fragment's sheetBinding, not to the dialog's own
        // views. A null amount leaves it untouched, which is how a full payment is made.
        if (amount != null) type(field(field(summary, "sheetBinding"), "amountInput"), amount);
        // The sheet is returned so that callers can check it closed once the payment went through.
        click(withText(sheet.getWindow().getDecorView(), "Pay"));
        return sheet;
    }

    static String message(Dialog dialog) {
        // Joins every text of the dialog with List.toString, so callers test a message with
        // contains rather than by exact position.
        return texts(dialog.getWindow().getDecorView()).toString();
    }

    static List<Boolean> switches(Object binding) {
        List<Boolean> checked = new ArrayList<>();
        // The order here is fixed, so the expected lists read as: due date, before due date,
        // payment reminder, periodic reminder.
        for (String name : new String[] {"dueDateSwitch", "beforeDueDateSwitch", "paymentReminderSwitch", "periodicReminderSwitch"}) {
            checked.add(((CompoundButton) field(binding, name)).isChecked());
        }
        return checked;
    }

    // ---- jobs ----------------------------------------------------------------------------------

    @Test
    public void listShowsEachDebtInItsTab() {
        // Rent has no payment, Phone has an installment payment and Car is paid, so each of the
        // three tabs should hold exactly one debt.
        debt("Rent", 300, "Budi", 1000);
        Debt phone = debt("Phone", 120, "Sari", 2000);
        Debt car = debt("Car", 900, "Andi", 3000);
        payment(phone, Payment.PaymentStatus.INSTALLMENT, 20);
        payment(car, Payment.PaymentStatus.PAID, 0);

        MainActivity main = Screens.start(MainActivity.class);
        // The list is reached from the main screen's debt card, so the test also covers how the
        // list is entered.
        click(field(field(main, "binding"), "debtCard"));
        DebtListActivity list = follow(main, DebtListActivity.class);
        ViewPager pager = list.findViewById(R.id.viewpager);

        assertTrue(texts(list.getWindow().getDecorView()).containsAll(Arrays.asList("Unpaid", "Installment", "Paid")));
        // Four texts per tab: name, amount, lender and creation date, and nothing from the other
        // two debts.
        assertEquals(Arrays.asList("Rent", "US$ 300.00", "Budi", "01,January - 1970"), tab(pager, 0));
        assertEquals(Arrays.asList("Phone", "US$ 120.00", "Sari", "01,January - 1970"), tab(pager, 1));
        assertEquals(Arrays.asList("Car", "US$ 900.00", "Andi", "01,January - 1970"), tab(pager, 2));
    }

    @Test
    public void searchKeepsMatchingDebtsInEachTab() {
        // Rent and Phone are unpaid, while Car and Bike carry installments. "Budi" is the lender
        // of one unpaid and one installment debt.
        debt("Rent", 300, "Budi", 1000);
        debt("Phone", 120, "Sari", 2000);
        Debt car = debt("Car", 900, "Andi", 3000);
        Debt bike = debt("Bike", 400, "Budi", 4000);
        payment(car, Payment.PaymentStatus.INSTALLMENT, 100);
        payment(bike, Payment.PaymentStatus.INSTALLMENT, 100);

        DebtListActivity list = Screens.start(DebtListActivity.class);
        ViewPager pager = list.findViewById(R.id.viewpager);
        SearchView search = list.findViewById(R.id.search);
        // The lowercase query matches the lender "Budi", so search covers lender names regardless
        // of case.
        search.setQuery("budi", false);
        Screens.idle();

        assertEquals(Arrays.asList("Rent", "US$ 300.00", "Budi", "01,January - 1970"), tab(pager, 0));
        // Car, lent by Andi, drops out of the installment tab, and only Bike remains.
        assertEquals(Arrays.asList("Bike", "US$ 400.00", "Budi", "01,January - 1970"), tab(pager, 1));

        // "pho" matches a debt name instead. The unpaid tab keeps only Phone and the installment
        // tab ends up empty.
        search.setQuery("pho", false);
        Screens.idle();
        assertEquals("Phone", tab(pager, 0).get(0));
        assertEquals(1, rows(page(list, 0)).getAdapter().getItemCount());
        assertEquals(0, rows(page(list, 1)).getAdapter().getItemCount());
    }

    @Test
    public void sortIsStoredAndReordersTheTabs() {
        // Names are out of alphabetical order, and creation times rise from Banana to Cherry.
        debt("Banana", 1, "Budi", 1000);
        debt("Apple", 2, "Budi", 2000);
        debt("Cherry", 3, "Budi", 3000);

        DebtListActivity list = Screens.start(DebtListActivity.class);
        ViewPager pager = list.findViewById(R.id.viewpager);
        // With no stored sort, the newest-created comes first: Cherry (3000), Apple (2000), Banana
        // (1000). Here that also equals the highest total first.
        assertEquals(Arrays.asList("Cherry", "Apple", "Banana"), names(tab(pager, 0)));

        click(withText(list.getWindow().getDecorView(), "Sort"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        click(withText(sheet.getWindow().getDecorView(), "Name"));
        click(withText(sheet.getWindow().getDecorView(), "Ascending"));

        // Picking Name and then Ascending leaves exactly one Sort row for debts. The tab re-reads
        // it and lists the names alphabetically.
        List<Sort> sorts = all(Sort.class);
        assertEquals(1, sorts.size());
        assertEquals(Sort.SortTarget.DEBT.name(), sorts.get(0).getSortType());
        assertEquals(Sort.SortBy.DEBT_NAME, sorts.get(0).getSortByKind());
        assertEquals(Sort.Order.ASC, sorts.get(0).getOrder());
        assertEquals(Arrays.asList("Apple", "Banana", "Cherry"), names(tab(pager, 0)));
    }

    @Test
    public void createDebtWithPickedContactDatesAndReminders() {
        // Two stored contacts, of which only Budi matches the query "bu". His phone "0812" is what
        // shows that he was picked.
        User budi = new User();
        budi.setName("Budi");
        budi.setPhone("0812");
        Screens.store().boxFor(User.class).put(budi);
        User sari = new User();
        sari.setName("Sari");
        Screens.store().boxFor(User.class).put(sari);

        DebtListActivity list = Screens.start(DebtListActivity.class);
        click(field(field(list, "binding"), "fab"));
        DebtFormActivity form = follow(list, DebtFormActivity.class);
        Object binding = field(form, "binding");

        type(field(binding, "titleInput"), "Rent");
        type(field(binding, "amountInput"), "300");
        click(field(binding, "noteHeader"));
        type(field(binding, "noteInput"), "for March");

        click(field(binding, "addContactIcon"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((SearchView) sheet.findViewById(R.id.search)).setQuery("bu", false);
        Screens.idle();
        RecyclerView contacts = sheet.findViewById(R.id.contact_list);
        assertEquals(1, contacts.getAdapter().getItemCount());
        // Choosing the row closes the contact sheet and fills the form with the contact, phone
        // included.
        click(row(contacts, "Budi"));
        assertFalse(sheet.isShowing());
        assertTrue(texts(form.getWindow().getDecorView()).contains("0812"));

        // Each section header is clicked before its inputs, as with the note, so the inputs are
        // shown before they are clicked.
        click(field(binding, "dueDateHeader"));
        click(field(binding, "dueDateInput"));
        pickDate(2031, Calendar.MARCH, 15);
        click(field(binding, "dueTimeInput"));
        pickTime(9, 30);
        type(field(binding, "daysBeforeInput"), "3");
        click(field(binding, "reminderHeader"));
        click(field(binding, "paymentDateInput"));
        pickDate(2031, Calendar.FEBRUARY, 1);
        click(field(binding, "repeatCheckBox"));
        // Every picked or typed value is shown back in the form before saving, in the same date
        // and time formats the list and detail use.
        assertTrue(texts(form.getWindow().getDecorView()).containsAll(Arrays.asList("for March", "15,March - 2031", "09:30", "3", "01,February - 2031")));

        click(field(binding, "saveButton"));

        assertTrue(form.isFinishing());
        assertEquals("Debt saved", ShadowToast.getTextOfLatestToast());
        Debt saved = all(Debt.class).get(0);
        assertEquals("Rent", saved.getName());
        assertEquals(300, saved.getTotal(), 0);
        assertEquals("for March", saved.getNote());
        // The debt points to the existing Budi, and the user count stays at two, so picking a
        // contact creates no new lender.
        assertEquals(budi.getId(), saved.getDebtGiver().getTargetId());
        assertEquals(2, all(User.class).size());
        Calendar due = Calendar.getInstance();
        due.setTime(saved.getDuetDate());
        // The picked date and time are joined into one local time: 15 March 2031 at 09:30.
        assertEquals(Arrays.asList(2031, Calendar.MARCH, 15, 9, 30), Arrays.asList(due.get(Calendar.YEAR),
                due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH), due.get(Calendar.HOUR_OF_DAY), due.get(Calendar.MINUTE)));
        assertEquals(Integer.valueOf(3), saved.getRangeNotifyBeforeDueDate());
        assertNotNull(saved.getPaymentNotifyDate());
        assertTrue(saved.getRepeatPaymentNotifyDate());
        DebtInfo info = all(DebtInfo.class).get(0);
        // Saving a new debt logs one DebtInfo entry for it, tied to the debt's id.
        assertEquals(DebtInfo.DebtInfoAction.NEW_DEBT, info.getStatusActionValue());
        assertEquals(saved.getId(), info.getActivityId());
        DebtNotif notif = all(DebtNotif.class).get(0);
        // Each of the three reminders has its own tag with exactly one enqueued request.
        assertEquals(Arrays.asList(WorkStatus.State.ENQUEUED), work(notif.getDueDateRequestTag()));
        assertEquals(Arrays.asList(WorkStatus.State.ENQUEUED), work(notif.getRangeNotifyBeforeDueDateRequestTag()));
        assertEquals(Arrays.asList(WorkStatus.State.ENQUEUED), work(notif.getPaymentNotifyDateRequestTag()));
    }

    @Test
    public void editFromLongPressUpdatesTheDebt() {
        debt("Rent", 300, "Budi", 1000);

        DebtListActivity list = Screens.start(DebtListActivity.class);
        // A long press on the first unpaid row opens the actions sheet, which names the debt.
        rows(page(list, 0)).getChildAt(0).performLongClick();
        Screens.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("Rent"));
        // The Edit and Delete labels are read from the adapter's binding field, the binding of the
        // actions sheet.
        Object actions = field(rows(page(list, 0)).getAdapter(), "binding");
        assertEquals("Edit", ((TextView) field(actions, "btnEdit")).getText().toString());
        assertEquals("Delete", ((TextView) field(actions, "btnDelete")).getText().toString());
        click(withText(sheet.getWindow().getDecorView(), "Edit"));

        DebtFormActivity form = follow(list, DebtFormActivity.class);
        Object binding = field(form, "binding");
        assertEquals("Rent", ((EditText) field(binding, "titleInput")).getText().toString());
        // The form shows the stored 300.0 as "300" and fills the lender name from the debt's
        // giver.
        assertEquals("300", ((EditText) field(binding, "amountInput")).getText().toString());
        assertEquals("Budi", ((EditText) field(binding, "contactNameInput")).getText().toString());
        type(field(binding, "titleInput"), "House rent");
        // A decimal amount is accepted and stored as 300.5.
        type(field(binding, "amountInput"), "300.5");
        click(field(binding, "saveButton"));

        // Editing changes the existing debt in place: still one debt and one user. The only
        // DebtInfo is the update, since seeded debts log none.
        assertEquals(1, all(Debt.class).size());
        assertEquals("House rent", all(Debt.class).get(0).getName());
        assertEquals(300.5, all(Debt.class).get(0).getTotal(), 0);
        assertEquals(1, all(User.class).size());
        assertEquals(DebtInfo.DebtInfoAction.UPDATE_DEBT, all(DebtInfo.class).get(0).getStatusActionValue());
        // The list, still open under the form, shows the new name without being restarted.
        assertEquals("House rent", tab(list.findViewById(R.id.viewpager), 0).get(0));
    }

    @Test
    public void releasingALongPressOpensOnlyTheSheet() {
        debt("Rent", 300, "Budi", 1000);

        DebtListActivity list = Screens.start(DebtListActivity.class);
        // Unlike performLongClick, this press ends with a release, which must not also count as a
        // tap that opens the detail screen.
        Screens.longPress(rows(page(list, 0)).getChildAt(0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void deleteFromLongPressRemovesDebtPaymentsAndReminders() {
        Debt rent = debt("Rent", 300, "Budi", 1000);
        debt("Phone", 120, "Sari", 2000);
        // The installment moves Rent to the installment tab at position 1, and the due reminder
        // gives the delete something to cancel.
        installments(rent, 100);
        remind(rent, "due");

        DebtListActivity list = Screens.start(DebtListActivity.class);
        rows(page(list, 1)).getChildAt(0).performLongClick();
        Screens.idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The Edit action is disabled for a debt that already has payments, while Delete stays
        // available.
        assertFalse("a debt with payments cannot be edited", withText(sheet, "Edit").isEnabled());
        click(withText(sheet, "Delete"));
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("The debt Rent will be deleted. Continue?"));
        okLatestAlert();

        assertEquals("Debt deleted", ShadowToast.getTextOfLatestToast());
        // Deleting removes the debt together with its payment, its items and its DebtNotif, and
        // cancels the reminder work under "due". Phone is untouched.
        assertEquals(1, all(Debt.class).size());
        assertTrue(all(Payment.class).isEmpty());
        assertTrue(all(PaymentItem.class).isEmpty());
        assertTrue(all(DebtNotif.class).isEmpty());
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED), work("due"));
        ViewPager pager = list.findViewById(R.id.viewpager);
        // The installment tab empties at once, and Phone stays alone in the unpaid tab.
        assertEquals(0, rows(page(list, 1)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("Phone", "US$ 120.00", "Sari", "01,January - 1970"), tab(pager, 0));
    }

    @Test
    public void detailOpensFromTheRowWithItsSummaryAndDetailTabs() {
        Debt rent = debt("Rent", 300, "Budi", 1000);
        rent.setNote("for March");
        Calendar due = Calendar.getInstance();
        // The due date is set in local time, 18 May 2033 at 03:33. The summary shows only the day,
        // while the detail tab also shows the time.
        due.set(2033, Calendar.MAY, 18, 3, 33);
        rent.setDuetDate(due.getTime());
        Screens.store().boxFor(Debt.class).put(rent);

        DebtListActivity list = Screens.start(DebtListActivity.class);
        click(rows(page(list, 0)).getChildAt(0));
        DebtDetailActivity detail = follow(list, DebtDetailActivity.class);

        List<String> texts = texts(detail.getWindow().getDecorView());
        // The first seven texts are the title, the two tabs and the summary. A debt without
        // payments has no History tab.
        assertEquals(Arrays.asList("Rent", "Summary", "Detail", "Total", "US$ 300.00", "Due date", "18-05-2033"), texts.subList(0, 7));
        assertFalse(texts.contains("History"));
        assertTrue(texts(page(detail, 1).getView()).containsAll(Arrays.asList("for March", "Budi", "18-05-2033 03:33")));
    }

    @Test
    public void detailRecreatedByTheSystemStillRemindsAndPaysForItsOwnDebt() {
        Debt rent = debt("Rent", 300, "Budi", 1000);
        // A due date ten days ahead keeps the due-date reminder in the future when its switch is
        // turned on.
        rent.setDuetDate(new Date(System.currentTimeMillis() + 10 * 86_400_000L));
        Screens.store().boxFor(Debt.class).put(rent);
        // Six installments are enough to bring the History tab into the detail screen.
        installments(rent, 10, 20, 30, 40, 50, 60);
        ActivityController<DebtDetailActivity> detail = Robolectric.buildActivity(DebtDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DebtDetailActivity.class).putExtra("debtId", rent.getId())).setup();
        Screens.idle();

        // Recreating the activity, as the system does on a configuration change, must keep the
        // screen bound to the same debt.
        detail.recreate();
        Screens.idle();
        assertTrue(texts(detail.get().getWindow().getDecorView()).contains("History"));
        ViewPager pager = detail.get().findViewById(R.id.viewpager);
        // instantiateItem returns the fragment the pager actually holds after recreation, so the
        // clicks reach the live pages rather than new ones.
        click(field(field(pager.getAdapter().instantiateItem(pager, 1), "binding"), "dueDateSwitch"));
        // The switch schedules a reminder for this debt, and the full payment marks this debt's
        // payment as paid.
        assertEquals(Arrays.asList(WorkStatus.State.ENQUEUED), work(all(DebtNotif.class).get(0).getDueDateRequestTag()));
        click(field(field(pager.getAdapter().instantiateItem(pager, 0), "binding"), "btnFullPayment"));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Pay"));
        assertEquals(Payment.PaymentStatus.PAID, all(Payment.class).get(0).getPaymentStatusValue());
    }

    @Test
    public void historyRestoredAfterTheProcessEndedListsItsOwnInstallments() {
        Debt rent = debt("Rent", 300, "Budi", 1000);
        // Six installments, so the History tab exists at position 2.
        installments(rent, 10, 20, 30, 40, 50, 60);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebtDetailActivity.class).putExtra("debtId", rent.getId());
        ActivityController<DebtDetailActivity> before = Robolectric.buildActivity(DebtDetailActivity.class, intent).setup();
        Screens.idle();
        ((ViewPager) before.get().findViewById(R.id.viewpager)).setCurrentItem(2, false);
        Screens.idle();

        // The restored activity must still list this debt's own installments in its history, six
        // in all.
        DebtDetailActivity detail = Screens.restore(before);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        pager.setCurrentItem(2, false);
        Screens.idle();
        RecyclerView history = field(field(pager.getAdapter().instantiateItem(pager, 2), "binding"), "paymentList");
        assertEquals(6, history.getAdapter().getItemCount());
    }

    @Test
    public void payInstallmentMovesTheDebtToTheInstallmentTab() {
        Debt rent = debt("Rent", 300, "Budi", 1000);
        ActivityController<DebtListActivity> list = Robolectric.buildActivity(DebtListActivity.class).setup();
        Screens.idle();
        // The first unpaid row opens the detail screen. Pausing and stopping the list matches it
        // going into the background under the detail.
        click(rows(page(list.get(), 0)).getChildAt(0));
        list.pause().stop();
        DebtDetailActivity detail = follow(list.get(), DebtDetailActivity.class);

        // Paying 100 of 300 closes the sheet and shows a "Payment saved" message.
        Dialog sheet = pay(detail, "btnInstallment", "100");

        assertFalse(sheet.isShowing());
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("Payment saved"));
        // The summary then shows 100 paid and 300 - 100 = 200 remaining, the same remainder that
        // is stored on the payment.
        assertTrue(texts(page(detail, 0).getView()).containsAll(Arrays.asList("US$ 100.00", "US$ 200.00")));
        Payment payment = all(Payment.class).get(0);
        assertEquals(Payment.PaymentStatus.INSTALLMENT, payment.getPaymentStatusValue());
        assertEquals(200, payment.getRemainingDebt(), 0);
        assertEquals(100, all(PaymentItem.class).get(0).getAmount(), 0);
        // The installment is logged as the only DebtInfo entry, since this debt was seeded without
        // one.
        assertEquals(DebtInfo.DebtInfoAction.INSTALLMENT_DEBT, all(DebtInfo.class).get(0).getStatusActionValue());

        detail.finish();
        // Returning to the list after the detail closes refreshes it: Rent leaves the unpaid tab
        // and shows first in the installment tab.
        list.restart().start().resume();
        Screens.idle();
        assertEquals(0, rows(page(list.get(), 0)).getAdapter().getItemCount());
        assertEquals("Rent", tab(list.get().findViewById(R.id.viewpager), 1).get(0));
    }

    @Test
    public void aPaymentAfterPauseAndResumeStillReachesTheScreen() {
        Debt rent = debt("Rent", 300, "Budi", 1000);
        ActivityController<DebtDetailActivity> detail = Robolectric.buildActivity(DebtDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DebtDetailActivity.class).putExtra("debtId", rent.getId())).setup();
        Screens.idle();
        // A full pause and resume cycle of the detail screen itself, before paying, must not stop
        // the payment from showing.
        detail.pause().stop().restart().start().resume();
        Screens.idle();

        Dialog sheet = pay(detail.get(), "btnInstallment", "100");

        assertFalse(sheet.isShowing());
        assertTrue(texts(page(detail.get(), 0).getView()).containsAll(Arrays.asList("US$ 100.00", "US$ 200.00")));
    }

    @Test
    public void fullPaymentMarksPaidCancelsRemindersAndMovesToThePaidTab() {
        Debt rent = debt("Rent", 300, "Budi", 1000);
        remind(rent, "due");

        DebtDetailActivity detail = openDetail(rent);
        // A full payment types no amount, and the whole remainder is paid.
        pay(detail, "btnFullPayment", null);

        Payment payment = all(Payment.class).get(0);
        assertEquals(Payment.PaymentStatus.PAID, payment.getPaymentStatusValue());
        assertEquals(Payment.PaymentType.FULL_PAYMENT, payment.getPaymentTypeValue());
        // A full payment leaves nothing remaining, records a paid date and logs a paid
        // FULL_PAYMENT entry.
        assertEquals(0, payment.getRemainingDebt(), 0);
        assertNotNull(payment.getPaidDate());
        DebtInfo info = all(DebtInfo.class).get(0);
        assertEquals(DebtInfo.DebtInfoAction.FULL_PAYMENT, info.getStatusActionValue());
        assertTrue(info.isPaid());
        // Paying in full deletes the DebtNotif and cancels its work.
        assertTrue(all(DebtNotif.class).isEmpty());
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED), work("due"));
        assertTrue(texts(page(detail, 0).getView()).contains("Paid in full at once."));
        // A list started afterwards shows Rent in the paid tab at position 2.
        assertEquals("Rent", tab(Screens.start(DebtListActivity.class).findViewById(R.id.viewpager), 2).get(0));
    }

    @Test
    public void installmentsReachingTheTotalMarkItPaidAndAnAmountAboveTheRestIsCutDown() {
        Debt rent = debt("Rent", 300, "Budi", 1000);
        DebtDetailActivity detail = openDetail(rent);
        // Pays 100 first. The "Payment saved" message is confirmed before the next step.
        pay(detail, "btnInstallment", "100");
        okLatestAlert();

        Fragment summary = page(detail, 0);
        click(field(field(summary, "binding"), "btnInstallment"));
        EditText amount = field(field(summary, "sheetBinding"), "amountInput");
        // The remainder is 300 - 100 = 200, so a typed 500 is cut to 200 while the field is still
        // being typed in.
        type(amount, "500");
        assertEquals("200", amount.getText().toString());
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Pay"));

        Payment payment = all(Payment.class).get(0);
        assertEquals(Payment.PaymentStatus.PAID, payment.getPaymentStatusValue());
        // The second installment clears the debt: the payment is PAID but keeps its INSTALLMENT
        // type, and two items are stored.
        assertEquals(Payment.PaymentType.INSTALLMENT, payment.getPaymentTypeValue());
        assertEquals(0, payment.getRemainingDebt(), 0);
        assertEquals(2, all(PaymentItem.class).size());
        // DebtInfo index 1 is the entry for the second installment, the one that paid the debt
        // off.
        assertTrue(all(DebtInfo.class).get(1).isPaid());
        // The summary names the way the debt was settled, as opposed to "Paid in full at once."
        assertTrue(texts(page(detail, 0).getView()).contains("Paid in installments."));
    }

    /** The screens pass whole amounts; cents given to the view model leave 0.3 - 0.1 - 0.2 = -2.8e-17, still paid off. */
    @Test
    public void installmentsWithCentsThatReachTheTotalMarkItPaidAndCancelTheReminders() {
        Debt rent = debt("Rent", 0.3, "Budi", 1000);
        remind(rent, "due");
        // The two payments sum to the whole 0.3, so the second one must clear the debt even though
        // the doubles do not subtract to exactly zero.
        ContactJobsTest.pay(rent, true, 0.1);
        ContactJobsTest.pay(rent, true, 0.2);

        assertEquals(Payment.PaymentStatus.PAID, all(Payment.class).get(0).getPaymentStatusValue());
        assertTrue(all(DebtInfo.class).get(1).isPaid());
        // Settling the debt this way also cancels the due-date reminder.
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED), work("due"));
    }

    @Test
    public void historyShowsRecentPaymentsAndTheHistoryTabOnceThereAreMoreThanFive() {
        Debt rent = debt("Rent", 300, "Budi", 1000);
        // Five installments, dated the 2nd to the 6th of January.
        installments(rent, 10, 20, 30, 40, 50);

        DebtDetailActivity detail = openDetail(rent);
        List<String> summary = texts(page(detail, 0).getView());
        // With five payments the summary lists them all, with no "See all" link and no History
        // tab.
        assertTrue(summary.containsAll(Arrays.asList("06,January - 1970", "US$ 50.00", "02,January - 1970", "US$ 10.00")));
        assertFalse(summary.contains("See all"));
        assertFalse(texts(detail.getWindow().getDecorView()).contains("History"));

        // A sixth payment of 60 makes six. The History tab then appears.
        pay(detail, "btnInstallment", "60");
        okLatestAlert();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("History"));
        // The summary keeps the five most recent, 60 down to 20, and drops the oldest payment of
        // 10.
        summary = texts(page(detail, 0).getView());
        assertTrue(summary.containsAll(Arrays.asList("US$ 60.00", "US$ 20.00")));
        assertFalse(summary.contains("US$ 10.00"));

        // "See all" jumps the pager to the History page at position 2, which counts six payments
        // and lists every amount.
        click(withText(page(detail, 0).getView(), "See all"));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewpager)).getCurrentItem());
        List<String> history = texts(page(detail, 2).getView());
        assertTrue(history.containsAll(Arrays.asList("Payments", "6", "02,January - 1970", "US$ 10.00", "US$ 60.00")));
    }

    @Test
    public void reminderTogglesScheduleCancelAndShowTheScheduledState() {
        Debt rent = debt("Rent", 300, "Budi", 1000);
        // A due date ten days ahead, a reminder two days before it and a payment reminder in five
        // days, so all three can be scheduled.
        rent.setDuetDate(new Date(System.currentTimeMillis() + 10 * 86_400_000L));
        rent.setRangeNotifyBeforeDueDate(2);
        rent.setPaymentNotifyDate(new Date(System.currentTimeMillis() + 5 * 86_400_000L));
        Screens.store().boxFor(Debt.class).put(rent);

        Object binding = field(page(openDetail(rent), 1), "binding");
        // With no DebtNotif stored yet, all four switches start off.
        assertEquals(Arrays.asList(false, false, false, false), switches(binding));
        click(field(binding, "dueDateSwitch"));
        click(field(binding, "beforeDueDateSwitch"));
        click(field(binding, "paymentReminderSwitch"));
        assertEquals("Payment reminder turned on", ShadowToast.getTextOfLatestToast());
        // The three switches share one DebtNotif, and each writes its own tag into it with one
        // enqueued request.
        DebtNotif notif = all(DebtNotif.class).get(0);
        assertEquals(Arrays.asList(WorkStatus.State.ENQUEUED), work(notif.getDueDateRequestTag()));
        assertEquals(Arrays.asList(WorkStatus.State.ENQUEUED), work(notif.getRangeNotifyBeforeDueDateRequestTag()));
        assertEquals(Arrays.asList(WorkStatus.State.ENQUEUED), work(notif.getPaymentNotifyDateRequestTag()));

        // Opened again, the switches read the scheduled work back.
        binding = field(page(openDetail(rent), 1), "binding");
        assertEquals(Arrays.asList(true, true, true, false), switches(binding));
        // Turning on the periodic reminder stores the repeat flag, cancels the one-time payment
        // work and enqueues a new request under the same tag.
        click(field(binding, "periodicReminderSwitch"));
        assertTrue(all(Debt.class).get(0).getRepeatPaymentNotifyDate());
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED, WorkStatus.State.ENQUEUED), work(notif.getPaymentNotifyDateRequestTag()));

        // Turning off the due date cancels its only request. Turning off the periodic reminder
        // cancels the second payment request and clears the repeat flag.
        click(field(binding, "dueDateSwitch"));
        click(field(binding, "periodicReminderSwitch"));
        assertEquals("Monthly payment reminder turned off", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED), work(notif.getDueDateRequestTag()));
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED, WorkStatus.State.CANCELLED), work(notif.getPaymentNotifyDateRequestTag()));
        assertFalse(all(Debt.class).get(0).getRepeatPaymentNotifyDate());
        // Only the before-due switch is left on. Turning off the periodic reminder also turned off
        // the payment reminder switch.
        assertEquals(Arrays.asList(false, true, false, false), switches(binding));
    }

    // ---- rules the jobs rest on -----------------------------------------------------------------

    @Test
    public void formRefusesAnEmptyRequiredField() {
        DebtFormActivity form = Screens.start(DebtFormActivity.class);
        Object binding = field(form, "binding");
        // An amount of "0" counts as empty, like the missing title. The new lender's name is
        // filled, so that field gets no error.
        type(field(binding, "amountInput"), "0");
        type(field(binding, "newLenderNameInput"), "Budi");
        click(field(binding, "saveButton"));

        // The form stays open, and neither a debt nor a user is stored.
        assertFalse(form.isFinishing());
        assertEquals("Please complete the form", ShadowToast.getTextOfLatestToast());
        assertEquals("This field cannot be empty", ((EditText) field(binding, "titleInput")).getError().toString());
        assertEquals("This field cannot be empty", ((EditText) field(binding, "amountInput")).getError().toString());
        assertNull(((EditText) field(binding, "newLenderNameInput")).getError());
        assertTrue(all(Debt.class).isEmpty());
        assertTrue(all(User.class).isEmpty());
    }

    @Test
    public void clearingThePickedContactSavesANewLender() {
        User budi = new User();
        budi.setName("Budi");
        Screens.store().boxFor(User.class).put(budi);
        DebtFormActivity form = Screens.start(DebtFormActivity.class);
        Object binding = field(form, "binding");
        click(field(binding, "addContactIcon"));
        // Picks Budi from the contact sheet first, so there is a picked contact to clear.
        click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Budi"));

        // Clearing hides the picked contact and empties the field for a new lender's name.
        click(field(binding, "clearContactIcon"));
        assertEquals(View.GONE, ((View) field(binding, "contactLayout")).getVisibility());
        EditText name = field(binding, "newLenderNameInput");
        assertEquals("", name.getText().toString());
        type(name, "Sari");
        type(field(binding, "titleInput"), "Phone");
        type(field(binding, "amountInput"), "120");
        click(field(binding, "saveButton"));

        // Saving with the typed name adds Sari as a second user and makes her the lender.
        assertEquals(2, all(User.class).size());
        assertEquals("Sari", all(Debt.class).get(0).getDebtGiver().getTarget().getName());
    }

    @Test
    public void clearingTheDatesInTheFormRemovesThemAndTheirReminders() {
        Debt rent = debt("Rent", 300, "Budi", 1000);
        // One future time serves for the due date and the payment reminder, and both are linked to
        // real work.
        long future = System.currentTimeMillis() + 10 * 86_400_000L;
        rent.setDuetDate(new Date(future));
        rent.setRangeNotifyBeforeDueDate(2);
        rent.setPaymentNotifyDate(new Date(future));
        rent.setRepeatPaymentNotifyDate(true);
        Screens.store().boxFor(Debt.class).put(rent);
        NotificationScheduler scheduler = new NotificationScheduler();
        // The before-due and payment requests are scheduled directly under the tags "before" and
        // "payday". remind adds "due".
        scheduler.scheduleDueDateNotification(rent.getId(), future, "before");
        scheduler.schedulePaymentNotification(rent.getId(), future, true, "payday");
        remind(rent, "due");
        DebtNotif notif = all(DebtNotif.class).get(0);
        // Links the two extra tags to the debt's DebtNotif, so the form can find and cancel all
        // three.
        notif.setRangeNotifyBeforeDueDateRequestTag("before");
        notif.setPaymentNotifyDateRequestTag("payday");
        Screens.store().boxFor(DebtNotif.class).put(notif);

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), DebtFormActivity.class);
        // The form is opened to edit the stored copy of the debt, passed as the "debt" extra.
        edit.putExtra("debt", Screens.store().boxFor(Debt.class).get(rent.getId()));
        DebtFormActivity form = Screens.start(DebtFormActivity.class, edit);
        Object binding = field(form, "binding");
        click(field(binding, "dueDateHeader"));
        // Deleting the due date asks for confirmation first. Deleting the payment reminder is
        // confirmed the same way.
        click(field(binding, "deleteDueDateButton"));
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("The due date reminder will be deleted. Continue?"));
        okLatestAlert();
        click(field(binding, "reminderHeader"));
        click(field(binding, "deletePaymentButton"));
        okLatestAlert();
        click(field(binding, "saveButton"));

        // After saving, the due date, the days before and the payment date are cleared, and the
        // work under all three tags is cancelled.
        Debt saved = all(Debt.class).get(0);
        assertNull(saved.getDuetDate());
        assertNull(saved.getRangeNotifyBeforeDueDate());
        assertNull(saved.getPaymentNotifyDate());
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED), work("due"));
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED), work("before"));
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED), work("payday"));
    }

    @Test
    public void searchedTabsKeepTheirFilterWhileDebtsAreDeleted() {
        // Four debts by Sari created later than four by Budi, so with newest-first order the Loan
        // debts would come last if the filter were lost.
        for (int i = 0; i < 4; i++) debt("Other" + i, 5, "Sari", 5000 + i);
        for (int i = 0; i < 4; i++) debt("Loan" + i, 5, "Budi", 1000 + i);
        DebtListActivity list = Screens.start(DebtListActivity.class);
        SearchView search = list.findViewById(R.id.search);
        // The query is typed one letter at a time and ends at "budi", which matches only the Loan
        // debts.
        for (String text : new String[] {"b", "bu", "bud", "budi"}) search.setQuery(text, false);
        Screens.idle();

        // Each round deletes the first row shown. The count drops to 3, 2, 1 and then 0, and only
        // Loan names may appear, so the filter holds through every refresh.
        for (int left = 3; left >= 0; left--) {
            rows(page(list, 0)).getChildAt(0).performLongClick();
            click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
            okLatestAlert();
            assertEquals(left, rows(page(list, 0)).getAdapter().getItemCount());
            for (String name : names(tab(list.findViewById(R.id.viewpager), 0))) assertTrue(name, left == 0 || name.startsWith("Loan"));
        }
    }
}
