/*
 * Checks the welcome page shown to a new user. Next leads to the language page or, with large
 * screen support, the large screen page. Back opens a dialog that either keeps the user or
 * switches to user 0. setUp replaces the activity service binder with a proxy, so a switch request
 * is recorded in switchedTo instead of being carried out. Every other call still reaches the
 * framework's service.
 */
package com.coloros.bootreg.settings.activity

import com.coloros.bootreg.TestHost
import android.app.IActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.ServiceManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.coloros.bootreg.common.helper.LargeScreenHelper
import com.coloros.bootreg.common.utils.Constants
import com.coloros.bootreg.network.NetworkTestEnv
import com.coloros.bootreg.network.NetworkTestEnv.idle
import com.coloros.bootreg.network.NetworkTestEnv.next
import com.coloros.bootreg.res.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowServiceManager
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ChildUserPageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A fresh empty list for each test, since JUnit creates a new instance of the test class for
     * every test method.
     */
    private val switchedTo = mutableListOf<Int>()

    @Before
    fun setUp() {
        TestHost.serveDisplayDensity()
        // The activity manager service of the framework, recording the user switches it is asked for.
        val real = IActivityManager.Stub.asInterface(ServiceManager.getService(Context.ACTIVITY_SERVICE))
        // switchUser's first argument is the user id, and the proxy answers true for it. args is
        // null for methods without parameters, hence the empty array.
        val am = Proxy.newProxyInstance(IActivityManager::class.java.classLoader, arrayOf(IActivityManager::class.java)) { _, m, args ->
            if (m.name == "switchUser") switchedTo.add(args[0] as Int).let { true } else m.invoke(real, *(args ?: emptyArray()))
        } as IActivityManager
        // Registered under the activity service name, so lookups of that service get the proxy.
        ShadowServiceManager.addBinderService(Context.ACTIVITY_SERVICE, IActivityManager::class.java, am)
    }

    private fun open(): ChildUserPage = Robolectric.buildActivity(
        ChildUserPage::class.java, Intent(Constants.ROUTER_CHILD_USER_PAGE).setPackage(app.packageName)
    ).setup().get().also { idle() }

    @Test
    fun welcomesTheUserAndNextLeadsToLanguageOrLargeScreenPage() {
        val page = open()
        assertEquals(page.getString(R.string.user_welcome_title), page.findViewById<TextView>(R.id.user_title).text.toString())
        page.findViewById<View>(R.id.btn_bottom_control_right).performClick()
        assertEquals(Constants.ROUTER_LANGUAGE_PAGE, next(page)!!.action)

        // With large screen support forced true inside this block, next goes to the large screen
        // page instead of language.
        TestHost.withLazy(LargeScreenHelper, "_isSupportLargeScreenMode", true) {
            val large = open()
            large.findViewById<View>(R.id.btn_bottom_control_right).performClick()
            assertEquals(Constants.ROUTER_LARGE_SCREEN_PAGE, next(large)!!.action)
        }
    }

    private fun backDialog(page: ChildUserPage): AlertDialog {
        page.findViewById<View>(R.id.btn_bottom_control_left).performClick()
        idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun backAsksToKeepOrDeleteAndDeleteSwitchesToTheSystemUser() {
        val page = open()
        val keep = backDialog(page)
        // Negative keeps the user: the dialog closes and no switch is requested.
        keep.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(keep.isShowing)
        assertEquals(listOf<Int>(), switchedTo)
        // kept: the page goes on working
        page.findViewById<View>(R.id.btn_bottom_control_right).performClick()
        assertEquals(Constants.ROUTER_LANGUAGE_PAGE, next(page)!!.action)

        // Positive on a fresh page's dialog requests exactly one switch, to user 0.
        backDialog(open()).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf(0), switchedTo)
    }
}
