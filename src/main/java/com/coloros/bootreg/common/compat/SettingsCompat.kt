/*
 * Reads and writes Android settings values for the app through one singleton, choosing the Secure,
 * Global or System table per key and always using the application context held in sApplication.
 * Three generic readers pick the typed provider call from the runtime type of the default value,
 * and three generic writers pick the typed put call from the runtime type of the value. The many
 * named getters and setters are thin pairs over these helpers that fix a key, a table and a
 * default, so a key must be written to the same table it is read from to be seen. Per-user integer
 * access goes through OplusSettings.System, and the cota flag goes through AppSettings.Global.
 * Each generic write is logged through LogUtil, and so is each generic read that reaches the
 * provider.
 */
package com.coloros.bootreg.common.compat

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.coloros.bootreg.common.base.BaseApp.Companion.sApplication
import com.coloros.bootreg.common.utils.LogUtil
import com.oplus.providers.AppSettings
import com.oplus.wrapper.os.UserHandle
import com.oplus.wrapper.provider.Settings as OplusSettings

/**
 * Holds no state beyond the lazily read airplane flag and the last cota value, so every other
 * getter queries the provider again on each call.
 */
object SettingsCompat {
    private const val TAG = "SettingsCompat"
    //default for int is 0
    const val DEFAULT_INT_VALUE = 0
    //default for long is 0L
    const val DEFAULT_LONG_VALUE = 0L
    //update invalid value
    const val UPDATE_INVALID = -1
    //float update invalid value
    const val FLOAT_UPDATE_INVALID = -1.0f
    //no version update when cota update is 0
    const val NOT_HAVE_UPDATE = 0
    //default value when get switch state is 0
    const val SWITCH_DEFAULT = 0
    //switch open
    const val SWITCH_OPEN = 1
    //switch close
    const val SWITCH_CLOSE = 0
    //navigation mode key
    const val NAV_MODE_KEY = "hide_navigationbar_enable"
    //navigation mode: virtual navigation
    const val NAV_MODE_VIRTUAL = 0
    //navigation mode: gesture navigation
    const val NAV_MODE_GESTURE = 3
    //delay for navigation mode change
    const val NAV_MODE_DELAY = 500L
    // user platform search consent setting switch: 1–open, 0–close
    private const val OPLUS_GLOBAL_SEARCH_SETTINGS_KEY = "global_search_user_consent_accepted"
    // user personal search consent setting switch: 1–open, 0–close
    private const val OPLUS_CUSTOMIZE_PERSONALIZED_SEARCH_SWITCH_STATUS = "oplus_customize_personalized_search_switch_status"
    // FRP allow list components
    const val FIND_PHONE_ALLOW_LIST = "frp_allowlist_comps"
    // FRP enabled state
    const val FIND_PHONE_ENABLE_SETTINGS = "frp_suw_enabled"
    // display density index manual
    const val DISPLAY_DENSITY_INDEX_MANUAL = "display_density_index_manual"
    //display density in wizard
    const val WIZARD_DISPLAY_DENSITY = "wizard_display_density"
    //display density index in wizard
    const val WIZARD_DISPLAY_DENSITY_INDEX_MANUAL = "wizard_display_density_index_manual"
    // display font scale
    const val FONT_SCALE = "font_scale"
    // display font scale in wizard
    const val WIZARD_FONT_SCALE = "wizard_font_scale"
    // cota update flag
    private const val COTA_HAS_UPDATE = "cota_has_update"
    // key to read operator improve plan state from settings
    const val SETTINGS_KEY_OPERATOR_IMPROVE_PLAN = "operator_service_improve_plan"
    // operator improve plan state: off
    const val OPERATOR_IMPROVE_PLAN_STATE_OFF = 0
    // operator improve plan state: on
    const val OPERATOR_IMPROVE_PLAN_STATE_ON = 1
    // CTA update service switch
    const val OPLUS_CTA_UPDATE_SERVICE = "oplus_customize_cta_update_service"
    // CTA auto update virus switch
    const val OPLUS_CTA_AUTO_UPDATE_VIRUS = "oplus_customize_cta_auto_update_virus"
    // CTA update pictorial switch
    const val OPLUS_CTA_UPDATE_PICTORIAL = "oplus_customize_cta_update_pictorial"
    // CTA pictorial apply switch
    const val OPLUS_CTA_PICTORIAL_APPLY = "oplus_customize_pictorial_apply"
    // CTA pictorial auto play switch
    const val OPLUS_CTA_PICTORIAL_AUTO_PLAY = "oplus_customize_pictorial_auto_play"
    // CTA pictorial enable play switch
    const val OPLUS_CTA_PICTORIAL_ENABLE_PLAY = "oplus_customize_pictorial_enable_play"
    // CTA user experience switch
    const val OPLUS_CTA_USER_ECPERIENCE = "oplus_customize_cta_user_experience"
    // system search lehua user consent setting switch
    const val MOBILE_DATA_SWITCH_STATUS = "mobile_data_pictorial_support"
    /**
     * Secure key for the setup-complete flag kept by getOppoUserSetupComplete and
     * setOppoUserSetupComplete, separate from the platform USER_SETUP_COMPLETE key used by
     * getUserSetupComplete.
     */
    const val OPPO_USER_SETUP_COMPLETE = "oppo_user_setup_complete"
    const val GESTURE_KEYS_MODE = "settings_gesture_keys_mode"
    /**
     * Secure key read by isLastNavigation with default -1 and written by setLastNavigation.
     */
    const val LAST_NAVIGATION_STATE = "move_last_navigation_state"
    // wizard first power on time
    const val POWER_FIRST_TIME = "wizard_first_power_on_time"
    // Heytap pictorial key
    const val KEY_HEYTAP_PICTORIAL = "com.heytap.pictorial.oversea.wizard"
    // pictorial support flag
    const val OTHER_PICTORIAL_SUPPORT = "other_pictorial_support"
    // animator duration scale
    const val ANIMATOR_DURATION_SCALE = "animator_duration_scale"
    // cloud service switch info
    const val CLOUD_SERVICE_SWITCH_INFO = "cloud_service_switch_info"
    // apply to system when restore
    const val CLOUD_SERVICE_RESTORE_INFO = "cloud_service_restore_info"
    // cloud gallery switch
    const val CLOUD_SERVICE_GALLERY_SWITCH = "oppo_cloud_service_gallery_switch"
    // whether updates can be installed at night
    const val CAN_UPDATE_AT_NIGHT = "can_update_at_night"
    // settings data statistics switch
    const val DATA_STATISTICS_SWITCH = "data_statistics_switch"
    // current typeface
    const val CURRENT_FONT = "current_typeface"
    // glance auto play switch
    const val GLANCE_AUTO_PLAY_SWITCH = "oppo_pictorial_auto_play"
    // glance enable play switch
    const val GLANCE_ENABLE_PLAY_SWITCH = "oppo_pictorial_enable_play"
    // glance main switch
    const val GLANCE_MAIN_SWITCH = "oppo_pictorial_apply"
    // settings device mobile data enable in wizard
    const val DEVICE_PROVISIONING_MOBILE_DATA_ENABLED = "device_provisioning_mobile_data"
    // stable system plan switch
    const val SYSTEM_IMPROVE_SWITCH = "oplus_customize_system_stable_plan_switch"
    // settings system folding mode
    const val SYSTEM_FOLDING_MODE = "oplus_system_folding_mode"
    // settings ROM for the update of wi-fi assistant
    const val ROM_UPDATE_WIFI_ASSISTANT = "rom.update.wifi.assistant"

