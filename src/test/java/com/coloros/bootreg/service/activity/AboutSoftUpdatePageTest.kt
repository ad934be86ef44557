/*
 * Drives the soft update page under Robolectric and checks where it sends the user next. Without a
 * login, next leads to the account page; with one, it leads to the gesture navigation page. The
 * tests also check how the account page's result code and JSON change SpRepository.isLogin before
 * the page leads on. Every case starts from open(), which builds and idles a fresh page. The
 * account cases go through NetworkTestEnv.answerAccount, and tearDown resets the preferences that
 * the tests write.
 */
package com.coloros.bootreg.service.activity

import com.coloros.bootreg.TestHost
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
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
class AboutSoftUpdatePageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestHost.serveDisplayDensity()
    }

    @After
    fun tearDown() {
        // Runs after every test, because the tests here set SpRepository.isLogin.
        NetworkTestEnv.resetPrefs()
    }

    /**
     * The router action plus the app's own package targets the page, and setup() runs create,
     * start and resume. The idle and the forgotten click both happen before any test taps the
     * page.
     */
    private fun open(): ActivityController<AboutSoftUpdatePage> = Robolectric.buildActivity(
        AboutSoftUpdatePage::class.java, Intent(Constants.ROUTER_ABOUT_SOFT_UPDATE_PAGE).setPackage(app.packageName)
    ).setup().also { idle(); NetworkTestEnv.forgetLastClick() }

    @Test
    fun showsItsTextAndNextLeadsToAccountOrGesturePage() {
        val page = open().get()
        assertEquals(page.getString(R.string.about_soft_update_title), page.findViewById<TextView>(R.id.tv_title).text.toString())
        page.findViewById<View>(R.id.btn_bottom_control_right).performClick()
        assertEquals(Constants.GO_USERCENTER_ACTION, next(page)!!.action)

        // Set before the second open(), so the new page starts in the logged-in state; the first
        // page is not reused.
        SpRepository.isLogin = true
        val loggedIn = open().get()
        loggedIn.findViewById<View>(R.id.btn_bottom_control_right).performClick()
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(loggedIn)!!.action)
    }

    private fun accountAnswers(resultCode: Int, json: String?, meanwhile: () -> Unit = {}): ActivityController<AboutSoftUpdatePage> =
        NetworkTestEnv.answerAccount(open(), resultCode, json, meanwhile)

    @Test
    fun accountResultCodesSetLoginAndLeadOn() {
        // With result 50001005 the test expects isLogin to be written true and the page to lead to
        // the gesture page.
        val success = accountAnswers(Activity.RESULT_OK, """{"result":50001005}""").get()
        assertTrue(SpRepository.isLogin)
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(success)!!.action)

        SpRepository.isLogin = false
        // meanwhile sets isLogin to true, so reading false afterwards shows that result 1 clears
        // the flag rather than keeping the earlier value.
        val other = accountAnswers(Activity.RESULT_OK, """{"result":1}""") { SpRepository.isLogin = true }.get()
        assertFalse(SpRepository.isLogin)
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(other)!!.action)

        // A null JSON body still leads to the gesture page.
        val none = accountAnswers(Activity.RESULT_OK, null).get()
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(none)!!.action)
    }

    @Test
    fun accountAskingAgainIsKeptAcrossRecreation() {
        val retry = accountAnswers(Activity.RESULT_OK, """{"result":50001002}""")
        assertEquals(Constants.ROUTER_GESTURE_NAV_PAGE, next(retry.get())!!.action)
        // After recreate() the account page is started again, so the asked-again state from
        // 50001002 survives into the new instance.
        retry.recreate()
        assertEquals(Constants.GO_USERCENTER_ACTION, next(retry.get())!!.action)
    }
}
