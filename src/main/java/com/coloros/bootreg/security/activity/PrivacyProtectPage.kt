/*
 * Shows the privacy protection page. initView titles the toolbar, swaps two paragraphs for their
 * isRBrand() variants, formats the second paragraph with two values and makes the third paragraph
 * open a data description page. In the second paragraph, applyPolicyLinks inserts the secret_title
 * string and a site address picked by RomVersionCompat.isPBrand(), and the address is inserted as
 * plain text. Both tap targets check ClickUtil.isDoubleClick() before navigating, and the home
 * button closes the page.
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

class PrivacyProtectPage : BaseCompatActivity() {

    companion object {
        private const val TAG = "PrivacyProtectPage"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_protect_page)
        initView()
    }

    private fun initView() {
        val toolbar: COUIToolbar? = findViewById(R.id.toolbar)
        if (toolbar != null) {
            toolbar.setTitle(R.string.privacy_security_text_1)
            setSupportActionBar(toolbar)
        }
        val textView: TextView? = findViewById(R.id.privacy_protect_text_2)
        textView?.apply {
            // Only the isRBrand() case replaces the text. Otherwise the layout's own text is the
            // pattern, so either text is formatted with the two values below.
            if (RomVersionCompat.isRBrand()) {
                setText(R.string.privacy_security_text_rl_3)
            }
            val fir = resources.getString(R.string.secret_title)
            // The site address depends on the brand
            val sec: String = if (RomVersionCompat.isPBrand()) {
                "https://www.brand-one.example/global"
            } else {
                "https://www.brand-two.example/en/choose-site/"
            }
            // Must follow the setText above, because applyPolicyLinks reads the current text as
            // its pattern.
            applyPolicyLinks(this@PrivacyProtectPage, this, fir, sec)
        }
        if (RomVersionCompat.isRBrand()) {
            val desc: TextView? = findViewById(R.id.privacy_protect_text_1)
            desc?.setText(R.string.privacy_security_text_rl_2)
        }
        val memoryView: TextView? = findViewById(R.id.privacy_protect_text_3)
        // Taps on the third paragraph go through openPriDataPage.
        memoryView?.setOnClickListener {
            openPriDataPage(it)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val appBarLayout: AppBarLayout? = findViewById(R.id.appbar_layout)
        appBarLayout?.apply {
            setBackgroundColor(
                resources.getColor(com.coloros.bootreg.common.R.color.background_color, context.theme)
            )
        }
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

    private fun openPriDataPage(view: View) {
        // A tap flagged by ClickUtil.isDoubleClick() is dropped without navigating.
        if (ClickUtil.isDoubleClick()) {
            return
        }
        RouterUtil.jumpToPriDataDescriptionPage(this)
    }

    /**
     * Formats the text of [textView] with both values and makes [fistLink] a link to the statement page.
     */
    private fun applyPolicyLinks(
        context: Context, textView: TextView, fistLink: String, secondLink: String
    ) {
        // The values fill the placeholders in order. With the pattern "See %1$s at %2$s", the
        // title goes first and the address second.
        val text = String.format(textView.text.toString(), fistLink, secondLink)
        val span = SpannableString(text)
        val normalColor = ColorUtil.getAttrColor(context, com.support.appcompat.R.attr.couiColorLink)
        val pressedColor = ContextCompat.getColor(context, R.color.color_blue_translucent)
        val clickableSpan = object : TouchableSpan(normalColor, pressedColor) {
            override fun onClick(view: View) {
                if (ClickUtil.isDoubleClick()) {
                    return
                }
                // Opens statement page 2, where the experience pages use 3.
                RouterUtil.jumpToStatementPage(this@PrivacyProtectPage, 2)
            }
        }
        // The span is placed at the first occurrence of the title, and the address gets no span.
        val index = text.indexOf(fistLink)
        // If the title is missing from the text, index is -1 and setSpan throws. The error is
        // logged, and the text is still set, without a link.
        runCatching {
            span.setSpan(clickableSpan, index, index + fistLink.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.exceptionOrNull()?.let {
            LogUtil.w(TAG, "setCheckBoxSummary failed! ${it.message}")
        }
        textView.apply {
            // The transparent highlight hides the default tap highlight. Touches on the span are
            // handled through LinkTouchMovementMethod.
            highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
            this.text = span
            movementMethod = LinkTouchMovementMethod()
        }
    }

}
