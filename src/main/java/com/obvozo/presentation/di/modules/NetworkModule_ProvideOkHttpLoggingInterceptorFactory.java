/*
 * Wraps NetworkModule.provideOkHttpLoggingInterceptor as a Dagger Factory of Interceptor. It
 * invokes the module on each get and fails with a NullPointerException if the module returns null.
 */
package com.obvozo.presentation.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideOkHttpLoggingInterceptorFactory
    implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module; nothing is called until get.
   */
  public static NetworkModule_ProvideOkHttpLoggingInterceptorFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideOkHttpLoggingInterceptorFactory(module);
  }

  /**
   * A static variant that takes the module directly; it applies the same null check and involves
   * no provider.
   */
  public static Interceptor proxyProvideOkHttpLoggingInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
