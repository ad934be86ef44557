/*
 * During boot setup, decides whether the device is held by a find-phone or call lock and sends the
 * user either to the find-phone verification page or on to the next setup page. Lock state is read
 * through content-provider calls, and each answer is mirrored into the FRP settings through
 * SettingsCompat. checkShowBootVerifyPasswordPage branches on the FRP sum value read back from
 * SettingsCompat; when that value is unknown it queries the provider off the main thread and
 * re-runs itself on main. goNextPage picks the migration, wizard or account page, then may stop
 * the lock service and starts the COTA service. Outcomes reach callers as CallbackState values.
 */
package com.coloros.bootreg.common.compat

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.coloros.bootreg.common.helper.LockDeviceHelper
import com.coloros.bootreg.common.model.SystemUserMode
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.SpRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description   : 查找手机的锁机逻辑
 */
object FindPhoneCompat {
    /**************** constants **************************/
    private const val TAG = "FindPhoneCompat"

    /**
     * Passed to setPackage, so the verification intent can only resolve inside this package.
     */
    private const val FINDPHONE_PACKAGE_NAME = "com.coloros.findmyphone"

    private const val FINDPHONE_EXTRA_VALUE_TO_BOOTREG =
        "com.coloros.bootreg.action.findphone_to_bootreg"

    private const val FINDPHONE_EXTRA_KEY_CONNECT_SUCCESS = "connect_successful"

    private const val FINDPHONE_JUMP_ERROR_PACKAGE = "jump_error_package"

    private const val FINDPHONE_JUMP_ERROR_ACTION = "jump_error_action"

    // RESULT == 0 -> InVerify; RESULT == 1 -> Verify
    private const val FINDING_URI_STRING =
        "content://com.coloros.findmyphone.provider.SharedProvider"

    /**
     * Provider queried by syncFetchFindCallLockState for the call-lock status.
     */
    private const val CALL_LOCK_URI_STRING = "content://com.oplus.safecenter.provider.security_lock"

    /**
     * Method invoked on the call-lock provider; the returned bundle's CALL_LOCK_RESULT value of 1
     * means locked.
     */
    private const val CALL_METHOD = "get_call_olock_status_from_rpmb"
    private const val CALL_LOCK_RESULT = "status"
    private const val ACTION_BOOTVERIFY =
        "com.coloros.findmyphone.BootVerifyPasswordPage"

    /**
     * Method invoked on the find-phone provider; a RESULT of 1 is treated as locked and any other
     * value as unlocked.
     */
    private const val METHOD = "shouldVerifyAccount"

    private const val RESULT = "result"

    /**
     * Total number of attempts, not extra retries: the fetch loops make at most 2 provider calls.
     */
    private const val RETRY_COUNT = 2

    /**查询锁屏结果,是否处于锁机状态 -1-所有失败状态  0-成功解锁  1-锁机*/
    private const val PHONELOCKED_VERIFY_STATE_INVALID = -1
    private const val PHONELOCKED_VERIFY_STATE_OFF = 0
    private const val PHONELOCKED_VERIFY_STATE_ON = 1

    /**
     * Parsed once, on first access, and reused by every later call-lock query.
     */
    val LOCK_PROVIDER_URI: Uri by lazy { Uri.parse(CALL_LOCK_URI_STRING) }

    val PROVIDER_URI: Uri by lazy { Uri.parse(FINDING_URI_STRING) }

    //查找手机到锁机页的回调状态
    enum class CallbackState {
        /**
         * GO_NEXT and GO_NEXT_FAILED come from innerGoNextPage; GO_FINDPHONE and
         * GO_FINDPHONE_FAILED come from launching the verification page or from the router fetch.
         */
        GO_NEXT,
        GO_NEXT_FAILED,
        GO_FINDPHONE,
        GO_FINDPHONE_FAILED
    }

    /**
     * Turns any exception from goNextPage into GO_NEXT_FAILED instead of letting it propagate;
     * GO_NEXT is reported only after goNextPage returns normally.
     */
    private fun innerGoNextPage(
            activity: FragmentActivity,
            callback: (CallbackState) -> Unit
    ) {
        try {
            goNextPage(activity)
            callback.invoke(CallbackState.GO_NEXT)
        } catch (e: Exception) {
            callback.invoke(CallbackState.GO_NEXT_FAILED)
        }
    }

