/*
 * Handles taps on debt rows. A click opens DebtDetailActivity with only the debt's id in the
 * intent, and a long click passes the whole Debt to the OnDebtLongClickListener given at
 * construction.
 */
package com.weltebex.debt.ui.handler;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltebex.debt.model.Debt;
import com.weltebex.debt.ui.activity.DebtDetailActivity;

public class DebtItemClickHandler {

    public interface OnDebtLongClickListener {
        void onDebtSelected(Debt debt);
    }

    private Context context;
    private OnDebtLongClickListener listener;

    public DebtItemClickHandler(Context context, OnDebtLongClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void openDebtDetail(View view, long debtId) {
        Intent debtIntent = new Intent(context, DebtDetailActivity.class);
        // Put as a long extra under "debtId", so the receiver has to read it as a long with that
        // key.
        debtIntent.putExtra("debtId", debtId);
        context.startActivity(debtIntent);
    }

    public boolean onDebtLongClick(View view, Debt debt) {
        listener.onDebtSelected(debt);
        // Consumed, so lifting the finger does not also run the row's click.
        return true;
    }
}
