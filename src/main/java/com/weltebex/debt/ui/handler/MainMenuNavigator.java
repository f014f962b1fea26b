/*
 * Entry points for the main menu. Each public method starts one of four list activities, for
 * debts, debtor debts, debt info or contacts, from the Context given at construction. Every one
 * uses a plain intent carrying no extras, so each list screen opens without any data passed from
 * here; the View argument only gives the methods a click-handler signature.
 */
package com.weltebex.debt.ui.handler;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltebex.debt.ui.activity.ContactListActivity;
import com.weltebex.debt.ui.activity.DebtInfoListActivity;
import com.weltebex.debt.ui.activity.DebtListActivity;
import com.weltebex.debt.ui.activity.DebtorDebtListActivity;

public class MainMenuNavigator {

    private Context context;

    public MainMenuNavigator(Context context) {
        this.context = context;
    }

    public void openDebtList(View view) {
        Intent intent = new Intent(context, DebtListActivity.class);
        context.startActivity(intent);
    }

    public void openDebtorDebtList(View view) {
        Intent intent = new Intent(context, DebtorDebtListActivity.class);
        context.startActivity(intent);
    }

    public void openDebtInfoList(View view) {
        context.startActivity(new Intent(context, DebtInfoListActivity.class));
    }

    public void openContactList(View view) {
        context.startActivity(new Intent(context, ContactListActivity.class));
    }
}
