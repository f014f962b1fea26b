/*
 * Writes the given BoxStore into the package-visible boxStore field of a ContactViewModel.
 */
package com.weltebex.debt.viewmodel;

import io.objectbox.BoxStore;

/**
 * Injector for {@link ContactViewModel}
 */
public final class ContactViewModelInjector {
  public static void inject(ContactViewModel component, BoxStore boxStore) {
    component.boxStore = boxStore;
  }
}
