/*
 * Finds settings tiles by querying activities for two manufacturer intent actions, keeping those
 * from system apps or from packages holding a permission, and matching each to a category named in
 * its metadata. getCategories drives loadTilesForAction, then loadActivityTiles, loadSpecifiedTile
 * and loadTile, which reuse Tile objects from a caller-owned cache keyed by package and component
 * name and group the results into sorted DashboardCategory lists. initSettingKeyValue then works
 * out whether a tile's switch is on by reading its settings key, and writes a default value when
 * the key is unset. Domestic builds use AppSettings; other builds use android.provider.Settings
 * and also copy the parent key's value into an optional sub key.
 */
package com.coloros.bootreg.common.drawer

import android.content.Context
import android.content.Intent
import android.content.pm.ComponentInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Pair

import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.model.ChildUserMode
import com.coloros.bootreg.common.utils.LogUtil
import com.oplus.providers.AppSettings

/**
 * Helper method for tiles
 */
object TileUtils {
    private const val TAG = "TileUtils"
    /**
     * Category value that tile metadata must name for a tile to load; getCategories requests it
     * under both manufacturer actions.
     */
    val STRENGTHEN_DEFAULT_CATEGORY =
        "com.oplus.settings.category.ia.strengthen_service"
    /**
     * Shortcut category, which getCategories requests only under MANUFACTURER_SETTINGS.
     */
    val SHORTCUT_DEFAULT_CATEGORY =
        "com.oplus.settings.category.ia.shortcut"
    /**
     * Intent action used to query activities; each call to loadTilesForAction builds an Intent
     * carrying only this action or MANUFACTURER_WIZARD.
     */
    val MANUFACTURER_SETTINGS: String =
        "com.android.settings.MANUFACTURER_APPLICATION_SETTING"
    val MANUFACTURER_WIZARD: String =
        "com.coloros.bootreg.MANUFACTURER_APPLICATION_WIZARD"

    /**
     * Category metadata key. loadTile reads this one on domestic builds and
     * EXTRA_CATEGORY_EXPORT_KEY otherwise, while loadSpecifiedTile accepts a match on either key.
     */
    const val EXTRA_CATEGORY_KEY = "com.android.settings.category"
    const val EXTRA_CATEGORY_EXPORT_KEY = "com.android.settings.category.export"
    /**
     * Per-tile metadata keys for title, summary, icon, order and switch settings; none of them is
     * read inside this object.
     */
    const val META_DATA_PREFERENCE_TITLE = "com.android.settings.title"
    const val META_DATA_PREFERENCE_TITLE_URI = "com.android.settings.title_uri"
    const val META_DATA_PREFERENCE_SUMMARY = "com.android.settings.summary"
    const val META_DATA_PREFERENCE_SUMMARY_V2 = "com.android.settings.summary.v2"
    const val META_DATA_PREFERENCE_ICON = "com.android.settings.icon"
    const val META_DATA_PREFERENCE_JUMPHINT = "com.android.settings.summary_jump_hint"
    const val META_DATA_PREFERENCE_KEYHINT = "com.android.settings.keyhint"
    const val META_DATA_PREFERENCE_PERMISSIONS = "com.android.settings.permissions"
    const val META_DATA_PREFERENCE_SUMMARY_URI = "com.android.settings.summary_uri"
    const val META_DATA_KEY_ORDER = "com.android.settings.order"
    const val META_DATA_KEY_SETTING = "com.oplus.settings.strengthen_service.switch_key"
    const val META_DATA_SUB_KEY_SETTING =
        "com.oplus.settings.strengthen_service.switch_sub_key"
    const val META_DATA_KEY_SETTING_EXPORT = "com.oplus.settings.strengthen_service.switch_key.export"
    const val META_DATA_SUB_KEY_SETTING_EXPORT =
        "com.oplus.settings.strengthen_service.switch_sub_key.export"
    const val META_DATA_KEY_CUSTOM_FEATURE =
        "com.oplus.settings.strengthen_service.custom_feature"
    const val META_DATA_KEY_CUSTOM_FEATURE_STATUS =
        "com.oplus.settings.strengthen_service.custom_feature.status"
    const val META_DATA_KEY_CUSTOM_FEATURE_VISIBILITY =
        "com.oplus.settings.strengthen_service.custom_feature.visibility"
    const val META_DATA_KEY_CUSTOM_FEATURE_VISIBILITY_V2 =
        "com.oplus.settings.strengthen_service.custom_feature.visibility.v2"
    const val META_DATA_KEY_DEFAULT_STATUS =
        "com.oplus.settings.strengthen_service.default.status"
    const val META_DATA_SHORTCUT_ID = "com.android.app.shortcuts_id"

