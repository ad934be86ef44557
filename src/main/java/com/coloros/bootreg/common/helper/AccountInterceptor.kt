/*
 * Drives the boot wizard's account step: startAccount either skips it (skip feature, or already
 * logged in) and routes onward, or launches the account app for a result. The host activity must
 * forward its results to onActivityResult, which claims only RESULT_REQUEST_CODE, finishes on
 * cancel, and otherwise hands the JSON string extra to detailCallBackData. That method parses the
 * result, stores the raw JSON and login flag in SpRepository, applies the cloud settings and
 * routes onward. The companion helpers share the same SpRepository login flag, forcing it true on
 * launch failure or reopening the account route while it is false.
 */
package com.coloros.bootreg.common.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.ext.getStringExt
import com.coloros.bootreg.common.listener.LargeScreenNaviListener
import com.coloros.bootreg.common.listener.ListenerManager
import com.coloros.bootreg.common.model.AccountRequestData
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.common.utils.TrackUtil
import com.google.gson.Gson
import com.support.appcompat.R

class AccountInterceptor {

    companion object {
        /**
         * onActivityResult ignores every other request code, so startAccountForResult must be
         * called with this default.
         */
        const val RESULT_REQUEST_CODE = 2001
        const val RESULT_DATA_ACCOUNT_KEY = "notifyResult"
        /**
         * Passed as route data to the account route page; startAccount compares the
         * "intent_form_data_name" extra with it to detect a restart.
         */
        private const val RESTART_ACCOUNT = "restart_account"
        private const val EXTRA_VALUE_ACCOUNT = "extra_value_account"
        private const val EXTRA_PACKAGE_NAME = "extra_package_name"
        const val ACTION_ACCOUNT = "com.usercenter.action.activity.FROM_BOOT"
        private const val TAG = "AccountInterceptor"


        /**
         * Treats the account as logged in when an exception occurs and continues to the next page.
         */
        @JvmStatic
        fun accountException(activity: Activity) {
            // Setting the flag before routing makes a later startAccount or restartAccount take
            // the logged-in branch instead of relaunching the account app.
            SpRepository.isLogin = true
            RouterUtil.jumpCloudServicePageToMdmOrNextPage(activity)
            activity.finish()
        }

        /**
         * Continues the process when returning to the account step. If the account is not logged in,
         * the account route page is opened again.
         */
        @JvmStatic
        fun restartAccount(activity: Activity) {
            // When logged in, this only acts in large screen mode, where the navigation listener
            // is told to open the Wlan page. Otherwise the route page is reopened with the restart
            // marker and no transition animation.
            if (SpRepository.isLogin) {
                LogUtil.d(TAG, "restartAccount called, account has login")
                if (LargeScreenHelper.isSupportLargeScreenMode()) {
                    val listener =
                        ListenerManager.sInstance.getListener("LargeScreenListener")
                    if (listener is LargeScreenNaviListener) {
                        listener.onCreate("com.coloros.bootreg.activity.Wlan")
                    }
                }
            } else {
                LogUtil.d(TAG, "restartAccount called, account not login")
                RouterUtil.jumpToAccountRoutePage(activity, RESTART_ACCOUNT)
                activity.overridePendingTransition(0, 0)
            }
        }
    }

