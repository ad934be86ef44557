/*
 * Starts WizardSwitchPage with each of its actions through start() and checks what it starts next:
 * activity, result request or service, the result-code extra, and the state it records. start()
 * returns the controller after setup and idle(), so a test can drive the lifecycle further, as the
 * post-setup test does. provisioning() sets the device policy shadow's user provisioning state to
 * setup-complete, and several tests use it to switch branch. tearDown resets prefs, the wizard
 * stack, the stored original intent, the user mode, the contract warm-tip flag and the carrier
 * property.
 */
package com.coloros.bootreg.settings.activity

import com.coloros.bootreg.TestHost
import android.Manifest
import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.SystemProperties
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.telephony.euicc.EuiccManager
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.model.ChildUserMode
import com.coloros.bootreg.common.model.SystemUserMode
import com.coloros.bootreg.common.utils.Constants
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.common.utils.StateUtil
import com.coloros.bootreg.common.utils.WizardManagerWrapper
import com.coloros.bootreg.network.NetworkTestEnv
import com.coloros.bootreg.network.NetworkTestEnv.idle
import com.coloros.bootreg.network.NetworkTestEnv.next
import com.coloros.bootreg.network.NetworkTestEnv.nextForResult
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

/**
 * The GMS wizard script, Wi-Fi settings and the region picker start WizardSwitchPage with one of
 * its com.oplus.bootreg.* actions; it starts the step behind it.
 */
