package com.obvozo.presentation.ui.widgets

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.infideap.drawerbehavior.AdvanceDrawerLayout
import com.obvozo.R

/**
 * The main screen's drawer layout. Behind the scaled content it shows the colour of the drawer
 * that is open: the primary colour for the menu, and for the devices drawer while a unit is on
 * (default style); the accent colour for the devices drawer while none is on (devices style).
 */
class MainDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AdvanceDrawerLayout(context, attrs) {

    /**
     * Receives the devices drawer. The layout tells its drawers apart by their gravity, so
     * nothing of it needs keeping.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setDrawerView(view: View) {
    }

    fun setDefaultStyle() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
    }

    fun setDevicesStyle() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
    }
}
