/*
 * Shows payment items in a RecyclerView, one data-bound row per entry of the inherited items list.
 * There is a single row type and no click handling, and each bind hands the item at that position
 * to the row's layout.
 */
package com.weltebex.debt.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltebex.debt.common.adapter.BaseListAdapter;
import com.weltebex.debt.databinding.AdapterPaymentBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.PaymentItem;

public class PaymentItemAdapter extends BaseListAdapter<PaymentItem, RecyclerView.ViewHolder> {

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPaymentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns PaymentViewHolder.
        bindPayment((PaymentViewHolder) holder, position);
    }

    //region Binding
    public void bindPayment(PaymentViewHolder holder, int position) {
        PaymentItem paymentItem = items.get(position);
        holder.binding.setPaymentItem(paymentItem);
    }
    //endregion

    //region View Holder
    class PaymentViewHolder extends RecyclerView.ViewHolder {
        AdapterPaymentBinding binding;
        public PaymentViewHolder(AdapterPaymentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public PaymentViewHolder createPaymentViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching, which leaves attaching to the
        // RecyclerView; unlike the other adapters, this one keeps no context field.
        AdapterPaymentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.adapter_payment,
                parent, false);
        return new PaymentViewHolder(binding);
    }
    //endregion

}
