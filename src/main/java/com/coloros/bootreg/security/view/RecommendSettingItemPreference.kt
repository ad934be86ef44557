/*
 * Shows a switch preference configured from XML: the constructor reads a summary resource and
 * three texts from styled attributes. Each bind applies that summary and shows or hides a "more"
 * link depending on whether the more text is blank. Tapping the link routes to a fixed statement
 * page. The divider logic relies on the row, title and switch views cached during the bind.
 */
package com.coloros.bootreg.security.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.security.R
import com.garberex.appcompat.couiswitch.COUISwitch
import com.garberex.appcompat.preference.COUISwitchWithDividerPreference
import com.garberex.appcompat.preference.ListSelectedItemLayout
import com.coloros.bootreg.common.R as CommonR
import com.coloros.bootreg.res.R as ResR

class RecommendSettingItemPreference : COUISwitchWithDividerPreference {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        layoutResource = R.layout.recommend_switch_with_divider_preference

        // Each of the three string attributes read below must be set in XML, because the !! throws
        // a NullPointerException during inflation if one is missing. A missing summary attribute
        // yields 0 instead. The TypedArray is recycled right after reading, so it must not be used
        // afterwards.
        val typedArray = context.obtainStyledAttributes(attrs, CommonR.styleable.RecommendSettingItemPreference)
        summaryResId = typedArray.getResourceId(CommonR.styleable.RecommendSettingItemPreference_text_summary, 0)
        userAgreementText = typedArray.getString(CommonR.styleable.RecommendSettingItemPreference_text_user_agreement)!!
        privacyPolicyText = typedArray.getString(CommonR.styleable.RecommendSettingItemPreference_text_privacy_policy)!!
        moreText = typedArray.getString(CommonR.styleable.RecommendSettingItemPreference_text_more)!!
        typedArray.recycle()
    }

    private var summaryResId: Int
    private var userAgreementText: String
    private var privacyPolicyText: String
    private var moreText: String

    private var titleView: TextView? = null
    private var switchView: COUISwitch? = null
    private var preferenceView: View? = null
    private var clickListener: ClickListener? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        preferenceView = holder?.findViewById(R.id.coui_preference)
        titleView = holder?.findViewById(android.R.id.title) as? TextView
        switchView = holder?.findViewById(android.R.id.switch_widget) as? COUISwitch
        val summaryTextView = holder?.findViewById(android.R.id.summary) as? TextView
        // A summaryResId of 0 means no summary attribute was given, so the summary set by
        // super.onBindViewHolder is left as it is.
        if (summaryResId != 0 && summaryTextView != null) {
            summaryTextView.setText(context.getString(summaryResId))
        }

        val tvMore = holder?.findViewById(ResR.id.tv_more) as? TextView
        // The listener is attached even when the link ends up hidden, and a GONE view receives no
        // taps.
        tvMore?.setOnClickListener { onMoreClicked() }
        // Blank or whitespace-only text hides the link instead of showing an empty label.
        if (!moreText.isNullOrBlank()) {
            tvMore?.visibility = View.VISIBLE
            tvMore?.text = moreText
        } else {
            tvMore?.visibility = View.GONE
        }
    }

    private fun onMoreClicked() {
        RouterUtil.jumpToStatementPage(context, 8)
    }

    override fun drawDivider(): Boolean {
        // Returns true only when the bound row is a ListSelectedItemLayout and a_2.b yields 1 or
        // 2. Before the first bind preferenceView is null, so no divider is drawn.
        if (preferenceView !is ListSelectedItemLayout) {
            return false
        }
        val type = com.garberex.appcompat.cardlist.a_2.b(this)
        return type == 1 || type == 2
    }

    /**
     * Title and switch bound the divider on its two sides.
     */
    override fun getDividerStartAlignView(): View? {
        return titleView
    }

    override fun getDividerEndAlignView(): View? {
        return switchView
    }

    fun setClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    interface ClickListener {
    }

}
