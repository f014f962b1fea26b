/*
 * Saves debts and debtor debts through their real forms, then moves the main looper's clock
 * forward to make the scheduled reminders post and checks what the NotificationManager holds. Each
 * test saves through saveDebt, lets time pass with later, reads the posted notifications through
 * the shadow manager and taps them with open. open checks each content intent's target screen and
 * "debtId" extra before starting that screen. The cancellation tests change the saved record
 * through the list's delete sheet, the detail screen's payment sheet, the form or a detail switch
 * before letting time pass. The view helpers at the end find widgets by text or hint by walking
 * the whole view tree.
 */
package com.weltebex.debt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.ui.activity.DebtDetailActivity;
import com.weltebex.debt.ui.activity.DebtFormActivity;
import com.weltebex.debt.ui.activity.DebtListActivity;
import com.weltebex.debt.ui.activity.DebtorDebtDetailActivity;
import com.weltebex.debt.ui.activity.DebtorDebtFormActivity;
import com.weltebex.debt.ui.activity.DebtorDebtListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Reminders saved through the forms fire as notifications when their time comes and
 * open the right debt; deleting, paying, clearing the date or switching the reminder off cancels
 * them.
 */
@RunWith(AppTestRunner.class)
public class NotificationJobsTest {

    /**
     * The application, used for string resources and for the notification service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so that every screen started later finds a language already
        // stored.
        Screens.chooseLanguage("en", "US");
    }

    @Test
    public void dueDateAndDaysBeforeRemindersOfADebtOpenItsDetail() {
        // Due in 3 days with 1 day before: the days-before reminder is expected on day 2 and the
        // due-date reminder on day 3, with no payment date.
        long id = saveDebt(DebtFormActivity.class, "Rent", 3, "1", null, false);

        // At 1 day 23 hours nothing has posted; two more hours reach 2 days 1 hour, just past the
        // days-before reminder.
        later(Duration.ofDays(1).plusHours(23));
        assertEquals(0, notifications().size());
        later(Duration.ofHours(2));
        Notification before = onlyNotification();
        assertEquals("notification_debt_chanel", before.getChannelId());
        assertEquals(app.getString(R.string.notif_label_notif_due_date_title), before.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.notif_label_notif_self_debt_enter_due_date_need_to_pay),
                before.extras.getString(Notification.EXTRA_TEXT));
        Activity opened = open(before, DebtDetailActivity.class, id);
        assertTrue(Screens.texts(opened).contains("Rent"));
        // This reaches 3 days 1 hour, past the due date, so the due-date reminder joins the first.
        later(Duration.ofDays(1));
        assertEquals(2, notifications().size());
    }

    @Test
    public void dueDateAndDaysBeforeRemindersOfADebtorDebtOpenTheDebtorScreen() {
        // Due in 5 days with 2 days before, so the days-before reminder falls on day 3, which 3
        // days 1 hour just passes.
        long id = saveDebt(DebtorDebtFormActivity.class, "Loan to Bob", 5, "2", null, false);

        later(Duration.ofDays(3).plusHours(1));
        Notification before = onlyNotification();
        assertEquals("notification_debt_chanel", before.getChannelId());
        assertEquals(app.getString(R.string.notif_label_notif_debtor_debt_enter_due_date),
                before.extras.getString(Notification.EXTRA_TEXT));
        Activity opened = open(before, DebtorDebtDetailActivity.class, id);
        assertTrue(Screens.texts(opened).contains("Loan to Bob"));
        // This reaches 5 days 1 hour, past the due date.
        later(Duration.ofDays(2));
        assertEquals(2, notifications().size());
    }

    @Test
    public void oneOffPaymentReminderOfADebtFiresOnce() {
        // Only a one-off payment date, 1 day ahead.
        long id = saveDebt(DebtFormActivity.class, "Rent", null, null, 1, false);

        later(Duration.ofDays(2));
        Notification posted = onlyNotification();
        // Payment reminders post on a different channel from due-date reminders.
        assertEquals("debt_chanel", posted.getChannelId());
        assertEquals(app.getString(R.string.notif_label_notif_payment_title), posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.notif_label_notif_self_payment_time), posted.extras.getString(Notification.EXTRA_TEXT));
        open(posted, DebtDetailActivity.class, id);
        // Forty more days still show one notification, so the one-off reminder does not repeat.
        later(Duration.ofDays(40));
        assertEquals(1, notifications().size());
    }

    @Test
    public void monthlyPaymentReminderOfADebtorDebtComesBackAndOpensTheDebtorScreen() {
        // The monthly payment date is 1 day ahead, so the next one falls between days 29 and 32
        // after saving.
        long id = saveDebt(DebtorDebtFormActivity.class, "Loan to Bob", null, null, 1, true);

        later(Duration.ofDays(2));
        Notification posted = onlyNotification();
        assertEquals("debt_chanel", posted.getChannelId());
        assertEquals(app.getString(R.string.notif_label_notif_debtor_payment_time), posted.extras.getString(Notification.EXTRA_TEXT));
        open(posted, DebtorDebtDetailActivity.class, id);
        // A month later, 28 to 31 days, it comes again.
        later(Duration.ofDays(25));
        // At 27 days after saving, the second reminder has not come yet.
        assertEquals(1, notifications().size());
        // At 33 days, any month length has passed.
        later(Duration.ofDays(6));
        assertEquals(2, notifications().size());
    }

    /** Both workers: a later reminder of another debt does not take over an earlier one's tap. */
    @Test
    public void eachReminderOpensItsOwnDebt() {
        // Rent's payment and due date fall on days 1 and 2, and Car's on days 3 and 4: four
        // reminders, one per day.
        long rent = saveDebt(DebtFormActivity.class, "Rent", 2, null, 1, false);
        long car = saveDebt(DebtFormActivity.class, "Car", 4, null, 3, false);

        // One reminder a day: the workers number their notifications by the wall clock.
        for (int day = 0; day < 4; day++) later(Duration.ofDays(1));
        // A set, so the order the manager lists the notifications in does not matter.
        Set<String> taps = new HashSet<>();
        for (Notification posted : notifications()) {
            // Each entry pairs the title with the debt id that a tap would carry, or -1 if the
            // intent has no "debtId".
            taps.add(posted.extras.getString(Notification.EXTRA_TITLE) + " " + shadowOf(posted.contentIntent).getSavedIntent().getLongExtra("debtId", -1));
        }
        String due = app.getString(R.string.notif_label_notif_due_date_title);
        String payment = app.getString(R.string.notif_label_notif_payment_title);
        // Four distinct entries show that no notification carries another debt's intent.
        assertEquals(new HashSet<>(Arrays.asList(due + " " + rent, due + " " + car, payment + " " + rent, payment + " " + car)), taps);
    }

