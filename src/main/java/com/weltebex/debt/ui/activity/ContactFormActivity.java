/*
 * Hosts the contact create-or-edit form. It builds a validator over the email, phone and name
 * inputs and hands it, along with the binding, view model and injected dialog helper, to a
 * ContactFormHandler that the layout uses as its callback. When a User arrives in the "user"
 * extra, the view model is filled from it; otherwise the form starts empty.
 */
package com.weltebex.debt.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.common.base.BaseActivity;
import com.weltebex.debt.component.DialogHelper;
import com.weltebex.debt.component.TextInputValidator;
import com.weltebex.debt.databinding.ActivityContactFormBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.User;
import com.weltebex.debt.ui.handler.ContactFormHandler;
import com.weltebex.debt.viewmodel.ContactFormViewModel;

import javax.inject.Inject;

public class ContactFormActivity extends BaseActivity {

    private ActivityContactFormBinding binding;
    private TextInputValidator validator;
    private ContactFormHandler handler;
    private ContactFormViewModel viewModel;

    @Inject
    DialogHelper dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_form);
        viewModel = ViewModelProviders.of(this).get(ContactFormViewModel.class);
        // Injection has to happen before the handler is built, because dialogHelper is passed into
        // its constructor.
        AppApplication.getAppComponent().inject(this);

        setupToolbarWithEmptyTitle(binding.toolbar);
        // Must run before the handler is created; the handler receives the validator field, which
        // is null until this call.
        setupFormComponents();

        handler = new ContactFormHandler(this, binding, viewModel, validator, dialogHelper);

        binding.collapsingToolbar.setTitle(getString(R.string.contact_form_label_toolbar));
        binding.setViewModel(viewModel);
        binding.setCallback(handler);

        User user = (User) getIntent().getSerializableExtra("user");
        // A missing extra means a new contact; only when editing are the fields prefilled.
        if (user != null) viewModel.populate(user);
    }

    private void setupFormComponents() {
        validator = new TextInputValidator();
        validator.addInput(binding.emailInput);
        validator.addInput(binding.phoneInput);
        validator.addInput(binding.nameInput);
    }
}
