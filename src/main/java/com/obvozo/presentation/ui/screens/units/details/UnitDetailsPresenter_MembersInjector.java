/*
 * A Dagger members injector for UnitDetailsPresenter. injectMembers asks each of the three
 * providers once and writes the results into an existing presenter, in the order delete-device use
 * case, device control service, AQI service. UnitDetailsPresenter_Factory uses the same static
 * setters after construction, so both paths fill the same fields.
 */
package com.obvozo.presentation.ui.screens.units.details;

import com.obvozo.data.repository.devices.DeviceControlService;
import com.obvozo.domain.interactor.device.DeleteDeviceUseCase;
import com.obvozo.domain.repository.DeviceAQIService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the three UnitDetailsPresenter fields.
 */
public final class UnitDetailsPresenter_MembersInjector
    implements MembersInjector<UnitDetailsPresenter> {
  /**
   * The injector holds providers, not instances, so values are fetched afresh on every
   * injectMembers call.
   */
  private final Provider<DeleteDeviceUseCase> deleteDeviceProvider;

  private final Provider<DeviceControlService> deviceControlServiceProvider;

  private final Provider<DeviceAQIService> deviceAQIServiceProvider;

  public UnitDetailsPresenter_MembersInjector(
      Provider<DeleteDeviceUseCase> deleteDeviceProvider,
      Provider<DeviceControlService> deviceControlServiceProvider,
      Provider<DeviceAQIService> deviceAQIServiceProvider) {
    this.deleteDeviceProvider = deleteDeviceProvider;
    this.deviceControlServiceProvider = deviceControlServiceProvider;
    this.deviceAQIServiceProvider = deviceAQIServiceProvider;
  }

  public static MembersInjector<UnitDetailsPresenter> create(
      Provider<DeleteDeviceUseCase> deleteDeviceProvider,
      Provider<DeviceControlService> deviceControlServiceProvider,
      Provider<DeviceAQIService> deviceAQIServiceProvider) {
    return new UnitDetailsPresenter_MembersInjector(
        deleteDeviceProvider, deviceControlServiceProvider, deviceAQIServiceProvider);
  }

  @Override
  public void injectMembers(UnitDetailsPresenter instance) {
    // Running this on an already injected presenter replaces all three fields with whatever the
    // providers return now.
    injectDeleteDevice(instance, deleteDeviceProvider.get());
    injectDeviceControlService(instance, deviceControlServiceProvider.get());
    injectDeviceAQIService(instance, deviceAQIServiceProvider.get());
  }

  /**
   * Writes the field directly, so deleteDevice must be non-private and reachable from this
   * package; the same holds for the other two setters.
   */
  public static void injectDeleteDevice(
      UnitDetailsPresenter instance, DeleteDeviceUseCase deleteDevice) {
    instance.deleteDevice = deleteDevice;
  }

  public static void injectDeviceControlService(
      UnitDetailsPresenter instance, DeviceControlService deviceControlService) {
    instance.deviceControlService = deviceControlService;
  }

  public static void injectDeviceAQIService(
      UnitDetailsPresenter instance, DeviceAQIService deviceAQIService) {
    instance.deviceAQIService = deviceAQIService;
  }
}
