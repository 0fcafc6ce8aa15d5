/*
 * Supplies DeviceDbMapper objects to Dagger; one shared factory is stateless, and each get call
 * builds a fresh mapper.
 */
package com.obvozo.data.mapper;

import dagger.internal.Factory;

public final class DeviceDbMapper_Factory implements Factory<DeviceDbMapper> {
  private static final DeviceDbMapper_Factory INSTANCE = new DeviceDbMapper_Factory();

  @Override
  public DeviceDbMapper get() {
    return new DeviceDbMapper();
  }

  public static DeviceDbMapper_Factory create() {
    return INSTANCE;
  }
}
