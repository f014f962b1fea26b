/*
 * Two static overloads each write one dependency into a DebtorDebtViewModel: a
 * NotificationScheduler into its notificationScheduler field, or a BoxStore into its boxStore
 * field.
 */
package com.weltebex.debt.viewmodel;

import com.weltebex.debt.component.NotificationScheduler;

import io.objectbox.BoxStore;

/**
 * Injector for {@link DebtorDebtViewModel}
 */
public final class DebtorDebtViewModelInjector {
  public static void inject(DebtorDebtViewModel component,
      NotificationScheduler notificationScheduler) {
    component.notificationScheduler = notificationScheduler;
  }

  public static void inject(DebtorDebtViewModel component, BoxStore boxStore) {
    component.boxStore = boxStore;
  }
}
