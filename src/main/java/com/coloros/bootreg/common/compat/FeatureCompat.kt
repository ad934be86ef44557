/*
 * Answers device and product feature questions for the boot registration flow using three sources:
 * OplusFeatureConfigManager (hasOplusFeature), the app feature provider through a ContentResolver
 * (isFeatureSupport, getFeatureValue, getFeatureListValue), and PackageManager system features
 * (hasSystemFeature). Most answers are lazy properties, or a public function that returns a
 * private lazy property, so each key is read once on first access and the result is kept for the
 * life of the process. The lazy reads that need a Context all pass BaseApp.sApplication, so the
 * application must be set before the first access. Lookup failures in hasOplusFeature,
 * isFeatureSupport, hasSystemFeature and getFeatureValue are logged and become false or the
 * caller's default.
 */
package com.coloros.bootreg.common.compat

import android.content.Context
import android.content.pm.PackageManager
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.utils.LogUtil
import com.oplus.content.OplusFeatureConfigManager
import com.oplus.coreapp.appfeature.AppFeatureProviderUtils

object FeatureCompat {
    /**
     * Tag for every debug and warning line written by the lookup helpers below.
     */
    private const val TAG = "FeatureCompat"

    /********************************开关机引导组件支持的功能列表*******************************************/

    const val BOOTREG_OTHER_PICTORIAL_SUPPORT = "com.coloros.bootreg.other_pictorial_support"
    const val FEATURE_DISABLE_GMS = "oplus.software.disable_cn_gms"
    private const val FEATURE_NOT_NOTIFY_APP_MARKET = "com.oplus.bootreg.not_notify_app_market"
    private const val FEATURE_DEFAULT_CLOSE_PICTORIAL = "com.oplus.bootreg.default_close_pictorial"
    private const val FEATURE_PICTORIAL_DISABLE = "oplus.pictorial.set_pictorial_disable"
    private const val FEATURE_OTHER_PICTORIAL_SUPPORT = "com.android.systemui.other_pictorial_support"
    private const val OPPO_NW_HEALTH_SERVICE_SUPPORT = "oppo.nw.health.service.support"
    const val OPPO_SYSTEMUI_DISABLE_GESTURENAVIGATION = "oppo.systemui.disable.gesturenavigation"
    private const val NAVIGATION_MODE_CAN_EDIT = "com.oplus.bootreg.navigation_mode_can_edit"
    const val HIDE_OTA_UPDATE_PREFERENCE = "com.oplus.bootreg.hide_ota_update_preference"
    private const val FEATURE_DISABLE_MARKET_PAGE = "com.oplus.bootreg.disable_market_page"
    private const val DISABLE_BRANCH_FEATURE = "com.android.launcher.disable_intelligentSearchService"
    const val HIDE_GLOBAL_SEARCH_PREFERENCE = "com.oplus.bootreg.hide_global_search_preference"
    private const val FEATURE_DISABLE_RECONFIRMATION_DIALOG = "com.oplus.bootreg.disable_reconfirmation_dialog"
    private const val FEATURE_HIDE_DISABLE_USER_EXPERIENCE_PLAN =
        "com.oplus.bootreg.hide_disable_user_experience_plan"

    /********************************本地其他控制项*******************************************/

    private const val FOLDING_SCREEN_PRODUCT = "oplus.hardware.type.fold"//折叠屏产品
    private const val FLIP_DEVICE = "com.coloros.bootreg.flip_device"
    private const val FOLD_SCREEN = "com.android.settings.foldable_screen"//折叠屏产品
    private const val OPERATOR_FEATURE_NAME = "com.oplus.bootreg.operator_mark"
    private const val FEATURE_SKIP_ACCOUNT_CLOUD_SERVICE = "com.oplus.bootreg.skip_account_cloud_service"
    private const val FEATURE_SKIP_REGION_SELECTION = "com.oplus.bootreg.skip_region_selection"

