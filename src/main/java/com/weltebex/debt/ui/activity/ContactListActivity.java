/*
 * Lists contacts with their balances, filtered by the search text and ordered by the sort the view
 * model reports. Two LiveData streams are chained: on each resume the sort list is observed
 * afresh, and every sort list it emits starts a new contacts query whose results replace the
 * adapter's items. Typing in the search box also starts a new contacts query using the current
 * sort. Before each load, removeContactObservers detaches this activity from the stream returned
 * for the current query and sort fields. Sorts are edited from a bottom sheet through
 * ContactSortHandler.
 */
package com.weltebex.debt.ui.activity;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import com.weltebex.debt.common.base.BaseActivity;
import com.weltebex.debt.databinding.ActivityContactListBinding;
import com.weltebex.debt.databinding.BottomSheetContactSortBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Sort;
import com.weltebex.debt.summary.UserBalance;
import com.weltebex.debt.ui.adapter.ContactAdapter;
import com.weltebex.debt.ui.handler.ContactFormNavigator;
import com.weltebex.debt.ui.handler.ContactSortHandler;
import com.weltebex.debt.viewmodel.ContactViewModel;

import java.util.List;

public class ContactListActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    private ActivityContactListBinding binding;
    private ContactViewModel viewModel;
    private ContactAdapter adapter;
    private BottomSheetContactSortBinding sortBinding;
    private BottomSheetDialog bottomSheet;
    /**
     * Last search text; every contacts load and every observer removal reads it.
     */
    private String query = "";
    /**
     * Null until the sort list first holds an entry; a null sort is also what the empty-list
     * branch passes to loadContacts.
     */
    private Sort sort = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_list);
        sortBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.bottom_sheet_contact_sort, null, false);
        viewModel = ViewModelProviders.of(this).get(ContactViewModel.class);
        adapter = new ContactAdapter(viewModel);

        setupBottomAppBarToolbar(binding.toolbar, binding.bottomAppBar);
        bottomSheet = new BottomSheetDialog(this);

        bottomSheet.setContentView(sortBinding.getRoot());
        binding.setPresenter(new ContactFormNavigator(this));
        sortBinding.setSortListener(new ContactSortHandler(viewModel));
        binding.toolbar.setTitle(R.string.debt_list_user_label_toolbar);
        binding.bottomAppBar.replaceMenu(R.menu.menu_contact_list);
        binding.searchView.setOnQueryTextListener(this);

        binding.contactList.setItemAnimator(new DefaultItemAnimator());
        binding.contactList.setLayoutManager(new LinearLayoutManager(this));
        binding.contactList.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_contact_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_item_sort) {
            showSortDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    private void showSortDialog() {
        bottomSheet.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Observers registered with this activity stay until it is destroyed, and a new lambda is
        // passed each time, so removing first keeps repeated resumes from stacking sort observers.
        removeSortObservers();
        viewModel.getSorts().observe(this, list -> {
            applySort(list);
        });
    }

    /**
     * An empty list loads contacts with a null sort but leaves the sort field as it was. Otherwise
     * the first entry becomes the current sort and is shown in the sheet. For example, if the list
     * holds [A, B], only A is used. In that branch the field is updated before
     * removeContactObservers, so removal looks up the stream for the new sort.
     */
    private void applySort(List<Sort> list) {
        LiveData<List<UserBalance>> liveData;
        Observer<List<UserBalance>> observer;
        if (list.isEmpty()) {
            removeContactObservers();
            liveData = viewModel.loadContacts(query, null);
            observer = adapter::replaceItems;
        } else {
            sort = list.get(0);
            sortBinding.setSort(sort);
            removeContactObservers();
            liveData = viewModel.loadContacts(query, sort);
            observer = adapter::replaceItems;
        }

        liveData.observe(this, observer);
    }

    /**
     * hasActiveObservers counts only observers whose owner is at least started; the stream is
     * looked up again for the removal itself.
     */
    private void removeContactObservers() {
        if (viewModel.loadContacts(query, sort).hasActiveObservers())
            viewModel.loadContacts(query, sort).removeObservers(this);
    }

    private void removeSortObservers() {
        if (viewModel.getSorts().hasActiveObservers())
            viewModel.getSorts().removeObservers(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // False keeps the default submit behaviour; the list already follows each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Stored first, because both removeContactObservers and the next load read this field.
        this.query = query;
        removeContactObservers();
        LiveData<List<UserBalance>> liveData = viewModel.loadContacts(this.query, sort);
        // The new stream's emissions go straight to replaceItems while this activity is started.
        liveData.observe(this, adapter::replaceItems);
        return false;
    }
}
