/*
 * Two static overloads each write one dependency into a DebtorDebtDetailViewModel: a
 * NotificationScheduler into its notifier field, or a BoxStore into its boxStore field.
 */
package com.weltebex.debt.viewmodel;

import com.weltebex.debt.component.NotificationScheduler;

import io.objectbox.BoxStore;

/**
 * Injector for {@link DebtorDebtDetailViewModel}
 */
public final class DebtorDebtDetailViewModelInjector {
  public static void inject(DebtorDebtDetailViewModel component,
      NotificationScheduler notificationScheduler) {
    component.notifier = notificationScheduler;
  }

  public static void inject(DebtorDebtDetailViewModel component, BoxStore boxStore) {
    component.boxStore = boxStore;
  }
}
