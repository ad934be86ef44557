/*
 * run reads the system properties, starts a page through launch, feeds each tap through tap, and
 * after every step reportOutside prints broadcasts, service starts and other apps' activity
 * starts, handing this app's own starts back to launch. stack holds the pages started so far, the
 * topmost last; taps and the final screenshot use its last entry, and a finished page is removed
 * so the one beneath is printed again. settle must run between each action and its report, or
 * posted work and delayed starts would be missed.
 */
package com.coloros.bootreg

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.view.PixelCopy
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.coloros.bootreg.common.base.BaseApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemProperties
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command: runs the app in Robolectric, its host here. It starts the activity that the
 * manifest marks MAIN/LAUNCHER (or the intent or broadcast given), prints what the screen shows,
 * performs the taps given, follows the app into its own activities, prints the intents it sends
 * elsewhere, and writes a screenshot of the last screen. Run alone, as the README shows:
 * -Daction, -Dcomponent, -Dextras (k=v,k2=v2), -Dbroadcast, -Dtaps (id names or texts, comma
 * separated), -Dscreenshot (PNG path), -Dprops (system properties k=v,k2=v2: the device's
 * settings), -Dfeatures (the device's system features, comma separated).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = [ShadowAtNameResourcesImpl::class],
    application = StartApp.DeviceApp::class)
class StartApp {
    /** The phone's part: its settings and features are in force before the app's own onCreate runs. */
    class DeviceApp : BaseApp() {
        override fun onCreate() {
            // pairs splits on commas, so a value cannot hold a comma; -Dprops=a=1,b=x=y gives a to
            // 1 and b to x=y, since each entry splits at its first '='.
            pairs("props").forEach { (key, value) -> ShadowSystemProperties.override(key, value) }
            // Blank entries are dropped, so an unset -Dfeatures or a trailing comma adds no
            // feature.
            System.getProperty("features").orEmpty().split(',').filter { it.isNotBlank() }
                .forEach { shadowOf(packageManager).setSystemFeature(it.trim(), true) }
            super.onCreate()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Pages launched and not yet seen to finish, the current one last.
     */
    private val stack = ArrayList<Activity>()
    /**
     * How many broadcast intents were already printed; reportOutside prints only those past this
     * count.
     */
    private var broadcastsSeen = 0

    @Test
    fun run() {
        TestHost.serveDisplayDensity()
        TestHost.installAsSystemApp()
        // Activities get their own display context, as on a phone.
        System.setProperty("robolectric.createActivityContexts", "true")
        val broadcast = System.getProperty("broadcast").orEmpty()
        // The broadcast goes out before any page exists, so reportOutside(null) reads the
        // application's queue of started activities.
        if (broadcast.isNotEmpty()) {
            app.sendBroadcast(withExtras(Intent(broadcast).setPackage(app.packageName)))
            settle()
            reportOutside(null)
        }
        // startIntent gives null for a broadcast-only run, and launch then does nothing.
        launch(startIntent())
        // Taps run in order on whichever page is topmost at that moment, so a tap that opens a
        // page sends the next tap there.
        System.getProperty("taps").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            .forEach { tap(it) }
        // Only the last screen is captured; with no page launched there is no screenshot.
        stack.lastOrNull()?.let { screenshot(it) }
    }

    private fun startIntent(): Intent? {
        val action = System.getProperty("action").orEmpty()
        val component = System.getProperty("component").orEmpty()
        // Only a run with nothing but a broadcast has no start intent; -Daction or -Dcomponent
        // alongside a broadcast still launches.
        if (action.isEmpty() && component.isEmpty() && System.getProperty("broadcast").orEmpty().isNotEmpty()) return null
        // component wins over action; with neither, the launcher entry of the app's own package is
        // resolved.
        val intent = when {
            component.isNotEmpty() -> Intent().setClassName(app.packageName, component)
            action.isNotEmpty() -> Intent(action).setPackage(app.packageName)
            else -> Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        }
        return withExtras(intent)
    }

    private fun withExtras(intent: Intent): Intent {
        pairs("extras").forEach { (key, value) ->
            when {
                // Values are typed by their text: -Dextras=first=true,step=3,name=x gives a
                // Boolean, an Int and a String; a number too big for Int stays a String.
                value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                else -> intent.putExtra(key, value)
            }
        }
        return intent
    }

    /** Starts the intent's activity if it is this app's own, else prints it; returns the activity. */
    private fun launch(intent: Intent?): Activity? {
        intent ?: return null
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        // An intent that resolves to no activity is printed as outside, the same as one for
        // another package.
        if (info == null || info.packageName != app.packageName) {
            println("-> outside activity: ${describe(intent)}")
            return null
        }
        // An alias resolves to its targetActivity, the class that can actually be built.
        val target = info.targetActivity ?: info.name
        println("\n== ${target.substringAfterLast('.')} ($target)")
        val activity = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity::class.java), intent)
            .setup().get()
        stack.add(activity)
        settle()
        show(activity)
        // show has just printed this screen, so reportOutside only follows starts and finishes
        // here.
        reportOutside(activity, showIfIdle = false)
        return activity
    }

