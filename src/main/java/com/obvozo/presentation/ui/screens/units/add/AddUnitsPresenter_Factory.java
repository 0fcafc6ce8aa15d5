/*
 * Builds AddUnitsPresenter objects. The no-argument constructor runs first, then five dependencies
 * are written into fields through the static setters of AddUnitsPresenter_MembersInjector. The
 * five providers are stored by the constructor and read only inside get(), so each get() returns a
 * freshly constructed presenter with newly fetched dependencies. Because Factory is itself a
 * Provider, an instance can stand wherever a Provider<AddUnitsPresenter> is expected.
 */
package com.obvozo.presentation.ui.screens.units.add;

import com.obvozo.data.repository.devices.DeviceControlService;
import com.obvozo.domain.interactor.device.AddDeviceToDbUseCase;
import com.obvozo.domain.interactor.device.GetAllDevicesFromDbUseCase;
import com.obvozo.domain.interactor.device.SetDeviceNumberUseCase;
import com.obvozo.domain.interactor.device.UpdateUnitTypeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddUnitsPresenter_Factory
    implements Factory<AddUnitsPresenter>
{
  /**
   * Only stores the providers; no dependency is fetched until get() is called.
   */
  public AddUnitsPresenter_Factory(final Provider<AddDeviceToDbUseCase> addDeviceToDbUseCaseProvider,
      final Provider<UpdateUnitTypeUseCase> updateUnitTypeUseCaseProvider,
      final Provider<SetDeviceNumberUseCase> setDeviceNumberUseCaseProvider,
      final Provider<GetAllDevicesFromDbUseCase> getAllDevicesUseCaseProvider,
      final Provider<DeviceControlService> deviceControlServiceProvider) {
    this.addDeviceToDbUseCaseProvider = addDeviceToDbUseCaseProvider;
    this.updateUnitTypeUseCaseProvider = updateUnitTypeUseCaseProvider;
    this.setDeviceNumberUseCaseProvider = setDeviceNumberUseCaseProvider;
    this.getAllDevicesUseCaseProvider = getAllDevicesUseCaseProvider;
    this.deviceControlServiceProvider = deviceControlServiceProvider;
  }
  
  @Override
  public AddUnitsPresenter get() {
    // The presenter takes nothing through its constructor, so it is only fully wired once all five
    // setters below have run.
    AddUnitsPresenter instance = new AddUnitsPresenter();
    // Same setters in the same order as AddUnitsPresenter_MembersInjector.injectMembers, so both
    // paths wire a presenter identically; adding a dependency means changing both classes.
    AddUnitsPresenter_MembersInjector.injectAddDeviceToDbUseCase(instance, addDeviceToDbUseCaseProvider.get());
    AddUnitsPresenter_MembersInjector.injectUpdateUnitTypeUseCase(instance, updateUnitTypeUseCaseProvider.get());
    AddUnitsPresenter_MembersInjector.injectSetDeviceNumberUseCase(instance, setDeviceNumberUseCaseProvider.get());
    AddUnitsPresenter_MembersInjector.injectGetAllDevicesUseCase(instance, getAllDevicesUseCaseProvider.get());
    AddUnitsPresenter_MembersInjector.injectDeviceControlService(instance, deviceControlServiceProvider.get());
    return instance;
  }
  
  public static AddUnitsPresenter_Factory create(final Provider<AddDeviceToDbUseCase> addDeviceToDbUseCaseProvider,
      final Provider<UpdateUnitTypeUseCase> updateUnitTypeUseCaseProvider,
      final Provider<SetDeviceNumberUseCase> setDeviceNumberUseCaseProvider,
      final Provider<GetAllDevicesFromDbUseCase> getAllDevicesUseCaseProvider,
      final Provider<DeviceControlService> deviceControlServiceProvider) {
    return new AddUnitsPresenter_Factory(addDeviceToDbUseCaseProvider, updateUnitTypeUseCaseProvider, setDeviceNumberUseCaseProvider, getAllDevicesUseCaseProvider, deviceControlServiceProvider);
  }
  
  /**
   * Returns a presenter with none of the five dependency fields set; the caller must inject them,
   * for example through AddUnitsPresenter_MembersInjector.
   */
  public static AddUnitsPresenter newAddUnitsPresenter() {
    return new AddUnitsPresenter();
  }
  
  /**
   * The fields are declared after the methods, which Java allows; each is assigned once in the
   * constructor and never changed.
   */
  private final Provider<AddDeviceToDbUseCase> addDeviceToDbUseCaseProvider;
  
  private final Provider<UpdateUnitTypeUseCase> updateUnitTypeUseCaseProvider;
  
  private final Provider<SetDeviceNumberUseCase> setDeviceNumberUseCaseProvider;
  
  private final Provider<GetAllDevicesFromDbUseCase> getAllDevicesUseCaseProvider;
  
  private final Provider<DeviceControlService> deviceControlServiceProvider;
}
