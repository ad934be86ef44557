/*
 * Shows the experience plan description. initView colours the app bar, titles the toolbar and
 * loads the first paragraph, choosing its string by RomVersionCompat.isRBrand(). That string is a
 * format pattern: applyLinkText inserts the experience_line_1 text into it and makes the inserted
 * text a span that opens statement page 3. The home button closes the page.
 */
package com.coloros.bootreg.security.activity

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.utils.ClickUtil
import com.coloros.bootreg.common.utils.LinkTouchMovementMethod
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.TouchableSpan
import com.coloros.bootreg.res.R
import com.garberex.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import color.ColorUtil

class ExperiencePlanPage : BaseCompatActivity() {

    companion object {
        private const val TAG = "PrivacyProtectPage"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_experience_plan_page)
        initView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initView() {
        val appBarLayout: AppBarLayout? = findViewById(R.id.appbar_layout)
        appBarLayout?.apply {
            setBackgroundColor(
                resources.getColor(com.coloros.bootreg.common.R.color.background_color, context.theme)
            )
        }

        val toolbar: COUIToolbar? = findViewById(R.id.toolbar)
        if (toolbar != null) {
            toolbar.setTitle(R.string.privacy_security_text_25)
            setSupportActionBar(toolbar)
        }
        // Enables the up arrow, which onOptionsItemSelected turns into finish().
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val version: TextView? = findViewById(R.id.experience_plan_text_1)
        version?.apply {
            // The text set here serves only as the pattern. applyLinkText below reads it back and
            // replaces it, so this order must stay.
            setText(
                if (RomVersionCompat.isRBrand()) R.string.privacy_security_text_rl_24
                else R.string.privacy_security_text_24
            )
            val time = resources.getString(R.string.experience_line_1)
            applyLinkText(this@ExperiencePlanPage, this, time)
        }
    }

    /**
     * Formats the text of [textView] with [time] and makes [time] a link to the statement page.
     */
    private fun applyLinkText(context: Context, textView: TextView, time: String) {
        // For example, the pattern "Read %s." with time "the plan" gives "Read the plan.", so
        // index is 5 and the span covers 5 to 13.
        val text = String.format(textView.text.toString(), time)
        val span = SpannableString(text)
        val normalColor = ColorUtil.getAttrColor(context, com.support.appcompat.R.attr.couiColorLink)
        val pressedColor = ContextCompat.getColor(context, R.color.color_blue_translucent)
        val clickableSpan = object : TouchableSpan(normalColor, pressedColor) {
            override fun onClick(widget: View) {
                // A tap that ClickUtil.isDoubleClick() flags is dropped without navigating.
                if (ClickUtil.isDoubleClick()) {
                    return
                }
                // Position 3 is fixed here, the same value DataOrFunctionExplainPage passes for
                // this text.
                RouterUtil.jumpToStatementPage(this@ExperiencePlanPage, 3)
            }
        }
        val index = text.indexOf(time)
        // If time is not in the formatted text, indexOf returns -1 and setSpan throws. The failure
        // is only logged, and the text below is still set, just without a link.
        runCatching {
            span.setSpan(clickableSpan, index, index + time.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.exceptionOrNull()?.let {
            LogUtil.w(TAG, "setCheckBoxSummary failed! ${it.message}")
        }
        textView.apply {
            // The transparent highlight suppresses the default tap highlight. Text and movement
            // method are set together so that touches on the new span are handled through
            // LinkTouchMovementMethod.
            highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
            this.text = span
            movementMethod = LinkTouchMovementMethod()
        }
    }
}
