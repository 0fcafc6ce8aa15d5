/*
 * Exposes NetworkModule.provideHeaderInterceptor as a Dagger Factory of OkHttp Interceptor. It
 * calls the module again on each get and refuses a null interceptor.
 */
package com.obvozo.presentation.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideHeaderInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideHeaderInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return Preconditions.checkNotNull(
        module.provideHeaderInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; both only keep the module for later get calls.
   */
  public static NetworkModule_ProvideHeaderInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideHeaderInterceptorFactory(module);
  }

  /**
   * Applies the same null check without going through a factory instance.
   */
  public static Interceptor proxyProvideHeaderInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHeaderInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
