/*
 * Writes the given BoxStore into the package-visible boxStore field of a
 * ContactDebtorDebtViewModel instance.
 */
package com.weltebex.debt.viewmodel;

import io.objectbox.BoxStore;

/**
 * Injector for {@link ContactDebtorDebtViewModel}
 */
public final class ContactDebtorDebtViewModelInjector {
  public static void inject(ContactDebtorDebtViewModel component, BoxStore boxStore) {
    component.boxStore = boxStore;
  }
}
