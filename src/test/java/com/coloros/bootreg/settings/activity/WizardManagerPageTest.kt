/*
 * Feeds WizardManagerPage the return of each wizard step through back() and checks which activity
 * it starts next, whether it finishes, and what it stores in SpRepository and StateUtil. back()
 * builds the page with the extraFrom and resultCode extras, runs setup and then idle(), and
 * returns it, so every assertion sees work the page posted. setUp and tearDown both clear the
 * wizard stack. tearDown also resets prefs, the two StateUtil flags, the carrier property and the
 * flavors, because all of these live on across tests in one process.
 */
package com.coloros.bootreg.settings.activity

import com.coloros.bootreg.TestHost
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.SystemProperties
import android.provider.Settings
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.utils.Constants
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.common.utils.StateUtil
import com.coloros.bootreg.common.utils.WizardManagerWrapper
import com.coloros.bootreg.network.NetworkTestEnv
import com.coloros.bootreg.network.NetworkTestEnv.idle
import com.coloros.bootreg.network.NetworkTestEnv.next
import com.coloros.bootreg.network.NetworkTestEnv.nextForResult
import flags.BuildFlags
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

/**
 * Other apps' steps come back to WizardManagerPage (com.coloros.bootreg.wizard.NEXT) with extraFrom
 * and resultCode; it starts the next step.
 */
