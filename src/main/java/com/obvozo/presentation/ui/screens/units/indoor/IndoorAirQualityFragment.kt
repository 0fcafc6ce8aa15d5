/*
 * Shows indoor air quality as a bar chart of PM2.5 readings, with text for the latest PM2.5, its
 * AQI and category, temperature and humidity. initContent sets up the chart and installs an empty
 * BarData, and the data callbacks then add bar sets to that instance, so initContent must run
 * before any callback. The internal PM2.5 callback colours each bar by its value through
 * ColorBarDataSet and fills the headline text from the newest reading. The external callback adds
 * a single-colour set and reorders the sets so the set that was at index 0 is drawn last. Both
 * PM2.5 callbacks may raise the Y-axis maximum but never lower it.
 */
package com.obvozo.presentation.ui.screens.units.indoor

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.obvozo.R
import com.obvozo.data.model.rest.aqi.AggregateAQI
import com.obvozo.data.model.rest.outdoor.NearbySensorResponse
import com.obvozo.domain.model.device.DeviceIndicatorsNorms
import com.obvozo.presentatio.base.BaseFragment
import com.obvozo.presentatio.view.indoor.IndoorAirQualityView
import kotlinx.android.synthetic.main.fragment_indoor_air_quality.*
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale

class IndoorAirQualityFragment : BaseFragment(), IndoorAirQualityView {

    /**
     * Formats fractional Y-axis labels at or below 5 with at most one decimal digit, so 1.333
     * becomes "1.3".
     */
    private var decimalFormat = DecimalFormat("0.#")

    /**
     * %d needs an integer argument, so callers pass the reading after toInt().
     */
    private val temperatureStringFormat = "%d°C"

    /**
     * Also %d-based: setQualityTitle passes the reading rounded up to an Int.
     */
    private val pmStringFormat = "%d PM2.5"

    override fun getLayoutResource(): Int = R.layout.fragment_indoor_air_quality

    companion object {

        /**
         * X values are entry indices starting at 0, so with this maximum any index above 72 lies
         * outside the axis range.
         */
        const val X_AXIS_MAX_VALUES = 72f
        const val Y_AXIS_MIN_VALUE = 0f
        const val Y_AXIS_MAX_VALUE = 2.5f
        /**
         * Forced together with the 0..2.5 range, six labels land at 0, 0.5, 1.0, 1.5, 2.0 and 2.5.
         */
        const val Y_AXIS_LABELS_COUNT = 6
        const val BAR_WIDTH = 0.6f

        /**
         * Arguments are an empty Bundle; the fragment reads nothing from them.
         */
        fun newInstance(): IndoorAirQualityFragment {
            return IndoorAirQualityFragment().apply {
                arguments = Bundle().apply { }
            }
        }
    }

    /**
     * The 2.5 maximum set here is the floor that the PM2.5 callbacks may later raise.
     */
    override fun initContent() {
        setChartParams()
        setYAxisParams()
        setXAxisParams()
    }

    private fun setChartParams() {
        fragmentIndoorAirQualityChart.legend.isEnabled = false
        fragmentIndoorAirQualityChart.axisRight.isEnabled = false
        fragmentIndoorAirQualityChart.setPinchZoom(false)
        fragmentIndoorAirQualityChart.setScaleEnabled(false)
        fragmentIndoorAirQualityChart.disableScroll()
        fragmentIndoorAirQualityChart.setFitBars(true)
        fragmentIndoorAirQualityChart.animateXY(2000, 2000)
        fragmentIndoorAirQualityChart.description = Description().apply {
            text = ""
        }
        // The data callbacks add their sets to this instance.
        fragmentIndoorAirQualityChart.data = BarData()
    }

