/*
 * Sets the ThreadExecutor and PostExecutionThread on a RegisterUseCase that has already been
 * constructed. It keeps those two providers and hands both writes to UseCase_MembersInjector, the
 * same helpers RegisterUseCase_Factory.get uses.
 */
package com.obvozo.domain.interactor;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterUseCase_MembersInjector implements MembersInjector<RegisterUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RegisterUseCase_MembersInjector(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static MembersInjector<RegisterUseCase> create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RegisterUseCase_MembersInjector(threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  public void injectMembers(RegisterUseCase instance) {
    // Both providers are asked on every call, the executor first and the post-execution thread
    // second.
    UseCase_MembersInjector.injectThreadExecutor(instance, threadExecutorProvider.get());
    UseCase_MembersInjector.injectPostExecutionThread(instance, postExecutionThreadProvider.get());
  }
}
