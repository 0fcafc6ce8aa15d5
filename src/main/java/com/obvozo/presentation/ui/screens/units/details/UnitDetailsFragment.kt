/*
 * Shows one device's working mode, fan speed and sensor readings, lets the user switch its power
 * or delete it, and charts its PM2.5 history as coloured bars. The device model arrives in the
 * fragment arguments and is rendered by updateDeviceData, which runs again whenever
 * onDeviceParamsUpdated replaces the settings. The presenter's success callbacks feed the chart
 * and the single readings, and ColorBarDataSet picks each bar's colour from its value. Wi-Fi
 * changes stop the presenter or restart its requests. The host activity must implement
 * OnUnitDetailsListener, since titles and the delete result go through it.
 */
package com.obvozo.presentation.ui.screens.units.details

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.net.NetworkInfo
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.obvozo.R
import com.obvozo.data.model.rest.aqi.AggregateAQI
import com.obvozo.domain.model.commands.device_status.DeviceSettingsParams
import com.obvozo.domain.model.commands.device_status.DeviceWorkingMode
import com.obvozo.domain.model.device.DeviceFullModel
import com.obvozo.domain.model.device.DeviceIndicatorsNorms
import com.obvozo.presentatio.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_unit_details.*
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TreeMap
import javax.inject.Inject

class UnitDetailsFragment : BaseFragment(), UnitDetailsView {

    /**
     * Gets this fragment as its view in initViews and is stopped in onDestroy and on a Wi-Fi
     * disconnect.
     */
    @Inject
    lateinit var unitDetailsPresenter: UnitDetailsPresenter

    /**
     * The "ha" pattern gives an unpadded hour with an AM/PM marker, such as "3PM". Locale.US fixes
     * the marker text.
     */
    private val dateFormat = SimpleDateFormat("ha", Locale.US)
    /**
     * Keeps at most one fractional digit and drops a trailing zero, so 0.5 gives "0.5" and 2.0
     * gives "2". The y-axis labels use it.
     */
    private var decimalFormat = DecimalFormat("0.#")

    /**
     * Set from the arguments in initViews. Its settings are replaced in onDeviceParamsUpdated, so
     * every render reads the latest params.
     */
    private lateinit var deviceFullModel: DeviceFullModel
    /**
     * Assigned only when the attaching context implements the interface; otherwise the first
     * access to it throws, because the property is lateinit.
     */
    private lateinit var onUnitDetailsListener: OnUnitDetailsListener

    override fun getLayoutResource() = R.layout.fragment_unit_details

