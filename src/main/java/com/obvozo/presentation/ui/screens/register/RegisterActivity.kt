/*
 * Hosts the registration screen: it names the layout and, from API 23 on, gives the screen a white
 * status bar with dark icons. As the RegisterFragment's listener, it opens the main screen once
 * registration succeeds.
 */
package com.obvozo.presentation.ui.screens.register

import android.graphics.Color
import android.os.Build
import android.view.View
import com.obvozo.R
import com.obvozo.presentatio.base.BaseActivity

class RegisterActivity : BaseActivity(), RegisterFragment.RegisterListener {

    override fun getLayoutResource(): Int = R.layout.activity_register

    override fun initViews() {
        // The flag and the white colour are set together, and only from M, where the dark-icon
        // flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        }
    }

    /**
     * Registering stores the credentials, so the new user is logged in.
     */
    override fun onRegisterSuccess() {
        navigator.navigateToMainScreen(this)
    }
}