    // settings shortcut
    const val SHORTCUT_SETTINGS = "launcher_pending_static_shortcuts"

    // feedback data switch
    const val OPLUS_FEEDBACK_SWITCH= "oplus_customize_feedback_swtich"

    /**
     * Read from the Global table only on first access and then cached for the life of the process,
     * so a later change of airplane mode is not reflected here; 0 is returned if the key is
     * absent.
     */
    val airplaneModeOn: Int by lazy {
        getGlobalSetting<Int>(sApplication, "airplane_mode_on", 0)
    }
    /**
     * Last value passed to setCotaUpdate; getCotaUpdate reads the stored setting, not this field.
     */
    private var cotaUpdate: Int = 0

    /**
     * The branch is chosen by the runtime type of defValue, so the literal type of the default
     * decides how the stored text is parsed: 0 reads an int, 0L a long, 0f a float and a string
     * default reads raw text. In the numeric branches the platform returns defValue when the key
     * is absent or not parsable; any other default type, such as Boolean, skips the read and
     * returns defValue.
     */
    @JvmStatic
    fun <T> getSecureSetting(context: Context?, settingName: String, defValue: T): T {
        return context?.contentResolver?.let {
            val value = when (defValue) {
                is Int -> {
                    Settings.Secure.getInt(it, settingName, defValue)
                }
                is Float -> {
                    Settings.Secure.getFloat(it, settingName, defValue)
                }
                is Long -> {
                    Settings.Secure.getLong(it, settingName, defValue)
                }
                is String -> {
                    // getString has no default parameter and yields null for an absent key; the
                    // elvis below then substitutes defValue, so a missing key read with default ""
                    // returns "".
                    Settings.Secure.getString(it, settingName)
                }
                else -> defValue
            }
            // The cast is unchecked because T is erased, so in practice this line only replaces a
            // null value with defValue.
            val result = value as? T ?: defValue
            LogUtil.d(TAG, "getSecureSetting, key: $settingName, value: $result")
            // This return leaves the whole function from inside the let block, so the outer elvis
            // applies only when context or its contentResolver is null, and then defValue is
            // returned without any log line.
            return result
        } ?: defValue
    }

