/*
 * Drives the debt form's date and time pickers, its delete confirmations and its save action,
 * writing picked values into DebtViewModel's observable startDate and paymentDate fields. For each
 * of the two dates, the date picker opens on today and stores the chosen day with the current time
 * of day. The time picker starts from the stored date, or from now when none is set, and replaces
 * only its hour and minute. Delete confirmations clear the value in the view model and then
 * trigger a header's click listener, and save runs TextInputValidator before anything is stored.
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
import com.weltebex.debt.databinding.ActivityDebtFormBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.viewmodel.DebtViewModel;

import java.util.Calendar;

public class DebtFormHandler {

    private ActivityDebtFormBinding binding;
    private DebtViewModel viewModel;
    private TextInputValidator validator;
    private DialogHelper dialogs;
    private android.support.v7.app.AppCompatActivity activity;

    public DebtFormHandler(android.support.v7.app.AppCompatActivity activity,
                           ActivityDebtFormBinding binding,
                           DebtViewModel viewModel,
                           TextInputValidator validator,
                           DialogHelper dialogs) {
        this.binding = binding;
        this.viewModel = viewModel;
        this.validator = validator;
        this.dialogs = dialogs;
        this.activity = activity;
    }

    /**
     * The month arrives zero-based as Calendar expects, so 2 means March; hour, minute and second
     * stay those of the moment of picking, e.g. picking 5 March at 14:37 stores 5 March 14:37.
     */
    private void onDueDateSet(DatePicker view, int year, int month, int day) {
        Calendar dueDate = Calendar.getInstance();
        dueDate.set(year, month, day);
        viewModel.startDate.set(dueDate.getTime());
    }

    /**
     * dueDate was captured when the dialog opened, so its day comes from startDate as it was then,
     * or from today, and its seconds are left unchanged.
     */
    private void onDueTimeSet(Calendar dueDate, TimePicker view, int hour, int minute) {
        dueDate.set(Calendar.HOUR_OF_DAY, hour);
        dueDate.set(Calendar.MINUTE, minute);
        viewModel.startDate.set(dueDate.getTime());
    }

    private void onDueDateDeleteConfirmed(DialogInterface dialog, int which) {
        // The dialog is closed before the view model clears start date and period.
        dialog.dismiss();
        viewModel.clearStartAndPeriod();
        // callOnClick runs the header's click listener as though it had been tapped, after the
        // value is already cleared.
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
        // With no startDate yet, the picker opens on the current hour and minute, and the picked
        // time is applied to today's date.
        if (viewModel.startDate.get() != null) {
            dueDate.setTime(viewModel.startDate.get());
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
        String message = activity.getString(R.string.debt_form_debt_label_notif_due_date_will_be_deleted);
        // Only the listener passed here clears the date, through onDueDateDeleteConfirmed.
        dialogs.showOptionDialog(activity, message, true, (dialog, which) -> onDueDateDeleteConfirmed(dialog, which));
    }

    /**
     * Same scheme as onDueDateSet, but the result goes to paymentDate.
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
        // After the payment date is cleared, reminderHeader's click listener is run as though it
        // had been tapped.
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
        // Without a paymentDate, the picker opens on now and the picked time lands on today's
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
        String message = activity.getString(R.string.debt_form_debt_label_notif_payment_will_be_deleted);
        dialogs.showOptionDialog(activity, message, true, (dialog, which) -> onPaymentDeleteConfirmed(dialog, which));
    }

    public void save() {
        // On failed validation a toast is shown and the method returns before saveDebt, leaving
        // the form open.
        if (!validator.validateInputs()) {
            Toast.makeText(activity, R.string.debt_form_debt_label_form_need_to_completed, Toast.LENGTH_SHORT).show();
            return;
        }

        viewModel.saveDebt();
        Toast.makeText(activity, R.string.debt_form_debt_label_debt_saved, Toast.LENGTH_SHORT).show();
        // Leaves the form after saveDebt returns, as a Back press would.
        activity.onBackPressed();
    }
}
