/*
 * Reads, chooses and applies the app language: the stored choice comes from preferences,
 * setLanguage records a language and its locale, and applyLanguage passes both to LocaleHelper, so
 * setLanguage must run first.
 */
package com.weltebex.debt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.SharedPreferences;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.common.LocaleHelper;

import java.util.Locale;

public class SettingLanguageViewModel extends AndroidViewModel {

    SharedPreferences preferences;

    LocaleHelper localeUpdater;

    private Locale locale;

    /**
     * Returns null when the key is missing or empty, or when the stored name is not an enum
     * constant, since valueOf then throws and the exception is caught.
     */
    public Language getLanguage() {
        String languageName = preferences.getString("utangan_app_language_key", null);
        if (languageName != null && !languageName.isEmpty()) {
            try {
                return Language.valueOf(languageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean hasLanguage() {
        String language = preferences.getString(
                "utangan_app_language_key", "");
        return !language.equalsIgnoreCase("");
    }

    private Language language;

    public SettingLanguageViewModel(Application application) {
        super(application);
        AppApplication.getAppComponent().inject(this);
    }

    /**
     * Maps id to locale id_ID and en to en_US; the argument must not be null, since a switch on a
     * null enum throws NullPointerException.
     */
    public void setLanguage(Language language) {
        this.language = language;
        final Locale myLocale;
        switch (language) {
            case id:
                myLocale = new Locale(language.name(), "ID");
                break;
            case en:
                myLocale = new Locale(language.name(), "US");
                break;
            default:
                return;
        }
        locale = myLocale;
    }

    public void applyLanguage() {
        // Does nothing until setLanguage has been called.
        if (language == null) return;
        localeUpdater.applyLocale(AppApplication.getInstance(),
                language.name(),
                locale.getCountry());
    }

    public enum Language {
        id, en
    }
}
