/*
 * Launch screen that decides where the user goes next. After registering as the presenter's view,
 * it asks the presenter whether a user is logged in. The presenter answers through
 * onGetUserLoginStatusSuccess, which opens the main screen when true and the auth router screen
 * otherwise. Loading calls do nothing, errors appear as a short Snackbar, and destruction is
 * passed on to the presenter.
 */
package com.obvozo.presentation.ui.screens.splash

import android.content.Context
import android.support.design.widget.Snackbar
import android.widget.ImageView

import com.obvozo.R
import com.obvozo.presentatio.base.BaseActivity
import com.obvozo.presentatio.presenter.splash.SplashPresenter
import com.obvozo.presentatio.view.splash.SplashView

import javax.inject.Inject

class SplashActivity : BaseActivity(), SplashView {

    @Inject
    lateinit var presenter: SplashPresenter

    override fun getLayoutResource(): Int = R.layout.activity_splash

    override fun initViews() {
        // The presenter reports the login status back through this reference.
        presenter.view = this@SplashActivity
    }

    override fun initContent() {
        presenter.isUserLoggedIn()
    }

    override fun showLoading() {
        // Not needed
    }

    override fun hideLoading() {
        // Not needed
    }

    override fun showError(errorMessage: String) {
        Snackbar.make(findViewById<ImageView>(R.id.activitySplashLogo), errorMessage, Snackbar.LENGTH_SHORT).show()
    }

    override fun context(): Context = this

    override fun onGetUserLoginStatusSuccess(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            navigator.navigateToMainScreen(this)
        } else {
            navigator.navigateToAuthRouterScreen(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
