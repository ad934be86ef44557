/*
 * Shows a setup-wizard step where the user can add a screen lock, face, fingerprint or palm print,
 * and then continue or skip. initView binds the rows and buttons, and onResume re-reads each lock
 * state through refreshLockStatusViews. That method caches the four `has*` flags, which later
 * decide whether continuing needs a confirm dialog. Tapping a row either routes straight to
 * enrollment (when a screen lock already exists) or chains dialogs: a hint, then the password type
 * choice, then the countdown confirmation, then jumpByTypeChoice. onConfigurationChanged
 * re-derives paddings and button widths for tablet, large-screen and folding layouts.
 */
package com.coloros.bootreg.service.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.getStringExt
import com.coloros.bootreg.common.helper.LargeScreenHelper
import com.coloros.bootreg.common.utils.ClickUtil
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.DisplayUtil
import com.coloros.bootreg.common.utils.LinkTouchMovementMethod
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.NavigationSettingUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.common.utils.TouchableSpan
import com.coloros.bootreg.common.utils.TrackUtil
import com.coloros.bootreg.common.utils.WizardManagerWrapper
import com.coloros.bootreg.res.R
import com.garberex.appcompat.button.COUIButton

import navigation.dialog.CountdownConfirmDialog
import navigation.dialog.NavigationViewHelper

