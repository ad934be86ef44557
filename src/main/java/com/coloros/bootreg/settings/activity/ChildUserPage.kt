/*
 * Setup welcome screen with two bottom buttons. Back opens a non-cancelable dialog that either
 * keeps the user on this page or switches to the system user. Continue routes to the large-screen
 * navigation page or the language page. A clicked flag makes only the first tap count; onResume
 * and the keep-data choice clear it. When SystemCompat.isDomestic() is false, every text is
 * re-read from resources on each resume.
 */
package com.coloros.bootreg.settings.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.setDisabledForSetup
import com.coloros.bootreg.common.helper.LargeScreenHelper
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.NavigationSettingUtil
import com.coloros.bootreg.common.utils.RouterUtil
import navigation.dialog.NavigationViewHelper
import com.coloros.bootreg.res.R
import com.garberex.appcompat.button.COUIButton
import com.oplus.wrapper.os.UserHandle
import dialog.AlertDialogBuilder

class ChildUserPage : BaseCompatActivity(), View.OnClickListener {

    /**
     * The first button tap sets this, and onClick returns early while it is set. Only onResume and
     * the keep-data choice clear it; the delete choice leaves it set.
     */
    private var clicked = false

    private var titleText: TextView? = null
    private var summary1Text: TextView? = null
    private var summary2Text: TextView? = null
    private var summary3Text: TextView? = null
    private var summary4Text: TextView? = null
    private var btnLeft: COUIButton? = null
    private var btnRight: COUIButton? = null

    /**
     * Reapplies every title, summary and button string from resources each time it runs; onResume
     * calls it only on non-domestic builds.
     */
    private fun refreshWelcomeTexts() {
        titleText?.setText(R.string.user_welcome_title)
        summary1Text?.setText(R.string.user_welcome_summary_1)
        summary2Text?.setText(R.string.user_welcome_summary_2)
        summary3Text?.setText(R.string.user_welcome_summary_3)
        summary4Text?.setText(R.string.user_welcome_summary_4)
        btnLeft?.setText(R.string.action_bar_back)
        btnRight?.setText(R.string.go_on)
    }

    /**
     * Must run after setContentView, or every findViewById returns null and the safe calls skip
     * the listeners. Both buttons go to onClick, then NavigationViewHelper lays them out as bottom
     * navigation.
     */
    private fun initView() {
        titleText = findViewById(R.id.user_title)
        summary1Text = findViewById(R.id.user_welcome_summary_1)
        summary2Text = findViewById(R.id.user_welcome_summary_2)
        summary3Text = findViewById(R.id.user_welcome_summary_3)
        summary4Text = findViewById(R.id.user_welcome_summary_4)
        btnLeft = findViewById(R.id.btn_bottom_control_left)
        btnRight = findViewById(R.id.btn_bottom_control_right)

        btnLeft?.setOnClickListener(this)
        btnRight?.setOnClickListener(this)

        NavigationViewHelper.setBottomNavigation(this, btnLeft, btnRight)
    }

    /**
     * setCancelable(false) forces a choice between the two buttons. The navigation bar is hidden
     * on the dialog's window before CommonUtil shows it.
     */
    private fun showExitDialog() {
        val builder = AlertDialogBuilder(this).apply {
            setDialogTitle(R.string.user_dialog_title)
            setNegativeButton(R.string.user_dialog_save) { dialog, which ->
                onKeepDataClicked(dialog, which)
            }
            setPositiveButton(R.string.user_dialog_delete) { dialog, which ->
                onDeleteDataClicked(dialog, which)
            }
            setCancelable(false)
        }
        val dialog = builder.create()
        NavigationSettingUtil.hideNavigation(dialog.window)
        CommonUtil.processShowDialog(dialog)
    }

    /**
     * Keeps the user here and clears clicked, because a left-button tap set it before this dialog
     * opened; without this, both buttons would stay dead.
     */
    private fun onKeepDataClicked(dialog: DialogInterface, which: Int) {
        clicked = false
    }

    private fun onDeleteDataClicked(dialog: DialogInterface, which: Int) {
        // Switches the foreground user to UserHandle.USER_SYSTEM.
        CommonUtil.switchUserNow(this, UserHandle.USER_SYSTEM)
    }

    /**
     * Replaces the default finish with the exit dialog, both for the system back action and for
     * the left button.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * The flag is set before dispatch, so a double tap on continue launches only one page.
     */
    override fun onClick(view: View) {
        if (clicked) {
            return
        }
        clicked = true
        when (view.id) {
            R.id.btn_bottom_control_left -> {
                onBackPressed()
            }
            R.id.btn_bottom_control_right -> {
                if (LargeScreenHelper.isSupportLargeScreenMode()) {
                    LogUtil.d(TAG, "onClick, LargeScreen supported")
                    RouterUtil.jumpToLargeScreenNaviPage(this)
                } else {
                    LogUtil.d(TAG, "onClick, LargeScreen unsupported")
                    RouterUtil.jumpToLanguagePage(this)
                }
            }
            else -> {}
        }
    }

    /**
     * The overlay feature and, on domestic builds, the setup restriction are applied before
     * super.onCreate and setContentView install the window content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        if (SystemCompat.isDomestic()) {
            setDisabledForSetup(true)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_child_user_page)
        initView()
    }

    /**
     * Resets the tap guard so the buttons work again when the user comes back to this page.
     */
    override fun onResume() {
        super.onResume()
        clicked = false
        if (!SystemCompat.isDomestic()) {
            refreshWelcomeTexts()
        }
    }

    companion object {
        private const val TAG = "ChildUserPage"
    }
}