    /**
     * 启动查找手机
     */
    @JvmStatic
    fun startFindPhoneActivity(activity: Activity) {
        // An explicit action plus a package means startActivity throws ActivityNotFoundException
        // when the app is absent, and checkShowBootVerifyPasswordPage catches that.
        val intent = Intent(ACTION_BOOTVERIFY)
        intent.putExtra(FINDPHONE_EXTRA_KEY_CONNECT_SUCCESS, FINDPHONE_EXTRA_VALUE_TO_BOOTREG)
        // The error-jump extras give the find-phone page a package and action to fall back to,
        // here the data migration entry.
        intent.putExtra(FINDPHONE_JUMP_ERROR_PACKAGE, "com.coloros.backuprestore")
        intent.putExtra(
                FINDPHONE_JUMP_ERROR_ACTION, "com.oplusos.intent.action.phone_clone_data_migration")
        intent.setPackage(FINDPHONE_PACKAGE_NAME)
        activity.startActivity(intent)
    }

    /**
     * 检查访问查找手机的锁机页
     *
     * @param activity 活动
     * @param callback 回调
     */
    fun checkShowBootVerifyPasswordPage(
            activity: FragmentActivity,
            callback: (CallbackState) -> Unit
    ) {
        // Any user mode that is not a SystemUserMode skips the lock check and goes straight to the
        // next page.
        if (SystemCompat.userMode !is SystemUserMode) {
            LogUtil.d(
                    TAG,
                    "checkShowBootVerifyPasswordPage current user is Gesture, just go next")
            innerGoNextPage(activity, callback)
            return
        }
        // Stored value: -1 is unknown, 1 is locked, and every other value, such as 0, proceeds to
        // the next page.
        when (SettingsCompat.isFrpSumEnabled()) {
            -1 -> {
                //状态未知，重新查询锁机状态
                activity.lifecycleScope.launch(Dispatchers.Default) {
                    // The provider call runs on Default and belongs to the activity's
                    // lifecycleScope, so the work is cancelled if the activity is destroyed.
                    val state = getFindPhoneLockState(activity)
                    withContext(Dispatchers.Main) {
                        if (isPhoneLockedOn(state)) {
                            // When locked, the fetch has already written the FRP value, and the
                            // check runs again so that value decides the route.
                            checkShowBootVerifyPasswordPage(activity, callback)
                        } else {
                            // A failed query (-1) also goes to the next page, so a missing
                            // provider never blocks setup.
                            innerGoNextPage(activity, callback)
                        }
                    }
                }
            }

            1 -> try {
                // GO_FINDPHONE is reported only if startActivity returns without throwing.
                startFindPhoneActivity(activity)
                //查找手机
                callback.invoke(CallbackState.GO_FINDPHONE)
            } catch (e: ActivityNotFoundException) {
                LogUtil.w(
                        TAG,
                        "checkShowBootVerifyPasswordPage"
                                + ".ActivityNotFoundException"
                                + ", error: " + e.message)
                callback.invoke(CallbackState.GO_FINDPHONE_FAILED)
            } catch (e: Exception) {
                LogUtil.w(
                        TAG,
                        "checkShowBootVerifyPasswordPage.Exception, error: "
                                + e.message)
                callback.invoke(CallbackState.GO_FINDPHONE_FAILED)
            }

            else -> innerGoNextPage(activity, callback)
        }
    }

