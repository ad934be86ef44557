/*
 * Builds the language list shown during setup and normalises locales before use. getLocaleInfos
 * keeps only the requested tags that the system assets support and converts each one through
 * getChangedLocale, which adds a Chinese script and swaps in the device region. Each is labelled
 * from the special-name arrays or the locale's own display language, and duplicates are dropped.
 * The region comes from a system property, falling back to the default locale's country, and is
 * mapped by resolveRegion. Separately, changeSerbiaLocale switches a plain Serbian-in-Serbia
 * locale to its Latin script.
 */
package com.coloros.bootreg.common.utils

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import com.coloros.bootreg.common.R
import com.coloros.bootreg.common.compat.SystemCompat
import com.oplus.wrapper.app.LocalePicker
import com.oplus.wrapper.os.SystemProperties
import java.util.Locale

object LocaleNewUtil {

    private const val TAG = "LocalNewUtil"

    //塞尔维亚语
    private const val LANGUAGE_SR = "sr"
    private const val SCRIPT_LATN = "Latn"
    private const val REGION_RS = "RS"
    private const val LOCALE_SR_RS = "sr_RS"

    //简繁体
    const val SCRIPT_HANS = "Hans"
    const val SCRIPT_HANT = "Hant"

    //美国
    private const val US_STR = "US"

    //中国
    private const val CN_STR = "CN"

    //智利
    private const val CL_STR = "CL"

    private const val OC_STR = "OC"
    //智利
    private const val CHL_STR = "CHL"
    //秘鲁
    private const val PE_STR = "PE"
    //秘鲁
    private const val PER_STR = "PER"

    // 创建一个 lazy 委托属性来管理单例实例
    @JvmStatic
    val sComparator: LocaleInfoComparator by lazy {
        LocaleInfoComparator()
    }

    @JvmStatic
    fun changeSerbiaLocale() {
        if (SystemCompat.isDomestic()) {
            LogUtil.w(TAG, "changeSerbiaLocale, domestic device, return")
            return
        }
        runCatching {
            val originLocale = Locale.getDefault()
            LogUtil.d(TAG, "changeSerbiaLocale, originLocale = $originLocale")
            // Only an exact sr_RS default, compared without case, is replaced. Any failure during
            // the locale update is logged and swallowed.
            if (originLocale.toString().equals(LOCALE_SR_RS, ignoreCase = true)) {
                LocalePicker.updateLocale(
                    Locale.Builder()
                        .setLanguage(LANGUAGE_SR)
                        .setScript(SCRIPT_LATN)
                        .setRegion(REGION_RS)
                        .build()
                )
            }
        }.onFailure { e ->
            LogUtil.e(TAG, "changeSerbiaLocale, got an exception: ${e.message}")
        }
    }

    /**
     * Returns srcLocale with its script and region adjusted, or Locale.US when srcLocale is null
     * or the rebuild fails. Chinese without a script gets Hant for TW or HK and Hans otherwise. A
     * new locale is built only if a script was added or the country differs from the chosen
     * region. For example, zh-TW with device region CN becomes zh-Hant-CN, while en-US with region
     * US comes back unchanged.
     */
    @JvmStatic
    fun getChangedLocale(srcLocale: Locale?, keepCountry: Boolean = false): Locale {
        var newLocale: Locale? = srcLocale
        srcLocale?.run {
            val language = srcLocale.language
            val country = srcLocale.country
            var script = srcLocale.script
            val region = if (keepCountry) {
                country
            } else {
                getRegionId()
            }
            var addExtra = false
            if ("zh".equals(language, true) && TextUtils.isEmpty(script)) {
                addExtra = true
                script = if ("TW".equals(country, true) || "HK".equals(country, true)) {
                    SCRIPT_HANT
                } else {
                    SCRIPT_HANS
                }
            }
            if (addExtra || !TextUtils.equals(country, region)) {
                try {
                    // An empty value removes any Unicode extension, so the result carries only
                    // language, script and region.
                    newLocale = Locale.Builder()
                        .setLanguage(language)
                        .setScript(script)
                        .setRegion(region)
                        .setExtension('u', "")
                        .build()
                    LogUtil.i(
                        TAG, "getChangedLocale srcLocale: ${srcLocale.toLanguageTag()}" +
                                ", newLocale: ${newLocale?.toLanguageTag()}"
                    )
                } catch (e: Exception) {
                    // A region the builder rejects, such as a malformed property value, ends up
                    // here and yields Locale.US.
                    LogUtil.e(
                        TAG, "getChangedLocale error ${e.message}" +
                                ", srcLocale: $srcLocale, region: $region", e
                    )
                    newLocale = Locale.US
                }
            }
        }
        if (newLocale == null) {  //兜底使用美式英语
            newLocale = Locale.US
        }
        return newLocale!!
    }

