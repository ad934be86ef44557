/*
 * Preloads dashboard categories in the background. startJobService enqueues empty work under a
 * fixed job ID, and logs the action only. Each handled work item asks CategoryManager for the
 * non-special categories and logs each category's key and tile count. A null manager or a null or
 * empty list ends the work without logging.
 */
package com.coloros.bootreg.settings.service

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.coloros.bootreg.common.drawer.CategoryManager
import com.coloros.bootreg.common.drawer.DashboardCategory
import com.coloros.bootreg.common.utils.LogUtil

class PreloadJobService : JobIntentService() {
    companion object {
        private const val TAG = "PreloadJobService"

        fun startJobService(context: Context, action: String? = null) {
            LogUtil.d(TAG, "startJobService called, action: $action")
            enqueueWork(
                context,
                PreloadJobService::class.java,
                202304,
                Intent()
            )
        }
    }

    override fun onHandleWork(intent: Intent) {
        preloadTiles()
    }

    private fun preloadTiles(isSpecial: Boolean = false) {
        // The safe call yields null when getInstance returns null, which the check below treats
        // the same as an empty list.
        val tiles: List<DashboardCategory>? = CategoryManager.getInstance()?.getCategories(this@PreloadJobService, isSpecial)
        if (tiles == null || tiles.isEmpty()) {
            return
        }
        for (tile in tiles) {
            LogUtil.d(TAG, "preloadTiles, category key " + tile.key + " tile size: " + tile.getTilesCount())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
