/*
 * Opens each app screen from a caller-supplied Context by building an Intent and calling
 * startActivity on that same Context, and does nothing when the Context is null. Screens that need
 * arguments get their Intent from the target Activity's getCallingIntent, which packs those
 * arguments. The auth router and main screens also reset the task so that they become its only
 * screen. The class is scoped by @PerApp and injected through its empty constructor.
 */
package com.obvozo.presentation.navigator

import android.content.Context
import android.content.Intent

import com.obvozo.domain.model.device.DeviceFullModel
import com.obvozo.presentation.di.PerApp
import com.obvozo.presentation.ui.screens.login.AuthRouterActivity
import com.obvozo.presentation.ui.screens.login.sign_in.LoginActivity
import com.obvozo.presentation.ui.screens.main.MainActivity
import com.obvozo.presentation.ui.screens.register.RegisterActivity
import com.obvozo.presentation.ui.screens.units.add.AddUnitsActivity
import com.obvozo.presentation.ui.screens.units.details.UnitDetailsActivity
import com.obvozo.presentation.ui.screens.units.setup.HomeSetupActivity
import com.obvozo.presentation.ui.screens.units.wifi.SetupWifiActivity

import javax.inject.Inject

@PerApp
class Navigator @Inject constructor() {

    fun navigateToAuthRouterScreen(context: Context?) {
        context?.let {
            val intentToLaunch = Intent(context, AuthRouterActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TASK works only together with FLAG_ACTIVITY_NEW_TASK. Together
            // they finish every activity already in the task, so Back cannot return to the screen
            // that called this.
            intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intentToLaunch)
        }
    }

    fun navigateToLoginScreen(context: Context?) {
        context?.let {
            val intentToLaunch = Intent(context, LoginActivity::class.java)
            // No flags are added, so the login screen is pushed on top of the current task and
            // Back returns to the caller.
            context.startActivity(intentToLaunch)
        }
    }

    fun navigateToRegisterScreen(context: Context?) {
        context?.let {
            val intentToLaunch = Intent(context, RegisterActivity::class.java)
            context.startActivity(intentToLaunch)
        }
    }

    fun navigateToSetupWifiScreen(context: Context?, from: String?) {
        context?.let {
            // from is handed to getCallingIntent unchanged, null included, and that method builds
            // the whole Intent.
            val intentToLaunch = SetupWifiActivity.getCallingIntent(context, from)
            context.startActivity(intentToLaunch)
        }
    }

    fun navigateToHomeSetupScreen(context: Context?, wifiName: String?, password: String?) {
        context?.let {
            // wifiName and password reach the next screen only through the Intent that
            // getCallingIntent builds from them.
            val intentToLaunch = HomeSetupActivity.getCallingIntent(context, wifiName, password)
            context.startActivity(intentToLaunch)
        }
    }

    fun navigateToAddUnitsScreen(context: Context?, wifiName: String?, password: String?) {
        context?.let {
            val intentToLaunch = AddUnitsActivity.getCallingIntent(context, wifiName, password)
            context.startActivity(intentToLaunch)
        }
    }

    fun navigateToMainScreen(context: Context?) {
        context?.let {
            val intentToLaunch = Intent(context, MainActivity::class.java)
            // This is the same task reset as the auth router, so after login the main screen
            // starts with an empty back stack.
            intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intentToLaunch)
        }
    }

    fun navigateToUnitDetailsScreen(context: Context?, deviceFullModel: DeviceFullModel) {
        context?.let {
            // Only context may be null here. deviceFullModel is non-null by type, so the details
            // screen always receives a device.
            val intentToLaunch = UnitDetailsActivity.getCallingIntent(context, deviceFullModel)
            context.startActivity(intentToLaunch)
        }
    }
}
