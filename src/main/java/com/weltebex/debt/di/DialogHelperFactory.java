/*
 * Dagger factory that asks DialogModule for a DialogHelper on each get and, through
 * Preconditions.checkNotNull, throws a NullPointerException if the module returns null.
 */
package com.weltebex.debt.di;

import com.weltebex.debt.component.DialogHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogHelperFactory implements Factory<DialogHelper> {
  /**
   * Held for the factory's lifetime; every get delegates to it.
   */
  private final DialogModule module;

  public DialogHelperFactory(DialogModule module) {
    this.module = module;
  }

  @Override
  public DialogHelper get() {
    // Each call builds a new DialogHelper. The DoubleCheck wrapper makes one instance shared by
    // adapters, activities and fragments.
    return Preconditions.checkNotNull(module.provideDialogHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DialogHelperFactory create(DialogModule module) {
    return new DialogHelperFactory(module);
  }
}
