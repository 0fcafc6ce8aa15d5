/*
 * Landing screen that plays a muted, looping background video and sends the user to login or
 * registration. The base activity's hooks supply the layout, adjust the window, wire the two
 * buttons to the navigator and start the video.
 */
package com.obvozo.presentation.ui.screens.login

import android.view.WindowManager
import com.obvozo.R
import com.obvozo.presentatio.base.BaseActivity
import kotlinx.android.synthetic.main.activity_auth_router.*

class AuthRouterActivity : BaseActivity() {

    override fun getLayoutResource(): Int {
        return R.layout.activity_auth_router
    }

    override fun initViews() {
        // Lets the layout extend past the screen bounds, under the system bars.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    override fun initListeners() {
        activityAuthRouterLogin.setOnClickListener {
            navigator.navigateToLoginScreen(this)
        }

        activityAuthRouterRegister.setOnClickListener {
            navigator.navigateToRegisterScreen(this)
        }
    }

    override fun initContent() {
        activityAuthRouterVideoView.setRawData(R.raw.landing_video)
        activityAuthRouterVideoView.setVolume(0f, 0f)
        activityAuthRouterVideoView.isLooping = true
        // Playback starts only once the video has been prepared.
        activityAuthRouterVideoView.prepare {
            activityAuthRouterVideoView.start()
        }
    }
}
