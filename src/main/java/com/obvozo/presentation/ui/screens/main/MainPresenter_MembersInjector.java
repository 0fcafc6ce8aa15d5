/*
 * Sets MainPresenter's five dependency fields by two routes. injectMembers reads each stored
 * provider and assigns the result, while the static inject methods assign a value passed in;
 * MainPresenter_Factory uses the static route right after it constructs a presenter. Both routes
 * write the same package-visible fields, so a later call overwrites an earlier one, and null
 * arguments are stored as given.
 */
package com.obvozo.presentation.ui.screens.main;

import com.obvozo.data.repository.devices.DeviceControlService;
import com.obvozo.domain.interactor.SignOutUseCase;
import com.obvozo.domain.interactor.device.GetDevicesFromDbUseCase;
import com.obvozo.domain.interactor.device.UpdateDeviceIpUseCase;
import com.obvozo.domain.repository.DeviceAQIService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<GetDevicesFromDbUseCase> getDevicesFromDbUseCaseProvider;

  private final Provider<UpdateDeviceIpUseCase> updateDeviceIpUseCaseProvider;

  private final Provider<DeviceControlService> deviceControlServiceProvider;

  private final Provider<DeviceAQIService> deviceAQIServiceProvider;

  private final Provider<SignOutUseCase> signOutUseCaseProvider;

  public MainPresenter_MembersInjector(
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

  public static MembersInjector<MainPresenter> create(
      Provider<GetDevicesFromDbUseCase> getDevicesFromDbUseCaseProvider,
      Provider<UpdateDeviceIpUseCase> updateDeviceIpUseCaseProvider,
      Provider<DeviceControlService> deviceControlServiceProvider,
      Provider<DeviceAQIService> deviceAQIServiceProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider) {
    return new MainPresenter_MembersInjector(getDevicesFromDbUseCaseProvider,
        updateDeviceIpUseCaseProvider, deviceControlServiceProvider, deviceAQIServiceProvider,
        signOutUseCaseProvider);
  }

  /**
   * Assignments run in the same order as the factory's setters, and a provider that throws stops
   * the sequence, leaving the earlier fields set and the later ones unchanged.
   */
  @Override
  public void injectMembers(MainPresenter instance) {
    instance.getDevicesFromDbUseCase = getDevicesFromDbUseCaseProvider.get();
    instance.updateDeviceIpUseCase = updateDeviceIpUseCaseProvider.get();
    instance.deviceControlService = deviceControlServiceProvider.get();
    instance.deviceAQIService = deviceAQIServiceProvider.get();
    instance.signOutUseCase = signOutUseCaseProvider.get();
  }

  /**
   * Direct setter, and the first one MainPresenter_Factory.get() calls.
   */
  public static void injectGetDevicesFromDbUseCase(
      MainPresenter instance, GetDevicesFromDbUseCase getDevicesFromDbUseCase) {
    instance.getDevicesFromDbUseCase = getDevicesFromDbUseCase;
  }

  /**
   * Sets updateDeviceIpUseCase. Like the other setters it takes no provider, so the caller decides
   * whether the value is shared or new.
   */
  public static void injectUpdateDeviceIpUseCase(
      MainPresenter instance, UpdateDeviceIpUseCase updateDeviceIpUseCase) {
    instance.updateDeviceIpUseCase = updateDeviceIpUseCase;
  }

  /**
   * DeviceControlService is typed from the data repository package, unlike the domain-package
   * types of the fields around it.
   */
  public static void injectDeviceControlService(
      MainPresenter instance, DeviceControlService deviceControlService) {
    instance.deviceControlService = deviceControlService;
  }

  /**
   * Direct setter for deviceAQIService, storing the given value unchanged.
   */
  public static void injectDeviceAQIService(
      MainPresenter instance, DeviceAQIService deviceAQIService) {
    instance.deviceAQIService = deviceAQIService;
  }

  /**
   * The last setter the factory calls, so once it returns, every field this class handles has been
   * assigned.
   */
  public static void injectSignOutUseCase(
      MainPresenter instance, SignOutUseCase signOutUseCase) {
    instance.signOutUseCase = signOutUseCase;
  }
}
