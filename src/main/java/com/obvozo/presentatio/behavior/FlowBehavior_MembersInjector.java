/*
 * Sets the use case on a FlowBehavior that has already been constructed. It does this either from
 * the held provider through injectMembers, or directly through the static injectUseCase, which
 * FlowBehavior_Factory also calls.
 */
package com.obvozo.presentatio.behavior;

import com.obvozo.domain.interactor.UseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlowBehavior_MembersInjector<TInput, TOutput, TUseCase extends UseCase<TInput, TOutput>> implements MembersInjector<FlowBehavior<TInput, TOutput, TUseCase>> {
  private final Provider<TUseCase> useCaseProvider;

  public FlowBehavior_MembersInjector(Provider<TUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public static <TInput, TOutput, TUseCase extends UseCase<TInput, TOutput>> MembersInjector<FlowBehavior<TInput, TOutput, TUseCase>> create(Provider<TUseCase> useCaseProvider) {  
      return new FlowBehavior_MembersInjector<TInput, TOutput, TUseCase>(useCaseProvider);
  }

  @Override
  public void injectMembers(FlowBehavior<TInput, TOutput, TUseCase> instance) {
    // A fresh provider lookup happens on each injection.
    injectUseCase(instance, useCaseProvider.get());
  }

  public static <TInput, TOutput, TUseCase extends UseCase<TInput, TOutput>> void injectUseCase(FlowBehavior<TInput, TOutput, TUseCase> instance, TUseCase useCase) {
    // This is a direct field write, so useCase must stay visible to this package, and a second
    // call replaces the earlier use case.
    instance.useCase = useCase;
  }
}
