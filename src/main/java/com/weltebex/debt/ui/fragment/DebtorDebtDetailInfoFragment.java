/*
 * Shows the debt and payment for one debtor debt and lets the user switch four kinds of reminders
 * on or off. onViewCreated gets a fragment-scoped view model, observes the debt, the payment and
 * three reminder work lists, then binds the toggle handlers and loads a banner ad. Each work list
 * is reduced to one flag in the binding. A toggle handler asks the view model to schedule or
 * cancel, reverts its switch when scheduling returns false and otherwise shows a toast.
 * onDestroyView drops the five observers.
 */
package com.weltebex.debt.ui.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.weltebex.debt.databinding.FragmentDebtorDebtDetailInfoBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.viewmodel.DebtorDebtDetailViewModel;

import java.util.List;

/**
 * Reminder settings for one debtor debt. Each switch is set from allFinished over one reminder
 * list. Toggling a switch schedules or cancels reminders through the view model.
 */
public class DebtorDebtDetailInfoFragment extends android.support.v4.app.Fragment {

    /**
     * Obtained with ViewModelProviders.of(this), so this fragment has its own instance, separate
     * from the other detail fragments.
     */
    private DebtorDebtDetailViewModel viewModel;

    /**
     * Set by newInstance and read back from the arguments in onCreate. Every view model call here
     * passes it explicitly.
     */
    private long debtorDebtId;

    private FragmentDebtorDebtDetailInfoBinding binding;

    public DebtorDebtDetailInfoFragment() {

    }

