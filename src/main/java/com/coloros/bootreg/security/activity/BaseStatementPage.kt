/*
 * Base for screens that show a long statement text. onCreate inflates a shared layout, wires up
 * the toolbar and app bar, and reads the display flag from the intent. Subclasses implement
 * loadView and call loadStatementAsync, then showStatement. loadStatementAsync reads an HTML asset
 * line by line on the IO dispatcher, replaces resource references in each line with their string
 * text, and parses the joined result as legacy HTML. showStatement wraps each URLSpan in a span
 * that restyles the link by its URL, and installs a movement method so the links in the text
 * respond to taps.
 */
package com.coloros.bootreg.security.activity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.getBooleanExt
import com.coloros.bootreg.common.ext.getIntExt
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.DisplayUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.res.R
import com.garberex.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout

import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern

import movement.LinkClickMovementMethod

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseStatementPage : BaseCompatActivity() {
    protected var statementText: TextView? = null
    protected var privacyIcon: ImageView? = null
    protected var scrollView: View? = null
    /**
     * Display flag read in onCreate from the intent extra statement_intent_flag, 2 when the extra
     * is absent; subclasses read it through getFlag.
     */
    private var flag: Int = 0
    protected fun getFlag(): Int = flag

    protected var toolbar: COUIToolbar? = null

    protected abstract fun loadView()

    /**
     * Set over the same range as one URLSpan, with the same flags, while the URLSpan itself stays
     * in the text.
     */
    private inner class UrlClickableSpan(private val span: URLSpan) : ClickableSpan() {
        /**
         * 在点击此处文字时将被触发的事件
         */
        override fun onClick(widget: View) {
        }

        // Styling is chosen by URL prefix, compared without case. On R brand devices, http links
        // lose the underline and take the summary color. Private policy and advertisement
        // statement links keep the default style. Global search privacy and agreement links only
        // lose the underline. Every other link loses the underline and takes the summary color.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            val url: String? = span.url
            // With no URL, the default link drawing from super is kept.
            if (url.isNullOrEmpty()) {
                return
            }

            if (RomVersionCompat.isRBrand() && url.startsWith("http", ignoreCase = true)) {
                ds.isUnderlineText = false
                ds.color = getColor(R.color.summary_color)
            } else if (url.startsWith("bootreg://private.policy", ignoreCase = true)
                || url.startsWith("settings://advertisement.statement", ignoreCase = true)) {
                // These links keep the default link style
            } else if (url.startsWith("bootreg://global_search_privacy_policy", ignoreCase = true) ||
                url.startsWith("bootreg://global_search_user_agreement", ignoreCase = true)) {
                ds.isUnderlineText = false
            } else {
                ds.isUnderlineText = false
                ds.color = getColor(R.color.summary_color)
            }
        }
    }

    private fun toSpannableWithClickableLinks(sequence: Spanned): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(sequence)
        // The spans are collected before any new span is added, so the loop never visits the
        // clickable spans it creates.
        val spans = ssb.getSpans(0, sequence.length, URLSpan::class.java)
        spans.forEach {
            val start = ssb.getSpanStart(it)
            val end = ssb.getSpanEnd(it)
            val flags = ssb.getSpanFlags(it)
            val clickableSpan = UrlClickableSpan(it)
            ssb.setSpan(clickableSpan, start, end, flags)
        }
        return ssb
    }

    // Replaces a resource reference in the line with its text; null drops the line
    private fun resolveStatementText(context: Context, text: String): String? {
        // The pattern is greedy, so a match runs from the first '@' to the last digit on the line:
        // in "@string/rcs_note2 text" it matches "@string/rcs_note2". Only that one match per line
        // is resolved.
        val matcher = URL_PATTERN.matcher(text)
        if (matcher.find()) {
            val resName = matcher.group()
            if (resName.isNullOrEmpty()) return null
            // On domestic builds, a line citing an rcs_ string is dropped when RCS is not
            // supported, so that part is left out of the statement.
            if (SystemCompat.isDomestic() && resName.startsWith("@string/rcs_") && !FeatureCompat.isRcsSupport())
                return null
            // An identifier of 0 means no resource was found, and the line is returned unchanged.
            context.resources.getIdentifier(resName, "", packageName)
                .takeIf { it != 0x0 }?.let {
                    return text.replace(resName, context.resources.getText(it) as String)
                }
        }
        
        return text
    }


    protected fun showStatement(spanned: Spanned) {
        statementText?.run {
            // A movement method is needed for taps on the spans to be dispatched to them.
            setMovementMethod(LinkClickMovementMethod.getInstance(this@BaseStatementPage))
            text = toSpannableWithClickableLinks(spanned)
            CommonUtil.setParaSpacing(this, 1.04f)
        }
    }

    suspend fun loadStatementAsync(fileName: String): Spanned {
        return withContext(Dispatchers.IO) {
            var sContext: Context
            val sb = StringBuffer()
            try {
                // The context is created for this app's own package; if that fails, the result is
                // an empty Spanned.
                sContext = createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY)
            } catch (e: PackageManager.NameNotFoundException) {
                LogUtil.w(TAG, "initTextSpanned createPackageContext Error: ${e.message}")
                return@withContext Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY)
            }

            var line: String?
            try {
                BufferedReader(
                    InputStreamReader(
                        assets.open(fileName),
                        StandardCharsets.UTF_8
                    )
                ).use { bufferedReader ->
                    while (bufferedReader.readLine().also { line = it } != null) {
                        line?.let { 
                            resolveStatementText(sContext, it)?.let { resolved -> sb.append(resolved) }
                        }
                    }
                }
            } catch (e: Throwable) {
                LogUtil.e(TAG, "initTextSpanned，ERROR: ${e.message}")
            }

            LogUtil.d(TAG, "initTextSpanned ends.")

            Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d(TAG, "onCreate")
        setContentView(R.layout.activity_statement_page)
        statementText = findViewById(R.id.statement_text)
        privacyIcon = findViewById(R.id.privacy_icon_center)
        scrollView = findViewById(R.id.scroll_view)
        toolbar = findViewById(R.id.toolbar)

        scrollView?.let {
            ViewCompat.setNestedScrollingEnabled(it, true)
        }
        val appBarLayout = findViewById<AppBarLayout>(R.id.appbar_layout)
        appBarLayout?.let {
            it.setBackgroundColor(
                it.resources.getColor(
                    com.coloros.bootreg.common.R.color.background_color,
                    it.context.theme
                )
            )
            // The margin is set in a posted task so the app bar has been measured first; before
            // that its measured height is zero.
            it.post{
                adjustScrollViewMargin(it)
            }
        }

        findViewById<COUIToolbar>(R.id.toolbar)?.also{
            it.title = ""
            setSupportActionBar(it)
        }

        flag = intent.getIntExt("statement_intent_flag", 2)
        LogUtil.w(TAG, "onCreate mFlag: $flag")

        // Lets the page show over the lock screen when the intent asks for it.
        if(intent.getBooleanExt("statement_intent_show_lock_screen",false)){
            setShowWhenLocked(true)
        }

    }

    private fun adjustScrollViewMargin(appBar: AppBarLayout) {
        scrollView?.let {
            val layoutParams = CoordinatorLayout.LayoutParams(it.layoutParams)
            // Places the scroll view 12 dp below the app bar. For example, a 168 px bar with dp2px
            // giving 36 px yields a 204 px top margin.
            layoutParams.topMargin = appBar.measuredHeight + DisplayUtil.dp2px(appBar.context, 12f)
            it.layoutParams = layoutParams
        }
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button closes the page instead of going through the default handling.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "BaseStatementPage"

        private val URL_PATTERN = Pattern.compile("@.*\\d")
    }
}
