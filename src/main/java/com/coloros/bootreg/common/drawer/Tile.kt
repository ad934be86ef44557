/*
 * Models one settings entry whose title, summary, icon, keys, permissions and visibility come from
 * a component's meta-data Bundle. The constructors fix the package and component names and build
 * an explicit Intent; setMetaData then stores the Bundle and runs initData, which resolves each
 * field once through its getter, and later getter calls return the cached value unless asked to
 * refresh. A Bundle value may be a plain string or an Int resource id, resolved against the tile's
 * own package resources or, for the key getters and custom features, the passed context's
 * resources. The custom-feature methods turn "type.visible|gone.feature" strings into isVisible
 * and customFeatureValue. Instances cross a Parcel, where a leading boolean picks the subclass on
 * the way back.
 */
package com.coloros.bootreg.common.drawer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ComponentInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.UserHandle
import android.text.TextUtils
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.utils.LogUtil
import java.util.Comparator

/**
 * A single entry described by a component and the meta-data it declares.
 */
abstract class Tile : Parcelable {

    /** If the tile has set custom feature. */
    private var hasCustomFeature = false

    /** Switch status of the entry. */
    var status = true

    /** This property is used to determine if the entry can be displayed. */
    var isVisible = true
        private set

    /**
     * Set only by getSettingKey, and only when the switch key has three dot-separated parts whose
     * middle part equals "disable".
     */
    private var mDisableKey = false //是否为禁用按钮

    /**
     * Int.MIN_VALUE marks "not computed yet" for the order getter; after the first read it holds
     * either the declared order or Int.MAX_VALUE.
     */
    private var mOrder = Int.MIN_VALUE

    /**
     * Assigning this directly skips initData, so none of the cached fields are resolved;
     * setMetaData is the path that fills them.
     */
    var mMetaData: Bundle? = null

    /**
     * Filled by initData; getIcon returns it once set but never stores its own result here.
     */
    private var mIcon: Drawable? = null
    private var mTitle: CharSequence? = null

    /**
     * Like mSummary and mPermissions, a non-empty value here short-circuits its getter unless
     * refresh is true.
     */
    private var mJumpHint: CharSequence? = null

    private var mSummary: CharSequence? = null

    /**
     * Filled lazily by getKey, which re-reads the Bundle while this stays empty.
     */
    private var mKey: String? = null

    private var mPermissions: CharSequence? = null

    /**
     * After getSettingKey parses the switch key, this holds only the last segment, with the scope
     * and any "disable" marker split off.
     */
    private var mSettingKey: String? = null //使能禁用按钮的key

    /**
     * After a two-part parse in getSubSettingKey this holds only the segment after the scope.
     */
    private var mSubSettingKey: String? = null  //如果有子属性，则为子属性的key

    private var mShortcutId: String? = null

    /** component context */
    protected var mContext: Context? = null

    protected var mComponentInfo: ComponentInfo? = null

    /**
     * First segment of a two- or three-part switch key; stays null when the key has any other
     * number of dot-separated parts.
     */
    var settingKeyScope: String? = null //切换按钮的scope
        private set

    var subSettingKeyScope: String? = null //子属性按钮的scope
        private set

    /**
     * Written to the Parcel as a count followed by each handle, and read back the same way.
     */
    var userHandle: ArrayList<UserHandle> = ArrayList()


    /** category */
    var category: String? = null

    /** Custom feature value, -1 if not set. */
    var customFeatureValue = -1
        /**
         * -1 means unset; initCustomFeature and initCustomFeatureStatus each assign it, and the
         * latter falls back to the default status only while it is still -1.
         */
        private set

    /** The package name of this tile. */
    val packageName: String?

    /** The component name of this tile. */
    val componentName: String?

    abstract val id: Int

    abstract val description: String

    var intent: Intent? = null
    /**
     * Only checked for null by getSummaryV2, which uses it to decide whether to try the v2
     * summary; the text inserted into that summary comes from TileUtils instead.
     */
    private var mEnhancementServicePath: CharSequence? = null

    /** Path of the enhancement service. */
    var enhancementServicePath: CharSequence?
        get() = mEnhancementServicePath
        /** Set mEnhancementServicePath. */
        set(path) {
            mEnhancementServicePath = path
        }

    /**
     * Without a ComponentInfo both names stay null and the Intent has no target; otherwise the
     * Intent points at the component's package and class name.
     */
    constructor(
        context: Context?,
        componentInfo: ComponentInfo?,
        category: String?
    ) {
        mContext = context
        mComponentInfo = componentInfo
        this.category = category.toString()
        if (mComponentInfo != null) {
            val pkg = mComponentInfo!!.packageName
            val cls = mComponentInfo!!.name
            packageName = pkg
            componentName = cls
            intent = Intent().setClassName(pkg, cls)
        } else {
            packageName = null
            componentName = null
            intent = Intent()
        }
    }

