/*
 * Creates UpdateDeviceIpUseCase objects: get() builds one from the repository provider's current
 * value and then sets its thread executor and post-execution thread through the injector. The
 * providers are fixed when the factory is made and are read again on each request. The static
 * proxy runs the constructor without the injection.
 */
package com.obvozo.domain.interactor.device;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;
import com.obvozo.domain.interactor.UseCase_MembersInjector;
import com.obvozo.domain.repository.IDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces an UpdateDeviceIpUseCase. The device repository goes to its constructor, and the two
 * executors are set afterwards through UseCase_MembersInjector.
 */
public final class UpdateDeviceIpUseCase_Factory implements Factory<UpdateDeviceIpUseCase> {
  /**
   * Its value is the only constructor argument; the executors are set later, not passed to the
   * constructor.
   */
  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UpdateDeviceIpUseCase_Factory(
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UpdateDeviceIpUseCase get() {
    // Each call makes a new use case; the injector calls that follow need this instance before
    // they can set anything on it.
    UpdateDeviceIpUseCase instance = new UpdateDeviceIpUseCase(deviceRepositoryProvider.get());
    UseCase_MembersInjector.injectThreadExecutor(instance, threadExecutorProvider.get());
    UseCase_MembersInjector.injectPostExecutionThread(instance, postExecutionThreadProvider.get());
    return instance;
  }

  public static UpdateDeviceIpUseCase_Factory create(
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Only wraps the three providers; nothing is shared between factories made by separate calls.
    return new UpdateDeviceIpUseCase_Factory(
        deviceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UpdateDeviceIpUseCase#UpdateDeviceIpUseCase(IDeviceRepository)}.
   */
  public static UpdateDeviceIpUseCase newUpdateDeviceIpUseCase(IDeviceRepository deviceRepository) {
    // Gives an instance with no executors set by this method, unlike get().
    return new UpdateDeviceIpUseCase(deviceRepository);
  }
}
