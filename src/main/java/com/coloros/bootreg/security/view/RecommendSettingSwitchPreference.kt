/*
 * A checkbox preference that renders with its own switch row layout. The one- and two-argument
 * constructors set that layout, while the three- and four-argument constructors keep whatever
 * layout the style supplies.
 */
package com.coloros.bootreg.security.view

import android.content.Context
import android.util.AttributeSet
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder
import com.coloros.bootreg.security.R

class RecommendSettingSwitchPreference : CheckBoxPreference {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setLayoutResource(R.layout.preference_recommend_setting_switch)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
            context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
    }

    /**
     * Binding adds nothing beyond the base checkbox behaviour.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
    }
}
