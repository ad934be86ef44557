/*
 * Builds the list of selectable display languages and moves the current locale to the front.
 * getSortedLocaleInfos gathers locale codes from the settings package's resources, or from this
 * app's own array as a fallback, and may add Persian. It then builds LocaleInfo entries either
 * locally or through LocaleNewUtil, as shouldUseCustomLocaleList decides. The local builder drops
 * codes missing from the system asset locales and gives region-specific labels to a language that
 * appears with several regions.
 */
package app.locale

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.PropCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.utils.LocaleInfo
import com.coloros.bootreg.common.utils.LocaleNewUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.res.R
import java.util.Arrays
import java.util.Collections
import java.util.Locale

/**
 * 用于显示语言列表
 */
internal object LocaleUtils {
    private const val TAG = "LocaleUtils"
    private const val MODEL_MIDDLE_EAST_LAN_ZG = "my_ZG"
    private const val LOCALE_SERBIAN_LATIN = "sr_Latn"
    private const val LOCALE_LANGUAGE_CODE_SR = "sr"
    private const val LOCALE_PERSIAN = "fa_IR"
    private const val SETTINGS_PACKAGE_NAME = "com.android.settings"

    /**
     * 合并两个数组
     *
     * @param first  第一个数组
     * @param second 第二个数组
     */
    @JvmStatic
    private fun concatArrays(
        first: Array<String>,
        second: Array<String>
    ): Array<String> {
        return first.plus(second)
    }

    /**
     * Picks a parallel pair of code and name arrays by feature, region or current configuration,
     * so both arrays must share one order. It returns the title-cased name at the first code that
     * equals locale.toString(), or that contains both the language and the country. For example,
     * en_GB matches a code "en_GB" directly. With no match it falls back to the locale's display
     * name in its own language.
     */
    @JvmStatic
    private fun getSpecialLocaleName(res: Resources, locale: Locale): String {
        var codes: Array<String>
        var names: Array<String>
        if (FeatureCompat.selectEnglishShowSuffixFeature || RomVersionCompat.isSouthAfricaRegion()) {
            codes = res.getStringArray(R.array.special_locale_codes_za)
            names = res.getStringArray(R.array.special_locale_names_za)
        } else if (MODEL_MIDDLE_EAST_LAN_ZG == res.configuration.locale.toString()) {
            codes = res.getStringArray(R.array.special_locale_codes)
            names = res.getStringArray(R.array.special_locale_names_zg)
        } else {
            codes = res.getStringArray(R.array.special_locale_codes)
            names = res.getStringArray(R.array.special_locale_names)
        }

        val localeStr = locale.toString()
        val language = locale.language
        val country = locale.country
        // The scan stops at the first match, so earlier codes win over later ones that also match.
        codes.indices.forEach { index ->
            val code = codes[index]
            if (code == localeStr || code.contains(language) && code.contains(country)) {
                return LocaleNewUtil.toTitleCase(names[index])
            }
        }
        return LocaleNewUtil.toTitleCase(locale.getDisplayName(locale))
    }

    @JvmStatic
    private fun buildLocaleInfos(
        context: Context,
        specialLocales: Array<String>
    ): MutableList<LocaleInfo> {
        val res = context.resources
        //优先使用特性指定的语言列表
        var locales = specialLocales
        // A feature-provided list takes priority, then the regional array, and only otherwise the
        // caller's specialLocales.
        if (FeatureCompat.customLanguageListFeature.isNotEmpty()) {
            locales = FeatureCompat.customLanguageListFeature.toTypedArray()
        } else if (RomVersionCompat.isNeedSpanishList()) {
            locales = res.getStringArray(R.array.enable_mexico_telcel_ex_languages)
        }
        // Sorting places codes of the same language next to each other, which the grouping below
        // relies on because it only compares with the last added entry. The chosen array is sorted
        // in place.
        Arrays.sort(locales)
        val localeInfos = ArrayList<LocaleInfo>()
        val assetLocales = Resources.getSystem().assets.locales.asList()
        for (localeId in locales) {
            // Each code is checked both as given and with hyphens, because asset locales may use
            // tags such as en-US instead of en_US.
            if (!assetLocales.contains(localeId) && !assetLocales.contains(localeId.replace("_", "-"))) {
                LogUtil.d(TAG, "getLocaleInfos the locale is not exist: $localeId")
                continue
            }
            // Codes without '_' or '-' are skipped. Element 0 is the language and element 1 the
            // part after the separator.
            if (localeId.contains("-") || localeId.contains("_")) {
                val localCountryCode = if (localeId.contains("_")) {
                    localeId.split("_")
                } else {
                    localeId.split("-")
                }.toTypedArray()

                val localeLanguageCode = localCountryCode[0]
                val countryCode = localCountryCode[1]
                val locale: Locale
                // sr_Latn carries a script rather than a country, so it is built as Serbian in
                // Latin script for region RS.
                locale = if (LOCALE_SERBIAN_LATIN.equals(localeId, true)) {
                    Locale.Builder().setLanguage(LOCALE_LANGUAGE_CODE_SR).setScript("Latn")
                        .setRegion("RS").build()
                } else {
                    LocaleNewUtil.getOldLanguagePlanChangedLocale(Locale(localeLanguageCode, countryCode))
                }

                // Example: sorted [en_GB, en_US, fr_FR]. en_GB first gets its plain display
                // language. On en_US that label is replaced by a special name and en_US gets its
                // own. fr_FR keeps its plain display language.
                val size = localeInfos.size
                if (size == 0) {
                    localeInfos.add(LocaleInfo(LocaleNewUtil.toTitleCase(locale.getDisplayLanguage(locale)), locale))
                } else if (localeInfos[size - 1].mLocale.language == localeLanguageCode) {
                    //最近一次添加的二级列表的语言和本次一致
                    localeInfos[size - 1].mLabel = getSpecialLocaleName(res, localeInfos[size - 1].mLocale)
                    val label = getSpecialLocaleName(res, locale)
                    localeInfos.add(LocaleInfo(label, locale))
                } else {
                    localeInfos.add(LocaleInfo(LocaleNewUtil.toTitleCase(locale.getDisplayLanguage(locale)), locale))
                }
            }
        }
        return localeInfos
    }