    fun getUserSetupComplete(): Int {
        return getSecureSetting(sApplication, OplusSettings.Secure.USER_SETUP_COMPLETE, 0)
    }

    fun getAccessibilityEnabled(): Int {
        return getSecureSetting(sApplication, Settings.Secure.ACCESSIBILITY_ENABLED, 0)
    }

    fun getAccessibilityDisplayMagnificationEnabled(): Int {
        return getSecureSetting(sApplication, OplusSettings.Secure.ACCESSIBILITY_DISPLAY_MAGNIFICATION_ENABLED, 0)
    }

    fun getEnabledAccessibilityServices(): String {
        return getSecureSetting(sApplication, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "")
    }

    fun getInstallNonMarketApps(): Int {
        return getSecureSetting(sApplication, Settings.Secure.INSTALL_NON_MARKET_APPS, 0)
    }

    fun getOppoUserSetupComplete(): Int {
        return getSecureSetting(sApplication, OPPO_USER_SETUP_COMPLETE, 0)
    }

    /**
     * Global table, not Secure; an absent key reads as 0, the same as a stored 0.
     */
    fun getDeviceProvisioned(): Int {
        return getGlobalSetting<Int>(sApplication, "device_provisioned", 0)
    }

    fun getDeviceMobileDataEnable(): Int {
        return getGlobalSetting<Int>(sApplication, DEVICE_PROVISIONING_MOBILE_DATA_ENABLED, 0)
    }

    /**
     * Global key read with default 0, so an absent key cannot be told apart from a stored 0.
     */
    fun getFrpMode(): Int {
        return getGlobalSetting<Int>(sApplication, "secure_frp_mode", 0)
    }

    /**
     * The 0L default routes the read through the Long branch; with a 0 default the value would be
     * parsed by getInt, and a stored number outside Int range would fail to parse and return the
     * default.
     */
    fun getWizardPowerFirstTime(): Long {
        return getSecureSetting(sApplication, POWER_FIRST_TIME, 0L)
    }
    /**
     * The -1 default (UPDATE_INVALID) lets callers tell a never-written key from a stored 0 or 1;
     * the same holds for every other getter here that passes UPDATE_INVALID or
     * FLOAT_UPDATE_INVALID.
     */
    fun getGlanceMainSwitch(): Int {
        return getGlobalSetting<Int>(sApplication, GLANCE_MAIN_SWITCH, UPDATE_INVALID)
    }
    fun getScreenOffTimeout(): Long {
        return getSystemSetting(sApplication, Settings.System.SCREEN_OFF_TIMEOUT, 0L)
    }

    fun getGlanceEnablePlaySwitch(): Int {
        return getGlobalSetting<Int>(sApplication, GLANCE_ENABLE_PLAY_SWITCH, UPDATE_INVALID)
    }

    fun getGlanceAutoPlaySwitch(): Int {
        return getGlobalSetting<Int>(sApplication, GLANCE_AUTO_PLAY_SWITCH, UPDATE_INVALID)
    }

    /**
     * Returns "" rather than null when the key is absent, because the null from getString is
     * replaced by the default.
     */
    fun getCurrentTypeface(): String? {
        return getSystemSetting(sApplication, CURRENT_FONT, "")
    }

    /**
     * Reads through AppSettings.Global instead of the platform Global helper, giving 0
     * (NOT_HAVE_UPDATE) when the key is absent, and does not log.
     */
    fun getCotaUpdate(): Int {
        return AppSettings.Global.getInt(
            sApplication?.contentResolver, COTA_HAS_UPDATE, NOT_HAVE_UPDATE
        )
    }

    fun getDataStatistics(): Int {
        return getSystemSetting(sApplication, DATA_STATISTICS_SWITCH, SWITCH_DEFAULT.toInt())
    }
    fun getCanUpdateAtNight(): Int {
        return getGlobalSetting<Int>(sApplication, CAN_UPDATE_AT_NIGHT, UPDATE_INVALID)
    }

