/*
 * A preference row whose optional jump hint, read from XML attributes, becomes a separate tappable
 * view that reports to one registered listener. The row itself is made non-clickable at bind time.
 * The views captured in onBindViewHolder feed the divider methods, so drawDivider returns false
 * until the first bind.
 */
package com.coloros.bootreg.security.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.coloros.bootreg.common.R
import com.garberex.appcompat.preference.COUIPreference
import com.garberex.appcompat.preference.ListSelectedItemLayout

@SuppressLint("RestrictedApi")
class AgreementPreference @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : COUIPreference(context, attrs, defStyleAttr, 0) {
    private var preferenceView: View? = null
    private var titleView: TextView? = null
    private var summaryView: TextView? = null
    private var jumpHint: CharSequence? = null
    private var jumpType: String? = null
    private var jumpHintListener: OnJumpHintClickListener? = null

    /**
     * Reads jump_hint and jump_type from the AgreementPreference styleable. With a null context
     * both stay null, and no hint is shown.
     */
    init {
        setClickStyle(1)
        setLayoutResource(com.coloros.bootreg.res.R.layout.item_preference_tos)
        val a =
            context?.obtainStyledAttributes(attrs, R.styleable.AgreementPreference)
        jumpHint = a?.getString(
            R.styleable.AgreementPreference_jump_hint
        )
        jumpType = a?.getString(R.styleable.AgreementPreference_jump_type)
        a?.recycle()
    }

    /**
     * A divider is drawn only when the bound layout is a ListSelectedItemLayout and a_2.b(this)
     * returns 1 or 2. Any other value, or no bind yet, gives false.
     */
    override fun drawDivider(): Boolean {
        if (preferenceView is ListSelectedItemLayout) {
            val position: Int = com.garberex.appcompat.cardlist.a_2.b(this)
            return position == 1
                || position == 2
        }
        return false
    }

    override fun getDividerEndAlignView(): View? {
        return summaryView
    }

    override fun getDividerStartAlignView(): View? {
        return titleView
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)

        // Turns off tapping and focus on the whole row, which leaves tv_more as the only click
        // target set here.
        holder?.itemView?.isClickable = false
        holder?.itemView?.isFocusable = false

        preferenceView = holder?.findViewById(com.coloros.bootreg.security.R.id.coui_preference)
        titleView = holder?.findViewById(android.R.id.title) as? TextView
        summaryView = holder?.findViewById(android.R.id.summary) as? TextView

        val moreTV = holder?.itemView?.findViewById<TextView>(com.coloros.bootreg.security.R.id.tv_more)
        // A null or empty hint hides tv_more; otherwise tv_more shows the hint and forwards taps.
        if (jumpHint.isNullOrEmpty()) {
            moreTV?.visibility = View.GONE
        } else {
            moreTV?.visibility = View.VISIBLE
            moreTV?.text = jumpHint
            moreTV?.setOnClickListener {
                this.onJumpHintClicked(it)
            }
        }

        val dividerView = holder?.findViewById(com.coloros.bootreg.res.R.id.item_divider)
        // The item_divider view is hidden only when a_2.b(this) returns 3.
        if (com.garberex.appcompat.cardlist.a_2.b(this) == 3) {
            dividerView?.visibility = View.GONE
        } else {
            dividerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Passes this preference, not the tapped view, to the listener; if no listener is set, the tap
     * is ignored.
     */
    private fun onJumpHintClicked(v: View?) {
        this.jumpHintListener?.onJumpHintClick(this)
    }

    /**
     * Only one listener is kept, so each call replaces the previous one.
     */
    fun setOnPreferenceJumpHintClickListener(listener: OnJumpHintClickListener) {
        this.jumpHintListener = listener
    }

    interface OnJumpHintClickListener {
        fun onJumpHintClick(preference: Preference)
    }
}
