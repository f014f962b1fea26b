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

/**
 * Members-injection entry points: each method fills fields of an instance created elsewhere and
 * never constructs one. DaggerAppComponent implements every method, so a type added here also
 * needs a matching injectMembers overload there.
 */
public interface AppComponent {
    /**
     * Sets only the locale helper. Java picks the overload by static type, so a subclass passed
     * here gets nothing beyond the locale helper.
     */
    void injectBaseActivity(BaseActivity baseActivity);

    void injectContactAdapter(ContactAdapter contactAdapter);

    void injectDebtAdapter(DebtAdapter debtAdapter);

    void injectDebtorDebtAdapter(DebtorDebtAdapter debtAdapter);

    void injectContactDetailActivity(ContactDetailActivity contactDetailActivity);

    void injectContactFormActivity(ContactFormActivity contactFormActivity);

    void injectDebtFormActivity(DebtFormActivity debtFormActivity);

    void injectDebtorDebtFormActivity(DebtorDebtFormActivity debtorDebtFormActivity);

    void injectDebtDetailFragment(DebtDetailFragment debtDetailFragment);

    void injectDebtorDebtDetailFragment(DebtorDebtDetailFragment debtorDebtDetailFragment);

    /**
     * View models receive the BoxStore. Some also get the notification scheduler or preferences,
     * as wired in DaggerAppComponent.
     */
    void injectContactDebtViewModel(ContactDebtViewModel contactDebtViewModel);

    void injectContactDebtorDebtViewModel(ContactDebtorDebtViewModel contactDebtorDebtViewModel);

    void injectContactFormViewModel(ContactFormViewModel contactFormViewModel);

    void injectContactViewModel(ContactViewModel contactViewModel);

    void injectDebtDetailViewModel(DebtDetailViewModel debtDetailViewModel);

    void injectDebtInfoViewModel(DebtInfoViewModel debtInfoViewModel);

    void injectDebtViewModel(DebtViewModel debtViewModel);

    void injectDebtorDebtDetailViewModel(DebtorDebtDetailViewModel debtorDebtDetailViewModel);

    void injectDebtorDebtViewModel(DebtorDebtViewModel debtorDebtViewModel);

    void injectMainViewModel(MainViewModel mainViewModel);

    void injectReportDebtViewModel(ReportDebtViewModel reportDebtViewModel);

    void injectSettingLanguageViewModel(SettingLanguageViewModel settingLanguageViewModel);
}
