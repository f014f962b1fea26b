/*
 * Drives the screen that creates or edits a debtor debt. A DebtorDebtViewModel and a
 * DebtorDebtFormHandler are bound to the layout, and one validator checks three text inputs.
 * Optional "debt" and "user" intent extras set the starting values. A bottom sheet of contacts,
 * re-queried through ContactViewModel as the search text changes, lets a picked user be loaded
 * into the view model before the sheet closes. The dialog helper must be injected before the
 * handler is created, since the handler receives it in its constructor.
 */
package com.weltebex.debt.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.common.base.BaseActivity;
import com.weltebex.debt.component.DialogHelper;
import com.weltebex.debt.component.TextInputValidator;
import com.weltebex.debt.databinding.ActivityDebtorDebtFormBinding;
import com.weltebex.debt.databinding.BottomSheetContactListBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.User;
import com.weltebex.debt.ui.adapter.ContactSelectionAdapter;
import com.weltebex.debt.ui.handler.DebtorDebtFormHandler;
import com.weltebex.debt.viewmodel.ContactViewModel;
import com.weltebex.debt.viewmodel.DebtorDebtViewModel;

public class DebtorDebtFormActivity extends BaseActivity {
    private ActivityDebtorDebtFormBinding binding;

    private DebtorDebtViewModel viewModel;

    private ContactViewModel contactViewModel;

    /**
     * Package-private so DebtorDebtFormInjector can set it. It stays null until the app
     * component's inject call in onCreate, and that call comes before the handler reads it.
     */
    DialogHelper component;

    private DebtorDebtFormHandler presenter;

    private TextInputValidator validator;

    private BottomSheetDialog bottomSheet;

    /**
     * Inflated without a parent and later set as the bottom sheet's content, so its list and
     * search view sit in the dialog.
     */
    private BottomSheetContactListBinding contactListBinding;

    private ContactSelectionAdapter contactAdapter;

    /**
     * Adapter selection callback. It loads the chosen user into the form, then dismisses the
     * sheet, so bottomSheet must already exist.
     */
    private void onContactSelected(User item){
        viewModel.loadUser(item);
        bottomSheet.dismiss();
    }

    /**
     * Each call requests contacts for the query, with a null second argument. If that result
     * already has active observers, this activity's observers are detached from it before
     * replaceItems is attached again, so the adapter follows the newest query.
     */
    private void searchContacts(String query){
        if(contactViewModel.loadContacts(query, null).hasActiveObservers())
            contactViewModel.loadContacts(query, null).removeObservers(this);
        contactViewModel.loadContacts(query, null).observe(this, contactAdapter::replaceItems);
    }

    /**
     * Registers the title, amount and new borrower name fields with one validator. Needs the layout binding in
     * place first.
     */
    private void setupValidator(){
        validator = new TextInputValidator();
        validator.addInput(binding.titleInput);
        validator.addInput(binding.amountInput);
        validator.addInput(binding.newBorrowerNameInput);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_debtor_debt_form);
        contactListBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.bottom_sheet_contact_list, null, false);

        viewModel = ViewModelProviders.of(this).get(DebtorDebtViewModel.class);
        contactViewModel = ViewModelProviders.of(this).get(ContactViewModel.class);

        // Comes before the handler is built, so component holds the injected helper when it is
        // handed over.
        AppApplication.getAppComponent().inject(this);

        setupToolbarWithEmptyTitle(binding.toolbar);

        setupValidator();

        bottomSheet = new BottomSheetDialog(this);

        presenter = new DebtorDebtFormHandler(this, binding, viewModel, validator, component);
        contactAdapter = new ContactSelectionAdapter();

        binding.collapsingToolbar.setTitle(getString(R.string.debt_form_debtor_debt_label_toolbar));
        binding.setViewModel(viewModel);
        binding.setHandler(presenter);
        bottomSheet.setContentView(contactListBinding.getRoot());

        // Each extra is applied only when present. The debt is loaded before the user, so with
        // both extras the user load runs last.
        DebtorDebt debtorDebt = (DebtorDebt) getIntent().getSerializableExtra("debt");
        if(debtorDebt != null)
            viewModel.loadDebt(debtorDebt);

        User user = (User) getIntent().getSerializableExtra("user");
        if(user != null)
            viewModel.loadUser(user);

        contactAdapter.setOnSelectListener(this::onContactSelected);

        contactListBinding.contactList.setAdapter(contactAdapter);
        contactListBinding.contactList.setLayoutManager(new LinearLayoutManager(this));
        contactListBinding.contactList.setItemAnimator(new DefaultItemAnimator());

        contactListBinding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchContacts(newText);
                return false;
            }
        });
    }

    /**
     * Shows the sheet and queries with an empty string, so contacts are listed before any text is
     * entered.
     */
    public void showContactListDialog(View view) {
        bottomSheet.show();
        searchContacts("");
    }

    public void cancelSelectedContact(View view) {
        viewModel.clearUser();
    }
}
