/*
 * Dagger factory for LocaleHelper. Each get pulls SharedPreferences from its provider, passes them
 * to AppModule.provideLocaleHelper and throws a NullPointerException if that returns null. The
 * factory caches nothing itself, so any sharing depends on how the providers are wrapped.
 */
package com.weltebex.debt.di;

import android.content.SharedPreferences;

import com.weltebex.debt.common.LocaleHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the LocaleHelper from whatever SharedPreferences the provider yields.
 */
public final class LocaleHelperFactory implements Factory<LocaleHelper> {
  private final AppModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public LocaleHelperFactory(AppModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocaleHelper get() {
    // The preferences are fetched on each call. Because DaggerAppComponent wraps both providers in
    // DoubleCheck, all callers share one LocaleHelper over one SharedPreferences.
    return Preconditions.checkNotNull(module.provideLocaleHelper(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder equivalent to the constructor, taking the same module and provider.
   */
  public static LocaleHelperFactory create(AppModule module, Provider<SharedPreferences> preferencesProvider) {
    return new LocaleHelperFactory(module, preferencesProvider);
  }
}
