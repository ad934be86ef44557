package provision

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.coloros.bootreg.common.utils.LogUtil
import kotlin.math.abs

/**
 * Counts quick taps on a page: a tap is a touch that goes up near where it went down, and taps
 * follow each other within [TAP_INTERVAL_MS]. After every tap the running count is reported to
 * the callback, which decides what a count means (the welcome page enters QR provisioning at six).
 *
 * @param callback receives the count after each tap
 * @param view the page's root view, whose touch slop tells a tap from a move
 */
class ProvisionHelper(private val callback: Callback, view: View) {

    interface Callback {
        fun onConsecutiveTaps(taps: Int)
    }

    companion object {
        private const val TAG = "ProvisionHelper"
        private const val TAP_INTERVAL_MS = 500L
    }

    private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L
    private var lastTapTime = 0L
    private var taps = 0

    /**
     * Feed every touch event of the page here.
     */
    fun onTouchEvent(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                downTime = SystemClock.uptimeMillis()
            }

            MotionEvent.ACTION_UP -> {
                val now = SystemClock.uptimeMillis()
                val isTap = abs(event.rawX - downX) <= touchSlop && abs(event.rawY - downY) <= touchSlop &&
                    now - downTime <= ViewConfiguration.getLongPressTimeout()
                if (!isTap) {
                    return
                }
                taps = if (lastTapTime != 0L && now - lastTapTime <= TAP_INTERVAL_MS) taps + 1 else 1
                lastTapTime = now
                LogUtil.d(TAG, "onTouchEvent, consecutive taps: $taps")
                callback.onConsecutiveTaps(taps)
            }

            else -> {}
        }
    }

    /**
     * Starts counting again from zero.
     */
    fun reset() {
        taps = 0
        lastTapTime = 0L
    }
}
