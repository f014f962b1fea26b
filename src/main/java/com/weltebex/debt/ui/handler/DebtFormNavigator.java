/*
 * Opens DebtFormActivity from the Context held since construction with a bare intent, so the new
 * activity receives no data through it.
 */
package com.weltebex.debt.ui.handler;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltebex.debt.ui.activity.DebtFormActivity;

public class DebtFormNavigator {

    private Context context;

    public DebtFormNavigator(Context context) {
        this.context = context;
    }

    public void openDebtForm(View view) {
        Intent intent = new Intent(context, DebtFormActivity.class);
        context.startActivity(intent);
    }
}
