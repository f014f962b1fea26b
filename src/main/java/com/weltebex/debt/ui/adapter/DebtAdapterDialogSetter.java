/*
 * Assigns the package-private injected dialog helper of a DebtAdapter from any caller.
 */
package com.weltebex.debt.ui.adapter;

import com.weltebex.debt.component.DialogHelper;

public final class DebtAdapterDialogSetter {

    public static void setConfirmDialog(DebtAdapter adapter, DialogHelper value) {
        adapter.confirmDialog = value;
    }
}
