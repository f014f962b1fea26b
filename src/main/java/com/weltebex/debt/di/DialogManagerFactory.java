package com.weltebex.debt.di;

import com.weltebex.debt.component.NotificationScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogManagerFactory implements Factory<NotificationScheduler> {
  private final AppModule module;

  public DialogManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NotificationScheduler get() {
    // Each call builds a new NotificationScheduler. Sharing comes only from the DoubleCheck
    // wrapper in DaggerAppComponent.
    return Preconditions.checkNotNull(module.provideDialogManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DialogManagerFactory create(AppModule module) {
    return new DialogManagerFactory(module);
  }
}
