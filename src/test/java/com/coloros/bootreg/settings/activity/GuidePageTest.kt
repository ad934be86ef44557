/*
 * Tests the welcome page: where its next arrow leads for each device flavor and boot mode, the
 * no-SIM power-off alarm, the QR and NFC provisioning hand-offs, and the unlock broadcast.
 * ShutdownRecorder replaces the power manager's shutdown, so each shutdown becomes an entry in a
 * shared list. SystemCompat, SpRepository, WizardManagerWrapper and the large-screen lazy keep
 * their values between tests. The fields captured at construction and restore() put back each
 * value a test changes. Taps are real touch events sent with the click guard reset. Work the page
 * finishes later is awaited with waitFor, which fails after five seconds.
 */
package com.coloros.bootreg.settings.activity

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.helper.LargeScreenHelper
import com.coloros.bootreg.common.model.BootMode
import com.coloros.bootreg.common.utils.ClickUtil
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.common.utils.WizardManagerWrapper
import com.coloros.bootreg.common.utils.WizardStack
import com.coloros.bootreg.res.R
import flags.BuildFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GuidePageTest.ShutdownRecorder::class])
class GuidePageTest {

    /** Robolectric's power manager ignores shutdown; this one records it. */
    @Implements(PowerManager::class)
    class ShutdownRecorder : ShadowPowerManager() {
        /**
         * Runs in place of PowerManager.shutdown. Only the reason is kept; confirm and wait are
         * ignored.
         */
        @Implementation
        protected fun shutdown(confirm: Boolean, reason: String?, wait: Boolean) {
            reasons.add(reason)
        }

        companion object {
            /**
             * The list lives in the companion, so a test can read the reasons whichever shadow
             * instance recorded them. It is synchronized so entries added on another thread are
             * seen by the polling in waitFor.
             */
            val reasons: MutableList<String?> = java.util.Collections.synchronizedList(mutableListOf())
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each read takes the shadow of the current alarm manager.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * Reaches the Kotlin lazy delegate behind LargeScreenHelper's large-screen flag through its
     * generated field name, so the test can overwrite the cached value.
     */
    private val largeScreen = LargeScreenHelper::class.java.getDeclaredField("_isSupportLargeScreenMode\$delegate")
        .apply { isAccessible = true }.get(LargeScreenHelper)
    /**
     * _value is the field where the lazy implementation keeps its computed value. Setting it
     * changes what the lazy returns without computing it again.
     */
    private val largeScreenValue = largeScreen.javaClass.getDeclaredField("_value").apply { isAccessible = true }
    /**
     * This is captured when the test instance is created, before any test changes it, so restore
     * can put the real answer back.
     */
    private val savedLargeScreen = LargeScreenHelper.isSupportLargeScreenMode()

    @After
    fun restore() {
        // Resets the flavors to the build's own region and product, undoing the initFlavors calls
        // of the tablet test.
        SystemCompat.initFlavors(BuildFlags.region, BuildFlags.product)
        SystemCompat.composedBootMode = BootMode(0)
        largeScreenValue.set(largeScreen, savedLargeScreen)
        SpRepository.shutdownTagFromSp = true
        SpRepository.isQrProvisionFlow = false
        WizardManagerWrapper.originalIntent = null
        // The wizard stack lives in a singleton. Without this, pages started in one test would
        // still be on the stack in the next.
        wizardStack().clear()
        ShutdownRecorder.reasons.clear()
    }

    @Test
    fun startsOnWelcomePageAndNextArrowOpensLanguagePage() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // A non-null targetActivity means the launcher entry resolves to an alias that points at
        // GuidePage.
        assertEquals(GuidePage::class.java.name, app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.targetActivity)
        // With no SIM in either slot, opening the page arms exactly one alarm, as checked below.
        removeSims()
        val page = start(launcher).get()
        assertEquals("Hello", page.findViewById<TextView>(R.id.tv_hello).text.toString())
        assertEquals(1, alarms.scheduledAlarms.size)

        tap(page, page.findViewById(R.id.rl_next))

        assertEquals("com.coloros.bootreg.activity.LanguagePage", shadowOf(page).nextStartedActivity.action)
        // Leaving the welcome page disarms the no-SIM shutdown.
        assertFalse(SpRepository.shutdownTagFromSp)
        // This is polled because the alarm may be cancelled only after the tap has returned.
        waitFor { alarms.scheduledAlarms.isEmpty() }
    }