    // permission name
    private const val PERMISSION_SAFE_SETTINGS = "com.oplus.permission.safe.SETTINGS"

    /**
     * Name of a string resource looked up inside the com.android.settings package by
     * getSettingsEnhancementServicePath.
     */
    const val SETTING_ENHANCEMENT_SERVICE_FULL_PATH = "enhancement_service_full_path"

    const val RESOURCES_TYPE_STRING = "string"

    const val CUSTOM_FEATURE_SIZE = 3
    const val KEY_DISABLE_SWITCH_KEY = "disable"
    const val KEY_CUSTOM_FEATURE_VISIBLE = "visible"
    const val KEY_CUSTOM_FEATURE_GONE = "gone"
    const val KEY_CUSTOM_FEATURE_OPLUS = "oplus"
    const val KEY_CUSTOM_FEATURE_APP = "app"

    /**
     * Scope values compared with tile.settingKeyScope to choose the Global, Secure or System
     * table; any other value takes the error branch of each when.
     */
    const val KEY_SETTING_SCOPE_GLOBAL = "global"
    const val KEY_SETTING_SCOPE_SECURE = "secure"
    const val KEY_SETTING_SCOPE_SYSTEM = "system"

    /**
     * Stored value meaning "on". For tiles with disableKey, the export path treats VALUE_SET_OPEN
     * - 1, that is 0, as on instead.
     */
    const val VALUE_SET_OPEN = 1
    const val NUMBER_SWITCH_KEY_DOMESTIC = 2
    const val NUMBER_SWITCH_KEY_EXPORT = 3
    /**
     * Sentinel passed as the getInt default, so a result of -1 means the key has never been
     * written.
     */
    const val VALUE_DEFAULT_INITIAL = -1

    /**
     * Maps a custom feature value to the stored setting value. With disableKey, 1 becomes 0 and
     * any other value becomes 1, so a custom value of 1 still means on after the inverted check in
     * initSettingKeyValueExport; without disableKey the value passes through unchanged.
     */
    private fun convertCustomValue2SettingsValue(tile: Tile): Int {
        // if is close key
        val value = if (tile.disableKey) {
            if (tile.customFeatureValue == 1) 0 else 1
        } else {
            tile.customFeatureValue
        }
        LogUtil.d(TAG, "convertCustomValue2SettingsValue, before: ${tile.customFeatureValue}, after: $value")
        return value
    }

    /**
     * Builds the category list from scratch on each call, while the cache lets repeated calls
     * return the same Tile instances for components already seen.
     */
    @JvmStatic
    fun getCategories(
        context: Context,
        cache: MutableMap<Pair<String, String?>, Tile>
    ): ArrayList<DashboardCategory> {
        LogUtil.d(TAG, "getCategories called")
        val startTime = System.currentTimeMillis()
        val tiles = ArrayList<Tile>()
        // The three loads append to one list in this order; loadTile skips a tile already in the
        // list, so a component matched under both actions appears only once.
        loadTilesForAction(
            context, MANUFACTURER_SETTINGS,
            cache, STRENGTHEN_DEFAULT_CATEGORY, tiles
        )
        loadTilesForAction(
            context, MANUFACTURER_WIZARD,
            cache, STRENGTHEN_DEFAULT_CATEGORY, tiles
        )
        loadTilesForAction(
            context, MANUFACTURER_SETTINGS,
            cache, SHORTCUT_DEFAULT_CATEGORY, tiles
        )
        // Groups tiles by their category, creating a DashboardCategory the first time each key
        // appears.
        val categoryMap = HashMap<String, DashboardCategory>()
        for (tile in tiles) {
            // The template turns a null category into the key "null" rather than failing.
            val categoryKey = "${tile.category}"
            var category = categoryMap[categoryKey]
            if (category == null) {
                category = DashboardCategory(categoryKey)
                categoryMap[categoryKey] = category
            }
            category.addTile(tile)
        }
        // HashMap iteration order is unspecified, so the order of categories is not fixed; only
        // the tiles inside each category are sorted.
        val categories = ArrayList(categoryMap.values)
        for (category in categories) {
            category?.sortTiles()
        }
        LogUtil.d(TAG, "getCategories took " + (System.currentTimeMillis() - startTime) + " ms")
        return categories
    }

