/*
 * Two static overloads each write one dependency into a DebtDetailViewModel: a
 * NotificationScheduler into its notifier field, or a BoxStore into boxStore.
 */
package com.weltebex.debt.viewmodel;

import com.weltebex.debt.component.NotificationScheduler;

import io.objectbox.BoxStore;

/**
 * Injector for {@link DebtDetailViewModel}
 */
public final class DebtDetailViewModelInjector {
  public static void inject(DebtDetailViewModel component,
      NotificationScheduler notificationScheduler) {
    component.notifier = notificationScheduler;
  }

  public static void inject(DebtDetailViewModel component, BoxStore boxStore) {
    component.boxStore = boxStore;
  }
}
