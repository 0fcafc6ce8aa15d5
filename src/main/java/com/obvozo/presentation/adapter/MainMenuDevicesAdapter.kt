/*
 * A RecyclerView adapter that shows one row per device and styles each row from its working mode
 * using a state label, a connect icon, a power image and a circular fan indicator. addData
 * replaces the whole list. updateData gives new settings to the entries whose mac matches and
 * rebinds only those rows. Tapping the power image of a standby or running device writes
 * LOCAL_SYNC into that shared model, rebinds the row and asks the listener to switch the device.
 * The next updateData for that mac ends the sync display. isHasOnDevice and isHasActiveDevice scan
 * the same list to give a summary.
 */
package com.obvozo.presentation.adapter

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.obvozo.R
import com.obvozo.domain.model.commands.device_status.DeviceSettingsParams
import com.obvozo.domain.model.commands.device_status.DeviceWorkingMode
import com.obvozo.domain.model.device.DeviceFullModel

import me.tankery.lib.circularseekbar.CircularSeekBar

/**
 * The listener only receives power requests raised by taps on the power image.
 */
class MainMenuDevicesAdapter(private var listener: DeviceListener) : RecyclerView.Adapter<MainMenuDevicesAdapter.ViewHolder>() {

    /**
     * The items are shared model objects, and the click handler writes into their settings. A
     * caller that changes this list directly, rather than through addData, must send its own
     * notify call.
     */
    var data = arrayListOf<DeviceFullModel>()

    /**
     * Both callbacks get the ip and mac of the tapped item's device.
     */
    interface DeviceListener {
        fun onDeviceOn(ip: String, mac: String)
        fun onDeviceOff(ip: String, mac: String)
    }

