/*
 * Exercises the contact screens end to end under AppTestRunner. Each test seeds ObjectBox directly
 * through contact, debt, debtorDebt, pay and receive. It then drives an activity by clicking views
 * found by their visible text, and checks the rendered texts and the stored entities. Screens
 * helpers start activities and follow the intents they fire, and Screens.idle() runs after each
 * click, query or seed step before any view is read. Expected amounts come from money(), and the
 * helpers at the bottom walk view trees depth first, with first() skipping invisible views while
 * all() does not.
 */
package com.weltebex.debt;

import static com.weltebex.debt.Screens.follow;
import static com.weltebex.debt.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.work.WorkManager;
import androidx.work.WorkStatus;

import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.DebtNotif;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.DebtorDebtNotif;
import com.weltebex.debt.model.Sort;
import com.weltebex.debt.model.User;
import com.weltebex.debt.ui.activity.ContactDetailActivity;
import com.weltebex.debt.ui.activity.ContactFormActivity;
import com.weltebex.debt.ui.activity.ContactListActivity;
import com.weltebex.debt.ui.activity.DebtFormActivity;
import com.weltebex.debt.ui.activity.DebtorDebtFormActivity;
import com.weltebex.debt.ui.activity.MainActivity;
import com.weltebex.debt.ui.fragment.DebtListPaidFragment;
import com.weltebex.debt.ui.fragment.DebtorDebtPaidListFragment;
import com.weltebex.debt.viewmodel.DebtDetailViewModel;
import com.weltebex.debt.viewmodel.DebtViewModel;
import com.weltebex.debt.viewmodel.DebtorDebtDetailViewModel;
import com.weltebex.debt.viewmodel.DebtorDebtViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The contact jobs driven from their screens, and the balance and sort rules they rest on. */
@RunWith(AppTestRunner.class)
public class ContactJobsTest {

    /**
     * Runs before every test so the screens show the English labels that the assertions spell out
     * literally.
     */
    @Before
    public void english() {
        Screens.chooseLanguage("en", "US");
    }

    @Test
    public void contactListShowsEachContactWithBalances() {
        User ann = contact("Ann", "0811");
        contact("Bob", null);
        debt(ann, "Rent", 100.0);
        debtorDebt(ann, "Lunch", 40.0);
        MainActivity main = Screens.start(MainActivity.class);
        click(main.getWindow().getDecorView(), main.getString(R.string.activity_label_contacts));
        ContactListActivity list = follow(main, ContactListActivity.class);

        // Each row starts with its first-letter header. Ann's balances are her unpaid totals, 100
        // owed and 40 lent, and Bob, stored with a null phone, shows the placeholder text and no
        // balance lines at all.
        assertEquals(Arrays.asList("A", "Ann", "0811", "My remaining debt", money(100),
                "Friend's remaining debt", money(40), "B", "Bob", "No phone number"), rows(list));
    }

    @Test
    public void searchShowsOnlyContactsWhoseNameHoldsTheText() {
        contact("Ann", "1");
        contact("Joanna", "2");
        contact("Bob", "3");
        ContactListActivity list = Screens.start(ContactListActivity.class);

        type(list, "AN");

        // Matching ignores case: "AN" finds Ann and the "an" inside Joanna but not Bob, and only
        // letters that still have rows get a header.
        assertEquals(Arrays.asList("A", "Ann", "1", "J", "Joanna", "2"), rows(list));
    }

    @Test
    public void sortSheetStoresTheContactSortAndOrdersTheList() {
        debt(contact("Ann", "1"), "Rent", 50.0);
        debt(contact("Bob", "2"), "Car", 300.0);
        ContactListActivity list = Screens.start(ContactListActivity.class);

        shadowOf(list).clickMenuItem(R.id.menu_item_sort);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.getWindow().getDecorView(), list.getString(R.string.sheet_label_my_remaining_debt));
        // Choosing a field before any direction sorts descending: Bob's 300 comes before Ann's 50.
        assertEquals(Arrays.asList("Bob", "Ann"), names(list));
        click(sheet.getWindow().getDecorView(), list.getString(R.string.sheet_label_ascending));

