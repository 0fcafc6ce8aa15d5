package com.obvozo.presentation.ui.screens.units.add

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View

import com.obvozo.R
import com.obvozo.presentatio.base.BaseActivity

class AddUnitsActivity : BaseActivity(), AddUnitsFragment.AddUnitsListener {

    companion object {
        private const val ARG_UNIT_WIFI_NAME = "wifiName"
        private const val ARG_UNIT_WIFI_PASSWORD = "password"

        /**
         * Either value may be null. Both are read back through getWifiName and getPassword, which
         * AddUnitsFragment uses to start the unit search.
         */
        fun getCallingIntent(context: Context, wifiName: String?, password: String?): Intent {
            val intentToLaunch = Intent(context, AddUnitsActivity::class.java)

            intentToLaunch.putExtra(ARG_UNIT_WIFI_NAME, wifiName)
            intentToLaunch.putExtra(ARG_UNIT_WIFI_PASSWORD, password)

            return intentToLaunch
        }
    }

    override fun getLayoutResource(): Int = R.layout.activity_add_units

    override fun initViews() {
        // The light status bar flag needs API 23, so older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            // Draw dark status bar icons so they stay visible on a light status bar
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            // Sets the color of status bar to white
            window.statusBarColor = Color.WHITE
        }
    }

    /**
     * Keys must match the ones written in getCallingIntent. A null value, as an open network's
     * password, is read as empty.
     */
    override fun getWifiName(): String = intent.getStringExtra(ARG_UNIT_WIFI_NAME) ?: ""

    override fun getPassword(): String = intent.getStringExtra(ARG_UNIT_WIFI_PASSWORD) ?: ""

    /**
     * Triggered by the fragment's devices toolbar button.
     */
    override fun onDeviceAddedDone() {
        navigator.navigateToMainScreen(this)
    }
}
