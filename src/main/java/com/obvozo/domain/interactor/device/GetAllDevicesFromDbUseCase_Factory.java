/*
 * Builds GetAllDevicesFromDbUseCase objects. get first constructs one with a repository from its
 * provider, then sets threadExecutor and postExecutionThread via the static helpers in
 * UseCase_MembersInjector. The providers stay unqueried until get runs, and every call queries
 * each of them once, so no object or dependency is cached here. create wraps the constructor, and
 * newGetAllDevicesFromDbUseCase constructs without the executor step.
 */
package com.obvozo.domain.interactor.device;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;
import com.obvozo.domain.interactor.UseCase_MembersInjector;
import com.obvozo.domain.repository.IDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllDevicesFromDbUseCase_Factory
    implements Factory<GetAllDevicesFromDbUseCase> {
  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetAllDevicesFromDbUseCase_Factory(
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetAllDevicesFromDbUseCase get() {
    // Constructing first gives the two setters below an object to write into.
    GetAllDevicesFromDbUseCase instance =
        new GetAllDevicesFromDbUseCase(deviceRepositoryProvider.get());
    // The setter stores its argument directly, so a null result from the provider becomes a null
    // field.
    UseCase_MembersInjector.injectThreadExecutor(instance, threadExecutorProvider.get());
    UseCase_MembersInjector.injectPostExecutionThread(instance, postExecutionThreadProvider.get());
    return instance;
  }

  public static GetAllDevicesFromDbUseCase_Factory create(
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetAllDevicesFromDbUseCase_Factory(
        deviceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link GetAllDevicesFromDbUseCase#GetAllDevicesFromDbUseCase(IDeviceRepository)}. */
  public static GetAllDevicesFromDbUseCase newGetAllDevicesFromDbUseCase(
      IDeviceRepository deviceRepository) {
    // The executors are left unset by this method, so the caller must assign them, for example
    // through UseCase_MembersInjector.
    return new GetAllDevicesFromDbUseCase(deviceRepository);
  }
}
