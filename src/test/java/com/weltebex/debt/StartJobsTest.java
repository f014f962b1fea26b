/*
 * Robolectric tests of first-run language choice, the language menu, the dashboard, the activity
 * history and the about screens. Records go straight into the ObjectBox store from
 * Screens.store(), all dated from BASE, and each screen is then checked by comparing the flat list
 * of its visible texts. follow asserts which activity a screen started next. The chosen language
 * is read back from the "utangan_app_key" preferences. Log entries get rising minutes, and those
 * minutes set the newest-first order that the dashboard and history show.
 */
package com.weltebex.debt;

import static com.weltebex.debt.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.DebtInfo;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.model.User;
import com.weltebex.debt.ui.activity.AboutActivity;
import com.weltebex.debt.ui.activity.ContactListActivity;
import com.weltebex.debt.ui.activity.DebtDetailActivity;
import com.weltebex.debt.ui.activity.DebtInfoListActivity;
import com.weltebex.debt.ui.activity.DebtListActivity;
import com.weltebex.debt.ui.activity.DebtorDebtListActivity;
import com.weltebex.debt.ui.activity.MainActivity;
import com.weltebex.debt.ui.activity.PrivacyPolicyActivity;
import com.weltebex.debt.ui.activity.SettingLanguageActivity;
import com.weltebex.debt.ui.adapter.DebtInfoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Start-up jobs: first-run language choice, language menu, dashboard, history, about. */
@RunWith(AppTestRunner.class)
public class StartJobsTest {

    @Test
    public void firstRunAsksForALanguageThenOpensTheDashboardInIt() {
        // Nothing has been stored yet, so the dashboard finishes at once and hands over to the
        // language screen.
        MainActivity main = Screens.start(MainActivity.class);
        assertTrue(main.isFinishing());
        SettingLanguageActivity screen = follow(main, SettingLanguageActivity.class);
        assertEquals(Arrays.asList("Choose a language", "English", "Bahasa Indonesia", "Save"), texts(screen));

        withText(screen, "Bahasa Indonesia").performClick();
        withText(screen, "Save").performClick();

        // The choice is kept as a separate language key and country key in the preferences.
        assertEquals("id", prefs().getString("utangan_app_language_key", null));
        assertEquals("ID", prefs().getString("utangan_app_country_key", null));
        assertTrue(screen.isFinishing());
        // The new dashboard is in Indonesian and, with an empty store, shows only the
        // empty-activity text after its four entries.
        assertEquals(Arrays.asList("Cari", "Utang saya", "Piutang saya", "Kontak", "Belum ada aktivitas"), texts(follow(screen, MainActivity.class)));
    }

    @Test
    @Config(qualifiers = "in-rID")
    public void firstRunKeepsTheDeviceLanguageUntilOneIsChosen() {
        // The in-rID qualifier gives the device an Indonesian locale. Until a language is saved,
        // the language screen keeps that locale and shows its title in Indonesian.
        SettingLanguageActivity screen = follow(Screens.start(MainActivity.class), SettingLanguageActivity.class);
        assertEquals("ID", java.util.Locale.getDefault().getCountry());
        assertEquals("Pilih bahasa", texts(screen).get(0));
    }

    @Test
    public void leavingOrSavingTheLanguageScreenWithoutAChoiceStoresNothing() {
        SettingLanguageActivity screen = follow(Screens.start(MainActivity.class), SettingLanguageActivity.class);

        // Save with no language checked does nothing: the screen stays open and starts nothing.
        withText(screen, "Save").performClick();
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Back closes the screen without opening the dashboard. The default of "" is what a key
        // that was never written reads as.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", prefs().getString("utangan_app_language_key", ""));
    }

    @Test
    public void languageChosenFromTheMenuAppliesToEveryScreen() {
        Screens.chooseLanguage("en", "US");
        MainActivity main = Screens.start(MainActivity.class);
        assertTrue(texts(main).contains("My debts"));

        shadowOf(main).clickMenuItem(R.id.menu_item_language);
        SettingLanguageActivity screen = follow(main, SettingLanguageActivity.class);
        // The language already stored comes up checked.
        assertTrue(((RadioButton) withText(screen, "English")).isChecked());
        withText(screen, "Bahasa Indonesia").performClick();
        withText(screen, "Save").performClick();

        // Saving finishes both the old dashboard and the language screen and starts a fresh
        // dashboard, so that no screen is left in the old locale.
        assertTrue(main.isFinishing());
        assertTrue(screen.isFinishing());
        assertEquals("id", prefs().getString("utangan_app_language_key", null));
        assertTrue(texts(follow(screen, MainActivity.class)).contains("Utang saya"));
        // Screens started later, such as About and the history, pick up the new language too.
        assertEquals(Arrays.asList("Tentang Buku Utang", "Versi 3.0.0.2-lite", "Kebijakan privasi"), texts(Screens.start(AboutActivity.class)));
        CollapsingToolbarLayout historyBar = Screens.start(DebtInfoListActivity.class).findViewById(R.id.collapsing_toolbar);
        assertEquals("Riwayat aktivitas", historyBar.getTitle().toString());
    }