    /**
     * Returns null for a null or blank tag, or when the conversion throws. Otherwise it returns
     * the changed locale with its title-cased display name.
     */
    private fun getLanguageLocale(context: Context, srcLocaleTag: String?): LocaleInfo? {
        srcLocaleTag?.takeIf {
            it.isNotBlank()
        }?.run {
            try {
                val changedLocale = getChangedLocale(Locale.forLanguageTag(this))
                val displayName = getLocaleDisplayLanguage(context, changedLocale)
                return LocaleInfo(
                    toTitleCase(displayName), changedLocale
                )
            } catch (e: Exception) {
                LogUtil.e(TAG, "getLanguageLocale $srcLocaleTag error: ${e.message}")
                return null
            }
        } ?: return null
    }

    private fun getLocaleDisplayLanguage(context: Context, locale: Locale): String {
        val curLocale = locale.toLanguageTag()
        val specials = context.resources.getStringArray(R.array.special_language_codes)
        val specialNames = context.resources.getStringArray(R.array.special_language_names)

        // The first special code found anywhere in the language tag wins, so array order matters
        // and the two arrays must line up index for index.
        for (i in specials.indices) {
            if (curLocale.contains(specials[i])) {
                return specialNames[i]
            }
        }

        // Without a special match, the language is named in its own locale; for example, fr gives
        // français, which toTitleCase turns into Français.
        return locale.getDisplayLanguage(locale)
    }

    /**
     * @param localesToShow 语言包列表
     * @return 返回可视化的语言列表
     */
    @JvmStatic
    fun getLocaleInfos(context: Context, localesToShow: Array<String>): MutableList<LocaleInfo> {
        val fms = Resources.getSystem().assets.locales
        val listFms = fms.asList()
        // Sorts the caller's array in place, so the returned list follows the sorted tag order.
        localesToShow.sort()
        val builds = ArrayList<LocaleInfo>()
        for (localeTag in localesToShow) {
            // 从 en_US 变成 en-US
            val srcLocaleTag = localeTag.replace("_", "-")
            //会有两种格式：即带下划线且带横杠，都需要检测有无。
            if (listFms.contains(localeTag) || listFms.contains(srcLocaleTag)) {
                //必须存在的语系支持，才能转换为有效数据
                val localeInfo = getLanguageLocale(context, srcLocaleTag) ?: continue
                // contains relies on LocaleInfo equality by locale. If two tags convert to the
                // same locale, such as en-GB and en-US both becoming en-US under region US, only
                // the first is kept.
                if (!builds.contains(localeInfo)) {
                    LogUtil.d(
                        TAG,
                        "add locale: ${localeInfo.mLocale}, srcLocaleTag: $srcLocaleTag"
                    )
                    builds.add(localeInfo)
                } else {
                    LogUtil.d(
                        TAG,
                        "already added locale: ${localeInfo.mLocale}" +
                                ", srcLocaleTag: $srcLocaleTag"
                    )
                }
            } else {
                // 系统不支持该语种，仅打印日志
                LogUtil.d(TAG, "the locale is not exist$localeTag")
            }
        }
        return builds
    }

    /**
     * 保留原国家码进行转换
     */
    @JvmStatic
    fun getOldLanguagePlanChangedLocale(srcLocale: Locale): Locale {
        // Keeps the source country as the region, so only the Chinese script rule can change the
        // locale.
        return getChangedLocale(srcLocale, true)
    }

    private fun getRegionId(): String {
        //读取系统属性中的地区码
        var regionId = SystemProperties.get("persist.sys.oplus.region", "")
        if (regionId.isNullOrBlank()) {
            regionId = Locale.getDefault().country
        }
        return resolveRegion(regionId)
    }

    private fun resolveRegion(region: String?): String {
        // Blank becomes US. OC, CHL and PER map to CN, CL and PE, compared without case, so chl
        // gives CL. Anything else passes through unchanged.
        return if (region.isNullOrBlank()) {
            US_STR
        } else {
            when {
                OC_STR.equals(region, true) -> CN_STR
                CHL_STR.equals(region, true) -> CL_STR
                PER_STR.equals(region, true) -> PE_STR
                else -> region
            }
        }
    }

    @JvmStatic
    fun toTitleCase(localDisplayName: String): String {
        // Blank input is returned as it is; otherwise only the first character is upper-cased.
        if (localDisplayName.isBlank()) {
            return localDisplayName
        }
        // 将首字母设置为大写
        val firstChar = Character.toUpperCase(localDisplayName[0]) // 首字母大写
        return "$firstChar${localDisplayName.substring(1)}" // 其他字母保持不变
    }

}
