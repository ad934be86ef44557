package com.coloros.bootreg.common.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the warm tips list. Title and summary come from a string resource, or else from
 * plain text; a resource id of 0 means none.
 */
class WarmTipsTile(
    @StringRes val titleRes: Int = 0,
    @StringRes val summaryRes: Int = 0,
    @DrawableRes val iconRes: Int = 0,
    val title: CharSequence? = null,
    val summary: CharSequence? = null
) {
    val isInvalidTitleRes: Boolean
        get() = titleRes == 0

    val isInvalidTitle: Boolean
        get() = title.isNullOrBlank()

    /** Neither a title resource nor a title text: the row shows its summary only. */
    val isEmptyTitle: Boolean
        get() = isInvalidTitleRes && isInvalidTitle

    val isInvalidSummaryRes: Boolean
        get() = summaryRes == 0

    val isInvalidSummary: Boolean
        get() = summary.isNullOrBlank()

    val isEmptySummary: Boolean
        get() = isInvalidSummaryRes && isInvalidSummary

    val isInvalidIconRes: Boolean
        get() = iconRes == 0
}
