/*
 * Drives the main screen: a pager with an indoor page and an outdoor page of air-quality data,
 * plus a device list, with titles, device lists and navigation sent to a host callback. The
 * injected presenter answers through the MainView methods: indoor series go to page 0 and outdoor
 * data to page 1. Indoor loading starts when the host reports a Wi-Fi state other than
 * disconnected. Outdoor loading starts after location permission is granted, the Play services
 * client connects and a location is read. Device broadcasts are forwarded to the presenter only
 * between onStart and onStop.
 */
package com.obvozo.presentation.ui.screens.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.net.NetworkInfo
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.obvozo.R
import com.obvozo.data.model.rest.aqi.AggregateAQI
import com.obvozo.data.model.rest.outdoor.NearbySensorResponse
import com.obvozo.domain.model.commands.device_status.DeviceSettingsParams
import com.obvozo.domain.model.commands.device_status.DeviceWorkingMode
import com.obvozo.domain.model.device.DeviceFullModel
import com.obvozo.presentatio.base.BaseFragment
import com.obvozo.presentation.adapter.AirQualityPagerAdapter
import com.obvozo.presentation.adapter.DevicesAdapter
import com.obvozo.presentation.ui.screens.units.indoor.IndoorAirQualityFragment
import com.obvozo.presentation.ui.screens.units.outdoor.OutdoorAirQualityFragment
import com.obvozo.presentation.ui.widgets.pageindicator.CirclePageIndicator

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

/**
 * Acts as the presenter's view, the device list's click listener and the Play services connection
 * callback, so results from all three arrive in this one fragment.
 */
