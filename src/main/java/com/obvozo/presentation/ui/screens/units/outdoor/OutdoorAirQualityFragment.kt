/*
 * Shows PM2.5 readings from a nearby sensor as a colour-coded bar chart, with a headline PM2.5
 * value, its AQI and a quality label. initContent sets the chart's fixed look and its default
 * axes. onGetExternalDataSuccess then fills in the data: it sorts the readings, builds the bars,
 * rescales the left axis, sets the bar colours and label formatters, and redraws. ColorBarDataSet
 * reads the five-colour list set in that method to pick a colour for each bar by its value.
 * setQualityTitle turns the reading under the greatest key into the text shown, using aqiFromPM25
 * and linear.
 */
package com.obvozo.presentation.ui.screens.units.outdoor

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.obvozo.R
import com.obvozo.data.model.rest.outdoor.NearbySensorResponse
import com.obvozo.domain.model.device.DeviceIndicatorsNorms
import com.obvozo.presentatio.base.BaseFragment
import com.obvozo.presentatio.view.outdoor.OutdoorAirQualityView
import kotlinx.android.synthetic.main.fragment_outdoor_air_quality.*
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale
import java.util.TreeMap

class OutdoorAirQualityFragment : BaseFragment(), OutdoorAirQualityView {

    /**
     * Picks each bar's colour from its own y value, truncated to Int, so 37.8 is tested as 37. It
     * tests the DeviceIndicatorsNorms chart ranges in order, and the first match wins. A value
     * that no range contains falls back to index 0. The colour list needs at least five entries,
     * or mColors.get fails.
     */
    inner class ColorBarDataSet(yVals: List<BarEntry>, label: String) : BarDataSet(yVals, label) {

        /**
         * Widens the inherited method to public; it only delegates.
         */
        public override fun getEntryIndex(e: BarEntry?): Int {
            return super.getEntryIndex(e)
        }

        override fun getColor(index: Int): Int {
            return when {
                (DeviceIndicatorsNorms.PM25_CHART_GOOD).contains(getEntryForIndex(index).y.toInt()) -> {
                    mColors.get(0)
                }
                (DeviceIndicatorsNorms.PM25_CHART_MODERATE).contains(getEntryForIndex(index).y.toInt()) -> {
                    mColors.get(1)
                }
                (DeviceIndicatorsNorms.PM25_CHART_UNHEALTHY).contains(getEntryForIndex(index).y.toInt()) -> {
                    mColors.get(2)
                }
                (DeviceIndicatorsNorms.PM25_CHART_VERY_UNHEALTHY).contains(getEntryForIndex(index).y.toInt()) -> {
                    mColors.get(3)
                }
                (DeviceIndicatorsNorms.PM25_CHART_HAZARDOUS).contains(getEntryForIndex(index).y.toInt()) -> {
                    mColors.get(4)
                }
                else -> {
                    mColors.get(0)
                }
            }
        }
    }

    override fun getLayoutResource(): Int = R.layout.fragment_outdoor_air_quality

    /**
     * %d needs an integer argument, which is why setQualityTitle rounds the reading to Int before
     * formatting.
     */
    private val pmStringFormat = "%d PM2.5"

    /**
     * Sets fixed chart options and starting axes; onGetExternalDataSuccess overwrites the
     * left-axis maximum and range when data is present.
     */
    override fun initContent() {
        setChartParams()
        setYAxisParams()
        setXAxisParams()
    }

    /**
     * Keeps at most one fractional digit and drops a trailing zero: 0.5 prints "0.5", 2.0 prints
     * "2".
     */
    private var decimalFormat = DecimalFormat("0.#")

    private fun setChartParams() {

        fragmentOutdoorAirQualityChart.legend.isEnabled = false
        fragmentOutdoorAirQualityChart.axisRight.isEnabled = false
        fragmentOutdoorAirQualityChart.setPinchZoom(false)
        fragmentOutdoorAirQualityChart.setScaleEnabled(false)
        fragmentOutdoorAirQualityChart.disableScroll()
        fragmentOutdoorAirQualityChart.setFitBars(true)
        // Animates both axes over 2000 ms each.
        fragmentOutdoorAirQualityChart.animateXY(2000, 2000)

        // An empty description text hides the chart's default description label.
        val description = Description()
        description.text = ""
        fragmentOutdoorAirQualityChart.description = description
    }

