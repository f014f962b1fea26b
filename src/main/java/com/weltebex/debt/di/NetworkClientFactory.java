package com.weltebex.debt.di;

import com.weltebex.debt.component.DialogHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkClientFactory implements Factory<DialogHelper> {
  private final NetworkModule module;

  public NetworkClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public DialogHelper get() {
    // Each call builds a new DialogHelper. The DoubleCheck wrapper makes one instance shared by
    // adapters, activities and fragments.
    return Preconditions.checkNotNull(module.provideNetworkClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkClientFactory create(NetworkModule module) {
    return new NetworkClientFactory(module);
  }
}