    /**
     * Same as the three-argument constructor, and also stores the enhancement service path, so
     * getSummaryV2 can use the v2 summary key for this tile.
     */
    constructor(
        context: Context?,
        componentInfo: ComponentInfo?,
        category: String?,
        enhancementServicePath: CharSequence?,
    ) {
        mContext = context
        mComponentInfo = componentInfo
        this.category = category.toString()
        mEnhancementServicePath = enhancementServicePath
        if (mComponentInfo != null) {
            val pkg = mComponentInfo!!.packageName
            val cls = mComponentInfo!!.name
            packageName = pkg
            componentName = cls
            intent = Intent().setClassName(pkg, cls)
        } else {
            packageName = null
            componentName = null
            intent = Intent()
        }
    }

    @SuppressLint("ParcelClassLoader")
    constructor(`in`: Parcel?) {
        packageName = `in`?.readString()
        componentName = `in`?.readString()
        // User handles, category and meta-data are read only when both names are present;
        // otherwise intent keeps its initial null.
        if (packageName != null && componentName != null) {
            intent = Intent().setClassName(packageName, componentName)
            `in`?.readInt()?.let { N ->
                for (i in 0 until N) {
                    // Each handle is rebuilt by UserHandle.CREATOR, matching the per-handle
                    // writeToParcel call in writeToParcel.
                    userHandle.add(UserHandle.CREATOR.createFromParcel(`in`))
                }
            }
            category = `in`?.readString().toString()
            mMetaData = `in`?.readBundle()
        }
    }

    protected abstract fun getComponentIcon(componentInfo: ComponentInfo): Int

    protected abstract fun getComponentInfo(context: Context?): ComponentInfo?

    protected abstract fun getComponentLabel(context: Context?): CharSequence?

    fun getMetaData(): Bundle? {
        return mMetaData
    }

    /**
     * Because initData calls the getters without refresh, fields already cached from an earlier
     * Bundle are kept rather than re-read from the new one.
     */
    fun setMetaData(metaData: Bundle?) {
        mMetaData = metaData
        initData()
    }

    val disableKey: Boolean
        get() = mDisableKey

    /**
     * True for any value type under the key; getKey decides later whether it is a resource id or a
     * string.
     */
    private fun hasKey(): Boolean {
        return if (mMetaData != null) {
            mMetaData!!.containsKey("com.android.settings.keyhint")
        } else {
            false
        }
    }

    private fun hasPermissions(): Boolean {
        return if (mMetaData != null && mMetaData != null) {
            mMetaData!!
                .containsKey("com.android.settings.permissions")
        } else {
            false
        }
    }

    private fun hasJumpHint(): Boolean {
        return mMetaData != null && mMetaData!!.containsKey("com.android.settings.summary_jump_hint")
    }

    /**
     * 获取跳转提示文字
     *
     * @param context 应用内容的context。
     * @param refresh 是否强制刷新。
     * @return 返回解析之后的跳转提示文字。
     */
    fun getJumpHint(context: Context, refresh: Boolean = false): CharSequence? {
        //判断mJumpHint是否有内容,有则直接返回
        if (!refresh && !TextUtils.isEmpty(mJumpHint)) {
            // Cached path: initData stored a non-empty hint, so neither the Bundle nor package
            // resources are touched.
            LogUtil.d(TAG, "getJumpHint, packageName: $packageName getJumpHint $mJumpHint")
            return mJumpHint
        }
        if (!hasJumpHint()) {
            //不存在跳转文字，则返回null
            LogUtil.d(TAG,
                "getJumpHint, packageName: $packageName hasJumpHint")
            return null
        }
        val packageManager = context.packageManager
        var jumpHint: CharSequence? = null
        // An Int value is a string resource id in the tile's own package; any other value is read
        // with Bundle.getString, which yields null for non-String values.
        if (mMetaData!!["com.android.settings.summary_jump_hint"] is Int) {
            try {
                // A null packageName leaves res null, so the hint comes back null without an
                // exception.
                val res = packageName?.let { packageManager.getResourcesForApplication(it) }
                jumpHint = res?.getString(
                    mMetaData!!.getInt(
                        "com.android.settings.summary_jump_hint"
                    )
                )
                LogUtil.d(TAG,
                    "getJumpHint, packageName: $packageName getJumpHint resoure $jumpHint")
            } catch (e: PackageManager.NameNotFoundException) {
                LogUtil.e(TAG, "getJumpHint, Couldn't find info: ${e.message}")
            } catch (e: Resources.NotFoundException) {
                LogUtil.e(TAG, "getJumpHint, Couldn't find info: ${e.message}")
            }
        } else {
            jumpHint = mMetaData!!.getString(
                "com.android.settings.summary_jump_hint"
            )
            LogUtil.d(TAG,
                "getJumpHint, packageName: $packageName getJumpHint string$jumpHint")
        }
        // The result is not cached here; only initData's assignment to mJumpHint makes later calls
        // take the cached path.
        return jumpHint
    }

