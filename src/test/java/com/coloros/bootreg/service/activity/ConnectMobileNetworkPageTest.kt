/*
 * Exercises the mobile network page under Robolectric, starting with the eSIM entry that a vendor
 * property shows or hides. It also covers SIM_STATE_CHANGED broadcasts that turn mobile data on
 * and move on, and the READ_PHONE_STATE request behind the eSIM entry with what a grant or refusal
 * leads to. The account page's result handling is checked as well. setUp starts every test with
 * data off and both SIM slots absent. tapEsimEntry and grantWith build up the eSIM path step by
 * step, and tearDown clears the system properties, preferences and compat flag the tests change.
 */
package com.coloros.bootreg.service.activity

import com.coloros.bootreg.TestHost
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.SystemProperties
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.telephony.euicc.EuiccManager
import android.view.View
import android.widget.TextView
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.utils.Constants
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.network.NetworkTestEnv
import com.coloros.bootreg.network.NetworkTestEnv.idle
import com.coloros.bootreg.network.NetworkTestEnv.next
import com.coloros.bootreg.network.NetworkTestEnv.nextForResult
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConnectMobileNetworkPageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Tests read isDataEnabled from this instance to see whether the page turned mobile data on.
     */
    private val telephony = app.getSystemService(TelephonyManager::class.java)

    @Before
    fun setUp() {
        TestHost.serveDisplayDensity()
        // Data starts off, so any later true comes from the page. Both slots start absent, so no
        // SIM is present until a test says so.
        shadowOf(telephony).setDataEnabled(false)
        shadowOf(telephony).setSimState(0, TelephonyManager.SIM_STATE_ABSENT)
        shadowOf(telephony).setSimState(1, TelephonyManager.SIM_STATE_ABSENT)
    }

    @After
    fun tearDown() {
        SystemProperties.set(ESIM_SUPPORT, "")
        SystemProperties.set(ESIM_GPIO, "")
        NetworkTestEnv.resetPrefs()
        // Put back to -1 after the tests that force this cached flag to 1 or 0.
        RomVersionCompat.sIsVodafoneOrEU = -1
    }

    /**
     * Builds a fresh page for its router action and idles the main looper, so work posted during
     * setup has run before the test looks at the page.
     */
    private fun open(): ActivityController<ConnectMobileNetworkPage> = Robolectric.buildActivity(
        ConnectMobileNetworkPage::class.java,
        Intent(Constants.ROUTER_CONNECT_MOBILE_NETWORK_PAGE).setPackage(app.packageName)
    ).setup().also { idle() }

    private fun simState(state: String) {
        // Sends the broadcast for slot 0 with the state string in the ss extra. It then idles, so
        // the broadcast has been handled before the caller asserts.
        app.sendBroadcast(Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("phone", 0).putExtra("ss", state))
        idle()
    }

    @Test
    fun noSimOffersEsimAndLoadedSimSwitchesDataOnAndLeadsOn() {
        // Support value 2 is enough to show the entry. The default empty value hides it, as
        // withoutEsimSupportTheEntryIsHidden checks.
        SystemProperties.set(ESIM_SUPPORT, "2")
        val page = open().get()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.connect_mobile_network_rl).visibility)
        assertEquals(page.getString(R.string.esim_activation_prompt),
            page.findViewById<TextView>(R.id.tv_connect_mobile_network_prompt).text.toString())

        simState("LOADED")

        assertEquals(page.getString(R.string.toast_esim_check_sim_success_1), ShadowToast.getTextOfLatestToast())
        assertTrue(telephony.isDataEnabled)
        val account = nextForResult(page)
        assertEquals(Constants.GO_USERCENTER_ACTION, account.intent.action)
        assertEquals(Constants.REQUEST_USERCENTER, account.requestCode)
    }

    @Test
    fun simStateCountsOnlyWhenLoadedWhileShown() {
        val controller = open()
        // ABSENT leads nowhere, and LOADED while paused is ignored too: nothing is started and
        // data stays off. Only LOADED while the page is resumed moves on.
        simState("ABSENT")
        assertNull(next(controller.get()))
        controller.pause()
        simState("LOADED")
        assertNull(next(controller.get()))
        assertFalse(telephony.isDataEnabled)
    }

    @Test
    fun withoutEsimSupportTheEntryIsHidden() {
        assertEquals(View.GONE, open().get().findViewById<View>(R.id.connect_mobile_network_rl).visibility)
    }

    /** The eSIM entry with the eUICC enabled and its GPIO switched to the eSIM. */
    private fun tapEsimEntry(): ConnectMobileNetworkPage {
        // Each call builds a new page, so a test can tap the entry twice under different package
        // manager settings.
        SystemProperties.set(ESIM_SUPPORT, "1")
        SystemProperties.set(ESIM_GPIO, "1")
        shadowOf(app.getSystemService(EuiccManager::class.java)).setIsEnabled(true)
        val page = open().get()
        page.findViewById<View>(R.id.connect_mobile_network_rl).performClick()
        // Idle so the click's work has reached the permission request before the request is read.
        idle()
        // The assertion proves the tap asked for exactly READ_PHONE_STATE. Callers then answer it
        // themselves through onRequestPermissionsResult.
        val request = shadowOf(page).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), request.requestedPermissions.toList())
        return page
    }

    @Test
    fun refusedPhoneStatePermissionDisablesTheEntryOnlyWhenFinal() {
        val pm = shadowOf(app.packageManager)
        // While a rationale is still allowed, the denial is not final: the entry stays clickable
        // and canSetupEsim stays true. Turning the rationale off below makes the same denial
        // final, which disables the entry and clears the flag.
        pm.setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true)
        val askAgain = tapEsimEntry()
        askAgain.onRequestPermissionsResult(102, arrayOf(Manifest.permission.READ_PHONE_STATE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(askAgain.findViewById<View>(R.id.connect_mobile_network_rl).isClickable)
        assertTrue(SpRepository.canSetupEsim)

        pm.setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false)
        val refused = tapEsimEntry()
        refused.onRequestPermissionsResult(102, arrayOf(Manifest.permission.READ_PHONE_STATE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(refused.findViewById<View>(R.id.connect_mobile_network_rl).isClickable)
        assertFalse(SpRepository.canSetupEsim)
    }

    @Test
    fun grantedPermissionProvisionsOnlineOrSendsToWifiFirst() {
        // Connectivity is left as the shadow's default here, so the grant goes straight to
        // embedded subscription provisioning, started for request code 100.
        val online = tapEsimEntry()
        online.onRequestPermissionsResult(102, arrayOf(Manifest.permission.READ_PHONE_STATE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val provision = nextForResult(online)
        assertEquals(EuiccManager.ACTION_PROVISION_EMBEDDED_SUBSCRIPTION, provision.intent.action)
        assertEquals(100, provision.requestCode)

        // With no active network the grant opens Wi-Fi settings instead, carrying
        // WIFI_SETTINGS_TO_ESIM in the next-action extra.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = tapEsimEntry()
        offline.onRequestPermissionsResult(102, arrayOf(Manifest.permission.READ_PHONE_STATE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val wifi = next(offline)!!
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, wifi.action)
        assertEquals(Constants.WIFI_SETTINGS_TO_ESIM, wifi.getStringExtra(Constants.WIFI_SETTINGS_ESIM_NEXT_ACTION))
    }

    /** Grants the permission asked for, with the page's subscriptions as given. */
    private fun grantWith(page: ConnectMobileNetworkPage, vararg active: SubscriptionInfo) {
        // The shadow of the page's own SubscriptionManager is changed, so these subscriptions are
        // what the page sees when it handles the result.
        val subscriptions = shadowOf(page.getSystemService(SubscriptionManager::class.java))
        // The embedded subscription is always listed as available; only the active list differs
        // between callers.
        subscriptions.setAvailableSubscriptionInfos(ESIM)
        subscriptions.setActiveSubscriptionInfos(*active)
        // The grant is recorded before the result is delivered, so a permission check made while
        // handling the result passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        page.onRequestPermissionsResult(102, arrayOf(Manifest.permission.READ_PHONE_STATE), intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    @Test
    fun anEsimProfileOpensEsimSettingsUnlessSlotTwoIsAlreadyActive() {
        val page = tapEsimEntry()
        // No active subscription, so the page opens eSIM settings for a result. RESULT_FIRST_USER
        // from there turns data on and leads to the account page.
        grantWith(page)
        val settings = nextForResult(page)
        assertEquals("com.android.settings.ESIM_SETTINGS", settings.intent.action)
        shadowOf(page).receiveResult(settings.intent, Activity.RESULT_FIRST_USER, null)
        assertTrue(telephony.isDataEnabled)
        assertEquals(Constants.GO_USERCENTER_ACTION, next(page)!!.action)

        // Undoes grantWith's grant, so the next tapEsimEntry, which asserts a permission request,
        // starts again from a page without the permission.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE)
        val active = tapEsimEntry()
        // ESIM in slot index 1 is already active. Instead of settings, the test expects the
        // eSIM-open toast and the account page right away.
        grantWith(active, ESIM)
        assertEquals(active.getString(R.string.toast_esim_open_1), ShadowToast.getTextOfLatestToast())
        assertEquals(Constants.GO_USERCENTER_ACTION, next(active)!!.action)
    }

    @Test
    fun nextLeadsToAccountOrGesturePageByLoginAndLeavesDataAlone() {
        val page = open().get()
        page.findViewById<View>(R.id.btn_bottom_control_right).performClick()
        assertEquals(Constants.GO_USERCENTER_ACTION, next(page)!!.action)

        SpRepository.isLogin = true
        val loggedIn = open().get()
        loggedIn.findViewById<View>(R.id.btn_bottom_control_right).performClick()
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(loggedIn)!!.action)
        // Tapping next leaves mobile data off, unlike the LOADED broadcast path.
        assertFalse(telephony.isDataEnabled)
    }

    @Test
    fun euBuildsLeaveDataToTheDataPageAndUpdateProductsShowTheUpdatePage() {
        // With flag 1, a ready slot 0 plus LOADED leads to the data page, data stays off and the
        // page finishes.
        RomVersionCompat.sIsVodafoneOrEU = 1
        val eu = open().get()
        shadowOf(telephony).setSimState(0, TelephonyManager.SIM_STATE_READY)
        simState("LOADED")
        assertEquals(Constants.ROUTER_DATA_PAGE, next(eu)!!.action)
        assertFalse(telephony.isDataEnabled)
        assertTrue(eu.isFinishing)

        RomVersionCompat.sIsVodafoneOrEU = 0
        // With the flag at 0 and supportSoftUpdateFeature forced true inside this block, next goes
        // to the soft update page instead of the account page.
        TestHost.withLazy(FeatureCompat, "supportSoftUpdateFeature", true) {
            val update = open().get()
            update.findViewById<View>(R.id.btn_bottom_control_right).performClick()
            assertEquals(Constants.ROUTER_ABOUT_SOFT_UPDATE_PAGE, next(update)!!.action)
        }
    }

    /** Taps next, so the account page is started for its result, and answers it. */
    private fun accountAnswers(resultCode: Int, json: String?, meanwhile: () -> Unit = {}): ActivityController<ConnectMobileNetworkPage> =
        NetworkTestEnv.answerAccount(open(), resultCode, json, meanwhile)

    @Test
    fun accountResultCodesSetLoginAndLeadOn() {
        val success = accountAnswers(Activity.RESULT_OK, """{"result":50001004}""").get()
        assertTrue(SpRepository.isLogin)
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(success)!!.action)

        SpRepository.isLogin = false
        // 50001003 clears isLogin even though meanwhile set it, yet the page still leads to the
        // gesture page.
        val other = accountAnswers(Activity.RESULT_OK, """{"result":50001003}""") { SpRepository.isLogin = true }.get()
        assertFalse(SpRepository.isLogin)
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(other)!!.action)
    }

    @Test
    fun accountAskingAgainReopensItOnReturnAndCancelStays() {
        val retry = accountAnswers(Activity.RESULT_OK, """{"result":50001002}""")
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(retry.get())!!.action)
        // Going to the background and coming back counts as a return: after restart the account
        // page is started again because of 50001002.
        retry.pause().stop().restart()
        assertEquals(Constants.GO_USERCENTER_ACTION, next(retry.get())!!.action)

        // A cancelled account page is not reopened on return, so nothing is started after restart.
        val cancelled = accountAnswers(Activity.RESULT_CANCELED, null)
        cancelled.pause().stop().restart()
        assertNull(next(cancelled.get()))
    }

    private companion object {
        const val ESIM_SUPPORT = "ro.vendor.oplus.esim.support"
        const val ESIM_GPIO = "persist.sys.oplus.telephony.esim_gpio"
        /**
         * An embedded subscription with id 2 in slot index 1, the second slot. grantWith always
         * lists it as available and, in one test, also as active.
         */
        val ESIM: SubscriptionInfo =
            SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setIsEmbedded(true).buildSubscriptionInfo()
    }
}
