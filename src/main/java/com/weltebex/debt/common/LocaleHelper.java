/*
 * Stores a chosen language and country under two preference keys and applies them as the JVM
 * default locale and to resource configurations. wrapContext reads the stored pair and, once a
 * language exists, hands it to applyLocale, which saves it again, updates the application
 * singleton's resources and then the given context's. A caller changing language calls applyLocale
 * directly; later contexts pick the choice up through wrapContext.
 */
package com.weltebex.debt.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.weltebex.debt.AppApplication;

import java.util.Locale;

public class LocaleHelper {

    private SharedPreferences preferences;

    public LocaleHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Mutates the context's existing Resources configuration in place and returns that same
     * context, not a new configuration context.
     */
    private Context updateResources(Context context, String language, String country) {
        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());

        return context;
    }

    public Context wrapContext(Context context){
        // With no language chosen yet, the device's own locale stays.
        if (getLanguage("").isEmpty()) return context;
        // The country falls back to an empty string when none was saved, giving a language-only
        // Locale.
        return applyLocale(context, getLanguage(""), getCountry(""));
    }

    public Context applyLocale(Context context, String language, String country){
        saveLocale(language, country);
        // The application instance's resources are updated as well, so strings loaded through it
        // follow the same locale as the returned context.
        updateResources(AppApplication.getInstance(), language, country);

        return updateResources(context, language, country);
    }

    public String getLanguage(String defaultValue) {
        return preferences.getString("utangan_app_language_key", defaultValue);
    }

    public void saveLocale(String language, String country){
        // Each commit writes synchronously on the calling thread.
        preferences.edit().putString("utangan_app_language_key", language).commit();
        preferences.edit().putString("utangan_app_country_key", country).commit();
    }

    public String getCountry(String defaultValue) {
        return preferences.getString("utangan_app_country_key", defaultValue);
    }
}
