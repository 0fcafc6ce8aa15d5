/*
 * Builds CheckUserLoginStatusUserCase objects in two steps: the constructor takes only the
 * IAuthRepository, then the ThreadExecutor and PostExecutionThread are written in through the
 * static helpers on UseCase_MembersInjector. Each get call resolves all three providers and
 * returns a fully set up use case. newCheckUserLoginStatusUserCase exposes the first step alone
 * for callers that set the two members themselves.
 */
package com.obvozo.domain.interactor;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;
import com.obvozo.domain.repository.IAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckUserLoginStatusUserCase_Factory implements Factory<CheckUserLoginStatusUserCase> {
  private final Provider<IAuthRepository> authRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CheckUserLoginStatusUserCase_Factory(
      Provider<IAuthRepository> authRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CheckUserLoginStatusUserCase get() {
    // Construction has to come first, since both injector calls need the object they write into.
    CheckUserLoginStatusUserCase instance =
        newCheckUserLoginStatusUserCase(authRepositoryProvider.get());
    UseCase_MembersInjector.injectThreadExecutor(instance, threadExecutorProvider.get());
    UseCase_MembersInjector.injectPostExecutionThread(instance, postExecutionThreadProvider.get());
    return instance;
  }

  public static CheckUserLoginStatusUserCase_Factory create(
      Provider<IAuthRepository> authRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CheckUserLoginStatusUserCase_Factory(
        authRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Returns the use case holding only its repository; get follows this with the two injector
   * calls.
   */
  public static CheckUserLoginStatusUserCase newCheckUserLoginStatusUserCase(
      IAuthRepository authRepository) {
    return new CheckUserLoginStatusUserCase(authRepository);
  }
}