    private fun setYAxisParams() {

        // With six forced labels from 0 to 2.5, the labels fall at 0, 0.5, 1.0 … 2.5 until data
        // replaces this range.
        fragmentOutdoorAirQualityChart.axisLeft.axisMinimum = 0f
        fragmentOutdoorAirQualityChart.axisLeft.axisMaximum = 2.5f
        fragmentOutdoorAirQualityChart.axisLeft.mAxisRange = 0.5f
        fragmentOutdoorAirQualityChart.axisLeft.setLabelCount(6, true)
        fragmentOutdoorAirQualityChart.axisLeft.setDrawAxisLine(false)
        fragmentOutdoorAirQualityChart.axisLeft.textColor = ContextCompat.getColor(context(), R.color.text_color)
    }

    private fun setXAxisParams() {
        fragmentOutdoorAirQualityChart.xAxis.isEnabled = true
        fragmentOutdoorAirQualityChart.xAxis.setDrawGridLines(false)
        // Bars sit at x = 0, 1, 2 …, so only indices up to 72 fit in the visible range.
        fragmentOutdoorAirQualityChart.xAxis.axisMaximum = 72f
        fragmentOutdoorAirQualityChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        fragmentOutdoorAirQualityChart.xAxis.setDrawAxisLine(false)
        fragmentOutdoorAirQualityChart.xAxis.textColor = ContextCompat.getColor(context(), R.color.text_color)

    }