    /**
     * 进入下一页
     */
    fun goNextPage(activity: Activity) {
        // Checked in order: the skip-account flag first, then login status, then the account page;
        // the first two finish the activity and return early.
        if (SpRepository.isSkipAccountForQuickSetup) {
            // 直接跳至迁移页
            RouterUtil.jumpToDataMigrationPage(activity)
            activity.finish()
            return
        }

        if (CommonUtil.getLoginStatus()) {
            // 已登录，跳转到下一页
            RouterUtil.jumpToWizardManagerPage(
                    activity, "account_from_login", -1)
            activity.finish()
            return
        }
        // 没有登录的情况下进入联网认证页
        LogUtil.d(TAG, "goNextPage: jumpToAccountPage")
        // If the account page cannot be started, the failure branch marks the user as logged in
        // and routes onward, so setup is not stuck here.
        runCatching {
            val intent =
                    Intent().apply {
                        action = "com.usercenter.action.activity.FROM_BOOT"
                        setPackage("com.oplus.account")
                        putExtra("extra_package_name", activity.packageName)
                        putExtra(
                                "extra_action",
                                "com.coloros.bootreg.wizard.NEXT")
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
            // Request code 2001; the account page's result arrives in the activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 2001)
        }.onFailure { e ->
            LogUtil.e(
                    TAG,
                    "startAccountForResult: Exception = " + e.message)
            // 联网认证启动失败， 跳过联网认证
            SpRepository.isLogin = true
            RouterUtil.jumpCloudServicePageToMdmOrNextPage(activity)
            activity.finish()
        }

        // 查询frp是否开启，如果没有开启，则代表进入系统，结束服务
        if (SettingsCompat.isFrpSumEnabled() == 0) {
            // Reached after both outcomes of the account launch but never after the early returns
            // above; the lock service is stopped only when the FRP value reads 0.
            RouterUtil.stopLockDeviceService(activity.application)
        }
        // 启动COTA升级服务
        RouterUtil.startCotaService(activity)
    }

    /**
     * 获取查找手机的锁机状态
     *
     * @param context
     * @return -1 查询失败, 0 未锁机, 1 锁机
     */
    fun getFindPhoneLockState(context: Context?): Int {
        // A null context returns -1 without touching any provider.
        val contentResolver = context?.contentResolver ?: return PHONELOCKED_VERIFY_STATE_INVALID
        return syncfetchFindPhoneLockState(contentResolver)
    }

    //检查锁机状态是否异常
    fun isInvalidLockStatus(phoneLockResult: Int): Boolean {
        return PHONELOCKED_VERIFY_STATE_INVALID == phoneLockResult
    }

    //检查手机锁机状态是否开启
    fun isPhoneLockedOn(phoneLockResult: Int): Boolean {
        return PHONELOCKED_VERIFY_STATE_ON == phoneLockResult
    }

    //通话锁机状态的保存
    fun saveCallLockState(state: Int) {
        // Writes the given state and always sets the call-lock allow list, even when state is 0.
        SettingsCompat.setFrpSumEnabled(state)
        SettingsCompat.setFrpAllowList(LockDeviceHelper.DEVICE_SUPPORT_CALL_LOCK_WHITE_LIST)
        LogUtil.d(TAG, "saveCallLockState: $state")
    }

    //清空通话锁机信息（frp未激活时清空Frp相关设置）
    fun initAMSFindLockedState() {
        kotlin
                .runCatching {
                    // Clears the FRP settings only when the FRP active flag is not 1; any
                    // exception is logged and swallowed.
                    if (CommonUtil.getFrpIsActive() != 1) {
                        SettingsCompat.setFrpSumEnabled(0)
                        SettingsCompat.setFrpAllowList("")
                    }
                }
                .onFailure { LogUtil.w(TAG, "initAMSFindLockedState: " + it.message) }
    }

    //清空AMS锁机信息
    fun initAmsFindPhoneState() {
        // Clears both settings with no condition, unlike initAMSFindLockedState.
        SettingsCompat.setFrpSumEnabled(0)
        SettingsCompat.setFrpAllowList("")
    }

    //同步查询通话锁机状态
    fun syncFetchFindCallLockState(resolver: ContentResolver): Int {
        // Makes a single attempt with no retry; a null client gives a null bundle, and use closes
        // the client after the call.
        val bundle = kotlin.runCatching {
            resolver
                    .acquireUnstableContentProviderClient(LOCK_PROVIDER_URI)
                    ?.use { it.call(CALL_METHOD, null, null) }
        }
        bundle.onFailure { ex ->
            LogUtil.w(TAG, "getFindPhoneLockState ERROR: " + ex.message)
        }
        kotlin.run {
            bundle.getOrNull()?.let {
                val state =
                        if (it.getInt(CALL_LOCK_RESULT) == 1) {
                            // A lock is also stored in SpRepository.callLockState, while an unlock
                            // goes through the conditional clear in initAMSFindLockedState.
                            SpRepository.callLockState = PHONELOCKED_VERIFY_STATE_ON
                            SettingsCompat.setFrpSumEnabled(PHONELOCKED_VERIFY_STATE_ON)
                            SettingsCompat.setFrpAllowList(LockDeviceHelper.DEVICE_SUPPORT_CALL_LOCK_WHITE_LIST)
                            PHONELOCKED_VERIFY_STATE_ON
                        } else {
                            initAMSFindLockedState()
                            PHONELOCKED_VERIFY_STATE_OFF
                        }
                LogUtil.w(TAG, "getFindPhoneLockState state: $state")
                // Non-local return from inside let; only a missing bundle falls through to -1.
                return state
            }
        }
        return PHONELOCKED_VERIFY_STATE_INVALID
    }

    /**
     * 同步查询查找手机的锁机状态
     *
     * @param resolver
     * @return -1 查询失败, 0 未锁机, 1 锁机
     */
    fun syncfetchFindPhoneLockState(resolver: ContentResolver): Int {
        var bundle: Bundle? = null
        //最多重复获取两次
        var count = 0
        do {
            // count is raised before each call. Example: the first call fails with count 1, and 1
            // < 2 allows a second call; count 2 then ends the loop whatever the outcome. A null
            // client counts as a failed attempt.
            count++
            try {
                bundle = resolver
                        .acquireUnstableContentProviderClient(PROVIDER_URI)
                        ?.use {
                            it.call(METHOD, null, null)
                        }
            } catch (e: Exception) {
                LogUtil.w(
                        TAG,
                        "getFindPhoneLockState "
                                + "index："
                                + count
                                + ", ERROR: "
                                + e.message)
            }
        }
        while (bundle == null && count < RETRY_COUNT)
        if (bundle == null) {
            return PHONELOCKED_VERIFY_STATE_INVALID
        }
        // Bundle.getInt returns 0 for a missing key, so a bundle without RESULT is treated as
        // unlocked.
        val state =
                if (bundle.getInt(RESULT) == 1) {
                    //锁机状态，写入FRP设置
                    SettingsCompat.setFrpAllowList(
                            LockDeviceHelper.DEVICE_SUPPORT_AMS_LOCK_WHITE)
                    // The allow list is written before the sum flag; the reverse order is used in
                    // syncFetchFindCallLockState.
                    SettingsCompat.setFrpSumEnabled(PHONELOCKED_VERIFY_STATE_ON)
                    PHONELOCKED_VERIFY_STATE_ON
                } else {
                    // Unlocked clears both FRP settings with no condition.
                    initAmsFindPhoneState()
                    PHONELOCKED_VERIFY_STATE_OFF
                }
        LogUtil.w(TAG, "getFindPhoneLockState state: $state")
        return state
    }

    //查询查找手机锁机状态后，进行后续跳转,如果是锁机，则跳转到锁机页面
    fun syncfetchFindPhoneRouterPageLockState(
            resolver: ContentResolver,
            callback: (CallbackState) -> Unit
    ): Int {
        // Same retry and settings logic as syncfetchFindPhoneLockState, but it also routes through
        // the callback; on -1 the callback is never invoked.
        var bundle: Bundle? = null
        //最多重复获取两次
        var count = 0
        do {
            count++
            try {
                bundle = resolver
                        .acquireUnstableContentProviderClient(PROVIDER_URI)
                        ?.use {
                            it.call(METHOD, null, null)
                        }
            } catch (e: Exception) {
                LogUtil.w(
                        TAG,
                        "syncfetchFindPhoneRouterPageLockState "
                                + "index："
                                + count
                                + ", ERROR: "
                                + e.message)
            }
        }
        while (bundle == null && count < RETRY_COUNT)
        if (bundle == null) {
            return PHONELOCKED_VERIFY_STATE_INVALID
        }
        val state =
                if (bundle.getInt(RESULT) == 1) {
                    SettingsCompat.setFrpAllowList(
                            LockDeviceHelper.DEVICE_SUPPORT_AMS_LOCK_WHITE)
                    SettingsCompat.setFrpSumEnabled(PHONELOCKED_VERIFY_STATE_ON)
                    // The callback runs on the caller's thread, after the settings have been
                    // written for a lock.
                    callback.invoke(CallbackState.GO_FINDPHONE)
                    PHONELOCKED_VERIFY_STATE_ON
                } else {
                    // For an unlock, the callback runs before the FRP settings are cleared.
                    callback.invoke(CallbackState.GO_NEXT)
                    initAmsFindPhoneState()
                    PHONELOCKED_VERIFY_STATE_OFF
                }
        LogUtil.w(TAG, "syncfetchFindPhoneRouterPageLockState state: $state")
        return state
    }

}
