/*
 * Immutable-reference holder pairing a metric name with two string-to-double maps and two string
 * lists.
 */
package com.obvozo.data.model.rest.aqi

/**
 * As a data class, equality and copy() use all five fields, and copy() shares the same mutable
 * HashMap instances.
 */
data class AggregateAQI(
    val metric: String,
    val dps: HashMap<String, Double>,
    val raw: HashMap<String, Double>,
    val tags: List<String>,
    val errorUids: List<String>
)
