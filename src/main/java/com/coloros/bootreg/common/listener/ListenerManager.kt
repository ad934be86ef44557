/*
 * Keeps one shared table of BaseListener objects keyed by name, so one component can register a
 * listener under a key such as LISTENER_LARGE_SCREEN and another can later fetch or drop it by the
 * same key.
 */
package com.coloros.bootreg.common.listener

import android.util.ArrayMap
import com.coloros.bootreg.common.utils.LogUtil

class ListenerManager {

    companion object {

        const val LISTENER_LARGE_SCREEN = "LargeScreenListener"

        const val LISTENER_STRENGTH_TILES = "CategoryListener"

        const val ACTION_UPDATE_TILES = "action_force_update_tiles"

        const val KEY_LARGE_SCREEN_BACK = "back"

        private const val TAG = "ListenerManager"

        /**
         * Created on first access only, under a lock, so threads that race still get one instance.
         */
        val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ListenerManager() }

    }

    /**
     * 监听器缓存
     */
    private val listeners: MutableMap<String, BaseListener> = ArrayMap()

    fun getListener(key: String): BaseListener? {
        return listeners[key]
    }

    fun registerListener(key: String, lister: BaseListener) {
        LogUtil.d(TAG, "registerListener called, key: $key")
        // Both branches store the listener: a new key is added, and an existing key is replaced
        // after a warning.
        if (listeners[key]?.let { false } != false) {
            listeners[key] = lister
        } else {
            LogUtil.w(TAG, "registerListener, already registered!")
            listeners[key] = lister
        }
    }

    fun unregisterListener(key: String) {
        LogUtil.d(TAG, "unregisterListener called, key: $key")
        // A missing key does nothing beyond the log.
        listeners[key]?.apply {
            listeners.remove(key)
        }
    }

}
