/*
 * Supplies RegisterPresenter instances. get() creates a presenter with its no-argument
 * constructor, takes a FlowBehavior from the provider that turns a CreateUserQuery into a User
 * through RegisterUseCase, and stores it on the presenter through
 * RegisterPresenter_MembersInjector.
 */
package com.obvozo.presentatio.presenter.register;

import com.obvozo.domain.interactor.RegisterUseCase;
import com.obvozo.domain.model.User;
import com.obvozo.domain.model.query.CreateUserQuery;
import com.obvozo.presentatio.behavior.FlowBehavior;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<FlowBehavior<CreateUserQuery, User, RegisterUseCase>> registerBehaviorProvider;

  public RegisterPresenter_Factory(Provider<FlowBehavior<CreateUserQuery, User, RegisterUseCase>> registerBehaviorProvider) {
    this.registerBehaviorProvider = registerBehaviorProvider;
  }

  @Override
  public RegisterPresenter get() {
    RegisterPresenter instance = new RegisterPresenter();
    // The behavior is stored only after the constructor has returned, so the constructor cannot
    // rely on it.
    RegisterPresenter_MembersInjector.injectRegisterBehavior(instance, registerBehaviorProvider.get());
    return instance;
  }

  public static RegisterPresenter_Factory create(Provider<FlowBehavior<CreateUserQuery, User, RegisterUseCase>> registerBehaviorProvider) {  
      return new RegisterPresenter_Factory(registerBehaviorProvider);
  }

  /**
   * Gives a presenter whose registerBehavior is still unset.
   */
  public static RegisterPresenter newRegisterPresenter() {
    return new RegisterPresenter();
  }
}
