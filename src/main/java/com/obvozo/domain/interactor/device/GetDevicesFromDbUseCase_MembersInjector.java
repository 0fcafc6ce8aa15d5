/*
 * Sets threadExecutor and postExecutionThread on a GetDevicesFromDbUseCase that already exists and
 * leaves its repository as constructed. injectMembers queries each provider once per call and
 * passes the values to UseCase_MembersInjector's static helpers, which perform plain assignments.
 */
package com.obvozo.domain.interactor.device;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;
import com.obvozo.domain.interactor.UseCase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetDevicesFromDbUseCase_MembersInjector
    implements MembersInjector<GetDevicesFromDbUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetDevicesFromDbUseCase_MembersInjector(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static MembersInjector<GetDevicesFromDbUseCase> create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetDevicesFromDbUseCase_MembersInjector(
        threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  public void injectMembers(GetDevicesFromDbUseCase instance) {
    // Injecting again overwrites both fields with whatever the providers now return. Because the
    // writes target separate fields, their order does not matter.
    UseCase_MembersInjector.injectThreadExecutor(instance, threadExecutorProvider.get());
    UseCase_MembersInjector.injectPostExecutionThread(instance, postExecutionThreadProvider.get());
  }
}
