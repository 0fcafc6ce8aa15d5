/*
 * Supplies DeviceParamsDbMapper objects to Dagger; the factory holds no state, so one shared
 * instance serves all callers while get builds a new mapper.
 */
package com.obvozo.data.mapper;

import dagger.internal.Factory;

public final class DeviceParamsDbMapper_Factory implements Factory<DeviceParamsDbMapper> {
  private static final DeviceParamsDbMapper_Factory INSTANCE = new DeviceParamsDbMapper_Factory();

  @Override
  public DeviceParamsDbMapper get() {
    return new DeviceParamsDbMapper();
  }

  public static DeviceParamsDbMapper_Factory create() {
    return INSTANCE;
  }
}
