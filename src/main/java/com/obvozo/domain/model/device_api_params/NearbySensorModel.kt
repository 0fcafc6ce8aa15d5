/*
 * Immutable data holder pairing an Android Location with a span string and a name.
 */
package com.obvozo.domain.model.device_api_params

import android.location.Location

data class NearbySensorModel(
    val location: Location,
    val span: String,
    val name: String,
)