    @Test
    public void deletingFromTheListCancelsTheReminders() {
        // Every date is set and the payment repeats monthly, so a missed cancellation would show
        // within the 40 days below.
        saveDebt(DebtFormActivity.class, "Rent", 2, "1", 1, true);
        saveDebt(DebtorDebtFormActivity.class, "Loan to Bob", 2, "1", 1, true);

        deleteFirstRow(DebtListActivity.class);
        deleteFirstRow(DebtorDebtListActivity.class);

        // The counts confirm the delete reached storage before any time passes.
        assertEquals(0, Screens.store().boxFor(Debt.class).count());
        assertEquals(0, Screens.store().boxFor(DebtorDebt.class).count());
        later(Duration.ofDays(40));
        assertEquals(0, notifications().size());
    }

    @Test
    public void payingInFullCancelsTheReminders() {
        // All reminders are set here, so any that is not cancelled would post within 40 days.
        long debt = saveDebt(DebtFormActivity.class, "Rent", 2, "1", 1, true);
        long debtorDebt = saveDebt(DebtorDebtFormActivity.class, "Loan to Bob", 2, "1", 1, true);

        payInFull(DebtDetailActivity.class, debt);
        payInFull(DebtorDebtDetailActivity.class, debtorDebt);

        later(Duration.ofDays(40));
        assertEquals(0, notifications().size());
    }

    @Test
    public void clearingTheDatesInTheFormCancelsTheReminders() {
        long debt = saveDebt(DebtFormActivity.class, "Rent", 2, "1", 1, true);
        long debtorDebt = saveDebt(DebtorDebtFormActivity.class, "Loan to Bob", 2, "1", 1, true);

        // The form is given the stored record as its "debt" extra.
        clearDates(DebtFormActivity.class, Screens.store().boxFor(Debt.class).get(debt));
        clearDates(DebtorDebtFormActivity.class, Screens.store().boxFor(DebtorDebt.class).get(debtorDebt));

        // Both dates must be gone from storage after the save.
        assertNull(Screens.store().boxFor(Debt.class).get(debt).getDuetDate());
        assertNull(Screens.store().boxFor(DebtorDebt.class).get(debtorDebt).getBillNotifyDate());
        later(Duration.ofDays(40));
        assertEquals(0, notifications().size());
    }

