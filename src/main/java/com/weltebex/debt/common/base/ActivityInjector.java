/*
 * Sets BaseActivity's package-private LocaleHelper field directly, without the app component's
 * inject call.
 */
package com.weltebex.debt.common.base;

import com.weltebex.debt.common.LocaleHelper;

public final class ActivityInjector {
    public static void injectLocaleHelper(BaseActivity baseActivity, LocaleHelper localeHelper) {
        baseActivity.localeHelper = localeHelper;
    }
}
