/*
 * Sets LoginPresenter's three dependency fields by two routes. injectMembers fills an existing
 * presenter by calling get() on each stored provider, while the static inject methods assign a
 * value passed in; LoginPresenter_Factory uses the static route right after it constructs a
 * presenter. Both routes write the same fields, so a later call replaces whatever an earlier one
 * set.
 */
package com.obvozo.presentation.ui.screens.login.sign_in;

import com.obvozo.domain.interactor.ForgotPasswordUseCase;
import com.obvozo.domain.interactor.LoginUseCase;
import com.obvozo.domain.interactor.device.GetDevicesFromServer;
import com.obvozo.domain.model.query.LoginQuery;
import com.obvozo.presentatio.behavior.FlowBehavior;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<FlowBehavior<LoginQuery, Object, LoginUseCase>> loginBehaviorProvider;

  private final Provider<FlowBehavior<String, Object, ForgotPasswordUseCase>> forgotPasswordBehaviorProvider;

  private final Provider<GetDevicesFromServer> getDevicesFromServerProvider;

  public LoginPresenter_MembersInjector(
      Provider<FlowBehavior<LoginQuery, Object, LoginUseCase>> loginBehaviorProvider,
      Provider<FlowBehavior<String, Object, ForgotPasswordUseCase>> forgotPasswordBehaviorProvider,
      Provider<GetDevicesFromServer> getDevicesFromServerProvider) {
    this.loginBehaviorProvider = loginBehaviorProvider;
    this.forgotPasswordBehaviorProvider = forgotPasswordBehaviorProvider;
    this.getDevicesFromServerProvider = getDevicesFromServerProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<FlowBehavior<LoginQuery, Object, LoginUseCase>> loginBehaviorProvider,
      Provider<FlowBehavior<String, Object, ForgotPasswordUseCase>> forgotPasswordBehaviorProvider,
      Provider<GetDevicesFromServer> getDevicesFromServerProvider) {
    return new LoginPresenter_MembersInjector(
        loginBehaviorProvider, forgotPasswordBehaviorProvider, getDevicesFromServerProvider);
  }

  /**
   * Fields are filled in declaration order, and if a provider's get() throws, the fields before it
   * stay set while the later ones keep their previous values.
   */
  @Override
  public void injectMembers(LoginPresenter instance) {
    instance.loginBehavior = loginBehaviorProvider.get();
    instance.forgotPasswordBehavior = forgotPasswordBehaviorProvider.get();
    instance.getDevicesFromServer = getDevicesFromServerProvider.get();
  }

  /**
   * Assigns the given value as is, so a null argument is stored unchanged.
   */
  public static void injectLoginBehavior(
      LoginPresenter instance, FlowBehavior<LoginQuery, Object, LoginUseCase> loginBehavior) {
    instance.loginBehavior = loginBehavior;
  }

  /**
   * The same direct assignment for the forgot-password flow, whose input type is String rather
   * than LoginQuery.
   */
  public static void injectForgotPasswordBehavior(
      LoginPresenter instance,
      FlowBehavior<String, Object, ForgotPasswordUseCase> forgotPasswordBehavior) {
    instance.forgotPasswordBehavior = forgotPasswordBehavior;
  }

  /**
   * Direct setter for the device fetcher, the last of the three setters the factory calls.
   */
  public static void injectGetDevicesFromServer(
      LoginPresenter instance, GetDevicesFromServer getDevicesFromServer) {
    instance.getDevicesFromServer = getDevicesFromServer;
  }
}