    /**
     * Resolves like getJumpHint, but runCatching around the resource lookup catches any exception,
     * not just the two lookup failures, and leaves permissions null.
     */
    fun getPermissions(context: Context, refresh: Boolean = false): CharSequence? {
        //判断mPermissions是否有内容,有则直接返回
        if (!refresh && !TextUtils.isEmpty(mPermissions)) {
            return mPermissions
        }
        if (!hasPermissions()) {
            //不存在权限信息，则返回null
            return null
        }
        val packageManager = context.packageManager
        var permissions: String? = null
        val meta = getMetaData()
        if (meta != null) {
            if (meta["com.android.settings.permissions"] is Int) {
                runCatching {
                    val res = packageName?.let { packageManager.getResourcesForApplication(it) }
                    res?.let {
                        permissions = res.getString(
                            meta.getInt(
                                "com.android.settings.permissions"
                            )
                        )
                    }
                }.onFailure {
                    LogUtil.e(TAG, "getPermissions, got an exception: ${it.message}")
                }
            } else {
                permissions = meta.getString(
                    "com.android.settings.permissions"
                )
            }
        }
        LogUtil.d(TAG, "getPermissions, permissions = $permissions")
        return permissions
    }

    /**
     * Lazily computed and cached in mOrder. Example: meta-data order stored as Int 5 gives 5; a
     * missing key or a String "5" gives Int.MAX_VALUE, so TILE_COMPARATOR puts that tile last. The
     * first read needs mMetaData to be set.
     */
    val order: Int
        get() {
            if (mOrder != Int.MIN_VALUE) {
                return mOrder
            }
            val order = if (hasOrder()) {
                mMetaData!!.getInt("com.android.settings.order")
            } else {
                Int.MAX_VALUE
            }
            mOrder = order
            return order
        }

    /**
     * 解析int类型是否有效
     *
     * @return boolean是否有效
     */
    private fun hasOrder(): Boolean {
        // Both presence and Int type are required, so a string-typed order counts as absent.
        return mMetaData!!.containsKey("com.android.settings.order")
            && mMetaData!!["com.android.settings.order"] is Int
    }

    /**
     * 获取图片Icon
     *
     * @param context 需要context上下文关系
     * @return 返回图片drawable
     */
    fun getIcon(context: Context): Drawable? {
        // A non-null cached icon wins; otherwise the drawable is loaded from the tile's package
        // each call.
        if (mIcon != null) {
            return mIcon
        }
        val packageManager = context.packageManager
        var drawable: Drawable? = null
        // Unlike the other getters the value is always read with getInt, so the icon must be
        // declared as a resource id.
        if (mMetaData!!.containsKey("com.android.settings.icon")) {
            try {
                val res = packageName?.let { packageManager.getResourcesForApplication(it) }
                drawable = res?.getDrawable(
                    mMetaData!!.getInt(
                        "com.android.settings.icon"
                    )
                )
            } catch (e: PackageManager.NameNotFoundException) {
                LogUtil.e(TAG, "getIcon, Couldn't find info: ${e.message}")
            } catch (e: Resources.NotFoundException) {
                LogUtil.e(TAG, "getIcon, Couldn't find info: ${e.message}")
            }
        }
        return drawable
    }

    /**
     * 检查是否有Status自定义知识库
     *
     * @return 返回是否有自定义知识库字段。
     */
    private fun checkCustomStatusFeature(): Boolean {
        // Only presence is checked; initCustomFeatureStatus decides whether the value is a
        // resource id or a string.
        return if (mMetaData != null) {
            (mMetaData!!.containsKey("com.oplus.settings.strengthen_service.custom_feature.status"))
        } else {
            false
        }
    }

    /**
     * 检查是否有Visibility自定义知识库
     * @return 返回是否有自定义知识库字段。
     */
    private fun checkCustomVisibilityFeature(): Boolean {
        return if (mMetaData != null) {
            (mMetaData!!.containsKey("com.oplus.settings.strengthen_service.custom_feature.visibility"))
        } else {
            false
        }
    }

    /**
     * 读取是否有默认值
     * @return 有无默认值
     */
    private fun hasDefaultStatus(): Boolean {
        // The default status counts only when stored as an Int, since initCustomFeatureStatus
        // reads it with getInt.
        return if (mMetaData!!.containsKey("com.oplus.settings.strengthen_service.default.status") &&
            mMetaData!!["com.oplus.settings.strengthen_service.default.status"] is Int
        ) {
            true
        } else {
            false
        }
    }

