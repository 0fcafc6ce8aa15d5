/*
 * Builds an AppDatabase for Dagger by pulling a Context from its provider and passing it to
 * DatabaseModule.providesAppDatabase on every get call. The factory stores nothing between calls,
 * so any reuse of the database has to come from whatever wraps it.
 */
package com.obvozo.presentation.di.modules;

import android.content.Context;

import com.obvozo.data.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesAppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvidesAppDatabaseFactory(
      DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // The Context is fetched here rather than in the constructor, so the provider is asked only
    // when a database is actually requested.
    return Preconditions.checkNotNull(
        module.providesAppDatabase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvidesAppDatabaseFactory create(
      DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseModule_ProvidesAppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase proxyProvidesAppDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providesAppDatabase(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
