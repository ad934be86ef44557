/*
 * Debounces repeated taps using one last-click time kept in process-wide state, which every caller
 * and both checks share. A call counts as a double click when it arrives between 1 ms and just
 * under the interval after that time. Only calls that are not double clicks move the time forward.
 */
package com.coloros.bootreg.common.utils

/**
 * 点击工具类.
 */
object ClickUtil {
    /**
     * 默认时间间隔.
     */
    private const val CLICK_INTERVAL = 500L

    /**
     * 长点击时间间隔.
     */
    const val CLICK_INTERVAL_LONG = CLICK_INTERVAL * 2

    /**
     * Last click time
     */
    private var sLastClickTime = 0L

    /**
     * Last click key
     */
    private var sLastClickKey: String? = null

    /**
     * 判断是否双击.
     */
    @JvmStatic
    val isDoubleClick: Boolean
        get() = isDoubleClick(CLICK_INTERVAL)

    /**
     * 判断是否相同位置上的双击.
     */
    fun isDoubleClickAtSameKey(key: Int): Boolean {
        return isDoubleClickAtSameKey(key.toString())
    }

    /**
     * 判断是否相同位置上的双击.
     */
    private fun isDoubleClickAtSameKey(key: String): Boolean {
        val currentTime = System.currentTimeMillis()
        val duration = currentTime - sLastClickTime
        // A duration of 0, as in the same millisecond, or a negative one counts as a new click.
        // For example, with a 500 ms interval, a second tap on key 5 after 300 ms returns true and
        // keeps the stored time and key.
        if (duration in 1 until CLICK_INTERVAL && key == sLastClickKey) {
            return true
        }
        sLastClickTime = currentTime
        sLastClickKey = key

        return false
    }

    /**
     * 判断在interval的间隔内是否连续双击.
     */
    @JvmStatic
    fun isDoubleClick(interval: Long = CLICK_INTERVAL): Boolean {
        val currentTime = System.currentTimeMillis()
        val duration = currentTime - sLastClickTime
        if (duration in 1 until interval) {
            return true
        }
        sLastClickTime = currentTime
        return false
    }
}
