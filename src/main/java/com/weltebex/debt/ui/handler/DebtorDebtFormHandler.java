/*
 * Drives the debtor-debt form's date and time pickers, its delete confirmations and its save
 * action, writing into DebtorDebtViewModel's observable reminderDate and paymentDate fields. A
 * date picker opens on today and stores the picked day with the current time of day. A time picker
 * starts from the stored value, or from now, and swaps in only the hour and minute. Delete
 * confirmations clear the value and then trigger a header's click listener, and saving requires
 * TextInputValidator to pass first.
 */
package com.weltebex.debt.ui.handler;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import com.weltebex.debt.component.DialogHelper;
import com.weltebex.debt.component.TextInputValidator;
import com.weltebex.debt.databinding.ActivityDebtorDebtFormBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.viewmodel.DebtorDebtViewModel;

import java.util.Calendar;

public class DebtorDebtFormHandler {

    private ActivityDebtorDebtFormBinding binding;
    private DebtorDebtViewModel viewModel;
    private TextInputValidator validator;
    private DialogHelper dialogs;
    private android.support.v7.app.AppCompatActivity activity;

    public DebtorDebtFormHandler(android.support.v7.app.AppCompatActivity activity,
                                 ActivityDebtorDebtFormBinding binding,
                                 DebtorDebtViewModel viewModel,
                                 TextInputValidator validator,
                                 DialogHelper dialogs) {
        this.binding = binding;
        this.viewModel = viewModel;
        this.validator = validator;
        this.dialogs = dialogs;
        this.activity = activity;
    }

    /**
     * The picker's month is zero-based like Calendar's, so 11 means December; the current hour,
     * minute and second are kept, e.g. picking 1 December at 09:05 stores 1 December 09:05.
     */
    private void onDueDateSet(DatePicker view, int year, int month, int day) {
        Calendar dueDate = Calendar.getInstance();
        dueDate.set(year, month, day);
        viewModel.reminderDate.set(dueDate.getTime());
    }

    /**
     * The Calendar was filled when the dialog opened, so the day comes from reminderDate at that
     * moment, or from today, and the seconds stay as they were.
     */
    private void onDueTimeSet(Calendar dueDate, TimePicker view, int hour, int minute) {
        dueDate.set(Calendar.HOUR_OF_DAY, hour);
        dueDate.set(Calendar.MINUTE, minute);
        viewModel.reminderDate.set(dueDate.getTime());
    }

    private void onDueDateDeleteConfirmed(DialogInterface dialog, int which) {
        // The dialog is dismissed first, then the reminder is cleared in the view model.
        dialog.dismiss();
        viewModel.clearReminder();
        // Runs dueDateHeader's click listener as if it had been tapped, once the reminder is gone.
        binding.dueDateHeader.callOnClick();
    }

    public void showDueDatePicker() {
        Calendar today = Calendar.getInstance();
        DatePickerDialog pickerDialog = new DatePickerDialog(
                activity,
                (view, year, month, day) -> onDueDateSet(view, year, month, day),
                today.get(Calendar.YEAR),
                today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH)
        );
        pickerDialog.show();
    }

    public void showDueTimePicker() {
        Calendar dueDate = Calendar.getInstance();
        // With no reminderDate set, the clock opens on the current time and the chosen time is
        // applied to today.
        if (viewModel.reminderDate.get() != null) {
            dueDate.setTime(viewModel.reminderDate.get());
        }

        TimePickerDialog pickerDialog = new TimePickerDialog(
                activity,
                (view, hour, minute) -> onDueTimeSet(dueDate, view, hour, minute),
                dueDate.get(Calendar.HOUR_OF_DAY),
                dueDate.get(Calendar.MINUTE),
                true
        );
        pickerDialog.show();
    }

    public void confirmDeleteDueDate() {
        String message = activity.getString(R.string.debt_form_debtor_debt_label_notif_due_date_will_be_deleted);
        // The reminder is cleared only from the listener passed here, via
        // onDueDateDeleteConfirmed.
        dialogs.showOptionDialog(activity, message, true, (dialog, which) -> onDueDateDeleteConfirmed(dialog, which));
    }

    /**
     * Works like onDueDateSet but writes paymentDate.
     */
    private void onPaymentDateSet(DatePicker view, int year, int month, int day) {
        Calendar paymentDate = Calendar.getInstance();
        paymentDate.set(year, month, day);
        viewModel.paymentDate.set(paymentDate.getTime());
    }

    private void onPaymentTimeSet(Calendar paymentDate, TimePicker view, int hour, int minute) {
        paymentDate.set(Calendar.HOUR_OF_DAY, hour);
        paymentDate.set(Calendar.MINUTE, minute);
        viewModel.paymentDate.set(paymentDate.getTime());
    }

    private void onPaymentDeleteConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        viewModel.clearPaymentDate();
        // After clearPaymentDate, reminderHeader's click listener runs as though it had been
        // tapped.
        binding.reminderHeader.callOnClick();
    }

    public void showPaymentDatePicker() {
        Calendar today = Calendar.getInstance();
        DatePickerDialog pickerDialog = new DatePickerDialog(
                activity,
                (view, year, month, day) -> onPaymentDateSet(view, year, month, day),
                today.get(Calendar.YEAR),
                today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH)
        );
        pickerDialog.show();
    }

    public void showPaymentTimePicker() {
        Calendar paymentDate = Calendar.getInstance();
        // With no paymentDate set, the clock opens on now and the chosen time goes onto today's
        // date.
        if (viewModel.paymentDate.get() != null) {
            paymentDate.setTime(viewModel.paymentDate.get());
        }

        TimePickerDialog pickerDialog = new TimePickerDialog(
                activity,
                (view, hour, minute) -> onPaymentTimeSet(paymentDate, view, hour, minute),
                paymentDate.get(Calendar.HOUR_OF_DAY),
                paymentDate.get(Calendar.MINUTE),
                true
        );
        pickerDialog.show();
    }

    public void confirmDeletePayment() {
        String message = activity.getString(R.string.debt_form_debtor_debt_label_notif_payment_will_be_deleted);
        dialogs.showOptionDialog(activity, message, true, (dialog, which) -> onPaymentDeleteConfirmed(dialog, which));
    }

    public void save() {
        // Invalid input gives a toast and an early return, so saveDebt is not called and the form
        // stays open.
        if (!validator.validateInputs()) {
            Toast.makeText(activity, R.string.debt_form_debtor_debt_label_form_need_to_completed, Toast.LENGTH_SHORT).show();
            return;
        }

        viewModel.saveDebt();
        Toast.makeText(activity, R.string.debt_form_debtor_debt_label_debt_saved, Toast.LENGTH_SHORT).show();
        // Closes the form after saveDebt returns, just as a Back press would.
        activity.onBackPressed();
    }
}