class MainFragment : BaseFragment(),
        MainView, DevicesAdapter.DeviceListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    @Inject
    lateinit var presenter: MainPresenter

    /**
     * Registered in onStart and unregistered in onStop, so device_found broadcasts reach the
     * presenter only while the fragment is started.
     */
    private val udpDeviceBroadcastReceiver = UdpDeviceBroadcastReceiver()

    private lateinit var pagerAdapter: AirQualityPagerAdapter

    private lateinit var googleApiClient: GoogleApiClient
    /**
     * Does nothing with updates; it exists so that location updates can be requested and later
     * removed with the same listener instance.
     */
    private val locationListener = LocationListener { }

    private var mainListener: MainListener? = null

    /**
     * Cached formatted update time for page 0, used as the subtitle whenever that page is
     * selected; null becomes an empty subtitle.
     */
    private var indoorLastUpdateTitle: String? = null

    /**
     * Cached formatted update time for page 1; it is only stored when data arrives and is shown
     * when the user selects page 1.
     */
    private var outdoorLastUpdateTitle: String? = null

    /**
     * Prints the hour only, with the minutes fixed as the literal 00, so a reading at 14:37 shows
     * as "2:00 PM".
     */
    private val dateFormat = SimpleDateFormat("h:00 a", Locale.US)

    companion object {
        // The same code is used when asking for the permission and when matching the result, so
        // other request codes are ignored.
        const val PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 0x1234
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_main
    }

    @SuppressLint("CheckResult")
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        (context as? MainListener)?.let {
            this.mainListener = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLocationService()
    }

    override fun onDestroyView() {
        // The client that onViewCreated connected stops its location updates with the view.
        if (::googleApiClient.isInitialized) {
            if (googleApiClient.isConnected) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationListener)
            }
            googleApiClient.disconnect()
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter("device_found")
        context()?.registerReceiver(udpDeviceBroadcastReceiver, filter)
    }

    override fun onStop() {
        super.onStop()
        // Closes the presenter's work when the fragment stops, alongside unregistering the
        // receiver.
        presenter.onDestroy()
        context()?.unregisterReceiver(udpDeviceBroadcastReceiver)
    }

    override fun initViews() {
        // Sets the presenter's view so its callbacks can reach this fragment.
        presenter.view = this
        mainListener?.onSetTitle(getString(R.string.indoor_air_quality))
        // The !! on activity throws if the fragment is not attached when the views are set up.
        requireView().findViewById<CirclePageIndicator>(R.id.fragmentMainGraphPagerIndicator)?.pageColor = ContextCompat.getColor(activity!!, R.color.material_grey_300)
        requireView().findViewById<CirclePageIndicator>(R.id.fragmentMainGraphPagerIndicator)?.fillColor = ContextCompat.getColor(activity!!, R.color.colorPrimary)
        requireView().findViewById<CirclePageIndicator>(R.id.fragmentMainGraphPagerIndicator)?.strokeColor = ContextCompat.getColor(activity!!, android.R.color.transparent)
    }

    override fun initAdapters() {
        // The pager pages come from this adapter, and the data callbacks below read pages 0 and 1
        // back from it.
        pagerAdapter = AirQualityPagerAdapter(fragmentManager!!)
        requireView().findViewById<ViewPager>(R.id.fragmentMainGraphViewPager)?.adapter = pagerAdapter
        requireView().findViewById<CirclePageIndicator>(R.id.fragmentMainGraphPagerIndicator)
                ?.setViewPager(requireView().findViewById(R.id.fragmentMainGraphViewPager))

        requireView().findViewById<RecyclerView>(R.id.fragmentMainUnitsRecyclerView)?.layoutManager = LinearLayoutManager(activity)
        // Later callbacks cast the list's adapter back to DevicesAdapter, so it has to stay this
        // type.
        val adapter = DevicesAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.fragmentMainUnitsRecyclerView)?.adapter = adapter
    }

    override fun initListeners() {
        requireView().findViewById<ViewPager>(R.id.fragmentMainGraphViewPager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Page 0 is indoor and page 1 is outdoor; each switch swaps in the matching title
                // and the cached update time.
                when (position) {
                    0 -> {
                        mainListener?.onSetTitle(getString(R.string.indoor_air_quality))
                        mainListener?.onSetSubtitle(indoorLastUpdateTitle ?: "")
                    }
                    1 -> {
                        mainListener?.onSetTitle(getString(R.string.outdoor_air_quality))
                        mainListener?.onSetSubtitle(outdoorLastUpdateTitle ?: "")
                    }
                    else -> {
                    }
                }
            }

        })
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(errorMessage: String) {

    }

    override fun context(): Context? {
        return activity
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the first entry is checked. The client is built only on a grant; on a denial,
            // no client is made and no outdoor data is requested.
            PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION -> if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.ACCESS_FINE_LOCATION && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                buildGoogleApiClient()
            }
        }
    }

    override fun onDeviceClick(deviceFullModel: DeviceFullModel) {
        mainListener?.navigateToUnitDetails(deviceFullModel)
    }

    private fun initLocationService() {
        if (checkFineLocationPermission()) {
            buildGoogleApiClient()
        } else {
            // Asked through the fragment, so the result comes back to onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Reached from initLocationService and from the permission result. The lock is the fragment
     * instance, so two calls cannot build clients at the same time.
     */
    @Synchronized
    internal fun buildGoogleApiClient() {
        googleApiClient = GoogleApiClient.Builder(context()!!)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build()
        // A successful connection calls onConnected, which reads the location and asks for outdoor
        // data.
        googleApiClient.connect()
    }

    // Falls back to an empty location when none is known or permission is missing
    private fun getUserLocation(): Location {
        val locationRequest = LocationRequest.create()
        // Asks for high-accuracy updates every 60 × 1000 = 60,000 ms. Only the last known location
        // is returned to the caller.
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 60 * 1000
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener)
            return LocationServices.FusedLocationApi.getLastLocation(googleApiClient) ?: Location("")
        } catch (securityException: SecurityException) {
            securityException.printStackTrace()
        }
        return Location("")
    }

    private fun checkFineLocationPermission(): Boolean {
        // The cast throws if the fragment has no activity, because context() returns the activity.
        return ContextCompat.checkSelfPermission(context() as Activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun onDeviceOn(ip: String, mac: String) {
        // Only the MAC reaches the presenter. On selects auto mode and off selects standby.
        presenter.setDevicePower(mac, DeviceWorkingMode.DEVICE_AUTO, false)
    }

    fun onDeviceOff(ip: String, mac: String) {
        presenter.setDevicePower(mac, DeviceWorkingMode.DEVICE_STANDBY, true)
    }

    fun closeAllConnections() {
        presenter.onDestroy()
    }

    fun signOut() {
        presenter.signOut()
    }

    fun onConnectionWithWifiChanged(state: NetworkInfo.State) {
        // DISCONNECTED closes the presenter's work and clears the host's found devices. Any other
        // state, including connecting, starts the presenter again and requests devices and the
        // PM2.5, temperature and humidity series.
        if (state == NetworkInfo.State.DISCONNECTED) {
            presenter.onDestroy()
            mainListener?.clearFoundDevices()
        } else {
            presenter.init()
            presenter.getDevicesFromDb()
            presenter.getPM25InternalAQI()
            presenter.getTempInternal()
            presenter.getHumidityInternal()
        }
    }

    override fun onGetDevicesSuccess(devices: ArrayList<DeviceFullModel>) {
        // The host and the list both get the same device list.
        mainListener?.onDevicesLoadSuccess(devices)
        (requireView().findViewById<RecyclerView>(R.id.fragmentMainUnitsRecyclerView)?.adapter as DevicesAdapter).addData(devices)
    }

    override fun onDeviceParamsUpdated(params: DeviceSettingsParams?) {
        mainListener?.onDeviceSettingsUpdated(params)
        (requireView().findViewById<RecyclerView>(R.id.fragmentMainUnitsRecyclerView)?.adapter as DevicesAdapter).updateData(params)
    }

    /**
     * Assumes page 0 holds IndoorAirQualityFragment; the cast throws otherwise.
     */
    override fun onGetPM25InternalSuccess(sensorData: ArrayList<AggregateAQI>) {
        (pagerAdapter.getItem(0) as IndoorAirQualityFragment).onGetPM25InternalSuccess(sensorData)
    }

    override fun onGetTempInternalSuccess(sensorData: ArrayList<AggregateAQI>) {
        (pagerAdapter.getItem(0) as IndoorAirQualityFragment).onGetTempInternalSuccess(sensorData)
    }

    override fun onGetHumidityInternalSuccess(sensorData: ArrayList<AggregateAQI>) {
        (pagerAdapter.getItem(0) as IndoorAirQualityFragment).onGetHumidityInternalSuccess(sensorData)
        // Only the first series sets the time. An empty list leaves the previous subtitle in
        // place.
        if (!sensorData.isNullOrEmpty()) {
            // The greatest timestamp key is the latest update
            val itemsMap = sensorData[0].dps.toSortedMap()
            // Keys are epoch seconds.
            val date = itemsMap.keys.last().toLong() * 1000
            val newDate = Date(date)
            indoorLastUpdateTitle = dateFormat.format(newDate)
            // Only the humidity series updates the indoor subtitle right away; the PM2.5 and
            // temperature series set no time.
            mainListener?.onSetSubtitle(indoorLastUpdateTitle ?: "")
        }
    }

    override fun onGetExternalDataSuccess(aqiData: ArrayList<NearbySensorResponse.AqiData>) {
        (pagerAdapter.getItem(1) as OutdoorAirQualityFragment).onGetExternalDataSuccess(aqiData)
        // Unlike the indoor case, the subtitle is not pushed here; it is shown only when page 1 is
        // selected.
        if (!aqiData.isNullOrEmpty()) {
            val itemsMap = aqiData[0].dps.toSortedMap()
            // Keys are epoch seconds.
            val date = itemsMap.keys.last().toLong() * 1000
            val newDate = Date(date)
            outdoorLastUpdateTitle = dateFormat.format(newDate)
        }
    }

    override fun onSignOutSuccess() {
        mainListener?.onSignOutSuccess()
    }

    override fun onConnected(connectionHint: Bundle?) {
        val userLocation = getUserLocation()
        // Without a known location, the fallback location from getUserLocation is passed on to the
        // presenter.
        presenter.getExternalData(userLocation)
    }

    override fun findActiveDevice(arrayList: ArrayList<DeviceFullModel>) {
        mainListener?.findActiveDevice(arrayList)
    }

    override fun onConnectionSuspended(cause: Int) {

    }

    override fun onConnectionFailed(result: ConnectionResult) {

    }

    override fun setDeviceFound(mac: String) {
        mainListener?.setDeviceFound(mac)
    }

    inner class UdpDeviceBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == "device_found") {
                // The "device" extra holds a list of strings. The presenter's answer comes back
                // through findActiveDevice and setDeviceFound.
                presenter.findActiveDevice(intent.getStringArrayListExtra("device"))
            }
        }
    }

    /**
     * Implemented by the host context picked up in onAttach. It receives the titles, subtitles,
     * device lists, navigation requests and sign-out result from this fragment.
     */
    interface MainListener {
        fun onDevicesLoadSuccess(devices: ArrayList<DeviceFullModel>)
        fun navigateToUnitDetails(deviceFullModel: DeviceFullModel)
        fun onDeviceSettingsUpdated(params: DeviceSettingsParams?)
        fun onSignOutSuccess()
        fun onSetTitle(title: String)
        fun onSetSubtitle(title: String)
        fun findActiveDevice(arrayList: ArrayList<DeviceFullModel>)
        fun setDeviceFound(mac: String)
        fun clearFoundDevices()
    }
}
