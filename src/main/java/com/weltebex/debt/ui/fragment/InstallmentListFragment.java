/*
 * Shows the full list of payment items for one debt together with its latest payment, using a
 * DebtDetailViewModel scoped to this fragment. The id is stored in the arguments, restored in
 * onCreate and handed to the view model in onViewCreated before any query is observed. The two
 * observers added there are removed in onDestroyView.
 */
package com.weltebex.debt.ui.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltebex.debt.databinding.FragmentDebtDetailInstallmentListBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.model.PaymentItem;
import com.weltebex.debt.ui.adapter.PaymentItemAdapter;
import com.weltebex.debt.viewmodel.DebtDetailViewModel;

import java.util.List;

public class InstallmentListFragment extends Fragment {

    private FragmentDebtDetailInstallmentListBinding binding;
    private DebtDetailViewModel viewModel;
    private PaymentItemAdapter adapter;
    private long debtId;

    public static InstallmentListFragment newInstance(long debtId) {
        InstallmentListFragment fragment = new InstallmentListFragment();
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
        // Requires arguments from newInstance; a fragment without them fails here.
        debtId = getArguments().getLong("debtId");
    }

    private void bindPayment(List<Payment> payments) {
        // An empty list keeps the payment bound before.
        if (payments.isEmpty()) return;
        binding.setPayment(payments.get(0));
    }

    private void bindItems(List<PaymentItem> paymentItems) {
        // Clearing before adding makes each emission replace the whole list.
        adapter.clearItems();
        adapter.addItems(paymentItems);
        // The count is the size of this emission; for example, three items set it to 3, and an
        // empty list sets it to 0.
        binding.setPaymentCount(paymentItems.size());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debt_detail_installment_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(DebtDetailViewModel.class);
        // Set before the queries below, which read the id from the view model.
        viewModel.setDebtId(debtId);

        adapter = new PaymentItemAdapter();
        binding.paymentList.setItemAnimator(new DefaultItemAnimator());
        binding.paymentList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.paymentList.setAdapter(adapter);

        // The item list comes from getPaymentItemQuery, while the payment uses getPaymentQuery
        // with the id.
        viewModel.getPaymentItemQuery().observe(this, this::bindItems);
        viewModel.getPaymentQuery(debtId).observe(this, this::bindPayment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches both observers added in onViewCreated, looked up again from the view model.
        viewModel.getPaymentItemQuery().removeObservers(this);
        viewModel.getPaymentQuery(debtId).removeObservers(this);
    }
}
