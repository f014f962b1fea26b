/*
 * Lists all payment items for one debtor debt and binds its first payment and the item count.
 * onViewCreated gets a fragment-scoped view model, sets the debt id, wires a RecyclerView adapter
 * and observes the item query and the payment query. onDestroyView removes both observers so that
 * a recreated view does not add a second set.
 */
package com.weltebex.debt.ui.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltebex.debt.databinding.FragmentDebtorDebtDetailInstallmentListBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.model.PaymentItem;
import com.weltebex.debt.ui.adapter.PaymentItemAdapter;
import com.weltebex.debt.viewmodel.DebtorDebtDetailViewModel;

import java.util.List;

public class DebtorDebtDetailInstallmentFragment extends android.support.v4.app.Fragment {

    private DebtorDebtDetailViewModel viewModel;

    private PaymentItemAdapter adapter;

    /**
     * Set by newInstance and read back from the arguments in onCreate, so a recreated fragment
     * gets the same id.
     */
    private long debtorDebtId;
    private FragmentDebtorDebtDetailInstallmentListBinding binding;

    public DebtorDebtDetailInstallmentFragment() {

    }

    public static DebtorDebtDetailInstallmentFragment newInstance(long debtId) {
        DebtorDebtDetailInstallmentFragment fragment = new DebtorDebtDetailInstallmentFragment();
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
        binding = DataBindingUtil.inflate(inflater, R.layout
                .fragment_debtor_debt_detail_installment_list, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(DebtorDebtDetailViewModel.class);
        // getPaymentItemQuery takes no id argument, and the id given to the view model is set just
        // before it is called.
        viewModel.setDebtId(debtorDebtId);

        adapter = new PaymentItemAdapter();
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        viewModel.getPaymentItemQuery().observe(this, this::onInstallmentsLoaded);
        viewModel.getPaymentQuery(debtorDebtId).observe(this, this::onPaymentLoaded);
    }

    private void onPaymentLoaded(List<Payment> payments) {
        // An empty result leaves the bound payment unchanged. Otherwise the first row is used.
        if (payments.isEmpty()) {
            return;
        }

        binding.setPayment(payments.get(0));
    }

    private void onInstallmentsLoaded(List<PaymentItem> paymentItems) {
        // Clearing first makes each emission replace the list. Example: an emission of 3 items
        // shows those 3 and sets paymentCount to 3, and an empty list clears the adapter and sets
        // 0.
        adapter.clearItems();
        adapter.addItems(paymentItems);

        binding.setPaymentCount(paymentItems.size());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Both observers are owned by the fragment rather than its view, so they are removed here.
        viewModel.getPaymentItemQuery().removeObservers(this);
        viewModel.getPaymentQuery(debtorDebtId).removeObservers(this);
    }
}
