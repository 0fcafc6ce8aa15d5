/*
 * Marker contract for the outdoor air quality screen; it adds nothing to BaseView.
 */
package com.obvozo.presentatio.view.outdoor

import com.obvozo.presentation.ui.base.BaseView

interface OutdoorAirQualityView : BaseView
