/*
 * Marker contract for the indoor air quality screen; it adds nothing to BaseView.
 */
package com.obvozo.presentatio.view.indoor

import com.obvozo.presentation.ui.base.BaseView

interface IndoorAirQualityView : BaseView
