package com.coloros.bootreg.common.drawer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ComponentInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.os.Parcel
import com.coloros.bootreg.common.utils.LogUtil
import java.util.Objects

/**
 * A tile declared by a content provider, the sibling of [ActivityTile]. Tile.CREATOR rebuilds it
 * from a parcel written by a provider tile.
 */
class ProviderTile : Tile {
    constructor(context: Context?, info: ComponentInfo, category: String?) : super(context, info, category) {
        setMetaData(info.metaData)
    }

    constructor(`in`: Parcel?) : super(`in`)

    protected override fun getComponentIcon(info: ComponentInfo): Int {
        return 0
    }

    protected override fun getComponentLabel(context: Context?): CharSequence? {
        return null
    }

    protected override fun getComponentInfo(context: Context?): ComponentInfo? {
        // The resolved info is cached, so later calls skip the package query.
        mComponentInfo?.let {
            return it
        }

        val pm: PackageManager? = context?.applicationContext?.packageManager
        val intent: Intent? = intent
        if (intent != null) {
            // Providers are resolved like TileUtils.loadProviderTiles finds them: the first
            // provider answering the intent, with its meta-data.
            val resolved: List<ResolveInfo>? = pm?.queryIntentContentProviders(intent, PackageManager.GET_META_DATA)
            if (!resolved.isNullOrEmpty()) {
                mComponentInfo = resolved[0].providerInfo
                setMetaData((mComponentInfo as? ProviderInfo)?.metaData)
            } else {
                val component: ComponentName? = intent.component
                LogUtil.w(TAG, "getComponentInfo, cannot find provider info for ${component?.flattenToString()}")
            }
        }
        // Null if nothing was cached and no provider resolved.
        return mComponentInfo
    }

    override val description: String get() {
        return "$packageName/$componentName"
    }

    /**
     * unique id for this tile, derived from package name and component name
     */
    override val id: Int get() {
        return Objects.hash(this.packageName, this.componentName)
    }

    companion object {
        private const val TAG = "ProviderTile"
    }
}