    /**
     * get function path from Settings resources to find corresponding Settings page
     */
    @JvmStatic
    fun getSettingsEnhancementServicePath(context: Context): CharSequence? {
        var enhancementServicePath: CharSequence? = null
        // Any exception, such as the settings package being absent, is logged and makes the method
        // return null.
        val result = runCatching {
            val context1 = context.createPackageContext(
                "com.android.settings",
                Context.CONTEXT_IGNORE_SECURITY
            )
            val enhancementServicePathResId =
                context1.resources.getIdentifier(
                    SETTING_ENHANCEMENT_SERVICE_FULL_PATH,
                    RESOURCES_TYPE_STRING,
                    "com.android.settings"
                )
            // getIdentifier returns 0 when no resource with that name exists, which gives a null
            // path.
            enhancementServicePath = if (enhancementServicePathResId != 0) {
                context1.getString(enhancementServicePathResId)
            } else {
                null
            }
        }.onFailure {
            LogUtil.e(TAG, "getSettingsEnhancementServicePath resources: ${it.message}")
        }.isSuccess
        if (!result) {
            return null
        }
        LogUtil.d(TAG, "getSettingsEnhancementServicePath, settings enhancementServicePath:"
                    + enhancementServicePath)
        return enhancementServicePath
    }

    /**
     * Set the corresponding key value and parse both feature and switch key.
     *
     * @param context Context
     * @param tile Tile
     * @return true on is open
     */
    @JvmStatic
    fun initSettingKeyValue(context: Context, tile: Tile?): Boolean {
        // A null tile or a missing settings key means there is no switch to read, so the tile
        // reports off.
        if (tile == null) {
            return false
        }
        val key = tile.getSettingKey(context)
        if (key == null) {
            return false
        }
        LogUtil.d(TAG, "initSettingKeyValue called for tile: ${tile.getTitle(context)}")
        // Tiles from com.coloros.bootreg always report off, before any setting is read or written.
        if (TextUtils.equals(tile.packageName, "com.coloros.bootreg")) {
            // Hard code for boot_reg.
            LogUtil.d(TAG, "initSettingKeyValue bootreg for tile: ${tile.getTitle(context)}")
            return false
        }

        // Non-domestic builds take the export path, which reads and writes
        // android.provider.Settings instead of AppSettings.
        if (!SystemCompat.isDomestic()) {
            return initSettingKeyValueExport(context, key, tile)
        }

        // Called before the feature checks below read the tile's custom feature value and
        // visibility.
        tile.initCustomFeature(context)
        // Default to write when the key is unset: the declared custom feature value, or 1 (on)
        // when no custom feature is declared.
        var value = if (tile.checkCustomFeature()) {
            LogUtil.d(TAG, "initSettingKeyValue, custom feature declared.")
            tile.customFeatureValue
        } else {
            VALUE_SET_OPEN
        }
        // Invisible tiles return before any settings access, so no default is stored for them.
        if (!tile.isVisible) {
            // invisible key, just return directly
            LogUtil.d(TAG, "initSettingKeyValue, invisible key, just return")
            return false
        }

        val settingKeyScope = tile.settingKeyScope
        when (settingKeyScope) {
            KEY_SETTING_SCOPE_SYSTEM -> {
                val settingValue = AppSettings.System.getInt(context.contentResolver, key, VALUE_DEFAULT_INITIAL)
                LogUtil.d(TAG, "initSettingKeyValue.system: $settingKeyScope $key $settingValue")
                // On the first read the key is unset, so the default is stored and used as the
                // value; after that the stored value wins. Example: unset key, custom feature
                // value 0 → 0 is written and the method returns false.
                if (settingValue == VALUE_DEFAULT_INITIAL) {
                    // not set yet, store the default value
                    AppSettings.System.putInt(context.contentResolver, key, value)
                } else {
                    value = settingValue
                }
            }
            KEY_SETTING_SCOPE_SECURE -> {
                val settingValue = AppSettings.Secure.getInt(context.contentResolver, key, VALUE_DEFAULT_INITIAL)
                LogUtil.d(TAG, "initSettingKeyValue.secure: $settingKeyScope $key $settingValue")
                if (settingValue == VALUE_DEFAULT_INITIAL) {
                    AppSettings.Secure.putInt(context.contentResolver, key, value)
                } else {
                    value = settingValue
                }
            }
            KEY_SETTING_SCOPE_GLOBAL -> {
                val settingValue = AppSettings.Global.getInt(context.contentResolver, key, VALUE_DEFAULT_INITIAL)
                LogUtil.d(TAG, "initSettingKeyValue.global: $settingKeyScope $key $settingValue")
                if (settingValue == VALUE_DEFAULT_INITIAL) {
                    AppSettings.Global.putInt(context.contentResolver, key, value)
                } else {
                    value = settingValue
                }
            }
            else -> {
                // An unknown scope reports off without writing anything.
                LogUtil.d(TAG, "initSettingKeyValue: settingKeyScope is error  $settingKeyScope")
                return false
            }
        }
        // Only exactly 1 counts as on; a stored 0, 2 or any other value gives false.
        return value == VALUE_SET_OPEN
    }

