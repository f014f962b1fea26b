/*
 * Launches DebtorDebtFormActivity from the stored Context with a bare intent, so the new activity
 * gets no data through it from this class.
 */
package com.weltebex.debt.ui.handler;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltebex.debt.ui.activity.DebtorDebtFormActivity;

public class DebtorDebtFormNavigator {

    private Context context;

    public DebtorDebtFormNavigator(Context context) {
        this.context = context;
    }

    public void openDebtorDebtForm(View view) {
        Intent intent = new Intent(context, DebtorDebtFormActivity.class);
        context.startActivity(intent);
    }
}
