/*
 * Builds FlowBehavior instances for the dependency graph. Each get() constructs one with the
 * no-argument constructor, then writes the use case from the provider into it through
 * FlowBehavior_MembersInjector, so every call yields a separate, fully injected instance.
 */
package com.obvozo.presentatio.behavior;

import com.obvozo.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * One factory serves every FlowBehavior binding. TUseCase must accept TInput and produce
 * TOutput.
 */
public final class FlowBehavior_Factory<TInput, TOutput, TUseCase extends UseCase<TInput, TOutput>> implements Factory<FlowBehavior<TInput, TOutput, TUseCase>> {
  private final Provider<TUseCase> useCaseProvider;

  public FlowBehavior_Factory(Provider<TUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public FlowBehavior<TInput, TOutput, TUseCase> get() {
    FlowBehavior<TInput, TOutput, TUseCase> instance = new FlowBehavior<TInput, TOutput, TUseCase>();
    // The use case is set only after construction, so it is not yet available while the
    // FlowBehavior constructor runs.
    FlowBehavior_MembersInjector.injectUseCase(instance, useCaseProvider.get());
    return instance;
  }

  public static <TInput, TOutput, TUseCase extends UseCase<TInput, TOutput>> FlowBehavior_Factory<TInput, TOutput, TUseCase> create(Provider<TUseCase> useCaseProvider) {  
      return new FlowBehavior_Factory<TInput, TOutput, TUseCase>(useCaseProvider);
  }

  /**
   * Returns a bare instance with the use case unset; it still has to go through injectUseCase or a
   * members injector.
   */
  public static <TInput, TOutput, TUseCase extends UseCase<TInput, TOutput>> FlowBehavior<TInput, TOutput, TUseCase> newFlowBehavior() {
    return new FlowBehavior<TInput, TOutput, TUseCase>();
  }
}
