/*
 * Answers questions about the device build for the boot registration flow: its brand, region,
 * carrier and OS version code, and whether night OTA updates, user experience and system
 * improvement start switched off. Most checks read the region property or operator values through
 * PropCompat and FeatureCompat on every call. Within this object, only currentOSVersion,
 * OS_VERSION_11_3 and sIsVodafoneOrEU keep a value after their first use. The version code comes
 * from OplusBuild, with a reflective fallback on an older build class. changeRegionIfNetLock is
 * the one method with side effects: it loads a region feature file and broadcasts a region change.
 */
package com.coloros.bootreg.common.compat

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.OplusPackageManager
import android.os.Build
import android.os.RemoteException
import android.text.TextUtils
import com.coloros.bootreg.common.ext.hasIccCard
import com.coloros.bootreg.common.model.SystemUserMode
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.SpRepository
import com.oplus.os.OplusBuild
import com.oplus.wrapper.os.SystemProperties
import com.oplus.wrapper.content.Intent as WrapperIntent

object RomVersionCompat {

    /**
     * Threshold for isColorOSVersion29, so a cached version code of 29 or more passes.
     */
    private const val COLOROS_13_2 = 29

    const val BRAND_O = "OPPO"
    const val BRAND_P = "oneplus"
    const val BRAND_R = "realme"
    const val BRAND_USER_DEBUG = "userDebug"

    private const val TAG = "RomVersionCompat"
    /**
     * Returned when no source yields a version; getCurrentRomVersionCode also treats a reading of
     * exactly 26 from OplusBuild as unknown and tries the fallback.
     */
    private const val UNKNOWN = 26

    /**
     * 是否为Vodafone或欧洲版本的缓存：-1 未初始化，0 否，1 是
     */
    var sIsVodafoneOrEU = -1

    /**
     * Computed once on first access; isAboveOS1501 and isThanVersionOS14 skip this cache and query
     * the version on every call.
     */
    private val currentOSVersion: Int by lazy {
        val version = getCurrentRomVersionCode()
        LogUtil.d(TAG, "init currentOSVersion: $version")
        version
    }

    /**
     * Read by reflection from an OplusBuild field named OplusOS_11_3; if that field is missing or
     * unreadable, 22 is used.
     */
    @JvmStatic
    private val OS_VERSION_11_3 by lazy {
        getRomVersionCodeByName("OplusOS_11_3", 22)
    }

    private fun isNetLockRegionMachine(): Boolean {
        return PropCompat.getPropertiesCompat("ro.vendor.oppo.region.netlock", "None") != "None"
    }



    /**
     * Tries OplusBuild first, then falls back to reflection on com.color.os.ColorBuild; any
     * exception is logged and swallowed, so the method never throws and returns UNKNOWN when both
     * sources fail.
     */
    internal fun getCurrentRomVersionCode(): Int {
        var code = UNKNOWN
        try {
            code = OplusBuild.getOplusOSVERSION()
        } catch (e: Exception) {
            LogUtil.e(TAG, "getCurrentRomVersionCode error1:" + e.message)
        }
        LogUtil.d(TAG, "getCurrentRomVersionCode, it: $code")
        // The fallback runs only while the code still equals UNKNOWN, so any other value from
        // OplusBuild is returned as is.
        if (code == UNKNOWN) {
            try {
                val cls = Class.forName("com.color.os.ColorBuild")
                // The method is static, so the receiver passed to invoke is ignored; a non-Int
                // result leaves code unchanged.
                val any = cls.getDeclaredMethod("getColorOSVERSION").invoke(cls)
                if (any is Int) {
                    code = any
                }
            } catch (e: Exception) {
                LogUtil.e(TAG, "getCurrentRomVersionCode error2:" + e.message)
            }

        }
        return code
    }

    /**
     * Reads a public static int field of OplusBuild by name; a missing field, a non-int field or
     * any other exception leaves defValue as the result.
     */
    internal fun getRomVersionCodeByName(versionName: String, defValue: Int = UNKNOWN): Int {
        var code = defValue
        try {
            val cls = OplusBuild::class.java
            val field = cls.getField(versionName)
            field.isAccessible = true
            code = field.getInt(cls)
        } catch (e: Exception) {
            //ignore
        }
        LogUtil.d(TAG, "getRomVersionCodeByName versionName: $versionName, code: $code")
        return code
    }


