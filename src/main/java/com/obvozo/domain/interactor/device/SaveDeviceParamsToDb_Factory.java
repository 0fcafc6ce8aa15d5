/*
 * Builds SaveDeviceParamsToDb use cases on demand: the three providers given to create() or the
 * constructor are kept, and each get() takes one value from each. The repository goes in at
 * construction, and the thread executor and post-execution thread are set on the finished object.
 * The static proxy does the construction step alone.
 */
package com.obvozo.domain.interactor.device;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;
import com.obvozo.domain.interactor.UseCase_MembersInjector;
import com.obvozo.domain.repository.IDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces an SaveDeviceParamsToDb. The device repository goes to its constructor, and the two
 * executors are set afterwards through UseCase_MembersInjector.
 */
public final class SaveDeviceParamsToDb_Factory implements Factory<SaveDeviceParamsToDb> {
  /**
   * Asked once per get() call; whether that gives a shared repository or a new one depends on the
   * binding behind the provider.
   */
  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SaveDeviceParamsToDb_Factory(
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SaveDeviceParamsToDb get() {
    SaveDeviceParamsToDb instance = new SaveDeviceParamsToDb(deviceRepositoryProvider.get());
    // The instance must exist before its executors can be set, so construction comes first; the
    // object is returned only after both are in.
    UseCase_MembersInjector.injectThreadExecutor(instance, threadExecutorProvider.get());
    UseCase_MembersInjector.injectPostExecutionThread(instance, postExecutionThreadProvider.get());
    return instance;
  }

  public static SaveDeviceParamsToDb_Factory create(
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SaveDeviceParamsToDb_Factory(
        deviceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link SaveDeviceParamsToDb#SaveDeviceParamsToDb(IDeviceRepository)}.
   */
  public static SaveDeviceParamsToDb newSaveDeviceParamsToDb(IDeviceRepository deviceRepository) {
    // Only runs the constructor, so neither executor that get() injects is set on this instance.
    return new SaveDeviceParamsToDb(deviceRepository);
  }
}
