/*
 * Checks the final setup page: what tapping start using does to settings, broadcasts, component
 * states and the launcher. It also checks how the domestic flavor, a wizard manager start, a
 * pending COTA update, the isOOS path and direct-to-launcher change that. open() waits for the
 * start button to become clickable, and startUsing() waits out ClickUtil's real-time guard.
 * assertSetupFinished gathers the checks that every finishing path must pass. tearDown restores
 * the export flavors and the wizard state the tests change.
 */
package com.coloros.bootreg.settings.activity

import com.coloros.bootreg.TestHost
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.os.SystemProperties
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import com.coloros.bootreg.common.compat.PropCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.common.utils.WizardManagerWrapper
import com.coloros.bootreg.res.R
import com.coloros.bootreg.settings.activity.CompleteTestEnv.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CompletePageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Actions of every broadcast the app has sent so far, read fresh on each access.
     */
    private val broadcasts get() = shadowOf(app).broadcastIntents.map { it.action }

    @Before
    fun setUp() = TestHost.serveDisplayDensity()

    @After
    fun tearDown() {
        SystemCompat.initFlavors("export", "phone")
        CompleteTestEnv.resetWizard()
    }

    private fun open(): Activity =
        Robolectric.buildActivity(CompletePage::class.java,
            Intent("com.coloros.bootreg.CompletePage").setPackage(app.packageName)).setup().get()
            .also { idle(2) } // the button fades in and becomes clickable

    private fun Activity.startUsing() {
        Thread.sleep(600) // ClickUtil drops taps closer than 500 ms of real time
        findViewById<View>(R.id.start_using).performClick()
        idle()
    }

    /**
     * True only for an explicit disabled state; a component left at its default setting does not
     * count.
     */
    private fun disabled(name: String) = app.packageManager.getComponentEnabledSetting(
        ComponentName(app, name)) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED

    private fun assertSetupFinished() {
        // Both provisioning settings read 0 when absent, so 1 shows the page wrote them.
        assertEquals(1, Settings.Global.getInt(app.contentResolver, "device_provisioned", 0))
        assertEquals(1, Settings.Secure.getInt(app.contentResolver, "user_setup_complete", 0))
        assertTrue(broadcasts.containsAll(listOf("com.coloros.bootreg", "oplus.intent.action.ACTIVATE_STATISTICS")))
        assertTrue(disabled("com.coloros.bootreg.activity.WelcomePage"))
        assertTrue(disabled("com.coloros.bootreg.settings.service.KeepAliveService"))
    }

    private fun Activity.assertHomeStarted() {
        val home = shadowOf(this).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun startUsingFinishesSetupAndStartsTheLauncher() {
        val page = open()
        page.startUsing()
        assertSetupFinished()
        page.assertHomeStarted()
    }

    @Test
    fun domesticStartUsingAlsoRunsTheDomesticFinish() {
        SystemCompat.initFlavors("domestic", "phone")
        val page = open()
        page.startUsing()
        assertSetupFinished()
        assertTrue("oplus.intent.action.bootreg.TIME_POWER" in broadcasts)
        page.assertHomeStarted()
    }

    @Test
    fun startedByTheWizardManagerStartUsingHandsItTheExitCode() {
        // With a script URI in the original intent, start using hands control back to the wizard.
        // It passes the same URI back along with result code 301.
        WizardManagerWrapper.originalIntent = Intent("com.oplus.bootreg.WELCOME").putExtra("scriptUri", "script")
        val page = open()
        page.startUsing()
        assertSetupFinished()
        val next = shadowOf(page).nextStartedActivity
        assertEquals("com.android.wizard.NEXT", next.action)
        assertEquals(301, next.getIntExtra("com.android.setupwizard.ResultCode", 0))
        assertEquals("script", next.getStringExtra("scriptUri"))
    }

    @Test
    fun cotaResultCodes() {
        // Before OS 15.0.1 a pending COTA update opens COTA first.
        SystemProperties.set("ro.build.version.oplus.code", "35")
        Settings.Global.putInt(app.contentResolver, "cota_has_update", 1)
        // Each call opens a new page and takes the COTA request it started for a result. It clears
        // the queue so later checks see only what follows, then replies with the given code.
        fun openWithResult(code: Int): Activity = open().also {
            val cota = shadowOf(it).nextStartedActivityForResult
            assertEquals("com.oplus.cota", cota.intent.`package`)
            shadowOf(it).clearNextStartedActivities()
            shadowOf(it).receiveResult(cota.intent, code, null)
            idle()
        }

        // 0: back from COTA closes the page, setup not finished.
        assertTrue(openWithResult(0).isFinishing)
        assertFalse(SpRepository.cotaUpdated)
        // 1: updated, the page stays for "start using".
        openWithResult(1).let {
            assertFalse(it.isFinishing)
            assertTrue(SpRepository.cotaUpdated)
            assertNull(shadowOf(it).nextStartedActivity)
        }
        // Reset after case 1 set it, so case 2's true comes from that case.
        SpRepository.cotaUpdated = false
        // 2: skipped, setup finishes straight away.
        openWithResult(2).let {
            assertSetupFinished()
            it.assertHomeStarted()
            assertTrue(SpRepository.cotaUpdated)
        }
    }

    @Test
    fun directToLauncherLeavesAtOnce() = TestHost.withLazy(PropCompat, "isOOS", true) {
        WizardManagerWrapper.isDirectToLauncher = true
        val page = open()
        assertTrue(page.isFinishing)
        page.assertHomeStarted()
        assertEquals(0, Settings.Global.getInt(app.contentResolver, "device_provisioned", 0))
    }

    @Test
    fun oosStartUsingPlaysTheWayIntoTheLauncherAndDisablesTheWelcomeComponent() =
        TestHost.withLazy(PropCompat, "isOOS", true) {
            val page = open()
            // On this page the export finish runs as soon as it shows.
            assertEquals(1, Settings.Global.getInt(app.contentResolver, "device_provisioned", 0))
            assertFalse(disabled("com.coloros.bootreg.activity.WelcomePage"))
            val button = page.findViewById<View>(R.id.start_using)
            Thread.sleep(600)
            val time = SystemClock.uptimeMillis()
            // A real down and up touch instead of performClick, so the button's touch handling
            // runs; the up comes 50 ms after the down.
            button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            button.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
            idle()
            assertEquals(1f, button.scaleX, 0f)
            val home = shadowOf(page).nextStartedActivity
            assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
            // On this path the home intent names the launcher package directly.
            assertEquals("com.android.launcher", home.`package`)
            assertSetupFinished()
            assertTrue(page.isFinishing)
        }
}