    private fun hasSettingKey(): Boolean {
        // The key name depends on SystemCompat.isDomestic(): the plain key or its ".export"
        // variant. getSettingKey makes the same choice, so presence check and read always use one
        // key.
        return mMetaData?.containsKey(
            if (SystemCompat.isDomestic()) {
                "com.oplus.settings.strengthen_service.switch_key"
            } else {
                "com.oplus.settings.strengthen_service.switch_key.export"
            }
        ) ?: false
    }

    private fun hasSubSettingKey(): Boolean {
        return mMetaData?.containsKey(
            if (SystemCompat.isDomestic()) {
                "com.oplus.settings.strengthen_service.switch_sub_key"
            } else {
                "com.oplus.settings.strengthen_service.switch_sub_key.export"
            }
        ) ?: false
    }

    /**
     * Parses "scope.key" into subSettingKeyScope and mSubSettingKey. Example: "global.my_sub"
     * gives scope "global" and key "my_sub". Any other part count assigns nothing, so the method
     * returns the still-empty field and parses again on the next call.
     */
    fun getSubSettingKey(context: Context): String? {
        if (!hasSubSettingKey()) {
            return null
        }
        //判断mSubSettingKey是否有内容,没有则进行解析
        if (mSubSettingKey.isNullOrBlank()) {
            val key = if (SystemCompat.isDomestic()) {
                "com.oplus.settings.strengthen_service.switch_sub_key"
            } else {
                "com.oplus.settings.strengthen_service.switch_sub_key.export"
            }
            val metaData = getMetaData()
            val subSettingKey = if (metaData != null) {
                // An Int value is resolved against the passed context's resources, not the tile's
                // package.
                if (metaData[key] is Int) {
                    context.resources.getString(metaData.getInt(key))
                } else {
                    metaData.getString(key)
                }
            } else {
                null
            }
            if (subSettingKey != null) {
                // Regex("\\.") splits on literal dots, so "a.b" gives two parts and "a.b.c" gives
                // three.
                val stringsCate = subSettingKey.split(Regex("\\."))
                if (stringsCate.size == 2) {
                    subSettingKeyScope = stringsCate[0]
                    mSubSettingKey = stringsCate[1]
                }
                LogUtil.d(TAG, "getSubSettingKey, subSettingKeyScope = $subSettingKeyScope, mSubSettingKey = $mSubSettingKey")
            }
        }
        return mSubSettingKey
    }

    /**
     * Not cached here; initData stores the result in mShortcutId. Requires mMetaData to be
     * non-null.
     */
    fun getShortcutId(context: Context): String? {
        //判断mShortcutId是否有内容,有则直接返回
        if (!TextUtils.isEmpty(mShortcutId)) {
            return mShortcutId
        }
        val packageManager: PackageManager = context.packageManager
        var id: String? = null
        // A missing key yields null from get, which is not Int, so the else branch returns null
        // from getString.
        if (mMetaData!!.get("com.android.app.shortcuts_id") is Int) {
            try {
                val res: Resources? = packageName?.let { packageManager.getResourcesForApplication(it) }
                id = res?.getString(
                    mMetaData!!.getInt("com.android.app.shortcuts_id")
                )
            } catch (e: PackageManager.NameNotFoundException) {
                LogUtil.e(TAG, "getShortcutId, Couldn't find info: ${e.message}")
            } catch (e: Resources.NotFoundException) {
                LogUtil.e(TAG, "getShortcutId, Couldn't find info: ${e.message}")
            }
        } else {
            id = mMetaData!!.getString("com.android.app.shortcuts_id")
        }
        return id
    }


    /**
     * 检查Status自定义知识库相关信息
     * @param context 需要context上下文，用于读取自定义字段内容。
     */
    fun initCustomFeatureStatus(context: Context) {
        // Step one: if a status feature name is declared and supported, its value becomes
        // customFeatureValue, defaulting to -1. Step two: if the value is still -1, an Int default
        // status is used. Example: unsupported feature and default.status 1 gives
        // customFeatureValue 1.
        if (checkCustomStatusFeature()) {
            val customStatusFeature = if (mMetaData!!["com.oplus.settings.strengthen_service.custom_feature.status"] is Int) {
                context.resources.getString(
                    mMetaData!!.getInt("com.oplus.settings.strengthen_service.custom_feature.status")
                )
            } else {
                mMetaData!!.getString("com.oplus.settings.strengthen_service.custom_feature.status")
            }
            // A declared but unresolvable name returns here, before the default-status fallback
            // below is reached.
            if (customStatusFeature == null) {
                return
            }
            LogUtil.d(TAG, "initCustomFeatureStatus called, custom status feature: $customStatusFeature declared")
            if (FeatureCompat.isFeatureSupport(context, customStatusFeature)) {
                customFeatureValue =
                    FeatureCompat.getFeatureValue(context, customStatusFeature, -1)
            }
        }

        // A value already set by initCustomFeature, not -1, also prevents the default from
        // applying.
        if (customFeatureValue == -1) {
            if (hasDefaultStatus()) {
                customFeatureValue = mMetaData!!.getInt("com.oplus.settings.strengthen_service.default.status")
                LogUtil.d(TAG, "initCustomFeatureStatus, try to use default value: $customFeatureValue")
            }
        }
    }

