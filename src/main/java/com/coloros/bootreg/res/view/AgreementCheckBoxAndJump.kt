/*
 * Builds a tappable preference row from an inflated layout. The title and optional summary come
 * from the standard Preference attributes in XML. Tapping the row flips a check box, and a jump
 * icon gets its own click handler. The check state is held twice, in the check box and in
 * checkStatus, and setCheckBoxStatus is the one path that writes both, so callers should read
 * checkStatus rather than the view. A divider under the row is shown or hidden from showDivider,
 * which starts as true.
 */
package com.coloros.bootreg.res.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.coloros.bootreg.common.utils.ClickUtil
import com.coloros.bootreg.res.R
import com.garberex.appcompat.checkbox.COUICheckBox

/**
 *  AgreementCheckBoxAndJump is a custom UI component with a coui check box and
 *  a jump icon on the right side
 */
class AgreementCheckBoxAndJump @SuppressLint("CustomViewStyleable") @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    interface OnPreferenceListener
    private var checkBox: COUICheckBox? = null
    private var divider: View? = null
    private var showDivider = true
    /**
     * Only setCheckBoxStatus writes this, so it stays false until the first toggle or explicit
     * set.
     */
    var checkStatus = false
        private set

    init {
        val agreementPreferenceView = LayoutInflater.from(context).inflate(
                R.layout.agreement_check_box_jump_preference, this, true
            )

        val jumpTitle = agreementPreferenceView.findViewById<TextView>(R.id.title)
        val summary = agreementPreferenceView.findViewById<TextView>(R.id.summary)

        // The attributes are read through the androidx Preference styleable, so the view accepts
        // android:title and android:summary the way a Preference does; the array must be recycled
        // once the reads below are done.
        val a: TypedArray = context.obtainStyledAttributes(attrs, androidx.preference.R.styleable.Preference)

        jumpTitle?.let {
            it.text = a.getString(androidx.preference.R.styleable.Preference_android_title)
            it.contentDescription = it.text
        }

        // The summary view is made visible only when a non-empty summary is given; otherwise it
        // keeps the visibility set in the layout.
        a.getString(androidx.preference.R.styleable.Preference_android_summary).takeIf {
            !it.isNullOrEmpty()
        }?.let { content ->
            summary?.let { view ->
                view.text =
                    content
                view.visibility = View.VISIBLE
            }
        }
        a.recycle()

        checkBox = agreementPreferenceView.findViewById(R.id.chkbox_agree)
        // The box itself ignores taps, so the row's click listener is the one place toggling
        // happens, and every toggle passes the double-click guard.
        checkBox?.isClickable = false

        agreementPreferenceView.findViewById<LinearLayout>(R.id.coui_preference)?.setOnClickListener{
            toggleCheckBox(it)
        }

        agreementPreferenceView.findViewById<ImageView>(R.id.img_icon_jump)?.let { imageView ->
            imageView.contentDescription = jumpTitle?.contentDescription
            imageView.setOnClickListener { view ->
                onJumpClick(view)
            }
        }

        divider = agreementPreferenceView.findViewById(R.id.item_divider)
        // Applies the starting showDivider value of true as soon as the divider is found.
        updateDividerVisibility()
    }

    private fun toggleCheckBox(v: View){
        // A tap that ClickUtil judges too close to the previous one is dropped, so one quick
        // double tap cannot flip the state twice.
        if (ClickUtil.isDoubleClick()) {
            return
        }
        checkBox?.let {
            val nextState: Boolean = !it.isChecked
            setCheckBoxStatus(nextState)
        }

    }
    private fun onJumpClick(v: View) {
        javaClass
    }

    private fun updateDividerVisibility() {
        if (showDivider) {
            divider?.visibility = View.VISIBLE
        } else {
            divider?.visibility = View.GONE
        }
    }

    fun setOnPreferenceListener(listener: OnPreferenceListener?) {
    }

    fun setCheckBoxStatus(checked: Boolean) {
        checkBox?.isChecked = checked
        checkStatus = checked
    }

    fun setShowDivider(show: Boolean) {
        showDivider = show
        updateDividerVisibility()
    }

}