    @Test
    fun nextArrowOpensLargeScreenPageOnTabletAndPermissionPageInSimplifiedMode() {
        // A domestic tablet: its find-phone lock checks answer as a phone without the lock.
        SystemCompat.initFlavors("domestic", "tablet")
        // Overwriting the lazy's value makes the helper report large-screen support for this page.
        largeScreenValue.set(largeScreen, true)
        val tablet = start().get()
        tap(tablet, tablet.findViewById(R.id.rl_next))
        assertEquals("com.coloros.bootreg.activity.LargeScreenNavigationPage", shadowOf(tablet).nextStartedActivity.action)

        // The flag goes back to false before the second page, so that page takes the phone path.
        // With the simplified boot mode, the boot tips are shown and next goes to the permission
        // page.
        largeScreenValue.set(largeScreen, false)
        SystemCompat.initFlavors("domestic", "phone")
        SystemCompat.composedBootMode = BootMode(BootMode.BOOT_MODE_SIMPLIFIED_FLOW)
        val simplified = start().get()
        assertEquals(View.VISIBLE, simplified.findViewById<View>(R.id.tv_boot_tips).visibility)
        tap(simplified, simplified.findViewById(R.id.rl_next))
        assertEquals("com.coloros.bootreg.activity.PermissionPage", shadowOf(simplified).nextStartedActivity.action)
    }

    @Test
    fun withoutSimTheThirtyMinuteAlarmIsArmedPushedBackByScreenEventsAndPowersOff() {
        removeSims()
        // This is the elapsed-realtime clock when the page opens. The alarm must fall 30 minutes
        // later, with up to 5 s of slack. For example, armedAt 100000 allows triggers from 1900000
        // up to 1904999.
        val armedAt = SystemClock.elapsedRealtime()
        start()
        val first = alarms.peekNextScheduledAlarm()!!
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, first.type)
        assertTrue(first.triggerAtTime - armedAt in THIRTY_MINUTES until THIRTY_MINUTES + 5_000)

        // Screen on or off pushes the deadline back: still one alarm, 30 minutes from now.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        // single() also proves that the screen event replaced the alarm instead of adding a second
        // one.
        val pushed = alarms.scheduledAlarms.single()
        // After 10 fake minutes the deadline is 30 minutes from then, about armedAt+40min against
        // the first armedAt+30min. That puts it at least 10 minutes later.
        assertTrue(pushed.triggerAtTime - first.triggerAtTime >= Duration.ofMinutes(10).toMillis())

        // Firing the alarm without a SIM powers the device off, which ShutdownRecorder records
        // with the reason GuidePage. The reason is polled because it may arrive after idle
        // returns.
        alarms.fireAlarm(pushed)
        idle()
        waitFor { ShutdownRecorder.reasons == listOf("GuidePage") }
    }

    @Test
    fun withSimNoAlarmIsArmedAndTheAlarmKeepsThePhoneOn() {
        // Slot 0 is ready and slot 1 is absent; one SIM is enough to keep the alarm unarmed.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(0, TelephonyManager.SIM_STATE_READY)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(1, TelephonyManager.SIM_STATE_ABSENT)
        start()
        assertTrue(alarms.scheduledAlarms.isEmpty())

        // Sends the receiver's action to it directly, as if the alarm had fired. With a SIM
        // present, no shutdown is recorded.
        app.sendBroadcast(Intent(app, GuidePage.AlarmReceiver::class.java).setAction("AlarmReceiver"))
        idle()
        assertTrue(ShutdownRecorder.reasons.isEmpty())
    }

