/*
 * Shows one debtor debt with its payment, a short list of payment items and banner ads, and opens
 * a bottom sheet to record a payment. onCreateView inflates both the screen and the sheet and
 * resolves the listener. onViewCreated then gets a fragment-scoped view model, gives it the debt
 * id and subscribes to its LiveData. Payment and debt results are cached in fields and pushed into
 * both bindings, so the sheet shows the same data as the screen. A completed save closes the sheet
 * and shows an announcement, and onDestroyView removes every observer it added.
 */
package com.weltebex.debt.ui.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.weltebex.debt.AppApplication;
import com.weltebex.debt.component.DialogHelper;
import com.weltebex.debt.databinding.FragmentDebtorDebtDetailBinding;
import com.weltebex.debt.databinding.BottomSheetDebtorDebtPaymentBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.model.PaymentItem;
import com.weltebex.debt.ui.adapter.PaymentItemAdapter;
import com.weltebex.debt.ui.adapter.listener.DebtorDebtDetailListener;
import com.weltebex.debt.viewmodel.DebtorDebtDetailViewModel;

import java.util.List;

/**
 * Detail screen for one debtor debt, with a payment bottom sheet. debtorDebtId is kept in the
 * arguments, and a fragment the system recreates takes the pager that holds it as its listener.
 */
public class DebtorDebtDetailFragment extends android.support.v4.app.Fragment {

    /**
     * Obtained with ViewModelProviders.of(this), so it survives view recreation and is a separate
     * instance from the one each other detail fragment gets.
     */
    private DebtorDebtDetailViewModel viewModel;

    /**
     * Built in onCreateView around sheetBinding's root. The two show methods open it and
     * onPaymentSaved dismisses it.
     */
    private BottomSheetDialog paymentSheet;
    private PaymentItemAdapter installmentAdapter;
    /**
     * Called by onNavigateClick and notifyDataChanged, so it must be set before the user can tap
     * see-all or the view model reports more data.
     */
    private DebtorDebtDetailListener listener;

    /**
     * Set by newInstance and read back from the arguments in onCreate, so both creation paths end
     * with the same id.
     */
    private long debtorDebtId;

    private FragmentDebtorDebtDetailBinding detailBinding;
    private BottomSheetDebtorDebtPaymentBinding sheetBinding;

    /**
     * Hold the first rows of the debt and payment queries. Both stay null until their query's
     * first non-empty result, and updatePaidAmount reads them.
     */
    private DebtorDebt debt;
    private Payment payment;

    /**
     * Filled by the inject call in onCreateView and used only in onPaymentSaved.
     */
    DialogHelper messageHelper;

    public DebtorDebtDetailFragment() {

    }

