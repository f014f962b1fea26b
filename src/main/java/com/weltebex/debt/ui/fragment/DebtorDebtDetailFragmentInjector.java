package com.weltebex.debt.ui.fragment;

import com.weltebex.debt.component.DialogHelper;

public final class DebtorDebtDetailFragmentInjector {
    /**
     * Lives in the same package because messageHelper is package-private.
     */
    public static void injectMessageHelper(DebtorDebtDetailFragment fragment, DialogHelper messageHelper) {
        fragment.messageHelper = messageHelper;
    }
}
