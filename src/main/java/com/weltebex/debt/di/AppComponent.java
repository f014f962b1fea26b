/*
 * Declares the injection entry points of the app's object graph: one inject overload for each
 * listed activity, adapter, fragment and view model type. Callers pass an object that already
 * exists, its fields are filled in place, and nothing is returned. Java picks the overload from
 * the argument's static type, so an object passed as BaseActivity gets only what that overload
 * supplies. DaggerAppComponent implements it with providers that cache their values, so all
 * injected objects share the same store, preferences and helpers.
 */
package com.weltebex.debt.di;

import com.weltebex.debt.common.base.BaseActivity;
import com.weltebex.debt.ui.activity.ContactDetailActivity;
import com.weltebex.debt.ui.activity.ContactFormActivity;
import com.weltebex.debt.ui.activity.DebtFormActivity;
import com.weltebex.debt.ui.activity.DebtorDebtFormActivity;
import com.weltebex.debt.ui.adapter.ContactAdapter;
import com.weltebex.debt.ui.adapter.DebtAdapter;
import com.weltebex.debt.ui.adapter.DebtorDebtAdapter;
import com.weltebex.debt.ui.fragment.DebtDetailFragment;
import com.weltebex.debt.ui.fragment.DebtorDebtDetailFragment;
import com.weltebex.debt.viewmodel.ContactDebtViewModel;
import com.weltebex.debt.viewmodel.ContactDebtorDebtViewModel;
import com.weltebex.debt.viewmodel.ContactFormViewModel;
import com.weltebex.debt.viewmodel.ContactViewModel;
import com.weltebex.debt.viewmodel.DebtDetailViewModel;
import com.weltebex.debt.viewmodel.DebtInfoViewModel;
import com.weltebex.debt.viewmodel.DebtViewModel;
import com.weltebex.debt.viewmodel.DebtorDebtDetailViewModel;
import com.weltebex.debt.viewmodel.DebtorDebtViewModel;
import com.weltebex.debt.viewmodel.MainViewModel;
import com.weltebex.debt.viewmodel.ReportDebtViewModel;
import com.weltebex.debt.viewmodel.SettingLanguageViewModel;

public interface AppComponent {
    /**
     * Sets only what BaseActivity's own overload sets; the more specific activity overloads below
     * repeat that step alongside their extra fields.
     */
    void inject(BaseActivity baseActivity);

    void inject(ContactAdapter contactAdapter);

    void inject(DebtAdapter debtAdapter);

    void inject(DebtorDebtAdapter debtorDebtAdapter);

    void inject(ContactDetailActivity contactDetailActivity);

    void inject(ContactFormActivity contactFormActivity);

    void inject(DebtFormActivity debtFormActivity);

    void inject(DebtorDebtFormActivity debtorDebtFormActivity);

    void inject(DebtDetailFragment debtDetailFragment);

    void inject(DebtorDebtDetailFragment debtorDebtDetailFragment);

    void inject(ContactDebtViewModel contactDebtViewModel);

    void inject(ContactDebtorDebtViewModel contactDebtorDebtViewModel);

    void inject(ContactFormViewModel contactFormViewModel);

    void inject(ContactViewModel contactViewModel);

    void inject(DebtDetailViewModel debtDetailViewModel);

    void inject(DebtInfoViewModel debtInfoViewModel);

    void inject(DebtViewModel debtViewModel);

    void inject(DebtorDebtDetailViewModel debtorDebtDetailViewModel);

    void inject(DebtorDebtViewModel debtorDebtViewModel);

    void inject(MainViewModel mainViewModel);

    void inject(ReportDebtViewModel reportDebtViewModel);

    void inject(SettingLanguageViewModel settingLanguageViewModel);
}
