package com.weltebex.debt.viewmodel;

import android.content.SharedPreferences;

import io.objectbox.BoxStore;

/**
 * Injector for {@link MainViewModel}
 */
public final class MainViewModelInjector {
  /**
   * Sets preferences, which MainViewModel reads in isLanguageSet.
   */
  public static void inject(MainViewModel component, SharedPreferences preferences) {
    component.preferences = preferences;
  }

  public static void inject(MainViewModel component, BoxStore boxStore) {
    component.boxStore = boxStore;
  }
}
