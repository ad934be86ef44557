/*
 * Shows one statement page whose HTML file, toolbar title and extra views are chosen from
 * getFlag(). onCreate finds the link TextView and the loading view, sets the title and adjusts the
 * statement text, then calls loadView and finally setupLinkText. loadView picks a file name by
 * region and brand. In the EU path, getHtmlFileName also changes the visibility of the link, the
 * scroll view and the loading view. The chosen file is read by loadStatementAsync in a coroutine
 * and passed to showStatement, and the link reopens this page with flag 2.
 */
package com.coloros.bootreg.security.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.updatePaddingRelative
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.utils.ClickUtil
import com.coloros.bootreg.common.utils.DisplayUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.res.R
import kotlinx.coroutines.launch
import span.ClickSpan

/**
 * 隐私声明页
 */
class StatementPage : BaseStatementPage() {

    companion object {
        private const val TAG = "StatementPage"
    }

    /**
     * Bottom link text; it is assigned in onCreate before loadView, because getHtmlFileName
     * changes its visibility.
     */
    private var statementPrivacyView: TextView? = null
    private var emptyLoadingView: View? = null

    /**
     * Turns the whole goto_privacy string into one click span and does nothing if the view was not
     * found. LinkMovementMethod is what lets the span receive taps.
     */
    private fun setupLinkText() {
        statementPrivacyView?.let {
            val clickSpan = ClickSpan(this).apply {
                setClickAction {
                    onPrivacyLinkClick(this@StatementPage)
                }
            }

            val text = getString(R.string.goto_privacy)
            SpannableString(text).apply {
                setSpan(clickSpan, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = this
                it.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Ignores repeat taps that ClickUtil treats as a double click; otherwise it opens the
     * statement page with flag 2, the flag whose title in onCreate is secret_title.
     */
    private fun onPrivacyLinkClick(statementPage: StatementPage) {
        if(ClickUtil.isDoubleClick()) return
        RouterUtil.jumpToStatementPage(statementPage, 2)
    }

    /**
     * Chooses the file for the EU path. It shows the link first and then hides it for flags 2, 3,
     * 5 and 8, and for unmatched flags when the brand is not R; flags 1 and 4 keep it visible.
     * Flag 2 does not return early: it shows the scroll view, hides the loading view and falls
     * through to the default file below.
     */
    private fun getHtmlFileName(): String {
        statementPrivacyView?.visibility = View.VISIBLE
        val isRealme = RomVersionCompat.isRBrand()
        // This is the default for flag 2 and for unmatched flags: secret_exp_new_realme.html on
        // the R brand, private_policy_exp.html otherwise.
        val fileName: String = if (isRealme) "secret_exp_new_realme.html" else {
            "private_policy_exp.html"
        }
        when (getFlag()) {
            1 -> {
                return if(isRealme) "protocol_exp_eu_realme.html" else {
                    if (SystemCompat.isTablet()) {
                        "protocol_exp.html"
                    } else {
                        "protocol_exp_eu.html"
                    }

                }
            }
            2 -> {
                statementPrivacyView?.visibility = View.GONE
                scrollView?.visibility = View.VISIBLE
                emptyLoadingView?.visibility = View.GONE
            }
            3 -> {
                statementPrivacyView?.visibility = View.GONE
                // Example: flag 3 on a tablet that is not the R brand gives experience_exp.html
                // and a hidden link.
                return if(isRealme) "experience_exp_eu_realme.html" else {
                    if (SystemCompat.isTablet()) {
                        "experience_exp.html"
                    } else {
                        "experience_exp_eu.html"
                    }
                }
            }
            4 -> return "feedback_desc_exp_eu.html"
            5 -> {
                statementPrivacyView?.visibility = View.GONE
                return "system_improvement_exp.html"
            }
            8 -> {
                statementPrivacyView?.visibility = View.GONE
                return "global_search.html"
            }
            else -> if (!isRealme) statementPrivacyView?.visibility = View.GONE
        }
        return fileName
    }

    override fun loadView() {
        LogUtil.d(TAG, "loadView flag: ${getFlag()}")
        // The EU branch applies when either EU check holds and the brand is not P, so a P-brand EU
        // device takes the other-regions path. Only the EU branch changes view visibility; the
        // other branches just name a file, and flag 4 falls to their else default.
        val fileName = if ((RomVersionCompat.statementCopyForEU() || RomVersionCompat.isEUVersion())
            && !RomVersionCompat.isPBrand()
        ) {
            //欧洲隐私政策
            getHtmlFileName()
        } else {
            //其它地区
            when {
                RomVersionCompat.isRBrand() -> {
                    when (getFlag()) {
                        1 -> {
                            if (RomVersionCompat.statementCopyForTW() || RomVersionCompat.isTWVersion()) {
                                "protocol_exp_tw_realme.html"
                            } else {
                                "protocol_exp_realme.html"//协议与声明页
                            }
                        }
                        2 -> {
                            "secret_exp_new_realme.html"//隐私政策页
                        }
                        3 -> {
                            "experience_exp_realme.html"//用户体验改善计划
                        }
                        5 -> {
                            "system_improvement_exp.html"//系统改善页
                        }
                        8 -> {
                            "global_search.html"//全局搜索
                        }
                        else -> {
                            "secret_exp_new_realme.html"
                        }

                    }
                }
                else -> {
                    when (getFlag()) {
                        1 -> {
                            if (RomVersionCompat.isPBrand()) {
                                if (RomVersionCompat.statementCopyForNA() || RomVersionCompat.isNAVersion()) {
                                    "protocol_exp_na.html"     //北美
                                } else {
                                    "protocol_exp.html"
                                }

                            } else {
                                // These checks run in order: the TW copy or version comes first,
                                // then the JP file on non-tablets when OTA update is hidden or the
                                // operator check passes. Example: a phone, not TW, with
                                // hideOtaUpdatePreference true gets protocol_exp_jp.html.
                                if (RomVersionCompat.statementCopyForTW() || RomVersionCompat.isTWVersion()) {
                                    "protocol_exp_tw.html"     //台湾
                                } else if (!SystemCompat.isTablet()
                                    && (FeatureCompat.hideOtaUpdatePreference
                                            || RomVersionCompat.isJpGotaOperator())) {
                                    "protocol_exp_jp.html"
                                } else {
                                    "protocol_exp.html"
                                }
                            }

                        }
                        2 -> {
                            //隐私政策页
                            "private_policy_exp.html"
                        }
                        3 -> {
                            //用户体验改善计划
                            "experience_exp.html"
                        }
                        5 -> {
                            //系统改善页
                            "system_improvement_exp.html"
                        }
                        8 -> {
                            "global_search.html"//全局搜索
                        }
                        else -> {
                            "private_policy_exp.html"
                        }
                    }
                }
            }

        }
        LogUtil.d(TAG, "loadView fileName:$fileName")
        // showStatement runs only after loadStatementAsync returns, on the main dispatcher. The
        // page's own scope is cancelled when it is destroyed.
        launch {
            val html = loadStatementAsync(fileName)
            showStatement(html)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both views must be found before loadView runs, because the EU path reads them. The cast
        // requires statement_privacy to be a TextView.
        statementPrivacyView = findViewById<View>(R.id.statement_privacy) as TextView
        emptyLoadingView = findViewById(R.id.empty_loading)
        val isEuropeVersion = RomVersionCompat.isEUVersion()
        toolbar?.let {
            // Unmatched flags share secret_title with flag 2, which fits the default privacy file
            // that loadView picks for them.
            val title = when (getFlag()) {
                1 ->
                    R.string.protocol_title
                3 ->
                    R.string.experience_line_1
                2 ->
                    R.string.secret_title
                5 ->
                    R.string.system_improvement_title
                4 ->
                    R.string.eu_feedback_exp_line_1
                8 ->
                    R.string.global_search_title
                else ->
                    R.string.secret_title
            }

            it.setTitle(title)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // For flag 2, the privacy icon is shown and the statement text gets 26dp added to its
        // existing top padding.
        if (getFlag() == 2) {
            privacyIcon?.visibility = View.VISIBLE
            statementText?.also {
                it.updatePaddingRelative(top = it.paddingTop + DisplayUtil.dp2px(this, 26F))
            }
        }

        // Focus goes to the statement text except when isEUVersion is true and the flag is 2. This
        // check uses isEUVersion alone, not the statementCopyForEU check that loadView also
        // accepts.
        if (!isEuropeVersion || getFlag() != 2) {
            statementText?.apply {
                isFocusable = true
                requestFocus()
            }
        }

        // setupLinkText runs after loadView has set the link's visibility.
        loadView()
        setupLinkText()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow closes the page; all other items go to the superclass.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
