/*
 * Supplies the login-status use case to a SplashPresenter built elsewhere. injectMembers reads one
 * from the held provider and passes it to the static injectCheckUserLoginStatusUseCase, which
 * SplashPresenter_Factory also calls.
 */
package com.obvozo.presentatio.presenter.splash;

import com.obvozo.domain.interactor.CheckUserLoginStatusUserCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<CheckUserLoginStatusUserCase> checkUserLoginStatusUseCaseProvider;

  public SplashPresenter_MembersInjector(Provider<CheckUserLoginStatusUserCase> checkUserLoginStatusUseCaseProvider) {
    this.checkUserLoginStatusUseCaseProvider = checkUserLoginStatusUseCaseProvider;
  }

  public static MembersInjector<SplashPresenter> create(Provider<CheckUserLoginStatusUserCase> checkUserLoginStatusUseCaseProvider) {  
      return new SplashPresenter_MembersInjector(checkUserLoginStatusUseCaseProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    // The provider is queried once per injection call.
    injectCheckUserLoginStatusUseCase(instance, checkUserLoginStatusUseCaseProvider.get());
  }

  public static void injectCheckUserLoginStatusUseCase(SplashPresenter instance, CheckUserLoginStatusUserCase checkUserLoginStatusUseCase) {
    // The field is assigned directly, so it has to stay non-private, and a second injection
    // overwrites the first value.
    instance.checkUserLoginStatusUseCase = checkUserLoginStatusUseCase;
  }
}
