/*
 * Keeps the boot-registration flow's persisted flags and values in one singleton, with each var
 * routing its get and set through a SharedPrefUtil delegate. Each delegate is built from a key
 * string and a second value, and the second value's type matches the property's declared type. The
 * private constants hold the key strings. A property is tied to its stored data only through the
 * key string, so two properties built with the same key read and write one entry.
 */
package com.coloros.bootreg.common.utils

import android.annotation.SuppressLint

/**
 * The annotation only silences that lint check for this object and has no effect at run time.
 */
@SuppressLint("StaticFieldLeak")
object SpRepository {

    /**
     * The constant name and its stored string differ. The string is what reaches SharedPrefUtil,
     * so the constant can be renamed freely, but editing the string detaches isLogin from values
     * already written.
     */
    private const val SP_KEY_HAS_LOGON = "sp_key_has_login"
    private const val SP_KEY_NAV_MODE = "nav_mode"
    private const val SP_KEY_NEED_SHUTDOWN = "need_shutdown"
    /**
     * This is the second argument for the navMode delegate, so it fixes that property's type as
     * Int.
     */
    private const val DEFAULT_NAV_MODE = 3
    private const val HAS_INTENT_TAG = "has_intent_tag"
    private const val SP_KEY_FROM_LOCAL_PAGE = "from_local_page"
    /**
     * Use this constant name as spelled. Only its string value ties cloudData to the stored entry.
     */
    private const val SP_KET_CLOUD_CALLBACK_DATA = "sp_key_cloud_callback_data"
    private const val SP_KEY_SPEECH_ASSIST_FINISHED = "sp_key_speech_assist_finished"
    /**
     * This key backs canSetupEsim, and that property is given true as its second argument.
     */
    private const val SP_KEY_DISABLE_ESIM_STEP = "sp_key_disable_esim_step"
    private const val WALLET_GUIDE_PAGE_SHOWN = "wallet_guide_page_shown"
    private const val UPGRADE_SHORTCUT = "upgrade_shortcut"
    private const val SKIP_WIFI_FOR_QUICK_SETUP = "skip_wifi_for_quick_setup"
    private const val SKIP_GESTURE_FOR_QUICK_SETUP = "skip_gesture_for_quick_setup"
    /**
     * The stored string has a single "skip", so it is this value, not the constant name, that must
     * stay stable.
     */
    private const val SKIP_SKIP_ACCOUNT_FOR_QUICK_SETUP = "skip_account_for_quick_setup"
    private const val SKIP_HEYTAP_PAY_FOR_PHONE_CLONE = "skip_heytap_pay_for_phone_clone"
    private const val LOCK_SCREEN_TIPS_FOR_QUICK_SETUP = "lock_screen_tips_for_quick_setup"
    private const val SHOW_CLOUD_SERVICE = "show_cloud_service"
    private const val FIRST_TO_SHORTCUT = "first_to_shortcut"
    private const val SP_KEY_IS_QR_PROVISION_FLOW = "is_qr_provision_flow"
    private const val SP_KEY_HAS_IN_TAG = "hasIn"
    private const val PREFERENCE_KEY_EXPERIENCE = "experience"
    private const val PREFERENCE_KEY_IMPROVEMENT = "improvement"
    private const val PREFERENCE_KEY_PROTOCOL = "protocol"
    private const val PREFERENCE_KEY_USERAGREEMENT = "userAgreement"
    private const val PREFERENCE_KEY_PRIVACYPOLICY = "privacyPolicy"
    private const val PREFERENCE_KEY_SET_AGREE = "set_agree"
    private const val PREFERENCE_KEY_FEEDBACK_DESC = "feedback_desc"
    private const val PREFERENCE_KEY_CUCC_AGREEMENT = "cucc_agreement"
    private const val PREFERENCE_KEY_ENTERPRISE_INFORMATION = "enterprise_information"
    private const val PREFERENCE_KEY_AGREE = "agree_agreement"
    private const val PREFERENCE_COTA_UPDATED = "cota_updated"
    private const val PREFERENCE_CALL_LOCK_STATE = "call_lock_state"
    private const val SP_KEY_H2OS_OTA_COLOROS = "h2os_ota_coloros"

    // key: sp_key_has_login
    // "是否已经登录" 的标记位
    var isLogin: Boolean by SharedPrefUtil(SP_KEY_HAS_LOGON, false)

    /**
     * This flag is built with true, while most of the Boolean flags below are built with false.
     */
    var isFromLocalPage: Boolean by SharedPrefUtil(SP_KEY_FROM_LOCAL_PAGE, true)

    var cloudData: String by SharedPrefUtil(SP_KET_CLOUD_CALLBACK_DATA, "")

    var shutdownTagFromSp: Boolean by SharedPrefUtil(SP_KEY_NEED_SHUTDOWN, true)

    var isAssistFinish: Boolean by SharedPrefUtil(SP_KEY_SPEECH_ASSIST_FINISHED, false)

    var hasIntent: Boolean by SharedPrefUtil(HAS_INTENT_TAG, false)