    fun getFrpAllowList(): String {
        return getSecureSetting(sApplication, FIND_PHONE_ALLOW_LIST, "")
    }

    fun isFrpSumEnabled(): Int {
        return getSecureSetting(sApplication, FIND_PHONE_ENABLE_SETTINGS, UPDATE_INVALID)
    }

    fun getDensityIndex(): Int {
        return getSystemSetting(sApplication, DISPLAY_DENSITY_INDEX_MANUAL, DEFAULT_INT_VALUE)
    }

    /**
     * Returns -1 until setWizardDisplayDensity has stored a value.
     */
    fun getWizardDisplayDensity(): Int {
        return getSystemSetting(
            sApplication,
            WIZARD_DISPLAY_DENSITY,
            UPDATE_INVALID)
    }

    fun getWizardDensityIndex(): Int {
        return getSystemSetting(sApplication, WIZARD_DISPLAY_DENSITY_INDEX_MANUAL, UPDATE_INVALID)
    }

    /**
     * Reads the System font_scale key with getFloat; -1.0f signals that the key is absent or
     * unparsable.
     */
    fun getFontScale(): Float {
        return getSystemSetting(
            sApplication,
            FONT_SCALE,
            FLOAT_UPDATE_INVALID
        )
    }

    fun getWizardFontScale(): Float {
        return getSystemSetting(
            sApplication,
            WIZARD_FONT_SCALE,
            FLOAT_UPDATE_INVALID
        )
    }

    fun getOperatorServiceImprovePlan(): Int {
        return getSecureSetting(sApplication, SETTINGS_KEY_OPERATOR_IMPROVE_PLAN, SWITCH_DEFAULT.toInt())
    }

    /**
     * Goes through the per-user helper for the user of the calling process instead of
     * getSystemSetting, so the value comes from that user's System table.
     */
    fun getPictorialSupport(): Int {
        return getNativeUserSetting(OTHER_PICTORIAL_SUPPORT, SWITCH_DEFAULT.toInt(), UserHandle.myUserId())
    }

    fun getOplusCtaUpdateService(): Int {
        return getSystemSetting(sApplication, OPLUS_CTA_UPDATE_SERVICE, SWITCH_DEFAULT.toInt())
    }

    fun getOplusCtaAutoUpdateVirus(): Int {
        return getSystemSetting(sApplication, OPLUS_CTA_AUTO_UPDATE_VIRUS, SWITCH_DEFAULT.toInt())
    }

    fun getOplusCtaUpdatePictorial(): Int {
        return getSystemSetting(sApplication, OPLUS_CTA_UPDATE_PICTORIAL, SWITCH_DEFAULT.toInt())
    }

    fun getOplusCtaPictorialApply(): Int {
        return getSystemSetting(sApplication, OPLUS_CTA_PICTORIAL_APPLY, SWITCH_DEFAULT.toInt())
    }

    fun getOplusCtaPictorialAutoPlay(): Int {
        return getSystemSetting(sApplication, OPLUS_CTA_PICTORIAL_AUTO_PLAY, SWITCH_DEFAULT.toInt())
    }

    fun getOplusCtaPictorialEnablePlay(): Int {
        return getSystemSetting(
            sApplication,
            OPLUS_CTA_PICTORIAL_ENABLE_PLAY,
            SWITCH_DEFAULT.toInt()
        )
    }

    /**
     * Default -1 matches neither NAV_MODE_VIRTUAL (0) nor NAV_MODE_GESTURE (3), so callers can
     * detect a mode that was never stored.
     */
    fun getCurrentNavModel(): Int {
        return getSecureSetting(sApplication, NAV_MODE_KEY, -1)
    }

    fun isLastNavigation(): Int {
        return getSecureSetting(sApplication, LAST_NAVIGATION_STATE, UPDATE_INVALID)
    }

    fun isApplyGlobalSearchSetting(): Int {
        return getSystemSetting(
            sApplication,
            OPLUS_GLOBAL_SEARCH_SETTINGS_KEY,
            SWITCH_DEFAULT.toInt()
        )
    }

    fun isApplyPersonalSearchSetting(): Int {
        return getSystemSetting(
            sApplication,
            OPLUS_CUSTOMIZE_PERSONALIZED_SEARCH_SWITCH_STATUS,
            SWITCH_DEFAULT.toInt()
        )
    }

