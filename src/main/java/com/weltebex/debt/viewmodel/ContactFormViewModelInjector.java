/*
 * Writes the given BoxStore into the package-visible boxStore field of a ContactFormViewModel.
 */
package com.weltebex.debt.viewmodel;

import io.objectbox.BoxStore;

/**
 * Injector for {@link ContactFormViewModel}
 */
public final class ContactFormViewModelInjector {
  public static void inject(ContactFormViewModel component, BoxStore boxStore) {
    component.boxStore = boxStore;
  }
}
