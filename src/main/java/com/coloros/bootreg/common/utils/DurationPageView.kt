/*
 * Measures how long a page stays visible. onResume stamps the monotonic clock, onStop reports the
 * whole seconds since then under the event id, and onDestroy detaches the observer.
 */
package com.coloros.bootreg.common.utils

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.coloros.bootreg.common.base.BaseApp

/**
 * The duration view track.
 */
class DurationPageView(private val mEventId: String) : DefaultLifecycleObserver {
    private var mStartTime: Long = 0

    override fun onResume(owner: LifecycleOwner) {
        mStartTime = SystemClock.elapsedRealtime()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Integer division truncates, so 1999 ms is reported as "1s".
        val diffReb = (SystemClock.elapsedRealtime() - mStartTime) / 1000
        TrackUtil.durationTrack(BaseApp.sContext, mEventId, mutableMapOf(
            "status" to "${diffReb}s"
        ))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
