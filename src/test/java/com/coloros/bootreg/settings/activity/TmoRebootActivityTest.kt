/*
 * Builds the reboot activity and checks that back is ignored and that tapping start_bt finishes
 * setup. The tap sets the reboot flag and the two provisioning settings, disables the welcome
 * component, and starts a service in another package. The reboot itself is only requested once
 * pending work runs in idle().
 */
package com.coloros.bootreg.settings.activity

import com.coloros.bootreg.TestHost
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import com.coloros.bootreg.res.R
import com.coloros.bootreg.settings.activity.CompleteTestEnv.idle
import org.junit.After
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
class TmoRebootActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestHost.serveDisplayDensity()

    @After
    fun tearDown() = CompleteTestEnv.resetWizard()

    @Test
    fun restartFinishesSetupAndRebootsWithBackDisabled() {
        val page = Robolectric.buildActivity(TmoRebootActivity::class.java,
            Intent("com.coloros.bootreg.activity.TmoRebootActivity").setPackage(app.packageName)).setup().get()
        // The activity must ignore back: it stays unfinished after the press.
        page.onBackPressed()
        assertFalse(page.isFinishing)

        page.findViewById<View>(R.id.start_bt).performClick()
        assertEquals(1, Settings.System.getInt(app.contentResolver, "suw_reboot_for_tmo", 0))
        assertEquals(1, Settings.Global.getInt(app.contentResolver, "device_provisioned", 0))
        assertEquals(1, Settings.Secure.getInt(app.contentResolver, "user_setup_complete", 0))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(
            ComponentName(app, "com.coloros.bootreg.activity.WelcomePage")))
        // nextStartedService takes the first service start recorded on the application shadow.
        assertEquals("com.oneplus.backuprestore", shadowOf(app).nextStartedService.component?.packageName)

        val power = shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager)
        // No reboot is requested at the click itself. After idle() there is exactly one, with a
        // null reason, so the reboot is posted as pending work rather than called at once.
        assertTrue(power.rebootReasons.isEmpty())
        idle()
        assertEquals(listOf(null), power.rebootReasons)
    }
}
