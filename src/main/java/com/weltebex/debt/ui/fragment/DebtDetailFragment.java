/*
 * Shows one debt, its latest payment and a list of payment items, and offers a bottom sheet for
 * entering a payment. onCreate restores debtId, onCreateView inflates the page and the sheet and
 * runs injection, and onViewCreated gets a DebtDetailViewModel, gives it the id and observes its
 * LiveData sources. The page binding and the sheet binding receive the same debt, payment and view
 * model, so both show the same data. The callback lets the fragment switch pager pages and report
 * that the debt changed, and the view model's completed signal closes the sheet.
 */
package com.weltebex.debt.ui.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.weltebex.debt.AppApplication;
import com.weltebex.debt.component.DialogHelper;
import com.weltebex.debt.databinding.BottomSheetDebtPaymentBinding;
import com.weltebex.debt.databinding.FragmentDebtDetailBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.model.PaymentItem;
import com.weltebex.debt.ui.adapter.PaymentItemAdapter;
import com.weltebex.debt.ui.pager.DebtDetailCallback;
import com.weltebex.debt.viewmodel.DebtDetailViewModel;

import java.util.List;

public class DebtDetailFragment extends Fragment {

    private DebtDetailViewModel viewModel;
    private FragmentDebtDetailBinding binding;
    /**
     * Inflated with no parent because its root becomes the content of paymentSheet, not part of
     * the fragment's layout.
     */
    private BottomSheetDebtPaymentBinding sheetBinding;
    private PaymentItemAdapter paymentItemAdapter;
    private DebtDetailCallback callback;
    /**
     * One dialog is built in each onCreateView and serves both the add and the edit actions.
     */
    private BottomSheetDialog paymentSheet;
    private long debtId;
    /**
     * Null until the first non-empty payment list arrives; bindAmount then uses the debt total
     * instead.
     */
    private Payment latestPayment;
    /**
     * Set only by bindDebt, so it is null until the first non-empty debt list arrives.
     */
    private Debt debt;
    // Set by DebtDetailInjector
    DialogHelper messageHelper;