    /**
     * Export counterpart of initSettingKeyValue. Unlike the domestic path it still resolves values
     * for invisible tiles, and it honours disableKey when deciding the result.
     */
    private fun initSettingKeyValueExport(context: Context, key: String, tile: Tile): Boolean {
        var value: Int
        // Visibility is resolved first, and the feature status is loaded only for visible tiles.
        tile.initCustomFeatureVisibility(context)
        if (tile.isVisible) {
            tile.initCustomFeatureStatus(context)
        } else {
            LogUtil.d(TAG, "initSettingKeyValueExport, invisible tile for key: $key")
        }

        // With no custom feature value, the key is only read and never written, so an unset key
        // stays -1, and -1 matches neither 0 nor 1, giving false.
        if (tile.customFeatureValue == VALUE_DEFAULT_INITIAL) {
            LogUtil.w(TAG, "initSettingKeyValueExport, no custom feature value or default value")
            // always get settings value here
            val settingKeyScope = tile.settingKeyScope
            when (settingKeyScope) {
                KEY_SETTING_SCOPE_SYSTEM -> {
                    value = Settings.System.getInt(context.contentResolver, key, VALUE_DEFAULT_INITIAL)
                    LogUtil.d(TAG, "initSettingKeyValueExport.system: $settingKeyScope $key $value")
                }
                KEY_SETTING_SCOPE_SECURE -> {
                    value = Settings.Secure.getInt(context.contentResolver, key, VALUE_DEFAULT_INITIAL)
                    LogUtil.d(TAG, "initSettingKeyValueExport.secure: $settingKeyScope $key $value")
                }
                KEY_SETTING_SCOPE_GLOBAL -> {
                    value = Settings.Global.getInt(context.contentResolver, key, VALUE_DEFAULT_INITIAL)
                    LogUtil.d(TAG, "initSettingKeyValueExport.global: $settingKeyScope $key $value")
                }
                else -> {
                    value = VALUE_DEFAULT_INITIAL
                    LogUtil.d(TAG, "initSettingKeyValue: settingKeyScope is error  $settingKeyScope")
                }
            }
        } else {
            // should covert custom value to settings value
            val settingsValue = convertCustomValue2SettingsValue(tile)
            // An existing stored value wins; only an unset key gets the converted value. Example:
            // disableKey with custom value 1 → 0 is written, and the final check 0 ==
            // VALUE_SET_OPEN - 1 returns true.
            val settingKeyScope = tile.settingKeyScope
            when (settingKeyScope) {
                KEY_SETTING_SCOPE_SYSTEM -> {
                    value = Settings.System.getInt(context.contentResolver, key, VALUE_DEFAULT_INITIAL)
                    LogUtil.d(TAG, "initSettingKeyValueExport.system: $settingKeyScope $key $value")
                    if (value == VALUE_DEFAULT_INITIAL) {
                        value = settingsValue
                        Settings.System.putInt(context.contentResolver, key, value)
                    }
                }
                KEY_SETTING_SCOPE_SECURE -> {
                    value = Settings.Secure.getInt(context.contentResolver, key, VALUE_DEFAULT_INITIAL)
                    LogUtil.d(TAG, "initSettingKeyValueExport.secure: $settingKeyScope $key $value")
                    if (value == VALUE_DEFAULT_INITIAL) {
                        value = settingsValue
                        Settings.Secure.putInt(context.contentResolver, key, value)
                    }
                }
                KEY_SETTING_SCOPE_GLOBAL -> {
                    value = Settings.Global.getInt(context.contentResolver, key, VALUE_DEFAULT_INITIAL)
                    LogUtil.d(TAG, "initSettingKeyValueExport.global: $settingKeyScope $key $value")
                    if (value == VALUE_DEFAULT_INITIAL) {
                        value = settingsValue
                        Settings.Global.putInt(context.contentResolver, key, value)
                    }
                }
                else -> {
                    // An unknown scope gives -1 and writes nothing, but the sub key step below
                    // still runs.
                    value = VALUE_DEFAULT_INITIAL
                    LogUtil.d(TAG, "initSettingKeyValue: settingKeyScope is error  $settingKeyScope")
                }
            }
        }

        // check if has sub_key
        initSubSettingKeyValueExport(context, key, tile)
        // disableKey tiles store "off" as their switch state, so for them a stored 0 means on.
        return if (tile.disableKey) {
            value == VALUE_SET_OPEN - 1
        } else {
            value == VALUE_SET_OPEN
        }
    }

