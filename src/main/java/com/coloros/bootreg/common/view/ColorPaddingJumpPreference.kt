/*
 * Forces 24dp padding on the left and right of a COUIJumpPreference row, with no top or bottom
 * padding. This happens on every bind, after the base binding, so it replaces whatever padding the
 * base class applied.
 */
package com.coloros.bootreg.common.view

import android.content.Context
import android.util.AttributeSet

import androidx.preference.PreferenceViewHolder

import com.coloros.bootreg.common.utils.DisplayUtil
import com.garberex.appcompat.preference.COUIJumpPreference

/**
 * Jump Preference, add custom padding
 *
 */
class ColorPaddingJumpPreference : COUIJumpPreference {
    companion object {
        private const val LEFT_PADDING = 24
        private const val TOP_PADDING = 0
        private const val RIGHT_PADDING = 24
        private const val BOTTOM_PADDING = 0
    }

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val mRootView = holder.itemView
        // The dp values are converted to pixels with the preference's context.
        val left = DisplayUtil.dp2px(context, LEFT_PADDING.toFloat())
        val right = DisplayUtil.dp2px(context, RIGHT_PADDING.toFloat())
        // Top and bottom are passed as raw pixels, which needs no conversion only because both are
        // zero.
        mRootView.setPadding(left, TOP_PADDING, right, BOTTOM_PADDING)

    }
}
