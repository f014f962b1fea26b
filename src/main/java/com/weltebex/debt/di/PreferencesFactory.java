/*
 * Resolves the application from its provider and passes it to AppModule.providePreferences to get
 * the app's SharedPreferences, turning a null result into a NullPointerException with a fixed
 * message.
 */
package com.weltebex.debt.di;

import android.content.SharedPreferences;

import com.weltebex.debt.AppApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<AppApplication> applicationProvider;

  public PreferencesFactory(AppModule module, Provider<AppApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The application is fetched on each get call; because DaggerAppComponent wraps this factory
    // in DoubleCheck, that happens only on the first request.
    return Preconditions.checkNotNull(module.providePreferences(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreferencesFactory create(AppModule module, Provider<AppApplication> applicationProvider) {
    return new PreferencesFactory(module, applicationProvider);
  }
}
