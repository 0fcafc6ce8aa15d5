/*
 * Makes UpdateUnitTypeUseCase objects for the injection graph. Each get() builds a new instance
 * from the repository provider, then sets its thread executor and post-execution thread from the
 * other two providers. The three providers are fixed when create() or the constructor runs. The
 * proxy method offers construction alone.
 */
package com.obvozo.domain.interactor.device;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;
import com.obvozo.domain.interactor.UseCase_MembersInjector;
import com.obvozo.domain.repository.IDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces an UpdateUnitTypeUseCase. The device repository goes to its constructor, and the two
 * executors are set afterwards through UseCase_MembersInjector.
 */
public final class UpdateUnitTypeUseCase_Factory implements Factory<UpdateUnitTypeUseCase> {
  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Like the other providers, it is read afresh on each get() call instead of once when the
   * factory is made.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UpdateUnitTypeUseCase_Factory(
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UpdateUnitTypeUseCase get() {
    // The two injector calls below need this object, so construction must run first; only then is
    // the instance returned.
    UpdateUnitTypeUseCase instance = new UpdateUnitTypeUseCase(deviceRepositoryProvider.get());
    UseCase_MembersInjector.injectThreadExecutor(instance, threadExecutorProvider.get());
    UseCase_MembersInjector.injectPostExecutionThread(instance, postExecutionThreadProvider.get());
    return instance;
  }

  public static UpdateUnitTypeUseCase_Factory create(
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Returns a new factory on each call; it stores only the providers.
    return new UpdateUnitTypeUseCase_Factory(
        deviceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UpdateUnitTypeUseCase#UpdateUnitTypeUseCase(IDeviceRepository)}.
   */
  public static UpdateUnitTypeUseCase newUpdateUnitTypeUseCase(IDeviceRepository deviceRepository) {
    // Leaves out the executor step that get() performs, so only the repository is supplied.
    return new UpdateUnitTypeUseCase(deviceRepository);
  }
}
