/*
 * A Dagger factory for the MilaApi binding. get() fetches an OkHttpClient, then a Gson, from its
 * providers and hands both to NetworkModule.provideApiService. If that returns null, it throws a
 * NullPointerException with the quoted message. create() only wraps the constructor, and
 * proxyProvideApiService makes the same checked call with a client and a Gson already in hand.
 */
package com.obvozo.presentation.di.modules;

import com.google.gson.Gson;
import com.obvozo.data.rest.MilaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds the api from a client and a Gson, both resolved on every get().
 */
public final class NetworkModule_ProvideApiServiceFactory implements Factory<MilaApi> {
  /**
   * The module instance whose provideApiService builds the api; get() calls it again each time.
   */
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideApiServiceFactory(
      NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MilaApi get() {
    return Preconditions.checkNotNull(
        module.provideApiService(clientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideApiServiceFactory create(
      NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideApiServiceFactory(module, clientProvider, gsonProvider);
  }

  /**
   * Skips the providers because the caller supplies both arguments, but a null result still
   * throws.
   */
  public static MilaApi proxyProvideApiService(
      NetworkModule instance, OkHttpClient client, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideApiService(client, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
