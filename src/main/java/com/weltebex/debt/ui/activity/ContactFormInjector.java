/*
 * Hands a dialog helper to a contact form activity by assigning the given component straight into
 * its dialogHelper field.
 */
package com.weltebex.debt.ui.activity;

import com.weltebex.debt.component.DialogHelper;

public final class ContactFormInjector {
    public static void injectComponent(ContactFormActivity activity,
                                       final DialogHelper component) {
        activity.dialogHelper = component;
    }
}
