/*
 * Lets the user enter a Wi-Fi name and password and hands both to the host activity through
 * WifiConnectionListener, which onAttach takes from the context. While the screen is resumed it
 * tracks connectivity: below API 28 through a ReactiveNetwork stream, from API 28 through a
 * registered NetworkCallback that binds the process to each available network and reads the SSID
 * from WifiManager once location permission is granted. Each path fills the name field from the
 * current Wi-Fi network and switches between the form and the connection-lost message. The toolbar
 * button is enabled only while both fields are non-empty.
 */
package com.obvozo.presentation.ui.screens.units.wifi

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.jakewharton.rxbinding2.widget.RxTextView
import com.obvozo.R
import com.obvozo.presentatio.base.BaseFragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class SetupWifiFragment : BaseFragment() {

    override fun getLayoutResource(): Int = R.layout.fragment_setup_wifi

    /**
     * Set in initContent and null before it; the API 28+ path uses it to register, unregister and
     * bind the callback.
     */
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Holds only the pre-API 28 connectivity subscription: onPause clears it, and onDestroy
     * disposes it.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Stays null if the host context does not implement the interface, and then both submit
     * actions do nothing.
     */
    private var listener: WifiConnectionListener? = null
    private var nextMenuItem: MenuItem? = null
    private lateinit var nameObservable: Observable<Boolean>
    private lateinit var passwordObservable: Observable<Boolean>
    /**
     * A single instance is kept so that onPause unregisters the same object that onResume
     * registered.
     */
    private val callback = CustomNetworkCallback()

    @SuppressLint("CheckResult")
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is WifiConnectionListener) {
            listener = context
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.setup_wifi_menu, menu)
        nextMenuItem = menu?.findItem(R.id.create)
        nextMenuItem?.isEnabled = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * A matching item reads both fields as they are now and passes them to the listener; the
     * result always comes from the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.next -> {
                listener?.onWifiConnected(
                    requireView().findViewById<EditText>(R.id.fragmentSetupWifiName).text.toString(),
                    requireView().findViewById<EditText>(R.id.fragmentSetupWifiPassword).text.toString()
                )
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The two branches must match the ones in onPause, so each monitor is stopped by the same
        // API level check that started it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            listenWifiState()
        else
            createChangeConnectivityMonitor()
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            connectivityManager?.unregisterNetworkCallback(callback)
            // The process goes back to the default network; the callback of onResume binds it again.
            connectivityManager?.bindProcessToNetwork(null)
        } else {
            // onResume subscribes again.
            compositeDisposable.clear()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing before disposing drops the subscription; once disposed, the composite disposes
        // anything added to it at once.
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }

    override fun initContent() {
        // Uses activity!!, so this throws if the fragment is not attached.
        connectivityManager =  activity!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    override fun initViews() {
        requireView().findViewById<TextView>(R.id.toolbarSetupWifiButton).isEnabled = false
        // textChanges emits the current text when subscribed, so the button state is set at once;
        // for example, name "Home" with an empty password gives true and false, and the button
        // stays disabled.
        nameObservable = RxTextView.textChanges(requireView().findViewById<EditText>(R.id.fragmentSetupWifiName)).flatMap { Observable.just(it.isNotEmpty()) }
        passwordObservable =
                RxTextView.textChanges(requireView().findViewById<EditText>(R.id.fragmentSetupWifiPassword)).flatMap { Observable.just(it.isNotEmpty()) }

        // combineLatest emits only after both fields have emitted, then again on every edit to
        // either field.
        Observable.combineLatest(nameObservable, passwordObservable, BiFunction<Boolean,Boolean,Unit> { isNameValid: Boolean, isPasswordValid: Boolean ->
            requireView().findViewById<TextView>(R.id.toolbarSetupWifiButton).isEnabled =  isNameValid && isPasswordValid
        }).subscribe()
    }

    override fun initListeners() {
        requireView().findViewById<ImageView>(R.id.fragmentSetupWifiShowPassword).setOnClickListener {
            // The check compares against the shared singleton: when the password is hidden it is
            // revealed and the icon is tinted with the primary color; otherwise it is hidden again
            // and the icon is tinted with the disabled color.
            if (requireView().findViewById<EditText>(R.id.fragmentSetupWifiPassword).transformationMethod == PasswordTransformationMethod.getInstance()) {
                requireView().findViewById<EditText>(R.id.fragmentSetupWifiPassword).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                requireView().findViewById<ImageView>(R.id.fragmentSetupWifiShowPassword).setColorFilter(
                    ContextCompat.getColor(
                        activity!!,
                        R.color.colorPrimary
                    ), android.graphics.PorterDuff.Mode.MULTIPLY)
            } else {
                requireView().findViewById<EditText>(R.id.fragmentSetupWifiPassword).transformationMethod =
                        PasswordTransformationMethod.getInstance()
                requireView().findViewById<ImageView>(R.id.fragmentSetupWifiShowPassword).setColorFilter(
                    ContextCompat.getColor(
                        activity!!,
                        R.color.disabled_color
                    ), android.graphics.PorterDuff.Mode.MULTIPLY)
            }
        }

        requireView().findViewById<ImageView>(R.id.toolbarBackButton).setOnClickListener {
            activity?.finish()
        }

        // Sends the same pair of values as the menu action.
        requireView().findViewById<TextView>(R.id.toolbarSetupWifiButton).setOnClickListener {
            listener?.onWifiConnected(
                requireView().findViewById<EditText>(R.id.fragmentSetupWifiName).text.toString(),
                requireView().findViewById<EditText>(R.id.fragmentSetupWifiPassword).text.toString()
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only request code 1, the code getWifiSSID uses, is handled. A grant retries the SSID
        // read, and a denial leaves the form unchanged.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 1) {
            getWifiSSID()
        }
    }

    private fun setWifiName(wifiName: String?) {
        // Strips every double quote, because Android reports an SSID wrapped in quotes; for
        // example, "\"Home\"" becomes Home.
        requireView().findViewById<EditText>(R.id.fragmentSetupWifiName).setText(wifiName?.replace("\"", ""))
        requireView().findViewById<EditText>(R.id.fragmentSetupWifiName).setSelection(requireView().findViewById<EditText>(R.id.fragmentSetupWifiName).text.length)
        requireView().findViewById<EditText>(R.id.fragmentSetupWifiPassword).requestFocus()

        // The field is locked when the name is null or non-empty, so only an empty string keeps it
        // editable.
        if (wifiName == null || wifiName.isNotEmpty()) {
            requireView().findViewById<EditText>(R.id.fragmentSetupWifiName).isEnabled = false
        }
    }

    /**
     * Each emission is sorted into one of three cases: connected Wi-Fi fills the name from
     * extraInfo and shows the form, Wi-Fi in any other state changes nothing, and a non-Wi-Fi or
     * null result hides the form and shows the lost message.
     */
    private fun listenWifiState() {
        // The stream is watched on an io thread but delivers on the main thread, because the
        // subscriber touches views.
        val wifiObservable = ReactiveNetwork.observeNetworkConnectivity(activity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        compositeDisposable.add(wifiObservable.subscribe({
            if (it != null) {
                if (it.type() == ConnectivityManager.TYPE_WIFI) {
                    if (it.state() == NetworkInfo.State.CONNECTED) {
                        setWifiName(it.extraInfo())
                        requireView().findViewById<LinearLayout>(R.id.setupWiFiContainer).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.fragmentSetupWifiConnectionLost).visibility = View.GONE
                    }
                } else {
                    requireView().findViewById<LinearLayout>(R.id.setupWiFiContainer).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.fragmentSetupWifiConnectionLost).visibility = View.VISIBLE
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.setupWiFiContainer).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.fragmentSetupWifiConnectionLost).visibility = View.VISIBLE
            }
        }, {
            // An error is only logged, and it ends the stream until the next onResume subscribes
            // again.
            Log.e(SetupWifiFragment::class.simpleName, "Listen WiFi state error ${it.message}")
        }))
    }


    @RequiresApi(28)
    private fun createChangeConnectivityMonitor() {
        // The request adds no transport type, so the callback is not limited to Wi-Fi networks.
        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            callback
        )
    }


    /**
     * An inner class so it can reach connectivityManager and getWifiSSID on the fragment.
     */
    inner class CustomNetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // Binding makes the process use the network that just became available; onPause
                // binds it back to null.
                connectivityManager?.bindProcessToNetwork(network)
            } else {
                ConnectivityManager.setProcessDefaultNetwork(network);
            }
            getWifiSSID()
        }
        /**
         * Nothing happens on loss, so on this path the form keeps its last state.
         */
        override fun onLost(network: Network?) = Unit
    }


    private fun getWifiSSID() {
        // Reading the SSID needs location permission on recent Android versions; the request goes
        // through the fragment with code 1, and onRequestPermissionsResult calls this method again
        // after a grant.
        if (ContextCompat.checkSelfPermission(context!!,
                Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted. Asked through the fragment, so the result comes back to
            // onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        } else {
            val wifiManager = activity!!.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val info = wifiManager.getConnectionInfo()
            // Returns unless the supplicant handshake has finished, so the name is not filled
            // while the device is still associating or authenticating.
            if (SupplicantState.COMPLETED != info.supplicantState) {
                return
            }
            val ssid = info.getSSID()
            // Network callbacks run off the main thread, so all view changes are posted to the UI
            // thread.
            activity!!.runOnUiThread {
                setWifiName(ssid)
                requireView().findViewById<LinearLayout>(R.id.setupWiFiContainer).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.fragmentSetupWifiConnectionLost).visibility = View.GONE
            }
        }
    }


    /**
     * Implemented by the host activity; it receives the name and password exactly as they are in
     * the fields.
     */
    interface WifiConnectionListener {
        fun onWifiConnected(wifiName: String, password: String)
    }
}
