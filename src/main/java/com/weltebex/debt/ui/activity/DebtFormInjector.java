/*
 * Supplies a debt form activity's dialog helper by assigning the given component to its
 * package-private field.
 */
package com.weltebex.debt.ui.activity;

import com.weltebex.debt.component.DialogHelper;

public final class DebtFormInjector {
    public static void injectComponent(DebtFormActivity activity,
                                       final DialogHelper component) {
        activity.component = component;
    }
}
