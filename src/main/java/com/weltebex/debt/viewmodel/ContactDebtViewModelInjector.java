/*
 * Writes the given BoxStore into the package-visible boxStore field of a ContactDebtViewModel.
 */
package com.weltebex.debt.viewmodel;

import io.objectbox.BoxStore;

/**
 * Injector for {@link ContactDebtViewModel}
 */
public final class ContactDebtViewModelInjector {
  public static void inject(ContactDebtViewModel component, BoxStore boxStore) {
    component.boxStore = boxStore;
  }
}
