package com.obvozo.domain.interactor.device;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;
import com.obvozo.domain.interactor.UseCase_MembersInjector;
import com.obvozo.domain.repository.IDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteDeviceUseCase_Factory implements Factory<DeleteDeviceUseCase> {
  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DeleteDeviceUseCase_Factory(
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DeleteDeviceUseCase get() {
    // The object must exist before its executor fields can be written, which fixes this order.
    DeleteDeviceUseCase instance = new DeleteDeviceUseCase(deviceRepositoryProvider.get());
    // The value taken from the provider is written unchecked, so whatever the provider returns,
    // null included, ends up in the field.
    UseCase_MembersInjector.injectThreadExecutor(instance, threadExecutorProvider.get());
    UseCase_MembersInjector.injectPostExecutionThread(instance, postExecutionThreadProvider.get());
    return instance;
  }

  public static DeleteDeviceUseCase_Factory create(
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DeleteDeviceUseCase_Factory(
        deviceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link DeleteDeviceUseCase#DeleteDeviceUseCase(IDeviceRepository)}.
   */
  public static DeleteDeviceUseCase newDeleteDeviceUseCase(IDeviceRepository deviceRepository) {
    // The executor fields are not touched here and must be set afterwards by the caller.
    return new DeleteDeviceUseCase(deviceRepository);
  }
}