import color.ColorUtil
import accessibility.TalkbackHelper
import dialog.AlertDialogBuilder

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FingerprintPage : BaseCompatActivity(), View.OnClickListener {

    /**
     * Lock-state cache written only by refreshLockStatusViews; false until the first onResume, so
     * hasAnyLockEnabled reports false before then.
     */
    private var hasScreenLock = false
    private var hasFace = false
    private var hasFingerprint = false
    private var hasPalmPrint = false

    /**
     * View references stay null until initView runs, and any of them stays null if the layout
     * lacks that id; every use goes through `?.`.
     */
    private var rightButton: COUIButton? = null
    private var leftButton: COUIButton? = null

    private var passwordRow: LinearLayout? = null
    private var faceRow: LinearLayout? = null
    private var fingerRow: LinearLayout? = null
    private var palmRow: LinearLayout? = null
    private var passwordTip: TextView? = null
    private var faceTip: TextView? = null
    private var fingerTip: TextView? = null
    private var palmTip: TextView? = null
    private var passwordText: TextView? = null
    private var faceText: TextView? = null
    private var fingerText: TextView? = null
    private var palmText: TextView? = null

    private var fingerprintContainer: LinearLayout? = null
    private var skipView: TextView? = null
    private var bottomControl: LinearLayout? = null

    /**
     * Value of the "activity_from" extra, read once in onCreate; only jumpToNextPage compares it,
     * against "extra_lock_screen".
     */
    private var fromTag: String? = null
    /**
     * Last hint dialog built by showScreenLockSetDialog; showTypeSelectDialog dismisses it before
     * opening the type chooser.
     */
    private var currentDialog: Dialog? = null

    /**
     * True if at least one of the four cached flags is set, e.g. only a fingerprint enrolled gives
     * true; it enables the right button and lets continue skip the confirm dialog.
     */
    private fun hasAnyLockEnabled(): Boolean {
        return hasScreenLock || hasFace || hasFingerprint || hasPalmPrint
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before content is set, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fingerprint)
        // Views are bound before the intent extra is read; nothing in initView depends on fromTag.
        initView()
        fromTag = intent?.getStringExt("activity_from")
        LogUtil.d(TAG, "onCreate, mFromTag: $fromTag")
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d(TAG, "onResume")
        // Runs on every resume, so returning from an enrollment screen restyles the rows and
        // re-enables or disables continue.
        refreshLockStatusViews()
        if (!SystemCompat.isDomestic()) {
            // Outside domestic builds the call-lock settings are cleared on each resume, not only
            // the first one.
            resetCallLockState()
        }
    }

    override val largeScreenNaviCategory: String get() {
        return "com.coloros.bootreg.activity.fingerprintpage"
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.d(TAG, "onConfigurationChanged, screenWidthDp:" + newConfig.screenWidthDp)
        val resources = resources
        if (resources != null) {
            // Defaults that apply when no branch below matches: a phone that is neither tablet nor
            // folding keeps the summary top margin, zero horizontal padding and untouched button
            // widths.
            var topPadding = resources.getDimension(R.dimen.card_margin_top_to_summary).toInt()
            var horizontalPadding = 0
            val orientation = DisplayUtil.getOrientation(this)
            // The large-screen branch only applies when the mode is supported and the activity is
            // in the magic window; otherwise it falls through to plain tablet/fold handling.
            if (LargeScreenHelper.isSupportLargeScreenMode() && CommonUtil.isInMagicWindow(this)) {
                val btnMinWidth: Int
                if (SystemCompat.isTablet()) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        horizontalPadding = resources.getDimension(R.dimen.tablet_large_horizontal_landscape).toInt()
                        topPadding = resources.getDimension(R.dimen.card_finger_margin_top_landscape).toInt()
                        btnMinWidth = resources.getDimension(R.dimen.common_bottom_navigation_min_width).toInt()
                    } else {
                        horizontalPadding = resources.getDimension(R.dimen.tablet_large_horizontal_portrait).toInt()
                        topPadding = resources.getDimension(R.dimen.card_finger_margin_top_portrait).toInt()
                        btnMinWidth = resources.getDimension(R.dimen.common_bottom_navigation_min_width).toInt()
                    }
                    setLeftButtonWidth(btnMinWidth)
                    setRightButtonWidth(btnMinWidth)
                } else {
                    // Non-tablet devices in the magic window get fold-sized card margins, and the
                    // bottom bar gets its own horizontal padding, which the tablet branch leaves
                    // alone.
                    horizontalPadding = resources.getDimension(R.dimen.fold_large_card_margin_horizontal).toInt()
                    btnMinWidth = resources.getDimension(R.dimen.btn_min_width).toInt()
                    topPadding = resources.getDimension(R.dimen.fold_card_margin_top_to_summary).toInt()
                    val bottomHorizontalPadding = resources.getDimension(R.dimen.fold_large_bottom_navigation_horizontal).toInt()

                    LogUtil.d(TAG, "onConfigurationChanged, supportLargeScreen button minWidth:$btnMinWidth")
                    bottomControl?.setPadding(bottomHorizontalPadding, 0, bottomHorizontalPadding, 0)
                    setLeftButtonWidth(btnMinWidth)
                    setRightButtonWidth(btnMinWidth)
                }
            } else {
                if (SystemCompat.isTablet()) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        horizontalPadding = resources.getDimension(R.dimen.tablet_horizontal_landscape).toInt()
                        topPadding = resources.getDimension(R.dimen.card_finger_margin_top_landscape).toInt()
                    } else {
                        horizontalPadding = resources.getDimension(R.dimen.tablet_horizontal_portrait).toInt()
                        topPadding = resources.getDimension(R.dimen.card_finger_margin_top_portrait).toInt()
                    }
                    // On export builds newer than the checked OS level the export minimum width
                    // replaces the common one.
                    val minWidth = if (RomVersionCompat.isExportThanOS14()) resources.getDimension(R.dimen.common_bottom_navigation_min_width_export).toInt() else resources.getDimension(R.dimen.common_bottom_navigation_min_width).toInt()
                    setLeftButtonWidth(minWidth)
                    setRightButtonWidth(minWidth)
                } else if (FeatureCompat.isFoldingScreenProduct()) {
                    var marginHorizontal: Int
                    val btnMinWidth: Int
                    // A flip device counts as closed even when its fold state is open, so it takes
                    // the narrow-card branch.
                    if (CommonUtil.isFoldOpen() && !FeatureCompat.isFlipDevice()) {
                        topPadding = resources.getDimension(R.dimen.fold_card_margin_top_to_summary).toInt()
                        horizontalPadding = resources.getDimension(R.dimen.fold_open_card_margin_horizontal).toInt()
                        marginHorizontal = resources.getDimension(R.dimen.fold_bottom_navigation_horizontal).toInt()
                        btnMinWidth = if (RomVersionCompat.isExportThanOS14()) resources.getDimension(R.dimen.common_bottom_navigation_min_width_export).toInt() else resources.getDimension(R.dimen.fold_btn_min_width).toInt()
                        LogUtil.d(TAG, "onConfigurationChanged, os14 fold open minWidth:$btnMinWidth")
                        bottomControl?.setPadding(marginHorizontal, 0, marginHorizontal, 0)
                    } else {
                        val margin = resources.getDimension(R.dimen.card_margin).toInt()
                        horizontalPadding = margin
                        btnMinWidth = if (RomVersionCompat.isExportThanOS14()) resources.getDimension(R.dimen.common_bottom_navigation_min_width_export).toInt() else resources.getDimension(R.dimen.btn_min_width).toInt()
                        // Worked example: closed fold at screenWidthDp 320 uses card_margin for
                        // the bottom bar; at 360 or more it uses fold_card_margin_horizontal.
                        marginHorizontal = if (newConfig.screenWidthDp >= 360) resources.getDimension(R.dimen.fold_card_margin_horizontal).toInt() else margin
                        LogUtil.d(TAG, "onConfigurationChanged, fold close minWidth:$btnMinWidth")
                        bottomControl?.setPadding(marginHorizontal, 0, marginHorizontal, 0)
                    }
                    setLeftButtonWidth(btnMinWidth)
                    setRightButtonWidth(btnMinWidth)
                }
            }
            // Applied whenever resources exist, so on plain phones this resets the container to
            // zero horizontal padding with the default top margin.
            fingerprintContainer?.setPadding(horizontalPadding, topPadding, horizontalPadding, 0)
        }
        // Skip margin and bottom navigation are refreshed even if resources were null, since they
        // depend on current screen width.
        setSkipMarginEnd()
        NavigationViewHelper.setBottomNavigation(this, leftButton, rightButton)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        // Rapid repeated taps are dropped before any routing, so one tap cannot open two dialogs
        // or push two pages.
        if (ClickUtil.isDoubleClick()) {
            return
        }
        val id = v.id
        // The right button and the skip text share one path. The right button is disabled while no
        // lock exists, so with no lock set a touch-driven confirm dialog comes from the skip text.
        if (id == R.id.btn_bottom_control_right || id == R.id.tv_skip_step) {
            if (RomVersionCompat.isEUVersion() || FeatureCompat.showToastSkipSetPasswordFeature) {
                // if exist one feature: finger,face,palm lock then jump to next.
                if (hasAnyLockEnabled()) {
                    jumpToNextPage()
                } else {
                    showConfirmDialog()
                }
            } else {
                jumpToNextPage()
            }
        } else if (id == R.id.btn_bottom_control_left) {
            // Left button behaves exactly like system back.
            onBackPressed()
        } else if (id == R.id.rl_password) {
            // The password row opens the type chooser directly; the biometric rows first check for
            // an existing screen lock.
            showTypeSelectDialog(LOCK_TYPE_PASSWORD)
        } else if (id == R.id.rl_face) {
            showScreenLockSetDialog(LOCK_TYPE_FACE)
        } else if (id == R.id.rl_finger) {
            showScreenLockSetDialog(LOCK_TYPE_FINGER)
        } else if (id == R.id.rl_palm_prints) {
            showScreenLockSetDialog(LOCK_TYPE_PALM_PRINTS)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d(TAG, "onActivityResult requestCode : $requestCode resultCode : $resultCode")
        // All three conditions must hold: the request code matches REQUEST_CODE, the result is OK
        // or FIRST_USER, and no further face or fingerprint can be added. Then the page advances
        // and closes itself.
        if (requestCode == REQUEST_CODE && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_FIRST_USER)
                && CommonUtil.cannotAddFingerOrFaceAgain(this)) {
            jumpToNextPage()
            finish()
        }
    }

    private fun resetCallLockState() {
        // Resets the FRP sum flag to 0, the allow list to empty and the stored call-lock state to
        // 0; the log only reports the resulting FRP active flag.
        SettingsCompat.setFrpSumEnabled(0)
        SettingsCompat.setFrpAllowList("")
        SpRepository.callLockState = 0
        Log.d(TAG, "handleCallLockDisabled, getFrpIsActive: ${CommonUtil.getFrpIsActive()}")
    }

    private fun initView() {
        rightButton = findViewById(R.id.btn_bottom_control_right)
        leftButton = findViewById(R.id.btn_bottom_control_left)
        fingerprintContainer = findViewById(R.id.ll_fingerprint)
        bottomControl = findViewById(R.id.rl_bottom_control)
        rightButton?.setOnClickListener(this)
        // Bottom navigation is styled here at creation and again in onConfigurationChanged.
        NavigationViewHelper.setBottomNavigation(this, leftButton, rightButton)

        // Register the left button's click listener again after a 400 ms delay
        findViewById<COUIButton>(R.id.btn_bottom_control_left)?.let { btn ->
            btn.setOnClickListener(this)
            // The delayed block runs on the main thread after 400 ms and sets the same listener
            // again, so the result differs only if something replaced it in the meantime.
            btn.postDelayed({
                btn.setOnClickListener(this)
            }, 400)
        }
        val privacyHyperlinkText = findViewById<TextView>(R.id.understand_more_text)
        privacyHyperlinkText?.let {
            // Domestic builds without biometric support show a plain summary; all others get the
            // privacy text with a tappable link.
            val sId = if (SystemCompat.isDomestic() && !CommonUtil.isSupportBiometric()) {
                R.string.fingerprint_summary_text
            } else {
                R.string.privacy_security_text_28
            }
            val string = getString(sId)
            if (sId == R.string.fingerprint_summary_text) {
                // The summary string is formatted with an empty argument, so any placeholder is
                // removed and no link is added.
                it.text = String.format(string, "")
            } else {
                // setPrivacySummary uses the view's current layout text as the format and this
                // string as both argument and link target.
                setPrivacySummary(this, it, string)
            }
        }
        skipView = findViewById(R.id.tv_skip_step)
        setSkipMarginEnd()
        skipView?.setOnClickListener(this)
        skipView?.let { TalkbackHelper.applyTo(it) }
        passwordRow = findViewById(R.id.rl_password)
        passwordRow?.setOnClickListener(this)

        faceRow = findViewById(R.id.rl_face)
        faceRow?.let { row ->
            row.setOnClickListener(this)
            // Unsupported biometrics hide their row but keep its listener, so a hidden row has no
            // effect.
            if (!CommonUtil.supportFace(this)) {
                row.visibility = View.GONE
            }
        }

        fingerRow = findViewById(R.id.rl_finger)
        fingerRow?.let { row ->
            row.setOnClickListener(this)
            if (!CommonUtil.supportFingerprint()) {
                row.visibility = View.GONE
            }
        }

        palmRow = findViewById(R.id.rl_palm_prints)
        palmRow?.let { row ->
            if (!CommonUtil.supportPalmPrint()) {
                row.visibility = View.GONE
            }
            row.setOnClickListener(this)
        }

        passwordTip = findViewById(R.id.tv_password_tip)
        faceTip = findViewById(R.id.tv_face_tip)
        fingerTip = findViewById(R.id.tv_finger_tip)
        passwordText = findViewById(R.id.tv_password)
        faceText = findViewById(R.id.tv_face)
        fingerText = findViewById(R.id.tv_finger)
        palmTip = findViewById(R.id.tv_palm_prints_tip)
        palmText = findViewById(R.id.tv_palm_prints)
        // The page-view event id depends only on domestic versus export build.
        TrackUtil.pageViewTrack(this, if (SystemCompat.isDomestic()) "202171429" else "202171330")
        advanceMarketIfEnabled()
    }

    private fun advanceMarketIfEnabled() {
        // The market step runs only when export market is enabled and the enableMarket feature
        // value is below 1.
        if (CommonUtil.isExportMarketEnable(this) && FeatureCompat.enableMarket < 1) {
            // A new scope on the IO dispatcher is not tied to the activity lifecycle, so the call
            // keeps running, and keeps this activity referenced, after the page is destroyed.
            CoroutineScope(Dispatchers.IO).launch {
                RouterUtil.advanceMarket(this@FingerprintPage)
            }
        }
    }

    /**
     * Moves the skip text's end margin by real screen width in dp, e.g. 700 dp falls in 600 until
     * 840 and takes the medium dimension. Any exception is caught and logged, so layout problems
     * never crash the page.
     */
    private fun setSkipMarginEnd() {
        val result = runCatching {
            val widthDp = DisplayUtil.getScreenRealWidthDp(this)
            var marginEnd = 0F
            if (resources != null) {
                marginEnd = if (widthDp < 600) {
                    resources.getDimension(R.dimen.skip_bottom_margin_end_small)
                } else if (widthDp in 600 until 840) {
                    resources.getDimension(R.dimen.skip_bottom_margin_end_medium)
                } else if (widthDp >= 840) {
                    resources.getDimension(R.dimen.skip_bottom_margin_end_large)
                } else {
                    resources.getDimension(R.dimen.skip_bottom_margin_end_small)
                }
            }
            LogUtil.d(TAG, "setSkipMarginEnd, marginEnd = $marginEnd")
            skipView?.let { view ->
                val layoutParams = view.layoutParams as? RelativeLayout.LayoutParams
                layoutParams?.let {
                    it.marginEnd = marginEnd.roundToInt()
                    view.layoutParams = it
                }
            }
        }
        result.exceptionOrNull()?.let { msg ->
            LogUtil.e(TAG, "setSkipMarginEnd, got an exception: ${msg.message}")
        }
    }

    private fun setLeftButtonWidth(width: Int) {
        // The width change is posted so it runs after pending work on the button's message queue,
        // such as a layout pass triggered by the configuration change. It only takes effect when
        // the parent gives LinearLayout.LayoutParams.
        leftButton?.post {
            val params = leftButton?.layoutParams as? LinearLayout.LayoutParams
            params?.let {
                it.width = width
            }
            leftButton?.layoutParams = params
        }
    }

    private fun setRightButtonWidth(width: Int) {
        // Same posted width update as setLeftButtonWidth, applied to the right button.
        rightButton?.post {
            val params = rightButton?.layoutParams as? LinearLayout.LayoutParams
            params?.let {
                it.width = width
            }
            rightButton?.layoutParams = params
        }
    }

    private fun setPrivacySummary(context: Context, view: TextView?, str: String) {
        if (view == null) {
            return
        }
        // The view's existing text acts as the format string, with str filling its placeholder;
        // the link then covers the first occurrence of str.
        val content = String.format(view.text.toString(), str)
        val ssb = SpannableString(content)

        val color = ColorUtil.getColorFromAttr(context, com.support.appcompat.R.attr.couiColorLink)
        val span = PrivacyLinkSpan(color)
        // If str is not found, start is -1 and setSpan throws IndexOutOfBoundsException. That is
        // caught below, and the text is still set without a link.
        val start = content.indexOf(str)
        val end = start + str.length
        try {
            ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: IndexOutOfBoundsException) {
            LogUtil.w(TAG, "setCheckBoxSummary failed! $e")
        }

        // A transparent highlight hides the tap highlight on the linked text.
        val transparent = ContextCompat.getColor(context, android.R.color.transparent)
        view.highlightColor = transparent
        view.text = ssb
        // LinkTouchMovementMethod routes touches on the text to the span's click handling.
        view.movementMethod = LinkTouchMovementMethod()

    }

    private fun showConfirmDialog() {
        // Non-cancelable, so the user has to pick later (advance anyway) or set up (password path
        // using the first type in typeStringIds).
        val dialog = AlertDialogBuilder(this)
            .setTitle(R.string.add_unlock_dialog_title)
            .setNegativeButton(R.string.later) { _, _ ->
                jumpToNextPage()
            }
            .setPositiveButton(R.string.set_up) { _, _ ->
                val showLaterDialogType = typeToAuthValue[typeStringIds[0]]!!
                // The confirm path always uses the first listed type's value and
                // LOCK_TYPE_PASSWORD, skipping the type chooser.
                showLaterDialog(showLaterDialogType, LOCK_TYPE_PASSWORD)
            }
            .setCancelable(false)
            .create()
        CommonUtil.processShowDialog(dialog)
        // Every dialog on this page hides navigation the same way: the dialog variant in domestic
        // builds, the plain one otherwise.
        if (SystemCompat.isDomestic()) {
            NavigationSettingUtil.hideDialogNavigation(dialog.window)
        } else {
            NavigationSettingUtil.hideNavigation(dialog.window)
        }
        LogUtil.d(TAG, "showConfirmDialog")
    }

    private fun showLaterDialog(showLaterDialogType: Int, lockType: Int) {
        // Tablets swap in their own message. getString never returns null, so the `let` block
        // always runs and shows the dialog.
        val laterConfirmDialog = CountdownConfirmDialog(this, this)
        var dialogContent = getString(R.string.unlock_dialog_later_msg)
        if (SystemCompat.isTablet()) {
            dialogContent = getString(R.string.unlock_dialog_tablet_later_msg)
        }
        dialogContent?.let {
            val dialogTitle = getString(R.string.unlock_dialog_later_title)
            laterConfirmDialog.show(dialogTitle, it)
            // Confirmation is the only path to enrollment from here: lockType selects which
            // add-screen opens, and showLaterDialogType is passed through to it.
            laterConfirmDialog.setOnConfirmClickListener { _, _ ->
                jumpByTypeChoice(lockType, this, showLaterDialogType)
            }
            LogUtil.d(TAG, "createLaterDialog")
        }
    }

    private fun jumpToNextPage() {
        // Routing order: domestic builds use their own next page. A lock-screen entry resumes the
        // wizard only if its stack is valid for "lock_screen", and otherwise falls back to the
        // recommend-settings page, which is also the default.
        if (SystemCompat.isDomestic()) {
            RouterUtil.jumpFingerPrintToNextPage(this)
        } else if (TextUtils.equals(fromTag, "extra_lock_screen")) {
            if (WizardManagerWrapper.checkValidWizardStack("lock_screen")) {
                LogUtil.w(TAG, "jumpToNextPage, suspend point pass!")
                WizardManagerWrapper.resumeNextActionWithCode(this)
            } else {
                LogUtil.w(TAG, "jumpToNextPage, suspend point warning!")
                RouterUtil.jumpToRecommendSettingPage(this)
            }
        } else {
            RouterUtil.jumpToRecommendSettingPage(this)
        }
    }

    private fun showScreenLockSetDialog(type: Int) {
        LogUtil.d(TAG, "showScreenLockSetDialog face : $type")
        // With a screen lock already set, the biometric enrollment opens straight away with 0 in
        // the type slot; any type other than face or palm goes to fingerprint.
        if (CommonUtil.containLockScreen()) {
            when (type) {
                LOCK_TYPE_FACE -> {
                    RouterUtil.jumpToAddFace(this, 0, SystemCompat.isDomestic())
                }

                LOCK_TYPE_PALM_PRINTS -> {
                    RouterUtil.jumpToAddPalmPrint(this, 0, SystemCompat.isDomestic())
                }

                else -> {
                    RouterUtil.jumpToAddFinger(this, 0, SystemCompat.isDomestic())
                }
            }
        } else {
            // Without a screen lock, the user is first told one is needed; the hint text matches
            // the biometric that was tapped.
            val setLockHintId = when (type) {
                LOCK_TYPE_FACE -> {
                    R.string.set_lock_pwd_for_face
                }

                LOCK_TYPE_PALM_PRINTS -> {
                    R.string.set_lock_pwd_for_palm
                }

                else -> {
                    R.string.set_lock_pwd_for_fingerprint
                }
            }
            // Kept in currentDialog so the type chooser can dismiss it; the negative handler is
            // empty.
            currentDialog = AlertDialogBuilder(this)
                .setTitle(R.string.plz_set_lock_pwd)
                .setMessage(setLockHintId)
                .setPositiveButton(R.string.go_on) { _, _ ->
                    showTypeSelectDialog(type)
                }
                .setNegativeButton(R.string.user_dialog_save) { _, _ ->
                }.create()
            currentDialog?.let {
                it.show()
                if (SystemCompat.isDomestic()) {
                    NavigationSettingUtil.hideDialogNavigation(it.window)
                } else {
                    NavigationSettingUtil.hideNavigation(it.window)
                }
                LogUtil.d(TAG, "showScreenLockSetDialog")
            }
        }
    }

    private fun showTypeSelectDialog(type: Int) {
        // Closes the hint dialog that led here; the field is not cleared, so later calls repeat
        // this on an already-closed dialog.
        currentDialog?.let {
            it.dismiss()
            it.cancel()
        }
        createTypeSelectDialog(this) { _, which ->
            if (which < 0 || which >= typeStringIds.size) {
                LogUtil.w(TAG, "showTypeSelectDialog IndexOutOfArrayBound error, which: $which")
                return@createTypeSelectDialog
            }
            // Worked example: which = 1 picks the pattern title, whose mapped value 65536 becomes
            // showLaterDialogType, while type still names the row that was tapped. The `!!` holds
            // because both companion collections list the same three ids.
            val showLaterDialogType = typeToAuthValue[typeStringIds[which]]!!
            showLaterDialog(showLaterDialogType, type)
        }
        LogUtil.d(TAG, "createLaterDialog")
    }

    /**
     * Sends the chosen type value to the add-screen for the tapped row; a type outside the four
     * constants does nothing.
     */
    private fun jumpByTypeChoice(type: Int, activity: Activity, showLaterDialogType: Int,) {
        when (type) {
            LOCK_TYPE_PASSWORD -> {
                RouterUtil.jumpToAddLock(activity, showLaterDialogType, SystemCompat.isDomestic())
            }
            LOCK_TYPE_FACE -> {
                RouterUtil.jumpToAddFace(activity, showLaterDialogType, SystemCompat.isDomestic())
            }
            LOCK_TYPE_FINGER -> {
                RouterUtil.jumpToAddFinger(activity, showLaterDialogType, SystemCompat.isDomestic())
            }
            LOCK_TYPE_PALM_PRINTS -> {
                RouterUtil.jumpToAddPalmPrint(activity, showLaterDialogType, SystemCompat.isDomestic())
            }
        }
    }

    private fun refreshLockStatusViews() {
        // Each flag is re-read from the system, then its tip and label take the lock colour and a
        // status event is tracked. This method only switches views to that state and never hides a
        // tip again.
        hasScreenLock = CommonUtil.containLockScreen()
        if (hasScreenLock) {
            passwordTip?.let {
                it.visibility = View.VISIBLE
                it.setTextColor(getColor(R.color.lock_color))
                // A stored quick-setup flag chooses between the "same as old" text and "already
                // on" text for the password tip.
                if (SpRepository.isLockScreenTipsForQuickSetup) {
                    it.setText(R.string.lock_old_same)
                } else {
                    it.setText(R.string.has_been_open)
                }
            }
            passwordText?.let {
                it.setTextColor(getColor(R.color.lock_color))
            }
            TrackUtil.switchStatusTrack(this, if (SystemCompat.isDomestic()) "202171415" else "202171315")
        }

        hasFace = CommonUtil.containFace(this)
        if (hasFace) {
            faceTip?.let {
                it.visibility = View.VISIBLE
                it.setTextColor(getColor(R.color.lock_color))
            }
            faceText?.let {
                it.setTextColor(getColor(R.color.lock_color))
            }
            TrackUtil.switchStatusTrack(this, if (SystemCompat.isDomestic()) "202171416" else "202171316")
        }

        hasFingerprint = CommonUtil.containFingerprint(this)
        if (hasFingerprint) {
            fingerTip?.let {
                it.visibility = View.VISIBLE
                it.setTextColor(getColor(R.color.lock_color))
            }
            fingerText?.let {
                it.setTextColor(getColor(R.color.lock_color))
            }
            TrackUtil.switchStatusTrack(this, if (SystemCompat.isDomestic()) "202171414" else "202171314")
        }

        hasPalmPrint = CommonUtil.containPalmPrint(this)
        if (hasPalmPrint) {
            palmTip?.let {
                it.visibility = View.VISIBLE
                it.setTextColor(getColor(R.color.lock_color))
            }

            palmText?.let {
                it.setTextColor(getColor(R.color.lock_color))
            }
            TrackUtil.switchStatusTrack(this, if (SystemCompat.isDomestic()) "202171440" else "202171340")
        }

        // Continue is enabled and skip hidden when any lock exists; otherwise continue is disabled
        // and skip is the only way forward.
        if (hasAnyLockEnabled()) {
            rightButton?.isEnabled = true
            skipView?.visibility = View.INVISIBLE
        } else {
            rightButton?.isEnabled = false
            skipView?.visibility = View.VISIBLE
        }

        // Rows for locks that are already set are disabled, so they can't be enrolled a second
        // time from here.
        passwordRow?.isEnabled = !hasScreenLock
        faceRow?.isEnabled = !hasFace
        fingerRow?.isEnabled = !hasFingerprint
        palmRow?.isEnabled = !hasPalmPrint
    }

    /**
     * Link span for the privacy summary; the one colour is passed for both of TouchableSpan's
     * colour arguments.
     */
    private inner class PrivacyLinkSpan(color: Int) : TouchableSpan(color, color) {

        override fun onClick(widget: View) {
            // Domestic builds open the biometric page; others open the explain page with argument
            // 3.
            if (SystemCompat.isDomestic()) {
                RouterUtil.jumpToBiometricActivity(this@FingerprintPage)
            } else {
                RouterUtil.jumpToDataOrFunctionExplainPage(this@FingerprintPage, 3)
            }
        }
    }

    companion object {
        private const val TAG = "FingerprintPage"
        /**
         * Only checked in onActivityResult.
         */
        private const val REQUEST_CODE = 26

        /**
         * Row selectors used by onClick, showScreenLockSetDialog and jumpByTypeChoice; they are
         * not shown in the UI.
         */
        private const val LOCK_TYPE_PASSWORD = 0
        private const val LOCK_TYPE_FACE = 1
        private const val LOCK_TYPE_FINGER = 2
        private const val LOCK_TYPE_PALM_PRINTS = 3

        // Unlock type titles shown in the type selection dialog
        private val typeStringIds: List<Int> = arrayListOf(
            R.string.oplus_unlock_set_number_title,
            R.string.oplus_unlock_set_unlock_mode_pattern,
            R.string.oplus_unlock_set_complex_title
        )

        // Unlock type title -> value passed on when adding the lock
        private val typeToAuthValue: Map<Int, Int> = hashMapOf(
            R.string.oplus_unlock_set_number_title to 196610,
            R.string.oplus_unlock_set_unlock_mode_pattern to 65536,
            R.string.oplus_unlock_set_complex_title to 262144
        )

        /**
         * Copies typeStringIds and shows a bottom chooser whose item order matches that list, so
         * the listener's `which` indexes typeStringIds directly. The dialog is already shown when
         * returned; the only caller ignores the return value.
         */
        private fun createTypeSelectDialog(activity: Activity, listener: DialogInterface.OnClickListener): Dialog {
            val idList = ArrayList<Int>().apply {
                addAll(typeStringIds)
            }
            val choiceDialog = AlertDialogBuilder(activity,
                R.style.PrivacyDialogUpDownAnimation, com.support.appcompat.R.style.COUIAlertDialog_Bottom)
                .setNegativeButton(R.string.user_dialog_save, null)
                .setMessage(R.string.oplus_choose_password_type_title)
                .setItems(Array<CharSequence>(idList.size) { activity.getString(idList[it]) }, listener)
                .show()

            if (SystemCompat.isDomestic()) {
                NavigationSettingUtil.hideDialogNavigation(choiceDialog.window)
            } else {
                NavigationSettingUtil.hideNavigation(choiceDialog.window)
            }

            return choiceDialog
        }


    }
}