    /**
     * Copies the parent setting's current value into the tile's sub key. It runs after the parent
     * key may have just been defaulted, so the sub key receives that freshly written value.
     */
    private fun initSubSettingKeyValueExport(context: Context, key: String, tile: Tile) {
        LogUtil.d(TAG, "initSubSettingKeyValueExport called for tile: ${tile.getTitle(context)}")
        val subSettingKey = tile.getSubSettingKey(context)
        val subSettingKeyScope = tile.subSettingKeyScope
        // The sub key is optional; a missing or blank key or scope leaves settings untouched.
        if (subSettingKey == null || subSettingKey.isBlank() ||
            subSettingKeyScope == null || subSettingKeyScope.isBlank()) {
            LogUtil.w(TAG, "initSubSettingKeyValueExport, subSettingKey or subSettingKeyScope is null or blank, return")
            return
        }

        // apply the parent key value to the sub_key
        val settingKeyScope = tile.settingKeyScope
        // If the parent scope is unknown, the value stays -1 and that -1 is what the sub key
        // receives.
        var value = VALUE_DEFAULT_INITIAL
        when (settingKeyScope) {
            KEY_SETTING_SCOPE_SYSTEM -> {
                value = Settings.System.getInt(context.contentResolver, key, VALUE_DEFAULT_INITIAL)
            }
            KEY_SETTING_SCOPE_SECURE -> {
                value = Settings.Secure.getInt(context.contentResolver, key, VALUE_DEFAULT_INITIAL)
            }
            KEY_SETTING_SCOPE_GLOBAL -> {
                value = Settings.Global.getInt(context.contentResolver, key, VALUE_DEFAULT_INITIAL)
            }
        }

        LogUtil.d(TAG, "initSubSettingKeyValueExport, settingKey = $key, settingKeyScope = $settingKeyScope, " +
                "subSettingKey = $subSettingKey, subSettingKeyScope = $subSettingKeyScope, settingKeyValue = $value")

        // An unknown sub key scope writes nothing.
        when (subSettingKeyScope) {
            KEY_SETTING_SCOPE_SYSTEM -> Settings.System.putInt(context.contentResolver, subSettingKey, value)
            KEY_SETTING_SCOPE_SECURE -> Settings.Secure.putInt(context.contentResolver, subSettingKey, value)
            KEY_SETTING_SCOPE_GLOBAL -> Settings.Global.putInt(context.contentResolver, subSettingKey, value)
        }
    }