    /**
     * navMode and isShortcutNeedShow were asked for in device-protected storage; SharedPrefUtil
     * keeps every property there.
     */
    var navMode: Int by SharedPrefUtil(SP_KEY_NAV_MODE, DEFAULT_NAV_MODE)

    // 标记是否需要配置esim 步骤
    var canSetupEsim: Boolean by SharedPrefUtil(SP_KEY_DISABLE_ESIM_STEP, true)

    var isWalletGuideShow: Boolean by SharedPrefUtil(WALLET_GUIDE_PAGE_SHOWN, true)

    var isShortcutNeedShow: Boolean by SharedPrefUtil(UPGRADE_SHORTCUT, true)

    /**
     * These three quick-setup flags each use their own key, so any one can be set without touching
     * the others.
     */
    var isSkipWifiForQuickSetup: Boolean by SharedPrefUtil(SKIP_WIFI_FOR_QUICK_SETUP, false)
    var isSkipGestureForQuickSetup: Boolean by SharedPrefUtil(SKIP_GESTURE_FOR_QUICK_SETUP, false)
    var isSkipAccountForQuickSetup: Boolean by SharedPrefUtil(SKIP_SKIP_ACCOUNT_FOR_QUICK_SETUP, false)

    var isSkipHeytapPayForPhoneClone: Boolean by SharedPrefUtil(SKIP_HEYTAP_PAY_FOR_PHONE_CLONE, false)
    var isLockScreenTipsForQuickSetup: Boolean by SharedPrefUtil(LOCK_SCREEN_TIPS_FOR_QUICK_SETUP, false)
    // 是否显示云服务页面
    var isShowCloudService: Boolean by SharedPrefUtil(SHOW_CLOUD_SERVICE, true)
    /**
     * Here and down to actionId, the keys are written inline instead of through constants.
     * Renaming one of these literals detaches its property from earlier stored data in the same
     * way.
     */
    var firstRun: Boolean by SharedPrefUtil("firstRun", false)

    var deferredSetup: Boolean by SharedPrefUtil("deferredSetup", false)

    var preDeferredSetup: Boolean by SharedPrefUtil("preDeferredSetup", false)

    var isSetupFlow: Boolean by SharedPrefUtil("isSetupFlow", false)

    var theme: String by SharedPrefUtil("theme", "")

    var scriptUri: String by SharedPrefUtil("scriptUri", "")

    var actionId: String by SharedPrefUtil("actionId", "")

    //扫码开机流程
    var isQrProvisionFlow: Boolean by SharedPrefUtil(SP_KEY_IS_QR_PROVISION_FLOW, false)
    //协议页面的默认数据
    var experienceDefaultSp: Boolean by SharedPrefUtil(PREFERENCE_KEY_EXPERIENCE, false)
    var improvementDefaultSp: Boolean by SharedPrefUtil(PREFERENCE_KEY_IMPROVEMENT, false)
    /**
     * Each of the paired properties from here to setAgreeDefaultTrue shares one key with its
     * partner. For example, protocolDefaultFalse and protocolDefaultTrue both use "protocol", so a
     * write through either one is the entry the other reads. The two in a pair differ only in the
     * second value given to SharedPrefUtil.
     */
    var protocolDefaultFalse: Boolean by SharedPrefUtil(PREFERENCE_KEY_PROTOCOL, false)
    var protocolDefaultTrue: Boolean by SharedPrefUtil(PREFERENCE_KEY_PROTOCOL, true)
    var userAgreementDefaultFalse: Boolean by SharedPrefUtil(PREFERENCE_KEY_USERAGREEMENT, false)
    var userAgreementDefaultTrue: Boolean by SharedPrefUtil(PREFERENCE_KEY_USERAGREEMENT, true)
    var privacyPolicyDefaultFalse: Boolean by SharedPrefUtil(PREFERENCE_KEY_PRIVACYPOLICY, false)
    var privacyPolicyDefaultTrue: Boolean by SharedPrefUtil(PREFERENCE_KEY_PRIVACYPOLICY, true)
    var setAgreeDefaultFalse: Boolean by SharedPrefUtil(PREFERENCE_KEY_SET_AGREE, false)
    var setAgreeDefaultTrue: Boolean by SharedPrefUtil(PREFERENCE_KEY_SET_AGREE, true)
    /**
     * Each of these four agreement-related flags has its own key and is built with false.
     */
    var feedbackDesc: Boolean by SharedPrefUtil(PREFERENCE_KEY_FEEDBACK_DESC, false)
    var cuccAgreement: Boolean by SharedPrefUtil(PREFERENCE_KEY_CUCC_AGREEMENT, false)
    var enterpriseInformation: Boolean by SharedPrefUtil(PREFERENCE_KEY_ENTERPRISE_INFORMATION, false)
    var agreeAgreement: Boolean by SharedPrefUtil(PREFERENCE_KEY_AGREE, false)
    //cota配置是否更新过
    var cotaUpdated: Boolean by SharedPrefUtil(PREFERENCE_COTA_UPDATED, false)
    //通话锁定状态
    var callLockState: Int by SharedPrefUtil(PREFERENCE_CALL_LOCK_STATE, -1)
}
