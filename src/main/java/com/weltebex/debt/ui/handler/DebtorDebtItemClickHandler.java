/*
 * Handles taps on debtor-debt rows. A click opens DebtorDebtDetailActivity carrying just the debt
 * id, and a long click forwards the whole DebtorDebt to the OnDebtorDebtLongClickListener given at
 * construction.
 */
package com.weltebex.debt.ui.handler;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.ui.activity.DebtorDebtDetailActivity;

public class DebtorDebtItemClickHandler {

    public interface OnDebtorDebtLongClickListener {
        void onDebtorDebtSelected(DebtorDebt debt);
    }

    private Context context;
    private OnDebtorDebtLongClickListener listener;

    public DebtorDebtItemClickHandler(Context context, OnDebtorDebtLongClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void openDebtorDebtDetail(View view, long debtId) {
        Intent debtIntent = new Intent(context, DebtorDebtDetailActivity.class);
        // Sent as a long extra under "debtId", so the detail screen has to read a long under that
        // same key.
        debtIntent.putExtra("debtId", debtId);
        context.startActivity(debtIntent);
    }

    public boolean onDebtorDebtLongClick(View view, DebtorDebt debt) {
        listener.onDebtorDebtSelected(debt);
        // Consumed, so lifting the finger does not also run the row's click.
        return true;
    }
}
