/*
 * A Dagger factory for UnitDetailsPresenter. Each get() builds a new presenter with its
 * no-argument constructor, then fills the delete-device use case, the device control service and
 * the AQI service. It does this through UnitDetailsPresenter_MembersInjector's static setters and
 * asks each provider once per call.
 */
package com.obvozo.presentation.ui.screens.units.details;

import com.obvozo.data.repository.devices.DeviceControlService;
import com.obvozo.domain.interactor.device.DeleteDeviceUseCase;
import com.obvozo.domain.repository.DeviceAQIService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a UnitDetailsPresenter with its no-argument constructor, then sets its three fields.
 */
public final class UnitDetailsPresenter_Factory implements Factory<UnitDetailsPresenter> {
  private final Provider<DeleteDeviceUseCase> deleteDeviceProvider;

  private final Provider<DeviceControlService> deviceControlServiceProvider;

  private final Provider<DeviceAQIService> deviceAQIServiceProvider;

  public UnitDetailsPresenter_Factory(
      Provider<DeleteDeviceUseCase> deleteDeviceProvider,
      Provider<DeviceControlService> deviceControlServiceProvider,
      Provider<DeviceAQIService> deviceAQIServiceProvider) {
    this.deleteDeviceProvider = deleteDeviceProvider;
    this.deviceControlServiceProvider = deviceControlServiceProvider;
    this.deviceAQIServiceProvider = deviceAQIServiceProvider;
  }

  @Override
  public UnitDetailsPresenter get() {
    UnitDetailsPresenter instance = new UnitDetailsPresenter();
    // The fields are written only after construction, so the presenter's constructor cannot use
    // any of them.
    UnitDetailsPresenter_MembersInjector.injectDeleteDevice(instance, deleteDeviceProvider.get());
    UnitDetailsPresenter_MembersInjector.injectDeviceControlService(
        instance, deviceControlServiceProvider.get());
    UnitDetailsPresenter_MembersInjector.injectDeviceAQIService(
        instance, deviceAQIServiceProvider.get());
    // The factory keeps no reference to the result, so each get() yields a separate presenter.
    return instance;
  }

  /**
   * Only wraps the constructor; the providers are kept, not called, until get().
   */
  public static UnitDetailsPresenter_Factory create(
      Provider<DeleteDeviceUseCase> deleteDeviceProvider,
      Provider<DeviceControlService> deviceControlServiceProvider,
      Provider<DeviceAQIService> deviceAQIServiceProvider) {
    return new UnitDetailsPresenter_Factory(
        deleteDeviceProvider, deviceControlServiceProvider, deviceAQIServiceProvider);
  }

  /**
   * Returns a presenter whose three fields are all still unset, so they must be injected before
   * use.
   */
  public static UnitDetailsPresenter newUnitDetailsPresenter() {
    return new UnitDetailsPresenter();
  }
}
