/*
 * Assigns the package-private messageHelper field of a DebtDetailFragment from outside that class.
 */
package com.weltebex.debt.ui.fragment;

import com.weltebex.debt.component.DialogHelper;

// Sets the dependencies of DebtDetailFragment
public final class DebtDetailInjector {

    public static void injectMessageHelper(DebtDetailFragment fragment, DialogHelper messageHelper) {
        fragment.messageHelper = messageHelper;
    }

}