    /**
     * True only when the System value is exactly 1; a stored 0, -1 or 2, or an absent key, all
     * give false.
     */
    fun isOplusCtaUserEcperienceOpen(): Boolean {
        return hasOpen(OPLUS_CTA_USER_ECPERIENCE)
    }

    fun isApplyLeHuaNetWorkSearchSetting(): Int {
        return getSystemSetting(
            sApplication,
            MOBILE_DATA_SWITCH_STATUS,
            UPDATE_INVALID
        )
    }

    fun isOplusCtaAutoUpdateVirusOpen(): Boolean {
        return hasOpen(OPLUS_CTA_AUTO_UPDATE_VIRUS)
    }

    /**
     * The type argument is inferred from UPDATE_INVALID as Int, so this uses the Global getInt
     * branch.
     */
    fun getFoldMode(): Int {
        return getGlobalSetting(sApplication, SYSTEM_FOLDING_MODE, UPDATE_INVALID)
    }

    fun getOplusCtaUserEcperience(): Int {
        return getSystemSetting(sApplication, OPLUS_CTA_USER_ECPERIENCE, UPDATE_INVALID)
    }

    fun getManagedDpcDownload(): Int {
        return getSecureSetting(sApplication, OplusSettings.Secure.MANAGED_PROVISIONING_DPC_DOWNLOADED, SWITCH_DEFAULT.toInt())
    }

    fun getSystemStablePlanSwitch(): Int{
        return getGlobalSetting<Int>(sApplication, SYSTEM_IMPROVE_SWITCH, UPDATE_INVALID)
    }

    /**
     * The float default makes this read animator_duration_scale from the Global table with
     * getFloat; -1.0f signals no stored value.
     */
    fun getAnimatorDurationScale(): Float{
        return getGlobalSetting(sApplication, ANIMATOR_DURATION_SCALE, FLOAT_UPDATE_INVALID)
    }

    fun getOplusFeedbackSwitch(): Int {
        return getGlobalSetting<Int>(sApplication, OPLUS_FEEDBACK_SWITCH, SWITCH_DEFAULT.toInt())
    }

    /**
     * The put call is chosen by the runtime type of value; null, or a type other than Int, Float,
     * String and Long, writes nothing but is still logged. Settings keeps every value as text, so
     * the branch only decides how the value is formatted. The annotation only silences lint: the
     * put calls need the matching write permission, and nothing here catches an exception or
     * checks the returned success flag.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun <T> setNativeSecureSetting(settingName: String, value: T) {
        val resolver = sApplication.contentResolver
        when (value) {
            is Int -> {
                Settings.Secure.putInt(resolver, settingName, value)
            }
            is Float -> {
                Settings.Secure.putFloat(resolver, settingName, value)
            }
            is String -> {
                Settings.Secure.putString(resolver, settingName, value)
            }
            is Long -> {
                Settings.Secure.putLong(resolver, settingName, value)
            }
        }
        LogUtil.d(TAG, "setNativeSecureSetting key: $settingName, value: $value")
    }

    /**
     * Writes 1 or 0 to the gallery switch and then the info string, both in the System table; a
     * null switchInfo matches no put branch, so the info key keeps its previous value while the
     * switch is still written.
     */
    fun setCloudOpenStatus(switchInfo: String?, status: Boolean) {
        setNativeSystemSetting(CLOUD_SERVICE_GALLERY_SWITCH, if (status) SWITCH_OPEN.toInt() else SWITCH_CLOSE.toInt())
        setNativeSystemSetting(CLOUD_SERVICE_SWITCH_INFO, switchInfo)
    }

    /**
     * Same test as hasOpen, but against the Global table: true only when the stored int equals 1,
     * while an absent key reads as the default 0 and so yields false.
     */
    @JvmStatic
    fun hasGlobalOpen(key: String): Boolean {
        try {
            if (getGlobalSetting(sApplication, key, SWITCH_DEFAULT.toInt()) == SWITCH_OPEN.toInt()) {
                return true
            }
        } catch (e: Settings.SettingNotFoundException) {
            return false
        }

        return false
    }

    /**
     * Reads from the System table with default 0, so only a stored 1 gives true; for example a
     * stored 2 or an absent key gives false.
     */
    @JvmStatic
    fun hasOpen(key: String): Boolean {
        try {
            if (getSystemSetting(sApplication, key, SWITCH_DEFAULT.toInt()) == SWITCH_OPEN.toInt()) {
                return true
            }
        } catch (e: Settings.SettingNotFoundException) {
            return false
        }

        return false
    }

