/*
 * Supplies DialogHelper instances, each call making a new one with its no-argument constructor.
 */
package com.weltebex.debt.di;

import com.weltebex.debt.component.DialogHelper;

/**
 * Has no state. The builder creates one when none is supplied.
 */
public class DialogModule {

    public DialogHelper provideDialogHelper() {
        return new DialogHelper();
    }
}
