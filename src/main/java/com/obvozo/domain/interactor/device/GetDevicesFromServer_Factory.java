/*
 * Supplies GetDevicesFromServer objects. get passes a repository from its provider to the
 * constructor, then sets the two executor fields through the static helpers of
 * UseCase_MembersInjector. Providers are consulted only inside get, once per call, so each call
 * returns a new object. create is the static form of the constructor, and newGetDevicesFromServer
 * stops after construction.
 */
package com.obvozo.domain.interactor.device;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;
import com.obvozo.domain.interactor.UseCase_MembersInjector;
import com.obvozo.domain.repository.IDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDevicesFromServer_Factory implements Factory<GetDevicesFromServer> {
  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetDevicesFromServer_Factory(
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetDevicesFromServer get() {
    // The instance has to exist before the executor setters can write into it.
    GetDevicesFromServer instance = new GetDevicesFromServer(deviceRepositoryProvider.get());
    // The field receives the provider's value without any check, so null is kept if returned.
    UseCase_MembersInjector.injectThreadExecutor(instance, threadExecutorProvider.get());
    UseCase_MembersInjector.injectPostExecutionThread(instance, postExecutionThreadProvider.get());
    return instance;
  }

  public static GetDevicesFromServer_Factory create(
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetDevicesFromServer_Factory(
        deviceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link GetDevicesFromServer#GetDevicesFromServer(IDeviceRepository)}. */
  public static GetDevicesFromServer newGetDevicesFromServer(IDeviceRepository deviceRepository) {
    // No executors are set on the result here, so they must be assigned separately.
    return new GetDevicesFromServer(deviceRepository);
  }
}