    private fun setYAxisParams() {
        fragmentIndoorAirQualityChart.axisLeft.axisMinimum = Y_AXIS_MIN_VALUE
        fragmentIndoorAirQualityChart.axisLeft.axisMaximum = Y_AXIS_MAX_VALUE
        // 0.5 matches the spacing of the six forced labels across 0..2.5.
        fragmentIndoorAirQualityChart.axisLeft.mAxisRange = 0.5f
        fragmentIndoorAirQualityChart.axisLeft.setLabelCount(Y_AXIS_LABELS_COUNT, true)
        fragmentIndoorAirQualityChart.axisLeft.setDrawAxisLine(false)
        fragmentIndoorAirQualityChart.axisLeft.gridColor = ContextCompat.getColor(context(), R.color.text_color)
        fragmentIndoorAirQualityChart.axisLeft.textColor = ContextCompat.getColor(context(), R.color.text_color)
    }

    private fun setXAxisParams() {
        fragmentIndoorAirQualityChart.xAxis.isEnabled = true
        fragmentIndoorAirQualityChart.xAxis.setDrawGridLines(false)
        fragmentIndoorAirQualityChart.xAxis.axisMaximum = X_AXIS_MAX_VALUES
        fragmentIndoorAirQualityChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        fragmentIndoorAirQualityChart.xAxis.setDrawAxisLine(false)
        fragmentIndoorAirQualityChart.xAxis.gridColor = ContextCompat.getColor(context(), R.color.text_color)
        fragmentIndoorAirQualityChart.xAxis.textColor = ContextCompat.getColor(context(), R.color.text_color)
    }


    /**
     * Only the first element's dps map is charted, in ascending key order, one bar per entry at x
     * = 0, 1, 2 and so on. Non-positive readings become 0.02 so a thin bar still shows. For
     * example {"a"=3.0, "b"=0.0} gives bars (0, 3.0) and (1, 0.02).
     */
    fun onGetPM25InternalSuccess(sensorData: ArrayList<AggregateAQI>) {
        val data = ArrayList<BarEntry>()
        val dates = ArrayList<String>()
        if (!sensorData.isEmpty()) {

            // Both branches increment i, so each bar's x equals its position in the sorted map.
            var i = 0f
            sensorData[0].dps.toSortedMap().forEach { (key, value) ->
                if (value > 0) {
                    data.add(BarEntry(i, value.toFloat()))
                    i++
                } else {
                    data.add(BarEntry(i, 0.02f))
                    i++
                }
                dates.add(key)
            }

            // The last key in string order is taken as the newest reading. The map must hold at
            // least one entry, because keys.last() throws on an empty set.
            val sortedValues = sensorData[0].dps.toSortedMap()
            setQualityTitle(sortedValues[sortedValues.keys.last()])

            // The maximum is rounded up before the comparison. A peak of 7.3 gives 8, which
            // exceeds 2.5, so the axis becomes 0..8 with mAxisRange 8/6 ≈ 1.33. A peak of 1.7
            // gives 2, and the axis stays at 2.5.
            val yAxisMaxValue = Math.ceil(sortedValues.values.maxOrNull() ?: 2.0).toFloat()
            if (yAxisMaxValue > fragmentIndoorAirQualityChart.axisLeft.axisMaximum) {
                fragmentIndoorAirQualityChart.axisLeft.axisMaximum = yAxisMaxValue
                fragmentIndoorAirQualityChart.axisLeft.mAxisRange = yAxisMaxValue / Y_AXIS_LABELS_COUNT
                fragmentIndoorAirQualityChart.axisLeft.setLabelCount(Y_AXIS_LABELS_COUNT, true)

            }
        }

        // getColor in ColorBarDataSet reads this list by index 0..4, so the order of colours here
        // must match its ranges from good to hazardous.
        val barDataSet = ColorBarDataSet(data, "pm25 data")
        barDataSet.colors = listOf(
            ContextCompat.getColor(context(), R.color.pm25_chart_good),
            ContextCompat.getColor(context(), R.color.pm25_chart_moderate),
            ContextCompat.getColor(context(), R.color.pm25_chart_unhealthy),
            ContextCompat.getColor(context(), R.color.pm25_chart_very_unhealthy),
            ContextCompat.getColor(context(), R.color.pm25_chart_hazardous)
        )
        barDataSet.setDrawValues(false)
        barDataSet.isHighlightEnabled = false
        // Only ticks exactly at x = 10, 30 and 50 get labels: the short weekday names for two days
        // ago, yesterday and today in the default locale. Every other tick is blank. The
        // comparison is exact float equality, so a label appears only when the axis places a tick
        // on exactly one of these values.
        fragmentIndoorAirQualityChart.xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
            when {
                (value == 10f) -> {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_YEAR, -2)
                    return@IAxisValueFormatter calendar.getDisplayName(
                        Calendar.DAY_OF_WEEK,
                        Calendar.SHORT,
                        Locale.getDefault()
                    )
                }

                (value == 30f) -> {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_YEAR, -1)
                    return@IAxisValueFormatter calendar.getDisplayName(
                        Calendar.DAY_OF_WEEK,
                        Calendar.SHORT,
                        Locale.getDefault()
                    )
                }

