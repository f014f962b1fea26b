/*
 * Shows debtor debts in a RecyclerView, one data-bound row per DebtorDebt from the inherited items
 * list. Each created row gets a click handler that calls onDebtorDebtSelected. That method fills a
 * shared bottom sheet with the item and with whether the view model has a payment for it, then
 * shows the sheet. The sheet's pay button opens the debtor debt form with the item. Its delete
 * button asks for confirmation through the injected dialog helper, and only the confirming choice
 * makes the view model delete the item. Context, sheet, binding and injection are all set up in
 * createDebtorDebtViewHolder, so actions need at least one created holder.
 */
package com.weltebex.debt.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.common.adapter.BaseListAdapter;
import com.weltebex.debt.component.DialogHelper;
import com.weltebex.debt.databinding.BottomSheetDebtorDebtActionsBinding;
import com.weltebex.debt.databinding.AdapterDebtorDebtBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.ui.activity.DebtorDebtFormActivity;
import com.weltebex.debt.ui.handler.DebtorDebtItemClickHandler;
import com.weltebex.debt.viewmodel.DebtorDebtViewModel;

import javax.inject.Inject;

public class DebtorDebtAdapter extends BaseListAdapter<DebtorDebt, RecyclerView.ViewHolder> implements DebtorDebtItemClickHandler.OnDebtorDebtLongClickListener {

    private Context context;
    private DebtorDebtViewModel viewModel;
    /**
     * The sheet is shared by all rows and is replaced along with its binding on every holder
     * creation, so actions always use the most recent pair.
     */
    private BottomSheetDialog bottomSheet;
    private BottomSheetDebtorDebtActionsBinding binding;

    @Inject
    DialogHelper confirmDialog;

    public DebtorDebtAdapter(DebtorDebtViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDebtorDebtViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates DebtorDebtViewHolder instances.
        bindDebtorDebt((DebtorDebtViewHolder) holder, position);
    }

    @Override
    public void onDebtorDebtSelected(DebtorDebt item) {
        binding.setDebtorDebt(item);
        // The paid state is looked up in the view model by id every time the sheet opens.
        binding.setPaid(viewModel.hasPayment(item.getId()));
        // The pay button leads to the form, not to a payment step here. Both listeners are
        // replaced on each selection so they target this item.
        binding.btnPay.setOnClickListener(v -> openDebtorDebtForm(item, v));
        binding.btnDelete.setOnClickListener(v -> showDeleteConfirmation(item, v));
        bottomSheet.show();
    }

    //region Binding
    public void bindDebtorDebt(DebtorDebtViewHolder holder, int position) {
        DebtorDebt item = items.get(position);
        // This is true only for the final row; for example, position 1 of 2 items gives true.
        boolean lastItem = position == (items.size() - 1);
        holder.binding.setLast(lastItem);
        holder.binding.setDebtorDebt(item);
    }
    //endregion

    //region View Holder

    public DebtorDebtViewHolder createDebtorDebtViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Filling confirmDialog here means it is set before any row exists, and therefore before
        // any delete can be requested.
        AppApplication.getAppComponent().inject(this);

        DebtorDebtItemClickHandler handler =
                new DebtorDebtItemClickHandler(context, this);

        AdapterDebtorDebtBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.adapter_debtor_debt,
                        parent, false);
        binding.setListener(handler);

        // The sheet layout has no parent because it becomes the dialog's content view.
        this.binding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.bottom_sheet_debtor_debt_actions, null, false);
        bottomSheet =
                new BottomSheetDialog(context);
        bottomSheet.setContentView(this.binding.getRoot());

        return new DebtorDebtViewHolder(binding);
    }

    class DebtorDebtViewHolder extends RecyclerView.ViewHolder {
        AdapterDebtorDebtBinding binding;
        public DebtorDebtViewHolder(AdapterDebtorDebtBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private void openDebtorDebtForm(DebtorDebt item, View view) {
        bottomSheet.dismiss();
        Intent debtorDebtForm =
                new Intent(context, DebtorDebtFormActivity.class);

        // The form receives the whole DebtorDebt under the "debt" extra.
        debtorDebtForm.putExtra("debt", item);
        context.startActivity(debtorDebtForm);
    }
    private void showDeleteConfirmation(DebtorDebt item, View view) {
        bottomSheet.dismiss();
        // The message is the first string part, a space, the item's name, a space, then the second
        // part. The first listener deletes and the second only dismisses.
        confirmDialog.showTwoChoiceDialog(context,
                context.getString(R.string.debtor_debt_list_label_debt_about_will_be_part) + " " +
                item.getName() + " " +
                context.getString(R.string.debtor_debt_list_label_debt_about_will_be_deleted_part),
                true,
                (dialog, which) -> deleteDebtorDebt(item, dialog, which),
                (dialog, which) -> dismissDialog(dialog, which));
    }
    private void deleteDebtorDebt(DebtorDebt item, DialogInterface dialog, int which) {
        // Deletion goes through the view model, and a short toast then confirms it.
        viewModel.deleteDebt(item);
        Toast.makeText(context, R.string.debtor_debt_list_label_debt_deleted, Toast.LENGTH_SHORT).show();
    }
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    //endregion

}
