/*
 * Produces a DeviceParamsDao on each get. It obtains an AppDatabase from its provider, passes it
 * to DatabaseModule.providesDeviceParamsDao and rejects a null result with a NullPointerException.
 */
package com.obvozo.presentation.di.modules;

import com.obvozo.data.db.AppDatabase;
import com.obvozo.data.db.DeviceParamsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesDeviceParamsDaoFactory implements Factory<DeviceParamsDao> {
  private final DatabaseModule module;

  /**
   * This provider is resolved on every get, so the database is looked up only when a DAO is
   * requested.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidesDeviceParamsDaoFactory(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeviceParamsDao get() {
    return Preconditions.checkNotNull(
        module.providesDeviceParamsDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvidesDeviceParamsDaoFactory create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesDeviceParamsDaoFactory(module, databaseProvider);
  }

  /**
   * A direct call for code that already has both the module and the database; a null DAO throws
   * NullPointerException with the shown message.
   */
  public static DeviceParamsDao proxyProvidesDeviceParamsDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.providesDeviceParamsDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
