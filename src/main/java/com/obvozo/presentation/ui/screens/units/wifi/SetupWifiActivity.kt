/*
 * Hosts the Wi-Fi setup step. getCallingIntent records a "from" extra. When the SetupWifiFragment
 * listener reports a connection, the network name and password go straight to the navigator for
 * the home-setup screen.
 */
package com.obvozo.presentation.ui.screens.units.wifi

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import com.obvozo.R
import com.obvozo.presentatio.base.BaseActivity

class SetupWifiActivity : BaseActivity(), SetupWifiFragment.WifiConnectionListener {

    companion object {
        fun getCallingIntent(
            context: Context,
            from: String?
        ): Intent {
            val intent = Intent(context, SetupWifiActivity::class.java)
            intent.putExtra("from", from)
            return intent
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_setup_wifi
    }

    override fun initViews() {
        // Uses the same API 23 guard as the home-setup screen, giving dark status-bar icons on a
        // white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window: Window = window
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE)
        }
    }

    override fun onWifiConnected(wifiName: String, password: String) {
        navigator.navigateToHomeSetupScreen(this, wifiName, password)
    }
}
