/*
 * Robolectric tests of the search screen: contacts with my debts and loans owed to me are stored
 * through the ContactJobsTest helpers, text is typed into SearchActivity, and the rows of its two
 * ViewPager pages are read back by their first text. Page 0 holds my debts and page 1 the loans,
 * and the asserts show that a typed text matches a debt by part of its name, in any case, or by
 * the name of its contact. The second test holds on to the LiveData of an old query to check that
 * typing a new text detaches the list from it. The third rebuilds the screen through
 * Screens.restore before typing.
 */
package com.weltebex.debt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.User;
import com.weltebex.debt.ui.activity.MainActivity;
import com.weltebex.debt.ui.activity.SearchActivity;
import com.weltebex.debt.viewmodel.DebtViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The global search from the dashboard. */
@RunWith(AppTestRunner.class)
public class SearchJobsTest {

    /**
     * With no stored language, MainActivity finishes at once and opens the language screen (see
     * StartJobsTest), so English is chosen before every test.
     */
    @Before
    public void english() {
        Screens.chooseLanguage("en", "US");
    }

    @Test
    public void typedTextFindsMyDebtsInOneTabAndLoansInTheOther() {
        User ann = ContactJobsTest.contact("Ann", "1");
        User bob = ContactJobsTest.contact("Bob", "2");
        ContactJobsTest.debt(bob, "Rent", 100.0);
        ContactJobsTest.debt(bob, "Car", 300.0);
        ContactJobsTest.debt(ann, "Phone", 20.0);
        ContactJobsTest.debtorDebt(bob, "Lunch", 40.0);
        ContactJobsTest.debtorDebt(ann, "Book", 10.0);
        MainActivity main = Screens.start(MainActivity.class);
        // The dashboard's search field is found by its hint text, and follow then picks up the
        // SearchActivity that the click started.
        ContactJobsTest.click(main.getWindow().getDecorView(), main.getString(R.string.activity_hint_search));
        SearchActivity search = Screens.follow(main, SearchActivity.class);
        ViewPager pager = search.findViewById(R.id.viewpager);

        // Upper case still finds "Rent", so matching ignores case. No loan name contains the text,
        // so page 1 stays empty.
        ContactJobsTest.type(search, "RENT");
        assertEquals(Arrays.asList("Rent"), names(pager, 0));
        assertEquals(Arrays.asList(), names(pager, 1));

        // No debt name contains "ann", but Ann is the contact of Phone and Book, so the contact's
        // name is searched as well.
        ContactJobsTest.type(search, "ann");
        assertEquals(Arrays.asList("Phone"), names(pager, 0));
        // Clicking the loan tab's label moves the pager to page 1.
        ContactJobsTest.click(search.findViewById(R.id.tablayout), search.getString(R.string.debt_search_label_tab_debtor_debt));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList("Book"), names(pager, 1));
    }

    @Test
    public void aNewTextDetachesTheDebtListFromTheQueryOfTheOldText() {
        User bob = ContactJobsTest.contact("Bob", "2");
        ContactJobsTest.debt(bob, "Rent", 100.0);
        ContactJobsTest.debt(bob, "Car", 300.0);
        SearchActivity search = Screens.start(SearchActivity.class);
        ViewPager pager = search.findViewById(R.id.viewpager);
        ContactJobsTest.type(search, "rent");
        // Reads the private viewModel field of page 0's fragment by reflection, because the
        // query's LiveData is reachable only through it.
        DebtViewModel debts = Screens.field(pager.getAdapter().instantiateItem(pager, 0), "viewModel");
        LiveData<?> rent = debts.getDebtQuery();

        ContactJobsTest.type(search, "car");
        // Once the new text is typed, the query for the old text must have no observers left, and
        // the list shows only the new match.
        assertFalse(rent.hasObservers());
        assertEquals(Arrays.asList("Car"), names(pager, 0));
    }

    @Test
    public void restoredAfterTheProcessEndedTypedTextStillFindsDebtsAndLoans() {
        User bob = ContactJobsTest.contact("Bob", "2");
        ContactJobsTest.debt(bob, "Rent", 100.0);
        ContactJobsTest.debt(bob, "Car", 300.0);
        ContactJobsTest.debtorDebt(bob, "Parent gift", 40.0);
        ContactJobsTest.debtorDebt(bob, "Lunch", 40.0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();

        SearchActivity search = Screens.restore(controller);
        ContactJobsTest.type(search, "rent");
        ViewPager pager = search.findViewById(R.id.viewpager);
        assertEquals(Arrays.asList("Rent"), names(pager, 0));
        // "rent" is found inside "Parent gift", so a match may fall anywhere in the name, not only
        // at its start.
        assertEquals(Arrays.asList("Parent gift"), names(pager, 1));
    }

    /**
     * Reads the first text of each row of one page. Only rows the RecyclerView has laid out as
     * children are counted, so a list longer than the screen is cut to what is shown.
     */
    static List<String> names(ViewPager pager, int position) {
        RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView().findViewById(R.id.debt_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(Screens.texts(list.getChildAt(i)).get(0));
        return names;
    }
}