@RunWith(RobolectricTestRunner::class)
class WizardSwitchPageTest {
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
        // Cleared because the wifi test stores an intent here that later tests must not resume.
        WizardManagerWrapper.originalIntent = null
        SystemCompat.userMode = SystemUserMode.INSTANCE
        StateUtil.setJumpToContractWarmTip(false)
        SystemProperties.set(SPRINT, "")
    }

    private fun start(action: String, extras: Intent.() -> Unit = {}): ActivityController<WizardSwitchPage> =
        Robolectric.buildActivity(WizardSwitchPage::class.java, Intent(action).setPackage(app.packageName).apply(extras))
            .setup().also { idle() }

    private fun provisioning() {
        shadowOf(app.getSystemService(DevicePolicyManager::class.java))
            .setUserProvisioningState(DevicePolicyManager.STATE_USER_SETUP_COMPLETE)
    }

    /**
     * The !! fails the test if nothing was started. A missing extra reads as 0.
     */
    private fun resultCodeOf(intent: Intent?) = intent!!.getIntExtra("com.android.setupwizard.ResultCode", 0)

    @Test
    fun lockScreenStepOpensFingerprintPageUnlessProvisioning() {
        // The lock-screen action opens the fingerprint page, marked as coming from the lock
        // screen, and leaves "lock_screen" on the wizard stack.
        val page = start("com.oplus.bootreg.LOCK_SCREEN").get()
        val fingerprint = next(page)!!
        assertEquals(Constants.ROUTER_FINGER_PRINT_PAGE, fingerprint.action)
        assertEquals(Constants.EXTRA_LOCK_SCREEN, fingerprint.getStringExtra(Constants.ACTIVITY_FROM))
        assertTrue(WizardManagerWrapper.checkValidWizardStack("lock_screen"))
        assertTrue(page.isFinishing)

        // Once provisioning is complete, the same action instead requests com.android.wizard.NEXT
        // for result.
        provisioning()
        val script = start("com.oplus.bootreg.LOCK_SCREEN").get()
        assertEquals("com.android.wizard.NEXT", nextForResult(script).intent.action)
    }

    @Test
    fun wifiDoneStartsCotaAndResumesTheWelcomeStepOrActivatesTheDevice() {
        // The stored original intent supplies the scriptUri that the resumed NEXT intent carries,
        // together with code 201. The COTA service is started before that intent.
        WizardManagerWrapper.originalIntent = Intent("com.oplus.bootreg.WELCOME").putExtra("scriptUri", "script")
        val page = start("com.oplus.bootreg.action.wifisetting_to_bootreg").get()
        assertEquals(Constants.COTA_PACKAGE, shadowOf(app).nextStartedService.`package`)
        val resumed = next(page)!!
        assertEquals("com.android.wizard.NEXT", resumed.action)
        assertEquals("script", resumed.getStringExtra("scriptUri"))
        assertEquals(201, resultCodeOf(resumed))

        // An activity is registered for LOCK_ACTION so that the intent resolves. With
        // callLockState 1, the wifi return then starts the lock action instead of resuming.
        val safeCenter = ComponentName("com.oplus.safecenter", "com.oplus.safecenter.Activate")
        shadowOf(app.packageManager).addActivityIfNotPresent(safeCenter)
        shadowOf(app.packageManager).addIntentFilterForActivity(safeCenter, IntentFilter(Constants.LOCK_ACTION))
        SpRepository.callLockState = 1
        assertEquals(Constants.LOCK_ACTION, next(start("com.oplus.bootreg.action.wifisetting_to_bootreg").get())!!.action)
    }

    @Test
    fun wifiDoneForAProvisioningChildUserOnlyResumesWith111() {
        // A child user with provisioning complete starts no service and resumes the suspended step
        // with code 111.
        WizardManagerWrapper.suspendNextAction("welcome", Intent("com.oplus.bootreg.WELCOME"))
        SystemCompat.userMode = ChildUserMode.INSTANCE
        provisioning()
        start("com.oplus.bootreg.action.wifisetting_to_bootreg")
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(111, resultCodeOf(shadowOf(app).nextStartedActivity))
    }

    @Test
    fun esimStepProvisionsThenTurnsDataOnOrFinishesWhenCancelled() {
        val telephony = app.getSystemService(TelephonyManager::class.java)
        // Data starts disabled. It becomes enabled only after the provision result comes back OK
        // while an embedded subscription is active and READ_PHONE_STATE is granted.
        shadowOf(telephony).setDataEnabled(false)
        val page = start("com.oplus.bootreg.action.wifisetting_to_esim").get()
        val provision = nextForResult(page)
        assertEquals(EuiccManager.ACTION_PROVISION_EMBEDDED_SUBSCRIPTION, provision.intent.action)
        // Embedded subscription with id 2 in slot 1, listed as both available and active.
        val esim = SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setIsEmbedded(true).buildSubscriptionInfo()
        shadowOf(page.getSystemService(SubscriptionManager::class.java)).apply {
            setAvailableSubscriptionInfos(esim)
            setActiveSubscriptionInfos(esim)
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(page).receiveResult(provision.intent, Activity.RESULT_OK, null)
        assertTrue(telephony.isDataEnabled)
        assertEquals(Constants.GO_USERCENTER_ACTION, next(page)!!.action)

        // While the provision request is pending the page stays open; a cancelled result finishes
        // it.
        val cancelled = start("com.oplus.bootreg.action.wifisetting_to_esim").get()
        assertFalse(cancelled.isFinishing)
        shadowOf(cancelled).receiveResult(nextForResult(cancelled).intent, Activity.RESULT_CANCELED, null)
        assertTrue(cancelled.isFinishing)
    }

    @Test
    fun postSetupLeadsToAccountOrGesturePageByLogin() {
        // The controller is kept rather than the activity, so the same page can be paused, stopped
        // and restarted below.
        val notLoggedIn = start("com.oplus.bootreg.GOOGLE_POST_SETUP")
        val account = nextForResult(notLoggedIn.get())
        assertEquals(Constants.GO_USERCENTER_ACTION, account.intent.action)
        assertFalse(notLoggedIn.get().isFinishing)
        // An OK account result whose notifyResult JSON carries result 50001002 leads to the
        // gesture page.
        shadowOf(notLoggedIn.get()).receiveResult(account.intent, Activity.RESULT_OK, Intent().putExtra("notifyResult", """{"result":50001002}"""))
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(notLoggedIn.get())!!.action)
        // After a restart the page starts the user-center action again.
        notLoggedIn.pause().stop().restart()
        assertEquals(Constants.GO_USERCENTER_ACTION, next(notLoggedIn.get())!!.action)

        // When already logged in, the account step is skipped: the page goes straight to the
        // gesture page and finishes.
        SpRepository.isLogin = true
        val loggedIn = start("com.oplus.bootreg.GOOGLE_POST_SETUP").get()
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(loggedIn)!!.action)
        assertTrue(loggedIn.isFinishing)
    }

    @Test
    fun postSetupWhileProvisioningEndsByProvisioningState() {
        // With provisioning complete, post-setup ends on the complete page. In the QR flow with
        // the profile finalized, it goes to the language page instead.
        provisioning()
        assertEquals(Constants.ROUTER_COMPLETE_PAGE, next(start("com.oplus.bootreg.GOOGLE_POST_SETUP").get())!!.action)

        SpRepository.isQrProvisionFlow = true
        shadowOf(app.getSystemService(DevicePolicyManager::class.java))
            .setUserProvisioningState(DevicePolicyManager.STATE_USER_PROFILE_FINALIZED)
        assertEquals(Constants.ROUTER_LANGUAGE_PAGE, next(start("com.oplus.bootreg.GOOGLE_POST_SETUP").get())!!.action)
    }

    @Test
    fun quickStartCheckResumesItsStepWithTheNetworkCode() {
        // With the default network the code is 201 and the page finishes. With no active network
        // the other action, SKIP_QUICK_START, gives 202.
        val online = start("com.oplus.bootreg.action.is_skip_quick_start").get()
        assertEquals(201, resultCodeOf(next(online)))
        assertTrue(online.isFinishing)

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(202, resultCodeOf(next(start("com.oplus.bootreg.SKIP_QUICK_START").get())))
    }

    @Test
    fun regionReturnLeadsToTermsOrContractTips() {
        // A region return opens the agreement page; once the contract warm-tip flag is set, it
        // opens the warm-tips page instead.
        assertEquals(Constants.ROUTER_AGREEMENT_PAGE, next(start("com.oplus.bootreg.action.region_to_bootreg").get())!!.action)

        StateUtil.setJumpToContractWarmTip(true)
        assertEquals(Constants.ROUTER_WARM_TIPS_PAGE, next(start("com.oplus.bootreg.action.region_to_bootreg").get())!!.action)
    }

    @Test
    fun carrierStepHandsTheWizardExtrasOnWithItsCode() {
        // The request code and the result-code extra are both 102, and the incoming scriptUri is
        // copied onto the wifi intent. With the carrier property set, the code becomes 203.
        val wifi = nextForResult(start("com.oplus.bootreg.SPRINT_HFA") { putExtra("scriptUri", "script") }.get())
        assertEquals(102, wifi.requestCode)
        assertEquals(102, resultCodeOf(wifi.intent))
        assertEquals("script", wifi.intent.getStringExtra("scriptUri"))

        SystemProperties.set(SPRINT, "true")
        assertEquals(203, resultCodeOf(nextForResult(start("com.oplus.bootreg.SPRINT_HFA").get()).intent))
    }

    private companion object {
        const val SPRINT = "oplus.software.carrier.uss_device"
    }
}
