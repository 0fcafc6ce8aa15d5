/*
 * Assigns the two executor fields of a GetAllDevicesFromDbUseCase that was built elsewhere and
 * does not touch its repository. On each injectMembers call, each provider is queried once and its
 * value is passed to the static helpers of UseCase_MembersInjector, which write the fields
 * directly.
 */
package com.obvozo.domain.interactor.device;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;
import com.obvozo.domain.interactor.UseCase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetAllDevicesFromDbUseCase_MembersInjector
    implements MembersInjector<GetAllDevicesFromDbUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetAllDevicesFromDbUseCase_MembersInjector(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static MembersInjector<GetAllDevicesFromDbUseCase> create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetAllDevicesFromDbUseCase_MembersInjector(
        threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  public void injectMembers(GetAllDevicesFromDbUseCase instance) {
    // A second call on the same object overwrites both fields with the providers' current values.
    // The two writes touch different fields, so their order is free.
    UseCase_MembersInjector.injectThreadExecutor(instance, threadExecutorProvider.get());
    UseCase_MembersInjector.injectPostExecutionThread(instance, postExecutionThreadProvider.get());
  }
}
