/*
 * Sets threadExecutor and postExecutionThread on an AddDeviceToDbUseCase built elsewhere and
 * leaves its repository untouched. Each injectMembers call queries both providers once and passes
 * the values to the static helpers of UseCase_MembersInjector, which do plain field assignments.
 */
package com.obvozo.domain.interactor.device;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;
import com.obvozo.domain.interactor.UseCase_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDeviceToDbUseCase_MembersInjector
    implements MembersInjector<AddDeviceToDbUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AddDeviceToDbUseCase_MembersInjector(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static MembersInjector<AddDeviceToDbUseCase> create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AddDeviceToDbUseCase_MembersInjector(
        threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  public void injectMembers(AddDeviceToDbUseCase instance) {
    // Repeating the call on one object overwrites both fields with the providers' current values.
    // The order of the two writes does not matter, since they touch separate fields.
    UseCase_MembersInjector.injectThreadExecutor(instance, threadExecutorProvider.get());
    UseCase_MembersInjector.injectPostExecutionThread(instance, postExecutionThreadProvider.get());
  }
}
