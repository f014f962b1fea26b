/*
 * Drives the screen that creates or edits a debt. It binds a DebtViewModel and a DebtFormHandler
 * to the layout and checks three text inputs through one validator. Optional "debt" and "user"
 * intent extras set the starting state. A bottom sheet lists contacts: typing in its search box
 * re-queries ContactViewModel and refills the ContactSelectionAdapter, and picking a row copies
 * that user into the debt view model and closes the sheet. The dialog helper must be injected
 * before onCreate builds the handler, because the handler takes it as a constructor argument.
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
import com.weltebex.debt.databinding.ActivityDebtFormBinding;
import com.weltebex.debt.databinding.BottomSheetContactListBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.User;
import com.weltebex.debt.ui.adapter.ContactSelectionAdapter;
import com.weltebex.debt.ui.handler.DebtFormHandler;
import com.weltebex.debt.viewmodel.ContactViewModel;
import com.weltebex.debt.viewmodel.DebtViewModel;

public class DebtFormActivity extends BaseActivity {
    private ActivityDebtFormBinding binding;

    private DebtViewModel viewModel;

    private ContactViewModel contactViewModel;

    /**
     * Package-private so DebtFormInjector can assign it. It is only filled by the app component's
     * inject call in onCreate, and the handler built after that call gets whatever value it holds
     * at that moment.
     */
    DialogHelper component;

    private DebtFormHandler presenter;

    private TextInputValidator validator;

    private BottomSheetDialog bottomSheet;

    /**
     * Inflated with no parent and then made the bottom sheet's content, so its search view and
     * contact list live inside the dialog rather than the main layout.
     */
    private BottomSheetContactListBinding contactListBinding;
    private ContactSelectionAdapter contactAdapter;

    /**
     * Selection callback for the contact adapter. It fills the form from the chosen user, then
     * hides the sheet, so it relies on bottomSheet having been created in onCreate.
     */
    private void onContactSelected(User item){
        viewModel.populateFromUser(item);
        bottomSheet.dismiss();
    }

    /**
     * Each call asks the contact view model for contacts matching the query, passing null as the
     * second argument. If that result already has active observers, this activity's observers are
     * removed first, and then the adapter's replaceItems is attached, so the list shows the
     * matches for the latest query.
     */
    private void searchContacts(String query){
        if(contactViewModel.loadContacts(query, null).hasActiveObservers())
            contactViewModel.loadContacts(query, null).removeObservers(this);
        contactViewModel.loadContacts(query, null).observe(this, contactAdapter::replaceItems);
    }

    /**
     * Registers the title, amount and new lender name fields with one validator. Call this only after the
     * layout binding exists, since it reads the bound inputs.
     */
    private void setupValidator(){
        validator = new TextInputValidator();

        validator.addInput(binding.titleInput);
        validator.addInput(binding.amountInput);
        validator.addInput(binding.newLenderNameInput);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_debt_form);
        contactListBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.bottom_sheet_contact_list, null, false);

        viewModel = ViewModelProviders.of(this).get(DebtViewModel.class);
        contactViewModel = ViewModelProviders.of(this).get(ContactViewModel.class);

        // Must run before the handler is constructed, so that component is already filled in when
        // it is passed along.
        AppApplication.getAppComponent().inject(this);

        setupToolbarWithEmptyTitle(binding.toolbar);
        setupValidator();

        bottomSheet = new BottomSheetDialog(this);

        presenter = new DebtFormHandler(this, binding, viewModel, validator, component);
        contactAdapter = new ContactSelectionAdapter();

        binding.collapsingToolbar.setTitle(getString(R.string.debt_form_debt_label_toolbar));
        binding.setViewModel(viewModel);
        binding.setPresenter(presenter);
        bottomSheet.setContentView(contactListBinding.getRoot());

        // Both extras are optional. When both are present, the debt is applied first and the user
        // second.
        Debt debt = (Debt) getIntent().getSerializableExtra("debt");
        if(debt != null)
            viewModel.populateFromDebt(debt);

        User user = (User) getIntent().getSerializableExtra("user");
        if(user != null)
            viewModel.populateFromUser(user);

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
     * Opens the sheet and loads contacts for an empty query, so the list is filled before anything
     * is typed.
     */
    public void showContactListDialog(View view) {
        bottomSheet.show();
        searchContacts("");
    }

    public void cancelSelectedContact(View view) {
        viewModel.clearUser();
    }
}
