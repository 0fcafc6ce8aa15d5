/*
 * Shows a RecyclerView list of device models, picking one of two row layouts from each model's
 * isConnected flag. Rows are added one at a time through setData and switched through updateData,
 * and each call redraws the whole list so that view types are re-evaluated. Taps on a row's
 * container go to the listener with that row's model.
 */
package com.obvozo.presentation.adapter.units

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.obvozo.R
import com.obvozo.domain.model.device.DeviceAdapterModel

class AddUnitsAdapter(
    private var listener: OnUnitClickListener
) : RecyclerView.Adapter<AddUnitsAdapter.ViewHolder>() {

    companion object {
        const val NOT_CONNECTED_TYPE = 1
        const val CONNECTED_TYPE = 2
    }

    private val data: ArrayList<DeviceAdapterModel> = ArrayList()

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * A row is re-typed whenever isConnected changes and the list is redrawn, so it moves to the
     * other layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position].isConnected) {
            CONNECTED_TYPE
        } else {
            NOT_CONNECTED_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return if (viewType == CONNECTED_TYPE)
            ViewHolder(
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.adapter_add_units_item_connected, parent, false)
            )
        else
            ViewHolder(
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.adapter_add_units_item_not_connected, parent, false)
            )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        val model = data[position]

        view.findViewById<LinearLayout>(R.id.adapterAddUnitsItemContainer).setOnClickListener {
            listener.onUnitClick(model)
        }

        // The "0" is always prepended, not padded: position 0 shows "01", and position 11 shows
        // "012".
        view.findViewById<TextView>(R.id.adapterAddUnitsItemNumber).text = "0${position + 1}"

        // Rows are recycled, so both branches must set visibility; otherwise a hidden label could
        // stay hidden on a reused row.
        if (model.device.title.isNotEmpty()) {
            view.findViewById<TextView>(R.id.adapterAddUnitsItemType).visibility =
                View.VISIBLE
            view.findViewById<TextView>(R.id.adapterAddUnitsItemType).text = model.device.title
        } else {
            view.findViewById<TextView>(R.id.adapterAddUnitsItemType).visibility =
                View.GONE
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setData(item: DeviceAdapterModel) {
        /**
         * Duplicate detection relies on DeviceAdapterModel equality, not on mac, so an unequal
         * model with the same mac is added as a second row.
         */
        if (!data.contains(item)) data.add(item)
        notifyDataSetChanged()
    }

    fun updateData(item: DeviceAdapterModel) {
        // Changes every matching row in place. If no row matches, nothing changes, but the list is
        // still redrawn.
        data.filter { it.device.mac == item.device.mac }
            .forEach { it.isConnected = item.isConnected }
        notifyDataSetChanged()
    }

    interface OnUnitClickListener {
        fun onUnitClick(model: DeviceAdapterModel)
    }
}