        assertEquals(Arrays.asList("Ann", "Bob"), names(list));
        List<Sort> sorts = Screens.store().boxFor(Sort.class).getAll();
        // Two clicks still leave one Sort row, so the sheet updates the stored contact sort
        // instead of adding a row per change.
        assertEquals(1, sorts.size());
        assertEquals("CONTACT", sorts.get(0).getSortType());
        assertEquals(Sort.SortBy.MY_REMAINING_DEBT, sorts.get(0).getSortByKind());
        assertEquals(Sort.Order.ASC, sorts.get(0).getOrder());
        assertTrue(((RadioButton) withText(sheet.getWindow().getDecorView(), list.getString(R.string.sheet_label_ascending))).isChecked());
    }

    @Test
    public void newContactIsRefusedWithoutANameAndSavedWithOne() {
        ActivityController<ContactListActivity> screen = Robolectric.buildActivity(ContactListActivity.class).setup();
        ContactListActivity list = screen.get();
        Screens.idle();
        first(list.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        ContactFormActivity form = follow(list, ContactFormActivity.class);
        input(form, R.string.activity_hint_phone).setText("0812");
        // The field hinted as email is saved as the address, as getAddress shows below.
        input(form, R.string.activity_hint_email).setText("Main street 1");

        click(form.getWindow().getDecorView(), form.getString(R.string.activity_action_save));
        // An empty name puts the error on the name field and nothing is written, so the user count
        // stays 0.
        assertEquals(form.getString(R.string.common_cant_empty), input(form, R.string.activity_hint_name).getError());
        assertEquals(0, Screens.store().boxFor(User.class).count());

        input(form, R.string.activity_hint_name).setText("Cleo");
        click(form.getWindow().getDecorView(), form.getString(R.string.activity_action_save));
        User saved = Screens.store().boxFor(User.class).getAll().get(0);
        assertEquals("Cleo", saved.getName());
        assertEquals("0812", saved.getPhone());
        assertEquals("Main street 1", saved.getAddress());
        assertTrue(form.isFinishing());
        // The pause and resume stand in for coming back from the form; the list must show the new
        // contact afterwards.
        screen.pause().resume();
        Screens.idle();
        assertEquals(Arrays.asList("Cleo"), names(list));
    }

    @Test
    public void longPressThenTheFormButtonEditsTheContact() {
        User ann = contact("Ann", "0811");
        ActivityController<ContactListActivity> screen = Robolectric.buildActivity(ContactListActivity.class).setup();
        ContactListActivity list = screen.get();
        Screens.idle();

        row(list, 0).performLongClick();
        Screens.idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("Ann", "0811", "Edit", "Delete"), Screens.texts(sheet));
        // The adapter's binding is read by field name to check that the sheet's buttons carry the
        // expected view ids.
        Object actions = Screens.field(contactList(list).getAdapter(), "binding");
        assertEquals(R.id.btn_edit, ((View) Screens.field(actions, "btnEdit")).getId());
        assertEquals(R.id.btn_delete, ((View) Screens.field(actions, "btnDelete")).getId());
        click(sheet, list.getString(R.string.sheet_action_edit));
        ContactFormActivity form = follow(list, ContactFormActivity.class);
        assertEquals("Ann", input(form, R.string.activity_hint_name).getText().toString());
        assertEquals("0811", input(form, R.string.activity_hint_phone).getText().toString());
        // contact() stores "ann@mail" as the address, and the edit form shows it under the email
        // hint.
        assertEquals("ann@mail", input(form, R.string.activity_hint_email).getText().toString());
        input(form, R.string.activity_hint_name).setText("Anna");
        click(form.getWindow().getDecorView(), form.getString(R.string.activity_action_save));

        List<User> users = Screens.store().boxFor(User.class).getAll();
        assertEquals(1, users.size());
        // Still one user with Ann's id, so saving the form updated her instead of inserting a
        // copy.
        assertEquals(ann.getId(), users.get(0).getId());
        assertEquals("Anna", users.get(0).getName());
        assertTrue(form.isFinishing());
        screen.pause().resume();
        Screens.idle();
        assertEquals(Arrays.asList("Anna"), names(list));
    }

    @Test
    public void releasingALongPressOpensOnlyTheSheet() {
        contact("Ann", "0811");
        ContactListActivity list = Screens.start(ContactListActivity.class);
        // Screens.longPress also releases the press; the sheet must show and no activity may
        // start, so the release does not count as a click.
        Screens.longPress(row(list, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void contactDetailShowsBalancesTabsAndSwitchesSummaries() {
        User ann = contact("Ann", "0811");
        debt(ann, "Rent", 100.0);
        pay(debt(ann, "Car", 50.0), true, 30.0);
        pay(debt(ann, "Phone", 20.0), false, 20.0);
        debt(contact("Bob", "2"), "Boat", 300.0);
        debtorDebt(ann, "Lunch", 40.0);
        receive(debtorDebt(ann, "Book", 10.0), true, 4.0);
        receive(debtorDebt(ann, "Pen", 5.0), false, 5.0);
        ContactListActivity list = Screens.start(ContactListActivity.class);
        row(list, 0).performClick();
        ContactDetailActivity detail = follow(list, ContactDetailActivity.class);
        ViewPager pager = detail.findViewById(R.id.debt_type_viewpager);

        // Ann only, Bob's Boat excluded: my debts 100 + (50 - 30) + (20 - 20) = 120; owed to me 40
        // + (10 - 4) + (5 - 5) = 46; total 100 + 50 + 20 = 170.
        assertEquals(Arrays.asList("Detail Contact", "Ann", "0811", "My debts", money(120), "Owed to me", money(46),
                detail.getString(R.string.activity_label_hint_debt), "Total", money(170)), Screens.texts(detail).subList(0, 10));
        // The three sub-tabs each list one debt: unpaid Rent, part-paid Car, then fully paid
        // Phone.
        assertEquals(Arrays.asList(Arrays.asList("Rent"), Arrays.asList("Car"), Arrays.asList("Phone")), tabs(page(pager, 0)));

        click(detail.getWindow().getDecorView(), detail.getString(R.string.activity_label_owed_to_me));
        assertEquals(1, pager.getCurrentItem());
        // The loan summary total is 40 + 10 + 5 = 55, and its texts sit at the same indices 7 to 9
        // the debt summary used.
        assertEquals(Arrays.asList(detail.getString(R.string.activity_label_hint_debtor_debt), "Total", money(55)),
                Screens.texts(detail).subList(7, 10));
        assertEquals(Arrays.asList(Arrays.asList("Lunch"), Arrays.asList("Book"), Arrays.asList("Pen")), tabs(page(pager, 1)));
        click(detail.getWindow().getDecorView(), detail.getString(R.string.activity_label_my_debts));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Arrays.asList(detail.getString(R.string.activity_label_hint_debt), "Total", money(170)),
                Screens.texts(detail).subList(7, 10));
    }

    @Test
    public void paidTabsRecreatedByTheSystemStillListOnlyTheContactsDebts() {
        User ann = contact("Ann", "0811");
        User bob = contact("Bob", "2");
        pay(debt(ann, "Phone", 20.0), false, 20.0);
        receive(debtorDebt(ann, "Lunch", 9.0), false, 9.0);
        pay(debt(bob, "Bike", 90.0), false, 90.0);
        receive(debtorDebt(bob, "Hat", 5.0), false, 5.0);
        MainActivity host = Screens.start(MainActivity.class);
        List<List<String>> tabs = new ArrayList<>();
        // The system recreates a fragment from its class name and its arguments alone; a restored
        // contact screen rebuilds a paid tab not yet opened, so only this way reaches these.
        for (Fragment tab : new Fragment[] {DebtListPaidFragment.newInstance(ann.getId()),
                DebtorDebtPaidListFragment.newInstance(ann.getId())}) {
            // The fragment is rebuilt from its class name and arguments only, so the contact id
            // must travel in the arguments for the list to stay filtered.
            Fragment recreated = Fragment.instantiate(host, tab.getClass().getName(), tab.getArguments());
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recreated).commitNow();
            Screens.idle();
            RecyclerView list = recreated.getView().findViewById(R.id.debt_list);
            List<String> names = new ArrayList<>();
            for (int r = 0; r < list.getChildCount(); r++) names.add(Screens.texts(list.getChildAt(r)).get(0));
            tabs.add(names);
        }
        // Only Ann's paid items appear; Bob's fully paid Bike and Hat would show here if the id
        // were lost.
        assertEquals(Arrays.asList(Arrays.asList("Phone"), Arrays.asList("Lunch")), tabs);
    }

    @Test
    public void searchInContactDetailFiltersTheContactsDebtsAndLoans() {
        User ann = contact("Ann", "0811");
        debt(ann, "Rent", 100.0);
        debt(ann, "Phone bill", 20.0);
        pay(debt(ann, "Car rental", 50.0), true, 10.0);
        debtorDebt(ann, "Parent gift", 30.0);
        debtorDebt(ann, "Lunch", 40.0);
        ContactDetailActivity detail = detail(ann);
        ViewPager pager = detail.findViewById(R.id.debt_type_viewpager);

        type(detail, "rent");

        // "rent" matches "Rent" and "Car rental" but not "Phone bill"; the part-paid Car rental
        // stays in the second sub-tab.
        assertEquals(Arrays.asList(Arrays.asList("Rent"), Arrays.asList("Car rental"), Arrays.asList()), tabs(page(pager, 0)));
        // "Parent gift" holds "rent" and matches too, while "Lunch" drops out.
        assertEquals(Arrays.asList(Arrays.asList("Parent gift"), Arrays.asList(), Arrays.asList()), tabs(page(pager, 1)));
    }

    @Test
    public void contactDetailRestoredAfterTheProcessEndedShowsOnlyTheContactsDebtsAndLoans() {
        User ann = contact("Ann", "0811");
        debt(ann, "Rent", 100.0);
        pay(debt(ann, "Phone", 20.0), true, 5.0);
        debtorDebt(ann, "Lunch", 40.0);
        User bob = contact("Bob", "2");
        debt(bob, "Boat", 300.0);
        // Bob has items in every state, so a restore that lost Ann's id would show them in these
        // tabs.
        pay(debt(bob, "Bike", 30.0), true, 5.0);
        pay(debt(bob, "Cap", 9.0), false, 9.0);
        debtorDebt(bob, "Cake", 9.0);
        receive(debtorDebt(bob, "Pen", 5.0), true, 1.0);
        receive(debtorDebt(bob, "Hat", 5.0), false, 5.0);
        ActivityController<ContactDetailActivity> controller =
                Robolectric.buildActivity(ContactDetailActivity.class, detail(ann).getIntent()).setup();
        Screens.idle();

        ContactDetailActivity detail = Screens.restore(controller);
        ViewPager pager = detail.findViewById(R.id.debt_type_viewpager);
        // Ann's Phone, paid 5 of 20 in installments, sits in the second sub-tab after the restore.
        assertEquals(Arrays.asList(Arrays.asList("Rent"), Arrays.asList("Phone"), Arrays.asList()), tabs(page(pager, 0)));
        assertEquals(Arrays.asList(Arrays.asList("Lunch"), Arrays.asList(), Arrays.asList()), tabs(page(pager, 1)));
        type(detail, "rent");
        assertEquals(Arrays.asList(Arrays.asList("Rent"), Arrays.asList(), Arrays.asList()), tabs(page(pager, 0)));
        // Searching after the restore stays scoped to Ann: only her Rent matches, and none of her
        // loans do.
        assertEquals(Arrays.asList(Arrays.asList(), Arrays.asList(), Arrays.asList()), tabs(page(pager, 1)));
    }

    @Test
    public void newDebtAndLoanFromAContactOpenTheFormsWithTheContactChosen() {
        User ann = contact("Ann", "0811");
        ContactDetailActivity detail = detail(ann);

        first(detail.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        Screens.idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.sheet_action_add_my_debt));
        DebtFormActivity debtForm = follow(detail, DebtFormActivity.class);
        // subList(1, 4) skips the form's first text and checks that the contact's name, phone and
        // address are filled in already.
        assertEquals(Arrays.asList("Ann", "0811", "ann@mail"), Screens.texts(debtForm).subList(1, 4));
        input(debtForm, R.string.activity_hint_title).setText("Rent");
        input(debtForm, R.string.activity_hint_amount).setText("100");
        input(debtForm, R.string.activity_hint_note).setText("flat");
        click(debtForm.getWindow().getDecorView(), debtForm.getString(R.string.activity_action_save));

        first(detail.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        Screens.idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.sheet_action_add_friend_debt));
        DebtorDebtFormActivity loanForm = follow(detail, DebtorDebtFormActivity.class);
        assertEquals(Arrays.asList("Ann", "0811", "ann@mail"), Screens.texts(loanForm).subList(1, 4));
        input(loanForm, R.string.activity_hint_title).setText("Lunch");
        input(loanForm, R.string.activity_hint_amount).setText("40");
        input(loanForm, R.string.activity_hint_note).setText("friday");
        click(loanForm.getWindow().getDecorView(), loanForm.getString(R.string.activity_action_save));

        assertEquals(1, Screens.store().boxFor(User.class).count());
        assertEquals(ann.getId(), Screens.store().boxFor(Debt.class).getAll().get(0).getDebtGiver().getTargetId());
        // Both saved records point at Ann, and the user count of 1 shows the forms did not create
        // another contact.
        assertEquals(ann.getId(), Screens.store().boxFor(DebtorDebt.class).getAll().get(0).getDebtor().getTargetId());
    }

    @Test
    public void deletingAContactRemovesItsDebtsLoansAndReminders() {
        User ann = contact("Ann", "0811");
        debt(contact("Bob", "2"), "Car", 300.0);
        DebtViewModel debts = new DebtViewModel(RuntimeEnvironment.getApplication());
        debts.populateFromUser(ann);
        debts.debtName.set("Rent");
        debts.amount.set(100.0);
        // 86,400,000 ms is 24 × 60 × 60 × 1000, one day ahead, so the view model saves a reminder
        // along with the debt.
        debts.startDate.set(new Date(System.currentTimeMillis() + 86_400_000L));
        debts.saveDebt();
        DebtorDebtViewModel loans = new DebtorDebtViewModel(RuntimeEnvironment.getApplication());
        loans.loadUser(ann);
        loans.title.set("Lunch");
        loans.amount.set(40.0);
        loans.reminderDate.set(new Date(System.currentTimeMillis() + 86_400_000L));
        loans.saveDebt();
        // The reminder tags are read before the delete so the WorkManager state can still be
        // checked once the rows are gone.
        String debtReminder = Screens.store().boxFor(DebtNotif.class).getAll().get(0).getDueDateRequestTag();
        String loanReminder = Screens.store().boxFor(DebtorDebtNotif.class).getAll().get(0).getDueDateRequestTag();
        ActivityController<ContactListActivity> screen = Robolectric.buildActivity(ContactListActivity.class).setup();
        ContactListActivity list = screen.get();
        Screens.idle();

        row(list, 0).performLongClick();
        Screens.idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), list.getString(R.string.sheet_action_delete));
        // Delete on the sheet opens the detail screen instead of deleting at once.
        ContactDetailActivity detail = follow(list, ContactDetailActivity.class);
        // first() skips invisible views, so this shows the detail screen's add button is hidden in
        // this mode.
        assertNull(first(detail.getWindow().getDecorView(), FloatingActionButton.class));
        click(detail.getWindow().getDecorView(), detail.getString(R.string.activity_action_delete_contact));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms; only after it and an idle are the rows and reminders gone.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();

        assertTrue(detail.isFinishing());
        assertEquals(Arrays.asList("Bob"), names(Screens.store().boxFor(User.class).getAll()));
        assertEquals(1, Screens.store().boxFor(Debt.class).count());
        assertEquals(0, Screens.store().boxFor(DebtorDebt.class).count());
        assertEquals(0, Screens.store().boxFor(DebtNotif.class).count());
        assertEquals(0, Screens.store().boxFor(DebtorDebtNotif.class).count());
        // Cancelling the work is checked on its own because removing the notification rows alone
        // would leave the scheduled reminders.
        assertEquals(WorkStatus.State.CANCELLED, state(debtReminder));
        assertEquals(WorkStatus.State.CANCELLED, state(loanReminder));
        screen.pause().resume();
        Screens.idle();
        assertEquals(Arrays.asList("Bob"), names(list));
    }

    @Test
    public void balancesCountUnpaidTotalsAndWhatPaymentsOfTheSameKindLeave() {
        User ann = contact("Ann", "0811");
        debt(ann, "Rent", 100.0);
        pay(debt(ann, "Car", 50.0), true, 30.0);
        pay(debt(ann, "Phone", 20.0), false, 20.0);
        receive(debtorDebt(ann, "Lunch", 40.0), false, 40.0);
        receive(debtorDebt(ann, "Book", 10.0), true, 4.0);
        ContactListActivity list = Screens.start(ContactListActivity.class);

        // My remaining is 100 + (50 - 30) + (20 - 20) = 120; friend's remaining is (40 - 40) + (10
        // - 4) = 6.
        assertEquals(Arrays.asList("A", "Ann", "0811", "My remaining debt", money(120),
                "Friend's remaining debt", money(6)), rows(list));
        row(list, 0).performClick();
        ContactDetailActivity detail = follow(list, ContactDetailActivity.class);
        // Detail paid is 30 + 20 = 50 across both debts, whether they were paid in installments or
        // in full.
        assertEquals(Arrays.asList("Total", money(170), "Paid", money(50)), Screens.texts(detail).subList(8, 12));
    }

    /** An unpaid debt or loan is still owed in full, so the summaries' remaining counts it. */
    @Test
    public void summaryRemainingCountsUnpaidDebtsAndLoansInFull() {
        User ann = contact("Ann", "0811");
        debt(ann, "Rent", 100.0);
        pay(debt(ann, "Car", 50.0), true, 30.0);
        debtorDebt(ann, "Lunch", 40.0);
        receive(debtorDebt(ann, "Book", 10.0), true, 4.0);
        ContactDetailActivity detail = detail(ann);

        // Debts: total 100 + 50 = 150, paid 30, remaining 150 - 30 = 120, with the unpaid Rent
        // counted in full.
        assertEquals(Arrays.asList("Total", money(150), "Paid", money(30), "Remaining", money(120)), Screens.texts(detail).subList(8, 14));
        click(detail.getWindow().getDecorView(), detail.getString(R.string.activity_label_owed_to_me));
        // Loans: total 40 + 10 = 50, paid 4, remaining 46, with the unpaid Lunch counted in full.
        assertEquals(Arrays.asList("Total", money(50), "Paid", money(4), "Remaining", money(46)), Screens.texts(detail).subList(8, 14));
    }

    @Test
    public void sortByNameOrTheirRemainingDebtInEitherDirection() {
        debtorDebt(contact("Ann", "1"), "Lunch", 10.0);
        contact("Bob", "2");
        debtorDebt(contact("Cleo", "3"), "Book", 70.0);
        ContactListActivity list = Screens.start(ContactListActivity.class);
        shadowOf(list).clickMenuItem(R.id.menu_item_sort);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        click(sheet, list.getString(R.string.sheet_label_name));
        // Choosing a field sorts descending by default, so names run Cleo, Bob, Ann.
        assertEquals(Arrays.asList("Cleo", "Bob", "Ann"), names(list));
        click(sheet, list.getString(R.string.sheet_label_ascending));
        assertEquals(Arrays.asList("Ann", "Bob", "Cleo"), names(list));
        click(sheet, list.getString(R.string.sheet_label_friend_remaining_debt));
        // Switching the field keeps the chosen ascending direction: Bob 0, Ann 10, Cleo 70.
        assertEquals(Arrays.asList("Bob", "Ann", "Cleo"), names(list));
        click(sheet, list.getString(R.string.sheet_label_descending));
        assertEquals(Arrays.asList("Cleo", "Ann", "Bob"), names(list));
    }

    @Test
    public void choosingTheDirectionFirstStillListsContactsByNameThenAndLater() {
        contact("Bob", "2");
        contact("Ann", "1");
        ContactListActivity list = Screens.start(ContactListActivity.class);
        shadowOf(list).clickMenuItem(R.id.menu_item_sort);

        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), list.getString(R.string.sheet_label_ascending));

        assertEquals(Arrays.asList("Ann", "Bob"), names(list));
        // With only a direction chosen, the list falls back to name order, and a fresh screen
        // reads the stored sort and shows the same order.
        assertEquals(Arrays.asList("Ann", "Bob"), names(Screens.start(ContactListActivity.class)));
    }

    /**
     * Reads the first WorkStatus delivered for the tag. The observer fills the list once idle()
     * lets LiveData deliver, and if nothing was delivered get(0) throws IndexOutOfBoundsException.
     */
    static WorkStatus.State state(String tag) {
        List<WorkStatus> statuses = new ArrayList<>();
        WorkManager.getInstance().getStatusesByTag(tag).observeForever(statuses::addAll);
        Screens.idle();
        return statuses.get(0).getState();
    }

    /** Pays a debt I owe as the debt's payment sheet does. */
    static void pay(Debt debt, boolean installment, double amount) {
        DebtDetailViewModel payment = new DebtDetailViewModel(RuntimeEnvironment.getApplication());
        payment.setDebtId(debt.getId());
        payment.installmentMode.set(installment);
        payment.amountToPay.set(amount);
        // Goes through payAmount so payments and debt state are stored exactly as when the sheet
        // is used.
        payment.payAmount();
    }

    /** Records a payment on a loan I gave as the loan's payment sheet does. */
    static void receive(DebtorDebt debt, boolean installment, double amount) {
        DebtorDebtDetailViewModel payment = new DebtorDebtDetailViewModel(RuntimeEnvironment.getApplication());
        payment.setDebtId(debt.getId());
        payment.installment.set(installment);
        payment.amount.set(amount);
        // Goes through makePayment, so the loan gets the same stored state as when the sheet is
        // used.
        payment.makePayment();
    }

    /** The debt names of each sub-tab of a detail page, read after clicking the tab. */
    static List<List<String>> tabs(View page) {
        List<List<String>> tabs = new ArrayList<>();
        TabLayout tabLayout = first(page, TabLayout.class);
        ViewPager inner = first(page, ViewPager.class);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Selecting the tab and idling lets the inner pager build that page before its list is
            // read.
            tabLayout.getTabAt(i).select();
            Screens.idle();
            List<RecyclerView> lists = new ArrayList<>();
            all(page(inner, i), RecyclerView.class, lists);
            List<String> names = new ArrayList<>();
            // Only the first RecyclerView in the page is read, and each row's first text is taken
            // as the item name.
            for (int r = 0; r < lists.get(0).getChildCount(); r++) names.add(Screens.texts(lists.get(0).getChildAt(r)).get(0));
            tabs.add(names);
        }
        return tabs;
    }

    static View page(ViewPager pager, int position) {
        // Goes through the adapter by position rather than the pager's child views, whose order
        // need not follow page positions.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** Clicks the clickable view that holds the visible text, as a finger on that text does. */
    static void click(View root, String text) {
        View view = withText(root, text);
        if (view == null) throw new AssertionError("no view shows " + text + " in " + Screens.texts(root));
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        Screens.idle();
    }

    /** An amount as the app's currency text shows it for the chosen country. */
    static String money(double amount) {
        // Built fresh from a fixed locale on each call, so expected strings match only if the app
        // formats amounts the same way.
        return NumberFormat.getCurrencyInstance(new Locale("US", "US")).format(amount);
    }

    /** The text field of a form that shows the given hint (itself or through its TextInputLayout). */
    static EditText input(Activity activity, int hint) {
        String text = activity.getString(hint);
        List<EditText> fields = new ArrayList<>();
        all(activity.getWindow().getDecorView(), EditText.class, fields);
        for (EditText field : fields) {
            ViewParent parent = field.getParent();
            while (parent != null && !(parent instanceof TextInputLayout)) parent = parent.getParent();
            CharSequence shown = parent != null ? ((TextInputLayout) parent).getHint() : field.getHint();
            // contentEquals compares characters with any CharSequence the hint may be, so a styled
            // hint still matches plain text.
            if (shown != null && text.contentEquals(shown)) return field;
        }
        throw new AssertionError("no field with hint " + text);
    }

    static <T extends View> void all(View view, Class<T> type, List<T> found) {
        // Collects in depth-first order, parents before children, and ignores visibility, unlike
        // first().
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    static <T extends View> T first(View view, Class<T> type) {
        // Only a VISIBLE instance counts, but the children of a hidden group are still searched;
        // null when nothing matches.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void type(Activity activity, String text) {
        ((SearchView) activity.findViewById(R.id.search)).setQuery(text, false);
        Screens.idle();
    }

    static RecyclerView contactList(ContactListActivity list) {
        return list.findViewById(R.id.contact_list);
    }

    static View row(ContactListActivity list, int position) {
        // getChildAt counts laid-out rows, not adapter positions, so only rows already on screen
        // are reachable.
        return contactList(list).getChildAt(position);
    }

    /** The texts of the contact rows, in list order. */
    static List<String> rows(ContactListActivity list) {
        // Flattens all rows' texts, headers included, into one list in display order.
        return Screens.texts(contactList(list));
    }

    static List<String> names(ContactListActivity list) {
        List<String> names = new ArrayList<>();
        // Index 1 skips the letter each row shows ahead of the name, as the output of rows()
        // shows.
        for (int i = 0; i < contactList(list).getChildCount(); i++) names.add(Screens.texts(row(list, i)).get(1));
        return names;
    }

    static List<String> names(List<User> users) {
        List<String> names = new ArrayList<>();
        for (User user : users) names.add(user.getName());
        return names;
    }

    static ContactDetailActivity detail(User user) {
        ContactListActivity list = Screens.start(ContactListActivity.class);
        for (int i = 0; i < contactList(list).getChildCount(); i++) {
            // Clicks every row that shows the name as one of its texts, then follows the
            // ContactDetailActivity the list started.
            if (Screens.texts(row(list, i)).contains(user.getName())) row(list, i).performClick();
        }
        return follow(list, ContactDetailActivity.class);
    }

    static User contact(String name, String phone) {
        User user = new User();
        user.setName(name);
        user.setPhone(phone);
        // Ann is stored with "ann@mail", which the form tests expect to see under the email hint.
        user.setAddress(name.toLowerCase() + "@mail");
        Screens.store().boxFor(User.class).put(user);
        return user;
    }

    static Debt debt(User giver, String name, double total) {
        Debt debt = new Debt();
        debt.setName(name);
        debt.setTotal(total);
        // Stored with no payments; pay() later adds them through the view model, as a user would.
        debt.setCreatedDate(new Date());
        debt.setDebtGiver(giver);
        Screens.store().boxFor(Debt.class).put(debt);
        return debt;
    }

    static DebtorDebt debtorDebt(User debtor, String name, double total) {
        DebtorDebt debt = new DebtorDebt();
        debt.setName(name);
        debt.setTotal(total);
        // Stored with no payments; receive() adds them later through the detail view model.
        debt.setCreatedDate(new Date());
        debt.setDebtor(debtor);
        Screens.store().boxFor(DebtorDebt.class).put(debt);
        return debt;
    }
}
