/*
 * Orders LocaleInfo entries by label using a Collator for currentLocale. Assigning a new,
 * different, non-null locale rebuilds the collator; null or the same locale is ignored.
 */
package com.coloros.bootreg.common.utils

import java.text.Collator
import java.util.Locale

class LocaleInfoComparator : Comparator<LocaleInfo> {

    var currentLocale: Locale? = Locale.getDefault()
        set(value) {
            if (value != null && value != field) {
                field = value
                mCollator = Collator.getInstance(value)
            }
        }

    private var mCollator: Collator = Collator.getInstance(currentLocale!!)

    override fun compare(lhs: LocaleInfo, rhs: LocaleInfo): Int {
        return mCollator.compare(lhs.mLabel, rhs.mLabel)
    }
}
