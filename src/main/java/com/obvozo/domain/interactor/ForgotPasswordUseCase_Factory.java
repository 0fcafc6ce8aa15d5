/*
 * Builds ForgotPasswordUseCase objects by constructing them with an IAuthRepository and then
 * writing the ThreadExecutor and PostExecutionThread through UseCase_MembersInjector. All three
 * providers are stored at construction and resolved on every get call, so each call returns a new,
 * fully set up use case. newForgotPasswordUseCase offers the constructor step alone.
 */
package com.obvozo.domain.interactor;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;
import com.obvozo.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordUseCase_Factory implements Factory<ForgotPasswordUseCase> {
  private final Provider<IAuthRepository> authRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForgotPasswordUseCase_Factory(
      Provider<IAuthRepository> authRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ForgotPasswordUseCase get() {
    // The repository goes in through the constructor; the two executors can only be set once the
    // object exists.
    ForgotPasswordUseCase instance = newForgotPasswordUseCase(authRepositoryProvider.get());
    UseCase_MembersInjector.injectThreadExecutor(instance, threadExecutorProvider.get());
    UseCase_MembersInjector.injectPostExecutionThread(instance, postExecutionThreadProvider.get());
    return instance;
  }

  public static ForgotPasswordUseCase_Factory create(
      Provider<IAuthRepository> authRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForgotPasswordUseCase_Factory(
        authRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Yields a use case with just its repository; get adds the executor and post-execution thread
   * afterwards.
   */
  public static ForgotPasswordUseCase newForgotPasswordUseCase(IAuthRepository authRepository) {
    return new ForgotPasswordUseCase(authRepository);
  }
}
