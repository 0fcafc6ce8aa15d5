/*
 * Creates SplashPresenter objects by constructing one and then storing a
 * CheckUserLoginStatusUserCase from the provider into it through SplashPresenter_MembersInjector.
 * Each get() gives a fresh presenter.
 */
package com.obvozo.presentatio.presenter.splash;

import com.obvozo.domain.interactor.CheckUserLoginStatusUserCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<CheckUserLoginStatusUserCase> checkUserLoginStatusUseCaseProvider;

  public SplashPresenter_Factory(Provider<CheckUserLoginStatusUserCase> checkUserLoginStatusUseCaseProvider) {
    this.checkUserLoginStatusUseCaseProvider = checkUserLoginStatusUseCaseProvider;
  }

  @Override
  public SplashPresenter get() {
    SplashPresenter instance = new SplashPresenter();
    // The field is injected after construction, so the use case is unset while SplashPresenter's
    // constructor runs.
    SplashPresenter_MembersInjector.injectCheckUserLoginStatusUseCase(instance, checkUserLoginStatusUseCaseProvider.get());
    return instance;
  }

  public static SplashPresenter_Factory create(Provider<CheckUserLoginStatusUserCase> checkUserLoginStatusUseCaseProvider) {  
      return new SplashPresenter_Factory(checkUserLoginStatusUseCaseProvider);
  }

  /**
   * Returns a presenter whose use case has not been set.
   */
  public static SplashPresenter newSplashPresenter() {
    return new SplashPresenter();
  }
}
