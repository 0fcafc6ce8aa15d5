/*
 * Builds DeviceRepository objects for Dagger from six providers covering two database DAOs, two
 * database mappers, a REST mapper and the MilaApi client. The constructor and create only store
 * the providers, so making the factory touches none of the dependencies. Each get call resolves
 * all six and hands them to a new repository; the repository is not cached here, and any sharing
 * of the DAOs or API client comes from how those providers are scoped.
 */
package com.obvozo.data.repository.devices;

import com.obvozo.data.db.DeviceDao;
import com.obvozo.data.db.DeviceParamsDao;
import com.obvozo.data.mapper.DeviceDbMapper;
import com.obvozo.data.mapper.DeviceParamsDbMapper;
import com.obvozo.data.mapper.DeviceRestMapper;
import com.obvozo.data.rest.MilaApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRepository_Factory implements Factory<DeviceRepository> {
  private final Provider<DeviceDao> deviceDaoProvider;

  private final Provider<DeviceParamsDao> deviceParamsDaoProvider;

  private final Provider<DeviceDbMapper> deviceDbMapperProvider;

  private final Provider<DeviceParamsDbMapper> deviceParamsDbMapperProvider;

  private final Provider<DeviceRestMapper> deviceRestMapperProvider;

  private final Provider<MilaApi> apiProvider;

  /**
   * Parameter order matters: create forwards its arguments in these positions, and get passes the
   * resolved values on in the same order.
   */
  public DeviceRepository_Factory(
      Provider<DeviceDao> deviceDaoProvider,
      Provider<DeviceParamsDao> deviceParamsDaoProvider,
      Provider<DeviceDbMapper> deviceDbMapperProvider,
      Provider<DeviceParamsDbMapper> deviceParamsDbMapperProvider,
      Provider<DeviceRestMapper> deviceRestMapperProvider,
      Provider<MilaApi> apiProvider) {
    this.deviceDaoProvider = deviceDaoProvider;
    this.deviceParamsDaoProvider = deviceParamsDaoProvider;
    this.deviceDbMapperProvider = deviceDbMapperProvider;
    this.deviceParamsDbMapperProvider = deviceParamsDbMapperProvider;
    this.deviceRestMapperProvider = deviceRestMapperProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DeviceRepository get() {
    // Arguments are evaluated left to right, so the DAO providers are asked first; if any provider
    // throws, no repository is built and the exception reaches the caller of get.
    return new DeviceRepository(
        deviceDaoProvider.get(),
        deviceParamsDaoProvider.get(),
        deviceDbMapperProvider.get(),
        deviceParamsDbMapperProvider.get(),
        deviceRestMapperProvider.get(),
        apiProvider.get());
  }

  public static DeviceRepository_Factory create(
      Provider<DeviceDao> deviceDaoProvider,
      Provider<DeviceParamsDao> deviceParamsDaoProvider,
      Provider<DeviceDbMapper> deviceDbMapperProvider,
      Provider<DeviceParamsDbMapper> deviceParamsDbMapperProvider,
      Provider<DeviceRestMapper> deviceRestMapperProvider,
      Provider<MilaApi> apiProvider) {
    return new DeviceRepository_Factory(
        deviceDaoProvider,
        deviceParamsDaoProvider,
        deviceDbMapperProvider,
        deviceParamsDbMapperProvider,
        deviceRestMapperProvider,
        apiProvider);
  }
}
