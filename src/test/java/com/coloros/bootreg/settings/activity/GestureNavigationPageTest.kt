/*
 * Tests the navigation-mode page: which radio button is checked, when the choice reaches the
 * "hide_navigationbar_enable" secure setting, where Done leads, and when the gesture guide opens.
 * open() builds the page from its intent action and idles for one second. tap() waits out the
 * click guard in real time before each click, then idles again. The setting may be written after
 * the click returns, so tests poll it with CompleteTestEnv.await instead of reading it once. The
 * "ro.build.version.oplus.code" property set in the second test decides whether a choice is
 * applied at once or only on Done.
 */
package com.coloros.bootreg.settings.activity

import com.coloros.bootreg.TestHost
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.SystemProperties
import android.provider.Settings
import android.view.View
import android.widget.RadioButton
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.res.R
import com.coloros.bootreg.settings.activity.CompleteTestEnv.await
import com.coloros.bootreg.settings.activity.CompleteTestEnv.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GestureNavigationPageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestHost.serveDisplayDensity()

    private fun open(): Activity =
        Robolectric.buildActivity(GestureNavigationPage::class.java,
            Intent("com.coloros.bootreg.activity.EvdeZaPage").setPackage(app.packageName)).setup().get()
            .also { idle() }

    private fun Activity.tap(id: Int) {
        Thread.sleep(600) // ClickUtil drops taps closer than 500 ms of real time
        findViewById<android.view.View>(id).performClick()
        idle()
    }

    /**
     * Reads the mode with -1 as the default, so a result of -1 means the page has not written the
     * setting at all.
     */
    private fun navMode() = Settings.Secure.getInt(app.contentResolver, "hide_navigationbar_enable", -1)

    @Test
    fun choosingButtonsAndDoneAppliesTheModeAndOpensTheCompletePage() {
        val page = open()
        assertTrue(page.findViewById<RadioButton>(R.id.rb_gesture).isChecked)
        page.tap(R.id.tv_virtual)
        assertTrue(page.findViewById<RadioButton>(R.id.rb_virtual).isChecked)
        // From OS14 the choice is only stored until Done.
        assertEquals(0, SpRepository.navMode)
        // The setting is still untouched; only SpRepository holds the pending choice.
        assertEquals(-1, navMode())

        page.tap(R.id.btn_bottom_control_right)
        assertEquals("com.coloros.bootreg.CompletePage", shadowOf(page).nextStartedActivity.action)
        // This is polled because the write may land after the click returns. The virtual-buttons
        // choice is stored as 0.
        assertTrue(await { navMode() == 0 })
        // The default here is 0, so reading -1 proves that Done wrote -1 to
        // move_last_navigation_state.
        assertEquals(-1, Settings.Secure.getInt(app.contentResolver, "move_last_navigation_state", 0))
    }

    @Test
    fun belowOs14EachChoiceIsAppliedAtOnceAndDoneGoesBackThroughTheWizard() {
        // A version code of 30 takes the path where each tap writes the setting at once, without
        // waiting for Done: 0 for virtual buttons and 3 for gestures.
        SystemProperties.set("ro.build.version.oplus.code", "30")
        val page = open()
        page.tap(R.id.img_virtual)
        assertTrue(await { navMode() == 0 })
        page.tap(R.id.gesture_view)
        assertTrue(await { navMode() == 3 })

        page.tap(R.id.btn_bottom_control_right)
        val next = shadowOf(page).nextStartedActivity
        // On this path Done does not open the complete page. It sends the wizard NEXT action,
        // tagged extra_skip_last, with RESULT_OK.
        assertEquals("com.coloros.bootreg.wizard.NEXT", next.action)
        assertEquals("extra_skip_last", next.getStringExtra("extraFrom"))
        assertEquals(Activity.RESULT_OK, next.getIntExtra("resultCode", 0))
    }

    @Test
    fun aDeviceLockedToGesturesShowsOnlyTheGestureAnimation() =
        TestHost.withLazy(FeatureCompat, "defaultNavigationModeFeature", SettingsCompat.NAV_MODE_GESTURE) {
            // Inside this block the default-mode feature is forced to gesture. The virtual-buttons
            // image is then gone, and the gesture view has been laid out with a real width.
            val page = open()
            assertEquals(View.GONE, page.findViewById<View>(R.id.img_virtual).visibility)
            assertTrue(page.findViewById<View>(R.id.gesture_view).width > 0)
        }

    @Test
    fun learnTheGesturesOpensTheLaunchersGuideOnlyWhereItExists() {
        val page = open()
        page.tap(R.id.btn_study_gesture)
        // With no guide activity installed, the tap starts nothing.
        assertEquals(null, shadowOf(page).nextStartedActivity)

        val guide = ComponentName("com.oppo.launcher", "com.oppo.launcher.guide.side.SideSlipGesturesGuideActivity")
        // Registering the guide activity makes it resolvable. Because of the sleep in tap, the
        // second tap on the same page comes more than 500 ms after the first.
        shadowOf(app.packageManager).addActivityIfNotPresent(guide)
        page.tap(R.id.btn_study_gesture)
        val next = shadowOf(page).nextStartedActivity
        assertEquals(guide, next.component)
        assertTrue(next.getBooleanExtra("is_just_show_gestures_guide", false))
        // The guide opens on top of the page, and the page itself does not finish.
        assertFalse(page.isFinishing)
    }
}
