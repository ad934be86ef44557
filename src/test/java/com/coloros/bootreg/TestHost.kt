package com.coloros.bootreg

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.os.ServiceManager
import android.view.IWindowManager
import com.coloros.bootreg.common.utils.WizardManagerWrapper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import java.lang.reflect.Proxy

/** What the host (a phone's system) gives the app and Robolectric leaves out. */
object TestHost {
    /**
     * Robolectric's window manager service answers getInitialDisplayDensity with 0, where a phone
     * gives its display density; DisplayUtil divides by it. Serves the display's density instead.
     */
    fun serveDisplayDensity() {
        val real = IWindowManager.Stub.asInterface(ServiceManager.getService(Context.WINDOW_SERVICE))
        val proxy = Proxy.newProxyInstance(IWindowManager::class.java.classLoader, arrayOf(IWindowManager::class.java)) { _, m, args ->
            if (m.name == "getInitialDisplayDensity") Resources.getSystem().displayMetrics.densityDpi
            else m.invoke(real, *(args ?: emptyArray()))
        } as IWindowManager
        ShadowServiceManager.addBinderService(Context.WINDOW_SERVICE, IWindowManager::class.java, proxy)
    }

    /** On a phone this app is a system app, so TileUtils takes its own strengthen-service tiles. */
    fun installAsSystemApp() {
        val app = RuntimeEnvironment.getApplication()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        (listOfNotNull(info.applicationInfo) + info.activities.orEmpty().map { it.applicationInfo })
            .forEach { it.flags = it.flags or ApplicationInfo.FLAG_SYSTEM }
    }

    /**
     * Runs block with the `by lazy` property [name] of [owner] (an app object whose device flags
     * are read once per process) answering [value], then puts the previous state back.
     */
    fun <T> withLazy(owner: Any, name: String, value: Any?, block: () -> T): T {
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

    /** Empties WizardManagerWrapper's stack of suspended wizard steps, which lives for the process. */
    fun clearWizardStack() {
        val stack = WizardManagerWrapper::class.java.getDeclaredField("wizardStack").apply { isAccessible = true }
            .get(WizardManagerWrapper)
        (stack.javaClass.getDeclaredField("_stack").apply { isAccessible = true }.get(stack) as MutableList<*>).clear()
    }
}
