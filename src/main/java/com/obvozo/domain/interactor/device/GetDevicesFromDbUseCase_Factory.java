/*
 * Creates GetDevicesFromDbUseCase objects. The constructor gets its repository from the first
 * provider, then threadExecutor and postExecutionThread are filled in through
 * UseCase_MembersInjector's static helpers. get queries each provider once per call and holds no
 * result, so repeated calls produce separate objects. create mirrors the constructor, and
 * newGetDevicesFromDbUseCase performs only the construction step.
 */
package com.obvozo.domain.interactor.device;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;
import com.obvozo.domain.interactor.UseCase_MembersInjector;
import com.obvozo.domain.repository.IDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDevicesFromDbUseCase_Factory implements Factory<GetDevicesFromDbUseCase> {
  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetDevicesFromDbUseCase_Factory(
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetDevicesFromDbUseCase get() {
    // The object is created before the executor writes because those writes need it as their
    // target.
    GetDevicesFromDbUseCase instance =
        new GetDevicesFromDbUseCase(deviceRepositoryProvider.get());
    // Neither setter checks its argument, so a null from a provider is stored unchanged.
    UseCase_MembersInjector.injectThreadExecutor(instance, threadExecutorProvider.get());
    UseCase_MembersInjector.injectPostExecutionThread(instance, postExecutionThreadProvider.get());
    return instance;
  }

  public static GetDevicesFromDbUseCase_Factory create(
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetDevicesFromDbUseCase_Factory(
        deviceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link GetDevicesFromDbUseCase#GetDevicesFromDbUseCase(IDeviceRepository)}. */
  public static GetDevicesFromDbUseCase newGetDevicesFromDbUseCase(
      IDeviceRepository deviceRepository) {
    // The executor fields stay as the constructor left them, and the caller is responsible for
    // setting them.
    return new GetDevicesFromDbUseCase(deviceRepository);
  }
}
