/*
 * Tests the mobile data page: how its switch works with the telephony shadow and a global setting,
 * and where Next leads for each login state, feature flag and account-page answer. Each test opens
 * a fresh page through open(), which sets it up and idles the main looper so that posted work has
 * run before any assertion. setUp turns mobile data off, so every page starts with the switch
 * unchecked. Tests here write SpRepository.isLogin, and tearDown hands preference cleanup to
 * NetworkTestEnv.resetPrefs. For the account page, NetworkTestEnv taps Next and delivers the
 * chosen result, and the test then reads the next started intent.
 */
package com.coloros.bootreg.settings.activity

import com.coloros.bootreg.TestHost
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.widget.CompoundButton
import com.coloros.bootreg.common.compat.FeatureCompat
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

@RunWith(RobolectricTestRunner::class)
class DataPageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val telephony = app.getSystemService(TelephonyManager::class.java)

    @Before
    fun setUp() {
        TestHost.serveDisplayDensity()
        // Data starts off, so the switch begins unchecked in every test and the first tap must
        // turn data on.
        shadowOf(telephony).setDataEnabled(false)
    }

    @After
    fun tearDown() {
        NetworkTestEnv.resetPrefs()
    }

    private fun open(): ActivityController<DataPage> = Robolectric.buildActivity(
        DataPage::class.java, Intent(Constants.ROUTER_DATA_PAGE).setPackage(app.packageName)
    ).setup().also { idle() }

    private fun DataPage.dataSwitch() = findViewById<CompoundButton>(R.id.data_switch)

    @Test
    fun togglingTheSwitchTurnsMobileDataOnAndOff() {
        val page = open().get()
        assertFalse(page.dataSwitch().isChecked)

        page.dataSwitch().performClick()
        idle()
        assertTrue(page.dataSwitch().isChecked)
        assertTrue(telephony.isDataEnabled)
        // The page also records the choice in this global setting: 1 after turning data on and 0
        // after turning it off.
        assertEquals(1, Settings.Global.getInt(app.contentResolver, "device_provisioning_mobile_data"))

        page.dataSwitch().performClick()
        idle()
        assertFalse(page.dataSwitch().isChecked)
        assertFalse(telephony.isDataEnabled)
        assertEquals(0, Settings.Global.getInt(app.contentResolver, "device_provisioning_mobile_data"))
    }

    @Test
    fun switchFollowsMobileDataChangedElsewhere() {
        val page = open().get()
        // The telephony state and the global setting both change outside the page, with no tap.
        // The switch must follow them by the next idle.
        shadowOf(telephony).setDataEnabled(true)
        Settings.Global.putInt(app.contentResolver, "device_provisioning_mobile_data", 1)
        idle()
        assertTrue(page.dataSwitch().isChecked)
    }

    @Test
    fun nextLeadsToUpdateAccountOrGesturePage() {
        val page = open().get()
        page.findViewById<View>(R.id.btn_bottom_control_right).performClick()
        // When the user is not logged in and the soft-update feature is off, Next leads to the
        // account page action.
        assertEquals(Constants.GO_USERCENTER_ACTION, next(page)!!.action)

        // With the login flag set, a newly opened page skips the account page and goes to gesture
        // navigation.
        SpRepository.isLogin = true
        val loggedIn = open().get()
        loggedIn.findViewById<View>(R.id.btn_bottom_control_right).performClick()
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(loggedIn)!!.action)

        // The login flag is still set here. Forcing the soft-update feature on sends Next to the
        // update page instead of the gesture page.
        TestHost.withLazy(FeatureCompat, "supportSoftUpdateFeature", true) {
            val update = open().get()
            update.findViewById<View>(R.id.btn_bottom_control_right).performClick()
            assertEquals(Constants.ROUTER_ABOUT_SOFT_UPDATE_PAGE, next(update)!!.action)
        }
    }

    /** Taps next, so the account page is started for its result, and answers it. */
    private fun accountAnswers(resultCode: Int, json: String?, meanwhile: () -> Unit = {}): ActivityController<DataPage> =
        NetworkTestEnv.answerAccount(open(), resultCode, json, meanwhile)

    @Test
    fun accountResultCodesSetLoginAndLeadOn() {
        // A result of 50001001 marks the user as logged in, and the page then moves on to gesture
        // navigation.
        val success = accountAnswers(Activity.RESULT_OK, """{"result":50001001}""").get()
        assertTrue(SpRepository.isLogin)
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(success)!!.action)

        SpRepository.isLogin = false
        // The meanwhile block sets the flag before the answer arrives. The false afterwards shows
        // that a result such as 1 clears the flag instead of leaving it alone, while the page
        // still moves on.
        val other = accountAnswers(Activity.RESULT_OK, """{"result":1}""") { SpRepository.isLogin = true }.get()
        assertFalse(SpRepository.isLogin)
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(other)!!.action)
    }

    @Test
    fun accountAskingAgainReopensItOnReturnAndCancelStays() {
        val retry = accountAnswers(Activity.RESULT_OK, """{"result":50001002}""")
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(retry.get())!!.action)
        // The first next intent was the gesture page. Stopping and restarting the page is what
        // makes it start the account page again for this result.
        retry.pause().stop().restart()
        assertEquals(Constants.GO_USERCENTER_ACTION, next(retry.get())!!.action)

        val cancelled = accountAnswers(Activity.RESULT_CANCELED, null)
        // A cancelled answer followed by the same restart starts nothing, so the page stays where
        // it is.
        cancelled.pause().stop().restart()
        assertNull(next(cancelled.get()))
    }
}
