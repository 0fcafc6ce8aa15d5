/*
 * Produces a DeviceDao by asking its AppDatabase provider for the database and handing it to
 * DatabaseModule.providesDeviceDao, then checking that the result is non-null. Each get call
 * repeats both steps. Whether the same database is reused therefore depends on the provider passed
 * in.
 */
package com.obvozo.presentation.di.modules;

import com.obvozo.data.db.AppDatabase;
import com.obvozo.data.db.DeviceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesDeviceDaoFactory implements Factory<DeviceDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvidesDeviceDaoFactory(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeviceDao get() {
    return Preconditions.checkNotNull(
        module.providesDeviceDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvidesDeviceDaoFactory create(
      DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesDeviceDaoFactory(module, databaseProvider);
  }

  /**
   * Takes the database directly, skipping the provider, and applies the same non-null check as
   * get.
   */
  public static DeviceDao proxyProvidesDeviceDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.providesDeviceDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
