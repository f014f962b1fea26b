/*
 * Writes the given BoxStore into the package-visible boxStore field of a DebtInfoViewModel.
 */
package com.weltebex.debt.viewmodel;

import io.objectbox.BoxStore;

/**
 * Injector for {@link DebtInfoViewModel}
 */
public final class DebtInfoViewModelInjector {
  public static void inject(DebtInfoViewModel component, BoxStore boxStore) {
    component.boxStore = boxStore;
  }
}
