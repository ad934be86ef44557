/*
 * Reads Android system properties into typed values and derives device flags from them. Every read
 * except isOOS goes through getPropertiesCompat, which picks a SystemProperties getter from the
 * runtime type of the default, returns the default when the read throws, and logs the result. Most
 * values are lazy, so they are read once on first access and then cached for the process.
 * eSimSupportType, radioChannelSupportStatus and regionMark use plain getters and re-read on every
 * access, and isConanProduct compares on every call. The product checks compare the cached
 * productModel against fixed model lists, and some also combine that with
 * SystemCompat.isDomestic().
 */
package com.coloros.bootreg.common.compat

import android.text.TextUtils
import com.coloros.bootreg.common.utils.LogUtil
import com.oplus.wrapper.os.SystemProperties

/**
 * 系统属性类
 */
object PropCompat {
    private const val TAG = "CommonProp"

    private const val ESIM_SUPPORT = "ro.vendor.oplus.esim.support"
    private const val RADIO_CHANNEL_LOCK_SUPPORT_STATUS =
        "persist.sys.oplus.radio.channel_lock_support_status"
    /**
     * Plain getter, so every access reads the property again; -1 is the fallback default.
     */
    @JvmStatic
    val eSimSupportType: Int
        get() = getPropertiesCompat(ESIM_SUPPORT, -1)
    val radioChannelSupportStatus: Int
        @JvmStatic get() = getPropertiesCompat(RADIO_CHANNEL_LOCK_SUPPORT_STATUS, -1)

    private const val PROP_HW_PHONE_COLOR_DEFAULT = "FFFFFFFF"

    private const val NONE_REGIONMARK = "None"
    private const val DEFAULT_OPERATOR = "oppo"
    private const val PROP_OPERATOR = "ro.vendor.oplus.operator"
    /**
     * Read once on first access, then cached; "oppo" is the fallback.
     */
    @JvmStatic
    val OPERATOR_PROP by lazy {
        getPropertiesCompat(PROP_OPERATOR, DEFAULT_OPERATOR)
    }

    private const val PROP_HW_PHONE_COLOR = "ro.hw.phone.color"
    private const val PROP_REGIONMARK = "ro.vendor.oplus.regionmark"
    val regionMark: String
        @JvmStatic get() = getPropertiesCompat(PROP_REGIONMARK, NONE_REGIONMARK)

    // 颜色值以 "00" 开头表示定制主题
    @JvmStatic
    fun isCustomTheme(): Boolean {
            // Example: "00FFFFFF" gives the prefix "00" and returns true, while the default
            // "FFFFFFFF" gives "FF" and returns false.
            val colorValue = getPropertiesCompat(PROP_HW_PHONE_COLOR, PROP_HW_PHONE_COLOR_DEFAULT)
            // The strict length check means a value of exactly "00" returns false.
            return if (colorValue.length > 2){
                val colorID = colorValue.substring(0, 2)
                TextUtils.equals("00", colorID)
            }else{
                false
            }
        }

    private const val OPLUS_REGION = "persist.sys.oplus.region"
    /**
     * Each region key is read separately and cached, and both fall back to "CN".
     */
    val oplusRegion: String by lazy {
        getPropertiesCompat(OPLUS_REGION, "CN")
    }

    private const val OPPO_REGION = "persist.sys.oppo.region"
    val oppoRegion: String by lazy {
        getPropertiesCompat(OPPO_REGION, "CN")
    }

    private const val PROP_QUICK_START_FLOW = "setupwizard.feature.enable_quick_start_flow"
    /**
     * The public function delegates to a lazy backing property, so the property is read only on
     * the first call.
     */
    fun isQuickStartEnabled(): Boolean = _isQuickStartEnabled
    private val _isQuickStartEnabled: Boolean by lazy {
        getPropertiesCompat(PROP_QUICK_START_FLOW, false)
    }
    private const val PROP_QUICK_ENHANCED_BIOMETRICS_FLOW = "setupwizard.feature.enable_quick_enhanced_biometrics_flow"
    fun isQuickEnhancedBiometricsEnabled(): Boolean = _isQuickEnhancedBiometricsEnabled
    private val _isQuickEnhancedBiometricsEnabled: Boolean by lazy {
        getPropertiesCompat(PROP_QUICK_ENHANCED_BIOMETRICS_FLOW, false)
    }

