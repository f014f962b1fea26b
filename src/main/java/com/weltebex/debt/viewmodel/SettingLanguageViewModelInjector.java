/*
 * Two static overloads each write one dependency into a SettingLanguageViewModel:
 * SharedPreferences into its preferences field, or a LocaleHelper into localeUpdater.
 */
package com.weltebex.debt.viewmodel;

import android.content.SharedPreferences;

import com.weltebex.debt.common.LocaleHelper;

/**
 * Injector for {@link SettingLanguageViewModel}
 */
public final class SettingLanguageViewModelInjector {
  public static void inject(SettingLanguageViewModel component, SharedPreferences preferences) {
    component.preferences = preferences;
  }

  public static void inject(SettingLanguageViewModel component, LocaleHelper localeUpdater) {
    component.localeUpdater = localeUpdater;
  }
}