    /**
     * Logs the restore info string in full, then stores it in the System table under
     * cloud_service_restore_info.
     */
    @JvmStatic
    fun setCloudBackupData(restoreGuideInfoData: String) {
        LogUtil.i(TAG, "setCloudBackupData data = $restoreGuideInfoData")
        setNativeSystemSetting(CLOUD_SERVICE_RESTORE_INFO, restoreGuideInfoData)
    }

    /**
     * Writes to the Secure table, unlike the cloud keys written above, so the value must be read
     * back with getSecureSetting.
     */
    @JvmStatic
    fun setShortcutIdSettings(shortcutIdSetting: String) {
        LogUtil.d(TAG, "setShortcutIdSettings data = $shortcutIdSetting")
        setNativeSecureSetting(SHORTCUT_SETTINGS, shortcutIdSetting)
    }

    /**
     * Same dispatch and fallback as getSecureSetting, over the Global table: the runtime type of
     * defValue picks the typed call, a string read that finds nothing returns defValue, and a null
     * context returns defValue without logging.
     */
    @JvmStatic
    fun <T> getGlobalSetting(context: Context?, settingName: String, defValue: T): T {
        return context?.contentResolver?.let {
            val value = when (defValue) {
                is Int -> {
                    Settings.Global.getInt(it, settingName, defValue)
                }
                is Float -> {
                    Settings.Global.getFloat(it, settingName, defValue)
                }
                is String -> {
                    Settings.Global.getString(it, settingName)
                }
                is Long -> {
                    Settings.Global.getLong(it, settingName, defValue)
                }
                else -> defValue
            }
            val result = value as? T ?: defValue
            LogUtil.d(TAG, "getGlobalSetting, key: $settingName, value: $result")
            return result
        } ?: defValue
    }

    /**
     * Same scheme over the System table. Because T is inferred from the default, getDataStatistics
     * with default 0 returns Int while getFontScale with -1.0f returns Float; a default of the
     * wrong numeric type changes the parse, so reading a stored "1.5" with an Int default returns
     * the default.
     */
    @JvmStatic
    fun <T> getSystemSetting(context: Context?, settingName: String, defValue: T): T {
        return context?.contentResolver?.let {
            val value = when (defValue) {
                is Int -> {
                    Settings.System.getInt(it, settingName, defValue)
                }
                is Float -> {
                    Settings.System.getFloat(it, settingName, defValue)
                }
                is String -> {
                    Settings.System.getString(it, settingName)
                }
                is Long -> {
                    Settings.System.getLong(it, settingName, defValue)
                }
                else -> defValue
            }
            val result = value as? T ?: defValue
            LogUtil.d(TAG, "getSystemSetting, key: $settingName, value: $result")
            return result
        } ?: defValue
    }

