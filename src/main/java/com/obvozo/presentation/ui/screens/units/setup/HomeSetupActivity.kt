/*
 * Shows a home-setup step that carries a Wi-Fi name and password forward. getCallingIntent stores
 * both as string extras. The toolbar button and the "next" menu item both read them back from the
 * launching intent and pass them to the navigator for the add-units screen. The back button only
 * finishes the activity. Either extra may be null and is passed on unchanged.
 */
package com.obvozo.presentation.ui.screens.units.setup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.obvozo.R
import com.obvozo.presentatio.base.BaseActivity

class HomeSetupActivity : BaseActivity() {

    companion object {
        fun getCallingIntent(
            context: Context,
            wifiName: String?,
            password: String?
        ): Intent {
            val intent = Intent(context, HomeSetupActivity::class.java)
            // These keys must match the getStringExtra calls below, or the forwarded values arrive
            // as null.
            intent.putExtra("wifiName", wifiName)
            intent.putExtra("password", password)
            return intent
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_home_setup
    }

    override fun initViews() {
        // The light status-bar flag and setStatusBarColor need API 23 (M), so older devices keep
        // their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window: Window = window
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE)
        }
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.toolbarBackButton).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.toolbarHomeSetupButton).setOnClickListener {
            navigator.navigateToAddUnitsScreen(
                this,
                intent.getStringExtra("wifiName"),
                intent.getStringExtra("password")
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Does the same navigation as the toolbar button, so either control moves the flow on.
            R.id.next -> {
                navigator.navigateToAddUnitsScreen(
                    this,
                    intent.getStringExtra("wifiName"),
                    intent.getStringExtra("password")
                )
                return true
            }
        }
        // Items other than next fall through to the base handling.
        return super.onOptionsItemSelected(item)
    }
}
