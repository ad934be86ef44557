/*
 * Gives a COUISwitchPreference row 24dp left and right padding on every bind, after the base
 * binding. A flag picks between 4dp top and 5dp bottom padding or none. The flag is read only at
 * bind time, so setIsRecommendSettingPage must be called before the row is bound, or the row
 * rebound, to change its look.
 */
package com.coloros.bootreg.common.view

import android.content.Context
import android.util.AttributeSet

import androidx.preference.PreferenceViewHolder

import com.coloros.bootreg.common.utils.DisplayUtil
import com.garberex.appcompat.preference.COUISwitchPreference

/**
 * Switch Preference, add custom padding
 *
 */
class ColorPaddingSwitchPreference : COUISwitchPreference {
    /**
     * Defaults to false, which gives the zero vertical padding layout.
     */
    private var mIsRecommendSettingPage = false
    companion object {
        private const val LEFT_PADDING = 24
        private const val TOP_PADDING_0 = 0
        private const val TOP_PADDING_4 = 4
        private const val RIGHT_PADDING = 24
        private const val BOTTOM_PADDING_0 = 0
        private const val BOTTOM_PADDING_5 = 5
    }

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // When true, all four sides are converted from dp; the else branch converts only the
        // sides, leaving top and bottom at zero pixels.
        if (mIsRecommendSettingPage) {
            val mRootView = holder.itemView
            val left = DisplayUtil.dp2px(context, LEFT_PADDING.toFloat())
            val top = DisplayUtil.dp2px(context, TOP_PADDING_4.toFloat())
            val right = DisplayUtil.dp2px(context, RIGHT_PADDING.toFloat())
            val bottom = DisplayUtil.dp2px(context, BOTTOM_PADDING_5.toFloat())
            mRootView.setPadding(left, top, right, bottom)
        } else {
            val mRootView = holder.itemView
            val left = DisplayUtil.dp2px(context, LEFT_PADDING.toFloat())
            val right = DisplayUtil.dp2px(context, RIGHT_PADDING.toFloat())
            mRootView.setPadding(left, TOP_PADDING_0, right, BOTTOM_PADDING_0)
        }
    }

    /**
     * This only stores the flag and does not request a rebind.
     */
    fun setIsRecommendSettingPage(isRecommendSettingPage: Boolean) {
        mIsRecommendSettingPage = isRecommendSettingPage
    }
}
