package com.coloros.bootreg.security.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.garberex.appcompat.preference.COUISwitchWithDividerPreference

/**
 * The "update at night" switch of the recommended settings page (key can_update_at_night_key).
 * The page sets and reads isChecked and listens for changes; this row only takes the layout of the
 * page's other divider rows. Its base draws the divider by their rule: under a card's first and
 * middle rows, from the title to the switch.
 */
@SuppressLint("RestrictedApi")
class OtaNightUpdateDividerPreference : COUISwitchWithDividerPreference {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        layoutResource = com.coloros.bootreg.security.R.layout.recommend_switch_with_divider_preference
    }
}