    @Test
    public void clearingOnlyTheDaysBeforeInTheFormCancelsThatReminderAndKeepsTheDueDate() {
        // Only due dates and days-before, no payment dates.
        long debt = saveDebt(DebtFormActivity.class, "Rent", 3, "1", null, false);
        long debtorDebt = saveDebt(DebtorDebtFormActivity.class, "Loan to Bob", 5, "1", null, false);

        clearDaysBefore(DebtFormActivity.class, Screens.store().boxFor(Debt.class).get(debt));
        clearDaysBefore(DebtorDebtFormActivity.class, Screens.store().boxFor(DebtorDebt.class).get(debtorDebt));

        // The due dates fall on different days: the workers number their notifications by the wall clock.
        later(Duration.ofDays(2).plusHours(1));
        // The debt's days-before reminder would have fallen on day 2, so none here shows it was
        // cancelled.
        assertEquals(0, notifications().size());
        later(Duration.ofDays(1));
        // At 3 days 1 hour, the debt's due date has posted.
        assertEquals(1, notifications().size());
        later(Duration.ofDays(2));
        // At 5 days 1 hour, the debtor debt's due date has posted; its days-before reminder on day
        // 4 would have made three.
        assertEquals(2, notifications().size());
    }

    @Test
    public void switchingTheDueDateReminderOffOnTheDetailTabCancelsIt() {
        // Due in 1 day and no days-before, so the only reminder is the due-date one that the
        // switch controls.
        long debt = saveDebt(DebtFormActivity.class, "Rent", 1, null, null, false);
        long debtorDebt = saveDebt(DebtorDebtFormActivity.class, "Loan to Bob", 1, null, null, false);

        switchOff(DebtDetailActivity.class, debt, R.string.fragment_label_reminder_due_date);
        switchOff(DebtorDebtDetailActivity.class, debtorDebt, R.string.fragment_label_reminder_due_date);

        // Two days pass the due date.
        later(Duration.ofDays(2));
        assertEquals(0, notifications().size());
    }

    private void deleteFirstRow(Class<? extends Activity> listType) {
        Activity list = Screens.start(listType);
        // Each cancellation test saves one record of each type, so the first row of the first
        // shown list is that record.
        RecyclerView rows = (RecyclerView) find(list.getWindow().getDecorView(), v -> v instanceof RecyclerView && v.isShown()).get(0);
        rows.getChildAt(0).performLongClick();
        // The long click opens a sheet, and the delete action there opens a confirmation dialog.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.sheet_action_delete));
        clickPositive(ShadowDialog.getLatestDialog());
    }

    private void payInFull(Class<? extends Activity> detailType, long id) {
        Activity detail = Screens.start(detailType, new Intent(app, detailType).putExtra("debtId", id));
        View payInFull = find(detail.getWindow().getDecorView(), text(app.getString(R.string.fragment_action_full_payment))).get(0);
        ((View) payInFull.getParent()).performClick();
        Screens.idle();
        // One sheet root serves both clicks: choosing full payment, then paying.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(sheet, app.getString(R.string.sheet_label_full_payment));
        click(sheet, app.getString(R.string.sheet_action_pay));
        // After paying, the newest dialog must show the saved message.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app.getString(R.string.debt_detail_payment_label_payment_saved)));
    }

    /** Opens the saved debt in its form, deletes both its dates there and saves. */
    private void clearDates(Class<? extends Activity> formType, java.io.Serializable debt) {
        Activity form = Screens.start(formType, new Intent(app, formType).putExtra("debt", debt));
        View root = form.getWindow().getDecorView();
        // Each delete action asks for confirmation, so the positive button is pressed before going
        // on.
        click(root, app.getString(R.string.activity_action_delete_due_date));
        clickPositive(ShadowDialog.getLatestDialog());
        click(root, app.getString(R.string.activity_action_delete_reminder));
        clickPositive(ShadowDialog.getLatestDialog());
        click(root, app.getString(R.string.activity_action_save));
    }

    /** Opens the saved debt in its form, empties its days before field and saves. */
    private void clearDaysBefore(Class<? extends Activity> formType, java.io.Serializable debt) {
        Activity form = Screens.start(formType, new Intent(app, formType).putExtra("debt", debt));
        View root = form.getWindow().getDecorView();
        // Only the first enabled field with the days-before hint is emptied; the due date stays.
        fields(root, R.string.activity_hint_days_before).get(0).setText("");
        click(root, app.getString(R.string.activity_action_save));
    }

    private void switchOff(Class<? extends Activity> detailType, long id, int label) {
        Activity detail = Screens.start(detailType, new Intent(app, detailType).putExtra("debtId", id));
        CompoundButton reminder = (CompoundButton) find(detail.getWindow().getDecorView(), text(app.getString(label))).get(0);
        // Checked before the click, proving that saving the form turned the reminder on.
        assertTrue(reminder.isChecked());
        reminder.performClick();
        Screens.idle();
        assertFalse(reminder.isChecked());
    }