    const val FEATURE_SKIP_LOCK_SCREEN_PWD = "com.oplus.bootreg.skip_lock_screen_pwd"
    const val DEFAULT_LANGUAGE_MX_ES = "com.oplus.bootreg.default_language_mx_es"
    const val DEFAULT_CLOSE_PICTORIAL = "com.oplus.bootreg.default_close_pictorial"
    const val DEFAULT_SPANISH_LANGUAGE_LIST = "com.oplus.bootreg.default_spanish_language_list"
    const val FEATURE_CUSTOMIZE_MY_COMPANY = "customize.version.my_company"
    private const val OPERATOR_FEATURE_PAI_OPLUS = "com.oplus.android.feature.PAI"
    private const val OPERATOR_FEATURE_PAI_OPPO = "com.oppo.android.feature.PAI"
    private const val REGION_FEATURE_EUEX = "com.oplus.bootreg_region_euex"
    private const val REGION_FEATURE_JP = "com.oplus.bootreg_region_jp"
    private const val REGION_FEATURE_ID = "com.oplus.bootreg_region_id"
    private const val REGION_FEATURE_ZA = "com.oplus.bootreg_region_za"
    private const val REGION_FEATURE_NA = "com.oplus.bootreg.region_us"
    private const val REGION_FEATURE_TW = "com.oplus.bootreg_region_tw"
    private const val REGION_FEATURE_IN = "com.oplus.bootreg_region_in"
    private const val NOT_SUPPORT_OPPO_COMPANY_NAME = "oplus.companyname.not.support"
    const val FEATURE_SUPPORT_TABOOLA = "com.oplus.bootreg_support_taboola"
    private const val OTHER_PICTORIAL_GLANCE_USERAGREEMENT_URL = "com.coloros.bootreg_glan_agreements_network_server_url"
    private const val OTHER_PICTORIAL_GLANCE_PRIVACYSTATEMENT_URL =
        "com.coloros.bootreg_glan_privacy_policy_network_server_url"
    private const val GLANCE_USERAGREEMENT_URL = "com.coloros.bootreg_new_glance_agreements"
    private const val GLANCE_PRIVACYSTATEMENT_URL = "com.coloros.bootreg_new_glance_privacy_policy"
    private const val GLANCE_REGION = "com.oplus.bootreg_glance_region_support"
    private const val LEHUA_REGION = "com.oplus.bootreg_lehua_region_support"
    private const val REMOVE_GESTURE_NAV_PAGE = "com.oplus.bootreg_remove_gesture_nav_page"
    private const val PERSONALIZED_SEARCH_USERAGREEMENT_URL =
        "com.coloros.bootreg_branch_agreements_network_server_url"
    private const val PERSONALIZED_SEARCH_PRIVACYSTATEMENT_URL =
        "com.coloros.bootreg_branch_privacy_policy_network_server_url"
    private const val OPLUS_SELL_MODE = "oplus.software.pms_sellmode"
    private const val SELL_MODE = "oppo.specialversion.exp.sellmode"
    const val FEATURE_MMS_RCS_SUPPORT = "com.android.mms.rcs_support"
    /**
     * Checked against PackageManager system features, unlike FINGERPRINT_SUPPORT below, which is
     * asked of OplusFeatureConfigManager.
     */
    private const val ANDROID_FINGERPRINT_SUPPORT = "android.hardware.fingerprint"
    private const val FINGERPRINT_SUPPORT = "oppo.fingerprint.support"
    private const val FEATURE_LINEAR_VIBRATOR = "oplus.software.vibrator_lmvibrator"//具备线性马达功能的手机
    private const val FEATURE_OTA_NIGHT_UPDATE_DEFAULT_STATUS_OFF="com.oplus.bootreg.ota_night_update_default_status_off"
    private const val HARDWARE_SECURE_ELEMENT_ESE2 = "com.oplus.hardware.secure_element.ese2"// NFC / eSE / Keymaster智能卡
    private const val CUSTOM_DEFAULT_NAVIGATION_MODE = "com.oplus.bootreg.custom_default_navigation_mode"
    private const val MDM_SUPPORT = "com.oplus.bootreg.mdm_support"
    private const val FEATURE_COM_HEYTAP_PICTORIAL_DISABLE =
        "com.heytap.pictorial.oversea_bootreg_strengthen_service_disable"
    private const val APP_FEATURE_RLM_DELETE_LANGUAGES_ALL_DOMESTIC = "com.android.settings.rlm_delete_languages"
    private const val APP_FEATURE_RL_DELETE_LANGUAGES_ALL_DOMESTIC =
        "com.android.settings.delete_languages_all_domestic"
    /**
     * Queried through hasOplusFeature and turned into 1 or 0 by enableMarket.
     */
    private const val APP_MARKET_FEATURE = "ro.oplus.disable_market_bootregpage"
    private const val OS_LOCK_SCREEN_FEATURE = "oppo.sys.light.func"

    /**
     * Fallback returned by OPERATOR_FEATURE and hasOtherPictorialSupportOp when the key has no
     * value or the config manager throws.
     */
    const val OPERATOR_FEATURE_DEFAULT = "oppo"
    private const val FEATURE_IS_OPERATORS_VERSION = "com.oplus.bootreg.distinguish_operators_version"

    // 旗舰版和轻量版产品标识
    private const val FEATURE_SYSTEM_IS_LIGHT_OS = "com.oplus.bootreg.light_os_func"

    // V2旗舰版和V2轻量版产品标识
    private const val FEATURE_SYSTEM_IS_LIGHT_OS_V2 = "com.android.settings.light_func"

    private const val FEATURE_BASIC_OS_FUNC = "com.oplus.bootreg.basic_os_func"

    //OTA大版本升级确认界面屏蔽项
    private const val FEATURE_DISABLE_MAJOR_UPGRADE = "com.oplus.bootreg.disable_major_upgrade"

    //隐私设置项-用户体验计划配置界面默认关闭状态
    private const val FEATURE_USER_EXPERIENCE_DEFAULT_STATUS_OFF =
        "com.oplus.bootreg.user_experience_default_status_off"

    //隐私设置项-系统改进计划配置界面默认关闭状态
    private const val FEATURE_SYSTEM_IMPROVEMENT_DEFAULT_STATUS_OFF =
        "com.oplus.bootreg.system_improvement_default_status_off"