    @Test
    public void dashboardShowsSummariesAndTheLatestLogEntriesReloadedOnResume() {
        Screens.chooseLanguage("en", "US");
        // Built through a controller so the test can later pause and resume the same instance.
        // With an empty store the summary cards are absent and only the empty text shows.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idle();
        assertEquals(Arrays.asList("Search", "My debts", "Owed to me", "Contacts", "No activity yet"), texts(controller.get()));

        User lender = user("Budi");
        // Rent has no payment, Phone has an installment leaving 40 and Bike is paid, so "My debts"
        // is 100 + 40 + 0 = 140, with Total 3, Unpaid 2 (Rent, Phone), Paid 1 and one in
        // installments.
        long unpaid = debt("Rent", 100.0, lender);
        long installment = debt("Phone", 90.0, lender);
        long paid = debt("Bike", 70.0, lender);
        payment(installment, Payment.PaymentKind.DEBT, Payment.PaymentStatus.INSTALLMENT, 40.0);
        payment(paid, Payment.PaymentKind.DEBT, Payment.PaymentStatus.PAID, 0.0);
        long owed = debtorDebt("Lunch", 250.0, user("Sari"));
        // Five Rent entries at minutes 0 to 4 with amounts 10 to 14, then Lunch at minute 5. The
        // dashboard shows the three newest: Lunch 15, Rent 14 and Rent 13.
        for (int i = 0; i < 5; i++) log(unpaid, DebtInfo.DebtInfoKind.DEBT, DebtInfo.DebtInfoAction.NEW_DEBT, 10 + i, false, i);
        log(owed, DebtInfo.DebtInfoKind.DEBTOR_DEBT, DebtInfo.DebtInfoAction.NEW_DEBT, 15, false, 5);
        DebtInfoAdapter adapter = Screens.field(controller.get(), "debtInfoAdapter");
        List<Integer> inserted = new ArrayList<>();
        // Records where each inserted range starts, to show how the reload reaches the adapter.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });

        // Pause and resume make the dashboard reload. Its three entries arrive as separate inserts
        // at 0, 1 and 2, and with six entries in the log "See all" appears.
        controller.pause().resume();
        Screens.idle();
        assertEquals(Arrays.asList(0, 1, 2), inserted);
        assertEquals(Arrays.asList("Search", "My debts", "Owed to me", "Contacts",
                "My debts", "US$ 140.00", "1 in installments", "Total", "3", "Unpaid", "2", "Paid", "1",
                "Owed to me", "US$ 250.00", "Total", "1", "Unpaid", "1", "Paid", "0",
                "Recent activity",
                "Lunch", "Owed to me", "14,November - 2023", "New debt owed to me", "A debt owed to me of US$ 15.00 was recorded",
                "Rent", "My debt", "14,November - 2023", "New debt", "A debt of US$ 14.00 was recorded",
                "Rent", "My debt", "14,November - 2023", "New debt", "A debt of US$ 13.00 was recorded",
                "See all"), texts(controller.get()));

        // A divider follows each full group: 6 entries in groups of 2 give dividers at 2 and 5.
        adapter.setItemsWithDividers(Screens.store().boxFor(DebtInfo.class).getAll(), 2);
        // Count: the dividers fall after entries 0–1 and 3–4, and the last full group at 6–7 gets
        // none, so 6 + 2 = 8 and not 9.
        assertEquals(8, adapter.getItemCount());
        // The wrapped item at a divider position reports getSuccess false.
        assertFalse(adapter.getWrappedItem(2).getSuccess());
        assertFalse(adapter.getWrappedItem(5).getSuccess());
    }

