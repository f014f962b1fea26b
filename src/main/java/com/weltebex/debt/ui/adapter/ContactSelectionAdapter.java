/*
 * Recycler adapter listing UserBalance rows for picking a contact; tapping a row reports that
 * row's User to the registered OnSelectListener. Rows come from the items list held by
 * BaseListAdapter, and each row's binding is told whether it is the last one.
 */
package com.weltebex.debt.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltebex.debt.common.adapter.BaseListAdapter;
import com.weltebex.debt.databinding.AdapterContactSelectionBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.User;
import com.weltebex.debt.summary.UserBalance;

public class ContactSelectionAdapter extends BaseListAdapter<UserBalance, ContactSelectionAdapter.ContactViewHolder> {

    public interface OnSelectListener {
        void onSelected(User contact);
    }

    private Context context;
    private OnSelectListener listener;

    /**
     * lastItem is true only for index size minus 1; with 3 items, position 2 gets true and
     * positions 0 and 1 get false. A fresh click listener is set on every bind, so a recycled view
     * reports the item it now shows.
     */
    public void bindContact(ContactViewHolder holder, int position) {
        UserBalance item = items.get(position);
        boolean lastItem = position == items.size() - 1;
        holder.binding.setLastItem(lastItem);
        holder.binding.setItem(item);
        holder.itemView.setOnClickListener(view -> notifySelected(item, view));
    }

    private void notifySelected(UserBalance item, View itemView) {
        // With no listener set, taps do nothing.
        if (listener != null) listener.onSelected(item.getUser());
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public ContactSelectionAdapter.ContactViewHolder createContactViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is stored in the field again on every holder creation.
        context = parent.getContext();
        AdapterContactSelectionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.adapter_contact_selection, parent, false);
        return new ContactSelectionAdapter.ContactViewHolder(binding);
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {

        public ContactViewHolder(AdapterContactSelectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        AdapterContactSelectionBinding binding;
    }

    @Override
    public ContactSelectionAdapter.ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContactViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ContactSelectionAdapter.ContactViewHolder holder, int position) {
        bindContact(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
