/*
 * Shows a page with two bottom buttons: the left one goes back, and the right one opens either the
 * EvdeZa export page or the account page, depending on the current login status. Results from the
 * account page arrive with request code 1001 and are parsed from JSON into AccountRequestData. The
 * result code then decides the stored login flag, after which the page moves on to the EvdeZa
 * page. A flag asking for the account page to be reopened is saved across recreation and acted on
 * both when state is restored and in onRestart.
 */
package com.coloros.bootreg.service.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.common.ext.getStringExt
import com.coloros.bootreg.common.model.AccountRequestData
import com.coloros.bootreg.common.utils.ClickUtil
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.common.utils.TrackUtil
import com.coloros.bootreg.res.R
import com.garberex.appcompat.button.COUIButton
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import navigation.dialog.NavigationViewHelper

/**
 * This activity displays information about software update.
 */
class AboutSoftUpdatePage : BaseCompatActivity(), View.OnClickListener {
    /**
     * Bundle key under which mIsJumpLoginPage is saved in onSaveInstanceState and read back in
     * initView.
     */
    private val mSaveKeyJumpLoginPage = "saveKey_jump_login_page"
    private var mTitleName: TextView? = null
    private var mLeftButton: COUIButton? = null
    private var mRightButton: COUIButton? = null
    /**
     * Refreshed from CommonUtil.getLoginStatus on each right-button click and used only to pick
     * the route there.
     */
    private var mIsLogin = false
    /**
     * Set when the account result code is RESULT_CODE_PAGE and cleared when resultCode is
     * RESULT_CODE_JUMP; while it is true, state restore and onRestart reopen the account page.
     */
    private var mIsJumpLoginPage = false
    /**
     * Set by every result for request code 1001 so that the next onRestart skips reopening the
     * account page once; that onRestart then clears it.
     */
    private var mIsFromLoginPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_soft_update)
        initView(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initView(savedInstanceState: Bundle?) {
        // init title name
        mTitleName = findViewById(R.id.tv_title)
        mRightButton = findViewById(R.id.btn_bottom_control_right)
        mRightButton?.setOnClickListener(this)
        mLeftButton = findViewById(R.id.btn_bottom_control_left)
        // the left button only reacts to clicks after a short delay
        mLeftButton?.let { button -> button.postDelayed({ button.setOnClickListener(this) }, TIME_FOUR_HUNDRED) }

        NavigationViewHelper.setBottomNavigation(this, mLeftButton, mRightButton)
        // A bundle is present only when the activity is recreated, so the saved reopen flag is
        // acted on here rather than waiting for onRestart.
        if (savedInstanceState != null) {
            mIsJumpLoginPage = savedInstanceState.getBoolean(mSaveKeyJumpLoginPage, false)
            if (mIsJumpLoginPage) {
                RouterUtil.jumpToAccountPageExport(this)
                overridePendingTransition(com.support.appcompat.R.anim.coui_close_slide_enter, com.support.appcompat.R.anim.coui_close_slide_exit)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(mSaveKeyJumpLoginPage, mIsJumpLoginPage)
    }

    private fun onNextClicked() {
        gotoMultiRingActivity()
    }

    override fun onClick(v: View) {
        // Taps that ClickUtil judges to be repeats are dropped before they can trigger navigation
        // twice.
        if (ClickUtil.isDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.btn_bottom_control_left -> onBackPressed()
            R.id.btn_bottom_control_right -> onNextClicked()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // For example, after a result of 50001002 both flags are true, so the next restart only
        // clears mIsFromLoginPage, and the restart after that reopens the account page.
        if (mIsFromLoginPage) {
            mIsFromLoginPage = false
        } else {
            if (mIsJumpLoginPage) {
                RouterUtil.jumpToAccountPageExport(this)
                overridePendingTransition(com.support.appcompat.R.anim.coui_close_slide_enter, com.support.appcompat.R.anim.coui_close_slide_exit)
            }
        }
    }

    private fun gotoMultiRingActivity() {
        mIsLogin = CommonUtil.getLoginStatus()
        if (mIsLogin) {
            RouterUtil.jumpExportToEvdeZaPage(this)
        } else {
            RouterUtil.jumpToAccountPageExport(this)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 1001 is handled; any other request code is ignored.
            RESULT_CODE -> {
                mIsFromLoginPage = true
                // A resultCode of 0 clears the reopen flag and does not move on to any page.
                if (resultCode == RESULT_CODE_JUMP) {
                    mIsJumpLoginPage = false
                } else {
                    // Missing data or a missing extra gives null, and Gson returns null for null
                    // input, so the result falls to the else branch below and clears the login
                    // flag.
                    val result = data?.getStringExt("notifyResult")
                    val accountRequestData: AccountRequestData?
                    try {
                        accountRequestData = Gson().fromJson(result, AccountRequestData::class.java)
                    } catch (j: JsonSyntaxException) {
                        LogUtil.w(TAG, "onActivityResult ERROR: " + j.message)
                        SpRepository.isLogin = true
                        RouterUtil.jumpExportToEvdeZaPage(this)
                        return
                    }
                    LogUtil.d(TAG, "onActivityResult result:" + accountRequestData?.result + " ")
                    // For example, 50001004 stores the login and records a tracking event,
                    // 50001002 sets the reopen flag and leaves isLogin as it was, and 123 sets
                    // isLogin to false; each case then continues to the navigation below.
                    when (accountRequestData?.result) {
                        RESULT_CODE_SUCCESS_SIX, RESULT_CODE_SUCCESS_SEVEN, RESULT_CODE_SUCCESS_EIGHT -> {
                            SpRepository.isLogin = true
                            TrackUtil.switchStatusTrack(BaseApp.sContext, TrackUtil.LOGIN_ACCOUNT_SUCCESS_ID)
                        }
                        RESULT_CODE_PAGE -> mIsJumpLoginPage = true
                        else -> {
                            SpRepository.isLogin = false
                        }
                    }
                    RouterUtil.jumpExportToEvdeZaPage(this)
                }
            }
        }
    }

    companion object {
        private const val RESULT_CODE = 1001
        private const val RESULT_CODE_JUMP = 0
        private const val RESULT_CODE_SUCCESS_SIX = 50001001
        private const val RESULT_CODE_SUCCESS_SEVEN = 50001004
        private const val RESULT_CODE_SUCCESS_EIGHT = 50001005
        private const val RESULT_CODE_PAGE = 50001002
        private const val TAG = "AboutSoftUpdatePage"
        /**
         * Delay in milliseconds before the left button receives its click listener.
         */
        private const val TIME_FOUR_HUNDRED = 400L
    }
}
