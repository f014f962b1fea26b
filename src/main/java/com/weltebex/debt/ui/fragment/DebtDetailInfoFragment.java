/*
 * Shows a debt's details with four notification switches: due date, before due date, payment
 * reminder and periodic reminder. Each switch listener asks the view model to schedule or cancel
 * work for debtId, shows a short toast, and sets the switch back when scheduling returns false.
 * Three work-status lists are each reduced by allWorkFinished to one binding flag. onViewCreated
 * registers the observers first and then the switch listeners and the ads, and onDestroyView
 * detaches the observers.
 */
package com.weltebex.debt.ui.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.work.WorkStatus;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.weltebex.debt.databinding.FragmentDebtDetailInfoBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.viewmodel.DebtDetailViewModel;

import java.util.List;

public class DebtDetailInfoFragment extends Fragment {

    private FragmentDebtDetailInfoBinding binding;
    private DebtDetailViewModel viewModel;
    /**
     * Set by newInstance and read again from the arguments in onCreate; every schedule and cancel
     * call uses it.
     */
    private long debtId;

    public static DebtDetailInfoFragment newInstance(long debtId) {
        DebtDetailInfoFragment fragment = new DebtDetailInfoFragment();
        fragment.debtId = debtId;
        Bundle args = new Bundle();
        args.putLong("debtId", debtId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A fragment recreated by the system keeps only its arguments, so the id is read back here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        debtId = getArguments().getLong("debtId");
    }

    /**
     * Any payment notification is cancelled before schedulePeriodicPaymentNotification runs. If
     * scheduling fails, the switch is set back to off. That change fires this listener again with
     * false, so the off branch also runs and shows its message.
     */
    private void onPeriodicReminderChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            viewModel.cancelPaymentNotification(debtId);
            if (!viewModel.schedulePeriodicPaymentNotification(debtId)) {
                binding.periodicReminderSwitch.setChecked(!isChecked);
                return;
            }
            Toast.makeText(getContext(), R.string.debt_detail_info_notif_label_notif_payment_reminder_periodic_activated, Toast.LENGTH_SHORT).show();
        } else {
            viewModel.cancelPeriodicPaymentNotification(debtId);
            Toast.makeText(getContext(), R.string.debt_detail_info_notif_label_notif_payment_reminder_periodic_disabled, Toast.LENGTH_SHORT).show();
        }
    }

    private void bindDebt(List<Debt> debts) {
        // An empty list leaves the debt shown before unchanged.
        if (debts.isEmpty()) return;
        binding.setDebt(debts.get(0));
    }

    private void setupAds() {
        // The ad loads only when the layout shows the view, and a failed load sets the adLoaded
        // flag to false.
        if (binding.adView.getVisibility() == View.VISIBLE) {
            AdRequest request = new AdRequest.Builder().build();
            binding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    binding.setAdLoaded(true);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    binding.setAdLoaded(false);
                }
            });
            binding.adView.loadAd(request);
        }
    }

    /**
     * If scheduling fails, the switch is reverted, which fires this listener again with false.
     * Turning the switch off also calls cancelPeriodicPaymentNotification and shows both disabled
     * messages.
     */
    private void onPaymentReminderChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            // A false return counts as a failed schedule; the activated toast is then skipped.
            if (!viewModel.schedulePaymentNotification(debtId)) {
                binding.paymentReminderSwitch.setChecked(!isChecked);
                return;
            }
            Toast.makeText(getContext(), R.string.debt_detail_info_notif_label_notif_payment_reminder_activated,
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            viewModel.cancelPaymentNotification(debtId);
            Toast.makeText(getContext(), R.string.debt_detail_info_notif_label_notif_payment_reminder_disabled, Toast.LENGTH_SHORT)
                    .show();
            viewModel.cancelPeriodicPaymentNotification(debtId);
            Toast.makeText(getContext(), R.string.debt_detail_info_notif_label_notif_payment_reminder_periodic_disabled, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void bindPayment(List<Payment> payments) {
        // An empty list keeps the payment shown before.
        if (payments.isEmpty()) return;
        binding.setPayment(payments.get(0));
    }

    private void onBeforeDueDateChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            if (!viewModel.scheduleBeforeDueNotification(debtId)) {
                // Setting the switch back to unchecked fires this listener again with false, so
                // cancelBeforeDueNotification runs and the disabled toast is shown.
                binding.beforeDueDateSwitch.setChecked(!isChecked);
                return;
            }
            Toast.makeText(getContext(), R.string.debt_detail_info_notif_label_notif_before_due_date_activated, Toast.LENGTH_SHORT).show();
        } else {
            viewModel.cancelBeforeDueNotification(debtId);
            Toast.makeText(getContext(), R.string.debt_detail_info_notif_label_notif_before_due_date_disabled, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty list sets the flag to true, because allWorkFinished returns true for it.
     */
    private void bindDueDateWork(List<WorkStatus> workInfos) {
        binding.setDueWorkFinished(allWorkFinished(workInfos));
    }

    private void onDueDateChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            if (!viewModel.scheduleDueNotification(debtId)) {
                // As with the other switches, unchecking it here calls the listener again, which
                // cancels the due notification and shows the disabled toast.
                binding.dueDateSwitch.setChecked(!isChecked);
                return;
            }
            Toast.makeText(getContext(), R.string.debt_detail_info_notif_label_notif_due_date_activated, Toast.LENGTH_SHORT).show();
        } else {
            viewModel.cancelDueNotification(debtId);
            Toast.makeText(getContext(), R.string.debt_detail_info_notif_label_notif_due_date_disabled, Toast.LENGTH_SHORT).show();
        }
    }

    private void bindBeforeDueDateWork(List<WorkStatus> workInfos) {
        // Same rule as the due-date flag: true when no status in the list is still running or
        // pending.
        binding.setBeforeDueWorkFinished(allWorkFinished(workInfos));
    }

    private void bindPaymentReminderWork(List<WorkStatus> workInfos) {
        // The payment reminder flag reads only the payment work list; the periodic reminder has no
        // flag of its own here.
        binding.setPaymentWorkFinished(allWorkFinished(workInfos));
    }

    /**
     * These listeners are attached after the observers, and a setChecked call made before this
     * point does not reach them.
     */
    private void setupListeners() {
        binding.dueDateSwitch.setOnCheckedChangeListener(this::onDueDateChanged);
        binding.beforeDueDateSwitch.setOnCheckedChangeListener(this::onBeforeDueDateChanged);
        binding.paymentReminderSwitch.setOnCheckedChangeListener(this::onPaymentReminderChanged);
        binding.periodicReminderSwitch.setOnCheckedChangeListener(this::onPeriodicReminderChanged);
    }

    /**
     * Stops at the first status whose state is not finished; for example SUCCEEDED then RUNNING
     * gives false, while SUCCEEDED then CANCELLED gives true, since WorkManager treats succeeded,
     * failed and cancelled as finished.
     */
    private boolean allWorkFinished(List<WorkStatus> workInfos) {
        for (WorkStatus workInfo : workInfos) {
            if (!workInfo.getState().isFinished()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_debt_detail_info,
                container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment, so debtId has to be set on it here before any
        // query is requested.
        viewModel = ViewModelProviders.of(this).get(DebtDetailViewModel.class);
        viewModel.setDebtId(debtId);

        viewModel.getDebtQuery(debtId).observe(this, this::bindDebt);
        viewModel.getPaymentQuery(debtId).observe(this, this::bindPayment);
        // Each work list drives exactly one binding flag through allWorkFinished.
        viewModel.loadDueWorkInfo(debtId).observe(this, this::bindDueDateWork);
        viewModel.loadBeforeDueWorkInfo(debtId).observe(this, this::bindBeforeDueDateWork);
        viewModel.loadPaymentWorkInfo(debtId).observe(this, this::bindPaymentReminderWork);
        setupListeners();
        setupAds();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the five observers added in onViewCreated; the switch listeners stay on the
        // views.
        viewModel.getDebtQuery(debtId).removeObservers(this);
        viewModel.getPaymentQuery(debtId).removeObservers(this);
        viewModel.loadDueWorkInfo(debtId).removeObservers(this);
        viewModel.loadBeforeDueWorkInfo(debtId).removeObservers(this);
        viewModel.loadPaymentWorkInfo(debtId).removeObservers(this);
    }
}