    @Test
    public void summariesKeepTheDebtKindsApartAndSeeAllShowsOnlyPastFiveEntries() {
        Screens.chooseLanguage("en", "US");
        // Gift has no total: it only counts. Lunch shares Rent's id: its payment is not Rent's.
        long rent = debt("Rent", 100.0, user("Budi"));
        // A null total still counts in Total and Unpaid but adds nothing to the sum, so "My debts"
        // stays at 100.
        debt("Gift", null, user("Budi"));
        long lunch = debtorDebt("Lunch", 250.0, user("Sari"));
        // Each box numbers its own objects, so the first debt and the first loan get the same id.
        assertEquals(rent, lunch);
        // The payment's kind is DEBTOR_DEBT, so only Lunch becomes paid (0.00, Paid 1) while Rent
        // stays unpaid. The summaries therefore match payments by kind as well as by id.
        payment(lunch, Payment.PaymentKind.DEBTOR_DEBT, Payment.PaymentStatus.PAID, 0.0);
        for (int i = 0; i < 5; i++) log(rent, DebtInfo.DebtInfoKind.DEBT, DebtInfo.DebtInfoAction.NEW_DEBT, 10 + i, false, i);

        // With five entries there is no "See all"; six entries in the previous test did show it.
        // The three newest are the amounts 14, 13 and 12.
        assertEquals(Arrays.asList("Search", "My debts", "Owed to me", "Contacts",
                "My debts", "US$ 100.00", "Total", "2", "Unpaid", "1", "Paid", "0",
                "Owed to me", "US$ 0.00", "Total", "1", "Unpaid", "0", "Paid", "1",
                "Recent activity",
                "Rent", "My debt", "14,November - 2023", "New debt", "A debt of US$ 14.00 was recorded",
                "Rent", "My debt", "14,November - 2023", "New debt", "A debt of US$ 13.00 was recorded",
                "Rent", "My debt", "14,November - 2023", "New debt", "A debt of US$ 12.00 was recorded"),
                texts(Screens.start(MainActivity.class)));
    }

