/*
 * Supplies a pager with two fixed pages, indoor air quality at position 0 and outdoor at position
 * 1, both created once when the adapter is built.
 */
package com.obvozo.presentation.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.obvozo.presentation.ui.screens.units.indoor.IndoorAirQualityFragment
import com.obvozo.presentation.ui.screens.units.outdoor.OutdoorAirQualityFragment

class AirQualityPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    private val fragments = arrayListOf<Fragment>(
            IndoorAirQualityFragment.newInstance(),
            OutdoorAirQualityFragment())

    /**
     * Any position other than 0 or 1 throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size
}
