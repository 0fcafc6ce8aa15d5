/*
 * Builds LoginPresenter objects. get() creates a bare presenter with the no-argument constructor,
 * then sets its three dependencies through LoginPresenter_MembersInjector's static setters in this
 * order: login behaviour, forgot-password behaviour, device fetcher. Each get() returns a separate
 * presenter and takes a fresh value from every provider. newLoginPresenter() performs only the
 * bare construction, and create() only builds the factory.
 */
package com.obvozo.presentation.ui.screens.login.sign_in;

import com.obvozo.domain.interactor.ForgotPasswordUseCase;
import com.obvozo.domain.interactor.LoginUseCase;
import com.obvozo.domain.interactor.device.GetDevicesFromServer;
import com.obvozo.domain.model.query.LoginQuery;
import com.obvozo.presentatio.behavior.FlowBehavior;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * The login flow behaviour takes a LoginQuery as input, while the forgot-password behaviour
   * below takes a plain String.
   */
  private final Provider<FlowBehavior<LoginQuery, Object, LoginUseCase>> loginBehaviorProvider;

  private final Provider<FlowBehavior<String, Object, ForgotPasswordUseCase>> forgotPasswordBehaviorProvider;

  private final Provider<GetDevicesFromServer> getDevicesFromServerProvider;

  public LoginPresenter_Factory(
      Provider<FlowBehavior<LoginQuery, Object, LoginUseCase>> loginBehaviorProvider,
      Provider<FlowBehavior<String, Object, ForgotPasswordUseCase>> forgotPasswordBehaviorProvider,
      Provider<GetDevicesFromServer> getDevicesFromServerProvider) {
    this.loginBehaviorProvider = loginBehaviorProvider;
    this.forgotPasswordBehaviorProvider = forgotPasswordBehaviorProvider;
    this.getDevicesFromServerProvider = getDevicesFromServerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Construction and field setting are separate steps because the dependencies are fields, not
    // constructor parameters, so the presenter is complete only after all three setters have run.
    LoginPresenter instance = new LoginPresenter();
    LoginPresenter_MembersInjector.injectLoginBehavior(instance, loginBehaviorProvider.get());
    LoginPresenter_MembersInjector.injectForgotPasswordBehavior(
        instance, forgotPasswordBehaviorProvider.get());
    LoginPresenter_MembersInjector.injectGetDevicesFromServer(
        instance, getDevicesFromServerProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(
      Provider<FlowBehavior<LoginQuery, Object, LoginUseCase>> loginBehaviorProvider,
      Provider<FlowBehavior<String, Object, ForgotPasswordUseCase>> forgotPasswordBehaviorProvider,
      Provider<GetDevicesFromServer> getDevicesFromServerProvider) {
    return new LoginPresenter_Factory(loginBehaviorProvider, forgotPasswordBehaviorProvider,
        getDevicesFromServerProvider);
  }

  public static LoginPresenter newLoginPresenter() {
    return new LoginPresenter();
  }
}
