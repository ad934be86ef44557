package picker

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent

/**
 * Calls the listener once no touch has arrived for [timeoutMillis]. The wait starts with the first
 * touch and every touch starts it again; after a timeout the next touch arms it anew.
 */
class IdleTimer(private val listener: TimerListener, private val timeoutMillis: Long) {

    interface TimerListener {
        fun onTimeout()
    }

    private val handler = Handler(Looper.getMainLooper())
    private val timeoutTask = Runnable { listener.onTimeout() }

    fun notifyTouch(event: MotionEvent?) {
        handler.removeCallbacks(timeoutTask)
        handler.postDelayed(timeoutTask, timeoutMillis)
    }

    fun cancel() {
        handler.removeCallbacks(timeoutTask)
    }
}