    @JvmStatic
    fun isOBrand(): Boolean {
        // Compares without regard to case, so a Build.BRAND of "oppo" also matches.
        return BRAND_O.equals(Build.BRAND, true)
    }

    @JvmStatic
    fun isPBrand(): Boolean {
        return BRAND_P.equals(Build.BRAND, true)
    }

    @JvmStatic
    fun isRBrand(): Boolean {
        return BRAND_R.equals(Build.BRAND, true)
    }


    @JvmStatic
    fun isRBradIlRegionMark(): Boolean {
        // Uses regionMark from PropCompat instead of reading the region property directly as the
        // other region checks do.
        return isRBrand() && "IL" == regionMark
    }

    /**
     * The Turkey case counts only on R-brand devices; every other condition applies to all brands.
     */
    @JvmStatic
    fun otaNightUpdateDefaultOff(): Boolean {
        //若设备在欧洲，自动更新默认状态为关闭
        //若设备在土耳其版本，自动更新默认状态为关闭
        //若设备在日本，自动更新默认状态为关闭
        //若设备是Telstra运营商版本，自动更新默认状态为关闭
        return FeatureCompat.otaNightUpdateOffStatusFeature || isEUVersion() || (isRBrand() && isTRVersion())
                || isJPVersion() || isTelstraVersion()
    }

    @JvmStatic
    fun userExperienceDefaultOff(): Boolean {
        //设备在欧洲、日本，或为Telstra、SoftBank运营商版本时，用户体验默认状态为关闭
        return FeatureCompat.userExperienceOffStatusFeature || isEUVersion() || isJPVersion() || isTelstraVersion()
                || isSoftBankOperator()
    }

    @JvmStatic
    fun systemImprovementDefaultOff(): Boolean {
        //设备在欧洲、日本，或为Telstra、SoftBank运营商版本时，系统改善默认状态为关闭
        return FeatureCompat.systemImprovementOffStatusFeature || isEUVersion() || isJPVersion() || isTelstraVersion()
                || isSoftBankOperator()
    }

    /**
     * statementCopyFeature picks at most one copy variant: 1 for EU, 2 for TW, 3 for JP, 4 for NA,
     * and any other value makes all four checks false.
     */
    @JvmStatic
    fun statementCopyForEU(): Boolean {
        return FeatureCompat.statementCopyFeature == 1
    }

    @JvmStatic
    fun statementCopyForTW(): Boolean {
        return FeatureCompat.statementCopyFeature == 2
    }

    @JvmStatic
    fun statementCopyForJP(): Boolean {
        return FeatureCompat.statementCopyFeature == 3
    }

    @JvmStatic
    fun statementCopyForNA(): Boolean {
        return FeatureCompat.statementCopyFeature == 4
    }

    /**
     * 是否为日本版本
     */
    @JvmStatic
    fun isJPVersion(): Boolean {
        // An unset property reads as "None", so the result then rests on the JP feature flag
        // alone.
        return TextUtils.equals("JP", PropCompat.getPropertiesCompat("ro.vendor.oplus.regionmark", "None") as String) || FeatureCompat.hasJPRegionFeature
    }

    /**
     * 是否为欧洲版本
     */
    @JvmStatic
    fun isEUVersion(): Boolean {
        val region = PropCompat.getPropertiesCompat("ro.vendor.oplus.regionmark", "None")
        val  hasEU = FeatureCompat.hasEURegionFeature
        LogUtil.e(TAG,"isEUVersion hasEUFeature is $hasEU")
        // Either an exact "EUEX" region mark or the EU feature flag is enough.
        return TextUtils.equals("EUEX", region) || hasEU
    }