    /**
     * Returns true if PERMISSION_SAFE_SETTINGS is granted either to the resolved package or to the
     * package of the matched activity or provider; a null info is never granted.
     */
    @JvmStatic
    fun isPermissionGranted(pm: PackageManager, info: ResolveInfo?): Boolean {
        if (null == info) {
            return false
        }
        // grant permission for packageName of intent filter
        val packageName = info.resolvePackageName
        // The resolved package is checked first, and a grant there returns at once.
        var permissionGranted = false
        if (!TextUtils.isEmpty(packageName)) {
            permissionGranted =
                pm.checkPermission(PERMISSION_SAFE_SETTINGS, packageName) == PackageManager.PERMISSION_GRANTED
            LogUtil.d(TAG, "isPermissionGranted: packageName: $packageName, permissionGranted: $permissionGranted")
        }
        if (permissionGranted) {
            return true
        }

        // grant permission for packageName of pkgName of activity
        if (info.activityInfo == null && info.providerInfo == null) {
            // Without activity or provider info there is no second package to check.
            return false
        }
        // Activity info is preferred, and provider info is used only when activity info is null.
        val activityInfoPkgName: String = if (info.activityInfo == null) {
            info.providerInfo.packageName
        } else {
            info.activityInfo.packageName
        }
        var permissionActivityGranted = false
        if (!TextUtils.isEmpty(activityInfoPkgName)) {
            permissionActivityGranted =
                pm.checkPermission(
                    PERMISSION_SAFE_SETTINGS,
                    activityInfoPkgName
                ) == PackageManager.PERMISSION_GRANTED
            LogUtil.d(TAG, "isPermissionGranted: activityInfoPkgName: $activityInfoPkgName, " +
                        "permissionActivityGranted: $permissionActivityGranted")
        }

        // permissionGranted is always false here because of the early return, so the result equals
        // the activity-package check.
        val granted = permissionGranted || permissionActivityGranted
        LogUtil.d(TAG, "isPermissionGranted: granted: $granted")
        return granted
    }

    /**
     * Resolves activities for baseIntent and passes each eligible one to loadSpecifiedTile, which
     * applies the category filter.
     */
    private fun loadActivityTiles(
        context: Context,
        addedCache: MutableMap<Pair<String, String?>, Tile>,
        defaultCategory: String, outTiles: MutableList<Tile>, baseIntent: Intent
    ) {
        // The path is looked up once per call, only on domestic builds, and shared by every tile
        // loaded in this pass.
        val enhancementServicePath =
            if (SystemCompat.isDomestic()) getSettingsEnhancementServicePath(context) else null
        val pm = context.packageManager
        // Both direct-boot-aware and direct-boot-unaware components are matched, and GET_META_DATA
        // makes the metadata available to the category checks.
        val results = pm.queryIntentActivities(
            baseIntent,
            PackageManager.GET_META_DATA or PackageManager.MATCH_DIRECT_BOOT_AWARE or
                PackageManager.MATCH_DIRECT_BOOT_UNAWARE
        )
        for (resolveInfo in results) {
            val activityInfo = com.oplus.wrapper.content.pm.ResolveInfo(resolveInfo)
            // System apps skip the permission check; any other app needs isPermissionGranted to
            // pass.
            if (!activityInfo.isSystem && !isPermissionGranted(pm, resolveInfo)) {
                LogUtil.d(TAG, "${resolveInfo.resolvePackageName} not has permission or not a system app")
                continue
            }
            // In child user mode the strengthen category loads only activities from
            // com.coloros.bootreg; other categories load as usual.
            if (defaultCategory == STRENGTHEN_DEFAULT_CATEGORY && SystemCompat.userMode is ChildUserMode) {
                if (resolveInfo.activityInfo.packageName == "com.coloros.bootreg") {
                    loadSpecifiedTile(
                        resolveInfo,
                        defaultCategory,
                        context,
                        addedCache,
                        outTiles,
                        baseIntent,
                        enhancementServicePath
                    )
                }
            } else {
                loadSpecifiedTile(
                    resolveInfo,
                    defaultCategory,
                    context,
                    addedCache,
                    outTiles,
                    baseIntent,
                    enhancementServicePath
                )
            }
        }
    }

