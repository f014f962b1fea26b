/*
 * Shows debts in a RecyclerView, one data-bound row per Debt from the inherited items list. Each
 * created row gets a click handler that calls onDebtSelected. That method fills a shared bottom
 * sheet with the debt and with whether the view model records a payment for it, then shows the
 * sheet. From the sheet, edit opens the debt form, and delete asks for confirmation through the
 * injected dialog helper before the view model deletes the debt. Context, sheet, binding and
 * injection are all set up in createDebtViewHolder, so no action can run before a holder exists.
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
import com.weltebex.debt.databinding.AdapterDebtBinding;
import com.weltebex.debt.databinding.BottomSheetDebtActionsBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.ui.activity.DebtFormActivity;
import com.weltebex.debt.ui.handler.DebtItemClickHandler;
import com.weltebex.debt.viewmodel.DebtViewModel;

import javax.inject.Inject;

public class DebtAdapter extends BaseListAdapter<Debt, RecyclerView.ViewHolder> implements DebtItemClickHandler.OnDebtLongClickListener {

    private Context context;
    private DebtViewModel viewModel;
    /**
     * The sheet is shared by all rows and is replaced along with its binding on every holder
     * creation, so actions always use the most recent pair.
     */
    private BottomSheetDialog bottomSheet;
    private BottomSheetDebtActionsBinding binding;

    @Inject
    DialogHelper confirmDialog;

    public DebtAdapter(DebtViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDebtViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates DebtViewHolder instances.
        bindDebt((DebtViewHolder) holder, position);
    }

    @Override
    public void onDebtSelected(Debt item) {
        binding.setDebt(item);
        // The paid state is looked up in the view model by debt id each time the sheet opens.
        binding.setPaid(viewModel.hasDebtPayment(item.getId()));
        // Both listeners are replaced on each selection, so the buttons act on this debt and not
        // on one chosen earlier.
        binding.btnDelete.setOnClickListener(v -> showDeleteConfirmation(item, v));
        binding.btnEdit.setOnClickListener(v -> openDebtForm(item, v));
        bottomSheet.show();
    }

    //region Binding
    public void bindDebt(DebtViewHolder holder, int position) {
        Debt item = items.get(position);
        // This is true only for the final row; for example, position 2 of 3 debts gives true.
        boolean lastItem = position == (items.size() - 1);
        holder.binding.setLast(lastItem);
        holder.binding.setDebt(item);
    }
    //endregion

    //region View Holder

    public DebtViewHolder createDebtViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Filling confirmDialog here means it is set before any row exists, and therefore before
        // any delete can be requested.
        AppApplication.getAppComponent().inject(this);

        DebtItemClickHandler handler =
                new DebtItemClickHandler(context, this);

        AdapterDebtBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.adapter_debt,
                        parent, false);
        binding.setListener(handler);


        this.binding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.bottom_sheet_debt_actions, null, false);
        bottomSheet =
                new BottomSheetDialog(context);
        bottomSheet.setContentView(this.binding.getRoot());
        return new DebtViewHolder(binding);
    }

    class DebtViewHolder extends RecyclerView.ViewHolder {
        AdapterDebtBinding binding;
        public DebtViewHolder(AdapterDebtBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private void openDebtForm(Debt item, View view) {
        bottomSheet.dismiss();
        Intent debtForm =
                new Intent(context, DebtFormActivity.class);

        // The form receives the whole Debt under the "debt" extra.
        debtForm.putExtra("debt", item);
        context.startActivity(debtForm);
    }
    private void showDeleteConfirmation(Debt item, View view) {
        bottomSheet.dismiss();
        // The message is the first string part, a space, the debt name, a space, then the second
        // part. The first listener deletes and the second only dismisses.
        confirmDialog.showTwoChoiceDialog(context,
                context.getString(R.string.debt_list_label_debt_about_will_be_part) + " " +
                item.getName() + " " +
                context.getString(R.string.debt_list_label_debt_about_will_be_deleted_part),
                true,
                (dialog, which) -> deleteDebt(item, dialog, which),
                (dialog, which) -> dismissDialog(dialog, which));
    }
    private void deleteDebt(Debt item, DialogInterface dialog, int which) {
        // Deletion goes through the view model, and a short toast then confirms it.
        viewModel.deleteDebt(item);
        Toast.makeText(context, R.string.debt_list_label_debt_deleted, Toast.LENGTH_SHORT).show();
    }
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    //endregion

}
