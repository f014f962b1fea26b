/*
 * Shows one contact's balance on a screen with a two-page pager, a search box that filters both
 * pages, a bottom sheet for starting a new loan, and a delete action. The contact arrives as a
 * serialized UserBalance in the launching intent. Its user id is what the pager, the summary loads
 * and the deletion all key on. The debt summary is reloaded on every resume and when the debt page
 * button is pressed, and each summary the view model emits is pushed into the layout as its state.
 */
package com.weltebex.debt.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.common.base.BaseActivity;
import com.weltebex.debt.component.DialogHelper;
import com.weltebex.debt.databinding.BottomSheetContactCreateLoanBinding;
import com.weltebex.debt.databinding.ActivityContactDetailBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.summary.UserBalance;
import com.weltebex.debt.ui.pager.ContactDetailPagerAdapter;
import com.weltebex.debt.viewmodel.ContactViewModel;
import com.weltebex.debt.viewmodel.DebtViewModel;
import com.weltebex.debt.viewmodel.DebtorDebtViewModel;

import javax.inject.Inject;

public class ContactDetailActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    private ActivityContactDetailBinding binding;
    private ContactDetailPagerAdapter pagerAdapter;
    /**
     * Comes from the "contact" intent extra and is dereferenced in onCreate without a null check,
     * so the launching screen has to supply it.
     */
    private UserBalance contact;
    /**
     * Read from the "isDeleteConfirmation" extra, false when absent; it only reaches the layout
     * binding.
     */
    private boolean isDeleteConfirmation;
    private ContactViewModel contactViewModel;
    private DebtViewModel debtViewModel;
    private DebtorDebtViewModel debtorDebtViewModel;
    /**
     * Layout of the new-loan bottom sheet; its user is the contact's user, and both of its buttons
     * close the sheet before opening a form.
     */
    private BottomSheetContactCreateLoanBinding sheetBinding;
    private BottomSheetDialog loanDialog;
    @Inject
    DialogHelper dialogHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_detail);
        // Inflated with no parent and not attached, because the sheet dialog, not this activity,
        // becomes its parent once setContentView is called on loanDialog.
        sheetBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.bottom_sheet_contact_create_loan , null, false);
        // All three view models are scoped to this activity through ViewModelProviders, so they
        // outlive configuration changes.
        contactViewModel = ViewModelProviders.of(this).get(ContactViewModel.class);
        debtViewModel = ViewModelProviders.of(this).get(DebtViewModel.class);
        debtorDebtViewModel = ViewModelProviders.of(this).get(DebtorDebtViewModel.class);
        // Injection fills dialogHelper, which deleteContact relies on.
        AppApplication.getAppComponent().inject(this);

        setupToolbarWithTitle(binding.toolbar, "Detail Contact");
        // Must be read before every line below, since each of them dereferences the contact.
        contact = (UserBalance) getIntent().getSerializableExtra("contact");
        isDeleteConfirmation = getIntent().getBooleanExtra("isDeleteConfirmation", false);
        binding.setViewModel(contact);
        binding.setDeleteConfirmation(isDeleteConfirmation);
        sheetBinding.setUser(contact.getUser());
        sheetBinding.btnCreateDebt.setOnClickListener(view -> openDebtForm(view));
        sheetBinding.btnCreateDebtorDebt.setOnClickListener(view -> openDebtorDebtForm(view));

        // The contact's user id is handed to both pages' factories in the pager adapter.
        pagerAdapter = new ContactDetailPagerAdapter(getSupportFragmentManager(), contact.getUser().getId());
        loanDialog = new BottomSheetDialog(this);
        binding.searchView.setOnQueryTextListener(this);
        binding.pager.setAdapter(pagerAdapter);
        loanDialog.setContentView(sheetBinding.getRoot());
        // Observed with this activity as lifecycle owner, so setState only runs while the screen
        // is started and the observer goes away when it is destroyed.
        contactViewModel.getDebtSummary().observe(this, binding::setState);
    }

    /**
     * Closes the sheet and starts DebtorDebtFormActivity with the contact's User under the "user"
     * extra.
     */
    private void openDebtorDebtForm(View view) {
        Intent intent = new Intent(this, DebtorDebtFormActivity.class);
        loanDialog.dismiss();
        intent.putExtra("user", contact.getUser());
        startActivity(intent);
    }

    /**
     * Same flow as openDebtorDebtForm, but it starts DebtFormActivity.
     */
    private void openDebtForm(View view) {
        loanDialog.dismiss();
        Intent intent = new Intent(this, DebtFormActivity.class);
        intent.putExtra("user", contact.getUser());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the summary on returning from the loan forms this screen opens; it always
        // loads the debt summary, whichever page is showing.
        contactViewModel.loadDebtSummary(contact.getUser().getId());
    }


    /**
     * After the user confirms, the positive callback deletes each Debt listed for the user, then
     * each DebtorDebt, and only then the user, so no loan record outlives its contact. It then
     * closes the dialog and leaves the screen with onBackPressed. The negative callback only
     * closes the dialog.
     */
    public void deleteContact(View view) {
        dialogHelper.showTwoChoiceDialog(this, "Loan records relating to the contact will also be deleted, if contact is deleted", true, (di, i) -> {
            for (Debt debt: debtViewModel.listDebtsByUser(contact.getUser().getId()))
                debtViewModel.deleteDebt(debt);

            for (DebtorDebt debt: debtorDebtViewModel.listDebtsForUser(contact.getUser().getId()))
                debtorDebtViewModel.deleteDebt(debt);

            contactViewModel.deleteUser(contact.getUser());
            di.dismiss();
            onBackPressed();
        }, (di, i) -> {
            di.dismiss();
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        pagerAdapter.setSearchQuery(query);
        return false;
    }

    /**
     * Page 0 is the debt page, matching the order ContactDetailPagerAdapter adds its pages; the
     * summary is reloaded before the animated scroll.
     */
    public void showDebtView(View view) {
        contactViewModel.loadDebtSummary(contact.getUser().getId());
        binding.pager.setCurrentItem(0, true);
    }

    /**
     * Page 1 is the debtor-debt page; this loads the debtor-debt summary rather than the debt
     * summary before scrolling.
     */
    public void showDebtorDebtView(View view) {
        contactViewModel.loadDebtorDebtSummary(contact.getUser().getId());
        binding.pager.setCurrentItem(1, true);
    }

    /**
     * The sheet was built and given its content in onCreate, so showing it needs no further setup.
     */
    public void showNewLoanDialog(View view) {
        loanDialog.show();
    }
}
