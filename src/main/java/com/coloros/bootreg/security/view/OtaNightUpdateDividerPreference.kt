package com.coloros.bootreg.security.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import com.garberex.appcompat.couiswitch.COUISwitch
import com.garberex.appcompat.preference.COUISwitchWithDividerPreference
import com.garberex.appcompat.preference.ListSelectedItemLayout

/**
 * The "update at night" switch of the recommended settings page (key can_update_at_night_key).
 * The page sets and reads isChecked and listens for changes; this row only lays out the switch
 * like the other divider rows of the page.
 */
@SuppressLint("RestrictedApi")
class OtaNightUpdateDividerPreference : COUISwitchWithDividerPreference {

    private var preferenceView: View? = null
    private var titleView: TextView? = null
    private var switchView: COUISwitch? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        layoutResource = com.coloros.bootreg.security.R.layout.recommend_switch_with_divider_preference
    }

    /**
     * Same rule as the lock screen row: a divider only inside a card, below the first rows.
     */
    override fun drawDivider(): Boolean {
        if (preferenceView is ListSelectedItemLayout) {
            val position: Int = com.garberex.appcompat.cardlist.a_2.b(this)
            return position == 1 || position == 2
        }
        return false
    }

    override fun getDividerEndAlignView(): View? {
        return switchView
    }

    override fun getDividerStartAlignView(): View? {
        return titleView
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        preferenceView = holder?.findViewById(com.coloros.bootreg.security.R.id.coui_preference)
        titleView = holder?.findViewById(android.R.id.title) as? TextView
        switchView = holder?.findViewById(android.R.id.switch_widget) as? COUISwitch
    }
}
