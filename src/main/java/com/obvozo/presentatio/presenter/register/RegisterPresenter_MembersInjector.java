/*
 * Injects the registration FlowBehavior into a RegisterPresenter that already exists.
 * injectMembers pulls a behavior from the held provider and hands it to injectRegisterBehavior,
 * the same static setter that RegisterPresenter_Factory uses right after constructing a presenter.
 */
package com.obvozo.presentatio.presenter.register;

import com.obvozo.domain.interactor.RegisterUseCase;
import com.obvozo.domain.model.User;
import com.obvozo.domain.model.query.CreateUserQuery;
import com.obvozo.presentatio.behavior.FlowBehavior;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterPresenter_MembersInjector implements MembersInjector<RegisterPresenter> {
  private final Provider<FlowBehavior<CreateUserQuery, User, RegisterUseCase>> registerBehaviorProvider;

  public RegisterPresenter_MembersInjector(Provider<FlowBehavior<CreateUserQuery, User, RegisterUseCase>> registerBehaviorProvider) {
    this.registerBehaviorProvider = registerBehaviorProvider;
  }

  public static MembersInjector<RegisterPresenter> create(Provider<FlowBehavior<CreateUserQuery, User, RegisterUseCase>> registerBehaviorProvider) {  
      return new RegisterPresenter_MembersInjector(registerBehaviorProvider);
  }

  @Override
  public void injectMembers(RegisterPresenter instance) {
    // The provider is asked anew on each injection, so whether presenters end up sharing one
    // behavior is decided by the provider's binding.
    injectRegisterBehavior(instance, registerBehaviorProvider.get());
  }

  public static void injectRegisterBehavior(RegisterPresenter instance, FlowBehavior<CreateUserQuery, User, RegisterUseCase> registerBehavior) {
    // This is a plain field write with no null check, so the field must not be private, and a null
    // from the provider is stored as is.
    instance.registerBehavior = registerBehavior;
  }
}
