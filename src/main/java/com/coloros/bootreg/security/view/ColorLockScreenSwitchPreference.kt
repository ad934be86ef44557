/*
 * A switch preference whose summary is built from two resource strings, an agreement name and a
 * policy name. Each name becomes a click span that calls the PictorialStrategy created in the
 * constructor. On every bind it captures the title and switch views for divider alignment, asks
 * the strategy for a type, and picks that type's string resources before formatting the summary.
 * The agreement span calls jumpToUserAgreement and the policy span calls jumpToPrivacyStatement.
 */
package com.coloros.bootreg.security.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.preference.PreferenceViewHolder
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.res.R
import com.garberex.appcompat.couiswitch.COUISwitch
import com.garberex.appcompat.preference.COUISwitchWithDividerPreference
import com.garberex.appcompat.preference.ListSelectedItemLayout
import span.ClickSpan as LinkClickSpan
import pictorial.PictorialStrategy
import pictorial.PictorialFactory
import span.ClickSpan

@SuppressLint("RestrictedApi")
class ColorLockScreenSwitchPreference: COUISwitchWithDividerPreference {

    companion object {
        private const val TAG = "ColorLockScreenSwitchPreference"
    }

    /**
     * Created in the four-argument constructor, which every other constructor chains to, so it is
     * set before any bind.
     */
    private lateinit var pictorialHelper: PictorialStrategy
    private var preferenceView: View? = null
    private var titleView: TextView? = null
    private var switchView: COUISwitch? = null
    /**
     * Assigned from getContext() on each bind; reading it before the first bind throws.
     */
    private lateinit var mContext: Context

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        layoutResource = com.coloros.bootreg.security.R.layout.recommend_switch_with_divider_preference
        pictorialHelper = PictorialFactory.create(context)
    }

    /**
     * Formats the summary with agreement and policy as its two arguments, then spans the first
     * match of each, found by indexOf. The formatted text must contain both strings, or indexOf
     * returns -1 and setSpan fails; context must not be null. Example: for the summary "Read A and
     * B" with agreement "A" and policy "B", the spans cover 5..6 and 11..12.
     */
    private fun buildAgreementText(
        context: Context?,
        @StringRes preferenceSummaryResId: Int,
        agreement: String,
        policy: String
    ): SpannableString {
        val preferenceSummary = context!!.getString(preferenceSummaryResId, agreement, policy)
        val preferenceSpannableText = SpannableString(preferenceSummary)
        // LinkClickSpan and ClickSpan both refer to span.ClickSpan, through the import alias.
        val agreementSpan: ClickSpan = LinkClickSpan(context).apply {
            setClickAction { onAgreementClick(this@ColorLockScreenSwitchPreference) }
        }
        val privacySpan: ClickSpan = LinkClickSpan(context).apply {
            setClickAction { onPrivacyClick(this@ColorLockScreenSwitchPreference) }
        }
        val privacyStart = preferenceSummary.indexOf(policy)
        preferenceSpannableText.setSpan(privacySpan, privacyStart,
            privacyStart + policy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val agreementStart = preferenceSummary.indexOf(agreement)
        preferenceSpannableText.setSpan(
            agreementSpan,
            agreementStart,
            agreementStart + agreement.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return preferenceSpannableText
    }

    private fun onAgreementClick(colorLockScreenSwitchPreference: ColorLockScreenSwitchPreference) {
        val pictorialHelper = colorLockScreenSwitchPreference.pictorialHelper
        pictorialHelper.jumpToUserAgreement()
    }

    private fun onPrivacyClick(colorLockScreenSwitchPreference: ColorLockScreenSwitchPreference) {
        val pictorialHelper = colorLockScreenSwitchPreference.pictorialHelper
        pictorialHelper.jumpToPrivacyStatement()
    }

    /**
     * A divider is drawn only when the bound layout is a ListSelectedItemLayout and a_2.b(this)
     * returns 1 or 2; before the first bind this is false.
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
        mContext = getContext()
        preferenceView = holder?.findViewById(com.coloros.bootreg.security.R.id.coui_preference)
        titleView = holder?.findViewById(android.R.id.title) as? TextView
        switchView = holder?.findViewById(android.R.id.switch_widget) as? COUISwitch
        // Types 1 and 3 and the default use fixed R.string resources, while types 2 and 4 take all
        // three resource ids from the strategy.
        val pictorialType = pictorialHelper.getPictorialType()
        LogUtil.d(TAG, "onBindViewHolder, getPictorialType:$pictorialType")
        var spannableSummary: SpannableString? = null
        when (pictorialType) {
            1 -> {
                var agreement = mContext.getString(R.string.haokan_agreements)
                var policy = mContext.resources.getString(R.string.haokan_privacy_policy)
                spannableSummary =
                    buildAgreementText(mContext, R.string.protocol_summary_haokan_92, agreement, policy)
            }
            2, 4 ->  {
                var agreement = mContext.getString(pictorialHelper.getAgreementsResId())
                var policy = mContext.resources.getString(pictorialHelper.getPrivacyPolicyResId())
                spannableSummary =
                    buildAgreementText(mContext, pictorialHelper.getPrefSummaryResId(), agreement, policy)
            }
            3 -> {
                var agreement = mContext.getString(R.string.protocol_taboola_agreement)
                var policy = mContext.getString(R.string.lprotocol_taboola_privacy)
                spannableSummary =  buildAgreementText(mContext, R.string.protocol_summary_taboola, agreement, policy)
            }
            else -> {
                var agreement = mContext.getString(R.string.lehua_agreements)
                var policy = mContext.resources.getString(R.string.lehua_privacy_policy)
                spannableSummary =
                    buildAgreementText(mContext, R.string.lock_screen_lehua, agreement, policy)
            }
        }

        val summaryView = holder?.findViewById(android.R.id.summary) as? TextView
        // For the can_update_network key the summary is built but not applied, so the summary view
        // stays as it was after the superclass bind.
        if ("can_update_network" != key) {
            summaryView?.text = spannableSummary
        }
    }

}
