/*
 * Checks the lock and biometrics page: which rows show for the device's features, the face row,
 * and the explanation link. It also covers the countdown dialog that gates screen lock enrolment
 * when skipping without a lock on a build with region mark EUEX. Time moves only through the main
 * looper helpers idle(seconds) and press(button, wait), so countdown texts are checked at exact
 * points. click() resets ClickUtil's last tap before each tap.
 */
package com.coloros.bootreg.service.activity

import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.os.Looper
import android.os.SystemProperties
import android.os.UserHandle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.coloros.bootreg.common.utils.ClickUtil
import com.coloros.bootreg.TestHost
import com.coloros.bootreg.res.R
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FingerprintPageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Action of the page that follows this one; several tests expect it once the page leads on.
     */
    private val recommendPage = "com.coloros.bootreg.activity.recommendsettingpage"

    @Before
    fun setUp() = TestHost.serveDisplayDensity()

    @After
    fun tearDown() {
        SystemProperties.set("ro.vendor.oplus.regionmark", "")
    }

    /**
     * Advances the main looper's clock and runs whatever falls due, one second unless the caller
     * asks for more.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Builds and idles a fresh page on each call, so features and lock state must be set before
     * calling it.
     */
    private fun page(): FingerprintPage = Robolectric.buildActivity(
        FingerprintPage::class.java,
        Intent("com.coloros.bootreg.activity.fingerprintpage").setPackage(app.packageName)
    ).setup().get().also { idle() }

    /**
     * Tells the keyguard shadow whether the current user has a secure lock, the state that the
     * next button and skip flow depend on in these tests.
     */
    private fun lockSet(secure: Boolean) =
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(UserHandle.myUserId(), secure)

    private fun click(page: Activity, id: Int) {
        // A person's taps are more than ClickUtil's 500 ms apart; its wall clock doesn't follow idle.
        ClickUtil::class.java.getDeclaredField("sLastClickTime").apply { isAccessible = true }.set(null, 0L)
        page.findViewById<View>(id).performClick()
        idle()
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Taps a button on the latest dialog, then lets wait seconds pass on the main looper.
     */
    private fun press(button: Int, wait: Long = 1) {
        dialog().getButton(button).performClick()
        idle(wait)
    }

    /** Skip without any lock on an EU build asks first; "Set up" opens the countdown dialog. */
    private fun openCountdown(page: Activity) {
        click(page, R.id.tv_skip_step)
        assertEquals(app.getString(R.string.set_up), dialog().getButton(AlertDialog.BUTTON_POSITIVE).text)
        // Waits 0 seconds, so the countdown has not moved when the caller reads its first text.
        press(AlertDialog.BUTTON_POSITIVE, 0)
    }

    @Test
    fun faceRowStartsEnrolmentForResultAndNextLeadsOn() {
        shadowOf(app.packageManager).setSystemFeature("android.hardware.biometrics.face", true)
        lockSet(true)
        val page = page()
        click(page, R.id.rl_face)
        // Taken from the activity shadow's for-result list. Clearing the application's started
        // activities afterwards keeps the face intent from coming back as the next plain start
        // below.
        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals("oplus.intent.action.settings.FACE_SETTINGS", started.intent.action)
        assertEquals(26, started.requestCode)
        assertTrue(started.intent.getBooleanExtra("param_setup_face", false))
        shadowOf(app).clearNextStartedActivities()

        click(page, R.id.btn_bottom_control_right)
        assertEquals(recommendPage, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun rowsWithoutTheirFeatureAreHiddenAndNextWaitsForALock() {
        val page = page()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.rl_password).visibility)
        // Without the face, fingerprint and palm features these rows are hidden. With no lock set,
        // next is disabled and skip is the way on.
        listOf(R.id.rl_face, R.id.rl_finger, R.id.rl_palm_prints).forEach {
            assertEquals(View.GONE, page.findViewById<View>(it).visibility)
        }
        assertFalse(page.findViewById<View>(R.id.btn_bottom_control_right).isEnabled)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_skip_step).visibility)
    }

    @Test
    fun understandMoreOpensTheExplainPageWithFlag3() {
        val page = page()
        val text = page.findViewById<TextView>(R.id.understand_more_text)
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single().onClick(text)
        val next = shadowOf(app).nextStartedActivity
        assertEquals("com.coloros.bootreg.activity.DataOrFunctionExplainPage", next.action)
        assertEquals(3, next.getIntExtra("explain_intent_flag", 0))
    }

    @Test
    fun countdownGatesTheLockEnrolmentWhoseResultLeadsOn() {
        SystemProperties.set("ro.vendor.oplus.regionmark", "EUEX")
        val page = page()
        openCountdown(page)
        val confirm = dialog().getButton(AlertDialog.BUTTON_POSITIVE)
        // The countdown starts at 5 s with the button disabled. After 2.5 s, two whole seconds
        // have passed, so the text reads 3. Four seconds more makes 6.5 s in total, past 5, and
        // the button is enabled with its plain text.
        assertEquals("Next (5 s)", confirm.text)
        assertFalse(confirm.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals("Next (3 s)", confirm.text)
        assertFalse(confirm.isEnabled)
        idle(4)
        assertTrue(confirm.isEnabled)
        assertEquals("Next", confirm.text)
        press(AlertDialog.BUTTON_POSITIVE)

        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals("oplus.intent.action.settings.SCREEN_LOCK", started.intent.action)
        assertEquals(26, started.requestCode)
        assertEquals(196610, started.intent.getIntExtra("password_type_selected", 0))
        shadowOf(app).clearNextStartedActivities()

        // Back without a lock: the page stays. A lock set and RESULT_FIRST_USER: on, and finished.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
        lockSet(true)
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_FIRST_USER, null)
        idle()
        assertEquals(recommendPage, shadowOf(app).nextStartedActivity.action)
        assertTrue(page.isFinishing)
    }

    @Test
    fun countdownCancelStartsNothingAndLaterLeadsOn() {
        SystemProperties.set("ro.vendor.oplus.regionmark", "EUEX")
        val page = page()
        openCountdown(page)
        // Negative closes the countdown without starting the enrolment activity.
        press(AlertDialog.BUTTON_NEGATIVE)
        assertFalse(dialog().isShowing)
        assertNull(shadowOf(page).nextStartedActivityForResult)

        // Skipping again brings back the first dialog, whose negative button, Later, goes straight
        // to the next page.
        click(page, R.id.tv_skip_step)
        assertEquals(app.getString(R.string.later), dialog().getButton(AlertDialog.BUTTON_NEGATIVE).text)
        press(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(recommendPage, shadowOf(app).nextStartedActivity.action)
    }
}