                (value == 50f) -> {
                    val calendar = Calendar.getInstance()
                    return@IAxisValueFormatter calendar.getDisplayName(
                        Calendar.DAY_OF_WEEK,
                        Calendar.SHORT,
                        Locale.getDefault()
                    )
                }

                else -> {
                    return@IAxisValueFormatter ""
                }
            }
        }

        // Whole values print as integers. Fractional values above 5 are truncated, so 6.67 shows
        // "6", and those at or below 5 keep one decimal, so 1.33 shows "1.3".
        fragmentIndoorAirQualityChart.axisLeft.valueFormatter = IAxisValueFormatter { value, _ ->
            if (value % 1 == 0f) {
                return@IAxisValueFormatter value.toInt().toString()
            } else {
               if(value>5) {
                   value.toInt().toString()
               } else {
                   decimalFormat.format(value).toString()
               }
            }
        }

        // BarData.notifyDataChanged recomputes the data bounds, the chart's notifyDataSetChanged
        // recomputes its axes, and invalidate redraws the chart.
        fragmentIndoorAirQualityChart.data.addDataSet(barDataSet)
        fragmentIndoorAirQualityChart.data.notifyDataChanged()
        fragmentIndoorAirQualityChart.notifyDataSetChanged()
        fragmentIndoorAirQualityChart.invalidate()
    }

    /**
     * Builds bars from the first element's dps map the same way as the internal PM2.5 data, but in
     * one colour and without updating the headline text.
     */
    fun onGetExternalDataSuccess(aqiData: ArrayList<NearbySensorResponse.AqiData>) {
        val data = ArrayList<BarEntry>()
        val dates = ArrayList<String>()
        if (!aqiData.isEmpty()) {

            var i = 0f
            aqiData[0].dps.toSortedMap().forEach { (key, value) ->
                if (value > 0) {
                    data.add(BarEntry(i, value.toFloat()))
                    i++
                } else {
                    data.add(BarEntry(i, 0.02f))
                    i++
                }
                dates.add(key)
            }

            val sortedValues = aqiData[0].dps.toSortedMap()

            val yAxisMaxValue = Math.ceil(sortedValues.values.maxOrNull() ?: 2.0).toFloat()
            // As with the internal data, the axis only grows, so no bar already drawn is cut off.
            if (yAxisMaxValue > fragmentIndoorAirQualityChart.axisLeft.axisMaximum) {
                fragmentIndoorAirQualityChart.axisLeft.axisMaximum = yAxisMaxValue
                fragmentIndoorAirQualityChart.axisLeft.mAxisRange = yAxisMaxValue / Y_AXIS_LABELS_COUNT
                fragmentIndoorAirQualityChart.axisLeft.setLabelCount(Y_AXIS_LABELS_COUNT, true)
            }
        }

        // A plain BarDataSet, so every bar gets the single colour set on the next line rather than
        // a colour chosen by value.
        val barDataSet = BarDataSet(data, "pm25 data")
        barDataSet.color = ContextCompat.getColor(context(), R.color.colorAccenttest)
        barDataSet.setDrawValues(false)
        barDataSet.isHighlightEnabled = false


        // Whatever set sits at index 0 is taken out and re-added after the new set, so the new set
        // sits before it in the list. If the chart has no sets yet, the new set is just appended.
        if (fragmentIndoorAirQualityChart.data.getDataSetByIndex(0) != null) {
            // Re-add the internal data set after the external one so it is drawn on top
            val internalDataSet =
                fragmentIndoorAirQualityChart.data.getDataSetByIndex(0)
            fragmentIndoorAirQualityChart.data.removeDataSet(0)
            fragmentIndoorAirQualityChart.data.addDataSet(barDataSet)
            fragmentIndoorAirQualityChart.data.notifyDataChanged()
            fragmentIndoorAirQualityChart.data.addDataSet(internalDataSet)
            fragmentIndoorAirQualityChart.data.notifyDataChanged()
            fragmentIndoorAirQualityChart.notifyDataSetChanged()
            fragmentIndoorAirQualityChart.invalidate()
        } else {
            fragmentIndoorAirQualityChart.data.addDataSet(barDataSet)
            fragmentIndoorAirQualityChart.data.notifyDataChanged()
            fragmentIndoorAirQualityChart.notifyDataSetChanged()
            fragmentIndoorAirQualityChart.invalidate()
        }
    }


    @SuppressLint("SetTextI18n")
    private fun setQualityTitle(pm25: Double?) {
        // A null reading counts as 0. The reading is rounded up, so 12.3 becomes 13, and both the
        // AQI and the category use this integer rather than the raw value.
        val res = Math.ceil(pm25 ?: 0.0).toInt()
        fragmentIndoorAirQualityPM25.text = String.format(Locale.getDefault(), pmStringFormat, res)
        // For res = 13, the second band applies: (13 − 12.1) / (35.4 − 12.1) × 49 + 51 ≈ 52.89,
        // which rounds to 53 AQI.
        fragmentIndoorAirQualityAQI.text = aqiFromPM25(res.toDouble()).toString() + " AQI"

        // The when has no else branch, so a value that falls in none of these ranges and is not
        // above PM25_HAZARDOUS leaves the category text as it was.
        when {
            DeviceIndicatorsNorms.PM25_GOOD.contains(res) ->
                fragmentIndoorAirQualityValue.text = getString(R.string.good_air_quality)
            DeviceIndicatorsNorms.PM25_MODERATE.contains(res) ->
                fragmentIndoorAirQualityValue.text = getString(R.string.moderate_air_quality)
            DeviceIndicatorsNorms.PM25_UNHEALTHY_RANGE.contains(res) ->
                fragmentIndoorAirQualityValue.text = getString(R.string.unhealthy_air_quality)
            DeviceIndicatorsNorms.PM25_VERY_UNHEALTHY.contains(res) ->
                fragmentIndoorAirQualityValue.text = getString(R.string.very_unhealthy_air_quality)
            res > DeviceIndicatorsNorms.PM25_HAZARDOUS ->
                fragmentIndoorAirQualityValue.text = getString(R.string.hazardous_unhealthy_air_quality)
        }
    }

    /**
     * Bands are checked in order and the first match wins, so 12.1 uses the first band: 12.1 / 12
     * × 50 ≈ 50.4, which gives 50. Negative values, values above 500.4 and values in the gaps
     * between bands, such as 35.45, return −1. Integer input from setQualityTitle never falls in
     * such a gap.
     */
    fun aqiFromPM25(pm25value: Double): Long {
        // Converting PM25 concentration to AQIPM25
        return when {
            (pm25value in 0.0..12.1) -> linear(50.0, 0.0, 12.0, 0.0, pm25value)
            (pm25value in 12.1..35.4) -> linear(100.0, 51.0, 35.4, 12.1, pm25value)
            (pm25value in 35.5..55.4) -> linear(150.0, 101.0, 55.4, 35.5, pm25value)
            (pm25value in 55.5..150.4) -> linear(200.0, 151.0, 150.4, 55.5, pm25value)
            (pm25value in 150.5..250.4) -> linear(300.0, 201.0, 250.4, 150.5, pm25value)
            (pm25value in 250.5..350.4) -> linear(400.0, 301.0, 350.4, 250.5, pm25value)
            (pm25value in 350.5..500.4) -> linear(500.0, 401.0, 500.4, 350.5, pm25value)
            else -> -1
        }
    }

    /**
     * Linearly interpolates the AQI between two breakpoints.
     * [aqiHigh] is Ihigh
     * [aqiLow] is Ilow
     * [concHigh] is BPhigh
     * [concLow] is BPlow
     * [conc] is Cp
     */
    fun linear(aqiHigh: Double, aqiLow: Double, concHigh: Double, concLow: Double, conc: Double): Long {
        // Math.round rounds half up. For example, 40 in the 35.5..55.4 band gives 4.5 / 19.9 × 49
        // + 101 ≈ 112.08, which returns 112.
        return Math.round(((conc - concLow) / (concHigh - concLow)) * (aqiHigh - aqiLow) + aqiLow)
    }


    /**
     * Shows the value under the last sorted key, truncated by toInt, so 21.8 shows as 21°C. An
     * empty first map throws at keys.last().
     */
    fun onGetTempInternalSuccess(sensorData: ArrayList<AggregateAQI>) {
        if (!sensorData.isEmpty()) {
            fragmentIndoorAirQualityTemp.text = String.format(
                Locale.getDefault(),
                temperatureStringFormat,
                sensorData[0].dps.toSortedMap()[sensorData[0].dps.toSortedMap().keys.last()]?.toInt()
            )
        }
    }

    /**
     * The humidity string resource is the format pattern. The newest value is truncated the same
     * way as temperature.
     */
    fun onGetHumidityInternalSuccess(sensorData: ArrayList<AggregateAQI>) {
        if (!sensorData.isEmpty()) {
            fragmentIndoorAirQualityHum.text = String.format(
                getString(R.string.humidity),
                sensorData[0].dps.toSortedMap()[sensorData[0].dps.toSortedMap().keys.last()]?.toInt()
            )
        }
    }


    /**
     * Loading and error callbacks cause no visible change on this screen, and showError ignores
     * its message.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(errorMessage: String) {

    }

    /**
     * activity!! throws when the fragment is detached, so chart setup and every data callback must
     * run while the fragment is attached.
     */
    override fun context(): Context = this.activity!!.baseContext


    /**
     * Chooses each bar's colour from its own value instead of by position.
     */
    inner class ColorBarDataSet(yVals: List<BarEntry>, label: String) :
        BarDataSet(yVals, label) {

        /**
         * y is truncated to Int before the range checks, so a 0.02 filler bar is tested as 0. A
         * value in no chart range falls back to the first colour. mColors must hold at least five
         * colours, as set in onGetPM25InternalSuccess.
         */
        override fun getColor(index: Int): Int {
            return when {
                DeviceIndicatorsNorms.PM25_CHART_GOOD.contains(getEntryForIndex(index).y.toInt()) -> mColors[0]
                DeviceIndicatorsNorms.PM25_CHART_MODERATE.contains(getEntryForIndex(index).y.toInt()) -> mColors[1]
                DeviceIndicatorsNorms.PM25_CHART_UNHEALTHY.contains(getEntryForIndex(index).y.toInt()) -> mColors[2]
                DeviceIndicatorsNorms.PM25_CHART_VERY_UNHEALTHY.contains(getEntryForIndex(index).y.toInt()) -> mColors[3]
                DeviceIndicatorsNorms.PM25_CHART_HAZARDOUS.contains(getEntryForIndex(index).y.toInt()) -> mColors[4]

                else -> mColors[0]
            }
        }
    }
}