    @SuppressLint("CheckResult")
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnUnitDetailsListener) {
            onUnitDetailsListener = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unitDetailsPresenter.onDestroy()
    }

    override fun initViews() {
        unitDetailsPresenter.view = this
        initGraph()
        // The "device" key is the one written by showFragment; a fragment built without it fails
        // at this cast.
        deviceFullModel = arguments?.getSerializable("device") as DeviceFullModel
    }

    override fun initListeners() {
        fragmentUnitDetailsPower.setOnClickListener {
            // Missing settings count as offline and never match standby, so the button only acts
            // when isDeviceOn accepts the mode.
            val deviceWorkingMode = deviceFullModel.deviceSettingsParams?.deviceSettings?.working_mode ?: DeviceWorkingMode.LOCAL_OFFLINE
            // Uses the same branches as updateDeviceData, so the button's action matches the icon
            // it shows: standby turns the device on, an active mode puts it in standby, and any
            // other mode does nothing.
            when {
                deviceWorkingMode == DeviceWorkingMode.LOCAL_STANDBY -> onDeviceOn()
                DeviceWorkingMode.isDeviceOn(deviceWorkingMode) -> onDeviceOff()
            }
        }
    }

    fun initGraph() {
        setChartParams()
        setYAxisParams()
        setXAxisParams()
    }

    /**
     * Turns off the legend, zoom, scaling and scrolling so the bars stay fixed. The empty
     * Description replaces the chart's default description text, and the animation runs 2000 ms on
     * each axis.
     */
    private fun setChartParams() {
        fragmentUnitDetailsChart.legend.isEnabled = false
        fragmentUnitDetailsChart.axisRight.isEnabled = false
        fragmentUnitDetailsChart.setPinchZoom(false)
        fragmentUnitDetailsChart.setScaleEnabled(false)
        fragmentUnitDetailsChart.disableScroll()
        fragmentUnitDetailsChart.setFitBars(true)
        fragmentUnitDetailsChart.animateXY(2000, 2000)
        val desc = Description()
        desc.text = ""
        fragmentUnitDetailsChart.description = desc
    }

    /**
     * These are the starting values, shown before any data arrives: 0 to 2.5 with six forced
     * labels gives 0, 0.5, 1, 1.5, 2 and 2.5. onGetPM25InternalSuccess overrides the maximum once
     * samples arrive.
     */
    private fun setYAxisParams() {
        fragmentUnitDetailsChart.axisLeft.axisMinimum = 0F
        fragmentUnitDetailsChart.axisLeft.axisMaximum = 2.5F
        fragmentUnitDetailsChart.axisLeft.mAxisRange = 0.5F
        fragmentUnitDetailsChart.axisLeft.setLabelCount(6, true)
        fragmentUnitDetailsChart.axisLeft.setDrawAxisLine(false)
        fragmentUnitDetailsChart.axisLeft.setDrawZeroLine(false)
        fragmentUnitDetailsChart.axisLeft.textColor = ContextCompat.getColor(context(), R.color.text_color)
    }

    private fun setXAxisParams() {
        fragmentUnitDetailsChart.xAxis.isEnabled = true
        fragmentUnitDetailsChart.xAxis.setDrawGridLines(false)
        // Only the maximum is fixed, at x = 72; bars are placed at x = 0, 1, 2 and so on, one per
        // sample.
        fragmentUnitDetailsChart.xAxis.axisMaximum = 72F
        fragmentUnitDetailsChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        fragmentUnitDetailsChart.xAxis.setDrawAxisLine(false)
        fragmentUnitDetailsChart.xAxis.textColor = ContextCompat.getColor(context(), R.color.text_color)
    }

    /**
     * Builds the chart from the first AggregateAQI only. Samples are sorted by key, and each bar's
     * x is its position in that order, not its timestamp. With an empty list the chart gets an
     * empty data set, no x labels, and the y-axis keeps its previous maximum.
     */
    override fun onGetPM25InternalSuccess(sensorData: ArrayList<AggregateAQI>) {

        val barEntries = ArrayList<BarEntry>()
        val dataSetLabels = ArrayList<String>()
        val labels = ArrayList<String>()

        if (!sensorData.isEmpty()) {
            val values = sensorData[0].dps
            val sortedValues = TreeMap(values)
            val sortedEntries = sortedValues.entries
            var count = 0F
            for (entry in sortedEntries) {
                // Only positive values get their own height; zero and negative samples become the
                // 0.02 placeholder.
                if (entry.value > 0) {
                    barEntries.add(BarEntry(count, entry.value.toFloat()))
                    count++
                } else {
                    // empty values still get a tiny visible bar
                    barEntries.add(BarEntry(count, 0.02F))
                    count++
                }
                dataSetLabels.add(entry.key)
            }
            // The latest sample is the current value.
            val currentValue = sortedValues.lastEntry().value.toInt()
            // Truncates toward zero, so 12.7 shows as 12.
            setPmData(currentValue)
            // The first and last keys are read as timestamps in seconds. The 21600.0 step yields
            // ceil(span / 21600) + 1 labels: a span of 43200 gives 3.
            labels.addAll(buildXAxisLabels(longArrayOf(sortedValues.keys.first().toLong(),
                    sortedValues.keys.last().toLong()), 21600.0))

            // Rounds the highest sample up to a whole number: a peak of 3.2 gives a 0 to 4 axis.
            val maxY = Math.ceil(sortedValues.values.maxOrNull() ?: 2.0).toFloat()
            fragmentUnitDetailsChart.axisLeft.axisMaximum = maxY
            // With six forced labels, a 0 to 4 axis is labelled 0, 0.8, 1.6, 2.4, 3.2 and 4.
            fragmentUnitDetailsChart.axisLeft.mAxisRange = (maxY) / 6
            fragmentUnitDetailsChart.axisLeft.setLabelCount(6, true)
        }
        val colors = listOf(
                ContextCompat.getColor(context(), R.color.pm25_chart_good),
                ContextCompat.getColor(context(), R.color.pm25_chart_moderate),
                ContextCompat.getColor(context(), R.color.pm25_chart_unhealthy),
                ContextCompat.getColor(context(), R.color.pm25_chart_very_unhealthy),
                ContextCompat.getColor(context(), R.color.pm25_chart_hazardous)
        )

        // The colour list must stay in this order with five entries, because ColorBarDataSet reads
        // mColors by the indexes 0 to 4.
        val barDataSet = ColorBarDataSet(barEntries, "pm25 data")
        barDataSet.setColors(colors)
        barDataSet.setDrawValues(false)
        barDataSet.isHighlightEnabled = false

        val data = BarData(barDataSet)
        // Bars sit one x unit apart, so a width of 0.6 leaves a gap between neighbours.
        data.barWidth = 0.6F

        fragmentUnitDetailsChart.data = data
        // Only x = 10, 20, …, 60 get text, mapped to labels[0..5]. Every other x value, and a
        // position past the labels the samples' span gives, shows an empty string.
        fragmentUnitDetailsChart.xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
            when {
                value == 10.0F -> labels.getOrElse(0) { "" }
                value == 20.0F -> labels.getOrElse(1) { "" }
                value == 30.0F -> labels.getOrElse(2) { "" }
                value == 40.0F -> labels.getOrElse(3) { "" }
                value == 50.0F -> labels.getOrElse(4) { "" }
                value == 60.0F -> labels.getOrElse(5) { "" }
                else -> ""
            }
        }
        // Whole numbers print without decimals, values above 5 are truncated (5.5 gives "5"), and
        // smaller fractions use decimalFormat (0.8 gives "0.8").
        fragmentUnitDetailsChart.axisLeft.valueFormatter = IAxisValueFormatter { value, _ ->
            when {
                value % 1 == 0F -> value.toInt().toString()

                value > 5 -> value.toInt().toString()
                else -> decimalFormat.format(value).toString()
            }
        }
        // Forces a redraw with the new data and formatters.
        fragmentUnitDetailsChart.invalidate()
    }

    /**
     * Only DISCONNECTED stops the presenter; any other state, such as CONNECTING, reloads
     * everything.
     */
    fun onConnectionWithWifiChanged(state: NetworkInfo.State) {
        if (state == NetworkInfo.State.DISCONNECTED) {
            unitDetailsPresenter.onDestroy()
        } else {
            // The presenter's container was disposed on the disconnect, so it is made ready again.
            unitDetailsPresenter.init()
            // Asks for fresh params, then renders the settings already held right away; the
            // readings are refreshed again when onDeviceParamsUpdated delivers new ones.
            unitDetailsPresenter.getDeviceParams(deviceFullModel.device)
            updateDeviceData()
            unitDetailsPresenter.getPM25Indoor(deviceFullModel.device.mac)
            unitDetailsPresenter.getTempInternal(deviceFullModel.device.mac)
            unitDetailsPresenter.getHumidityInternal(deviceFullModel.device.mac)
        }
    }

    /**
     * range holds the first and last timestamps in seconds; each label is range[0] + i * step,
     * multiplied by 1000 for milliseconds and formatted in the device's default time zone. The
     * x-axis formatter shows at most six of the labels, so any after the sixth are built but never
     * displayed.
     */
    private fun buildXAxisLabels(range: LongArray, step: Double): ArrayList<String> {
        val valueSteps = Math.ceil((range[1] - range[0]) / step).toInt()
        val labels = ArrayList<String>()
        for (i in 0..valueSteps) {
            val currentValuePosition = (range[0] + i * step).toLong()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = currentValuePosition * 1000
            labels.add(dateFormat.format(calendar.time))
        }
        return labels
    }

    override fun onGetTempInternalSuccess(sensorData: ArrayList<AggregateAQI>) {
        if (!sensorData.isEmpty()) {
            // Takes the value under the highest key, truncated to Int, as the current reading; the
            // humidity callback below does the same.
            val currentValue = sensorData[0].dps.toSortedMap().let { it[it.lastKey()] }?.toInt()
            setTemperatureData(currentValue)
        }
    }

    override fun onGetHumidityInternalSuccess(sensorData: ArrayList<AggregateAQI>) {
        if (!sensorData.isEmpty()) {
            val currentValue = sensorData[0].dps.toSortedMap().let { it[it.lastKey()] }?.toInt()
            setHumidityData(currentValue)
        }
    }

    fun onDeviceOn() {
        // Sends DEVICE_AUTO. The local settings stay unchanged here, so the screen changes only
        // when updateDeviceData runs again.
        unitDetailsPresenter.setDevicePower(deviceFullModel.device.mac, DeviceWorkingMode.DEVICE_AUTO, false)
    }

    fun onDeviceOff() {
        // Sends DEVICE_STANDBY with the opposite flag to onDeviceOn; as there, nothing is
        // re-rendered until new params arrive.
        unitDetailsPresenter.setDevicePower(deviceFullModel.device.mac, DeviceWorkingMode.DEVICE_STANDBY, true)
    }

    fun deleteDevice() {
        // The device is removed only on OK; cancel just closes the dialog. Success comes back
        // through onDeleteDeviceSuccess.
        val dialogBuilder = AlertDialog.Builder(context())
        dialogBuilder.setMessage(getString(R.string.delete_unit_titile))
                .setPositiveButton(android.R.string.ok, { dialog, _ ->
                    unitDetailsPresenter.removeDevice(deviceFullModel.device)
                    dialog.dismiss()
                })
                .setNegativeButton(android.R.string.cancel, { dialog, _ ->
                    dialog.dismiss()
                })
                .create()
                .show()
    }

    private fun updateDeviceData() {
        // Picks one of three looks from the working mode: standby, an active mode (as judged by
        // isDeviceOn), or offline, which also covers missing settings.
        val deviceWorkingMode = deviceFullModel.deviceSettingsParams?.deviceSettings?.working_mode ?: DeviceWorkingMode.LOCAL_OFFLINE
        when {
            deviceWorkingMode == DeviceWorkingMode.LOCAL_STANDBY -> {
                onUnitDetailsListener.setToolbarTitle(getString(R.string.standby_mode))
                fragmentUnitDetailsPower.setBackgroundResource(R.drawable.ic_device_on_active)
                fragmentUnitDetailsFanIndicator.circleProgressColor = ContextCompat.getColor(activity
                        ?: throw NullPointerException(), R.color.unit_details_fan_indicator_color)
                fragmentUnitDetailsFanIndicator.circleColor = ContextCompat.getColor(context(),
                        R.color.unit_details_fan_indicator_color)
                fragmentUnitDetailsFanIndicator.progress = 0.0F
            }
            DeviceWorkingMode.isDeviceOn(deviceWorkingMode) -> {
                // A missing fan reading counts as speed 0, so the title and the ring progress both
                // show 0.
                val fanSpeed = deviceFullModel.deviceSettingsParams?.fanSettings?.current_fan_speed ?: 0
                onUnitDetailsListener.setToolbarTitle(String.format(getString(R.string.fan_speed), fanSpeed))
                fragmentUnitDetailsPower.setBackgroundResource(R.drawable.ic_device_off_active)
                fragmentUnitDetailsFanIndicator.circleProgressColor = ContextCompat.getColor(activity
                        ?: throw NullPointerException(), R.color.colorPrimary)
                fragmentUnitDetailsFanIndicator.circleColor = ContextCompat.getColor(context(),
                        R.color.unit_details_fan_indicator_color)
                fragmentUnitDetailsFanIndicator.progress = fanSpeed.toFloat()
            }
            else -> {
                onUnitDetailsListener.setToolbarTitle(getString(R.string.unit_offile))
                fragmentUnitDetailsPower.setBackgroundResource(R.drawable.ic_device_on_device_non_active)
                fragmentUnitDetailsFanIndicator.progress = 0.0F
                fragmentUnitDetailsFanIndicator.circleProgressColor = ContextCompat.getColor(activity
                        ?: throw NullPointerException(), R.color.hint_color)
                fragmentUnitDetailsFanIndicator.circleColor = ContextCompat.getColor(context(),
                        R.color.hint_color)
            }
        }

        // Each reading may be null when the settings or the sensor status are missing; the setters
        // below show n/a for null.
        val currentPm25 = deviceFullModel.deviceSettingsParams?.sensorStatus?.current_pm25
        setPmData(currentPm25)

        val currentTemp = deviceFullModel.deviceSettingsParams?.sensorStatus?.current_temperate
        setTemperatureData(currentTemp)

        val currentHum = deviceFullModel.deviceSettingsParams?.sensorStatus?.current_humidity
        setHumidityData(currentHum)

        val currentVoc = deviceFullModel.deviceSettingsParams?.sensorStatus?.current_voc
        setVocData(currentVoc)

    }


    /**
     * null becomes -1, and both -1 and 0 show n/a. When none of the branches match, the three
     * indicator dots keep their previous drawables.
     */
    private fun setPmData(currentPm25: Int?) {
        val correctedPmValue = currentPm25 ?: -1
        viewPm25Value.text = if (correctedPmValue > 0) "$correctedPmValue" else getString(R.string.n_a)
        when {
            DeviceIndicatorsNorms.PM25_GOOD.contains(correctedPmValue) -> setIndicatorGoodState(viewPm25Low, viewPm25Medium, viewPm25High)
            DeviceIndicatorsNorms.PM25_MODERATE.contains(correctedPmValue) -> setIndicatorModerateState(viewPm25Low, viewPm25Medium, viewPm25High)
            correctedPmValue > DeviceIndicatorsNorms.PM25_UNHEALTHY -> setIndicatorUnhealthyState(viewPm25Low, viewPm25Medium, viewPm25High)
        }
    }

    private fun setTemperatureData(currentTemp: Int?) {
        val correctedTempValue = currentTemp ?: -1
        viewTempValue.text = if (correctedTempValue > 0) "$correctedTempValue" else getString(R.string.n_a)
        // Branch order matters: a positive value at or below TEMP_LOW or above TEMP_HIGH is marked
        // unhealthy before the fixed 11..17, 25..30 and 18..24 ranges are tried. A value that fits
        // no branch leaves the dots as they were.
        when {
            (correctedTempValue > 0 && (correctedTempValue <= DeviceIndicatorsNorms.TEMP_LOW || correctedTempValue > DeviceIndicatorsNorms.TEMP_HIGH)) -> setIndicatorUnhealthyState(viewTempLow, viewTempMedium, viewTempHigh)
            (11..17).contains(correctedTempValue) || ((25..30).contains(correctedTempValue)) -> setIndicatorModerateState(viewTempLow, viewTempMedium, viewTempHigh)
            (18..24).contains(correctedTempValue) -> setIndicatorGoodState(viewTempLow, viewTempMedium, viewTempHigh)
        }
    }

    private fun setHumidityData(currentHumidity: Int?) {
        val correctedHumValue = currentHumidity ?: -1
        viewHumValue.text = if (correctedHumValue > 0) "$correctedHumValue" else getString(R.string.n_a)
        // As with temperature, the unhealthy limits are checked first, then the two moderate
        // ranges, then the good range; an unmatched value, including -1 for null, leaves the dots
        // unchanged.
        when {
            (correctedHumValue > 0 && (correctedHumValue <= DeviceIndicatorsNorms.HUM_UNHEALTHY_LOW || correctedHumValue > DeviceIndicatorsNorms.HUM_UNHEALTHY_HIGH)) -> setIndicatorUnhealthyState(viewHumLow, viewHumMedium, viewHumHigh)
            DeviceIndicatorsNorms.HUM_MODERATE_LOW.contains(correctedHumValue) || DeviceIndicatorsNorms.HUM_MODERATE_HIGH.contains(correctedHumValue) -> setIndicatorModerateState(viewHumLow, viewHumMedium, viewHumHigh)
            DeviceIndicatorsNorms.HUM_GOOD.contains(correctedHumValue) -> setIndicatorGoodState(viewHumLow, viewHumMedium, viewHumHigh)
        }
    }

    private fun setVocData(currentVoc: Int?) {
        // the sensor value is shifted by 100
        val correctedVocValue = (currentVoc ?: -1) - 100
        // Because of the shift, a raw 150 shows as 50, and a raw value of 100 or less, or null (-1
        // - 100 = -101), shows n/a.
        viewVocValue.text = if (correctedVocValue > 0) "$correctedVocValue" else getString(R.string.n_a)
        // Good needs a positive value below VOC_GOOD; the moderate range and the unhealthy limit
        // come from DeviceIndicatorsNorms.
        when {
            (correctedVocValue > 0 && (correctedVocValue < DeviceIndicatorsNorms.VOC_GOOD)) -> setIndicatorGoodState(viewVocLow, viewVocMedium, viewVocHigh)
            (DeviceIndicatorsNorms.VOC_MODERATE.contains(correctedVocValue)) -> setIndicatorModerateState(viewVocLow, viewVocMedium, viewVocHigh)
            correctedVocValue > DeviceIndicatorsNorms.VOC_UNHEALTHY -> setIndicatorUnhealthyState(viewVocLow, viewVocMedium, viewVocHigh)
        }
    }

    /**
     * The three states form a cumulative scale: good lights only the low dot, moderate adds the
     * medium dot, and unhealthy lights all three.
     */
    private fun setIndicatorGoodState(low: View, medium: View, high: View) {
        low.setBackgroundResource(R.drawable.ic_params_circle_low)
        medium.setBackgroundResource(R.drawable.ic_params_circle_none)
        high.setBackgroundResource(R.drawable.ic_params_circle_none)
    }

    private fun setIndicatorModerateState(low: View, medium: View, high: View) {
        low.setBackgroundResource(R.drawable.ic_params_circle_low)
        medium.setBackgroundResource(R.drawable.ic_params_circle_medium)
        high.setBackgroundResource(R.drawable.ic_params_circle_none)
    }

    private fun setIndicatorUnhealthyState(low: View, medium: View, high: View) {
        low.setBackgroundResource(R.drawable.ic_params_circle_low)
        medium.setBackgroundResource(R.drawable.ic_params_circle_medium)
        high.setBackgroundResource(R.drawable.ic_params_circle_high)
    }

    override fun onDeviceParamsUpdated(params: DeviceSettingsParams?) {
        // Params are replaced wholesale. A null leaves no working mode, so the view shows the
        // offline state and n/a readings.
        deviceFullModel.deviceSettingsParams = params
        // Re-renders the title, power button, fan ring and all four readings from the new params.
        updateDeviceData()
    }

    override fun onDeleteDeviceSuccess() {
        onUnitDetailsListener.onDeleteDeviceSuccess()
    }

    override fun showLoading() =
            fragmentUnitDetailsProgressLayout.showLoading()

    override fun hideLoading() =
            fragmentUnitDetailsProgressLayout.hideLoading()

    override fun showError(errorMessage: String) =
            showSnackMessage(errorMessage)

    /**
     * Every colour and dialog lookup goes through this, so those calls throw when the fragment is
     * not attached to an activity.
     */
    override fun context(): Context =
            activity ?: throw NullPointerException()

    /**
     * Implemented by the host activity, which receives the toolbar title for each render and the
     * result of a successful delete.
     */
    interface OnUnitDetailsListener {
        fun setToolbarTitle(title: String)
        fun onDeleteDeviceSuccess()
    }

    companion object {
        /**
         * Stores the model under the "device" key that initViews reads back; the model must be
         * Serializable to go into the Bundle.
         */
        fun showFragment(deviceFullModel: DeviceFullModel): UnitDetailsFragment {
            val fragment = UnitDetailsFragment()
            val args = Bundle()
            args.putSerializable("device", deviceFullModel)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Colours each bar by its own height instead of by its position in the set. The height is
     * truncated to Int first, so the 0.02 placeholder is checked as 0, and any value outside all
     * five chart ranges falls back to the first colour.
     */
    inner class ColorBarDataSet(yVals: List<BarEntry>, label: String) : BarDataSet(yVals, label) {
        override fun getColor(index: Int): Int {
            val value = getEntryForIndex(index).y
            return when {
                DeviceIndicatorsNorms.PM25_CHART_GOOD.contains(value.toInt()) -> mColors[0]
                DeviceIndicatorsNorms.PM25_CHART_MODERATE.contains(value.toInt()) -> mColors[1]
                DeviceIndicatorsNorms.PM25_CHART_UNHEALTHY.contains(value.toInt()) -> mColors[2]
                DeviceIndicatorsNorms.PM25_CHART_VERY_UNHEALTHY.contains(value.toInt()) -> mColors[3]
                DeviceIndicatorsNorms.PM25_CHART_HAZARDOUS.contains(value.toInt()) -> mColors[4]
                else -> mColors[0]
            }
        }
    }
}