    /**
     * 判断是否直接进入launcher
     */
    private const val DIRECT_TO_LAUNCHER_MODE = "sys.oplus.production.login.mode"
    private const val DIRECT_TO_LAUNCHER_MODE_COLOROS = "sys.oppo.production.login.mode"
    /**
     * The oplus key and the older oppo key are exposed as separate flags, and callers decide how
     * to combine them.
     */
    val canDirectToLauncher: Boolean by lazy {
        getPropertiesCompat(DIRECT_TO_LAUNCHER_MODE, false)
    }

    /*
    colorOS 直接进入launcher
     */
    val canDirectToLauncherOld: Boolean by lazy {
        getPropertiesCompat(DIRECT_TO_LAUNCHER_MODE_COLOROS, false)
    }

    /**
     * OTest 自动化测试是否跳过引导
     */
    private const val AUTO_TEST_SKIP_GUIDE = "oplus.autotest.skipguide"
    @JvmStatic
    val isOTestMode: Boolean by lazy {
        getPropertiesCompat(AUTO_TEST_SKIP_GUIDE, false)
    }

    private const val PRODUCT_MODEL = "ro.separate.soft"
    @JvmStatic
    val productModel: String by lazy {
        // The empty default means no model list below can match when the read fails.
        val tempProductModel = getPropertiesCompat(PRODUCT_MODEL, "")
        LogUtil.d(TAG, "init productModel: $tempProductModel")
        tempProductModel
    }

    private val TIERS_SUPPORT_QUICK_START = listOf("rsa4-tier2", "rsa4-tier3")
    private const val DEFAULT_RSA4_TIER = "non"
    private const val PROP_RSA = "ro.oplus.rsa"
    /**
     * The default "non" is not in TIERS_SUPPORT_QUICK_START, so supportQuickStartModels is false
     * when the read fails.
     */
    private val RSA_TIER by lazy {
        getPropertiesCompat(PROP_RSA, DEFAULT_RSA4_TIER)
    }
    val supportQuickStartModels: Boolean by lazy {
        TIERS_SUPPORT_QUICK_START.contains(RSA_TIER)
    }

    private val WHITE_SWAN_MODELS = listOf("22001", "22201")
    val isWhiteSwanProduct: Boolean by lazy {
        WHITE_SWAN_MODELS.contains(productModel)
    }

    private val XUEYING_MODELS = listOf("22003", "22203", "22899")
    fun isXueyingProduct(): Boolean = _isXueyingProduct
    private val _isXueyingProduct: Boolean by lazy {
        XUEYING_MODELS.contains(productModel)
    }

    private val FLAMINGO_MODELS = listOf("22023", "22223")
    fun isFlamingoProduct(): Boolean = _isFlamingoProduct
    private val _isFlamingoProduct: Boolean by lazy {
        FLAMINGO_MODELS.contains(productModel)
    }

    private val DRAGONFLY_MODELS = listOf("22021", "22221")
    fun isDragonflyProduct(): Boolean = _isDragonflyProduct
    private val _isDragonflyProduct: Boolean by lazy {
        DRAGONFLY_MODELS.contains(productModel)
    }

    /**
     * SystemCompat.isDomestic() is evaluated once here and cached together with the model check.
     */
    val isDomesticWhiteSwanProduct: Boolean by lazy {
        SystemCompat.isDomestic() && WHITE_SWAN_MODELS.contains(productModel)
    }

    val isDomesticDragonflyProduct: Boolean by lazy {
        SystemCompat.isDomestic() && DRAGONFLY_MODELS.contains(productModel)
    }