    /**
     * The id goes into both the field and the arguments, but the callback is kept only in the
     * field. A fragment the system recreates with the no-argument constructor therefore has no
     * listener until onCreateView finds one.
     */
    public static DebtorDebtDetailFragment newInstance(long debtId,
                                                  DebtorDebtDetailListener callback) {
        DebtorDebtDetailFragment fragment = new DebtorDebtDetailFragment();
        fragment.debtorDebtId = debtId;
        fragment.listener = callback;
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
        detailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_debtor_debt_detail,
                container, false);
        // Inflated with no parent because its root becomes the bottom sheet's content, not part of
        // the fragment layout.
        sheetBinding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_debtor_debt_payment,
                null, false);

        paymentSheet = new BottomSheetDialog(container.getContext());
        paymentSheet.setContentView(sheetBinding.getRoot());
        if (listener == null) {
            // The cast assumes the container is a ViewPager whose adapter implements
            // DebtorDebtDetailListener. Any other container throws ClassCastException here.
            listener = (DebtorDebtDetailListener) ((ViewPager) container).getAdapter();
        }

        // Runs before onViewCreated registers the completion observer, so messageHelper is set
        // before onPaymentSaved can run.
        AppApplication.getAppComponent().inject(this);

        return detailBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(DebtorDebtDetailViewModel.class);
        viewModel.setDebtId(debtorDebtId);

        detailBinding.setViewModel(viewModel);
        // Both bindings share one view model instance, so the screen and the sheet read the same
        // state.
        sheetBinding.setViewModel(viewModel);

        installmentAdapter = new PaymentItemAdapter();

        detailBinding.listPayment.setItemAnimator(new DefaultItemAnimator());
        detailBinding.listPayment.setLayoutManager(new LinearLayoutManager(getContext()));
        detailBinding.listPayment.setAdapter(installmentAdapter);


        // The full-payment button opens the sheet with installment false, and the installment
        // button opens it with installment true.
        detailBinding.btnFullPayment.setOnClickListener(this::onEditPaymentClick);
        detailBinding.btnInstallment.setOnClickListener(this::onAddPaymentClick);
        detailBinding.seeAllText.setOnClickListener(this::onNavigateClick);

        // Every observer here has the fragment, not its view, as lifecycle owner. That is why
        // onDestroyView removes them by hand.
        viewModel.getPaymentItems().observe(this, this::onInstallmentsLoaded);
        viewModel.getCompleted().observe(this, this::onPaymentSaved);
        viewModel.getInstallmentState().observe(this, this::updatePaidAmount);

        // These results fill payment and debt, which updatePaidAmount relies on.
        viewModel.getPaymentQuery(debtorDebtId).observe(this, this::onPaymentLoaded);
        viewModel.getDebtQuery(debtorDebtId).observe(this, this::onDebtLoaded);
        viewModel.getItemCount().observe(this, detailBinding::setPaymentCount);

        viewModel.getHasMore().observe(this, this::notifyDataChanged);

        loadAds();
    }

    private void loadAds() {
        // Each banner is loaded only if the layout left it visible. Its listener records success
        // or failure in the binding's adLoaded flag.
        if(detailBinding.adsViewBanner.getVisibility() == View.VISIBLE) {
            AdRequest adRequest = new AdRequest.Builder().build();
            detailBinding.adsViewBanner.setAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdLoaded() {
                    detailBinding.setAdLoaded(true);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    detailBinding.setAdLoaded(false);
                }
            });
            detailBinding.adsViewBanner.loadAd(adRequest);
        }

        // Same pattern for the second banner, reported through paidAdLoaded.
        if(detailBinding.adsViewBannerPaid.getVisibility() == View.VISIBLE) {
            AdRequest adRequest = new AdRequest.Builder().build();
            detailBinding.adsViewBannerPaid.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    detailBinding.setPaidAdLoaded(true);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    detailBinding.setPaidAdLoaded(false);
                }
            });

            detailBinding.adsViewBannerPaid.loadAd(adRequest);
        }
    }

    private void onNavigateClick(View v) {
        // Forwards the see-all click to the listener with the value 2.
        listener.onNavigate(2);
    }

    private void onPaymentLoaded(List<Payment> payments) {
        // An empty result leaves payment and both bindings unchanged and starts no item loading.
        if (payments.isEmpty()) {
            return;
        }

        // Only the first row is used, and the same object goes into both bindings.
        payment = payments.get(0);
        detailBinding.setPayment(payment);
        sheetBinding.setPayment(payment);

        // Item loading starts only once a payment exists. It asks for 5 items and, separately, the
        // count that feeds paymentCount.
        viewModel.loadPaymentItems(5);
        viewModel.loadItemCount();

        // The paid date is bound only for a PAID payment. Otherwise the binding keeps whatever it
        // held.
        if(payment.getPaymentStatusValue() == Payment.PaymentStatus.PAID) {
            detailBinding.setPaidDate(payment.getPaidDate());
        }
    }

    private void updatePaidAmount(boolean value) {
        // With no payment loaded, the debt total is used instead. Example: state false and a
        // payment with 250.0 remaining sets amount to 250.0, while state true sets it to 0.0
        // whatever is loaded.
        double amount = payment == null ? debt.getTotal() : payment.getRemainingDebt();
        viewModel.amount.set(value ? 0.0 : amount);
    }

    /**
     * The sheet is dismissed and the announcement shown only when state is true. The flag is
     * reset only then, since resetting posts false back to this observer.
     */
    private void onPaymentSaved(boolean state) {
        if (state) {
            paymentSheet.dismiss();

            messageHelper.showAnnouncement(getContext(),
                    getString(R.string.debtor_debt_detail_payment_label_payment_saved));
        }

        if (state) viewModel.resetCompleted();
    }

    private void onAddPaymentClick(View view) {
        showAddPaymentSheet();
    }

    private void onEditPaymentClick(View view) {
        showEditPaymentSheet();
    }

    /**
     * Only true notifies the listener.
     */
    private void notifyDataChanged(boolean hasMore) {
        if(hasMore) {
            listener.onDataChanged(true);
        }
    }

    private void onInstallmentsLoaded(List<PaymentItem> paymentItems) {
        // Clearing first makes each emission replace the list instead of appending to it.
        installmentAdapter.clearItems();
        installmentAdapter.addItems(paymentItems);
    }
    private void onDebtLoaded(List<DebtorDebt> debts) {
        if (debts.isEmpty()) {
            return;
        }

        // Only the first row is kept, and it is pushed to both bindings as onPaymentLoaded does
        // with the payment.
        debt = debts.get(0);
        detailBinding.setDebtorDebt(debt);
        sheetBinding.setDebtorDebt(debt);
    }

    public void showAddPaymentSheet() {
        // Sets installment true and then shows the shared sheet. showEditPaymentSheet differs only
        // in passing false.
        viewModel.setInstallment(true);
        paymentSheet.show();
    }

    public void showEditPaymentSheet() {
        viewModel.setInstallment(false);
        paymentSheet.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Observers owned by the fragment outlive its view. Each method reference is a new object,
        // so without these removals a recreated view would add a second set and every callback
        // would run twice.
        viewModel.getItemCount().removeObservers(this);
        viewModel.getCompleted().removeObservers(this);
        viewModel.getInstallmentState().removeObservers(this);

        // The same getters are called again with the same id to reach the LiveData observed in
        // onViewCreated.
        viewModel.getDebtQuery(debtorDebtId).removeObservers(this);
        viewModel.getPaymentQuery(debtorDebtId).removeObservers(this);
        viewModel.getPaymentItems().removeObservers(this);
        viewModel.getHasMore().removeObservers(this);
    }
}
