/*
 * Assigns a DebtorDebtAdapter's package-private injected dialog helper from any caller.
 */
package com.weltebex.debt.ui.adapter;

import com.weltebex.debt.component.DialogHelper;

public final class DebtorDebtAdapterDialogSetter {

    public static void setConfirmDialog(DebtorDebtAdapter adapter, DialogHelper value) {
        adapter.confirmDialog = value;
    }
}
