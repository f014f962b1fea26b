/*
 * Supplies the application held by an AppModule and throws a NullPointerException with the given
 * message if the module holds null.
 */
package com.weltebex.debt.di;

import com.weltebex.debt.AppApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<AppApplication> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppApplication get() {
    return Preconditions.checkNotNull(module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationFactory create(AppModule module) {
    return new ApplicationFactory(module);
  }
}
