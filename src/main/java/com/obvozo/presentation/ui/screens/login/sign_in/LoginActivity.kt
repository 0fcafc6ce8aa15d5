package com.obvozo.presentation.ui.screens.login.sign_in

import android.graphics.Color
import android.os.Build
import android.view.View
import com.obvozo.R
import com.obvozo.presentatio.base.BaseActivity

class LoginActivity : BaseActivity(), LoginFragment.LoginListener {

    override fun getLayoutResource(): Int = R.layout.activity_login

    override fun initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        }
    }

    /**
     * The user's units are synced by then, so the main screen can list them.
     */
    override fun onLoginSuccess() {
        navigator.navigateToMainScreen(this)
    }
}
