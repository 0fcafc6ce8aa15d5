/*
 * Builds LoginUseCase objects in two steps: the constructor receives the IAuthRepository, then
 * UseCase_MembersInjector writes the ThreadExecutor and PostExecutionThread. The three providers
 * are kept and resolved afresh on each get call, which returns a new use case with all three in
 * place. newLoginUseCase exposes only the constructor step.
 */
package com.obvozo.domain.interactor;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;
import com.obvozo.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<IAuthRepository> authRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoginUseCase_Factory(
      Provider<IAuthRepository> authRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoginUseCase get() {
    // Constructing first is required because the injector calls write into this instance.
    LoginUseCase instance = newLoginUseCase(authRepositoryProvider.get());
    UseCase_MembersInjector.injectThreadExecutor(instance, threadExecutorProvider.get());
    UseCase_MembersInjector.injectPostExecutionThread(instance, postExecutionThreadProvider.get());
    return instance;
  }

  public static LoginUseCase_Factory create(
      Provider<IAuthRepository> authRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoginUseCase_Factory(
        authRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Returns a use case with only its repository; the executors come from get or from
   * LoginUseCase_MembersInjector.
   */
  public static LoginUseCase newLoginUseCase(IAuthRepository authRepository) {
    return new LoginUseCase(authRepository);
  }
}
