/*
 * Supplies new SignOutUseCase objects to the dependency graph from four providers stored at
 * construction. No provider is queried until get runs, so building this factory resolves nothing.
 * Each get call queries every provider once and returns a separate object. The static create
 * method mirrors the constructor, and newSignOutUseCase builds the object from plain repositories
 * without setting the executor fields.
 */
package com.obvozo.domain.interactor;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;
import com.obvozo.domain.repository.IAuthRepository;
import com.obvozo.domain.repository.IDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SignOutUseCase by passing the auth and device repositories to its constructor, then
 * setting the two executor fields that UseCase declares.
 */
public final class SignOutUseCase_Factory implements Factory<SignOutUseCase> {
  private final Provider<IAuthRepository> authRepositoryProvider;

  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SignOutUseCase_Factory(
      Provider<IAuthRepository> authRepositoryProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SignOutUseCase get() {
    // The repositories go in only through the constructor. The executors come afterwards because
    // the setters below write into the object just built.
    SignOutUseCase instance = new SignOutUseCase(authRepositoryProvider.get(), deviceRepositoryProvider.get());
    // Each setter is a bare field write with no null check, so if a provider returns null, that
    // field is left null.
    UseCase_MembersInjector.injectThreadExecutor(instance, threadExecutorProvider.get());
    UseCase_MembersInjector.injectPostExecutionThread(instance, postExecutionThreadProvider.get());
    return instance;
  }

  public static SignOutUseCase_Factory create(
      Provider<IAuthRepository> authRepositoryProvider,
      Provider<IDeviceRepository> deviceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SignOutUseCase_Factory(
        authRepositoryProvider, deviceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link SignOutUseCase#SignOutUseCase(IAuthRepository, IDeviceRepository)}. */
  public static SignOutUseCase newSignOutUseCase(
      IAuthRepository authRepository, IDeviceRepository deviceRepository) {
    // This leaves threadExecutor and postExecutionThread as the constructor left them. The caller
    // has to set them, for instance with the UseCase_MembersInjector helpers.
    return new SignOutUseCase(authRepository, deviceRepository);
  }
}
