/*
 * Splash screen contract that receives the login status emitted to SplashPresenter's observer.
 */
package com.obvozo.presentatio.view.splash

import com.obvozo.presentation.ui.base.BaseView

interface SplashView : BaseView {
    fun onGetUserLoginStatusSuccess(isLoggedIn: Boolean)
}
