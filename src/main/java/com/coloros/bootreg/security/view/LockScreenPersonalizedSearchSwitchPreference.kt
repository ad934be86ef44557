/*
 * Shows a switch preference whose summary is a formatted message containing two tappable phrases,
 * one opening the user agreement and one the privacy policy. Each bind looks up the row, title and
 * switch views and builds the spanned summary from string resources. It then sets that summary on
 * the summary view. The cached title and switch later act as the divider's start and end anchors,
 * and the cached row decides whether a divider is drawn at all.
 */
package com.coloros.bootreg.security.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.security.R
import com.garberex.appcompat.couiswitch.COUISwitch
import com.garberex.appcompat.preference.COUISwitchWithDividerPreference
import com.garberex.appcompat.preference.ListSelectedItemLayout
import span.ClickSpan as LinkClickSpan
import java.util.Locale
import com.coloros.bootreg.res.R as ResR

class LockScreenPersonalizedSearchSwitchPreference : COUISwitchWithDividerPreference {
    private lateinit var mContext: Context

    private var titleView: TextView? = null
    private var switchView: COUISwitch? = null
    private var preferenceView: View? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Every constructor chain ends here, so each instance inflates the shared row layout that
        // holds the views looked up in onBindViewHolder.
        layoutResource = R.layout.recommend_switch_with_divider_preference
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        // mContext is assigned only here, so reading it before the first bind throws an
        // uninitialized-property exception.
        mContext = context
        preferenceView = holder?.findViewById(R.id.coui_preference)
        titleView = holder?.findViewById(android.R.id.title) as? TextView
        switchView = holder?.findViewById(android.R.id.switch_widget) as? COUISwitch
        val userAgreement = mContext.getString(ResR.string.personalized_search_service_agreements)
        val privacyPolicy = mContext.resources.getString(ResR.string.personalized_search_service_privacy_policy)
        // The summary is rebuilt on every bind, so each bound row gets fresh span objects whose
        // clicks call back into this preference.
        val personalizedMsg = buildAgreementText(ResR.string.personalized_search_service_message, userAgreement, privacyPolicy)
        (holder?.findViewById(android.R.id.summary) as? TextView)?.text = personalizedMsg
    }

    /**
     * Formats resId with the two phrases, then attaches a click span over the first occurrence of
     * each phrase in the result. Example: if the formatted text were "Read Terms and Privacy" with
     * denyText "Terms" and privacyText "Privacy", the privacy span covers 15 to 22 and the
     * agreement span covers 5 to 10.
     */
    private fun buildAgreementText(resId: Int, denyText: String, privacyText: String): SpannableString {
        val context = context
        val s = context.getString(resId, denyText, privacyText)
        val spannableString = SpannableString(s)
        val spanReject = LinkClickSpan(context).apply {
            setOnClick { openUserAgreement() }
        }
        val spanPrivacy = LinkClickSpan(context).apply {
            setOnClick { openPrivacyPolicy() }
        }

        val rejectIndex = privacyText.length
        val rejectStart = s.indexOf(privacyText)
        val rejectEnd = rejectStart + rejectIndex
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the phrase out of the
        // clickable range.
        spannableString.setSpan(spanPrivacy, rejectStart, rejectEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val privacyIndex = denyText.length
        val privacyStart = s.indexOf(denyText)
        val privacyEnd = privacyStart + privacyIndex
        spannableString.setSpan(spanReject, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun openPrivacyPolicy() {
        // Passes a template with two %s slots and the default locale, and leaves filling the slots
        // to RouterUtil.
        RouterUtil.jumpToBranchProtocol(context, "https://iot-%sota.vendor.example/articles/intelligentSearchServicePrivacyPolicy/%s", Locale.getDefault())
    }

    private fun openUserAgreement() {
        RouterUtil.jumpToBranchProtocol(context, "https://iot-%sota.vendor.example/articles/intelligentSearchServiceUserAgreement/%s", Locale.getDefault())
    }

    override fun drawDivider(): Boolean {
        // Before the first bind preferenceView is null, so no divider is drawn until a
        // ListSelectedItemLayout row has been bound.
        if (preferenceView !is ListSelectedItemLayout) {
            return false
        }
        val type = com.garberex.appcompat.cardlist.a_2.b(this)
        // Only the codes 1 and 2 from a_2.b draw a divider, and any other value suppresses it.
        return type == 1 || type == 2
    }

    override fun getDividerStartAlignView(): View? {
        return titleView
    }

    override fun getDividerEndAlignView(): View? {
        return switchView
    }
}
