/*
 * Builds DeviceControlServiceImpl objects for Dagger from three providers: a Gson instance, the
 * SaveDeviceParamsToDb interactor and the MilaApi client. The constructor and create only store
 * the providers, so no dependency is resolved until get. Each get call asks every provider once
 * and passes the three results to a new service.
 */
package com.obvozo.data.repository.devices;

import com.google.gson.Gson;
import com.obvozo.data.rest.MilaApi;
import com.obvozo.domain.interactor.device.SaveDeviceParamsToDb;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceControlServiceImpl_Factory implements Factory<DeviceControlServiceImpl> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SaveDeviceParamsToDb> saveDeviceParamsToDbProvider;

  private final Provider<MilaApi> apiProvider;

  public DeviceControlServiceImpl_Factory(
      Provider<Gson> gsonProvider,
      Provider<SaveDeviceParamsToDb> saveDeviceParamsToDbProvider,
      Provider<MilaApi> apiProvider) {
    this.gsonProvider = gsonProvider;
    this.saveDeviceParamsToDbProvider = saveDeviceParamsToDbProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DeviceControlServiceImpl get() {
    // Values are passed as Gson, SaveDeviceParamsToDb, MilaApi, the same order the providers were
    // given to create.
    return new DeviceControlServiceImpl(
        gsonProvider.get(), saveDeviceParamsToDbProvider.get(), apiProvider.get());
  }

  public static DeviceControlServiceImpl_Factory create(
      Provider<Gson> gsonProvider,
      Provider<SaveDeviceParamsToDb> saveDeviceParamsToDbProvider,
      Provider<MilaApi> apiProvider) {
    return new DeviceControlServiceImpl_Factory(
        gsonProvider, saveDeviceParamsToDbProvider, apiProvider);
  }
}
