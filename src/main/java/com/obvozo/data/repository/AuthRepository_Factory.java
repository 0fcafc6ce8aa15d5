/*
 * Builds AuthRepository objects for Dagger from two providers, one for the MilaApi client and one
 * for the RegisterUserMapper. The providers are stored when the factory is made and are only asked
 * for values inside get, so each get call resolves both dependencies and returns a new repository.
 */
package com.obvozo.data.repository;

import com.obvozo.data.mapper.RegisterUserMapper;
import com.obvozo.data.rest.MilaApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<MilaApi> apiProvider;

  private final Provider<RegisterUserMapper> registerMapperProvider;

  public AuthRepository_Factory(Provider<MilaApi> apiProvider,
      Provider<RegisterUserMapper> registerMapperProvider) {
    this.apiProvider = apiProvider;
    this.registerMapperProvider = registerMapperProvider;
  }

  @Override
  public AuthRepository get() {
    // Arguments go in constructor order, API client first and mapper second.
    return new AuthRepository(apiProvider.get(), registerMapperProvider.get());
  }

  public static AuthRepository_Factory create(Provider<MilaApi> apiProvider,
      Provider<RegisterUserMapper> registerMapperProvider) {
    return new AuthRepository_Factory(apiProvider, registerMapperProvider);
  }
}
