/*
 * Supplies NotificationScheduler instances to Dagger by handing each get() to the AppModule given
 * at construction and refusing a null result.
 */
package com.weltebex.debt.di;

import com.weltebex.debt.component.NotificationScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationSchedulerFactory implements Factory<NotificationScheduler> {
  private final AppModule module;

  public NotificationSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NotificationScheduler get() {
    // Each call builds a new NotificationScheduler. Sharing comes only from the DoubleCheck
    // wrapper in DaggerAppComponent.
    return Preconditions.checkNotNull(module.provideNotificationScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used in place of the constructor; it keeps no cache, so two calls give two
   * factories over the same module.
   */
  public static NotificationSchedulerFactory create(AppModule module) {
    return new NotificationSchedulerFactory(module);
  }
}
