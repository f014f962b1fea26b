/*
 * Implements the AppComponent entry points by wrapping module factories in caching providers and
 * writing their products into target objects through per-type injector helpers. Builder.build
 * checks that an AppModule was supplied and defaults the other two modules, then the constructor
 * runs initialize, which creates the providers in dependency order. Each public inject overload
 * forwards to a private injectMembers overload of the same type, which takes values from the
 * providers and passes them to static setters. No provider creates its value until it is first
 * asked, and then it keeps that value for the life of this component.
 */
package com.weltebex.debt.di;

import android.content.SharedPreferences;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.common.LocaleHelper;
import com.weltebex.debt.common.base.ActivityInjector;
import com.weltebex.debt.common.base.BaseActivity;
import com.weltebex.debt.component.DialogHelper;
import com.weltebex.debt.component.NotificationScheduler;
import com.weltebex.debt.ui.activity.ContactDetailActivity;
import com.weltebex.debt.ui.activity.ContactDetailInjector;
import com.weltebex.debt.ui.activity.ContactFormActivity;
import com.weltebex.debt.ui.activity.ContactFormInjector;
import com.weltebex.debt.ui.activity.DebtFormActivity;
import com.weltebex.debt.ui.activity.DebtFormInjector;
import com.weltebex.debt.ui.activity.DebtorDebtFormActivity;
import com.weltebex.debt.ui.activity.DebtorDebtFormInjector;
import com.weltebex.debt.ui.adapter.ContactAdapter;
import com.weltebex.debt.ui.adapter.ContactAdapterDialogSetter;
import com.weltebex.debt.ui.adapter.DebtAdapter;
import com.weltebex.debt.ui.adapter.DebtAdapterDialogSetter;
import com.weltebex.debt.ui.adapter.DebtorDebtAdapter;
import com.weltebex.debt.ui.adapter.DebtorDebtAdapterDialogSetter;
import com.weltebex.debt.ui.fragment.DebtDetailFragment;
import com.weltebex.debt.ui.fragment.DebtDetailInjector;
import com.weltebex.debt.ui.fragment.DebtorDebtDetailFragment;
import com.weltebex.debt.ui.fragment.DebtorDebtDetailFragmentInjector;
import com.weltebex.debt.viewmodel.ContactDebtViewModel;
import com.weltebex.debt.viewmodel.ContactDebtViewModelInjector;
import com.weltebex.debt.viewmodel.ContactDebtorDebtViewModel;
import com.weltebex.debt.viewmodel.ContactDebtorDebtViewModelInjector;
import com.weltebex.debt.viewmodel.ContactFormViewModel;
import com.weltebex.debt.viewmodel.ContactFormViewModelInjector;
import com.weltebex.debt.viewmodel.ContactViewModel;
import com.weltebex.debt.viewmodel.ContactViewModelInjector;
import com.weltebex.debt.viewmodel.DebtDetailViewModel;
import com.weltebex.debt.viewmodel.DebtDetailViewModelInjector;
import com.weltebex.debt.viewmodel.DebtInfoViewModel;
import com.weltebex.debt.viewmodel.DebtInfoViewModelInjector;
import com.weltebex.debt.viewmodel.DebtViewModel;
import com.weltebex.debt.viewmodel.DebtViewModelInjector;
import com.weltebex.debt.viewmodel.DebtorDebtDetailViewModel;
import com.weltebex.debt.viewmodel.DebtorDebtDetailViewModelInjector;
import com.weltebex.debt.viewmodel.DebtorDebtViewModel;
import com.weltebex.debt.viewmodel.DebtorDebtViewModelInjector;
import com.weltebex.debt.viewmodel.MainViewModel;
import com.weltebex.debt.viewmodel.MainViewModelInjector;
import com.weltebex.debt.viewmodel.ReportDebtViewModel;
import com.weltebex.debt.viewmodel.ReportDebtViewModelInjector;
import com.weltebex.debt.viewmodel.SettingLanguageViewModel;
import com.weltebex.debt.viewmodel.SettingLanguageViewModelInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.objectbox.BoxStore;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached source of the application; it must exist before the store and preferences providers,
   * which read from it.
   */
  private Provider<AppApplication> applicationProvider;

  /**
   * Opens the ObjectBox store lazily on the first view model injection that asks for it, then
   * returns that same store.
   */
  private Provider<BoxStore> boxStoreProvider;

  /**
   * Shared by MainViewModel, SettingLanguageViewModel and the locale helper provider, so all of
   * them see one SharedPreferences object.
   */
  private Provider<SharedPreferences> preferencesProvider;

  /**
   * One DialogHelper handed to the three adapters, the four activities with their own overloads
   * and the two detail fragments.
   */
  private Provider<DialogHelper> dialogHelperProvider;

  /**
   * A single scheduler shared by the four debt view models that also receive the store.
   */
  private Provider<NotificationScheduler> notificationSchedulerProvider;

  /**
   * Built on the preferences provider; set on every activity overload and on
   * SettingLanguageViewModel.
   */
  private Provider<LocaleHelper> localeHelperProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked and defaulted
   * the modules.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: applicationProvider and preferencesProvider must be assigned before the
   * factories that capture them are created, because each factory keeps the provider reference it
   * receives at that moment. Swapping the steps would give a factory null, and it would fail on
   * its first get. DoubleCheck.provider makes each factory's get run at most once, and later
   * calls, including calls from other threads, return the cached value.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(builder.appModule));
    // Nothing is opened here; the store is built on the first boxStoreProvider.get call.
    this.boxStoreProvider = DoubleCheck.provider(BoxStoreFactory.create(builder.modelModule, applicationProvider));
    this.preferencesProvider = DoubleCheck.provider(PreferencesFactory.create(builder.appModule, applicationProvider));
    this.notificationSchedulerProvider = DoubleCheck.provider(NotificationSchedulerFactory.create(builder.appModule));
    this.localeHelperProvider = DoubleCheck.provider(LocaleHelperFactory.create(builder.appModule, preferencesProvider));
    // dialogModule cannot be null here because Builder.build substitutes a default.
    this.dialogHelperProvider = DoubleCheck.provider(DialogHelperFactory.create(builder.dialogModule));
  }

  /**
   * Sets only the locale helper; an object injected through this overload receives no
   * DialogHelper.
   */
  private BaseActivity injectMembers(BaseActivity instance) {
    ActivityInjector.injectLocaleHelper(instance, localeHelperProvider.get());
    return instance;
  }

  private ContactAdapter injectMembers(ContactAdapter instance) {
    ContactAdapterDialogSetter.setConfirmDialog(instance, dialogHelperProvider.get());
    return instance;
  }

  private DebtAdapter injectMembers(DebtAdapter instance) {
    DebtAdapterDialogSetter.setConfirmDialog(instance, dialogHelperProvider.get());
    return instance;
  }

  private DebtorDebtAdapter injectMembers(DebtorDebtAdapter instance) {
    DebtorDebtAdapterDialogSetter.setConfirmDialog(instance, dialogHelperProvider.get());
    return instance;
  }

  /**
   * Repeats the locale-helper step of the BaseActivity overload, because
   * inject(ContactDetailActivity) binds to this method alone and the BaseActivity version never
   * runs; without the first call the locale helper would stay unset.
   */
  private ContactDetailActivity injectMembers(ContactDetailActivity instance) {
    ActivityInjector.injectLocaleHelper(instance, localeHelperProvider.get());
    ContactDetailInjector.injectComponent(instance, dialogHelperProvider.get());
    return instance;
  }

  /**
   * Same two-step pattern: the locale helper first, then the shared DialogHelper.
   */
  private ContactFormActivity injectMembers(ContactFormActivity instance) {
    ActivityInjector.injectLocaleHelper(instance, localeHelperProvider.get());
    ContactFormInjector.injectComponent(instance, dialogHelperProvider.get());
    return instance;
  }

  private DebtFormActivity injectMembers(DebtFormActivity instance) {
    ActivityInjector.injectLocaleHelper(instance, localeHelperProvider.get());
    DebtFormInjector.injectComponent(instance, dialogHelperProvider.get());
    return instance;
  }

  private DebtorDebtFormActivity injectMembers(DebtorDebtFormActivity instance) {
    ActivityInjector.injectLocaleHelper(instance, localeHelperProvider.get());
    DebtorDebtFormInjector.injectComponent(instance, dialogHelperProvider.get());
    return instance;
  }

  /**
   * Fragments get only the DialogHelper, through an injector method named for a message helper; no
   * locale helper is set.
   */
  private DebtDetailFragment injectMembers(DebtDetailFragment instance) {
    DebtDetailInjector.injectMessageHelper(instance, dialogHelperProvider.get());
    return instance;
  }

  private DebtorDebtDetailFragment injectMembers(DebtorDebtDetailFragment instance) {
    DebtorDebtDetailFragmentInjector.injectMessageHelper(instance, dialogHelperProvider.get());
    return instance;
  }

  /**
   * The store handed over is the single instance from boxStoreProvider, so the view models share
   * one ObjectBox store instead of opening their own.
   */
  private ContactDebtViewModel injectMembers(ContactDebtViewModel instance) {
    ContactDebtViewModelInjector.inject(instance, boxStoreProvider.get());
    return instance;
  }

  private ContactDebtorDebtViewModel injectMembers(ContactDebtorDebtViewModel instance) {
    ContactDebtorDebtViewModelInjector.inject(instance, boxStoreProvider.get());
    return instance;
  }

  private ContactFormViewModel injectMembers(ContactFormViewModel instance) {
    ContactFormViewModelInjector.inject(instance, boxStoreProvider.get());
    return instance;
  }

  private ContactViewModel injectMembers(ContactViewModel instance) {
    ContactViewModelInjector.inject(instance, boxStoreProvider.get());
    return instance;
  }

  private DebtDetailViewModel injectMembers(DebtDetailViewModel instance) {
    // The two inject calls on the same helper are told apart by argument type: the first sets the
    // store and the second sets the notification scheduler.
    DebtDetailViewModelInjector.inject(instance, boxStoreProvider.get());
    DebtDetailViewModelInjector.inject(instance, notificationSchedulerProvider.get());
    return instance;
  }

  private DebtInfoViewModel injectMembers(DebtInfoViewModel instance) {
    DebtInfoViewModelInjector.inject(instance, boxStoreProvider.get());
    return instance;
  }

  private DebtViewModel injectMembers(DebtViewModel instance) {
    DebtViewModelInjector.inject(instance, boxStoreProvider.get());
    DebtViewModelInjector.inject(instance, notificationSchedulerProvider.get());
    return instance;
  }

  private DebtorDebtDetailViewModel injectMembers(DebtorDebtDetailViewModel instance) {
    DebtorDebtDetailViewModelInjector.inject(instance, boxStoreProvider.get());
    DebtorDebtDetailViewModelInjector.inject(instance, notificationSchedulerProvider.get());
    return instance;
  }

  private DebtorDebtViewModel injectMembers(DebtorDebtViewModel instance) {
    DebtorDebtViewModelInjector.inject(instance, boxStoreProvider.get());
    DebtorDebtViewModelInjector.inject(instance, notificationSchedulerProvider.get());
    return instance;
  }

  private MainViewModel injectMembers(MainViewModel instance) {
    MainViewModelInjector.inject(instance, boxStoreProvider.get());
    MainViewModelInjector.inject(instance, preferencesProvider.get());
    return instance;
  }

  private ReportDebtViewModel injectMembers(ReportDebtViewModel instance) {
    ReportDebtViewModelInjector.inject(instance, boxStoreProvider.get());
    return instance;
  }

  /**
   * Gets the preferences directly and also through the locale helper, which is built on the same
   * cached preferences provider, so both read the same stored values.
   */
  private SettingLanguageViewModel injectMembers(SettingLanguageViewModel instance) {
    SettingLanguageViewModelInjector.inject(instance, preferencesProvider.get());
    SettingLanguageViewModelInjector.inject(instance, localeHelperProvider.get());
    return instance;
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectMembers(baseActivity);
  }

  @Override
  public void inject(ContactAdapter contactAdapter) {
    injectMembers(contactAdapter);
  }

  @Override
  public void inject(DebtAdapter debtAdapter) {
    injectMembers(debtAdapter);
  }

  @Override
  public void inject(DebtorDebtAdapter debtorDebtAdapter) {
    injectMembers(debtorDebtAdapter);
  }

  @Override
  public void inject(ContactDetailActivity contactDetailActivity) {
    injectMembers(contactDetailActivity);
  }

  @Override
  public void inject(ContactFormActivity contactFormActivity) {
    injectMembers(contactFormActivity);
  }

  @Override
  public void inject(DebtFormActivity debtFormActivity) {
    injectMembers(debtFormActivity);
  }

  @Override
  public void inject(DebtorDebtFormActivity debtorDebtFormActivity) {
    injectMembers(debtorDebtFormActivity);
  }

  @Override
  public void inject(DebtDetailFragment debtDetailFragment) {
    injectMembers(debtDetailFragment);
  }

  @Override
  public void inject(DebtorDebtDetailFragment debtorDebtDetailFragment) {
    injectMembers(debtorDebtDetailFragment);
  }

  @Override
  public void inject(ContactDebtViewModel contactDebtViewModel) {
    injectMembers(contactDebtViewModel);
  }

  @Override
  public void inject(
      ContactDebtorDebtViewModel contactDebtorDebtViewModel) {
    injectMembers(contactDebtorDebtViewModel);
  }

  @Override
  public void inject(ContactFormViewModel contactFormViewModel) {
    injectMembers(contactFormViewModel);
  }

  @Override
  public void inject(ContactViewModel contactViewModel) {
    injectMembers(contactViewModel);
  }

  @Override
  public void inject(DebtDetailViewModel debtDetailViewModel) {
    injectMembers(debtDetailViewModel);
  }

  @Override
  public void inject(DebtInfoViewModel debtInfoViewModel) {
    injectMembers(debtInfoViewModel);
  }

  @Override
  public void inject(DebtViewModel debtViewModel) {
    injectMembers(debtViewModel);
  }

  @Override
  public void inject(DebtorDebtDetailViewModel debtorDebtDetailViewModel) {
    injectMembers(debtorDebtDetailViewModel);
  }

  @Override
  public void inject(DebtorDebtViewModel debtorDebtViewModel) {
    injectMembers(debtorDebtViewModel);
  }

  @Override
  public void inject(MainViewModel mainViewModel) {
    injectMembers(mainViewModel);
  }

  @Override
  public void inject(ReportDebtViewModel reportDebtViewModel) {
    injectMembers(reportDebtViewModel);
  }

  @Override
  public void inject(SettingLanguageViewModel settingLanguageViewModel) {
    injectMembers(settingLanguageViewModel);
  }

  /**
   * Collects modules before construction; AppModule is the one module that can be set here, and
   * build creates the other two if they are absent.
   */
  public static final class Builder {
    private AppModule appModule;

    private ModelModule modelModule;

    private DialogModule dialogModule;

    private Builder() {
    }

    /**
     * Fails fast with IllegalStateException when appModule was never set, because the application,
     * preferences, locale helper and scheduler all come from it; for example, builder().build()
     * with no appModule call throws before any provider exists.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (modelModule == null) {
        this.modelModule = new ModelModule();
      }
      if (dialogModule == null) {
        this.dialogModule = new DialogModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Passing null throws a NullPointerException right away rather than at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
