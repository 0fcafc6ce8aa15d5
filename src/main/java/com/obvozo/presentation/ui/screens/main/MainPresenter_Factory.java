/*
 * Builds MainPresenter objects by calling the no-argument constructor and then setting five
 * dependencies through MainPresenter_MembersInjector's static setters, in this order:
 * GetDevicesFromDbUseCase, UpdateDeviceIpUseCase, DeviceControlService, DeviceAQIService and
 * SignOutUseCase. Each get() returns a separate presenter and asks every provider again. create()
 * wraps the five providers in a new factory, and newMainPresenter() returns a presenter that no
 * setter has touched.
 */
package com.obvozo.presentation.ui.screens.main;

import com.obvozo.data.repository.devices.DeviceControlService;
import com.obvozo.domain.interactor.SignOutUseCase;
import com.obvozo.domain.interactor.device.GetDevicesFromDbUseCase;
import com.obvozo.domain.interactor.device.UpdateDeviceIpUseCase;
import com.obvozo.domain.repository.DeviceAQIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<GetDevicesFromDbUseCase> getDevicesFromDbUseCaseProvider;

  private final Provider<UpdateDeviceIpUseCase> updateDeviceIpUseCaseProvider;

  /**
   * Two services sit beside the use cases: DeviceControlService comes from the data repository
   * package, and DeviceAQIService comes from the domain repository package.
   */
  private final Provider<DeviceControlService> deviceControlServiceProvider;

  private final Provider<DeviceAQIService> deviceAQIServiceProvider;

  private final Provider<SignOutUseCase> signOutUseCaseProvider;

  public MainPresenter_Factory(
      Provider<GetDevicesFromDbUseCase> getDevicesFromDbUseCaseProvider,
      Provider<UpdateDeviceIpUseCase> updateDeviceIpUseCaseProvider,
      Provider<DeviceControlService> deviceControlServiceProvider,
      Provider<DeviceAQIService> deviceAQIServiceProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider) {
    this.getDevicesFromDbUseCaseProvider = getDevicesFromDbUseCaseProvider;
    this.updateDeviceIpUseCaseProvider = updateDeviceIpUseCaseProvider;
    this.deviceControlServiceProvider = deviceControlServiceProvider;
    this.deviceAQIServiceProvider = deviceAQIServiceProvider;
    this.signOutUseCaseProvider = signOutUseCaseProvider;
  }

  @Override
  public MainPresenter get() {
    // The fields are set one after another on the same instance, and if any provider throws, the
    // partly filled presenter is dropped because it is never returned.
    MainPresenter instance = new MainPresenter();
    MainPresenter_MembersInjector.injectGetDevicesFromDbUseCase(
        instance, getDevicesFromDbUseCaseProvider.get());
    MainPresenter_MembersInjector.injectUpdateDeviceIpUseCase(
        instance, updateDeviceIpUseCaseProvider.get());
    MainPresenter_MembersInjector.injectDeviceControlService(
        instance, deviceControlServiceProvider.get());
    MainPresenter_MembersInjector.injectDeviceAQIService(instance, deviceAQIServiceProvider.get());
    MainPresenter_MembersInjector.injectSignOutUseCase(instance, signOutUseCaseProvider.get());
    return instance;
  }

  public static MainPresenter_Factory create(
      Provider<GetDevicesFromDbUseCase> getDevicesFromDbUseCaseProvider,
      Provider<UpdateDeviceIpUseCase> updateDeviceIpUseCaseProvider,
      Provider<DeviceControlService> deviceControlServiceProvider,
      Provider<DeviceAQIService> deviceAQIServiceProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider) {
    return new MainPresenter_Factory(getDevicesFromDbUseCaseProvider,
        updateDeviceIpUseCaseProvider, deviceControlServiceProvider, deviceAQIServiceProvider,
        signOutUseCaseProvider);
  }

  /**
   * Returns a presenter whose five dependency fields this method does not set, so they still have
   * to be injected before use.
   */
  public static MainPresenter newMainPresenter() {
    return new MainPresenter();
  }
}