    private fun tap(target: String) {
        val activity = stack.lastOrNull() ?: return
        val dialog = dialog()
        // While a dialog shows, only its window is searched for the target.
        val view = find((dialog?.window ?: activity.window).decorView, target)
        // A person's taps are apart in real time too; the app ignores taps within 500 ms.
        Thread.sleep(600)
        println("\n-- tap $target")
        if (view == null) {
            println("   (no visible view with id or text '$target')")
            return
        }
        // The view's centre, in the coordinates of the window the events are dispatched to.
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        if (view.width > 0 && view.height > 0) {
            val x = location[0] + view.width / 2f
            val y = location[1] + view.height / 2f
            val time = SystemClock.uptimeMillis()
            val down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0)
            // Up comes 50 ms after down at the same point, so a check on movement or duration sees
            // a tap.
            val up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0)
            if (dialog != null) {
                dialog.dispatchTouchEvent(down)
                dialog.dispatchTouchEvent(up)
            } else {
                activity.dispatchTouchEvent(down)
                activity.dispatchTouchEvent(up)
            }
        } else {
            // A view not yet laid out has no area to hit, so it is clicked directly.
            view.performClick()
        }
        settle()
        // The tapped page is passed, so a tap that finishes it removes it from the stack.
        reportOutside(activity)
    }

    /** The dialog the page shows over itself, if any. */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Lets the main looper run, with time for the pages' short delays and animations. */
    private fun settle() {
        // Advances the looper's clock by three seconds and runs each message due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Work the pages hand to background threads posts back to the main thread.
        Thread.sleep(500)
        // Runs the messages posted to the main thread during the sleep.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun reportOutside(activity: Activity?, showIfIdle: Boolean = true) {
        val shadowApp = shadowOf(app)
        val broadcasts = shadowApp.broadcastIntents
        // The intent list is read whole each time; dropping the count already printed prints each
        // broadcast once.
        broadcasts.drop(broadcastsSeen).forEach { println("-> broadcast: ${describe(it)}") }
        broadcastsSeen = broadcasts.size
        // Each read takes a start off the queue, so the sequence stops at the first null and no
        // service prints twice.
        generateSequence { shadowApp.nextStartedService }.forEach { println("-> service: ${describe(it)}") }
        var next: Activity? = null
        // Every start is queued twice, with and without its request code: read one queue.
        while (true) {
            val started = if (activity != null) {
                // The page's own queue keeps the request code; the application's queue has none,
                // so -1 marks its absence.
                generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.intent to it.requestCode }.toList()
            } else {
                generateSequence { shadowApp.nextStartedActivity }.map { it to -1 }.toList()
            }
            // Drains the application's copy of the starts just read, so later passes and calls do
            // not see them again.
            while (shadowApp.nextStartedActivity != null) continue
            // Passes repeat until one finds no start; a launched page's own starts are followed
            // inside launch, which reports on that page.
            if (started.isEmpty()) break
            started.forEach { (intent, requestCode) ->
                val code = if (requestCode >= 0) ", requestCode=$requestCode" else ""
                val own = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.packageName == app.packageName
                // next keeps only the last own page launched in the pass.
                if (!own) println("-> outside activity: ${describe(intent)}$code") else next = launch(intent)
            }
        }
        when {
            // A newly launched page has already been printed, so nothing more is shown.
            next != null -> Unit
            activity != null && activity.isFinishing -> {
                println("   (${activity.javaClass.simpleName} finished)")
                stack.remove(activity)
                if (showIfIdle) stack.lastOrNull()?.let { show(it) }
            }
            activity != null && showIfIdle -> show(activity)
        }
    }

    private fun describe(intent: Intent): String = buildString {
        intent.action?.let { append("action=$it ") }
        intent.`package`?.let { append("package=$it ") }
        intent.component?.let { append("component=${it.flattenToShortString()} ") }
        intent.data?.let { append("data=$it ") }
        // Extras print through Bundle.get, so each value appears as its toString.
        intent.extras?.let { extras -> append("extras={" + extras.keySet().joinToString { "$it=${extras.get(it)}" } + "}") }
    }.trim()

    private fun show(activity: Activity) {
        println("== screen: ${activity.javaClass.name}")
        printViews(activity.window.decorView)
        dialog()?.window?.let {
            println("== dialog")
            printViews(it.decorView)
        }
    }

    private fun printViews(root: View) {
        walk(root) { view ->
            val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? TextView)?.text?.toString().orEmpty()
            // A CompoundButton prints even with blank text, so an unlabeled switch still shows on
            // or off.
            if (view is TextView && (text.isNotBlank() || view is CompoundButton)) {
                val state = buildList {
                    if (view is CompoundButton) add(if (view.isChecked) "on" else "off")
                    if (!view.isEnabled) add("disabled")
                }
                // CompoundButton extends Button, so it must be tested first or every switch would
                // print as a button.
                val kind = when (view) {
                    is CompoundButton -> "switch"
                    is android.widget.Button -> "button"
                    else -> "text"
                }
                println("   $kind ${id?.let { "#$it " }.orEmpty()}\"$text\"${if (state.isEmpty()) "" else " $state"}")
            } else if (id != null && (view.isClickable || view.contentDescription != null)) {
                println("   button #$id${view.contentDescription?.let { " \"$it\"" }.orEmpty()}")
            }
        }
    }

    private fun walk(view: View, visit: (View) -> Unit) {
        // A view that is not visible hides its whole subtree from both printing and find.
        if (view.visibility != View.VISIBLE) return
        visit(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), visit)
    }

    private fun find(root: View, target: String): View? {
        var found: View? = null
        walk(root) { view ->
            if (found != null) return@walk
            val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            // An id name must match exactly; a text matches ignoring case.
            if (id == target || ((view as? TextView)?.text?.toString()?.equals(target, ignoreCase = true) == true)) found = view
        }
        return found
    }

    private fun screenshot(activity: Activity) {
        val root = activity.window.decorView
        // A window never laid out has zero size, so fixed fallback dimensions are used.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 2400
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The hardware path draws what a phone's GPU would, shaders included.
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        // The empty listener ignores the copy's result; idle runs the posted completion before the
        // bitmap is written.
        PixelCopy.request(activity.window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        // Without -Dscreenshot the picture goes to target/screen.png, and missing parent folders
        // are created.
        val file = File(System.getProperty("screenshot") ?: "target/screen.png")
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("\nscreenshot: ${file.absolutePath}")
    }
}

/**
 * Shared by DeviceApp and withExtras: entries without '=' are dropped, each splits at its first
 * '=', and both sides are trimmed.
 */
private fun pairs(name: String) = System.getProperty(name).orEmpty().split(',').filter { it.contains('=') }
    .map { it.split('=', limit = 2).let { (key, value) -> key.trim() to value.trim() } }