    /**
     * 检查Visibility自定义知识库相关信息
     * @param context 需要context上下文，用于读取自定义信息。
     */
    fun initCustomFeatureVisibility(context: Context) {
        // The first key gates everything; when only the v2 key is declared, isVisible stays
        // unchanged.
        if (!checkCustomVisibilityFeature()) {
            LogUtil.d(TAG, "initCustomFeatureVisibility, mKey: $mKey, no custom visibility feature, return")
            return
        }
        // 取第一种魔术字段的内容
        val isVisible1 = getCustomFeatureVisibility(
            context, "com.oplus.settings.strengthen_service.custom_feature.visibility"
        )
        // 取第二种魔术字段的内容
        val isVisible2 = getCustomFeatureVisibility(
            context, "com.oplus.settings.strengthen_service.custom_feature.visibility.v2"
        )
        // Both rules must allow display. An undeclared v2 key returns the default true, so it
        // never hides the tile. Example: first rule true and v2 rule false hides the tile.
        isVisible = isVisible1 && isVisible2
        LogUtil.d(TAG, "initCustomFeatureVisibility, mKey: $mKey, " +
            "isVisible1: $isVisible1, " +
            "isVisible2: $isVisible2, " +
            "isVisible: $isVisible")
    }

    /**
     * 读取指定key的自定义属性（格式: 类型.visible或gone.feature名）判断是否显示。
     * visible时支持该feature才显示，gone时不支持该feature才显示。
     * @param context 需要要检查知识库的plugin的上下文。
     * @param metaDataKey 自定义属性的key。
     * @param defValue 无法解析时返回的默认值。
     * @return 返回是否显示。
     */
    private fun getCustomFeatureVisibility(context: Context?, metaDataKey: String?, defValue: Boolean = true): Boolean {
        // Every unparseable case, including a missing context, key, Bundle entry or empty value,
        // returns defValue, which is true by default, so declaration errors do not hide the tile.
        if (context == null || metaDataKey.isNullOrBlank()) {
            return defValue
        }
        val metaData = mMetaData ?: return defValue
        if (!metaData.containsKey(metaDataKey)) {
            return defValue
        }
        val customFeatureAttribute = if (metaData[metaDataKey] is Int) {
            context.resources.getString(metaData.getInt(metaDataKey))
        } else {
            metaData.getString(metaDataKey)
        }
        if (customFeatureAttribute.isNullOrBlank()) {
            return defValue
        }
        // limit = 3 keeps dots inside the feature name: "app.visible.a.b" gives type "app",
        // "visible" and feature "a.b".
        val strings = customFeatureAttribute.split(".", limit = 3)
        val type: String?
        val isVisibilityKey: String
        val feature: String?
        if (strings.size == 3) {
            type = strings[0]
            isVisibilityKey = strings[1]
            feature = strings[2]
        } else {
            // Fewer than three parts leaves type and feature null, so the check below returns
            // defValue.
            type = null
            feature = null
            isVisibilityKey = "visible"
        }
        if (type.isNullOrBlank() || feature.isNullOrBlank()) {
            return defValue
        }
        // 按类型 "app" 或 "oplus" 检查feature是否支持
        val hasCustomVisibilityFeature = if (type == "app") {
            FeatureCompat.isFeatureSupport(context, feature)
        } else if (type == "oplus") {
            FeatureCompat.hasOplusFeature(feature)
        } else {
            LogUtil.e(TAG, "getCustomFeatureVisibility, customFeatureAttribute type error: $type")
            false
        }

        // An unknown type gives hasCustomVisibilityFeature false, so "visible" hides and "gone"
        // shows; any other middle word hides. Example: "app.gone.x" with x unsupported returns
        // true.
        val visibility = if (isVisibilityKey == "visible") {
            hasCustomVisibilityFeature
        } else if (isVisibilityKey == "gone") {
            !hasCustomVisibilityFeature
        } else {
            LogUtil.e(TAG, "getCustomFeatureVisibility, isVisibilityKey type error: $isVisibilityKey")
            false
        }
        LogUtil.d(
            TAG,
            "getCustomFeatureVisibility, " +
                " mKey: " + mKey +
                ", metaDataKey: " + metaDataKey +
                ", customFeature: " + customFeatureAttribute +
                ", hasCustomVisibilityFeature: " + hasCustomVisibilityFeature +
                ", isVisible: " + visibility
        )
        return visibility
    }

