package com.coloros.bootreg.settings.activity

import android.os.Looper
import com.coloros.bootreg.TestHost
import com.coloros.bootreg.common.utils.WizardManagerWrapper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test environment of the gesture, complete and reboot pages. */
object CompleteTestEnv {
    /** Lets the main looper run for the given time (animations, delays, the double-tap guard). */
    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Waits up to 5 s of real time for work on a background dispatcher. */
    fun await(condition: () -> Boolean): Boolean {
        repeat(100) {
            if (condition()) return true
            Thread.sleep(50)
        }
        return condition()
    }

    /** The wizard manager state is process-wide: clears what a test put there. */
    fun resetWizard() {
        WizardManagerWrapper.originalIntent = null
        WizardManagerWrapper.startedFromWizardManager = true
        WizardManagerWrapper.isDirectToLauncher = false
        TestHost.clearWizardStack()
    }
}