    public static DebtDetailFragment newInstance(long debtId, DebtDetailCallback callback) {
        DebtDetailFragment fragment = new DebtDetailFragment();
        fragment.debtId = debtId;
        fragment.callback = callback;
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

    private void bindDebt(List<Debt> debts) {
        // An empty list leaves the debt shown before unchanged.
        if (debts.isEmpty()) return;
        debt = debts.get(0);
        binding.setDebt(debt);
        sheetBinding.setDebt(debt);
    }

    /**
     * The completed flag is reset only after a true emission. The sheet is dismissed and
     * the message shown only on true.
     */
    private void handlePaymentSaved(boolean isCompleted) {
        if (isCompleted) {
            paymentSheet.dismiss();
            messageHelper.showAnnouncement(getContext(), getString(R.string.debt_detail_payment_label_payment_saved));
        }
        if (isCompleted) viewModel.resetCompleted();
    }

    // Loads only the ad views that the layout shows
    private void setupAds() {
        if (binding.adsViewBanner.getVisibility() == View.VISIBLE) {
            AdRequest request = new AdRequest.Builder().build();
            // The listener only moves the adLoaded flag; any failure sets it back to false,
            // whatever the error code.
            binding.adsViewBanner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    binding.setAdLoaded(true);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    binding.setAdLoaded(false);
                }
            });
            binding.adsViewBanner.loadAd(request);
        }

        if (binding.adsViewBannerPaid.getVisibility() == View.VISIBLE) {
            AdRequest request = new AdRequest.Builder().build();
            // The paid banner keeps its own flag, so each banner's result is tracked on its own.
            binding.adsViewBannerPaid.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    binding.setPaidAdLoaded(true);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    binding.setPaidAdLoaded(false);
                }
            });
            binding.adsViewBannerPaid.loadAd(request);
        }
    }

    private void onShowHistoryClick(View v) {
        // Asks the pager callback to switch to page index 2.
        callback.showPage(2);
    }

    private void bindPayment(List<Payment> payments) {
        // An empty list keeps latestPayment and the bound payment as they were.
        if (payments.isEmpty()) return;
        latestPayment = payments.get(0);
        binding.setPayment(latestPayment);
        sheetBinding.setPayment(latestPayment);
        // Each non-empty payment emission asks the view model again for a page of five items and
        // for the item count.
        viewModel.loadPaymentPage(5);
        viewModel.loadPaymentItemCount();

        // The paid date is set only for a PAID status; for any other status the value bound before
        // is left as it is.
        if (latestPayment.getPaymentStatusValue() == Payment.PaymentStatus.PAID) {
            binding.setPaidDate(latestPayment.getPaidDate());
        }
    }

    /**
     * In installment mode, the amount is 0. Otherwise it is the latest payment's remaining debt, or
     * the debt total when no payment is loaded. Example: total 300 with remaining 120 gives 120;
     * with installmentMode true it gives 0.
     */
    private void bindAmount(boolean installmentMode) {
        double amount = latestPayment == null ? debt.getTotal() : latestPayment.getRemainingDebt();
        viewModel.amountToPay.set(installmentMode ? 0 : amount);
    }

    private void onAddPaymentClick(View v) {
        showAddPaymentSheet();
    }

    private void bindPaymentItems(List<PaymentItem> items) {
        // Clearing first makes every emission replace the list instead of appending to it.
        paymentItemAdapter.clearItems();
        paymentItemAdapter.addItems(items);
    }

    private void onEditPaymentClick(View v) {
        showEditPaymentSheet();
    }

    private void notifyDebtChanged(boolean moreAvailable) {
        // Only true is forwarded; a false emission never reaches the callback.
        if (moreAvailable) {
            callback.onDebtChanged(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_debt_detail,
                container,
                false);
        sheetBinding = DataBindingUtil.inflate(inflater,
                R.layout.bottom_sheet_debt_payment,
                null,
                false);
        // The container's context is used, so container must be non-null here.
        paymentSheet = new BottomSheetDialog(container.getContext());
        paymentSheet.setContentView(sheetBinding.getRoot());
        // A fragment recreated by the system lost its callback; the pager showing it is the one
        // whose adapter newInstance was given.
        if (callback == null) callback = (DebtDetailCallback) ((ViewPager) container).getAdapter();

        // Injection runs here, before onViewCreated registers the observer that calls
        // handlePaymentSaved.
        AppApplication.getAppComponent().inject(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so each fragment in
        // this package that uses DebtDetailViewModel gets its own instance and sets the id itself.
        viewModel = ViewModelProviders.of(this).get(DebtDetailViewModel.class);
        // The id is set before any LiveData is requested from the view model.
        viewModel.setDebtId(debtId);

        binding.setViewModel(viewModel);
        sheetBinding.setViewModel(viewModel);


        paymentItemAdapter = new PaymentItemAdapter();
        binding.listPayment.setItemAnimator(new DefaultItemAnimator());
        binding.listPayment.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listPayment.setAdapter(paymentItemAdapter);

        // The full-payment button opens the sheet in non-installment mode, and the installment
        // button opens it in installment mode.
        binding.btnFullPayment.setOnClickListener(this::onEditPaymentClick);
        binding.btnInstallment.setOnClickListener(this::onAddPaymentClick);
        binding.seeAllText.setOnClickListener(this::onShowHistoryClick);

        // Every observer registered here is bound to this fragment and removed again in onDestroyView().
        viewModel.getPaymentItems().observe(this, this::bindPaymentItems);
        viewModel.getCompleted().observe(this, this::handlePaymentSaved);
        viewModel.getInstallmentState().observe(this, this::bindAmount);
        viewModel.getPaymentQuery(debtId).observe(this, this::bindPayment);
        viewModel.getDebtQuery(debtId).observe(this, this::bindDebt);
        viewModel.getPaymentCount().observe(this, binding::setPaymentCount);
        viewModel.getMoreAvailable().observe(this, this::notifyDebtChanged);
        // Runs after the bindings are set up, because the ad listeners write flags into the same
        // binding.
        setupAds();
    }

    /**
     * Opens the shared sheet with installment mode set to true.
     */
    public void showAddPaymentSheet() {
        // The mode is set before show, so the sheet opens with the new mode already in the view
        // model.
        viewModel.setInstallmentMode(true);
        paymentSheet.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getPaymentCount().removeObservers(this);
        viewModel.getCompleted().removeObservers(this);
        viewModel.getInstallmentState().removeObservers(this);
        viewModel.getDebtQuery(debtId).removeObservers(this);
        viewModel.getPaymentQuery(debtId).removeObservers(this);
        viewModel.getPaymentItems().removeObservers(this);
        viewModel.getMoreAvailable().removeObservers(this);
    }

    /**
     * Opens the same sheet as showAddPaymentSheet, with installment mode set to false.
     */
    public void showEditPaymentSheet() {
        viewModel.setInstallmentMode(false);
        paymentSheet.show();
    }

}
