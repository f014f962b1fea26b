/*
 * Hands a dialog helper to a contact detail activity by assigning it straight into that activity's
 * dialogHelper field.
 */
package com.weltebex.debt.ui.activity;

import com.weltebex.debt.component.DialogHelper;

public final class ContactDetailInjector {
    public static void injectComponent(ContactDetailActivity activity,
                                       final DialogHelper dialogHelper) {
        activity.dialogHelper = dialogHelper;
    }
}