    val isExportXueyingProduct: Boolean by lazy {
        !SystemCompat.isDomestic() && XUEYING_MODELS.contains(productModel)
    }

    val isExportDragonflyProduct: Boolean by lazy {
        !SystemCompat.isDomestic() && DRAGONFLY_MODELS.contains(productModel)
    }


    val isOOS: Boolean by lazy {
        // Reads SystemProperties directly with no try/catch and no logging, so an exception here
        // escapes the lazy initializer.
        val areaRegion: String = SystemProperties.get("ro.oplus.image.system_ext.area")
        val brand: String = SystemProperties.get("ro.oplus.image.system_ext.brand")
        TextUtils.equals("gdpr", areaRegion) && TextUtils.equals("oneplus", brand)
    }

    // PEACOCK 折叠屏机型
    private val FOLD_PEACOCK = "20085"
    /**
     * Compares the whole string against a single model.
     */
    val isPeacockProduct: Boolean by lazy {
        TextUtils.equals(FOLD_PEACOCK, productModel)
    }

    // PETREL 机型
    private val PETREL_MODELS = listOf("24001", "24002", "24201", "24861")
    val isPetrelProduct: Boolean by lazy {
        PETREL_MODELS.contains(productModel)
    }

    // SHORTCUT 机型
    private val SHORTCUT_MODELS = listOf(
        "22823",
        "21872",
        "22811",
        "22803",
        "22624",
        "22625",
    )
    fun isShortcutProduct(): Boolean = _isShortcutProduct
    private val _isShortcutProduct: Boolean by lazy {
        SHORTCUT_MODELS.contains(productModel)
    }

    // conan 机型
    private val PRODUCT_MODEL_CONAN = "20163"
    /**
     * Not lazy, so the comparison runs on every call, but productModel itself stays cached.
     */
    @JvmStatic fun isConanProduct(): Boolean
        = TextUtils.equals(productModel, PRODUCT_MODEL_CONAN)

    // BLUEY 机型
    private val BLUEY_MODELS = listOf(
        "23922",
    )
    val isBlueyProduct: Boolean by lazy {
        BLUEY_MODELS.contains(productModel)
    }

    private val PERSIST_SYS_RESMON_BTCRYSTAL = "persist.sys.resmon.btcrystal"
    @JvmStatic
    val resmonBtcrystalProp: Int by lazy {
        // Falls back to 0.
        getPropertiesCompat(PERSIST_SYS_RESMON_BTCRYSTAL, 0)
    }

    @JvmStatic
    fun <T> getPropertiesCompat(key: String, defaultValue: T): T {
        var rValue: Any? = null
        var result = defaultValue
        try {
            // Dispatches on the runtime type of defaultValue; for example, passing -1 selects
            // getInt and passing false selects getBoolean.
            rValue = when (defaultValue) {
                is String -> {
                    SystemProperties.get(key, defaultValue)
                }

                is Int -> {
                    SystemProperties.getInt(key, defaultValue)
                }

                is Long -> {
                    SystemProperties.getLong(key, defaultValue)
                }

                is Boolean -> {
                    SystemProperties.getBoolean(key, defaultValue)
                }

                else -> {
                    // For any other type, the default is returned without reading the property.
                    defaultValue
                }
            }
        } catch (e: Exception) {
            LogUtil.w(TAG, "getPropertiesCompat failed, key：$key, error: $e")
            // Any exception from the wrapper turns into the default, so callers never see a failed
            // read.
            rValue = defaultValue
        }
        // When rValue is null, result keeps defaultValue.
        if (rValue != null) {
            // This is an unchecked cast, and it holds because the branch chosen above returns the
            // same type as the default.
            result = rValue as T
        }
        // Every read is logged at debug level with its key and final value.
        LogUtil.d(TAG, "getPropertiesCompat key: $key: $result")
        return result
    }
}