    /**
     * 是否为北美版本
     */
    @JvmStatic
    fun isNAVersion(): Boolean {
        val region = PropCompat.getPropertiesCompat("ro.vendor.oplus.regionmark", "None")
        val hasNARegionFeature = FeatureCompat.hasNARegionFeature
        LogUtil.d(TAG, "isNAVersion, region is $region,hasNAFeature is $hasNARegionFeature")
        // True for an exact "US" region mark or when the NA feature flag is set.
        return TextUtils.equals("US", region) || hasNARegionFeature
    }

    /**
     * 是否为印度版本
     */
    fun isINVersion(): Boolean {
        return TextUtils.equals("IN", PropCompat.getPropertiesCompat("ro.vendor.oplus.regionmark", "None") as String) || FeatureCompat.hasINRegionFeature
    }

    /**
     * 是否为印尼版本
     */
    @JvmStatic
    fun isIDVersion(): Boolean {
        return TextUtils.equals("ID", PropCompat.getPropertiesCompat("ro.vendor.oplus.regionmark", "None") as String) || FeatureCompat.hasIDRegionFeature
    }

    /**
     * 是否为台湾版本
     */
    @JvmStatic
    fun isTWVersion(): Boolean {
        // Reads the property through the SystemProperties wrapper directly, not through PropCompat
        // as the sibling checks do.
        return TextUtils.equals("TW", SystemProperties.get("ro.vendor.oplus.regionmark", "None")) || FeatureCompat.hasTWRegionFeature
    }

    /**
     * 土耳其版本
     */
    @JvmStatic
    fun isTRVersion(): Boolean {
        // Only the region mark is consulted; unlike the other region checks, there is no feature
        // flag here.
        return TextUtils.equals("TR", PropCompat.getPropertiesCompat("ro.vendor.oplus.regionmark", "None") as String)
    }

    /**
     * 是否为ROW版本
     */
    @JvmStatic
    fun isTradingVersion(): Boolean {
        val region = PropCompat.getPropertiesCompat("ro.vendor.oplus.regionmark", "None")
        LogUtil.d(TAG, "isTradingVersion, region is $region")
        // Only an exact "ROW" region mark counts; no feature flag is consulted.
        return TextUtils.equals("ROW", region)
    }

    /**
     * 是否为Telstra运营商版本
     * @return
     */
    @JvmStatic
    fun isTelstraVersion(): Boolean {
        val operatorFeature = FeatureCompat.OPERATOR_FEATURE
        val operatorProp = PropCompat.OPERATOR_PROP
        // Uses a substring match, so any operator value containing "TELSTRA" counts, while the
        // other carrier checks need an exact match.
        return operatorFeature.contains("TELSTRA") || operatorProp.contains("TELSTRA")
    }

    /**
     * 是否为SoftBank运营商
     * @return
     */
    @JvmStatic
    fun isSoftBankOperator(): Boolean {
        return TextUtils.equals("SOFTBANK", FeatureCompat.OPERATOR_FEATURE) || TextUtils.equals("SOFTBANK", PropCompat.OPERATOR_PROP)
    }

    /**
     * 是否为vodafone运营商
     * @return
     */
    @JvmStatic
    fun isVodafoneOperator(): Boolean {
        val operatorFeature = FeatureCompat.OPERATOR_FEATURE
        val operatorProp = PropCompat.OPERATOR_PROP
        LogUtil.d(TAG, "isVodafoneOperator feature: $operatorFeature ,operation: $operatorProp")
        // The same four operator names are checked against both the feature value and the
        // property, and a match on either source is enough.
        return TextUtils.equals("VODAFONE_EEA", operatorFeature) || TextUtils.equals("VODAFONE_NONEEA", operatorFeature) ||
                TextUtils.equals("ZA_VODACOM", operatorFeature) || TextUtils.equals("RO_VODAFONE_EEA", operatorFeature) ||
                TextUtils.equals("VODAFONE_EEA", operatorProp) || TextUtils.equals("VODAFONE_NONEEA", operatorProp) ||
                TextUtils.equals("ZA_VODACOM", operatorProp) || TextUtils.equals("RO_VODAFONE_EEA", operatorProp)
    }

