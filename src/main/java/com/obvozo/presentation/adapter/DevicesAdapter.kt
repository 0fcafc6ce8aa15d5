/*
 * Shows a list of devices, each row with its title, a fixed air-quality label and the latest
 * PM2.5, humidity and temperature readings, and passes row taps to the listener. addData replaces
 * the whole list and redraws every row. updateData later attaches fresh sensor settings to
 * matching devices and redraws only those rows. onBindViewHolder reads the readings from the
 * stored model on each bind, so a row shows whatever settings were last attached.
 */
package com.obvozo.presentation.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.obvozo.R
import com.obvozo.domain.model.commands.device_status.DeviceSettingsParams
import com.obvozo.domain.model.device.DeviceFullModel

import java.util.Locale

class DevicesAdapter(private var listener: DeviceListener) : RecyclerView.Adapter<DevicesAdapter.ViewHolder>() {
    private val pmStringFormat = "%d PM2.5"
    private val humidityStringFormat = "%d%%"
    private val temperatureStringFormat = "%d°C"
    /**
     * addData refills this same list from the caller's list, so later changes to the caller's list
     * do not reach the adapter.
     */
    private var data: ArrayList<DeviceFullModel> = arrayListOf()

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent?.context)
        val view = layoutInflater.inflate(R.layout.device_item, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        val deviceFullModel = data[position]
        itemView.findViewById<TextView>(R.id.title).text = deviceFullModel.device.title
        itemView.findViewById<TextView>(R.id.air_quality).text = itemView.context.getString(R.string.normal_air_quality)
        // A reading of -1, or none yet, means the sensor value is not available
        val currentPm25 = deviceFullModel.deviceSettingsParams?.sensorStatus?.current_pm25
        if ((currentPm25 ?: -1) == -1) {
            itemView.findViewById<TextView>(R.id.pm).text = itemView.context.getString(R.string.n_a_pm2_5)
        } else {
            // For example, a reading of 35 is shown as "35 PM2.5", with digits in the default
            // locale.
            itemView.findViewById<TextView>(R.id.pm).text =
                    String.format(Locale.getDefault(), pmStringFormat, currentPm25)
        }
        val currentHumidity = deviceFullModel.deviceSettingsParams?.sensorStatus?.current_humidity
        if ((currentHumidity ?: -1) == -1) {
            itemView.findViewById<TextView>(R.id.hum).text = String.format(itemView.context.getString(R.string.humidity),
                    itemView.context.getString(R.string.n_a))
        } else {
            // The %% in the format gives a literal percent sign, so a reading of 40 becomes "40%"
            // followed by a space and the hum string.
            itemView.findViewById<TextView>(R.id.hum).text =
                    "${String.format(Locale.getDefault(), humidityStringFormat, currentHumidity)} ${itemView.context.getString(R.string.hum)}"
        }
        val currentTemperature = deviceFullModel.deviceSettingsParams?.sensorStatus?.current_temperate
        if ((currentTemperature ?: -1) == -1) {
            itemView.findViewById<TextView>(R.id.temp).text = itemView.context.getString(R.string.n_a_c)
        } else {
            itemView.findViewById<TextView>(R.id.temp).text =
                    String.format(Locale.getDefault(), temperatureStringFormat, currentTemperature)
        }
        // The listener is set again on every bind, so a recycled row reports the device it now
        // shows, not the one it held before.
        itemView.findViewById<LinearLayout>(R.id.deviceItemContainer).setOnClickListener {
            listener.onDeviceClick(deviceFullModel)
        }
    }

    /**
     * Clears before adding, so passing an empty list empties the view.
     */
    fun addData(devices: ArrayList<DeviceFullModel>) {
        data.clear()
        data.addAll(devices)
        notifyDataSetChanged()
    }

    fun updateData(params: DeviceSettingsParams?) {
        data.forEach {
            val position = data.indexOf(it)
            // Every device whose mac equals the mac in params gets params and is redrawn; when
            // params is null, only devices with a null mac match.
            if (it.device.mac == params?.mac) {
                it.deviceSettingsParams = params
                notifyItemChanged(position)
            }
        }
    }

    interface DeviceListener {
        fun onDeviceClick(deviceFullModel: DeviceFullModel)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
