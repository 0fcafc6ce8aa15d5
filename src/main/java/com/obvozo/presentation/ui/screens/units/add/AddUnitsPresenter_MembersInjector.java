/*
 * Sets five fields on an existing AddUnitsPresenter: four domain use cases and a
 * DeviceControlService. The constructor or create stores one provider per field. injectMembers
 * then reads each provider once and passes the value to the matching public static setter, which
 * writes the field directly. The same static setters are called by AddUnitsPresenter_Factory after
 * it constructs a presenter, so they are the single point where these fields are written.
 */
package com.obvozo.presentation.ui.screens.units.add;

import com.obvozo.data.repository.devices.DeviceControlService;
import com.obvozo.domain.interactor.device.AddDeviceToDbUseCase;
import com.obvozo.domain.interactor.device.GetAllDevicesFromDbUseCase;
import com.obvozo.domain.interactor.device.SetDeviceNumberUseCase;
import com.obvozo.domain.interactor.device.UpdateUnitTypeUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddUnitsPresenter_MembersInjector
    implements MembersInjector<AddUnitsPresenter>
{
  /**
   * Stores the providers without calling them, so building this injector never creates any
   * dependency.
   */
  public AddUnitsPresenter_MembersInjector(final Provider<AddDeviceToDbUseCase> addDeviceToDbUseCaseProvider,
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
  
  /**
   * Runs the setters in a fixed order: add, update type, set number, get all, device service. Each
   * provider's get() is called on every invocation, so injecting twice may replace the fields with
   * new objects, depending on each binding.
   */
  @Override
  public void injectMembers(final AddUnitsPresenter instance) {
    AddUnitsPresenter_MembersInjector.injectAddDeviceToDbUseCase(instance, this.addDeviceToDbUseCaseProvider.get());
    AddUnitsPresenter_MembersInjector.injectUpdateUnitTypeUseCase(instance, this.updateUnitTypeUseCaseProvider.get());
    AddUnitsPresenter_MembersInjector.injectSetDeviceNumberUseCase(instance, this.setDeviceNumberUseCaseProvider.get());
    AddUnitsPresenter_MembersInjector.injectGetAllDevicesUseCase(instance, this.getAllDevicesUseCaseProvider.get());
    AddUnitsPresenter_MembersInjector.injectDeviceControlService(instance, this.deviceControlServiceProvider.get());
  }
  
  /**
   * Static alternative to the constructor, with identical arguments and result.
   */
  public static MembersInjector<AddUnitsPresenter> create(final Provider<AddDeviceToDbUseCase> addDeviceToDbUseCaseProvider,
      final Provider<UpdateUnitTypeUseCase> updateUnitTypeUseCaseProvider,
      final Provider<SetDeviceNumberUseCase> setDeviceNumberUseCaseProvider,
      final Provider<GetAllDevicesFromDbUseCase> getAllDevicesUseCaseProvider,
      final Provider<DeviceControlService> deviceControlServiceProvider) {
    return new AddUnitsPresenter_MembersInjector(addDeviceToDbUseCaseProvider, updateUnitTypeUseCaseProvider, setDeviceNumberUseCaseProvider, getAllDevicesUseCaseProvider, deviceControlServiceProvider);
  }
  
  /**
   * Each setter assigns a field of AddUnitsPresenter from outside that class, so these fields must
   * stay non-private and the presenter must stay in this package.
   */
  public static void injectAddDeviceToDbUseCase(final AddUnitsPresenter instance,
      final AddDeviceToDbUseCase addDeviceToDbUseCase) {
    instance.addDeviceToDbUseCase = addDeviceToDbUseCase;
  }
  
  public static void injectUpdateUnitTypeUseCase(final AddUnitsPresenter instance,
      final UpdateUnitTypeUseCase updateUnitTypeUseCase) {
    instance.updateUnitTypeUseCase = updateUnitTypeUseCase;
  }
  
  public static void injectSetDeviceNumberUseCase(final AddUnitsPresenter instance,
      final SetDeviceNumberUseCase setDeviceNumberUseCase) {
    instance.setDeviceNumberUseCase = setDeviceNumberUseCase;
  }
  
  public static void injectGetAllDevicesUseCase(final AddUnitsPresenter instance,
      final GetAllDevicesFromDbUseCase getAllDevicesUseCase) {
    instance.getAllDevicesUseCase = getAllDevicesUseCase;
  }
  
  /**
   * Unlike the four use cases from the domain interactor package, this dependency is a
   * DeviceControlService from the data repository package.
   */
  public static void injectDeviceControlService(final AddUnitsPresenter instance,
      final DeviceControlService deviceControlService) {
    instance.deviceControlService = deviceControlService;
  }
  
  /**
   * One final provider per presenter field, assigned only in the constructor; the declarations
   * after the methods do not affect initialisation order.
   */
  private final Provider<AddDeviceToDbUseCase> addDeviceToDbUseCaseProvider;
  
  private final Provider<UpdateUnitTypeUseCase> updateUnitTypeUseCaseProvider;
  
  private final Provider<SetDeviceNumberUseCase> setDeviceNumberUseCaseProvider;
  
  private final Provider<GetAllDevicesFromDbUseCase> getAllDevicesUseCaseProvider;
  
  private final Provider<DeviceControlService> deviceControlServiceProvider;
}
