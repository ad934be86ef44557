/*
 * Shows one of six explanation pages, chosen by the integer intent extra "explain_intent_flag".
 * onCreate reads the flag and titles the toolbar from it, then loadView fills or hides up to four
 * TextViews for that flag. The flag field is the only state the two steps share, so loadView must
 * run after it is set. Pages 2 and 4 format a paragraph with the experience_line_1 text and turn
 * that text into a tappable span through applyLinkText, which opens statement page 3. Page 3 can
 * add a link-coloured line that opens the biometric screen. The home button closes the page.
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
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LinkTouchMovementMethod
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.TouchableSpan
import com.coloros.bootreg.res.R
import com.garberex.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import color.ColorUtil

class DataOrFunctionExplainPage : BaseCompatActivity() {

    /**
     * Which explanation to show, 1 to 6. onCreate sets it from the intent and loadView reads it.
     * The default 0, used when the extra is absent, and any other value reach loadView's else
     * branch, which only logs.
     */
    private var explainFlag = 0
    /**
     * The four text slots of the layout. Each page fills some of them and sets the others to GONE.
     * They are nullable because findViewById returns null for a missing id, and every use goes
     * through ?.
     */
    private var explainText1: TextView? = null
    private var explainText2: TextView? = null
    private var explainText3: TextView? = null
    private var explainText4: TextView? = null

    companion object {
        private const val TAG = "DataOrFunctionExplainPage"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_or_function_explain_page)
        explainText1 = findViewById(R.id.data_or_function_explain_1)
        explainText2 = findViewById(R.id.data_or_function_explain_2)
        explainText3 = findViewById(R.id.data_or_function_explain_3)
        explainText4 = findViewById(R.id.data_or_function_explain_4)
        val toolbar: COUIToolbar? = findViewById(R.id.toolbar)
        if (toolbar != null) {
            // The flag is read only when a toolbar exists. Without one it stays 0, so loadView
            // shows no page text and only logs.
            explainFlag = intent.getIntExtra("explain_intent_flag", 0)
            LogUtil.w(TAG, "onCreate mFlag: $explainFlag")
            // Each known flag maps to its own title. An unknown flag leaves the toolbar with the
            // title it already has.
            when (explainFlag) {
                1 -> toolbar.setTitle(R.string.privacy_security_text_6)
                2 -> toolbar.setTitle(R.string.privacy_security_text_7)
                3 -> toolbar.setTitle(R.string.privacy_security_text_8)
                4 -> toolbar.setTitle(R.string.privacy_security_text_9)
                5 -> toolbar.setTitle(R.string.privacy_security_text_10)
                6 -> toolbar.setTitle(R.string.privacy_security_text_11)
            }
            setSupportActionBar(toolbar)
        }
        // If no toolbar was set as action bar, supportActionBar may be null, and this call is then
        // skipped.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val appBarLayout: AppBarLayout? = findViewById(R.id.appbar_layout)
        appBarLayout?.apply {
            setBackgroundColor(
                resources.getColor(com.coloros.bootreg.common.R.color.background_color, context.theme)
            )
        }
        // Must come after explainFlag is assigned above, since loadView branches on it.
        loadView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow reports android.R.id.home. It closes the page and consumes the event, and
        // every other item goes to the base class.
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun loadView() {
        when (explainFlag) {
            1 -> {
                explainText1?.apply {
                    visibility = View.VISIBLE
                    // RomVersionCompat.isRBrand() picks a variant string for this paragraph. The
                    // same switch appears on pages 3 and 4.
                    setText(
                        if (RomVersionCompat.isRBrand()) R.string.privacy_security_text_rl_12
                        else R.string.privacy_security_text_12
                    )
                }
                explainText2?.apply {
                    visibility = View.VISIBLE
                    setText(R.string.privacy_security_text_13)
                }
                explainText3?.visibility = View.GONE
                explainText4?.visibility = View.GONE
            }
            2 -> {
                explainText1?.apply {
                    // setText must come first, because applyLinkText reads the view's current text
                    // as its format pattern and then replaces it with the linked result.
                    setText(R.string.privacy_security_text_14)
                    // The last argument, 3, is the position passed on to
                    // RouterUtil.jumpToStatementPage when the link is tapped.
                    applyLinkText(this@DataOrFunctionExplainPage, this,
                        getString(R.string.experience_line_1), 3)
                }
                explainText2?.visibility = View.GONE
                explainText3?.visibility = View.GONE
                explainText4?.visibility = View.GONE
            }
            3 -> {
                explainText1?.setText(
                    if (RomVersionCompat.isRBrand()) R.string.privacy_security_text_rl_15
                    else R.string.privacy_security_text_15
                )
                // The extra line appears only when CommonUtil.isSupportBiometric() is true. It
                // gets the link colour and the whole view is clickable, opening the biometric
                // screen.
                if (CommonUtil.isSupportBiometric()) {
                    explainText2?.apply {
                        setText(getString(R.string.privacy_security_text_33))
                        setOnClickListener {
                            RouterUtil.jumpToBiometricActivity(this@DataOrFunctionExplainPage)
                        }
                        setTextColor(ColorUtil.getAttrColor(context, com.support.appcompat.R.attr.couiColorLink))
                        visibility = View.VISIBLE
                    }
                } else {
                    explainText2?.visibility = View.GONE
                }
                explainText3?.visibility = View.GONE
                explainText4?.visibility = View.GONE
            }
            4 -> {
                // This page sets no visibility, so all four views keep the visibility they have
                // from the layout.
                explainText1?.setText(R.string.privacy_security_text_16)
                explainText2?.setText(R.string.privacy_security_text_17)
                explainText3?.setText(R.string.privacy_security_text_18)
                explainText4?.apply {
                    setText(
                        if (RomVersionCompat.isRBrand()) R.string.privacy_security_text_rl_19
                        else R.string.privacy_security_text_19
                    )
                    // Called after setText for the same reason as on page 2, because the pattern
                    // is read from the view.
                    applyLinkText(this@DataOrFunctionExplainPage, this,
                        getString(R.string.experience_line_1), 3)
                }
            }
            5 -> {
                explainText1?.setText(R.string.privacy_security_text_20)
                explainText2?.visibility = View.GONE
                explainText3?.visibility = View.GONE
                explainText4?.visibility = View.GONE
            }
            6 -> {
                explainText1?.setText(R.string.privacy_security_text_21)
                explainText2?.setText(R.string.privacy_security_text_22)
                explainText3?.visibility = View.GONE
                explainText4?.visibility = View.GONE
            }
            else -> LogUtil.w(TAG, "loadView Unknown Flag: $explainFlag")
        }
    }

    /**
     * Formats the text of [textView] with [name] and makes [name] a link to the statement page [position].
     */
    private fun applyLinkText(context: Context, textView: TextView, name: String, position: Int) {
        // The view's current text is the pattern. For example, the pattern "Join the %s today"
        // with name "Plan" gives "Join the Plan today".
        val text = String.format(textView.text.toString(), name)
        val span = SpannableString(text)
        val normalColor = ColorUtil.getAttrColor(context, com.support.appcompat.R.attr.couiColorLink)
        val pressedColor = ContextCompat.getColor(context, R.color.color_blue_translucent)
        // TouchableSpan gets the theme's link colour for the normal state and a translucent blue
        // for the pressed state.
        val clickableSpan = object : TouchableSpan(normalColor, pressedColor) {
            override fun onClick(widget: View) {
                // A tap that ClickUtil.isDoubleClick() flags is dropped without navigating.
                if (ClickUtil.isDoubleClick()) {
                    return
                }
                RouterUtil.jumpToStatementPage(this@DataOrFunctionExplainPage, position)
            }
        }
        // The first match of name places the span. In the example above index is 9, so the span
        // covers 9 to 13. If the name also occurs earlier in the text, that earlier occurrence
        // gets the link.
        val index = text.indexOf(name)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        span.setSpan(
            clickableSpan, index, index + name.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.apply {
            // The transparent highlight removes the view's default tap highlight, so only the
            // span's own colours show. The movement method is set with the new text so that
            // touches on the span are handled through LinkTouchMovementMethod.
            highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
            this.text = span
            movementMethod = LinkTouchMovementMethod()
        }
    }
}
