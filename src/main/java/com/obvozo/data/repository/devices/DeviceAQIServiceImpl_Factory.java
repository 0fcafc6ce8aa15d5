/*
 * Builds DeviceAQIServiceImpl objects for Dagger from a single MilaApi provider, which is stored
 * and only asked for a value when get runs.
 */
package com.obvozo.data.repository.devices;

import com.obvozo.data.rest.MilaApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceAQIServiceImpl_Factory implements Factory<DeviceAQIServiceImpl> {
  private final Provider<MilaApi> apiProvider;

  public DeviceAQIServiceImpl_Factory(Provider<MilaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DeviceAQIServiceImpl get() {
    // A new service is made per call; whether the API client is shared depends on how its provider
    // is scoped.
    return new DeviceAQIServiceImpl(apiProvider.get());
  }

  public static DeviceAQIServiceImpl_Factory create(Provider<MilaApi> apiProvider) {
    return new DeviceAQIServiceImpl_Factory(apiProvider);
  }
}
