/*
 * Builds the ObjectBox store on demand by passing the application from its provider to
 * ModelModule.provideBoxStore, and rejects a null result with a NullPointerException.
 */
package com.weltebex.debt.di;

import com.weltebex.debt.AppApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.objectbox.BoxStore;
import javax.inject.Provider;

public final class BoxStoreFactory implements Factory<BoxStore> {
  private final ModelModule module;

  private final Provider<AppApplication> applicationProvider;

  public BoxStoreFactory(ModelModule module, Provider<AppApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BoxStore get() {
    // Every call builds a new store through the module; DaggerAppComponent wraps this factory in
    // DoubleCheck, so the store is opened once and then reused.
    return Preconditions.checkNotNull(module.provideBoxStore(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BoxStoreFactory create(ModelModule module,
      Provider<AppApplication> applicationProvider) {
    return new BoxStoreFactory(module, applicationProvider);
  }
}
