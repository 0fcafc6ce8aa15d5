/*
 * Hosts the device-details screen. It reads a serialized DeviceFullModel from the launching intent
 * and shows a UnitDetailsFragment in the container under a fixed tag. Toolbar delete taps and
 * Wi-Fi connectivity changes are passed to that fragment by looking it up through the tag. The
 * Wi-Fi watch is subscribed in onResume and cleared in onPause, so the fragment only gets updates
 * while the screen is in the foreground. The fragment reports back through OnUnitDetailsListener:
 * setToolbarTitle fills the toolbar, and onDeleteDeviceSuccess goes back to the main screen.
 */
package com.obvozo.presentation.ui.screens.units.details

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.obvozo.R
import com.obvozo.domain.model.device.DeviceFullModel
import com.obvozo.presentatio.base.BaseActivity
import com.obvozo.presentation.ui.screens.main.MainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class UnitDetailsActivity : BaseActivity(), UnitDetailsFragment.OnUnitDetailsListener {

    companion object {

        /**
         * The same tag is used to add the fragment and to find it again for delete and Wi-Fi
         * events, so changing it in only one place would make those lookups miss without any
         * error.
         */
        const val UNIT_DETAILS_FRAGMENT_TAG = "unit_details_fragment"

        fun getCallingIntent(context: Context, deviceFullModel: DeviceFullModel): Intent {
            val intent = Intent(context, UnitDetailsActivity::class.java)
            // The "device" key must match the one read back with getSerializableExtra in initViews
            // and setToolbarTitle.
            intent.putExtra("device", deviceFullModel)
            return intent
        }
    }

    private val compositeDisposable = CompositeDisposable()

    override fun onResume() {
        super.onResume()
        listenWifiState()
    }

    override fun onPause() {
        super.onPause()
        // clear() disposes the current Wi-Fi subscription but leaves the container usable, so the
        // next onResume can add a new one.
        compositeDisposable.clear()
    }

    override fun getLayoutResource(): Int = R.layout.activity_unit_details

    override fun initViews() {
        val toolbar = findViewById<Toolbar>(R.id.unitDetailsToolbar)
        setSupportActionBar(toolbar)

        // The light status bar flag needs API 23; it gives dark status icons that stay visible on
        // the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        }

        // The cast throws if the intent has no "device" extra, so the activity must be started
        // through getCallingIntent.
        val device: DeviceFullModel = intent.getSerializableExtra("device") as DeviceFullModel
        replaceFragment(R.id.activityUnitDetailsContainer, UnitDetailsFragment.showFragment(device), UNIT_DETAILS_FRAGMENT_TAG)
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.viewToolbarBack).setOnClickListener {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.unit_details_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the delete item even when no UnitDetailsFragment is found under
        // the tag.
        return if (item.itemId == R.id.delete) {
            val fragment = supportFragmentManager.findFragmentByTag(UNIT_DETAILS_FRAGMENT_TAG)
            if (fragment is UnitDetailsFragment) {
                fragment.deleteDevice()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun setToolbarTitle(title: String) {
        // The main title always comes from the device in the intent; the argument only fills the
        // subtitle.
        findViewById<TextView>(R.id.viewToolbarTitle).text = (intent.getSerializableExtra("device") as DeviceFullModel).device.title
        findViewById<TextView>(R.id.viewToolbarSubTitle).text = title
    }

    override fun onDeleteDeviceSuccess() {
        navigator.navigateToMainScreen(this)
    }

    private fun listenWifiState() {
        // Connectivity is watched on an io thread, and events are delivered on the main thread
        // because they reach fragment code.
        val disposable = ReactiveNetwork.observeNetworkConnectivity(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only Wi-Fi events are forwarded, with their connection state. For example, a
                    // mobile-data change is dropped here.
                    if (it?.type() == ConnectivityManager.TYPE_WIFI) {
                        val fragment = supportFragmentManager.findFragmentByTag(UNIT_DETAILS_FRAGMENT_TAG)
                        if (fragment is UnitDetailsFragment) {
                            fragment.onConnectionWithWifiChanged(it.state())
                        }
                    }
                }, {
                    // An error is only logged and ends this stream until the next onResume
                    // subscribes again.
                    Log.e(MainActivity::class.simpleName, "Listen WiFi state error ${it?.message}")
                })
        compositeDisposable.add(disposable)
    }
}
