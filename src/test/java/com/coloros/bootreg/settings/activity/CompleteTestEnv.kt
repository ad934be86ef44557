package com.coloros.bootreg.settings.activity

import android.content.Context
import android.content.res.Resources
import android.os.Looper
import android.os.ServiceManager
import android.view.IWindowManager
import com.coloros.bootreg.common.utils.WizardManagerWrapper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import java.lang.reflect.Proxy
import java.time.Duration

/** Test environment of the gesture, complete and reboot pages. */
object CompleteTestEnv {
    /**
     * Robolectric's window manager service answers getInitialDisplayDensity with 0, where a phone
     * gives its display density; DisplayUtil divides by it. Serves the display's density instead.
     */
    fun fixWindowManager() {
        val real = IWindowManager.Stub.asInterface(ServiceManager.getService(Context.WINDOW_SERVICE))
        val proxy = Proxy.newProxyInstance(IWindowManager::class.java.classLoader, arrayOf(IWindowManager::class.java)) { _, m, args ->
            if (m.name == "getInitialDisplayDensity") Resources.getSystem().displayMetrics.densityDpi
            else m.invoke(real, *(args ?: emptyArray()))
        } as IWindowManager
        ShadowServiceManager.addBinderService(Context.WINDOW_SERVICE, IWindowManager::class.java, proxy)
    }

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
