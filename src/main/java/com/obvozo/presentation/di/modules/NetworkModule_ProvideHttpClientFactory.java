/*
 * Builds the OkHttpClient for Dagger from three sets of interceptors, each obtained from its own
 * provider. The sets are passed to NetworkModule.provideHttpClient in a fixed order: plain
 * interceptors, network interceptors, then the logging set. All three providers share the type
 * Set<Interceptor>, so only their position tells them apart. Swapping two arguments would still
 * compile but would feed the wrong set to the module. A null client is rejected.
 */
package com.obvozo.presentation.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Set<Interceptor>> interceptorsProvider;

  private final Provider<Set<Interceptor>> networkInterceptorsProvider;

  private final Provider<Set<Interceptor>> loggingInterceptorProvider;

  public NetworkModule_ProvideHttpClientFactory(
      NetworkModule module,
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Set<Interceptor>> networkInterceptorsProvider,
      Provider<Set<Interceptor>> loggingInterceptorProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
    this.networkInterceptorsProvider = networkInterceptorsProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The three providers are queried on every get, left to right in argument order, and the
    // module is called again each time. An empty set is passed through as it is.
    return Preconditions.checkNotNull(
        module.provideHttpClient(
            interceptorsProvider.get(),
            networkInterceptorsProvider.get(),
            loggingInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideHttpClientFactory create(
      NetworkModule module,
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Set<Interceptor>> networkInterceptorsProvider,
      Provider<Set<Interceptor>> loggingInterceptorProvider) {
    return new NetworkModule_ProvideHttpClientFactory(
        module, interceptorsProvider, networkInterceptorsProvider, loggingInterceptorProvider);
  }

  /**
   * Takes sets that are already resolved; their order must match the parameters of
   * provideHttpClient.
   */
  public static OkHttpClient proxyProvideHttpClient(
      NetworkModule instance,
      Set<Interceptor> interceptors,
      Set<Interceptor> networkInterceptors,
      Set<Interceptor> loggingInterceptor) {
    return Preconditions.checkNotNull(
        instance.provideHttpClient(interceptors, networkInterceptors, loggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
