/*
 * Handles the contact form's save action. It checks the inputs through TextInputValidator, and
 * only when they pass does it ask ContactFormViewModel to save, show a confirmation toast and
 * leave the screen.
 */
package com.weltebex.debt.ui.handler;

import android.widget.Toast;

import com.weltebex.debt.component.DialogHelper;
import com.weltebex.debt.component.TextInputValidator;
import com.weltebex.debt.databinding.ActivityContactFormBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.viewmodel.ContactFormViewModel;

public class ContactFormHandler {

    private ActivityContactFormBinding binding;
    private ContactFormViewModel viewModel;
    private TextInputValidator validator;
    private DialogHelper dialogs;
    private android.support.v7.app.AppCompatActivity activity;

    public ContactFormHandler(android.support.v7.app.AppCompatActivity activity,
                              ActivityContactFormBinding binding,
                              ContactFormViewModel viewModel,
                              TextInputValidator validator,
                              DialogHelper dialogs) {
        this.binding = binding;
        this.viewModel = viewModel;
        this.validator = validator;
        this.dialogs = dialogs;
        this.activity = activity;
    }

    public void save() {
        // On failed validation a short toast is shown and the method returns, so nothing is saved
        // and the form stays open.
        if (!validator.validateInputs()) {
            Toast.makeText(activity,
                    R.string.contact_form_label_data_need_to_be_completed,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        viewModel.save();
        // The confirmation appears straight after save() returns; no result from the view model is
        // checked.
        Toast.makeText(activity, R.string.contact_form_label_contact_saved, Toast.LENGTH_SHORT)
                .show();
        // Closes the form as a Back press would.
        activity.onBackPressed();
    }
}
