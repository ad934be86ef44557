/*
 * Describes a tile backed by an activity: it resolves and caches the ComponentInfo behind its
 * intent, and it builds its description and id from package and component names. The component
 * constructors copy the given component's meta data at once. getComponentInfo fills mComponentInfo
 * lazily on first use and refreshes the meta data from the resolved activity. The icon and label
 * lookups are overridden to supply nothing from the component.
 */
package com.coloros.bootreg.common.drawer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ComponentInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Parcel
import com.coloros.bootreg.common.utils.LogUtil
import java.util.Objects

class ActivityTile : Tile {
    constructor(context: Context?, info: ComponentInfo, category: String?) : super(context, info, category) {
        setMetaData(info.metaData)
    }

    constructor(context: Context?, info: ComponentInfo, category: String?, summaries: CharSequence?) : super(context, info, category, summaries) {
        setMetaData(info.metaData)
    }

    /**
     * Passes straight to Tile and sets no meta data here.
     */
    constructor(`in`: Parcel?) : super(`in`)

    protected override fun getComponentIcon(info: ComponentInfo): Int {
        // Returns 0, so no icon resource comes from the component.
        return 0
    }

    protected override fun getComponentLabel(context: Context?): CharSequence? {
        return null
    }

    protected override fun getComponentInfo(context: Context?): ComponentInfo? {
        // Once an activity is cached, it is returned without a new package manager query.
        mComponentInfo?.let {
            return it;
        }

        val appContext: Context? = context?.applicationContext;
        val pm: PackageManager? = appContext?.packageManager

        val intent: Intent? = intent
        if (intent != null) {
            // GET_META_DATA is needed so the resolved activityInfo carries the meta data passed to
            // setMetaData. When several activities match, the first in the returned list is used.
            val resolved: List<ResolveInfo>? = pm?.queryIntentActivities(intent, PackageManager.GET_META_DATA);
            if (resolved != null && !resolved.isEmpty()) {
                mComponentInfo = resolved[0].activityInfo
                setMetaData((mComponentInfo as? ActivityInfo)?.metaData);
            } else {
                val component: ComponentName? = intent.component
                // Nothing is cached on this path, so the next call queries again.
                LogUtil.w(TAG, "getComponentInfo, cannot find package info for ${component?.flattenToString()}");
            }
        }
        // Null if nothing was cached and no activity resolved, including when the context or
        // intent is null.
        return mComponentInfo
    }

    override val description: String get() {
        return "$packageName/$componentName";
    }

    /**
     * unique id for this tile, derived from package name and component name
     *
     * @return A hash id
     */
    override val id: Int get() {
        // Equal package and component names always give the same id. Different pairs can still
        // collide, because this is a hash.
        return Objects.hash(this.packageName, this.componentName)
    }

    companion object {
        private const val TAG = "ActivityTile";
    }
}