@RunWith(RobolectricTestRunner::class)
class WizardManagerPageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestHost.serveDisplayDensity()
        TestHost.clearWizardStack()
    }

    @After
    fun tearDown() {
        NetworkTestEnv.resetPrefs()
        TestHost.clearWizardStack()
        StateUtil.setJumpOlockToUnlockMode(false)
        StateUtil.setIsSkipSoftwareStore(false)
        SystemProperties.set(SPRINT, "")
        // Puts back the build's own region and product after tests that switch to the domestic
        // phone flavors.
        SystemCompat.initFlavors(BuildFlags.region, BuildFlags.product)
    }

    /**
     * resultCode defaults to RESULT_OK. The extras lambda runs after extraFrom and resultCode are
     * put, so a test can add extras such as skip flags or unlockStatus, or replace those two.
     */
    private fun back(extraFrom: String, resultCode: Int = Activity.RESULT_OK, extras: Intent.() -> Unit = {}): WizardManagerPage =
        Robolectric.buildActivity(
            WizardManagerPage::class.java,
            Intent(Constants.ROUTER_WIZARD_MANAGER_PAGE).setPackage(app.packageName)
                .putExtra("extraFrom", extraFrom).putExtra("resultCode", resultCode).apply(extras)
        ).setup().get().also { idle() }

    @Test
    fun eachReturnStartsItsNextStep() {
        // Two returns are built in one test; next() is read from each page separately, so their
        // started intents do not mix.
        val sims = back("sims")
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next(sims)!!.action)
        assertTrue(sims.isFinishing)

        val children = back("children_mode")
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(children)!!.action)
        assertTrue(children.isFinishing)
    }

    @Test
    fun cancelledStepsOnlyFinish() {
        for (from in listOf("sims", "children_mode")) {
            val page = back(from, Activity.RESULT_CANCELED)
            // The step name is passed as the assertion message, so a failure shows which return
            // broke.
            assertNull(from, next(page))
            assertTrue(from, page.isFinishing)
        }
    }

    @Test
    fun accountLoginGoesThroughTheCloudStepOnce() {
        val loggedIn = back("account")
        assertTrue(SpRepository.isLogin)
        // After a successful login, the page requests the cloud step for result. Feeding RESULT_OK
        // back clears isShowCloudService and leads on to data migration.
        val cloud = nextForResult(loggedIn)
        assertEquals(Constants.CLOUD_SERVICE_ACTION, cloud.intent.action)
        shadowOf(loggedIn).receiveResult(cloud.intent, Activity.RESULT_OK, null)
        assertFalse(SpRepository.isShowCloudService)
        assertEquals(Constants.ROUTER_DATA_MIGRATION_PAGE, next(loggedIn)!!.action)

        // The flags are set by hand to a not-logged-in state with the cloud step pending. A
        // cancelled account return then leaves isLogin false and still goes straight to data
        // migration.
        SpRepository.isLogin = false
        SpRepository.isShowCloudService = true
        val skipped = back("account", Activity.RESULT_CANCELED)
        assertFalse(SpRepository.isLogin)
        assertEquals(Constants.ROUTER_DATA_MIGRATION_PAGE, next(skipped)!!.action)
        assertTrue(skipped.isFinishing)
    }

    @Test
    fun quickStartKeepsItsSkipsOnlyWhenDoneAndGoesToTheSimStep() {
        // On a successful return, both skip extras are stored and isLogin becomes true, and the
        // flow goes on to the SIM step.
        val done = back("phoneclone_quickstart") {
            putExtra("skipWifiForQuickSetup", true)
            putExtra("skipAccountForQuickSetup", true)
        }
        assertTrue(SpRepository.isSkipWifiForQuickSetup)
        assertTrue(SpRepository.isSkipAccountForQuickSetup)
        assertTrue(SpRepository.isLogin)
        assertEquals(Constants.SIM_SETTING_ACTION, next(done)!!.action)

        // Prefs are reset between the two halves so flags stored above cannot pass the check
        // below. A cancelled return does not store the wifi skip even though the extra is present.
        NetworkTestEnv.resetPrefs()
        val cancelled = back("phoneclone_quickstart", Activity.RESULT_CANCELED) { putExtra("skipWifiForQuickSetup", true) }
        assertFalse(SpRepository.isSkipWifiForQuickSetup)
        assertEquals(Constants.SIM_SETTING_ACTION, next(cancelled)!!.action)
    }

    @Test
    fun deviceUnlockResumesTheSuspendedStepWithTheNetworkCode() {
        // A "welcome" action is suspended first. Unlock status 1 then resumes it as
        // com.android.wizard.NEXT with result code 201 and sets callLockState back to 0.
        WizardManagerWrapper.suspendNextAction("welcome", Intent("com.oplus.bootreg.WELCOME"))
        SpRepository.callLockState = 1
        val unlocked = back("safeCenter-device-unlock") { putExtra("unlockStatus", 1) }
        val resumed = next(unlocked)!!
        assertEquals("com.android.wizard.NEXT", resumed.action)
        assertEquals(201, resumed.getIntExtra("com.android.setupwizard.ResultCode", 0))
        assertEquals(0, SpRepository.callLockState)
        assertTrue(unlocked.isFinishing)

        // With the carrier property set to "true" and no active network, the resumed intent
        // carries 204 instead of 201.
        SystemProperties.set(SPRINT, "true")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = back("safeCenter-device-unlock") { putExtra("unlockStatus", 1) }
        assertEquals(204, next(offline)!!.getIntExtra("com.android.setupwizard.ResultCode", 0))

        // Unlock status 0 starts nothing and only finishes the page.
        val stillLocked = back("safeCenter-device-unlock") { putExtra("unlockStatus", 0) }
        assertNull(next(stillLocked))
        assertTrue(stillLocked.isFinishing)
    }

    @Test
    fun gestureReturnGoesThroughCotaByRegion() {
        // The return from "EvdeZa" requests the COTA package for result. With the default flavors,
        // result code 1 sets cotaUpdated and leads to the complete page. With the domestic phone
        // flavors, result code 2 leads to the gesture page.
        val export = back("EvdeZa")
        val cota = nextForResult(export)
        assertEquals(Constants.COTA_PACKAGE, cota.intent.`package`)
        shadowOf(export).receiveResult(cota.intent, 1, null)
        assertTrue(SpRepository.cotaUpdated)
        assertEquals(Constants.ROUTER_COMPLETE_PAGE, next(export)!!.action)

        SystemCompat.initFlavors(BuildFlags.REGION_DOMESTIC, BuildFlags.PRODUCT_PHONE)
        val domestic = back("EvdeZa")
        val domesticCota = nextForResult(domestic)
        shadowOf(domestic).receiveResult(domesticCota.intent, 2, null)
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(domestic)!!.action)
    }

    @Test
    fun displayLeadsToGesturePageUnlessDomesticQuickSetupSkipsIt() {
        // With the skip flag set but the default flavors, the display return still opens the
        // gesture page. Only after the switch to domestic flavors does the same return go to the
        // complete page.
        SpRepository.isSkipGestureForQuickSetup = true
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(back("display"))!!.action)

        SystemCompat.initFlavors(BuildFlags.REGION_DOMESTIC, BuildFlags.PRODUCT_PHONE)
        assertEquals(Constants.ROUTER_COMPLETE_PAGE, next(back("display"))!!.action)
    }

    @Test
    fun marketSkipIsRememberedAndTheFlowGoesToGesturePage() {
        // Result code 10002 from the market step is remembered through
        // StateUtil.isSkipSoftwareStore.
        val page = back("app_market", 10002)
        assertTrue(StateUtil.isSkipSoftwareStore())
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(page)!!.action)
    }

    @Test
    fun skippedSpeechAssistOpensTheMarketWhoseResultLeadsOn() {
        // The market intent carries market_next_action pointing back to this page's route. A
        // cancelled market result starts nothing and finishes the page; an OK result leads to the
        // gesture page.
        val cancelled = back("skip_speechassist")
        val market = nextForResult(cancelled)
        assertEquals("com.heytap.market.BOOTREG_RECOMMEND_UI", market.intent.action)
        assertEquals(Constants.ROUTER_WIZARD_MANAGER_PAGE, market.intent.getStringExtra("market_next_action"))
        shadowOf(cancelled).receiveResult(market.intent, Activity.RESULT_CANCELED, null)
        assertNull(next(cancelled))
        assertTrue(cancelled.isFinishing)

        val done = back("skip_speechassist")
        shadowOf(done).receiveResult(nextForResult(done).intent, Activity.RESULT_OK, null)
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(done)!!.action)
    }

    @Test
    fun lastStepEndsOnTheCompletePage() {
        assertEquals(Constants.ROUTER_COMPLETE_PAGE, next(back("extra_skip_last"))!!.action)
    }

    private companion object {
        /**
         * Key of the carrier system property. Tests set it to "true" to change the result codes,
         * and tearDown sets it back to an empty value.
         */
        const val SPRINT = "oplus.software.carrier.uss_device"
    }
}
