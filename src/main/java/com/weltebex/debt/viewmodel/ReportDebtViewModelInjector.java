/*
 * Writes the given BoxStore into the package-visible boxStore field of a ReportDebtViewModel.
 */
package com.weltebex.debt.viewmodel;

import io.objectbox.BoxStore;

/**
 * Injector for {@link ReportDebtViewModel}
 */
public final class ReportDebtViewModelInjector {
  public static void inject(ReportDebtViewModel component, BoxStore boxStore) {
    component.boxStore = boxStore;
  }
}
