/*
 * Lists debt activity entries in a RecyclerView, mixing data rows with native ad rows. Each
 * wrapped entry's success flag picks the row type: true gives a debt info row and false gives an
 * ad row. onCreateViewHolder and onBindViewHolder branch on that same flag, so each holder cast
 * matches. Debt info rows look up the referenced debt or debtor debt through the view model, fill
 * the title, date, type badge, status and description, and open that record's detail screen on
 * tap. Ad rows request a fresh native ad on every bind and render it into the holder once it
 * loads.
 */
package com.weltebex.debt.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdLayout;
import com.weltebex.debt.AppApplication;
import com.weltebex.debt.common.adapter.WrappedListAdapter;
import com.weltebex.debt.component.CurrencyFormatter;
import com.weltebex.debt.component.DateFormatter;
import com.weltebex.debt.databinding.AdapterDebtInfoBinding;
import com.weltebex.debt.databinding.FanNativeBinding;
import com.weltebex.debt.databinding.FanNativeContainerBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.DebtInfo;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.ui.activity.DebtDetailActivity;
import com.weltebex.debt.ui.activity.DebtorDebtDetailActivity;
import com.weltebex.debt.viewmodel.DebtInfoViewModel;

import java.util.ArrayList;
import java.util.List;

public class DebtInfoAdapter extends WrappedListAdapter<DebtInfo, RecyclerView.ViewHolder> {

    /**
     * These are the view type codes returned by getItemViewType. They are only compared against
     * each other here, so what matters is that they differ.
     */
    private static int
            TYPE_AD = 20,
            TYPE_DEBT_INFO = 30;

    /**
     * Taken from the parent on every holder creation and used for inflation, intents and toasts;
     * it stays null until the first holder is created.
     */
    private Context context;
    private DebtInfoViewModel viewModel;

    public DebtInfoAdapter(DebtInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        // The count covers every wrapped item, including those shown as ads, so positions
        // throughout this class index the wrapped list.
        return wrappedItems.size();
    }