    @Test
    public void dashboardOpensTheFourScreens() {
        Screens.chooseLanguage("en", "US");
        long rent = debt("Rent", 100.0, user("Budi"));
        // Six entries, so the dashboard shows the "See all" link.
        for (int i = 0; i < 6; i++) log(rent, DebtInfo.DebtInfoKind.DEBT, DebtInfo.DebtInfoAction.NEW_DEBT, 10 + i, false, i);
        MainActivity main = Screens.start(MainActivity.class);

        ((View) withText(main, "My debts").getParent()).performClick();
        // The parent of the label is clicked because the card around the label takes the click.
        // The debt list opens with its three status tabs and then the row for Rent.
        assertEquals(Arrays.asList("My debts", "Unpaid", "Installment", "Paid", "Rent"), texts(follow(main, DebtListActivity.class)).subList(0, 5));
        ((View) withText(main, "Owed to me").getParent()).performClick();
        assertEquals("Owed to me", texts(follow(main, DebtorDebtListActivity.class)).get(0));
        ((View) withText(main, "Contacts").getParent()).performClick();
        // Contacts are grouped under their initial letter.
        assertEquals(Arrays.asList("Contacts", "B", "Budi"), texts(follow(main, ContactListActivity.class)).subList(0, 3));
        withText(main, "See all").performClick();
        DebtInfoListActivity history = follow(main, DebtInfoListActivity.class);
        // The history holds all six entries, not only the three the dashboard shows.
        assertEquals(6, ((RecyclerView) history.findViewById(R.id.debtinfo_list)).getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void historyListsEveryEntryNewestFirstWithTheTextOfItsAction() {
        Screens.chooseLanguage("en", "US");
        long rent = debt("Rent", 100.0, user("Budi"));
        long phone = debt("Phone", 90.0, user("Budi"));
        long lunch = debtorDebt("Lunch", 250.0, user("Sari"));
        log(rent, DebtInfo.DebtInfoKind.DEBT, DebtInfo.DebtInfoAction.NEW_DEBT, 100, false, 0);
        log(rent, DebtInfo.DebtInfoKind.DEBT, DebtInfo.DebtInfoAction.UPDATE_DEBT, 120, false, 1);
        log(rent, DebtInfo.DebtInfoKind.DEBT, DebtInfo.DebtInfoAction.INSTALLMENT_DEBT, 20, false, 2);
        // An installment entry marked paid reads as "Paid off by installments" with a last
        // installment, and paid entries add a "Paid" label.
        log(rent, DebtInfo.DebtInfoKind.DEBT, DebtInfo.DebtInfoAction.INSTALLMENT_DEBT, 100, true, 3);
        log(phone, DebtInfo.DebtInfoKind.DEBT, DebtInfo.DebtInfoAction.FULL_PAYMENT, 90, true, 4);
        log(lunch, DebtInfo.DebtInfoKind.DEBTOR_DEBT, DebtInfo.DebtInfoAction.INSTALLMENT_DEBT, 50, false, 5);
        // No debt has the id 99, so the row reads "This debt has been deleted".
        log(99, DebtInfo.DebtInfoKind.DEBT, DebtInfo.DebtInfoAction.NEW_DEBT, 30, false, 6);

        // The tall h2000dp screen lets all seven rows be laid out, because only laid-out rows give
        // texts and view holders.
        DebtInfoListActivity history = Screens.start(DebtInfoListActivity.class);
        assertEquals(Arrays.asList(
                "This debt has been deleted", "My debt", "14,November - 2023", "New debt", "A debt of US$ 30.00 was recorded",
                "Lunch", "Owed to me", "14,November - 2023", "Installment received", "An installment of US$ 50.00 was recorded",
                "Phone", "My debt", "14,November - 2023", "Paid in full", "A full payment of US$ 90.00 was recorded", "Paid",
                "Rent", "My debt", "14,November - 2023", "Paid off by installments", "A last installment of US$ 100.00 was recorded", "Paid",
                "Rent", "My debt", "14,November - 2023", "Installment paid", "An installment of US$ 20.00 was recorded",
                "Rent", "My debt", "14,November - 2023", "Debt updated", "A debt of US$ 120.00 was updated",
                "Rent", "My debt", "14,November - 2023", "New debt", "A debt of US$ 100.00 was recorded"), texts(history));

        RecyclerView rows = history.findViewById(R.id.debtinfo_list);
        assertEquals(7, rows.getAdapter().getItemCount());
        // Newest first, position 2 is minute 4, Phone's full payment, so the detail screen gets
        // Phone's id in the "debtId" extra.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(DebtDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(phone, detail.getLongExtra("debtId", 0));
        // The deleted debt's row shows a toast and starts nothing.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("This debt has been deleted", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    @Test
    public void aboutShowsNameAndVersionAndOpensThePrivacyPolicy() {
        Screens.chooseLanguage("en", "US");
        MainActivity main = Screens.start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.menu_item_about);
        AboutActivity about = follow(main, AboutActivity.class);
        // The version comes from the lite build, so the name and version are asserted together.
        assertEquals(Arrays.asList("About Debt Book", "Version 3.0.0.2-lite", "Privacy policy"), texts(about));

        withText(about, "Privacy policy").performClick();
        List<String> policy = texts(follow(about, PrivacyPolicyActivity.class));
        assertEquals("Privacy policy", policy.get(0));
        assertTrue(policy.get(1).startsWith("This app keeps the debts, payments and contacts you enter only on your device"));
    }

    /** 14 November 2023, noon UTC. */
    private static final long BASE = 1_699_963_200_000L;

    /**
     * The user is not saved here. Putting the debt that points to it also stores it (see
     * StoreTest.debtKeepsItsLender).
     */
    private static User user(String name) {
        User user = new User();
        user.setName(name);
        return user;
    }

    /**
     * Returns the id that ObjectBox assigns on put. A null total stands for a debt that only
     * counts.
     */
    private static long debt(String name, Double total, User lender) {
        Debt debt = new Debt();
        debt.setName(name);
        debt.setTotal(total);
        debt.setDebtGiver(lender);
        debt.setCreatedDate(new Date(BASE));
        return Screens.store().boxFor(Debt.class).put(debt);
    }

    private static long debtorDebt(String name, Double total, User debtor) {
        DebtorDebt debt = new DebtorDebt();
        debt.setName(name);
        debt.setTotal(total);
        debt.setDebtor(debtor);
        debt.setCreatedDate(new Date(BASE));
        return Screens.store().boxFor(DebtorDebt.class).put(debt);
    }

    private static void payment(long debtId, Payment.PaymentKind kind, Payment.PaymentStatus status, double remaining) {
        Payment payment = new Payment();
        payment.setDebtId(debtId);
        // Stores the kind as its enum name. Together with debtId, it tells a debt apart from a
        // loan that has the same id.
        payment.setDebtType(kind.name());
        payment.setPaymentStatus(status);
        payment.setRemainingDebt(remaining);
        Screens.store().boxFor(Payment.class).put(payment);
    }

    /** A log entry with the fields DebtViewModel.saveDebt and the payment view models set; minute orders it. */
    private static void log(long activityId, DebtInfo.DebtInfoKind kind, DebtInfo.DebtInfoAction action, double amount, boolean paid, int minute) {
        DebtInfo info = new DebtInfo();
        info.setActivityId(activityId);
        info.setDebtType(kind);
        info.setStatusAction(action);
        info.setAmount(amount);
        info.setPaid(paid);
        // The multiplication is done in long. Minute 5, for example, gives BASE + 300000 ms.
        info.setCreatedDate(new Date(BASE + minute * 60_000L));
        Screens.store().boxFor(DebtInfo.class).put(info);
    }

    /** The screen's texts, with the no-break space of currency amounts read as a space. */
    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (String text : Screens.texts(activity)) texts.add(text.replace('\u00a0', ' '));
        return texts;
    }

    /**
     * The preferences file and mode where the asserts read the chosen language.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("utangan_app_key", Context.MODE_PRIVATE);
    }

    private static View withText(Activity activity, String text) {
        View found = Screens.withText(activity.getWindow().getDecorView(), text);
        // A missing view fails with every text the screen shows, rather than with a later
        // NullPointerException.
        if (found == null) throw new AssertionError("no view shows " + text + " in " + Screens.texts(activity));
        return found;
    }

}
