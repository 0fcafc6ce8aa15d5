/*
 * Holds the shared field-writing logic for any UseCase: two static helpers assign threadExecutor
 * and postExecutionThread directly on the given instance, and injectMembers calls both with fresh
 * provider values. The factories and injectors in this document call the static helpers directly
 * rather than building an instance of this class.
 */
package com.obvozo.domain.interactor;

import com.obvozo.domain.executor.PostExecutionThread;
import com.obvozo.domain.executor.ThreadExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("NullableProblems")
public final class UseCase_MembersInjector<TInput, TOutput>
    implements MembersInjector<UseCase<TInput, TOutput>> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UseCase_MembersInjector(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The type parameters serve only to match the generic UseCase type, and the injector performs
   * the same two writes whatever they are.
   */
  public static <TInput, TOutput> MembersInjector<UseCase<TInput, TOutput>> create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UseCase_MembersInjector<TInput, TOutput>(
        threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  public void injectMembers(UseCase<TInput, TOutput> instance) {
    injectThreadExecutor(instance, threadExecutorProvider.get());
    injectPostExecutionThread(instance, postExecutionThreadProvider.get());
  }

  public static <TInput, TOutput> void injectThreadExecutor(
      UseCase<TInput, TOutput> instance, ThreadExecutor threadExecutor) {
    // The assignment is plain, with no null check, so a null argument clears the field.
    instance.threadExecutor = threadExecutor;
  }

  public static <TInput, TOutput> void injectPostExecutionThread(
      UseCase<TInput, TOutput> instance, PostExecutionThread postExecutionThread) {
    instance.postExecutionThread = postExecutionThread;
  }
}