    //检查相应key则根据是否有该功能设置是否显示
    fun initCustomFeature(context: Context): Boolean {
        // Returns whether the feature is present and also sets customFeatureValue and isVisible.
        // With type "app": "visible" takes the feature's value, or -1 when unsupported, and "gone"
        // gives -1 when supported, else 1. With the other accepted type, 1 means the rule is
        // satisfied and -1 means it is not.
        if (!checkCustomFeature()) {
            return false
        }
        val customFeature = if (mMetaData!!["com.oplus.settings.strengthen_service.custom_feature"] is Int) {
            context.resources.getString(
                mMetaData!!.getInt("com.oplus.settings.strengthen_service.custom_feature")
            )
        } else {
            mMetaData!!.getString("com.oplus.settings.strengthen_service.custom_feature")
        }
        LogUtil.d(TAG, "initCustomFeature: customFeature: $customFeature")
        // 格式: 类型.visible或gone.feature名
        val strings = customFeature?.split(".", limit = 3)
        val type: String?
        val isVisibilityKey: String?
        val feature: String?
        if (strings != null && strings.size == 3) {
            type = strings[0] //oplus, app
            isVisibilityKey = strings[1] // visible or gone
            feature = strings[2]
        } else {
            type = null
            isVisibilityKey = "visible"
            feature = null
        }
        // When type or feature is missing nothing is changed, and the earlier hasCustomFeature,
        // initially false, is returned.
        if (!feature.isNullOrEmpty() && !type.isNullOrEmpty()) {
            if (type == "app") {
                hasCustomFeature = FeatureCompat.isFeatureSupport(context, feature)
                // get custom feature integer
                if (isVisibilityKey == "visible") {
                    customFeatureValue = if (hasCustomFeature) {
                        FeatureCompat.getFeatureValue(context, feature, -1)
                    } else {
                        -1
                    }
                } else if (isVisibilityKey == "gone") {
                    customFeatureValue = if (hasCustomFeature) {
                        -1
                    } else {
                        1
                    }
                }
            } else if (type == "oplus") {
                hasCustomFeature = FeatureCompat.hasOplusFeature(feature)
                if (isVisibilityKey == "visible") {
                    customFeatureValue = if (!hasCustomFeature) {
                        -1
                    } else {
                        1
                    }
                } else if (isVisibilityKey == "gone") {
                    customFeatureValue = if (hasCustomFeature) {
                        -1
                    } else {
                        1
                    }
                }
            } else {
                // For an unknown type hasCustomFeature keeps its earlier value, and
                // setCustomIsVisibility below still runs with it.
                LogUtil.e(TAG, "getCustomFeature:  is error  $type ")
            }
            // isVisible follows hasCustomFeature and the visibility word, and is set whichever of
            // the two type branches ran.
            setCustomIsVisibility(isVisibilityKey)

            LogUtil.d(TAG, "getCustomFeature: hasFeature: $hasCustomFeature featureValue: $customFeatureValue isVisibility: $isVisible")
        }

        return hasCustomFeature
    }

    /**
     * 检查是否存在自定义属性，用于判断是否需要进行以上的处理。
     * @return 返回是否存在自定义属性。
     */
    fun checkCustomFeature(): Boolean {
        // Public so callers can skip initCustomFeature when no custom feature is declared.
        return mMetaData?.containsKey(
            "com.oplus.settings.strengthen_service.custom_feature") ?: false
    }

    /**
     * 根据自定义属性设置是否显示。
     * @param range 那个类别的值，visible与gone切换。
     */
    //如果visible,则只要提供属性就显示，gone,则无属性才显示
    private fun setCustomIsVisibility(range: String?) {
        // Any word other than "visible" or "gone", including null, hides the tile.
        isVisible = if (range == "visible") {
            hasCustomFeature
        } else if (range == "gone") {
            !hasCustomFeature
        } else {
            LogUtil.d(TAG, "setCustomIsVisibility: unsupported customVisibility for key: $range")
            false
        }
        LogUtil.d(TAG, "setCustomIsVisibility, " +
            "isVisibilityKey: $range, value: $isVisible")
    }

