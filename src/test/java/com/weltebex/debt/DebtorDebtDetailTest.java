/*
 * Robolectric tests that drive the detail screen of a debt owed to me and check both what it shows
 * and what it stores. Each test seeds the store with the view-model helpers imported from
 * DebtorDebtJobsTest (saved, paid), then opens DebtorDebtDetailActivity with the debt id as the
 * "debtId" extra. It acts on the screen, mostly through pay(), and then reads Payment,
 * PaymentItem, DebtInfo and DebtorDebtNotif rows from Screens.store() and the WorkManager states
 * under the notif's tags. Store changes reach the screens asynchronously, so assertions on shown
 * text go through until(), which idles the main looper between reads.
 */
package com.weltebex.debt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.weltebex.debt.DebtorDebtJobsTest.*;
import static com.weltebex.debt.Screens.field;
import static com.weltebex.debt.Screens.follow;
import static com.weltebex.debt.Screens.withText;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.work.WorkStatus;

import com.weltebex.debt.databinding.FragmentDebtorDebtDetailInfoBinding;
import com.weltebex.debt.databinding.BottomSheetDebtorDebtPaymentBinding;
import com.weltebex.debt.databinding.ActivityDebtorDebtDetailBinding;
import com.weltebex.debt.model.DebtInfo;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.DebtorDebtNotif;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.model.PaymentItem;
import com.weltebex.debt.ui.activity.DebtorDebtDetailActivity;
import com.weltebex.debt.ui.activity.DebtorDebtListActivity;
import com.weltebex.debt.ui.fragment.DebtorDebtDetailFragment;
import com.weltebex.debt.ui.fragment.DebtorDebtDetailInfoFragment;
import com.weltebex.debt.ui.fragment.DebtorDebtDetailInstallmentFragment;
import com.weltebex.debt.ui.fragment.DebtorDebtInstallmentListFragment;
import com.weltebex.debt.ui.fragment.UnprocessedDebtorDebtListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Debts owed to me (DebtorDebt): the detail screen, recording payments, the history
 * tab and the reminder switches of the detail tab.
 */
@RunWith(AppTestRunner.class)
public class DebtorDebtDetailTest {

    @Before
    public void english() {
        // Runs before every test so the labels the tests look up, such as "Pay in full" or
        // "Summary", appear in English.
        Screens.chooseLanguage("en", "US");
    }

    @Test
    public void rowClickOpensTheDetailWithItsTabs() {
        // Due in 10 days, a reminder 2 days before it and no bill reminder, so the detail tab
        // should show the two-days text.
        long id = saved("Rent", 100.0, "Sari", 10, 2, null);
        DebtorDebtListActivity list = Screens.start(DebtorDebtListActivity.class);
        row(list, "Rent").performClick();
        // follow picks up the activity that the row click started on the list, so the detail is
        // reached the same way a user reaches it.
        DebtorDebtDetailActivity detail = follow(list, DebtorDebtDetailActivity.class);
        ActivityDebtorDebtDetailBinding binding = field(detail, "binding");
        assertEquals("Rent", binding.toolbar.getTitle().toString());
        assertEquals(Arrays.asList("Summary", "Detail"), tabs(detail));
        // The due date is read back from the stored debt rather than recomputed, and formatted as
        // dd-MM-yyyy to match the summary card.
        String due = new SimpleDateFormat("dd-MM-yyyy").format(Screens.store().boxFor(DebtorDebt.class).get(id).getDuetDate());
        // page() gathers every text in the fragment's view, so containsAll ignores order and any
        // extra labels.
        assertTrue(page(detail, DebtorDebtDetailFragment.class).containsAll(Arrays.asList(money("100.00"), due, "Pay in full", "Pay an installment")));
        assertTrue(page(detail, DebtorDebtDetailInfoFragment.class).containsAll(Arrays.asList("Sari", "Remind me 2 days before the due date", "No note")));
    }

