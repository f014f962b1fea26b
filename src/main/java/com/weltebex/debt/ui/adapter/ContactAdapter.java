/*
 * Shows contact balances in a RecyclerView, one data-bound row per UserBalance from the inherited
 * items list. Each created row gets a click handler that calls back into onContactSelected. That
 * method fills a shared bottom sheet with the row's user and shows it. The sheet's two buttons
 * close it and start another activity, passing the balance or its user as an intent extra. The
 * context, the sheet and the sheet's binding are all set up in createContactViewHolder, so no row
 * action can run until at least one holder exists.
 */
package com.weltebex.debt.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.common.adapter.BaseListAdapter;
import com.weltebex.debt.component.DialogHelper;
import com.weltebex.debt.databinding.AdapterContactBinding;
import com.weltebex.debt.databinding.BottomSheetContactActionsBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.summary.UserBalance;
import com.weltebex.debt.ui.activity.ContactDetailActivity;
import com.weltebex.debt.ui.activity.ContactFormActivity;
import com.weltebex.debt.ui.handler.ContactItemClickHandler;
import com.weltebex.debt.viewmodel.ContactViewModel;

import javax.inject.Inject;

public class ContactAdapter extends BaseListAdapter<UserBalance, RecyclerView.ViewHolder> implements ContactItemClickHandler.OnContactLongClickListener {

    private Context context;
    /**
     * One bottom sheet is shared by all rows, and it is replaced together with its binding each
     * time a holder is created, so actions always use the most recent pair.
     */
    private BottomSheetDialog bottomSheet;
    private BottomSheetContactActionsBinding binding;
    private ContactViewModel viewModel;

    @Inject
    DialogHelper confirmDialog;


    public ContactAdapter(ContactViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the inherited items list, so an empty list shows no rows
        // and binds nothing.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContactViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a ContactViewHolder,
        // whatever the view type.
        bindContact((ContactViewHolder) holder, position);
    }


    /**
     * Called by a row's click handler. The shared sheet is rebound to this item, and both button
     * listeners are replaced on every call, so the sheet acts on the row it was opened for and not
     * on one selected earlier.
     */
    @Override
    public void onContactSelected(UserBalance item) {
        binding.setUser(item.getUser());
        // The delete button does not delete here; it opens the contact detail screen with the
        // delete-confirmation flag set.
        binding.btnDelete.setOnClickListener(v -> openContactDetail(item, v));
        binding.btnEdit.setOnClickListener(v -> openContactForm(item, v));
        bottomSheet.show();
    }

    //region Binding
    public void bindContact(ContactViewHolder holder, int position) {
        UserBalance item = items.get(position);
        // This is true only for the final row; for example, position 4 of 5 items gives true.
        boolean lastItem = position == (items.size() - 1);
        holder.binding.setLastItem(lastItem);
        holder.binding.setItem(item);
    }
    //endregion

    //region View Holder

    public ContactViewHolder createContactViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Injection runs here rather than in the constructor, and it repeats for every new holder.
        AppApplication.getAppComponent().inject(this);

        ContactItemClickHandler handler =
                new ContactItemClickHandler(context, this);

        // Inflating against parent without attaching gives the row its layout params and leaves
        // attaching to the RecyclerView.
        AdapterContactBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.adapter_contact,
                        parent, false);
        binding.setListener(handler);


        this.binding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.bottom_sheet_contact_actions, null, false);
        bottomSheet =
                new BottomSheetDialog(context);
        bottomSheet.setContentView(this.binding.getRoot());
        return new ContactViewHolder(binding);
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        AdapterContactBinding binding;
        public ContactViewHolder(AdapterContactBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private void openContactForm(UserBalance item, View view) {
        bottomSheet.dismiss();
        Intent contactForm =
                new Intent(context, ContactFormActivity.class);

        // The form receives only the balance's user under "user", while the detail screen below
        // receives the whole UserBalance under "contact".
        contactForm.putExtra("user", item.getUser());
        context.startActivity(contactForm);
    }

    private void openContactDetail(UserBalance item, View view) {
        bottomSheet.dismiss();
        Intent contactDetail =
                new Intent(context, ContactDetailActivity.class);

        contactDetail.putExtra("contact", item);
        contactDetail.putExtra("isDeleteConfirmation", true);
        context.startActivity(contactDetail);
    }
    //endregion

}