    @JvmStatic
    private fun getSpecialLocaleCodes(context: Context): Array<String> {
        // A missing settings package falls back to this app's special_locale_codes.
        val settingsContext = try {
            context.createPackageContext(
                SETTINGS_PACKAGE_NAME, Context.CONTEXT_IGNORE_SECURITY
            )
        } catch (e: PackageManager.NameNotFoundException) {
            return context.resources.getStringArray(R.array.special_locale_codes)
        }

        val settingsResources = settingsContext.resources
        //获取多语言列表
        val settingsLanguages = settingsResources.getIdentifier(
            "enable_ex_languages", "array", SETTINGS_PACKAGE_NAME
        )
        // getIdentifier returns 0 when the settings package has no such array.
        if (settingsLanguages == 0) {
            return context.resources.getStringArray(R.array.special_locale_codes)
        }

        //从settings获取一套多余的列表
        val settingsLanguagesRemix = settingsResources.getIdentifier(
            "enable_ex_languages_diff", "array", SETTINGS_PACKAGE_NAME
        )
        // When the optional extra array exists, its codes are appended after the main ones without
        // removing duplicates.
        return if (settingsLanguagesRemix != 0) {
            val exLanguages = settingsResources.getStringArray(settingsLanguages)
            val exLanguagesRemix = settingsResources.getStringArray(settingsLanguagesRemix)
            concatArrays(exLanguages, exLanguagesRemix)
        } else {
            settingsResources.getStringArray(settingsLanguages)
        }
    }

    @JvmStatic
    fun getSortedLocaleInfos(context: Context, currentLocale: Locale): List<LocaleInfo> {
        var condition = getSpecialLocaleCodes(context)
        if (RomVersionCompat.isOBrand() && FeatureCompat.hasPersianFeature) {
            condition = condition.plus(LOCALE_PERSIAN)
        }
        val localeInfos = if (shouldUseCustomLocaleList()) {
            buildLocaleInfos(context, condition)
        } else {
            LocaleNewUtil.getLocaleInfos(context, condition)
        }
        return moveLocaleToTop(localeInfos, currentLocale)
    }

    @JvmStatic
    private fun moveLocaleToTop(
        localeInfos: MutableList<LocaleInfo>,
        systemLocale: Locale
    ): MutableList<LocaleInfo> {
        // 二级列表重新排序匹配localeInfos
        val sComparator = LocaleNewUtil.sComparator
        // This sets currentLocale on a comparator held by LocaleNewUtil before sorting, and the
        // value stays set after this call.
        sComparator.currentLocale = systemLocale
        Collections.sort(localeInfos, sComparator)

        // 系统语言存在于localeInfos时移到首位
        for (info in localeInfos) {
            // An exact match moves to index 0 and the method returns at once, so iteration never
            // continues over the modified list.
            if (systemLocale == info.mLocale) {
                localeInfos.remove(info)
                localeInfos.add(0, info)
                return localeInfos
            }
        }

        // 系统语言localeInfos不存在，将同语言的第一项移到首位
        LogUtil.d(TAG, "reSortLocale no contains systemLocale")
        // Without an exact match, the first entry in sorted order with the same language moves to
        // the front. If no entry shares it, the sorted order is returned unchanged.
        for (localeInfo in localeInfos) {
            if (systemLocale.language == localeInfo.mLocale.language) {
                localeInfos.remove(localeInfo)
                localeInfos.add(0, localeInfo)
                break
            }
        }
        return localeInfos
    }

    /**
     * If any of these checks holds, getSortedLocaleInfos builds the list locally. The AE or SA
     * region mark only counts together with isRBrand.
     */
    fun shouldUseCustomLocaleList() = FeatureCompat.oldLanguageDataFeature
            || RomVersionCompat.isNeedSkipRegionPage()
            || RomVersionCompat.isNeedSpanishList()
            || RomVersionCompat.isSupportMexicoSpanish()
            || RomVersionCompat.isMovistarVersion()
            || RomVersionCompat.isSouthAfricaRegion()
            || (("AE" == PropCompat.regionMark ||
            "SA" == PropCompat.regionMark) && RomVersionCompat.isRBrand())
}