    private fun loadProviderTiles(
        context: Context,
        addedCache: MutableMap<Pair<String, String?>, Tile>,
        defaultCategory: String, outTiles: MutableList<Tile>, baseIntent: Intent
    ) {
        val pm = context.packageManager
        val results = pm.queryIntentContentProviders(
            baseIntent,
            PackageManager.GET_META_DATA or PackageManager.MATCH_DIRECT_BOOT_AWARE or
                PackageManager.MATCH_DIRECT_BOOT_UNAWARE
        )
        for (resolveInfo in results) {
            val resolve = com.oplus.wrapper.content.pm.ResolveInfo(resolveInfo)
            if (!resolve.isSystem) {
                if (!isPermissionGranted(pm, resolveInfo)) {
                    continue
                }
            }
            val providerInfo = resolveInfo.providerInfo
            val metaData = providerInfo.metaData
            LogUtil.d(TAG, "provider meta data : $metaData")
            loadTile(
                context,
                addedCache,
                defaultCategory,
                outTiles,
                baseIntent,
                metaData,
                providerInfo,
                enhancementServicePathName = null
            )
        }
    }

    /**
     * Loads the tile only when either category key in the metadata names defaultCategory. loadTile
     * then checks only the build's own key, so on a domestic build a match on the export key alone
     * is dropped with a warning.
     */
    private fun loadSpecifiedTile(
        resolveInfo: ResolveInfo,
        defaultCategory: String,
        context: Context,
        addedCache: MutableMap<Pair<String, String?>, Tile>,
        outTiles: MutableList<Tile>, baseIntent: Intent,
        enhancementServicePathName: CharSequence?
    ) {
        val activityInfo = resolveInfo.activityInfo
        val metaData = activityInfo.metaData
        // load category with "com.android.settings.category", and "com.android.settings.category.export" here
        if (defaultCategory == metaData?.getString(EXTRA_CATEGORY_KEY) ||
            defaultCategory == metaData?.getString(EXTRA_CATEGORY_EXPORT_KEY)) {
            loadTile(
                context,
                addedCache,
                defaultCategory,
                outTiles,
                baseIntent,
                metaData,
                activityInfo,
                enhancementServicePathName
            )
        }
    }

    /**
     * Creates or refreshes the cached Tile for one component and adds it to outTiles if the
     * category key for the current build names defaultCategory.
     */
    private fun loadTile(
        context: Context,
        addedCache: MutableMap<Pair<String, String?>, Tile>, defaultCategory: String,
        outTiles: MutableList<Tile>,
        baseIntent: Intent,
        metaData: Bundle?,
        activityInfo: ComponentInfo,
        enhancementServicePathName: CharSequence?
    ) {
        val extraCategoryKey = if (SystemCompat.isDomestic()) EXTRA_CATEGORY_KEY else EXTRA_CATEGORY_EXPORT_KEY
        // Null metadata or a missing category key skips the component; the log shows an empty
        // category name when metadata is null.
        if (metaData == null || !metaData.containsKey(extraCategoryKey)) {
            val name = activityInfo.name
            val category = if (metaData == null) "" else extraCategoryKey
            LogUtil.w(TAG, "loadTile, Found $name for intent ${baseIntent} missing metadata $category")
            return
        }
        val categoryString = metaData.getString(extraCategoryKey)
        // TextUtils.equals handles null, so a null category value simply fails to match.
        if (!TextUtils.equals(defaultCategory, categoryString)) {
            return
        }
        // The cache is keyed by package and component name, so the same component found again maps
        // to the same Tile.
        val activity = Pair(activityInfo.packageName, activityInfo.name)
        var tile = addedCache[activity]
        // A new component gets a new ActivityTile, while a cached one is updated with the current
        // path and metadata, so tile data stays current across calls that share the cache.
        if (tile == null) {
            tile =
                ActivityTile(context, activityInfo, categoryString, enhancementServicePathName)
            addedCache[activity] = tile
        } else {
            tile.enhancementServicePath = enhancementServicePathName
            tile.setMetaData(metaData)
        }
        // This check keeps a tile found under two actions from being listed twice.
        if (!outTiles.contains(tile)) {
            outTiles.add(tile)
        }
    }

    /**
     * Queries only activities for an Intent carrying just the action, appending matching tiles to
     * outTiles and recording them in addedCache.
     */
    @JvmStatic
    fun loadTilesForAction(
        context: Context,
        action: String,
        addedCache: MutableMap<Pair<String, String?>, Tile>,
        defaultCategory: String,
        outTiles: MutableList<Tile>
    ) {
        val intent = Intent(action)
        loadActivityTiles(context, addedCache, defaultCategory, outTiles, intent)
    }
}
