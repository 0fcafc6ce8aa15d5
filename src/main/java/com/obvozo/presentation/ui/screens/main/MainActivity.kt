/*
 * Hosts the main screen: MainFragment sits in the container, a menu drawer opens from the start
 * side and a device drawer with a master power switch opens from the end side. The fragment
 * reports loaded devices and setting changes through MainFragment.MainListener, and the activity
 * passes them to MainMenuDevicesAdapter and restyles the device drawer. Power commands from the
 * switch or the adapter go back to the fragment, which is found by MAIN_FRAGMENT_TAG.
 * UdpScanService is started in onStart, bound in onResume, and unbound and stopped in onStop.
 * Every call into the service is guarded by isBound, because the binder arrives asynchronously.
 */
package com.obvozo.presentation.ui.screens.main

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.IBinder
import android.support.design.widget.NavigationView
import android.support.v4.content.ContextCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.obvozo.R
import com.obvozo.domain.model.commands.device_status.DeviceSettingsParams
import com.obvozo.domain.model.device.DeviceFullModel
import com.obvozo.presentatio.base.BaseActivity
import com.obvozo.presentation.adapter.MainMenuDevicesAdapter
import com.obvozo.presentation.service.UdpScanService
import com.rm.rmswitch.RMSwitch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, MainFragment.MainListener, MainMenuDevicesAdapter.DeviceListener, DrawerLayout.DrawerListener, RMSwitch.RMSwitchObserver {


    // MAIN_FRAGMENT_TAG is the tag under which initViews adds the fragment and under which every
    // later lookup finds it. Both drawer sides share the same scale and elevation.
    companion object {
        const val MAIN_FRAGMENT_TAG = "main_fragment"
        const val DEFAULT_SCALE = 0.8f
        const val DEFAULT_ELEVATION = 10f
    }

    // Assigned only in onServiceConnected, so reading it earlier would throw; this is why each
    // caller checks isBound first.
    private lateinit var udpScanService: UdpScanService
    // Created in onStart, which always runs before the onResume and onStop calls that use it.
    private lateinit var serviceIntent: Intent
    // True from onServiceConnected until onServiceDisconnected or onStop.
    private var isBound: Boolean = false
    // Holds the result of bindService, so onStop unbinds only a bind that the system accepted.
    private var isBindRequested = false
    // Mirrors the power switch's checked state, whether set by the user or by setDrawerStyle.
    // setDrawerStyle compares against it so that it toggles the switch only on a real change.
    private var isDeviceOn: Boolean = false
    // Holds the Wi-Fi subscription. clear() in onPause disposes it but keeps the container usable,
    // so onResume can add a new one.
    private val compositeDisposable = CompositeDisposable()

    override fun onStart() {
        super.onStart()
        serviceIntent = Intent(this, UdpScanService::class.java)
        // Starting the service as well as binding to it keeps it running independently of the bind
        // until onStop calls stopService.
        startService(serviceIntent)
    }

    override fun onResume() {
        super.onResume()
        // Subscribes again on every resume, because onPause cleared the previous subscription.
        listenWifiState()
        // BIND_AUTO_CREATE creates the service if needed. A true result only means the request was
        // accepted; the binder arrives later through connection.
        isBindRequested = bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
    }

    override fun onPause() {
        super.onPause()
        compositeDisposable.clear()
    }

    override fun onStop() {
        super.onStop()
        // A bind asked for in onResume is undone, also when the connection never completed or
        // was lost.
        if (isBindRequested) {
            unbindService(connection)
            isBindRequested = false
            isBound = false
        }
        // Runs after the unbind above, ending the started state that onStart set up.
        stopService(serviceIntent)
    }

    override fun getLayoutResource(): Int = R.layout.activity_main

    override fun initViews() {
        // The light status bar flag and statusBarColor need API 23; older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        }
        replaceFragment(R.id.container, MainFragment(), MAIN_FRAGMENT_TAG)
        initDrawer()
        contentDrawerDevicesPowerSwitch.setSwitchToggleCheckedDrawable(ContextCompat.getDrawable(this, R.drawable.switch_on))
        contentDrawerDevicesPowerSwitch.setSwitchToggleNotCheckedDrawable(ContextCompat.getDrawable(this, R.drawable.switch_off))
    }

    private fun initDrawer() {
        // Locked closed, so swipes can't open either drawer; only the toolbar buttons open them
        // through openDrawer.
        activityMainDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        activityMainDrawer.setViewScale(Gravity.START, DEFAULT_SCALE)
        activityMainDrawer.setViewElevation(Gravity.START, DEFAULT_ELEVATION)
        activityMainDrawer.setViewScale(Gravity.END, DEFAULT_SCALE)
        activityMainDrawer.setViewElevation(Gravity.END, DEFAULT_ELEVATION)
        activityMainDrawer.setDrawerView(activityMainNavigationViewDevices)
    }

    override fun initListeners() {
        activityMainDrawer.addDrawerListener(this)
        mainToolbarMenuButton.setOnClickListener {
            // The menu drawer always uses the primary colour, for both the drawer and the status
            // bar.
            activityMainDrawer.openDrawer(Gravity.START)
            activityMainDrawer.setDefaultStyle()
            activityMainNavigationViewMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }
        mainToolbarDevicesButton.setOnClickListener {
            activityMainDrawer.openDrawer(Gravity.END)
            // Restyles on every open so the drawer reflects the current device state.
            setDrawerStyle()
        }
        manage_units.setOnClickListener {
            val fragment = supportFragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG)
            if (fragment is MainFragment) {
                // Open connections are closed before leaving for Wi-Fi setup. The activity's
                // simple name is passed to that screen.
                fragment.closeAllConnections()
            }
            navigator.navigateToSetupWifiScreen(this, MainActivity::class.simpleName)
        }
        get_support.setOnClickListener {
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.type = "text/plain"
            // EXTRA_EMAIL expects an array of addresses. The chooser lets the user pick which app
            // sends the message.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email)))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_title))
            startActivity(Intent.createChooser(emailIntent, "Send Email"))
        }
        sign_out.setOnClickListener {
            val fragment = supportFragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG)
            if (fragment is MainFragment) {
                // The result comes back through onSignOutSuccess.
                fragment.signOut()
            }
        }
        contentDrawerDevicesPowerSwitch.addSwitchObserver(this)
    }

    override fun initAdapters() {
        // The adapter gets this activity as its DeviceListener. Every cast to
        // MainMenuDevicesAdapter elsewhere relies on this being the list's adapter.
        val adapter = MainMenuDevicesAdapter(this)
        val layoutManager = LinearLayoutManager(this)
        contentDrawerDevicesList.layoutManager = layoutManager
        contentDrawerDevicesList.adapter = adapter
    }

    override fun initContent() {
        // Applies the initial style before any devices are loaded.
        setDrawerStyle()
    }


    private fun setDrawerStyle() {
        // The observer is detached so that programmatic toggles don't switch the devices
        contentDrawerDevicesPowerSwitch.removeSwitchObserver(this)
        // The switch is shown only when the adapter reports an active device.
        if ((contentDrawerDevicesList.adapter as MainMenuDevicesAdapter).isHasActiveDevice()) {
            contentDrawerDevicesPowerSwitch.visibility = View.VISIBLE
        } else {
            contentDrawerDevicesPowerSwitch.visibility = View.GONE
        }
        if ((contentDrawerDevicesList.adapter as MainMenuDevicesAdapter).isHasOnDevice()) {
            // setChecked(false) followed by toggle() always ends checked. For example, with
            // isDeviceOn false and one device now on, the switch becomes checked and isDeviceOn
            // becomes true, and no commands are sent because the observer is detached.
            if (!isDeviceOn) {
                contentDrawerDevicesPowerSwitch.setChecked(false)
                contentDrawerDevicesPowerSwitch.toggle()
                isDeviceOn = true
            }
            activityMainDrawer.setDefaultStyle()
            activityMainNavigationViewDevices.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
            // The status bar is recoloured only while this drawer is open; otherwise it stays
            // white from onDrawerClosed.
            if (activityMainDrawer.isDrawerOpen(activityMainNavigationViewDevices)) {
                setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
            }
        } else {
            // The mirror case: the switch ends unchecked and isDeviceOn becomes false.
            if (isDeviceOn) {
                contentDrawerDevicesPowerSwitch.setChecked(true)
                contentDrawerDevicesPowerSwitch.toggle()
                isDeviceOn = false
            }
            activityMainDrawer.setDevicesStyle()
            activityMainNavigationViewDevices.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
            if (activityMainDrawer.isDrawerOpen(activityMainNavigationViewDevices)) {
                setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent))
            }
        }
        // Reattached so that later user toggles reach onCheckStateChange.
        contentDrawerDevicesPowerSwitch.addSwitchObserver(this)
    }

    private fun setStatusBarColor(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = color
        }
    }

    // Fires only on user toggles, since setDrawerStyle detaches the observer. The command goes to
    // every device in the adapter's data, not only to active ones.
    override fun onCheckStateChange(switchView: RMSwitch?, isChecked: Boolean) {
        if (isChecked) {
            (contentDrawerDevicesList.adapter as MainMenuDevicesAdapter).data.forEach { deviceFullModel ->
                onDeviceOn(deviceFullModel.device.ip, deviceFullModel.device.mac)
            }
            isDeviceOn = true
        } else {
            (contentDrawerDevicesList.adapter as MainMenuDevicesAdapter).data.forEach { deviceFullModel ->
                onDeviceOff(deviceFullModel.device.ip, deviceFullModel.device.mac)
            }
            isDeviceOn = false
        }
        contentDrawerSwitchTitle.text = if (isChecked) getString(R.string.power_on) else getString(R.string.power_off)
    }

    override fun onSetTitle(title: String) {
        // The safe call skips the update when the synthetic view lookup returns null.
        mainToolbarTitle?.text = title
    }

    override fun onSetSubtitle(title: String) {
        // The last_updated resource is used as a format pattern, with title as its argument.
        mainToolbarSubTitle?.text = getString(R.string.last_updated).format(title)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning false leaves the item unselected.
        return false
    }

    override fun onSignOutSuccess() {
        navigator.navigateToAuthRouterScreen(this)
    }

    override fun onDevicesLoadSuccess(devices: ArrayList<DeviceFullModel>) {
        (contentDrawerDevicesList.adapter as MainMenuDevicesAdapter).addData(devices)
        setDrawerStyle()
    }

    override fun onDeviceSettingsUpdated(params: DeviceSettingsParams?) {
        (contentDrawerDevicesList.adapter as MainMenuDevicesAdapter).updateData(params)
        setDrawerStyle()
    }

    override fun navigateToUnitDetails(deviceFullModel: DeviceFullModel) {
        navigator.navigateToUnitDetailsScreen(this, deviceFullModel)
    }

    override fun findActiveDevice(arrayList: ArrayList<DeviceFullModel>) {
        // Only MAC addresses are sent to the service. While unbound, the request is dropped, not
        // queued.
        val macs = ArrayList(arrayList.map { deviceFullModel -> deviceFullModel.device.mac })
        if (isBound) {
            udpScanService.setSavedDevices(applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager, macs)
        }
    }

    override fun onDeviceOn(ip: String, mac: String) {
        // If the fragment isn't attached under its tag, the command is silently dropped;
        // onDeviceOff behaves the same way.
        val fragment = supportFragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG)
        if (fragment is MainFragment) {
            fragment.onDeviceOn(ip, mac)
        }
    }

    override fun onDeviceOff(ip: String, mac: String) {
        val fragment = supportFragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG)
        if (fragment is MainFragment) {
            fragment.onDeviceOff(ip, mac)
        }
    }

    override fun setDeviceFound(mac: String) {
        // Dropped while the service isn't bound.
        if (isBound) {
            udpScanService.setDeviceFound(mac)
        }
    }

    override fun clearFoundDevices() {
        if (isBound) {
            // Dropped while the service isn't bound.
            udpScanService.removeAllDevices()
        }
    }

    override fun onDrawerStateChanged(newState: Int) {
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerClosed(drawerView: View) {
        // Closing either drawer restores the white status bar that initViews sets.
        setStatusBarColor(Color.WHITE)
    }

    override fun onDrawerOpened(drawerView: View) {
    }

    private val connection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast assumes the service returns its own UdpScanServiceBinder.
            val binder = service as UdpScanService.UdpScanServiceBinder
            udpScanService = binder.getService()
            isBound = true
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // isBindRequested stays true, so onStop still unbinds.
            isBound = false
        }
    }

    private fun listenWifiState() {
        // Connectivity is watched on an io thread, and results are delivered on the main thread so
        // the fragment can touch views.
        val wifiObservable = ReactiveNetwork
                .observeNetworkConnectivity(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(wifiObservable
                .subscribe(
                        { connectivity ->
                            if (connectivity?.type() == ConnectivityManager.TYPE_WIFI) {
                                val fragment = supportFragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG)
                                if (fragment is MainFragment) {
                                    fragment.onConnectionWithWifiChanged(connectivity.state())
                                }
                            }
                        },
                        { t: Throwable? -> Log.e(MainActivity::class.simpleName, "Listen WiFi state error ${t?.message}") }))
    }
}
