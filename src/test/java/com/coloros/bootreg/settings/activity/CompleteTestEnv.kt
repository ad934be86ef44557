package com.coloros.bootreg.settings.activity

import android.os.Looper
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

    /**
     * Runs block with the `by lazy` property [name] of [owner] (an app object whose device flags
     * are read once per process) answering [value], then puts the previous state back.
     */
    fun <T> withLazy(owner: Any, name: String, value: Any, block: () -> T): T {
        val lazy = owner.javaClass.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(owner)
        val field = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val old = field.get(lazy)
        field.set(lazy, value)
        try {
            return block()
        } finally {
            field.set(lazy, old)
        }
    }

    /** The wizard manager state is process-wide: clears what a test put there. */
    fun resetWizard() {
        WizardManagerWrapper.originalIntent = null
        WizardManagerWrapper.startedFromWizardManager = true
        WizardManagerWrapper.isDirectToLauncher = false
        val stack = WizardManagerWrapper::class.java.getDeclaredField("wizardStack").apply { isAccessible = true }
            .get(WizardManagerWrapper)
        @Suppress("UNCHECKED_CAST")
        (stack.javaClass.getDeclaredField("_stack").apply { isAccessible = true }.get(stack) as MutableList<Any>).clear()
    }
}
