/*
 * Data holder for a tile's key, default and tablet texts, order, source and visibility, where
 * order defaults to Int.MAX_VALUE.
 */
package com.oplus.boot.security

data class TosTile(
    var key: String? = null,
    var title: String? = null,
    var summary: String? = null,
    var titleTablet: String? = null,
    var summaryTablet: String? = null,
    var order: Int = Int.MAX_VALUE,
    val source: String = "remote",
    var visibility: Boolean = true
)
