/*
 * Builds RegisterUseCase objects by constructing them with an IAuthRepository and then writing the
 * ThreadExecutor and PostExecutionThread through UseCase_MembersInjector. The factory stores the
 * three providers and resolves them all on every get call, returning a new, fully set up use case.
 * newRegisterUseCase covers the constructor step alone.
 */
package com.obvozo.domain.interactor;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;
import com.obvozo.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterUseCase_Factory implements Factory<RegisterUseCase> {
  private final Provider<IAuthRepository> authRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RegisterUseCase_Factory(
      Provider<IAuthRepository> authRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RegisterUseCase get() {
    // The object must exist before the two injector calls can write the executors into it.
    RegisterUseCase instance = newRegisterUseCase(authRepositoryProvider.get());
    UseCase_MembersInjector.injectThreadExecutor(instance, threadExecutorProvider.get());
    UseCase_MembersInjector.injectPostExecutionThread(instance, postExecutionThreadProvider.get());
    return instance;
  }

  public static RegisterUseCase_Factory create(
      Provider<IAuthRepository> authRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RegisterUseCase_Factory(
        authRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Gives a use case holding only its repository; get then supplies the executor and
   * post-execution thread.
   */
  public static RegisterUseCase newRegisterUseCase(IAuthRepository authRepository) {
    return new RegisterUseCase(authRepository);
  }
}