    /**
     * Only the first element's dps map is charted. An empty list still sets an empty data set, and
     * the axes keep their earlier settings.
     */
    fun onGetExternalDataSuccess(aqiData: ArrayList<NearbySensorResponse.AqiData>) {
        val data = ArrayList<BarEntry>()
        val dates = ArrayList<String>()

        if (aqiData.isNotEmpty()) {
            var i = 0f
            val dps = aqiData[0].dps
            // TreeMap orders the readings by the natural string order of their keys, so bars
            // follow that order, not the order of the response.
            val sorted = TreeMap(dps)

            sorted.forEach { entry ->
                if (entry.value > 0) {
                    // x is a running index, so bars are evenly spaced whatever gap lies between
                    // the keys.
                    data.add(BarEntry(i, entry.value.toFloat()))
                    i++
                } else {
                    // non-positive readings still get a minimal bar
                    data.add(BarEntry(i, 0.02f))
                    i++
                }
                dates.add(entry.key)
            }
            // The title uses the reading under the greatest key in sort order.
            setQualityTitle(sorted[sorted.keys.last()])

            // Rounds the largest reading up to set the axis top. For example, a maximum of 37.2
            // gives 38, and the range becomes 38 / 6 ≈ 6.33 per label step.
            val yAxisMaxValue = Math.ceil(sorted.values.maxOrNull() ?: 2.0).toFloat()
            fragmentOutdoorAirQualityChart.axisLeft.axisMaximum = yAxisMaxValue
            fragmentOutdoorAirQualityChart.axisLeft.mAxisRange = yAxisMaxValue / 6
            fragmentOutdoorAirQualityChart.axisLeft.setLabelCount(6, true)

        }

        // List order matches the indexes used in ColorBarDataSet.getColor: good, moderate,
        // unhealthy, very unhealthy, hazardous.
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
        val barData = BarData(barDataSet)
        // Bars are one x unit apart, so a width of 0.6 leaves a gap of 0.4 between them.
        barData.barWidth = 0.6f

        fragmentOutdoorAirQualityChart.data = barData

        // Labels are drawn only when the axis asks for exactly 10, 30 or 50. These show the
        // weekday two days ago, yesterday and today, taken from the device clock, not from the
        // keys. Every other position is blank.
        fragmentOutdoorAirQualityChart.xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
            when (value) {
                10f -> {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_YEAR, -2)
                    calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
                }
                30f -> {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_YEAR, -1)
                    calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
                }
                50f -> {
                    val calendar = Calendar.getInstance()
                    calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())

                }
                else -> {
                    ""
                }
            }
        }
        fragmentOutdoorAirQualityChart.axisLeft.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // Whole values print as integers. Values above 5 lose their fraction, so 6.33
                // prints "6". Smaller values keep one decimal through decimalFormat.
                if (value % 1 == 0f) return value.toInt().toString()
                else if (value > 5) return value.toInt().toString()
                else return decimalFormat.format(value).toString()
            }
        }

        fragmentOutdoorAirQualityChart.invalidate()

    }

    /**
     * Rounds the reading up and treats null as 0. For example, 12.3 becomes 13, which shows "13
     * PM2.5" and an AQI of 53 through aqiFromPM25. If no branch matches, the quality label keeps
     * its previous text.
     */
    @SuppressLint("SetTextI18n")
    private fun setQualityTitle(pm25: Double?) {
        val pm25Value = (Math.ceil(pm25 ?: 0.0)).toInt()
        fragmentOutdoorAirQualityPM25.text = String.format(Locale.getDefault(), pmStringFormat, pm25Value)
        fragmentOutdoorAirQualityAQI.text = "${aqiFromPM25(pm25Value.toDouble())} AQI"
        when {
            DeviceIndicatorsNorms.PM25_GOOD.contains(pm25Value) ->
                fragmentOutdoorAirQualityValue.text = getString(R.string.good_air_quality)
            DeviceIndicatorsNorms.PM25_MODERATE.contains(pm25Value) ->
                fragmentOutdoorAirQualityValue.text = getString(R.string.moderate_air_quality)
            DeviceIndicatorsNorms.PM25_UNHEALTHY_RANGE.contains(pm25Value) ->
                fragmentOutdoorAirQualityValue.text = getString(R.string.unhealthy_air_quality)
            DeviceIndicatorsNorms.PM25_VERY_UNHEALTHY.contains(pm25Value) ->
                fragmentOutdoorAirQualityValue.text = getString(R.string.very_unhealthy_air_quality)
            pm25Value > DeviceIndicatorsNorms.PM25_HAZARDOUS ->
                fragmentOutdoorAirQualityValue.text = getString(R.string.hazardous_unhealthy_air_quality)
        }
    }

    /**
     * Converts a concentration to AQI by piecewise linear interpolation, and the first range that
     * matches wins. Because of that, 12.1 falls in the first band: linear(50, 0, 12, 0, 12.1) =
     * 50.4, which rounds to 50. Values that are negative, above 500.4, or in the gaps between
     * bands (such as 35.45) return -1.
     */
    fun aqiFromPM25(pm25value: Double): Long {
        return when {
            pm25value in 0.0..12.1 -> linear(50.0, 0.0, 12.0, 0.0, pm25value)
            pm25value in 12.1..35.4 -> linear(100.0, 51.0, 35.4, 12.1, pm25value)
            pm25value in 35.5..55.4 -> linear(150.0, 101.0, 55.4, 35.5, pm25value)
            pm25value in 55.5..150.4 -> linear(200.0, 151.0, 150.4, 55.5, pm25value)
            pm25value in 150.5..250.4 -> linear(300.0, 201.0, 250.4, 150.5, pm25value)
            pm25value in 250.5..350.4 -> linear(400.0, 301.0, 350.4, 250.5, pm25value)
            pm25value in 350.5..500.4 -> linear(500.0, 401.0, 500.4, 350.4, pm25value)
            else -> -1
        }
    }

    /**
     * Maps conc from [concLow, concHigh] onto [aqiLow, aqiHigh], and Math.round rounds halves up.
     * For 13.0 in the second band: (0.9 / 23.3) × 49 + 51 ≈ 52.9, which gives 53.
     */
    fun linear(aqiHigh: Double, aqiLow: Double, concHigh: Double, concLow: Double, conc: Double): Long {
        return Math.round(((conc - concLow) / (concHigh - concLow)) * (aqiHigh - aqiLow) + aqiLow)
    }


    /**
     * Throws if the fragment has no activity, so the chart setup methods and setQualityTitle need
     * the fragment attached.
     */
    override fun context(): Context = this.activity!!.baseContext

    /**
     * The loading and error callbacks do nothing here, so after a failure the chart stays as it
     * was last drawn.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(errorMessage: String) {
    }
}
