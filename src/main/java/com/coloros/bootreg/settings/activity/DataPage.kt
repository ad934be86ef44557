/*
 * Hosts DataPageFragment and handles activity results for two request codes, then moves on through
 * RouterUtil.jumpExportToEvdeZaPage. A notify result carries JSON parsed into AccountRequestData,
 * and its result code sets the stored login flag or marks the account page as pending.
 * needAccountPage and resultReceived are read by onRestart, which opens the account page only when
 * one is pending and this restart was not marked as already handled.
 */
package com.coloros.bootreg.settings.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window
import app.complete.DataPageFragment
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.common.ext.getStringExt
import com.coloros.bootreg.common.model.AccountRequestData
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.common.utils.TrackUtil
import com.coloros.bootreg.res.R
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.support.appcompat.R as SupportR

@SuppressLint("InlinedApi")
class DataPage : BaseCompatActivity() {

    /**
     * Set only by result code 50001002 and cleared by a cancelled notify result. The next
     * onRestart that is not skipped clears it and opens the export account page with the
     * close-slide transition.
     */
    private var needAccountPage = false

    // set once onActivityResult has handled the return, so onRestart skips it
    private var resultReceived = false

    /**
     * Every branch except a cancelled notify result ends with jumpExportToEvdeZaPage. That
     * includes unknown request codes, an empty notifyResult and JSON that fails to parse.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_ACCOUNT_PAGE_TRIAL -> {
                // Only RESULT_OK marks the user logged in; any other result leaves the stored flag
                // as it was.
                if (resultCode == Activity.RESULT_OK) {
                    SpRepository.isLogin = true
                }
                RouterUtil.jumpExportToEvdeZaPage(this)
            }
            REQUEST_NOTIFY_RESULT_CODE -> {
                resultReceived = true
                // No navigation happens here, and resultReceived stays true, so the next onRestart
                // does nothing.
                if (resultCode == Activity.RESULT_CANCELED) {
                    needAccountPage = false
                } else {
                    val notifyResult = data.getStringExt("notifyResult")
                    // An empty result skips parsing and moves on without touching the login flag.
                    if (notifyResult.isEmpty()) {
                        RouterUtil.jumpExportToEvdeZaPage(this)
                        return
                    }
                    val requestData: AccountRequestData
                    try {
                        requestData = Gson().fromJson(notifyResult, AccountRequestData::class.java)
                    } catch (e: JsonSyntaxException) {
                        LogUtil.w(TAG, "onActivityResult ERROR: ${e.message}")
                        RouterUtil.jumpExportToEvdeZaPage(this)
                        return
                    }
                    LogUtil.d(
                        TAG,
                        "onActivityResult result:${requestData.result} "
                    )
                    // Codes 50001001, 50001004 and 50001005 store logged in and record a
                    // login-success event. 50001002 clears resultReceived so onRestart can open
                    // the account page. Any other code stores logged out.
                    when (requestData.result) {
                        50001001,
                        50001004,
                        50001005 -> {
                            SpRepository.isLogin = true
                            TrackUtil.switchStatusTrack(
                                BaseApp.sContext,
                                TrackUtil.LOGIN_ACCOUNT_SUCCESS_ID
                            )
                        }
                        50001002 -> {
                            needAccountPage = true
                            resultReceived = false
                        }
                        else -> {
                            SpRepository.isLogin = false
                        }
                    }
                    RouterUtil.jumpExportToEvdeZaPage(this)
                }
            }
            else -> {
                RouterUtil.jumpExportToEvdeZaPage(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preference)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, DataPageFragment()).commit()
        }
    }

    /**
     * Acts at most once per flag. A set resultReceived consumes this restart and clears itself.
     * Otherwise needAccountPage is cleared before the jump, so a later restart does not reopen the
     * page.
     */
    override fun onRestart() {
        super.onRestart()
        if (resultReceived) {
            resultReceived = false
            return
        }
        if (needAccountPage) {
            needAccountPage = false
            RouterUtil.jumpToAccountPageExport(this)
            overridePendingTransition(
                SupportR.anim.coui_close_slide_enter,
                SupportR.anim.coui_close_slide_exit
            )
        }
    }

    companion object {
        private const val TAG = "DataPage"

        /**
         * Any request code other than these two just moves on to the next page.
         */
        private const val REQUEST_CODE_ACCOUNT_PAGE_TRIAL = 1002

        private const val REQUEST_NOTIFY_RESULT_CODE = 1001
    }
}
