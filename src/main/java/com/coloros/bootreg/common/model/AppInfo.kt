/*
 * Plain app data holder; every field has a default, so it can be built with no arguments.
 */
package com.coloros.bootreg.common.model

data class AppInfo @JvmOverloads constructor(
    var appCode: String = "",
    var secretKey: String = "",
    var packageName: String? = null,
    var appVersion: Int = 0
) {
}
