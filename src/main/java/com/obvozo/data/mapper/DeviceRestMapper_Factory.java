/*
 * Supplies DeviceRestMapper objects to Dagger; the factory is stateless and shared, and each get
 * call builds a fresh mapper.
 */
package com.obvozo.data.mapper;

import dagger.internal.Factory;

public final class DeviceRestMapper_Factory implements Factory<DeviceRestMapper> {
  private static final DeviceRestMapper_Factory INSTANCE = new DeviceRestMapper_Factory();

  @Override
  public DeviceRestMapper get() {
    return new DeviceRestMapper();
  }

  public static DeviceRestMapper_Factory create() {
    return INSTANCE;
  }
}
