/*
 * Loads dashboard categories through TileUtils, indexes them by key, and hands out categories and
 * tiles from that snapshot. getInstance returns one shared instance. tryInitCategories builds
 * mCategories and mCategoryByKeyMap and reuses mTileByComponentCache unless a forced update clears
 * it. getCategories loads synchronously. getTilesByCategory only starts a background load and
 * answers from whatever the key map holds at that moment. Reads and writes of the shared
 * collections happen under the instance monitor.
 */
package com.coloros.bootreg.common.drawer

import android.content.ComponentName
import android.content.Context
import android.util.ArrayMap
import android.util.Pair
import com.coloros.bootreg.common.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class CategoryManager {
    private var mCategories: List<DashboardCategory>? = null

    /**
     * Set at the start of each load, not when it finishes, so true means a load has begun.
     * getTilesByCategory checks it before starting a background load.
     */
    private val isInitCategoryData: AtomicBoolean = AtomicBoolean(false)

    /**
     * Handed to TileUtils.getCategories on every load. A normal reload keeps it, and only a forced
     * reload clears it.
     */
    private val mTileByComponentCache: MutableMap<Pair<String, String?>, Tile> = ArrayMap()

    private val mCategoryByKeyMap: MutableMap<String, DashboardCategory> = ArrayMap()

    private fun logTiles(context: Context) {
        // Runs while tryInitCategories holds the monitor. The synchronized getTileByComponentMap
        // re-enters that monitor, which Java allows because monitors are reentrant.
        getTileByComponentMap().forEach {
            val folName = (it.value as Tile).getTitle(context);
            val shortPath = it.key.flattenToShortString();
            LogUtil.d(TAG, "logTiles, Tile: $folName, $shortPath")
        }
    }

    @Synchronized
    private fun tryInitCategories(context: Context, forceUpdate: Boolean = false) {
        LogUtil.d(TAG, "tryInitCategories called, forceUpdate: $forceUpdate, mCategories: $mCategories")
        isInitCategoryData.set(true)
        if (mCategories == null || forceUpdate) {
            // Empty before the first load, or after a load that produced no categories, so tiles
            // are logged then and not on later forced refreshes.
            val shouldOutputTile = mCategoryByKeyMap.isEmpty()
            if (forceUpdate) {
                mTileByComponentCache.clear()
            }
            mCategoryByKeyMap.clear()
            // The key map is rebuilt from scratch. If several categories share a key, only the
            // last one stays in the map.
            mCategories = TileUtils.getCategories(context, mTileByComponentCache) as List<DashboardCategory>
            mCategories!!.forEach { category ->
                mCategoryByKeyMap[category.getKey()] = category
            }
            if (shouldOutputTile) {
                logTiles(context)
            }
        }
    }

    @Synchronized
    fun getCategories(context: Context, forceUpdate: Boolean = false): List<DashboardCategory>? {
        tryInitCategories(context, forceUpdate)
        return mCategories
    }

    @Synchronized
    fun getTileByComponentMap(): Map<ComponentName, Tile> {
        val tilesMap: MutableMap<ComponentName, Tile> = ArrayMap()
        val cateGories: List<DashboardCategory>? = mCategories
        // Before any load this returns an empty map, not null.
        if (cateGories == null) {
            LogUtil.w(TAG, "Category is null, no tiles")
            return tilesMap
        }

        cateGories.forEach { category ->
            tiles@for (i in 0 until category.getTilesCount()) {
                val tile = category.getTile(i)
                // Tiles without an intent or component are skipped. When two tiles share a
                // component, the one from the later category or index replaces the earlier one.
                val component = tile.intent?.component ?: continue@tiles
                tilesMap[component] = tile
            }
        }
        return tilesMap
    }

    fun getTilesByCategory(context: Context, key: String?): DashboardCategory? {
        if (!isInitCategoryData.get()) {
            LogUtil.d(TAG, "getTilesByCategory, category data has not been initialized yet, init it")
            // The load runs on Dispatchers.Default and this call does not wait for it, so a first
            // lookup can return null. getCategories gives a synchronous result.
            CoroutineScope(Dispatchers.Default).launch {
                tryInitCategories(context)
            }
        }
        return synchronized(this) { mCategoryByKeyMap[key] }
    }

    companion object {
        private const val TAG = "CategoryManager"

        @Volatile
        private var instance: CategoryManager? = null
        fun getInstance(): CategoryManager? {
            // Double-checked locking: the @Volatile field lets the unlocked check see a fully
            // built instance. The second check inside the lock stops two threads from each
            // creating one.
            if (null == instance) {
                synchronized(CategoryManager::class.java) {
                    if (null == instance) {
                        instance = CategoryManager()
                    }
                }
            }
            return instance
        }
    }
}
