/*
 * Supplies an IAppLifecycleListener to Dagger by calling provideAppListener on the held
 * DatabaseModule each time get is called. The factory keeps no instance between calls.
 */
package com.obvozo.presentation.di.modules;

import com.obvozo.data.model.IAppLifecycleListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideAppListenerFactory
    implements Factory<IAppLifecycleListener> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideAppListenerFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public IAppLifecycleListener get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of letting null be injected.
    return Preconditions.checkNotNull(
        module.provideAppListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideAppListenerFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideAppListenerFactory(module);
  }

  /**
   * A static path for callers that already hold a module instance; it applies the same null check.
   */
  public static IAppLifecycleListener proxyProvideAppListener(DatabaseModule instance) {
    return Preconditions.checkNotNull(instance.provideAppListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