    /**
     * Reads an int from the System table of the given user id rather than the calling user,
     * passing defValue on to OplusSettings; unlike the generic readers it neither logs nor checks
     * the context.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getNativeUserSetting(settingName: String, defValue: Int, user: Int): Int {
        return OplusSettings.System.getIntForUser(sApplication.contentResolver, settingName, defValue, user)
    }

    /**
     * Same type dispatch as setNativeSecureSetting, writing to the Global table; null or
     * unsupported values are skipped but still logged.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun <T> setNativeGlobalSetting(settingName: String, value: T) {
        val resolver = sApplication.contentResolver
        when (value) {
            is Int -> {
                Settings.Global.putInt(resolver, settingName, value)
            }
            is Float -> {
                Settings.Global.putFloat(resolver, settingName, value)
            }
            is String -> {
                Settings.Global.putString(resolver, settingName, value)
            }
            is Long -> {
                Settings.Global.putLong(resolver, settingName, value)
            }
        }
        LogUtil.d(TAG, "setNativeGlobalSetting key: $settingName: value: $value")
    }

    /**
     * Writes an int into the System table of the given user id; when another user is targeted it
     * pairs with getNativeUserSetting, not getSystemSetting, and it does not log.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun setNativeUserSetting(settingName: String, value: Int, user: Int) {
        OplusSettings.System.putIntForUser(sApplication.contentResolver, settingName, value, user)
    }

    /**
     * Same dispatch over the System table; this is the writer whose values hasOpen and the CTA,
     * font and density getters read back.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun <T> setNativeSystemSetting(settingName: String, value: T) {
        val resolver = sApplication.contentResolver
        when (value) {
            is Int -> {
                Settings.System.putInt(resolver, settingName, value)
            }
            is Float -> {
                Settings.System.putFloat(resolver, settingName, value)
            }
            is String -> {
                Settings.System.putString(resolver, settingName, value)
            }
            is Long -> {
                Settings.System.putLong(resolver, settingName, value)
            }
        }
        LogUtil.d(TAG, "setNativeSystemSetting key: $settingName, value: $value")
    }

    fun setAccessibilityEnabled(value: Int) {
        setNativeSecureSetting(Settings.Secure.ACCESSIBILITY_ENABLED, value)
    }

    fun setAccessibilityDisplayMagnificationEnabled(value: Int) {
        setNativeSecureSetting(OplusSettings.Secure.ACCESSIBILITY_DISPLAY_MAGNIFICATION_ENABLED, value)
    }

    fun setEnabledAccessibilityServices(value: String) {
        setNativeSecureSetting(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, value)
    }

    fun setInstallNonMarketApps(value: Int) {
        setNativeSecureSetting(Settings.Secure.INSTALL_NON_MARKET_APPS, value)
    }

    fun setOppoUserSetupComplete(value: Int) {
        setNativeSecureSetting(OPPO_USER_SETUP_COMPLETE, value)
    }

    fun setWizardDisplayDensity(value: Int) {
        setNativeSystemSetting(WIZARD_DISPLAY_DENSITY,
            value)
    }

    fun setWizardDensityIndex(value: Int) {
        setNativeSystemSetting(WIZARD_DISPLAY_DENSITY_INDEX_MANUAL, value)
    }

    fun setDeviceMobileDataEnable(value: Int) {
        setNativeGlobalSetting(DEVICE_PROVISIONING_MOBILE_DATA_ENABLED, value)
    }

    /**
     * Writes the Global device_provisioned key that getDeviceProvisioned reads with default 0.
     */
    fun setDeviceProvisioned(value: Int) {
        setNativeGlobalSetting("device_provisioned", value)
    }

    /**
     * Passes a Long, so the value is stored through putLong and reads back with the 0L default of
     * getWizardPowerFirstTime.
     */
    fun setWizardPowerFirstTime(value: Long) {
        setNativeSecureSetting(POWER_FIRST_TIME, value)
    }

    fun setGlanceMainSwitch(value: Int) {
        setNativeGlobalSetting(GLANCE_MAIN_SWITCH, value)
    }
    fun setScreenOffTimeout(value: Long) {
        setNativeSystemSetting(Settings.System.SCREEN_OFF_TIMEOUT, value)
    }

    fun setGlanceEnablePlaySwitch(value: Int) {
        setNativeGlobalSetting(GLANCE_ENABLE_PLAY_SWITCH, value)
    }

    fun setGlanceAutoPlaySwitch(value: Int) {
        setNativeGlobalSetting(GLANCE_AUTO_PLAY_SWITCH, value)
    }

    fun setCotaUpdate(update: Int) {
        // The value is kept in this object's memory and written to the setting read by getCotaUpdate.
        cotaUpdate = update
        // The write goes through AppSettings.Global on the same key and resolver path that
        // getCotaUpdate reads.
        AppSettings.Global.putInt(sApplication?.contentResolver, COTA_HAS_UPDATE, update)
    }

    fun setCanUpdateAtNight(value: Int) {
        setNativeGlobalSetting(CAN_UPDATE_AT_NIGHT, value)
    }

    fun setDataStatistics(value: Int) {
        setNativeSystemSetting(DATA_STATISTICS_SWITCH, value)
    }

    fun setDensityIndex(value: Int) {
        setNativeSystemSetting(DISPLAY_DENSITY_INDEX_MANUAL, value)
    }

    fun setFontScale(value: Float) {
        setNativeSystemSetting(
            FONT_SCALE,
            value
        )
    }

    fun setWizardFontScale(value: Float) {
        setNativeSystemSetting(
            WIZARD_FONT_SCALE,
            value
        )
    }

    fun setFrpAllowList(value: String) {
        setNativeSecureSetting(FIND_PHONE_ALLOW_LIST, value)
    }

    /**
     * Secure key; isFrpSumEnabled reads it back as -1 until this has been called.
     */
    fun setFrpSumEnabled(value: Int) {
        setNativeSecureSetting(FIND_PHONE_ENABLE_SETTINGS, value)
    }

    fun setOperatorServiceImprovePlan(value: Int) {
        setNativeSecureSetting(SETTINGS_KEY_OPERATOR_IMPROVE_PLAN, value)
    }

    fun setOplusCtaUpdateService(value: Int) {
        setNativeSystemSetting(OPLUS_CTA_UPDATE_SERVICE, value)
    }

