/*
 * Assigns the package-private injected dialog helper of a ContactAdapter from any caller.
 */
package com.weltebex.debt.ui.adapter;

import com.weltebex.debt.component.DialogHelper;

public final class ContactAdapterDialogSetter {

    public static void setConfirmDialog(ContactAdapter adapter, DialogHelper value) {
        adapter.confirmDialog = value;
    }
}
