package com.weltebex.debt.ui.fragment;

import com.weltebex.debt.component.DialogHelper;

public final class DebtorDebtDetailFragmentInjector {
    /**
     * Lives in the same package because navigator is package-private.
     */
    public static void injectNavigator(DebtorDebtDetailFragment fragment, DialogHelper navigator) {
        fragment.navigator = navigator;
    }
}