    /**
     * For example, a wrapped item at position 3 whose getSuccess() is false yields TYPE_AD, so
     * position 3 gets an ad row.
     */
    @Override
    public int getItemViewType(int position) {
        return getWrappedItem(position).getSuccess() ? TYPE_DEBT_INFO : TYPE_AD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        if(viewType == TYPE_DEBT_INFO) {
            // Inflating against parent without attaching leaves attaching to the RecyclerView
            // while still giving the row its layout params.
            AdapterDebtInfoBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(context),
                            R.layout.adapter_debt_info,
                            parent, false);

            return new DebtInfoViewHolder(binding);
        } else if(viewType == TYPE_AD){
            FanNativeContainerBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(context),
                            R.layout.fan_native_container,
                            parent, false);
            return new NativeAdViewHolder(binding);
        }

        // Reached only for a type code other than the two above, and getItemViewType never returns
        // such a code.
        return null;
    }


    /**
     * Branches on the same flag as getItemViewType, so the cast matches the holder created for
     * this position's type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getWrappedItem(position).getSuccess()) {
            bindDebtInfo((DebtInfoViewHolder) holder, position);
        } else {
            loadNativeAd((NativeAdViewHolder) holder, position);
        }
    }

    private void loadNativeAd(NativeAdViewHolder holder, int position) {
        // A new ad object is created and requested on every bind of an ad row, including rebinds
        // of recycled holders. Rendering happens later, in onAdLoaded.
        // The holder's earlier ad is released first, so a late answer to an earlier bind never
        // fills it.
        if (holder.nativeAd != null) holder.nativeAd.destroy();
        // The ad is built with the placement id held in a string resource.
        NativeAd nativeAd = new NativeAd(context, context.getString(R.string.ads_native_facebook));
        // The ad is stored on the holder so that the next bind of this holder can destroy it.
        holder.nativeAd = nativeAd;
        // The listener captures both this holder and this ad, so its callbacks render into the
        // holder this bind was for.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Errors are only logged, so the row keeps whatever its container already holds.
                Log.e("======", "onError: ads error code " + error.getErrorCode() + " message " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("======", "onAdLoaded: ads loaded");
                // An invalidated ad is not rendered, and the row is left as it is.
                if (!nativeAd.isAdInvalidated()) {
                    // Inflate Native Ad into Container
                    bindNativeAd(holder, nativeAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("======", "onAdClicked: ads clicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.d("======", "onMediaDownloaded: ads downloaded");
            }
        });
        // The request starts only after the listener is attached, so every callback reaches it.
        nativeAd.loadAd();
    }

    /**
     * Renders a loaded ad into the holder's container. It inflates the ad layout, adds the ad
     * options view, fills the text views and registers the views with the ad for media, icon and
     * clicks.
     */
    private void bindNativeAd(NativeAdViewHolder holder, NativeAd nativeAd) {
        NativeAdLayout adView = holder.binding.container;
        // A rebound holder still shows its earlier ad, which the new one replaces.
        adView.removeAllViews();
        // Add the Ad view into the ad container.
        FanNativeBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.fan_native,
                adView, false);
        adView.addView(binding.getRoot());
        // Create AdOptionsView
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adView);
        // Index 0 places the options view first inside the ad layout's own container.
        binding.adContainer.addView(adOptionsView, 0);
        // Set the Text.
        binding.titleView.setText(nativeAd.getAdvertiserName());
        binding.bodyView.setText(nativeAd.getAdBodyText());
        binding.socialContextView.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        binding.callToActionView.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        binding.callToActionView.setText(nativeAd.getAdCallToAction());
        binding.sponsoredView.setText(nativeAd.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action view are handed to the ad as clickable, not the
        // whole root.
        clickableViews.add(binding.titleView);
        clickableViews.add(binding.callToActionView);
        // The media view and icon view are passed to the ad here and are never filled from the
        // ad's data in this method.
        nativeAd.registerViewForInteraction(
                binding.getRoot(),
                binding.mediaView,
                binding.iconView,
                clickableViews);
    }

    /**
     * Fills one debt info row. The debt type decides which record is looked up and which set of
     * strings and badge is used. The status action, together with the paid flag for installments,
     * decides the status text and the description's leading label.
     */
    private void bindDebtInfo(DebtInfoViewHolder holder, int position) {
        // Position is checked against the wrapped list, the same list the row count comes from;
        // for example, position 9 of 10 wrapped items is the last row.
        boolean lastItem = position == (wrappedItems.size() - 1);
        holder.binding.setLast(lastItem);

        DebtInfo item = getItem(position);
        // Only DEBT and DEBTOR_DEBT are handled. Any other type updates only the last flag, and
        // the rest of a recycled row keeps its earlier content.
        switch (item.getDebtTypeValue()){
            case DEBT:
                // A null result is treated as a deleted debt.
                Debt debt = viewModel.getDebt(item.getActivityId());
                String amount = CurrencyFormatter.formatCurrency(item.getAmount());
                String date = DateFormatter.formatDate(item.getCreatedDate());

                String name;
                View.OnClickListener onClick;
                // A deleted debt shows a fixed title and is highlighted, and a tap gives a toast
                // instead of opening a detail screen.
                if(debt == null) {
                    name = AppApplication.getInstance().getString(R.string.debt_info_debt_label_note_deleted_title);
                    onClick =  v -> showDebtDeletedToast(v);
                } else {
                    name = debt.getName();
                    onClick = v -> openDebtDetail(debt, v);
                }

                // The listener is set on every bind because a recycled holder would otherwise keep
                // the previous row's target.
                holder.itemView.setOnClickListener(onClick);
                holder.binding.setHighlighted(debt == null);
                holder.binding.titleView.setText(name);
                holder.binding.dateView.setText(date);

                //region Debt Type
                holder.binding.typeView.setText(R.string.debt_info_debt_label_note_type_self);
                // The badge text and background are fixed for each type, which distinguishes DEBT
                // rows from DEBTOR_DEBT rows.
                holder.binding.typeView.setBackgroundResource(R.drawable.c_debt_type);
                //endregion

                if(item.getStatusActionValue() == DebtInfo.DebtInfoAction.NEW_DEBT) {
                    // Status and description are set only by these five independent checks. A
                    // status matching none of them leaves both texts as they were from the
                    // holder's earlier bind.
                    holder.binding.statusView.setText(R.string.debt_info_debt_label_status_new_debt);
                    // The description is a prefix, a space, the formatted amount, a space, then a
                    // suffix. NEW_DEBT, both installment cases and FULL_PAYMENT share one suffix,
                    // while UPDATE_DEBT uses its own.
                    holder.binding.descriptionView.setText(AppApplication.getInstance().getString(R.string.debt_info_debt_label_total_description) + " " + amount + " " + AppApplication.getInstance().getString(R.string.debt_info_debt_label_total_writed_description));
                }

                if(item.getStatusActionValue() == DebtInfo.DebtInfoAction.UPDATE_DEBT) {
                    holder.binding.statusView.setText(R.string.debt_info_debt_label_status_update_debt);
                    holder.binding.descriptionView.setText(AppApplication.getInstance().getString(R.string.debt_info_debt_label_total_description) + " " + amount + " " + AppApplication.getInstance().getString(R.string.debt_info_debt_label_total_updated_description));
                }

                if(item.getStatusActionValue() == DebtInfo.DebtInfoAction.INSTALLMENT_DEBT && !item.isPaid()) {
                    // Installments split on isPaid, so exactly one of the two installment branches
                    // runs for that status.
                    holder.binding.statusView.setText(R.string.debt_info_debt_label_status_pay_installment);
                    holder.binding.descriptionView.setText(AppApplication.getInstance().getString(R.string.debt_info_debt_label_total_pay_installment) + " " + amount + " " + AppApplication.getInstance().getString(R.string.debt_info_debt_label_total_writed_description));
                }

                if(item.getStatusActionValue() == DebtInfo.DebtInfoAction.INSTALLMENT_DEBT && item.isPaid()) {
                    holder.binding.statusView.setText(R.string.debt_info_debt_label_status_pay_paid_installment);
                    holder.binding.descriptionView.setText(AppApplication.getInstance().getString(R.string.debt_info_debt_label_total_pay_paid_installment) + " " + amount + " " + AppApplication.getInstance().getString(R.string.debt_info_debt_label_total_writed_description));
                }

                if(item.getStatusActionValue() == DebtInfo.DebtInfoAction.FULL_PAYMENT) {
                    holder.binding.statusView.setText(R.string.debt_info_debt_label_status_pay_paid);
                    holder.binding.descriptionView.setText(AppApplication.getInstance().getString(R.string.debt_info_debt_label_total_pay_paid) + " " + amount + " " + AppApplication.getInstance().getString(R.string.debt_info_debt_label_total_writed_description));
                }

                // The paid marker follows isPaid alone, whatever the status.
                holder.binding.paidView.setVisibility(item.isPaid() ? View.VISIBLE : View.GONE);

                break;
            case DEBTOR_DEBT:
                // Same flow as the DEBT case, but with the debtor debt lookup, strings, badge and
                // detail screen; a null result is again treated as deleted.
                DebtorDebt debtorDebt = viewModel.getDebtorDebt(item.getActivityId());

                String amountDebtorDebt = CurrencyFormatter.formatCurrency(item.getAmount());
                String dateDebtorDebt = DateFormatter.formatDate(item.getCreatedDate());

                String nameDebtorDebt;
                View.OnClickListener onClickDebtorDebt;
                if(debtorDebt == null) {
                    nameDebtorDebt = AppApplication.getInstance().getString(R.string.debt_info_debtor_debt_label_note_deleted_title);
                    onClickDebtorDebt = v -> showDebtorDebtDeletedToast(v);
                    holder.binding.setHighlighted(true);
                } else {
                    nameDebtorDebt = debtorDebt.getName();
                    onClickDebtorDebt = v -> openDebtorDebtDetail(debtorDebt, v);
                }
                holder.itemView.setOnClickListener(onClickDebtorDebt);
                holder.binding.setHighlighted(debtorDebt == null);

                holder.binding.titleView.setText(nameDebtorDebt);
                holder.binding.dateView.setText(dateDebtorDebt);

                //region Debt Type
                holder.binding.typeView.setText(R.string.debt_info_debtor_debt_label_note_type_friend);
                holder.binding.typeView.setBackgroundResource(R.drawable.c_debtor_debt_type);
                //endregion

                if(item.getStatusActionValue() == DebtInfo.DebtInfoAction.NEW_DEBT) {
                    holder.binding.statusView.setText(R.string.debt_info_debtor_debt_label_status_new_debt);
                    holder.binding.descriptionView.setText(AppApplication.getInstance().getString(R.string.debt_info_debtor_debt_label_total_description) + " " + amountDebtorDebt + " " + AppApplication.getInstance().getString(R.string.debt_info_debtor_debt_label_total_writed_description));
                }

                if(item.getStatusActionValue() == DebtInfo.DebtInfoAction.UPDATE_DEBT) {
                    holder.binding.statusView.setText(R.string.debt_info_debtor_debt_label_status_update_debt);
                    holder.binding.descriptionView.setText(AppApplication.getInstance().getString(R.string.debt_info_debtor_debt_label_total_description) + " " + amountDebtorDebt + " " + AppApplication.getInstance().getString(R.string.debt_info_debtor_debt_label_total_updated_description));
                }

                if(item.getStatusActionValue() == DebtInfo.DebtInfoAction.INSTALLMENT_DEBT && !item.isPaid()) {
                    holder.binding.statusView.setText(R.string.debt_info_debtor_debt_label_status_pay_installment);
                    holder.binding.descriptionView.setText(AppApplication.getInstance().getString(R.string.debt_info_debtor_debt_label_total_pay_installment) + " " + amountDebtorDebt + " " + AppApplication.getInstance().getString(R.string.debt_info_debtor_debt_label_total_writed_description));
                }

                if(item.getStatusActionValue() == DebtInfo.DebtInfoAction.INSTALLMENT_DEBT && item.isPaid()) {
                    holder.binding.statusView.setText(R.string.debt_info_debtor_debt_label_status_pay_paid_installment);
                    holder.binding.descriptionView.setText(AppApplication.getInstance().getString(R.string.debt_info_debtor_debt_label_total_pay_paid_installment) + " " + amountDebtorDebt + " " + AppApplication.getInstance().getString(R.string.debt_info_debtor_debt_label_total_writed_description));
                }

                if(item.getStatusActionValue() == DebtInfo.DebtInfoAction.FULL_PAYMENT) {
                    holder.binding.statusView.setText(R.string.debt_info_debtor_debt_label_status_pay_paid);
                    holder.binding.descriptionView.setText(AppApplication.getInstance().getString(R.string.debt_info_debtor_debt_label_total_pay_paid) + " " + amountDebtorDebt + " " + AppApplication.getInstance().getString(R.string.debt_info_debtor_debt_label_total_writed_description));
                }

                holder.binding.paidView.setVisibility(item.isPaid() ? View.VISIBLE : View.GONE);

                break;
        }
    }

    private void openDebtorDebtDetail(DebtorDebt debtorDebt, View v) {
        Intent detail =
                new Intent(context, DebtorDebtDetailActivity.class);
        // Only the id is passed, under "debtId", which is the same key openDebtDetail uses.
        detail.putExtra("debtId", debtorDebt.getId());
        context.startActivity(detail);
    }

    private void showDebtorDebtDeletedToast(View v) {
        // The toast repeats the deleted title that the row shows.
        Toast.makeText(context, AppApplication.getInstance().getString(R.string.debt_info_debtor_debt_label_note_deleted_title), Toast.LENGTH_SHORT).show();
    }

    private void openDebtDetail(Debt debt, View v) {
        Intent detail =
                new Intent(context, DebtDetailActivity.class);
        detail.putExtra("debtId", debt.getId());
        context.startActivity(detail);
    }

    private void showDebtDeletedToast(View v) {
        Toast.makeText(context, AppApplication.getInstance().getString(R.string.debt_info_debt_label_note_deleted_title), Toast.LENGTH_SHORT).show();
    }

    //region View Holder
    class DebtInfoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Data binding for one debt info row; bindDebtInfo writes to its views directly.
         */
        AdapterDebtInfoBinding binding;
        public DebtInfoViewHolder(AdapterDebtInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class NativeAdViewHolder extends RecyclerView.ViewHolder {

        FanNativeContainerBinding binding;
        /**
         * Holds the ad last requested for this holder, which is destroyed on its next bind; it is
         * null until the first bind.
         */
        NativeAd nativeAd;

        public NativeAdViewHolder(FanNativeContainerBinding binding) {
            super(binding.getRoot());
            this.binding =  binding;
        }
    }
    //endregion
}