    @Test
    fun qrAndNfcProvisioningHandBackToTheWizardWithTheirResultCodes() {
        // The wizard's welcome action carries a wizardBundle and a scriptUri, so the page has a
        // wizard intent whose bundle it can pass on.
        val welcome = Intent("com.oplus.bootreg.WELCOME").setPackage(app.packageName)
            .putExtra("wizardBundle", Bundle().apply { putString("step", "welcome") })
            .putExtra("scriptUri", "android.resource://wizard/script")
        val controller = start(welcome)
        val page = controller.get()

        // Six quick taps on the background enter the QR provisioning flow.
        val root = page.findViewById<View>(R.id.root)
        // Taps at offset (10, 10) from the root's corner instead of its centre. tap clears the
        // click guard before each of the six taps.
        repeat(6) { tap(page, root, 10f, 10f) }
        val qr = shadowOf(page).nextStartedActivity
        assertEquals("com.android.wizard.NEXT", qr.action)
        // The QR flow hands back to the wizard with result code 101 and the original wizardBundle
        // carried over. It also sets the QR flag, which restore clears.
        assertEquals(101, qr.getIntExtra("com.android.setupwizard.ResultCode", 0))
        assertEquals("welcome", qr.getBundleExtra("wizardBundle")!!.getString("step"))
        assertTrue(SpRepository.isQrProvisionFlow)

        // An NFC provisioning tag: its parameters go to the setup wizard, whose result hands back.
        val record = NdefRecord.createMime(
            "application/com.android.managedprovisioning",
            "android.app.extra.PROVISIONING_DEVICE_ADMIN_PACKAGE_NAME=com.example.dpc\n".toByteArray()
        )
        // newIntent delivers the tag to the running page, as happens when an NDEF message arrives
        // while the page is open.
        controller.newIntent(
            Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setType("application/com.android.managedprovisioning")
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(record)))
        )
        // The page asks the setup wizard to take the provisioning parameters read from the record,
        // and waits for its result.
        val request = shadowOf(page).nextStartedActivityForResult
        assertEquals("com.android.setupwizard.SET_PROVISIONING_EXTRAS", request.intent.action)
        assertNotNull(request.intent.getBundleExtra("android.app.extra.PROVISIONING_PARAMS"))
        // An OK result for that request makes the page hand back to the wizard, this time with
        // result code 124.
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, null)
        val nfc = shadowOf(page).nextStartedActivity
        assertEquals("com.android.wizard.NEXT", nfc.action)
        assertEquals(124, nfc.getIntExtra("com.android.setupwizard.ResultCode", 0))
    }

    @Test
    fun unlockIsBroadcastOnAsPeriodEvent() {
        start()
        // The unlock receiver is registered asynchronously. The unlock broadcast is sent only once
        // the receiver is in place, because it would be missed otherwise.
        waitFor { shadowOf(app).registeredReceivers.any { it.broadcastReceiver is com.coloros.bootreg.settings.receiver.UnlockReceiver } }
        app.sendBroadcast(Intent(Intent.ACTION_USER_UNLOCKED))
        idle()
        // Handling the unlock sends a broadcast with this action and a period extra set to true.
        // It is polled because it may be sent after idle returns.
        waitFor { shadowOf(app).broadcastIntents.any { it.action == "com.coloros.bootreg" && it.getBooleanExtra("period", false) } }
    }

    private fun removeSims() = shadowOf(app.getSystemService(TelephonyManager::class.java)).run {
        setSimState(0, TelephonyManager.SIM_STATE_ABSENT)
        setSimState(1, TelephonyManager.SIM_STATE_ABSENT)
    }

    private fun start(intent: Intent = Intent(app, GuidePage::class.java)): ActivityController<GuidePage> =
        Robolectric.buildActivity(GuidePage::class.java, intent).setup().also { idle() }

    /**
     * Advances the fake clock by one second and runs everything that falls due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** A finger down and up on the view (at its centre unless given), as the user taps. */
    private fun tap(page: Activity, view: View, dx: Float = view.width / 2f, dy: Float = view.height / 2f) {
        // Zeroes ClickUtil's last-click time, so a tap shortly after another is not dropped by its
        // interval guard. This is what lets six taps run back to back.
        ClickUtil::class.java.getDeclaredField("sLastClickTime").apply { isAccessible = true }.setLong(ClickUtil, 0L)
        // Touch points are relative to the window, so the view's window position plus the offset
        // gives the point. For example, a 100x40 view at (0, 200) is tapped at (50, 220).
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, location[0] + dx, location[1] + dy, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, location[0] + dx, location[1] + dy, 0))
        // Runs the click work that the touch events posted, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** For work the page hands to background threads. */
    private fun waitFor(condition: () -> Boolean) {
        // Uses wall time instead of the fake clock. Each round sleeps 20 ms and then drains the
        // main looper, so follow-up work on the main thread also runs.
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            // Fails the test once five seconds have passed with the condition still false.
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Reads the private wizardStack of WizardManagerWrapper and exposes its stack as a mutable
     * list, so restore can clear it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun wizardStack(): MutableList<Any> =
        (WizardManagerWrapper::class.java.getDeclaredField("wizardStack").apply { isAccessible = true }
            .get(WizardManagerWrapper) as WizardStack).stack as MutableList<Any>

    companion object {
        // 30 x 60 x 1000 = 1,800,000 ms, the delay expected for the no-SIM alarm.
        private const val THIRTY_MINUTES = 30 * 60 * 1000L
    }
}