    /**
     * 是否为vodafone运营商或欧洲版本，结果只计算一次
     */
    @JvmStatic
    fun isVodafoneOrEUVersion(): Boolean {
        // -1 means not yet computed; once set to 0 or 1, later changes to properties or features
        // are not seen unless the public field is reset to -1.
        if (sIsVodafoneOrEU == -1) {
            sIsVodafoneOrEU = if (isVodafoneOperator() || isEUVersion()) 1 else 0
        }
        val result = sIsVodafoneOrEU == 1
        LogUtil.d(TAG, "isVodafoneOrEUVersion is $result")
        return result
    }


    /**
     * 是否为Movistar运营商
     */
    @JvmStatic
    fun isMovistarVersion(): Boolean {
        val op1 = FeatureCompat.OPERATOR_FEATURE
        val op2 = PropCompat.OPERATOR_PROP
        return TextUtils.equals(op1, "MOVISTAR") || TextUtils.equals(op1, "MOVISTAR_LITE")
                || TextUtils.equals(op2, "MOVISTAR") || TextUtils.equals(op2, "MOVISTAR_LITE")
    }

    /**
     * 日版是否为KDDI运营商
     * @return
     */
    @JvmStatic
    fun isJpKDDIOperator(): Boolean {
        return TextUtils.equals("KDDI", FeatureCompat.OPERATOR_FEATURE) || TextUtils.equals("KDDI", PropCompat.OPERATOR_PROP)
    }

    /**
     * 日版是否为KDDI、Y!mobile或SoftBank运营商
     * @return
     */
    @JvmStatic
    fun isJpGotaOperator(): Boolean {
        val op1 = FeatureCompat.OPERATOR_FEATURE
        val op2 = PropCompat.OPERATOR_PROP
        return TextUtils.equals("KDDI", op1) || TextUtils.equals("YMOBILE", op1) || TextUtils.equals("SOFTBANK", op1)
                || TextUtils.equals("KDDI", op2) || TextUtils.equals("YMOBILE", op2) || TextUtils.equals("SOFTBANK", op2)
    }

    /**
     * 用户版本是否debug
     */
    @JvmStatic
    fun isUserDebugVersion(): Boolean {
        return BRAND_USER_DEBUG.equals(Build.TYPE, true)
    }

    /**
     * 是否高于OS15.0.1
     */
    @JvmStatic
    fun isAboveOS1501(): Boolean {
        // Strictly greater than 35, so a code of 35 returns false; the version is read afresh on
        // each call.
        return getCurrentRomVersionCode().run {
            this > 35
        }
    }

    /**
     * 是否不低于OS11.3
     */
    @JvmStatic
    fun isAtLeastVersion_11_3(): Boolean {
        // Both sides are cached lazily, so the comparison always uses their first-read values.
        return currentOSVersion >= OS_VERSION_11_3
    }

    /**
     * 是否为O品牌且不低于OS11.3
     */
    @JvmStatic
    fun isAtLeastOBrandVersion_11_3(): Boolean {
        return isOBrand() && currentOSVersion >= OS_VERSION_11_3
    }

    /**
     * 是否为手势导航
     */
    @JvmStatic
    fun isGestureMod(): Boolean {
        val variableBarType = SettingsCompat.getCurrentNavModel()
        // Only navigation mode 3 counts as gesture navigation; every other value returns false.
        return variableBarType == 3
    }

    /**
     * 是否有Cota更新
     */
    @JvmStatic
    fun isCotaHasUpdate(): Boolean {
        LogUtil.d(TAG, "isCotaHasUpdate, cotaUpdate: ${SettingsCompat.getCotaUpdate()}")
        // Any nonzero value counts as an update, including negative ones.
        return SettingsCompat.getCotaUpdate() != 0
    }

    /**
     * 印度、欧洲、北美版本为 true
     */
    @JvmStatic
    fun isSupportRCCPageRegion(): Boolean {
        return isINVersion() || isEUVersion() || isNAVersion()
    }

    /**
     * 是否为快捷产品OTA
     */
    fun isShortcutProductOta(): Boolean {
        // Needs both a shortcut product and the value 32 (1 shl 5) present in
        // SystemCompat.composedBootMode.
        return PropCompat.isShortcutProduct() && SystemCompat.composedBootMode.contains(1 shl 5)
    }