    /**
     * 读取数据
     */
    private fun initData() {
        // Without a Bundle nothing is resolved and every cache keeps its earlier value.
        if (mMetaData == null) {
            LogUtil.d(TAG, "initData, mMetaData is null.")
            return
        }
        // Without a context, such as after the Parcel constructor, the Bundle is only stored.
        if (mContext != null) {
            mIcon = getIcon(mContext!!)
            mTitle = getTitle(mContext!!)
            // Summary source follows SystemCompat.isDomestic(): getSummaryV2 may use the v2 key,
            // getSummary reads only the plain summary key.
            mSummary = if (SystemCompat.isDomestic()) {
                getSummaryV2(mContext!!)
            } else {
                getSummary(mContext!!)
            }
            mKey = getKey(mContext!!)
            mJumpHint = getJumpHint(mContext!!, false)
            mPermissions = getPermissions(mContext!!, false)
            mOrder = order
            mSettingKey = getSettingKey(mContext!!)
            mSubSettingKey = getSubSettingKey(mContext!!)
            // Runs after mSettingKey and mSubSettingKey are set, so both are already cached when
            // this tile is passed in.
            status = TileUtils.initSettingKeyValue(mContext!!, this)
            mShortcutId = getShortcutId(mContext!!)
        }
    }

    /**
     * 获取摘要
     *
     * @param context 读取plugin中内容需要的上下文。
     * @param refresh 是否强制刷新。
     * @return 返回摘要
     */
    fun getSummary(context: Context, refresh: Boolean = false): CharSequence? {
        //判断mSummary是否有内容,有则直接返回
        if (!refresh && !TextUtils.isEmpty(mSummary)) {
            // Also serves getSummaryV2 fallbacks, since both methods share the mSummary cache.
            return mSummary
        }
        var summary: CharSequence? = null
        val packageManager = context.packageManager
        if (mMetaData != null && (mMetaData!!
            .containsKey("com.android.settings.summary"))
        ) {
            // An Int value is a string resource id in the tile's own package; otherwise
            // Bundle.getString is used.
            if (mMetaData!!["com.android.settings.summary"] is Int) {
                try {
                    val res = packageName?.let { packageManager.getResourcesForApplication(it) }
                    summary = res?.getString(
                        mMetaData!!.getInt("com.android.settings.summary")
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    LogUtil.e(TAG, "getSummary, Couldn't find info: ${e.message}")
                } catch (e: Resources.NotFoundException) {
                    LogUtil.e(TAG, "getSummary, Couldn't find info: ${e.message}")
                }
            } else {
                summary = mMetaData!!.getString("com.android.settings.summary")
            }
        }
        return summary
    }

    /**
     * 获取带增强服务路径的摘要，无法获取时退回到[getSummary]。
     */
    fun getSummaryV2(context: Context, refresh: Boolean = false): CharSequence? {
        //判断mSummary是否有内容,有则直接返回
        if (!refresh && !TextUtils.isEmpty(mSummary)) {
            return mSummary
        }
        val packageManager = context.packageManager
        val metaData = mMetaData
        var summary: CharSequence? = null
        if (metaData != null) {
            // The v2 summary is tried only when an enhancement service path was given and the v2
            // key exists; otherwise the plain summary is used.
            if (mEnhancementServicePath != null &&
                metaData.containsKey("com.android.settings.summary.v2")
            ) {
                try {
                    val res = packageName?.let { packageManager.getResourcesForApplication(it) }
                    val summaryV2 = res?.getString(
                        metaData.getInt("com.android.settings.summary.v2")
                    )
                    // When packageName is null or the string is missing, summary stays null here;
                    // only exceptions fall back to getSummary.
                    if (summaryV2 != null) {
                        // The v2 string is a format pattern whose first placeholder receives the
                        // path from TileUtils.getSettingsEnhancementServicePath.
                        summary = String.format(summaryV2, TileUtils.getSettingsEnhancementServicePath(context))
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    LogUtil.e(TAG, "getSummary, Couldn't find info: ${e.message}")
                    // A lookup failure falls back to the plain summary with the same refresh flag.
                    summary = getSummary(context, refresh)
                } catch (e: Resources.NotFoundException) {
                    LogUtil.e(TAG, "getSummary, Couldn't find info: ${e.message}")
                    summary = getSummary(context, refresh)
                }
            } else {
                summary = getSummary(context, refresh)
            }
        }
        LogUtil.d("TileUtils", "getSummary, :$summary")
        return summary
    }

    /**
     * Requires mMetaData to be non-null.
     */
    fun getTitle(context: Context, refresh: Boolean = false): CharSequence? {
        //判断mTitle是否有内容,有则直接返回
        if (!refresh && !TextUtils.isEmpty(mTitle)) {
            return mTitle
        }
        var title: CharSequence? = null
        val packageManager = context.packageManager
        if (mMetaData!!.containsKey("com.android.settings.title")) {
            // A declared title_uri makes this return null outright, skipping the component-label
            // fallback below.
            if (mMetaData!!.containsKey("com.android.settings.title_uri")) {
                return null
            }
            if (mMetaData!!["com.android.settings.title"] is Int) {
                try {
                    val res = packageName?.let { packageManager.getResourcesForApplication(it) }
                    title = res?.getString(
                        mMetaData!!.getInt(
                            "com.android.settings.title"
                        )
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    LogUtil.e(TAG, "getTitle, Couldn't find info: ${e.message}")
                } catch (e: Resources.NotFoundException) {
                    LogUtil.e(TAG, "getTitle, Couldn't find info: ${e.message}")
                }
            } else {
                title = mMetaData!!.getString("com.android.settings.title")
            }
        }
        // With no usable title in the Bundle, the subclass's component label is used.
        return title ?: getComponentLabel(context)
    }

    /**
     * 获取键值。
     * @param context 通过context请求，解析plugin的strings.xml
     * @return 返回对应的key
     */
    fun getKey(context: Context): String? {
        // Presence is checked first so a missing key returns null without touching mKey.
        if (!hasKey()) {
            return null
        }
        //判断mKey是否有内容,没有则进行解析
        if (TextUtils.isEmpty(mKey)) {
            // An Int value is resolved against the passed context's resources, not the tile's
            // package.
            mKey = if (mMetaData!!["com.android.settings.keyhint"] is Int) {
                context.resources.getString(
                    mMetaData!!.getInt("com.android.settings.keyhint")
                )
            } else {
                mMetaData!!.getString("com.android.settings.keyhint")
            }
        }
        return mKey
    }

    /**
     * Parses the switch key. Example: "secure.my_switch" gives scope "secure" and key "my_switch";
     * "secure.disable.my_switch" also sets disableKey; "secure.on.my_switch" leaves it false. Any
     * other part count keeps the whole string as the key and leaves the scope unchanged.
     */
    fun getSettingKey(context: Context): String? {
        if (!hasSettingKey()) {
            return null
        }
        //判断mSettingKey是否有内容,没有则进行解析
        if (TextUtils.isEmpty(mSettingKey)) {
            val key = if (SystemCompat.isDomestic()) {
                "com.oplus.settings.strengthen_service.switch_key"
            } else {
                "com.oplus.settings.strengthen_service.switch_key.export"
            }
            mSettingKey = if (mMetaData!![key] is Int) {
                context.resources.getString(mMetaData!!.getInt(key))
            } else {
                mMetaData!!.getString(key)
            }
            mSettingKey?.let { setting ->
                val stringsCate = setting.split(Regex("\\."))
                if (stringsCate.size == 2) {
                    settingKeyScope = stringsCate[0]
                    mSettingKey = stringsCate[1]
                } else if (stringsCate.size == 3) {
                    settingKeyScope = stringsCate[0]
                    mDisableKey = TextUtils.equals("disable", stringsCate[1])
                    mSettingKey = stringsCate[2]
                }
                LogUtil.d(TAG, "getSettingKey.init, " +
                    "settingKeyScope: $settingKeyScope, " +
                    "mDisableKey: $mDisableKey, " +
                    "mSettingKey: $mSettingKey")
            }
        }
        return mSettingKey
    }

    override fun describeContents() = 0

    /**
     * 写入序列化属性
     * @param dest 输出对象
     * @param flags 写入标志
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The leading boolean lets CREATOR pick the subclass; the fields after it must stay in the
        // order the Parcel constructor reads them.
        dest.writeBoolean(this is ProviderTile)
        dest.writeString(packageName)
        dest.writeString(componentName)
        val N = userHandle.size
        dest.writeInt(N)
        for (i in 0 until N) {
            userHandle[i].writeToParcel(dest, flags)
        }
        dest.writeString(category)
        dest.writeBundle(mMetaData)
    }

    companion object {
        private const val TAG = "Tile"

        @JvmField
        val CREATOR: Parcelable.Creator<Tile?> = object : Parcelable.Creator<Tile?> {
            // The boolean is read before the subclass constructor runs, so the constructor starts
            // at packageName.
            override fun createFromParcel(`in`: Parcel): Tile {
                val isProvider = `in`.readBoolean()
                // The chosen subclass reads on from just after the boolean written first by
                // writeToParcel.
                return if (isProvider) ProviderTile(`in`) else ActivityTile(`in`)
            }

            override fun newArray(size: Int): Array<Tile?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Sorts ascending by order, so tiles without an Int order, which get Int.MAX_VALUE, go
         * last.
         */
        val TILE_COMPARATOR = Comparator.comparingInt { obj: Tile -> obj.order }
    }
}