    @Test
    public void paymentsByInstallmentThenInFullLeaveTheRemainderAndCancelTheReminders() {
        // All three reminders are set (due in 10, 2 days before, bill in 5), so the single notif
        // row carries all three tags.
        long id = saved("Rent", 100.0, "Sari", 10, 2, 5);
        // Taken before any payment, because paying in full deletes the notif rows while its tags
        // are still needed to query WorkManager afterwards.
        DebtorDebtNotif notif = Screens.store().boxFor(DebtorDebtNotif.class).getAll().get(0);
        DebtorDebtDetailActivity detail = open(id);

        // Installment of 40 on a total of 100, which leaves 60 as the remaining debt checked
        // below.
        pay(detail, "Pay an installment", "40");
        Payment payment = Screens.store().boxFor(Payment.class).getAll().get(0);
        assertEquals(Payment.PaymentStatus.INSTALLMENT, payment.getPaymentStatusValue());
        assertEquals(60.0, payment.getRemainingDebt(), 0);
        assertEquals(DebtInfo.DebtInfoAction.INSTALLMENT_DEBT, lastLog().getStatusActionValue());
        List<String> paidPart = Arrays.asList(money("40.00"), money("60.00"));
        // until returns the last read even when the check never passed, so the result is asserted
        // again to make a timeout fail.
        assertTrue(until(() -> page(detail, DebtorDebtDetailFragment.class), texts -> texts.containsAll(paidPart)).containsAll(paidPart));
        // An installment alone keeps the bill reminder scheduled.
        assertEquals(Arrays.asList(WorkStatus.State.ENQUEUED), states(notif.getBillNotifyDateRequestTag()));

        // null keeps the amount preset in the sheet, which here is the remaining 60, so the debt
        // is paid off.
        pay(detail, "Pay in full", null);
        // Still the first and only Payment row: the second payment updates it instead of adding
        // another, while each payment adds its own PaymentItem.
        payment = Screens.store().boxFor(Payment.class).getAll().get(0);
        assertEquals(Payment.PaymentStatus.PAID, payment.getPaymentStatusValue());
        assertEquals(0.0, payment.getRemainingDebt(), 0);
        assertEquals(2, Screens.store().boxFor(PaymentItem.class).count());
        assertTrue(lastLog().isPaid());
        // Paying off removes the notif row, and the work under the tags read earlier is cancelled.
        assertEquals(0, Screens.store().boxFor(DebtorDebtNotif.class).count());
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED), states(notif.getDueDateRequestTag()));
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED), states(notif.getBillNotifyDateRequestTag()));
    }

    /** The screens pass whole amounts; cents given to the view model leave 0.3 - 0.1 - 0.2 = -2.8e-17, still paid off. */
    @Test
    public void installmentsWithCentsThatReachTheTotalMarkItPaidAndCancelTheReminders() {
        // Total 0.3, so the two installments below add up to it only within floating-point error.
        long id = saved("Rent", 0.3, "Sari", 10, 2, 5);
        DebtorDebtNotif notif = Screens.store().boxFor(DebtorDebtNotif.class).getAll().get(0);
        ContactJobsTest.receive(Screens.store().boxFor(DebtorDebt.class).get(id), true, 0.1);
        ContactJobsTest.receive(Screens.store().boxFor(DebtorDebt.class).get(id), true, 0.2);

        // The small negative remainder still counts as paid.
        assertEquals(Payment.PaymentStatus.PAID, Screens.store().boxFor(Payment.class).getAll().get(0).getPaymentStatusValue());
        assertTrue(lastLog().isPaid());
        assertEquals(Arrays.asList(WorkStatus.State.CANCELLED), states(notif.getBillNotifyDateRequestTag()));
    }

    @Test
    public void payingAFreshDebtInFullRecordsAFullPayment() {
        long id = saved("Rent", 100.0, "Sari", 10, 2, null);
        DebtorDebtDetailActivity detail = open(id);
        // No earlier payment exists, so the full amount is paid at once and the payment type is
        // FULL_PAYMENT rather than INSTALLMENT.
        pay(detail, "Pay in full", null);

        Payment payment = Screens.store().boxFor(Payment.class).getAll().get(0);
        assertEquals(Payment.PaymentType.FULL_PAYMENT, payment.getPaymentTypeValue());
        assertEquals(Payment.PaymentStatus.PAID, payment.getPaymentStatusValue());
        assertEquals(DebtInfo.DebtInfoAction.FULL_PAYMENT, lastLog().getStatusActionValue());
        assertTrue(lastLog().isPaid());
        // Waits for the "Paid on" line that appears once the summary has the paid state, then
        // checks the wording used for a single full payment.
        assertTrue(until(() -> page(detail, DebtorDebtDetailFragment.class), texts -> texts.contains("Paid on")).contains("Paid in full at once."));
    }

    @Test
    public void backOnTheListAPaidInstallmentHasMovedTheDebtToItsTab() {
        saved("Rent", 100.0, "Sari", null, null, null);
        // Built through a controller so the list can be paused, stopped and restarted around the
        // detail screen, as happens when a user goes there and back.
        ActivityController<DebtorDebtListActivity> controller =
                Robolectric.buildActivity(DebtorDebtListActivity.class).setup();
        Screens.idle();
        DebtorDebtListActivity list = controller.get();
        row(list, "Rent").performClick();
        // The intent the row click produced is taken from the shadow and started by hand, so the
        // list instance stays the same one that is later resumed.
        Intent next = shadowOf(list).getNextStartedActivity();
        controller.pause().stop();
        DebtorDebtDetailActivity detail = Screens.start(DebtorDebtDetailActivity.class, next);
        pay(detail, "Pay an installment", "40");
        // Finishing the detail and restarting the list mimics pressing back; the idle lets the
        // list reload from the store.
        detail.finish();
        controller.restart().start().resume();
        Screens.idle();

        // A debt with an installment payment leaves the Unpaid tab and shows on the Installment
        // tab.
        assertTrue(!page(list, UnprocessedDebtorDebtListFragment.class).contains("Rent"));
        assertTrue(page(list, DebtorDebtInstallmentListFragment.class).contains("Rent"));
    }

    @Test
    public void historyTabAppearsPastFivePaymentsAndListsEachPayment() {
        long id = saved("Rent", 100.0, "Sari", null, null, null);
        // Five installments of 1 to 5, which total 15 of the 100.
        for (int i = 1; i <= 5; i++) paid(id, true, i);
        DebtorDebtDetailActivity detail = open(id);
        // Five payments do not yet bring up the History tab.
        assertEquals(Arrays.asList("Summary", "Detail"), tabs(detail));

        // The sixth payment crosses the threshold, and the third tab appears asynchronously, hence
        // until.
        pay(detail, "Pay an installment", "6");
        List<String> withHistory = Arrays.asList("Summary", "Detail", "History");
        assertEquals(withHistory, until(() -> tabs(detail), withHistory::equals));
        // "See all" on the summary switches the pager to the history page at index 2.
        withText(detail.getWindow().getDecorView(), "See all").performClick();
        Screens.idle();
        ActivityDebtorDebtDetailBinding binding = field(detail, "binding");
        assertEquals(2, binding.viewPager.getCurrentItem());
        List<String> history = page(detail, DebtorDebtDetailInstallmentFragment.class);
        // Every amount from 1.00 to 6.00 must be listed; the page's texts go into the failure
        // message.
        for (int i = 1; i <= 6; i++) assertTrue(history.toString(), history.contains(money(i + ".00")));
    }

    @Test
    public void detailTabTogglesTurnRemindersOffAndOnFromTheirScheduledState() {
        long id = saved("Rent", 100.0, "Sari", 10, 2, 5);
        DebtorDebtNotif notif = Screens.store().boxFor(DebtorDebtNotif.class).getAll().get(0);
        FragmentDebtorDebtDetailInfoBinding info = info(id);
        // Order is due date, days before, payment reminder, monthly repeat; saved() never turns
        // the repeat on.
        assertEquals(Arrays.asList(true, true, true, false), checked(info));

        // Tags and switches are paired by index, so the loop toggles each switch against its own
        // work.
        String[] tags = {notif.getDueDateRequestTag(), notif.getRangeNotifyBeforeDueDateRequestTag(), notif.getBillNotifyDateRequestTag()};
        CompoundButton[] switches = {info.dueDateSwitch, info.beforeDueDateSwitch, info.paymentReminderSwitch};
        // Each switch goes off and back on: off must cancel its work, and on must enqueue it
        // again. contains is used because the cancelled status is still listed under the same tag.
        for (int i = 0; i < 3; i++) {
            switches[i].performClick();
            Screens.idle();
            assertTrue(!switches[i].isChecked());
            assertEquals(Arrays.asList(WorkStatus.State.CANCELLED), states(tags[i]));
            switches[i].performClick();
            Screens.idle();
            assertTrue(switches[i].isChecked());
            assertTrue(states(tags[i]).contains(WorkStatus.State.ENQUEUED));
        }
        // Only the last toast is visible, which is the one from turning the payment reminder back
        // on.
        assertEquals("Payment reminder turned on", ShadowToast.getTextOfLatestToast());

        // Turning the monthly repeat on stores the flag on the debt and leaves bill work enqueued.
        info.periodicReminderSwitch.performClick();
        Screens.idle();
        assertEquals("Monthly payment reminder turned on", ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.TRUE, Screens.store().boxFor(DebtorDebt.class).get(id).getRepeatBillNotifyDate());
        assertTrue(states(notif.getBillNotifyDateRequestTag()).contains(WorkStatus.State.ENQUEUED));
        // Turning it off clears the flag and leaves no enqueued work under the bill tag.
        info.periodicReminderSwitch.performClick();
        Screens.idle();
        assertEquals(Boolean.FALSE, Screens.store().boxFor(DebtorDebt.class).get(id).getRepeatBillNotifyDate());
        assertTrue(!states(notif.getBillNotifyDateRequestTag()).contains(WorkStatus.State.ENQUEUED));
    }

    @Test
    public void eachReminderSwitchFollowsItsOwnReminder() {
        // A due date with days before but no bill date checks only the first two switches.
        FragmentDebtorDebtDetailInfoBinding beforeDueOnly = info(saved("Rent", 100.0, "Sari", 10, 2, null));
        assertEquals(Arrays.asList(true, true, false, false), checked(beforeDueOnly));
        // A bill date only: the due switches stay off and the payment reminder is on.
        long book = saved("Book", 50.0, "Ani", null, null, 5);
        FragmentDebtorDebtDetailInfoBinding paymentOnly = info(book);
        assertEquals(Arrays.asList(false, false, true, false), checked(paymentOnly));

        // The due switch on a debt with no due date cannot stay on.
        paymentOnly.dueDateSwitch.performClick();
        Screens.idle();
        assertTrue(!paymentOnly.dueDateSwitch.isChecked());
        // Two debts are stored, so only the notif of the second is checked, and it must have no
        // due-date tag.
        for (DebtorDebtNotif notif : Screens.store().boxFor(DebtorDebtNotif.class).getAll()) {
            if (notif.getDebtId() == book) assertEquals(null, notif.getDueDateRequestTag());
        }
    }

    @Test
    public void afterPauseAndResumeAPaymentStillUpdatesEveryTab() {
        // Due in 10 days with no other reminders; this is the setup under which the due switches
        // are checked for being disabled after payment.
        long id = saved("Rent", 100.0, "Sari", 10, null, null);
        // Six payments of 1 to 6 total 21, leaving 79, and six payments are enough for the History
        // tab.
        for (int i = 1; i <= 6; i++) paid(id, true, i);
        ActivityController<DebtorDebtDetailActivity> controller = Robolectric.buildActivity(DebtorDebtDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DebtorDebtDetailActivity.class).putExtra("debtId", id)).setup();
        Screens.idle();
        DebtorDebtDetailActivity detail = controller.get();
        ActivityDebtorDebtDetailBinding binding = field(detail, "binding");
        until(() -> tabs(detail), titles -> titles.size() == 3);
        // The Detail tab is shown before the lifecycle round trip so its fragment exists while
        // paused.
        binding.viewPager.setCurrentItem(1, false);
        Screens.idle();
        // A full pause-to-resume cycle of the same instance; the payment that follows must still
        // reach every tab.
        controller.pause().stop().restart().start().resume();
        Screens.idle();

        // Pays the remaining 79 in full, after earlier installments, so the summary reads "Paid in
        // installments."
        pay(detail, "Pay in full", null);
        assertTrue(until(() -> page(detail, DebtorDebtDetailFragment.class), texts -> texts.contains("Paid on")).contains("Paid in installments."));
        FragmentDebtorDebtDetailInfoBinding info = field(fragment(detail, DebtorDebtDetailInfoFragment.class), "binding");
        // Once paid, the due-date switches are disabled.
        assertTrue(!info.dueDateSwitch.isEnabled() && !info.beforeDueDateSwitch.isEnabled());
        binding.viewPager.setCurrentItem(2, false);
        Screens.idle();
        // The final payment of 79.00 appears in the history list.
        assertTrue(page(detail, DebtorDebtDetailInstallmentFragment.class).contains(money("79.00")));
    }

    @Test
    public void restoredAfterTheProcessEndedEveryTabStillShowsItsDebtAndSeeAllStillLeadsToTheHistory() {
        long id = saved("Rent", 100.0, "Sari", 10, 2, null);
        // Six installments of 1 to 6 leave 79 of 100 and bring up the History tab.
        for (int i = 1; i <= 6; i++) paid(id, true, i);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebtorDebtDetailActivity.class).putExtra("debtId", id);
        ActivityController<DebtorDebtDetailActivity> controller = Robolectric.buildActivity(DebtorDebtDetailActivity.class, intent).setup();
        Screens.idle();
        until(() -> tabs(controller.get()), titles -> titles.size() == 3);
        ActivityDebtorDebtDetailBinding before = field(controller.get(), "binding");
        before.viewPager.setCurrentItem(1, false);
        Screens.idle();

        // Screens.restore rebuilds the activity from the controller; the new instance's tabs must
        // reload the same debt.
        DebtorDebtDetailActivity detail = Screens.restore(controller);
        assertEquals(3, until(() -> tabs(detail), titles -> titles.size() == 3).size());
        // Remaining 79.00 on the summary, the debtor on the detail tab and the last installment of
        // 6.00 in the history.
        assertTrue(page(detail, DebtorDebtDetailFragment.class).contains(money("79.00")));
        assertTrue(page(detail, DebtorDebtDetailInfoFragment.class).contains("Sari"));
        assertTrue(page(detail, DebtorDebtDetailInstallmentFragment.class).contains(money("6.00")));
        // "See all" must still target the history page in the rebuilt pager.
        withText(detail.getWindow().getDecorView(), "See all").performClick();
        Screens.idle();
        ActivityDebtorDebtDetailBinding binding = field(detail, "binding");
        assertEquals(2, binding.viewPager.getCurrentItem());
    }

    // ---- helpers

    static DebtorDebtDetailActivity open(long id) {
        // Passes the id as the "debtId" extra; no list screen is involved.
        return Screens.start(DebtorDebtDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DebtorDebtDetailActivity.class).putExtra("debtId", id));
    }

    /** Opens the detail of a debt on its detail tab and returns that tab's binding. */
    static FragmentDebtorDebtDetailInfoBinding info(long id) {
        // Page 1 of the pager is the Detail tab; the idle lets its fragment create its view before
        // the binding is read.
        DebtorDebtDetailActivity detail = open(id);
        ActivityDebtorDebtDetailBinding binding = field(detail, "binding");
        binding.viewPager.setCurrentItem(1, false);
        Screens.idle();
        return field(fragment(detail, DebtorDebtDetailInfoFragment.class), "binding");
    }

    /** The switches of the detail tab: due date, days before, payment reminder, monthly repeat. */
    static List<Boolean> checked(FragmentDebtorDebtDetailInfoBinding info) {
        return Arrays.asList(info.dueDateSwitch.isChecked(), info.beforeDueDateSwitch.isChecked(),
                info.paymentReminderSwitch.isChecked(), info.periodicReminderSwitch.isChecked());
    }

    /** Opens the payment sheet from the summary card with this label, types the amount (null keeps the preset one) and pays. */
    static void pay(DebtorDebtDetailActivity detail, String card, String amount) {
        // withText finds the card's label; the click goes to its parent view, which opens the
        // payment sheet.
        View label = withText(detail.getWindow().getDecorView(), card);
        ((View) label.getParent()).performClick();
        Screens.idle();
        // The sheet is taken as the most recent dialog, so nothing else may open a dialog between
        // the click and this line.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        if (amount != null) {
            // The amount field belongs to the summary fragment's sheetBinding, which is why it is
            // reached through the fragment and not through the dialog's views.
            BottomSheetDebtorDebtPaymentBinding binding =
                    field(fragment(detail, DebtorDebtDetailFragment.class), "sheetBinding");
            binding.amountInput.setText(amount);
        }
        withText(sheet.getWindow().getDecorView(), "Pay").performClick();
        Screens.idle();
        // After Pay the sheet must close and a notice dialog with exactly these three texts must
        // be the latest dialog.
        assertTrue(!sheet.isShowing());
        assertEquals(Arrays.asList("Notice", "Payment saved", "OK"),
                Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    /** An amount as the screens show it (US locale, with the formatter's no-break space). */
    static String money(String amount) {
        // The amount is parsed to a double first, so "6" and "6.00" produce the same text.
        return NumberFormat.getCurrencyInstance(new Locale("US", "US")).format(Double.parseDouble(amount));
    }

    static DebtInfo lastLog() {
        // Rows come back from getAll and the last one is taken as the newest; an empty log throws
        // IndexOutOfBoundsException.
        List<DebtInfo> log = Screens.store().boxFor(DebtInfo.class).getAll();
        return log.get(log.size() - 1);
    }

    static List<String> tabs(DebtorDebtDetailActivity detail) {
        ActivityDebtorDebtDetailBinding binding = field(detail, "binding");
        List<String> titles = new ArrayList<>();
        // Titles in tab order; String.valueOf turns a tab without text into "null" instead of
        // throwing.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) titles.add(String.valueOf(binding.tabLayout.getTabAt(i).getText()));
        return titles;
    }
}