    /**
     * Keeps the id in the arguments so that a fragment recreated by the system can read it again
     * in onCreate.
     */
    public static DebtorDebtDetailInfoFragment newInstance(long debtId) {
        DebtorDebtDetailInfoFragment fragment = new DebtorDebtDetailInfoFragment();
        fragment.debtorDebtId = debtId;
        Bundle args = new Bundle();
        args.putLong("debtorDebtId", debtId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        debtorDebtId = getArguments().getLong("debtorDebtId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debtor_debt_detail_info, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(DebtorDebtDetailViewModel.class);
        viewModel.setDebtId(debtorDebtId);

        // All observers use the fragment as owner and are removed in onDestroyView. The periodic
        // switch has no work list observed here.
        viewModel.getDebtQuery(debtorDebtId).observe(this, this::onDebtLoaded);
        viewModel.getPaymentQuery(debtorDebtId).observe(this, this::onPaymentLoaded);
        // Due reminders feed dueDateSwitch, before-due reminders feed beforeDueDateSwitch, and
        // payment reminders feed paymentReminderSwitch.
        viewModel.getDueReminders(debtorDebtId).observe(this, this::onDueDateWorkLoaded);
        viewModel.getBeforeDueReminders(debtorDebtId).observe(this, this::onBeforeDueDateWorkLoaded);
        viewModel.getPaymentReminders(debtorDebtId).observe(this, this::onPaymentReminderWorkLoaded);

        bindToggleListeners();
        loadAds();
    }

    private void loadAds() {
        // The banner is loaded only when the layout left it visible. Its listener writes success
        // or failure into the binding's adLoaded flag.
        if(binding.adsViewBanner.getVisibility() == View.VISIBLE) {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adsViewBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    binding.setAdLoaded(true);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    binding.setAdLoaded(false);
                }
            });

            binding.adsViewBanner.loadAd(adRequest);
        }
    }

    private void onPaymentLoaded(List<Payment> payments) {
        // An empty result leaves the bound payment unchanged. Otherwise the first row is bound.
        if (payments.isEmpty()) {
            return;
        }

        binding.setPayment(payments.get(0));
    }

    /**
     * Each switch goes to its own handler: dueDateSwitch goes to onDueDateToggled,
     * beforeDueDateSwitch to onBeforeDueDateToggled, paymentReminderSwitch to onPaymentReminderToggled, and
     * periodicReminderSwitch to onPeriodicReminderToggled. Each handler resets its own switch, so keep the
     * two lists in step.
     */
    private void bindToggleListeners() {
        binding.dueDateSwitch.setOnCheckedChangeListener(
                (view, checked) -> onDueDateToggled(view, checked));
        binding.beforeDueDateSwitch.setOnCheckedChangeListener(
                (view, checked) -> onBeforeDueDateToggled(view, checked));
        binding.paymentReminderSwitch.setOnCheckedChangeListener(
                (view, checked) -> onPaymentReminderToggled(view, checked));
        binding.periodicReminderSwitch.setOnCheckedChangeListener(
                (view, checked) -> onPeriodicReminderToggled(view, checked));
    }

    /**
     * The three work handlers differ only in which binding flag they set.
     */
    private void onPaymentReminderWorkLoaded(List<androidx.work.WorkStatus> infos) {
        binding.setPaymentWorkFinished(allFinished(infos));
    }

    private void onBeforeDueDateWorkLoaded(List<androidx.work.WorkStatus> infos) {
        binding.setBeforeDueWorkFinished(allFinished(infos));
    }

    private void onDueDateWorkLoaded(List<androidx.work.WorkStatus> infos) {
        binding.setDueWorkFinished(allFinished(infos));
    }

    /**
     * Returns false at the first status whose state is not finished (SUCCEEDED, FAILED and
     * CANCELLED count as finished) and returns true for an empty list. Example: SUCCEEDED then
     * RUNNING gives false, and no statuses gives true.
     */
    private boolean allFinished(List<androidx.work.WorkStatus> infos) {
        for(androidx.work.WorkStatus info: infos) {
            if(!info.getState().isFinished()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checking the switch calls enableDueReminder. A false result flips the switch back with
     * setChecked, which fires this listener again with checked false. That second call runs
     * cancelDueReminder and shows the disabled toast. A successful enable or a plain uncheck ends
     * in one toast.
     */
    private void onDueDateToggled(CompoundButton view, boolean checked) {
        int messageId;

        if(checked) {
            if (!viewModel.enableDueReminder(debtorDebtId)) {
                binding.dueDateSwitch.setChecked(!checked);
                return;
            } else {
                messageId = R.string.debtor_debt_detail_info_notif_label_notif_due_date_activated;
            }
        } else {
            // Unchecking always cancels, and no result is checked.
            viewModel.cancelDueReminder(debtorDebtId);
            messageId = R.string.debtor_debt_detail_info_notif_label_notif_due_date_disabled;
        }

        Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Binds only the first debt row. An empty result is ignored.
     */
    private void onDebtLoaded(List<DebtorDebt> debts) {
        if (debts.isEmpty()) {
            return;
        }

        binding.setDebtorDebt(debts.get(0));
    }

    /**
     * Same flow as onDueDateToggled with the before-due calls. A failed enable also re-enters
     * unchecked and cancels.
     */
    private void onBeforeDueDateToggled(CompoundButton view, boolean checked) {
        int messageId;

        if(checked) {
            if (!viewModel.enableBeforeDueReminder(debtorDebtId)) {
                binding.beforeDueDateSwitch.setChecked(!checked);
                return;
            } else {
                messageId = R.string.debtor_debt_detail_info_notif_label_notif_before_due_date_activated;
            }
        } else {
            viewModel.cancelBeforeDueReminder(debtorDebtId);
            messageId = R.string.debtor_debt_detail_info_notif_label_notif_before_due_date_disabled;
        }

        Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Disabling cancels the payment reminder and also the periodic one, the same cancel the
     * periodic switch uses.
     */
    private void onPaymentReminderToggled(CompoundButton compoundButton, boolean checked) {
        int messageId;

        if(checked) {
            // A false result reverts the switch, which re-enters this handler unchecked and runs
            // both cancels below.
            if (!viewModel.schedulePaymentReminder(debtorDebtId)) {
                binding.paymentReminderSwitch.setChecked(!checked);
                return;
            } else {
                messageId = R.string.debtor_debt_detail_info_notif_label_notif_payment_reminder_activated;
            }
        } else {
            viewModel.cancelPaymentReminder(debtorDebtId);
            // Disabling shows two toasts in turn: the payment-reminder-disabled text here, then
            // the periodic-disabled text held in messageId.
            Toast.makeText(getContext(), R.string.debtor_debt_detail_info_notif_label_notif_payment_reminder_disabled,
                    Toast.LENGTH_SHORT)
                    .show();
            viewModel.cancelPeriodicPaymentReminder(debtorDebtId);

            messageId = R.string.debtor_debt_detail_info_notif_label_notif_payment_reminder_periodic_disabled;
        }

        Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Enabling cancels the payment reminder first, even when schedulePeriodicPaymentReminder then
     * fails and the switch is reverted.
     */
    private void onPeriodicReminderToggled(CompoundButton compoundButton, boolean checked) {
        int messageId;

        if(checked) {
            viewModel.cancelPaymentReminder(debtorDebtId);
            if (!viewModel.schedulePeriodicPaymentReminder(debtorDebtId)) {
                // The revert re-enters this handler unchecked, which calls
                // cancelPeriodicPaymentReminder and shows the periodic-disabled toast.
                binding.periodicReminderSwitch.setChecked(!checked);
                return;
            } else {
                messageId = R.string.debtor_debt_detail_info_notif_label_notif_payment_reminder_periodic_activated;
            }
        } else {
            viewModel.cancelPeriodicPaymentReminder(debtorDebtId);
            messageId = R.string.debtor_debt_detail_info_notif_label_notif_payment_reminder_periodic_disabled;
        }

        Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes the five observers added in onViewCreated by calling the same getters with the
        // same id. They were owned by the fragment, which outlives its view.
        viewModel.getDebtQuery(debtorDebtId).removeObservers(this);
        viewModel.getPaymentQuery(debtorDebtId).removeObservers(this);
        viewModel.getDueReminders(debtorDebtId).removeObservers(this);
        viewModel.getBeforeDueReminders(debtorDebtId).removeObservers(this);
        viewModel.getPaymentReminders(debtorDebtId).removeObservers(this);
    }
}
