/*
 * Two static overloads each write one dependency into a DebtViewModel: a NotificationScheduler
 * into its notifier field, or a BoxStore into boxStore.
 */
package com.weltebex.debt.viewmodel;

import com.weltebex.debt.component.NotificationScheduler;

import io.objectbox.BoxStore;

/**
 * Injector for {@link DebtViewModel}
 */
public final class DebtViewModelInjector {
  public static void inject(DebtViewModel component, NotificationScheduler notificationScheduler) {
    component.notifier = notificationScheduler;
  }

  public static void inject(DebtViewModel component, BoxStore boxStore) {
    component.boxStore = boxStore;
  }
}