    /**
     * The holder keeps no view references, so every bind looks each view up by id again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent?.context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = layoutInflater.inflate(R.layout.adapter_main_menu_devices_item, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.let {
            val item = it.itemView
            val deviceFullModel = data[position]

            val title = item.findViewById<TextView>(R.id.adapterMainMenuDevicesItemType)
            title.text = deviceFullModel.device.title

            // Missing settings or working mode bind as offline; LOCAL_SYNC marks a device waiting
            // for a new state after a tap.
            val workingMode = deviceFullModel.deviceSettingsParams?.deviceSettings?.working_mode ?: DeviceWorkingMode.LOCAL_OFFLINE

            // Branches are tried in order, so standby is matched before isDeviceOn is consulted.
            // Views that a branch does not touch keep what the previous bind of this recycled row
            // set. The sync branch changes only the text, so the row keeps the look of its standby
            // or on state.
            when {
                workingMode == DeviceWorkingMode.LOCAL_STANDBY -> {
                    val state = item.findViewById<TextView>(R.id.adapterMainMenuDevicesItemState)
                    state.text =
                        item.context.getString(R.string.standby_mode)

                    val deviceConnect =
                        item.findViewById<ImageView>(R.id.adapterMainMenuDevicesItemConnect)
                    deviceConnect.visibility = View.GONE

                    val deviceStateContainer =
                        item.findViewById<FrameLayout>(R.id.adapterMainMenuDeviceStateContainer)
                    deviceStateContainer.visibility = View.VISIBLE

                    val devicePower =
                        item.findViewById<ImageView>(R.id.adapterMainMenuDevicePower)
                    devicePower.setBackgroundResource(R.drawable.ic_device_standby_state_menu)

                    val fanIndicator =
                        item.findViewById<CircularSeekBar>(R.id.adapterMainMenuDeviceFanIndicator)
                    // A transparent progress colour hides whatever progress value is left from an
                    // earlier bind, so only the stroke ring shows in standby.
                    fanIndicator.circleProgressColor =
                        ContextCompat.getColor(
                            item.context,
                            android.R.color.transparent
                        )
                    fanIndicator.circleColor =
                        ContextCompat.getColor(
                            item.context,
                            R.color.menu_fan_indicator_stroke_color_active
                        )
                }
                DeviceWorkingMode.isDeviceOn(workingMode) -> {

                    // Missing fan settings show as speed 0.
                    val fanSpeed =
                        deviceFullModel.deviceSettingsParams?.fanSettings?.current_fan_speed ?: 0

                    val state = item.findViewById<TextView>(R.id.adapterMainMenuDevicesItemState)
                    // The fan_speed resource is used as a format pattern with fanSpeed as its only
                    // argument.
                    state.text =
                        item.context.getString(R.string.fan_speed).format(fanSpeed)

                    val deviceConnect =
                        item.findViewById<ImageView>(R.id.adapterMainMenuDevicesItemConnect)
                    deviceConnect.visibility = View.GONE

                    val deviceStateContainer =
                        item.findViewById<FrameLayout>(R.id.adapterMainMenuDeviceStateContainer)
                    deviceStateContainer.visibility = View.VISIBLE

                    val devicePower =
                        item.findViewById<ImageView>(R.id.adapterMainMenuDevicePower)
                    devicePower.setBackgroundResource(R.drawable.ic_device_on_state_menu)

                    val fanIndicator =
                        item.findViewById<CircularSeekBar>(R.id.adapterMainMenuDeviceFanIndicator)
                    fanIndicator.circleProgressColor =
                        ContextCompat.getColor(
                            item.context,
                            R.color.menu_fan_indicator_color_active
                        )
                    fanIndicator.circleColor =
                        ContextCompat.getColor(
                            item.context,
                            R.color.menu_fan_indicator_stroke_color_active
                        )
                    // The raw speed becomes the seekbar progress on the seekbar's own scale; for
                    // example, speed 3 becomes 3.0f.
                    fanIndicator.progress = fanSpeed.toFloat()
                }
                workingMode == DeviceWorkingMode.LOCAL_SYNC -> {
                    val state = item.findViewById<TextView>(R.id.adapterMainMenuDevicesItemState)
                    state.text =
                        item.context.getString(R.string.sync_mode)
                }
                else -> {
                    // Handles LOCAL_OFFLINE and any mode not matched above, including missing
                    // settings.
                    val state = item.findViewById<TextView>(R.id.adapterMainMenuDevicesItemState)
                    state.text =
                        item.context.getString(R.string.unit_offile)

                    val deviceConnect =
                        item.findViewById<ImageView>(R.id.adapterMainMenuDevicesItemConnect)
                    deviceConnect.visibility = View.VISIBLE

                    // hide fan container
                    val deviceStateContainer =
                        item.findViewById<FrameLayout>(R.id.adapterMainMenuDeviceStateContainer)
                    deviceStateContainer.visibility = View.GONE

                }
            }

            // Each bind replaces the previous click listener, so the closure holds this bind's
            // model, position and workingMode.
            val devicePower = item.findViewById<ImageView>(R.id.adapterMainMenuDevicePower)
            devicePower.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // mark the device as syncing until the new state arrives
                    if ((deviceFullModel.deviceSettingsParams?.deviceSettings?.working_mode ?: DeviceWorkingMode.LOCAL_OFFLINE) == DeviceWorkingMode.LOCAL_STANDBY) {
                        // Setting LOCAL_SYNC before notifying makes the rebind show the sync text until
                        // updateData brings real settings.
                        deviceFullModel.deviceSettingsParams?.deviceSettings?.working_mode = DeviceWorkingMode.LOCAL_SYNC
                        // The rebind shows the sync text straight away, before the listener starts
                        // the request.
                        notifyItemChanged(position)
                        listener.onDeviceOn(deviceFullModel.device.ip, deviceFullModel.device.mac)
                    } else if (DeviceWorkingMode.isDeviceOn(workingMode)) {
                        // This check uses workingMode as captured at bind time, while the standby
                        // check above reads the model again. A tap on an offline row does nothing.
                        deviceFullModel.deviceSettingsParams?.deviceSettings?.working_mode = DeviceWorkingMode.LOCAL_SYNC
                        notifyItemChanged(position)
                        listener.onDeviceOff(deviceFullModel.device.ip, deviceFullModel.device.mac)
                    }
                }
            })

        }
    }

    /**
     * Clearing and then copying keeps the adapter's own list instance, but the items are the same
     * objects the caller holds.
     */
    fun addData(devices: ArrayList<DeviceFullModel>) {
        this.data.clear()
        this.data.addAll(devices)
        notifyDataSetChanged()
    }

    /**
     * Every item whose mac matches gets the same params object and its own row refresh, so
     * duplicate macs all update.
     */
    fun updateData(params: DeviceSettingsParams?) {
        for (item in data) {
            // indexOf returns the first equal element, which gives the row position to refresh.
            val index = data.indexOf(item)
            if (item.device.mac == params?.mac) {
                item.deviceSettingsParams = params
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Returns true at the first item that isDeviceOn accepts. An empty list gives false, and items
     * without settings count as offline.
     */
    fun isHasOnDevice(): Boolean {
        for (item in data) {
            if (DeviceWorkingMode.isDeviceOn(item.deviceSettingsParams?.deviceSettings?.working_mode ?: DeviceWorkingMode.LOCAL_OFFLINE)) {
                return true
            }
        }
        return false
    }

    /**
     * Any mode other than offline counts, including standby and the sync marker.
     */
    fun isHasActiveDevice(): Boolean {
        // An empty list, or one where every item is offline or lacks settings, gives false.
        for (item in data) {
            if ((item.deviceSettingsParams?.deviceSettings?.working_mode ?: DeviceWorkingMode.LOCAL_OFFLINE) != DeviceWorkingMode.LOCAL_OFFLINE) {
                return true
            }
        }
        return false
    }

}