    /**
     * 是否为外销且高于OS14
     */
    @JvmStatic
    fun isExportThanOS14(): Boolean {
        return !SystemCompat.isDomestic() && isThanVersionOS14()
    }

    /**
     * 是否高于OS14
     * @return
     */
    @JvmStatic
    fun isThanVersionOS14(): Boolean {
        // Strictly greater than 30, so a code of 30 returns false; the version is not cached here.
        return getCurrentRomVersionCode().run {
            this > 30
        }
    }

    /**
     * 获取regionMark
     */
    @JvmStatic
    val regionMark: String
        get() = PropCompat.regionMark

    /**
     * 是否需要跳过地区页面
     */
    @JvmStatic
    fun isNeedSkipRegionPage(): Boolean {
        // Skipping the region page depends solely on the TW check.
        return isTWVersion()
    }

    @JvmStatic
    fun isSouthAfricaRegion(): Boolean {
        return TextUtils.equals("ZA", regionMark) || FeatureCompat.hasSouthAfricaRegionFeature
    }

    /**
     * 是否为首次快捷产品升级
     */
    fun isFirstShortcutProductUpgrade(): Boolean {
        // All four must hold: the user mode is a SystemUserMode, the build is domestic, the device
        // is a shortcut product, and the stored shortcut flag is set.
        return SystemCompat.userMode is SystemUserMode
                && SystemCompat.isDomestic() && PropCompat.isShortcutProduct()
                && SpRepository.isShortcutNeedShow
    }

    /**
     * 是否支持墨西哥西语
     */
    @JvmStatic
    fun isSupportMexicoSpanish(): Boolean {
        return FeatureCompat.isSupportMexicoSpanish
    }

    /**
     * 网络锁机型加载对应地区特性并发送地区变更广播
     */
    @JvmStatic
    @SuppressLint("WrongConstant")
    fun changeRegionIfNetLock(context: Context) {
        // The property holds the path of the net lock region file; "None" means the device has no
        // net lock and nothing is done.
        val netLockFilePath = PropCompat.getPropertiesCompat("ro.vendor.oppo.region.netlock", "None")
        if (netLockFilePath == "None") {
            LogUtil.w(TAG, "changeRegionIfNetLock NONE_NET_LOCK")
            return
        }

        var success = false
        val pkgmgr = OplusPackageManager()
        try{
            // A RemoteException leaves success false, so no broadcast is sent.
            success = pkgmgr.loadRegionFeature(netLockFilePath)
        } catch (e: RemoteException) {
            LogUtil.w(TAG, "changeRegionIfNetLockError ERROR: " + e.message)
        }
        if(success){
            val intentRegionChanged = Intent("android.settings.OPPO_REGION_CHANGED")
            // Background receivers are included, and only receivers holding the given permission
            // get the broadcast.
            intentRegionChanged.addFlags(WrapperIntent.FLAG_RECEIVER_INCLUDE_BACKGROUND)
            context.sendBroadcast(intentRegionChanged, "oplus.permission.OPLUS_COMPONENT_SAFE")
            LogUtil.w(TAG, "changeRegionIfNetLock sendBroadcast")
        }
    }

    /**
     * 是否需要西班牙语列表
     */
    @JvmStatic
    fun isNeedSpanishList(): Boolean {
        return FeatureCompat.isNeedSpanishList
    }

    /**
     * 是否不低于ColorOS 13.2
     */
    fun isColorOSVersion29(): Boolean {
        return currentOSVersion >= COLOROS_13_2
    }

    /**
     * 是否为法国地区
     */
    fun isFRArea(): Boolean {
        // Reads a different property from the other region checks; it defaults to "CN" when unset,
        // so an unset value never counts as France.
        return TextUtils.equals("FR", PropCompat.getPropertiesCompat("persist.sys.oplus.region", "CN") as String)
    }

    /**
     * 是否需要进入移动网络页面
     */
    @JvmStatic
    fun isEnterMobileNetworkPage(context: Context): Boolean {
        // True only on a non-tablet device in system user mode with no SIM card present.
        return !SystemCompat.isTablet() && SystemCompat.userMode is SystemUserMode && !context.hasIccCard()
    }
}
