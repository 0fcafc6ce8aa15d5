/*
 * Sets the ThreadExecutor and PostExecutionThread on a ForgotPasswordUseCase that was constructed
 * elsewhere. It holds only those two providers and delegates both writes to
 * UseCase_MembersInjector, matching what ForgotPasswordUseCase_Factory.get does after
 * construction.
 */
package com.obvozo.domain.interactor;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordUseCase_MembersInjector implements MembersInjector<ForgotPasswordUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForgotPasswordUseCase_MembersInjector(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static MembersInjector<ForgotPasswordUseCase> create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForgotPasswordUseCase_MembersInjector(
        threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordUseCase instance) {
    // Providers are asked on every call, executor first and post-execution thread second.
    UseCase_MembersInjector.injectThreadExecutor(instance, threadExecutorProvider.get());
    UseCase_MembersInjector.injectPostExecutionThread(instance, postExecutionThreadProvider.get());
  }
}
