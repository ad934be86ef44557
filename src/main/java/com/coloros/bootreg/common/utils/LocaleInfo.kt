/*
 * Pairs a display label with a locale and a selection flag. Equality and hashing use only the
 * locale, so labels never affect duplicate checks.
 */
package com.coloros.bootreg.common.utils

import java.util.Locale

class LocaleInfo(
    @JvmField var mLabel: String,
    @JvmField var mLocale: Locale,
) {

    var isSelected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocaleInfo) return false
        return mLocale == other.mLocale
    }

    override fun hashCode(): Int {
        return mLocale.hashCode()
    }
}