    // 完成动画界面配置项
    private const val FEATURE_COMPLETE_ANIMATION = "com.oplus.bootreg.complete_animation"

    //是否支持“需要兼容pai 2.0”的配置项
    private const val FEATURE_NEED_PAI_2D0 = "com.oplus.bootreg.need_pai_2d0"

    private const val FEATURE_SUPPORT_SOFT_UPDATE = "com.oplus.bootreg.support_soft_update"

    //是否支持旧版本语言数据加载项
    private const val FEATURE_LANGUAGE_DATA_OLD = "com.oplus.bootreg.language_data_old"

    //默认语言配置项
    private const val FEATURE_DEFAULT_LANGUAGE = "com.oplus.bootreg.default_language"
    //设置默认语言为英语，但默认显示形式为英语（国家/地区）配置项
    private const val FEATURE_SELECT_ENGLISH_SHOW_SUFFIX = "com.oplus.bootreg.select_english_show_suffix"

    private const val FEATURE_SUPPORT_MOBILE_DATA_PAGE = "com.oplus.bootreg.support_mobile_data_page"

    //设备不支持跳过设置密码时显示toast配置项
    private const val FEATURE_SHOW_TOAST_SKIP_SET_PASSWORD = "com.oplus.bootreg.show_toast_skip_set_password"
    //部分项目完善设备信息页面时间相关配置项
    private const val FEATURE_NEED_TIME_ZONE_CHECK_PARAMETERS = "com.oplus.bootreg.need_time_zone_check_parameters"

    //自定义预装语言列表配置项
    private const val FEATURE_CUSTOM_LANGUAGE_LIST = "com.oplus.bootreg.custom_language_list"

    //屏蔽用户体验反馈相关字样项
    private const val FEATURE_FEED_BACK_STATUS_OFF = "com.oplus.bootreg.feed_back_status_off"

    //隐私声明相关配置
    private const val FEATURE_STATEMENT_COPY = "com.oplus.bootreg.statement_copy"

    private const val FEATURE_DISABLE_WHATS_NEW = "com.oplus.bootreg.disable_whats_new"

    /**
     * Used both as a presence flag and as a string value: showOnePlusCopy needs both, and
     * getProductSeries reads only the string.
     */
    private const val FEATURE_PRODUCT_SERIES = "com.oplus.commercial_product_series"
    private const val FEATURE_PALMPRINT = "oplus.software.palmprint"

    private const val SUPPORT_PERSIAN_FEATURE = "com.oplus.bootreg_support_persian"
    // 是否不需要提示跳转
    private const val DLC_DISABLE_HYPERLINK_FEATURE = "com.oplus.bootreg_disable_hyperlink"
    private const val FEATURE_VOICE_WAKEUP_SUPPORT = "oplus.software.audio.voice_wakeup_support"
    //是否支持分辨率切换配置项
    private const val FEATURE_WM_SIZE_RESOLUTION_SWITCH_SUPPORT =
        "oplus.software.display.wm_size_resolution_switch_support"

    /**
     * Looked up with PackageManager.hasSystemFeature, not through the feature provider.
     */
    const val GOOGLE_SERVICES = "cn.google.services"
    /**
     * 该项目是否支持SmartMic功能
     */
    const val FEATURE_OVS_SMARTMIC_SUPPORT = "oppo.ovs.smartmic.support"

    @JvmStatic
    val hasLinearVibrateFeature: Boolean by lazy {
        hasOplusFeature(FEATURE_LINEAR_VIBRATOR)
    }

    /**
     * If BaseApp.sApplication is null at the first read, isFeatureSupport returns false, and that
     * false stays cached for the process.
     */
    val isDlcSupport: Boolean by lazy {
        isFeatureSupport(
            BaseApp.sApplication,
            DLC_DISABLE_HYPERLINK_FEATURE
        )
    }

    /**
     * This function form returns the cached property below, so only the first call reaches the
     * provider.
     */
    fun isDisableBranchFeature(): Boolean = _isDisableBranchFeature
    private val _isDisableBranchFeature: Boolean by lazy {
        isFeatureSupport(
            BaseApp.sApplication,
            DISABLE_BRANCH_FEATURE
        )
    }

    /**
     * Asked of OplusFeatureConfigManager rather than the app feature provider.
     */
    val isFHDResolutionSwitchSupport: Boolean by lazy {
        hasOplusFeature(FEATURE_WM_SIZE_RESOLUTION_SWITCH_SUPPORT)
    }

