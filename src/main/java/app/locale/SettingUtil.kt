/*
 * Chooses a default locale from a fixed order of region and feature checks. It also restores the
 * default font when a specific typeface is active, and asks the settings package's region picker
 * service to initialise. getCustomMadeLocale returns at the first check that applies, so that
 * order decides which locale wins. startSettingsRegionService first confirms the service exists,
 * then sends an explicit intent whose extras reflect the region mark, SIM presence and time-zone
 * flags.
 */
package app.locale

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.font.FontManager
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.PropCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.ext.hasSimCard
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LogUtil
import java.util.Locale

object SettingUtil {
    private const val TAG = "SettingUtil"
    private const val PATH_MYANMAR_ZG_FONT = "/system/fonts/MyanmarZg.ttf"
    private const val DEFAULT_OPLUS_UI_FONT_NAME = "system.default.font"
    private const val SETTINGS_PACKAGE_NAME = "com.android.settings"
    private const val ACTION_REGION_PICKER_INIT = "oplus.intent.action.settings.REGION_PICKER_INIT"
    private const val EXTRA_REGION_PICKER_INIT_KEY = "region_picker_init"
    private const val EXTRA_REGION_KEY = "region.picker.init.region.key"
    private const val EXTRA_REGION_PICKER_INIT_INSERT_CARD = "region_picker_init_insert_card"
    private const val EXTRA_REGION_PICKER_INIT_SKIP_TIMEZONE = "region_picker_init_skip_timezone"

    /**
     * 获取定制化的语言
     *
     * @return 定制化语言
     */
    @JvmStatic
    fun getCustomMadeLocale(): Locale? {
        // 1.判断是否中东部分marker
        if (RomVersionCompat.isRBrand()) {
            // Region marks AE and SA under isRBrand override every later source and yield Arabic
            // (Egypt).
            val regionMark = PropCompat.regionMark
            LogUtil.d(TAG, "getCustomMadeLocale regionMark $regionMark")
            if ("AE" == regionMark || "SA" == regionMark) {
                return Locale("ar", "EG")
            }
        }

        // 2.用本地feature支持的语言
        val strings = FeatureCompat.defaultLanguageFeature
        // The feature value must split into exactly two parts. For example, "es_MX" gives
        // Locale("es", "MX"), while a value with three parts is ignored and the later checks run.
        if (strings != null && strings.contains("_")) {
            val strs = strings.split("_")
            if (strs.size == 2) {
                val language = strs[0]
                val country = strs[1]
                LogUtil.d(TAG, "getCustomMadeLocale language： $language，country：$country")
                return Locale(language, country)
            }
        }

        // 3.如果是该机型，默认使用西语
        if (RomVersionCompat.isSupportMexicoSpanish()) {
            LogUtil.d(TAG, "getCustomMadeLocale isSupportMexicoSpanish")
            return Locale("es", "MX")
        }

        // 4.如果是该机型，默认使用西语
        if (RomVersionCompat.isMovistarVersion()) {
            LogUtil.d(TAG, "getCustomMadeLocale isMovistarVersion")
            return Locale("es", "ES")
        }

        // 5.如果是南非版本，默认使用英语（英国）
        if (RomVersionCompat.isSouthAfricaRegion()) {
            LogUtil.d(TAG, "getCustomMadeLocale isSouthAfricaRegion")
            return Locale("en", "GB")
        }

        // 6.拿不到指定语言默认为空
        LogUtil.w(TAG, "getCustomMadeLocale: No custom language")
        // Null means no custom locale applies, so the caller keeps its own default.
        return null
    }

    @JvmStatic
    fun isMyanmarZgFont() = PATH_MYANMAR_ZG_FONT == SettingsCompat.getCurrentTypeface()

    /**
     * 恢复默认字体
     *
     * @param context Context
     * @return boolean
     */
    @JvmStatic
    fun restoreDefaultFont(context: Context): Boolean {
        // When the current typeface is not that font file, nothing needs restoring and true is
        // returned. Otherwise the result comes from applying the default font name.
        return if (!isMyanmarZgFont()) {
            true
        } else FontManager(context, null).applyFont(context, DEFAULT_OPLUS_UI_FONT_NAME)
    }

    @JvmStatic
    fun startSettingsRegionService(activity: Activity) {
        // The method returns quietly when the settings package offers no service for this action.
        if (!CommonUtil.isServiceIntentExist(
                activity, SETTINGS_PACKAGE_NAME, ACTION_REGION_PICKER_INIT
            )
        ) {
            LogUtil.w("SettingUtil", "startSettingsRegionService No Service Found")
            return
        }

        val intentService = Intent(ACTION_REGION_PICKER_INIT)
        intentService.putExtra(EXTRA_REGION_PICKER_INIT_KEY, true)

        if (RomVersionCompat.isRBradIlRegionMark()) {
            intentService.putExtra(EXTRA_REGION_KEY, "IL")
        }

        // The time-zone skip extra is only sent together with the insert-card extra, so only when
        // a SIM card is present.
        if (activity.hasSimCard()) {
            intentService.putExtra(EXTRA_REGION_PICKER_INIT_INSERT_CARD, true)
            if (FeatureCompat.needTimeZoneCheckParametersFeature ||
                RomVersionCompat.isVodafoneOperator()
            ) {
                intentService.putExtra(EXTRA_REGION_PICKER_INIT_SKIP_TIMEZONE, true)
            }
        }

        // Naming the package makes the intent explicit, which startService requires for service
        // intents since Android 5.0.
        intentService.setPackage(SETTINGS_PACKAGE_NAME)
        // Exceptions from startService are caught and only logged, so the caller continues. The
        // debug log after it runs either way.
        val isMoonCheckError = runCatching {
            activity.startService(intentService)
        }
        isMoonCheckError.onFailure { exception ->
            LogUtil.w("SettingUtil", "startSettingsRegionService ERROR： ${exception.message} ")
        }
        LogUtil.d("SettingUtil", "startSettingsRegionService ")

    }
}