    /**
     * Fills the form as a user does and saves: a due date this many days ahead with the days
     * before, and a payment date this many days ahead, one-off or monthly; null leaves a date out.
     * Returns the saved debt's id.
     */
    private long saveDebt(Class<? extends Activity> formType, String title, Integer dueInDays, String daysBefore, Integer payInDays, boolean monthly) {
        Activity form = Screens.start(formType);
        View root = form.getWindow().getDecorView();
        fields(root, R.string.activity_hint_title).get(0).setText(title);
        // Amount and name are fixed because only the dates matter to these tests.
        fields(root, R.string.activity_hint_amount).get(0).setText("500");
        fields(root, R.string.activity_hint_name).get(0).setText("Ann");
        // Both date fields share one hint, so index 0 is the due date and index 1 the payment
        // date, by layout order.
        if (dueInDays != null) pickDate(fields(root, R.string.activity_hint_date).get(0), dueInDays);
        if (daysBefore != null) fields(root, R.string.activity_hint_days_before).get(0).setText(daysBefore);
        if (payInDays != null) pickDate(fields(root, R.string.activity_hint_date).get(1), payInDays);
        // The monthly option is found by its label and clicked.
        if (monthly) find(root, text(app.getString(R.string.activity_label_repeat_monthly))).get(0).performClick();
        click(root, app.getString(R.string.activity_action_save));
        Screens.idle();
        // Any form other than DebtFormActivity is read as a debtor debt.
        Class<?> type = formType == DebtFormActivity.class ? Debt.class : DebtorDebt.class;
        List<?> saved = Screens.store().boxFor(type).getAll();
        // The record just saved is taken as the last one getAll returns.
        Object last = saved.get(saved.size() - 1);
        return last instanceof Debt ? ((Debt) last).getId() : ((DebtorDebt) last).getId();
    }

    /** Lets this much time pass: the WorkManager stand-in runs what falls due on the main looper. */
    private static void later(Duration time) {
        // idleFor advances the main looper's clock and runs everything due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        Screens.idle();
    }

    private List<Notification> notifications() {
        // Lists the notifications that the shadow NotificationManager holds.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Notification onlyNotification() {
        // Fails with the actual count unless exactly one has posted.
        assertEquals(1, notifications().size());
        return notifications().get(0);
    }

    /** Taps the notification: its intent names this screen and debt, and starts it. */
    private static <T extends Activity> T open(Notification notification, Class<T> screen, long debtId) {
        // Reads the intent the PendingIntent wraps without sending it, then starts that screen
        // with it directly.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(debtId, intent.getLongExtra("debtId", -1));
        return Screens.start(screen, intent);
    }

    /** Picks the day this many days from today in the date field's picker. */
    private static void pickDate(EditText field, int daysAhead) {
        // The click opens the field's date picker, which the next lines drive.
        field.performClick();
        Calendar day = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls into the next month or year, as in Jan 30 plus 3 giving Feb
        // 2.
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        clickPositive(picker);
    }

    private static void clickPositive(Dialog dialog) {
        // Works for framework and support AlertDialogs, DatePickerDialog included; any other
        // Dialog type throws ClassCastException.
        Button ok = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        Screens.idle();
    }

    private static void click(View root, String label) {
        // Fields are left out, so an EditText holding the same text is never clicked in place of a
        // button; the first match in tree order is clicked, and no match throws.
        find(root, text(label).and(v -> !(v instanceof EditText))).get(0).performClick();
        Screens.idle();
    }

    private static Predicate<View> text(String label) {
        // contentEquals compares characters, so styled or spanned text matches plain text.
        return v -> v instanceof TextView && label.contentEquals(((TextView) v).getText());
    }

    /** The enabled text fields with this hint, in layout order. */
    private List<EditText> fields(View root, int hint) {
        String wanted = app.getString(hint);
        List<EditText> fields = new ArrayList<>();
        // Disabled fields are skipped, and hintOf supplies the hint.
        for (View view : find(root, v -> v instanceof EditText && v.isEnabled() && wanted.equals(String.valueOf(hintOf((EditText) v))))) {
            fields.add((EditText) view);
        }
        return fields;
    }

    private static CharSequence hintOf(EditText field) {
        if (field.getHint() != null) return field.getHint();
        // When the field has no hint of its own, the nearest TextInputLayout ancestor's hint is
        // used; the walk stops at the first parent that is not a View.
        for (Object parent = field.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof TextInputLayout) return ((TextInputLayout) parent).getHint();
        }
        return null;
    }

    /**
     * Depth-first, parent before children, hidden views included.
     */
    private static List<View> find(View view, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (test.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(find(((ViewGroup) view).getChildAt(i), test));
        }
        return found;
    }
}