    private fun detailCallBackData(data: String, activity: Activity) {
        // Empty data returns early, so the stored login flag and cloud data keep their earlier
        // values.
        if (TextUtils.isEmpty(data)) {
            return
        }
        val requestData: AccountRequestData = Gson().fromJson(data, AccountRequestData::class.java)
        // save the raw result JSON.
        SpRepository.cloudData = data
        val result = requestData.result
        LogUtil.d(TAG, "detailCallBackData called, requestData.result = $result")
        when (result) {
            // Only these three codes count as logged in. Any other code, such as 50001002, sets
            // isLogin false, but the flow below still continues.
            50001001, 50001004, 50001005 -> {
                SpRepository.isLogin = true
                TrackUtil.switchStatusTrack(
                    BaseApp.sContext,
                    TrackUtil.LOGIN_ACCOUNT_SUCCESS_ID
                )
            }
            else -> SpRepository.isLogin = false
        }
        val userData = requestData.data
        val switchData = userData?.cloud
        // Without cloud data, null is passed as openData and false as the open status.
        SettingsCompat.setCloudOpenStatus(switchData?.openData, switchData?.openCloud ?: false)
        // These fallback strings feed only the log line below.
        val isOpenCloud = switchData?.openCloud ?: "(error: no isOpenCloud data)"
        val clickType = switchData?.clickType ?: "(error: no clickType data)"
        val switchJson = switchData?.openData ?: "(error: no switchJson data)"
        LogUtil.d(
            TAG,
            "detailCallBackData, isOpenCloud = ${isOpenCloud}clickType = ${clickType}openData = $switchJson"
        )
        // check if clickType is 0 and jump.
        if (switchData != null && switchData.clickType == 0) {
            activity.finish()
        } else {
            RouterUtil.jumpCloudServicePageToMdmOrNextPage(activity)
            activity.finish()
        }
    }

    private fun startAccountForResult(
        activity: Activity,
        requestCode: Int = RESULT_REQUEST_CODE
    ) {
        LogUtil.d(TAG, "startAccountForResult starts.")
        try {
            val intent = Intent()
            intent.action = ACTION_ACCOUNT
            intent.setPackage("com.oplus.account")
            intent.putExtra(EXTRA_PACKAGE_NAME, activity.packageName)
            intent.putExtra("extra_action", "com.coloros.bootreg.wizard.NEXT")
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            // The intent names the account package explicitly. If this throws, for example because
            // no matching activity exists, accountException treats the account as logged in and
            // moves on.
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            LogUtil.e(TAG, "startAccountForResult: Exception = ${e.message}")
            accountException(activity)
        }
    }

    /**
     * Parse the result data and decide what to return.
     * @return true is to intercept the event, false is to pass.
     */
    fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        LogUtil.d(TAG, "onActivityResult requestCode: $requestCode, resultCode: $resultCode")
        if (requestCode != RESULT_REQUEST_CODE) {
            return false
        }
        // the account page was canceled, just finish.
        if (resultCode == Activity.RESULT_CANCELED) {
            activity.finish()
            return true
        }
        // A non-cancel result with no intent or no extra still returns true, but nothing else
        // happens and the activity stays open.
        val parseData = data?.getStringExt(RESULT_DATA_ACCOUNT_KEY)
        if (parseData != null) {
            detailCallBackData(parseData, activity)
        }
        return true
    }

    /**
     * Starts the account step, or skips it when the feature is set or the account is already
     * logged in. When restarted, the page is left with the close animation.
     */
    @SuppressLint("PrivateResource")
    fun startAccount(activity: Activity) {
        val data = activity.intent?.getStringExt("intent_form_data_name")
        val isRestart = RESTART_ACCOUNT == data
        if (FeatureCompat.hasSkipAccountCloudService) {
            LogUtil.d(TAG, "startAccount: has skip account cloud service feature")
            // On a restart with the skip feature, the page just closes back with the close slide
            // animation instead of routing forward.
            if (isRestart) {
                activity.finish()
                activity.overridePendingTransition(
                    R.anim.coui_close_slide_enter,
                    R.anim.coui_close_slide_exit
                )
            } else {
                RouterUtil.jumpCouldServicePageToNextPage(activity)
                activity.finish()
            }
        } else if (SpRepository.isLogin) {
            // 账号已完成登录
            LogUtil.d(TAG, "startAccount, isLogin branch")
            RouterUtil.jumpCouldServicePageToNextPage(activity)
            activity.finish()
        } else {
            LogUtil.d(TAG, "startAccount, default branch")
            startAccountForResult(activity)
            // The close animation is applied right after launching the account activity, so it
            // covers that transition.
            if (isRestart) {
                activity.overridePendingTransition(
                    R.anim.coui_close_slide_enter,
                    R.anim.coui_close_slide_exit
                )
            }
        }
    }
}