    /**
     * Reads REMOVE_GESTURE_NAV_PAGE. The value is whatever the provider reports for that key.
     */
    @JvmStatic
    val hasRemoveEvdeZaPageFeature: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, REMOVE_GESTURE_NAV_PAGE)
    }

    /**
     * Provider presence flag for SUPPORT_PERSIAN_FEATURE, cached on first read.
     */
    val hasPersianFeature: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, SUPPORT_PERSIAN_FEATURE)
    }

    /**
     * 同时支持 pms_sellmode 与 specialversion.exp.sellmode 两个卖场模式 feature
     */
    @JvmStatic
    fun isSellMode(): Boolean = _isSellMode
    /**
     * Sell mode holds only when the device has no region-partition key and no PAI operator key,
     * and at least one sell-mode key or showOnePlusCopy is true. Each || chain stops at its first
     * true. Example: OPLUS_SELL_MODE true with REGION_FEATURE_JP true gives false. Both sell-mode
     * keys false but showOnePlusCopy true, with no region or PAI key, gives true. This block also
     * forces showOnePlusCopy to be computed.
     */
    private val _isSellMode: Boolean by lazy {
        // 运营商屏蔽顶部栏功能是否存在
        val isHidePhoneNumber =
            (isFeatureSupport(BaseApp.sApplication, OPERATOR_FEATURE_PAI_OPLUS) ||
                    isFeatureSupport(BaseApp.sApplication, OPERATOR_FEATURE_PAI_OPPO))

        // 产品是否支持渠道区域分区功能
        val isSupportRegionPartion = (isFeatureSupport(BaseApp.sApplication, REGION_FEATURE_EUEX) ||
                isFeatureSupport(BaseApp.sApplication, REGION_FEATURE_NA) ||
                isFeatureSupport(BaseApp.sApplication, REGION_FEATURE_IN) ||
                isFeatureSupport(BaseApp.sApplication, REGION_FEATURE_ID) ||
                isFeatureSupport(BaseApp.sApplication, REGION_FEATURE_TW) ||
                isFeatureSupport(BaseApp.sApplication, REGION_FEATURE_JP) ||
                isFeatureSupport(BaseApp.sApplication, REGION_FEATURE_ZA))

        (!isSupportRegionPartion && !isHidePhoneNumber) &&
                (isFeatureSupport(BaseApp.sApplication, OPLUS_SELL_MODE) ||
                        isFeatureSupport(BaseApp.sApplication, SELL_MODE) || showOnePlusCopy)
    }

    /**
     * Reads a string value directly from OplusFeatureConfigManager. Any exception, including one
     * from getInstance(), yields OPERATOR_FEATURE_DEFAULT, and either result is cached.
     */
    @JvmStatic
    val OPERATOR_FEATURE: String by lazy {
        try {
            OplusFeatureConfigManager.getInstance().getString(OPERATOR_FEATURE_NAME, OPERATOR_FEATURE_DEFAULT)
        } catch (e: Exception) {
            LogUtil.d(TAG, "OPERATOR_FEATURE error: $e")
            OPERATOR_FEATURE_DEFAULT
        }
    }

    /**
     * Each region flag below is a separate cached provider lookup. The combined region check
     * inside _isSellMode queries the same keys again on its own.
     */
    @JvmStatic
    val hasEURegionFeature: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, REGION_FEATURE_EUEX)
    }

    @JvmStatic
    val hasJPRegionFeature: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, REGION_FEATURE_JP)
    }

    val hasIDRegionFeature: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, REGION_FEATURE_ID)
    }

    @JvmStatic
    val hasSouthAfricaRegionFeature: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, REGION_FEATURE_ZA)
    }

    @JvmStatic
    val hasTWRegionFeature: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, REGION_FEATURE_TW)
    }

    @JvmStatic
    val hasINRegionFeature: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, REGION_FEATURE_IN)
    }

    @JvmStatic
    val hasNARegionFeature: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, REGION_FEATURE_NA)
    }

    /**
     * Provider presence flag for OPPO_SYSTEMUI_DISABLE_GESTURENAVIGATION. It is false when no
     * context exists at the first read.
     */
    @JvmStatic
    val isDisableGestureNavigation: Boolean by lazy {
        isFeatureSupport(
            BaseApp.sApplication,
            OPPO_SYSTEMUI_DISABLE_GESTURENAVIGATION
        )
    }

    /**
     * Same key as defaultClosePictorialFeature, but read through the provider.
     * statementCopyFeature reads this property when the configured value is 0.
     */
    @JvmStatic
    val needClosePictorial: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, FEATURE_DEFAULT_CLOSE_PICTORIAL)
    }

    @JvmStatic
    val needDisableHeyTapPictorial: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, FEATURE_COM_HEYTAP_PICTORIAL_DISABLE)
    }

    /**
     * PackageManager system feature check. It is false when no application context exists at the
     * first read.
     */
    val hasGoogleService: Boolean by lazy {
        hasSystemFeature(BaseApp.sApplication, GOOGLE_SERVICES)
    }

    /**
     * Provider flag for FEATURE_DISABLE_GMS. It is independent of hasGoogleService, which asks
     * PackageManager.
     */
    val hasDisableGMSFeature: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, FEATURE_DISABLE_GMS)
    }

    @JvmStatic
    val hasSkipAccountCloudService: Boolean by lazy {
        isFeatureSupport(
            BaseApp.sApplication,
            FEATURE_SKIP_ACCOUNT_CLOUD_SERVICE
        )
    }

    /**
     * Reads FEATURE_SKIP_LOCK_SCREEN_PWD, the lock-screen password key.
     */
    val hasSkipFingerPage: Boolean by lazy {
        isFeatureSupport(
            BaseApp.sApplication,
            FEATURE_SKIP_LOCK_SCREEN_PWD
        )
    }

    /**
     * 运营商判断是否支持墨西哥西班牙语切换，通过Feature的布尔值判断
     */
    val isSupportMexicoSpanish: Boolean by lazy {
        val isMexico = isFeatureSupport(BaseApp.sApplication, DEFAULT_LANGUAGE_MX_ES)
        // Logged only once, because the lazy block runs only on the first read.
        LogUtil.d(TAG, "isSupportMexicoSpanish $isMexico")
        isMexico
    }

    /**
     * 运营商判断是否支持自定义西班牙语列表，通过Feature的布尔值判断
     */
    val isNeedSpanishList: Boolean by lazy {
        val isNeedSpanishList = isFeatureSupport(BaseApp.sApplication, DEFAULT_SPANISH_LANGUAGE_LIST)
        LogUtil.d(TAG, "isNeedSpanishList $isNeedSpanishList")
        isNeedSpanishList
    }

    /**
     * Provider flag for HIDE_OTA_UPDATE_PREFERENCE, cached on first read.
     */
    val hideOtaUpdatePreference: Boolean by lazy {
        isFeatureSupport(
            BaseApp.sApplication,
            HIDE_OTA_UPDATE_PREFERENCE
        )
    }

    @JvmStatic
    val hasOtherPictorialSupport: Boolean by lazy {
        isFeatureSupport(
            BaseApp.sApplication, BOOTREG_OTHER_PICTORIAL_SUPPORT
        )
    }

    /**
     * Provider presence flag for FEATURE_SUPPORT_TABOOLA, cached on first read.
     */
    @JvmStatic
    val isSupportTaboola: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, FEATURE_SUPPORT_TABOOLA)
    }

    /**
     * Despite the has prefix, this is a String: the value stored under
     * BOOTREG_OTHER_PICTORIAL_SUPPORT in OplusFeatureConfigManager. It falls back to
     * OPERATOR_FEATURE_DEFAULT when there is no value or the read throws. hasOtherPictorialSupport
     * reads the same key as a provider presence flag.
     */
    val hasOtherPictorialSupportOp: String by lazy {
        try {
            OplusFeatureConfigManager.getInstance()
                .getString(BOOTREG_OTHER_PICTORIAL_SUPPORT, OPERATOR_FEATURE_DEFAULT)
        } catch (e: Exception) {
            LogUtil.d(TAG, "OPERATOR_FEATURE error: $e")
            OPERATOR_FEATURE_DEFAULT
        }
    }

    /**
     * Reads FEATURE_DISABLE_MARKET_PAGE, the same key as isDisableMarketPage. The two properties
     * cache their results separately.
     */
    @JvmStatic
    val isCompanyCustom: Boolean by lazy {
        isFeatureSupport(
            BaseApp.sApplication,
            FEATURE_DISABLE_MARKET_PAGE
        )
    }

    /**
     * Returns the cached provider flag for FEATURE_OVS_SMARTMIC_SUPPORT.
     */
    fun isSmartmicSupport(): Boolean = _isSmartmicSupport
    private val _isSmartmicSupport: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, FEATURE_OVS_SMARTMIC_SUPPORT)
    }

    /**
     * True when either the linear vibrator feature or the platform fingerprint feature is present.
     * If hasLinearVibrateFeature is true, androidFingerprint is not evaluated here.
     */
    fun isSupportMotor(): Boolean = _isSupportMotor
    private val _isSupportMotor: Boolean by lazy {
        hasLinearVibrateFeature || androidFingerprint
    }

    // whether support fingerprint
    val fingerprint: Boolean by lazy {
        val isSupport = hasOplusFeature(FINGERPRINT_SUPPORT)
        LogUtil.d(TAG, "fingerprintSupport $isSupport")
        isSupport
    }

    val androidFingerprint: Boolean by lazy {
        hasSystemFeature(BaseApp.sApplication, ANDROID_FINGERPRINT_SUPPORT)
    }

    val voiceWakeupSupport: Boolean by lazy {
        hasOplusFeature(FEATURE_VOICE_WAKEUP_SUPPORT)
    }

    /**
     * Provider flag for OPPO_NW_HEALTH_SERVICE_SUPPORT, cached on first read.
     */
    val newHealthServiceSupport: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, OPPO_NW_HEALTH_SERVICE_SUPPORT)
    }

    /**
     * Presence check in OplusFeatureConfigManager, not the provider.
     */
    val isOperatorsVersion: Boolean by lazy {
        hasOplusFeature(FEATURE_IS_OPERATORS_VERSION)
    }

    val hasHideUserExperiencePlan: Boolean by lazy {
        isFeatureSupport(
            BaseApp.sApplication,
            FEATURE_HIDE_DISABLE_USER_EXPERIENCE_PLAN
        )
    }

    /**
     * Combines two light-OS keys from two sources. The first is read from
     * OplusFeatureConfigManager and the V2 key from the provider. The provider is queried only
     * when the first key is absent.
     */
    val isLightWeightOs: Boolean by lazy {
        val isLightOs =
            hasOplusFeature(FEATURE_SYSTEM_IS_LIGHT_OS) || isFeatureSupport(BaseApp.sApplication, FEATURE_SYSTEM_IS_LIGHT_OS_V2)
        LogUtil.d(TAG, "isLightOs $isLightOs")
        isLightOs
    }

    /**
     * Presence check for FEATURE_BASIC_OS_FUNC in OplusFeatureConfigManager.
     */
    val isBasicOs: Boolean by lazy {
        hasOplusFeature(FEATURE_BASIC_OS_FUNC)
    }

    /**
     * This and the next three properties are provider presence flags, each read once and cached.
     */
    val disableMajorUpgrade: Boolean by lazy {
        isFeatureSupport(
            BaseApp.sApplication,
            FEATURE_DISABLE_MAJOR_UPGRADE
        )
    }

    val userExperienceOffStatusFeature: Boolean by lazy {
        isFeatureSupport(
            BaseApp.sApplication,
            FEATURE_USER_EXPERIENCE_DEFAULT_STATUS_OFF
        )
    }

    val systemImprovementOffStatusFeature: Boolean by lazy {
        isFeatureSupport(
            BaseApp.sApplication,
            FEATURE_SYSTEM_IMPROVEMENT_DEFAULT_STATUS_OFF
        )
    }

    val otaNightUpdateOffStatusFeature: Boolean by lazy {
        isFeatureSupport(
            BaseApp.sApplication,
            FEATURE_OTA_NIGHT_UPDATE_DEFAULT_STATUS_OFF
        )
    }

    val completeAnimationFeature: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, FEATURE_COMPLETE_ANIMATION)
    }

    /**
     * Config-manager presence check, not the provider, unlike most bootreg keys nearby.
     */
    val skipRegionFeature: Boolean by lazy {
        hasOplusFeature(FEATURE_SKIP_REGION_SELECTION)
    }

    /**
     * Config-manager presence check for FEATURE_NEED_PAI_2D0.
     */
    val needPai2D0Feature: Boolean by lazy {
        hasOplusFeature(FEATURE_NEED_PAI_2D0)
    }

    val supportSoftUpdateFeature: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, FEATURE_SUPPORT_SOFT_UPDATE)
    }

    /**
     * Config-manager presence check for FEATURE_LANGUAGE_DATA_OLD.
     */
    val oldLanguageDataFeature: Boolean by lazy {
        hasOplusFeature(FEATURE_LANGUAGE_DATA_OLD)
    }

    /**
     * String value from the provider. It is "en_US" when the key is absent, the read fails, the
     * provider returns null, or no context exists.
     */
    val defaultLanguageFeature: String by lazy {
        getFeatureValue(BaseApp.sApplication, FEATURE_DEFAULT_LANGUAGE, "en_US")
    }

    val supportMobileDataPageFeature: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, FEATURE_SUPPORT_MOBILE_DATA_PAGE)
    }

    /**
     * Config-manager presence check for FEATURE_SHOW_TOAST_SKIP_SET_PASSWORD.
     */
    val showToastSkipSetPasswordFeature: Boolean by lazy {
        hasOplusFeature(FEATURE_SHOW_TOAST_SKIP_SET_PASSWORD)
    }

    /**
     * 时区相关控制
     */
    val needTimeZoneCheckParametersFeature: Boolean by lazy {
        hasOplusFeature(FEATURE_NEED_TIME_ZONE_CHECK_PARAMETERS)
    }

    /**
     * 预装语言列表
     */
    val customLanguageListFeature: List<String> by lazy {
        // Whatever list getFeatureListValue returns on the first read is kept, so later provider
        // changes are not seen.
        getFeatureListValue(BaseApp.sApplication, FEATURE_CUSTOM_LANGUAGE_LIST)
    }

    /**
     * Same key as needClosePictorial, but checked for presence in OplusFeatureConfigManager. The
     * two are cached separately.
     */
    val defaultClosePictorialFeature: Boolean by lazy {
        hasOplusFeature(FEATURE_DEFAULT_CLOSE_PICTORIAL)
    }

    val selectEnglishShowSuffixFeature: Boolean by lazy {
        hasOplusFeature(FEATURE_SELECT_ENGLISH_SHOW_SUFFIX)
    }

    /**
     * Config-manager presence check for FEATURE_FEED_BACK_STATUS_OFF.
     */
    val feedBackStatusOffFeature: Boolean by lazy {
        hasOplusFeature(FEATURE_FEED_BACK_STATUS_OFF)
    }

    /**
     * Provider flag for FEATURE_NOT_NOTIFY_APP_MARKET.
     */
    val notNotifyAppMarketFeature: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, FEATURE_NOT_NOTIFY_APP_MARKET)
    }

    /**
     * Reads an Int with default 1, so a missing key, a missing context or a failed read gives 1.
     * Examples: a configured 3 gives 3, no key gives 1, and a configured 0 gives 0. When the read
     * value is 0, needClosePictorial is evaluated and cached as a side effect.
     */
    val statementCopyFeature: Int by lazy {
        val statementCopyFeature = getFeatureValue(BaseApp.sApplication, FEATURE_STATEMENT_COPY, 1)
        if (statementCopyFeature != 0) {
            statementCopyFeature
        } else {
            if (needClosePictorial) {
                statementCopyFeature
            } else {
                0
            }
        }
    }

    /**
     * Provider flag for FEATURE_DISABLE_WHATS_NEW.
     */
    val disableWhatsNew: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, FEATURE_DISABLE_WHATS_NEW)
    }

    /**
     * Provider route for FOLDING_SCREEN_PRODUCT.
     */
    fun isFoldingScreenProduct(): Boolean = _isFoldingScreenProduct
    private val _isFoldingScreenProduct: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, FOLDING_SCREEN_PRODUCT)
    }

    /**
     * These string properties fall back to an empty string when the key has no value, the read
     * fails or no context exists.
     */
    val glanceGlanceReginLameiFeature: String by lazy {
        getFeatureValue(BaseApp.sApplication, GLANCE_REGION, "")
    }

    val glanceLeHuaReginLameiFeature: String by lazy {
        getFeatureValue(BaseApp.sApplication, LEHUA_REGION, "")
    }

    val glanceUseragreementFeature: String by lazy {
        getFeatureValue(BaseApp.sApplication, GLANCE_USERAGREEMENT_URL, "")
    }

    val otherGlanceUseragreementFeature: String by lazy {
        getFeatureValue(BaseApp.sApplication, OTHER_PICTORIAL_GLANCE_USERAGREEMENT_URL, "")
    }

    val glancePrivacyPolicyFeature: String by lazy {
        getFeatureValue(BaseApp.sApplication, GLANCE_PRIVACYSTATEMENT_URL, "")
    }

    val otherGlancePrivacyPolicyFeature: String by lazy {
        getFeatureValue(BaseApp.sApplication, OTHER_PICTORIAL_GLANCE_PRIVACYSTATEMENT_URL, "")
    }

    /**
     * Needs the product-series key present in the provider and its string value to contain a fixed
     * marker, using case-sensitive String.contains. The value is fetched in a second provider
     * query, which is skipped when the key is absent.
     */
    val showOnePlusCopy: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, FEATURE_PRODUCT_SERIES)
                && getFeatureValue(BaseApp.sApplication, FEATURE_PRODUCT_SERIES, "").contains("OnePlus")
    }

    /**
     * Provider flag for HARDWARE_SECURE_ELEMENT_ESE2.
     */
    val hasSecurityChip: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, HARDWARE_SECURE_ELEMENT_ESE2)
    }

    /**
     * Provider flag for MDM_SUPPORT.
     */
    val mdmSupport: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, MDM_SUPPORT)
    }

    /**
     * -1 (no device default) when the key is absent or unreadable.
     */
    val defaultNavigationModeFeature: Int by lazy {
        getFeatureValue(BaseApp.sApplication, CUSTOM_DEFAULT_NAVIGATION_MODE, -1)
    }

    /**
     * Returns the cached provider flag for NAVIGATION_MODE_CAN_EDIT.
     */
    fun isCustomNavigationEditable(): Boolean = _isCustomNavigationEditable
    private val _isCustomNavigationEditable: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, NAVIGATION_MODE_CAN_EDIT)
    }

    /**
     * Returns the cached provider flag for FLIP_DEVICE.
     */
    fun isFlipDevice(): Boolean = _isFlipDevice
    private val _isFlipDevice: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, FLIP_DEVICE)
    }

    /**
     * Same query as isFoldScreen(): both ask OplusFeatureConfigManager for FOLD_SCREEN and keep
     * separate cached values.
     */
    val isLargeFoldScreen: Boolean by lazy {
        hasOplusFeature(FOLD_SCREEN)
    }

    fun isFoldScreen(): Boolean = _isFoldScreen
    private val _isFoldScreen: Boolean by lazy {
        hasOplusFeature(FOLD_SCREEN)
    }

    /**
     * Config-manager route for FOLDING_SCREEN_PRODUCT. isFoldingScreenProduct() asks the provider
     * for the same key, so the two may differ.
     */
    val isFoldableScreen: Boolean by lazy {
        hasOplusFeature(FOLDING_SCREEN_PRODUCT)
    }

    val isDisableMarketPage: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, FEATURE_DISABLE_MARKET_PAGE)
    }

    fun isSupportTelephony(): Boolean = _isSupportTelephony
    private val _isSupportTelephony: Boolean by lazy {
        // Standard PackageManager telephony feature. It is false when no application context
        // exists at the first read.
        hasSystemFeature(BaseApp.sApplication, PackageManager.FEATURE_TELEPHONY)
    }

    val hideGlobalSearchPreference: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, HIDE_GLOBAL_SEARCH_PREFERENCE)
    }

    /**
     * A String property despite the get prefix. It is an empty string when the product-series key
     * has no value.
     */
    @JvmStatic
    val getProductSeries: String by lazy {
        getFeatureValue(BaseApp.sApplication, FEATURE_PRODUCT_SERIES, "")
    }

    /**
     * Returns the cached provider flag for FEATURE_PALMPRINT.
     */
    fun isSupportPalmPrint(): Boolean = _isSupportPalmPrint
    private val _isSupportPalmPrint: Boolean by lazy {
        isFeatureSupport(BaseApp.sApplication, FEATURE_PALMPRINT)
    }

    /**
     * Presence of APP_MARKET_FEATURE in OplusFeatureConfigManager, mapped to 1 when present and 0
     * when absent or when the lookup failed.
     */
    val enableMarket: Int by lazy {
        if (hasOplusFeature(APP_MARKET_FEATURE)) 1 else 0
    }

    /**
     * Presence check in OplusFeatureConfigManager that is not cached, so each call queries again.
     * The inner return leaves with the looked-up value. Any exception, including one from
     * getInstance(), is logged as a warning and gives false.
     */
    fun hasOplusFeature(featureName: String): Boolean {
        return try {
            val hasFeature = OplusFeatureConfigManager.getInstance().hasFeature(featureName)
            LogUtil.d(TAG, "hasOplusFeature: $featureName, $hasFeature")
            return hasFeature
        } catch (e: Exception) {
            LogUtil.w(TAG, "hasOplusFeature error: $featureName, $e")
            false
        }
    }

    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun isFeatureSupport(context: Context?, featureName: String): Boolean {
        // A null context returns false before any logging, so a read made before the application
        // is set leaves no debug line.
        val resolver = context?.contentResolver ?: return false
        // Provider exceptions are treated as unsupported. The debug line below is written for both
        // outcomes.
        val support = try {
            AppFeatureProviderUtils.isFeatureSupport(resolver, featureName)
        } catch (e: Exception) {
            LogUtil.w(TAG, "isFeatureSupport error: $e")
            false
        }
        LogUtil.d(TAG, "isFeatureSupport feature: $featureName, $support")
        return support
    }

    @JvmStatic
    fun hasSystemFeature(context: Context?, s: String?): Boolean {
        // A null context returns false at once.
        val packageManager = context?.packageManager ?: return false

        // A null feature name skips the PackageManager call and gives false.
        val support = if (s != null) {
            try {
                packageManager.hasSystemFeature(s)
            } catch (e: Exception) {
                LogUtil.w(TAG, "hasSystemFeature error: $s, $e")
                false
            }
        } else false
        // The debug line is written only when a feature name was given.
        s?.let {
            LogUtil.d(TAG, "hasSystemFeature feature: $s, $support")
        }
        return support

    }

    @JvmStatic
    fun isDisablePictorial(): Boolean {
        // Not cached: each call reads the Boolean value of FEATURE_PICTORIAL_DISABLE through
        // getFeatureValue, giving false when absent or unreadable. This reads the stored value,
        // not presence as isFeatureSupport does.
        return getFeatureValue(BaseApp.sApplication, FEATURE_PICTORIAL_DISABLE, false)
    }

    /**
     * This and the next two functions are not cached and query the provider on each call.
     */
    fun isRLMDeleteLanguagesAllDomestic(): Boolean {
        return isFeatureSupport(BaseApp.sApplication, APP_FEATURE_RLM_DELETE_LANGUAGES_ALL_DOMESTIC)
    }

    fun isRLDeleteLanguagesAllDomestic(): Boolean {
        return isFeatureSupport(BaseApp.sApplication, APP_FEATURE_RL_DELETE_LANGUAGES_ALL_DOMESTIC)
    }

    @JvmStatic
    fun isRcsSupport(): Boolean {
        return isFeatureSupport(BaseApp.sApplication, FEATURE_MMS_RCS_SUPPORT)
    }

    @JvmStatic
    fun <T> getFeatureValue(context: Context?, featureName: String, default: T): T {
        // Without a context, the default is returned with no logging.
        val resolver = context?.contentResolver ?: return default
        val result = try {
            when (default) {
                is Boolean -> AppFeatureProviderUtils.getBoolean(resolver, featureName, default)
                is Int -> AppFeatureProviderUtils.getInt(resolver, featureName, default)
                is Float -> AppFeatureProviderUtils.getFloat(resolver, featureName, default)
                is String -> AppFeatureProviderUtils.getString(resolver, featureName, default)
                is Long -> AppFeatureProviderUtils.getLong(resolver, featureName, default)
                else -> default
            } ?: default
        } catch (e: Exception) {
            LogUtil.w(TAG, "getFeatureValue error: $e")
            default
        }
        LogUtil.d(TAG, "getFeatureValue feature: $featureName: $result")
        return result as T
    }

    @JvmStatic
    fun getFeatureListValue(context: Context? , featureName: String): List<String> {
        LogUtil.d(TAG, "getFeatureListValue feature: $featureName")
        return AppFeatureProviderUtils.getStringList(context?.contentResolver, featureName)
    }
}