    fun setOplusCtaAutoUpdateVirus(value: Int) {
        setNativeSystemSetting(OPLUS_CTA_AUTO_UPDATE_VIRUS, value)
    }

    fun setOplusCtaUpdatePictorial(value: Int) {
        setNativeSystemSetting(OPLUS_CTA_UPDATE_PICTORIAL, value)
    }

    fun setOplusCtaPictorialApply(value: Int) {
        setNativeSystemSetting(OPLUS_CTA_PICTORIAL_APPLY, value)
    }

    fun setOplusCtaPictorialAutoPlay(value: Int) {
        setNativeSystemSetting(OPLUS_CTA_PICTORIAL_AUTO_PLAY, value)
    }

    fun setOplusCtaPictorialEnablePlay(value: Int) {
        setNativeSystemSetting(OPLUS_CTA_PICTORIAL_ENABLE_PLAY, value)
    }

    /**
     * Stored in the Secure table that getCurrentNavModel reads; NAV_MODE_VIRTUAL (0) and
     * NAV_MODE_GESTURE (3) are the mode values defined above.
     */
    fun setCurrentNavModel(value: Int) {
        setNativeSecureSetting(NAV_MODE_KEY, value)
    }

    fun setLastNavigation(value: Int) {
        setNativeSecureSetting(LAST_NAVIGATION_STATE, value)
    }

    fun setApplyGlobalSearchSetting(value: Int) {
        setNativeSystemSetting(
            OPLUS_GLOBAL_SEARCH_SETTINGS_KEY,
            value
        )
    }

    fun setApplyPersonalSearchSetting(value: Int) {
        setNativeSystemSetting(
            OPLUS_CUSTOMIZE_PERSONALIZED_SEARCH_SWITCH_STATUS,
            value
        )
    }

    fun setApplyLeHuaNetWorkSearchSetting(value: Int) {
        setNativeSystemSetting(
            MOBILE_DATA_SWITCH_STATUS,
            value
        )
    }

    fun setOplusCtaUserEcperience(value: Int) {
        setNativeSystemSetting(OPLUS_CTA_USER_ECPERIENCE, value)
    }

    /**
     * SWITCH_OPEN and SWITCH_CLOSE are Ints, so this stores 1 or 0 through putInt, the exact
     * values hasOpen compares against.
     */
    fun setOplusCtaUserEcperienceOpen(on: Boolean) {
        setNativeSystemSetting(OPLUS_CTA_USER_ECPERIENCE, if (on) SWITCH_OPEN else SWITCH_CLOSE)
    }

    /**
     * Same 1 or 0 mapping for the auto-update-virus key that isOplusCtaAutoUpdateVirusOpen tests.
     */
    fun setOplusCtaAutoUpdateVirusOpen(on: Boolean) {
        setNativeSystemSetting(OPLUS_CTA_AUTO_UPDATE_VIRUS, if (on) SWITCH_OPEN else SWITCH_CLOSE)
    }

    fun setManagedDpcDownload(value: Int) {
        setNativeSecureSetting(OplusSettings.Secure.MANAGED_PROVISIONING_DPC_DOWNLOADED, value)
    }

    fun setUserSetupComplete(value: Int) {
        setNativeSecureSetting(OplusSettings.Secure.USER_SETUP_COMPLETE, value)
    }

    /**
     * Global table, matching getSystemStablePlanSwitch, whose -1 default marks a key never written
     * here.
     */
    fun setSystemStablePlanSwitch(value: Int) {
        setNativeGlobalSetting(SYSTEM_IMPROVE_SWITCH, value)
    }

    /**
     * Writes 0 to three CTA switches in the System table on each call, overwriting any earlier
     * choice; the pictorial auto-play switch is reset too only when SystemCompat.isOTA() returns
     * false, and otherwise keeps its stored value.
     */
    @JvmStatic
    fun initSwitch() {
        setOplusCtaUpdateService(SWITCH_CLOSE.toInt())
        setOplusCtaAutoUpdateVirus(SWITCH_CLOSE.toInt())
        setOplusCtaUpdatePictorial(SWITCH_CLOSE.toInt())
        if (!SystemCompat.isOTA()){
            setOplusCtaPictorialAutoPlay(SWITCH_CLOSE.toInt())
        }
    }

    /**
     * Writes the Global key that getOplusFeedbackSwitch reads with default 0.
     */
    fun setOplusFeedbackSwitch(value: Int) {
        setNativeGlobalSetting(OPLUS_FEEDBACK_SWITCH, value)
    }

}
