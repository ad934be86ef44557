/*
 * Drives the large-screen navigation activity under Robolectric and checks the list of steps it
 * shows, which row is coloured as current, which page it opens beside the list, and that it
 * finishes when the folding-mode setting changes. Each test opens the page through open(), which
 * also keeps it in the page field. tearDown uses that field to reach the fragment's view model and
 * put every tile status back to the start of the flow, because those statuses stay in the process
 * across tests. tearDown also restores the user mode and boot mode and unregisters the page's
 * listener.
 */
package com.coloros.bootreg.settings.activity

import com.coloros.bootreg.TestHost
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.window.embedding.SplitController
import androidx.window.embedding.SplitPairRule
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.helper.LargeScreenHelper
import com.coloros.bootreg.common.helper.TileStatus
import com.coloros.bootreg.common.listener.ListenerManager
import com.coloros.bootreg.common.model.BootMode
import com.coloros.bootreg.common.model.ChildUserMode
import com.coloros.bootreg.common.model.SystemUserMode
import com.coloros.bootreg.common.utils.Constants
import com.coloros.bootreg.network.NetworkTestEnv
import com.coloros.bootreg.network.NetworkTestEnv.idle
import com.coloros.bootreg.network.NetworkTestEnv.next
import com.coloros.bootreg.res.R
import largescreen.navi.LargeScreenNaviViewModel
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

@RunWith(RobolectricTestRunner::class)
class LargeScreenNavigationPageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read when the test instance is built, before any test changes it; JUnit builds one instance
     * per test, so tearDown always restores the value seen at that test's start.
     */
    private val bootMode = SystemCompat.composedBootMode
    /**
     * Stays null in a test that never opens the page, and tearDown then skips the tile reset.
     */
    private var page: LargeScreenNavigationPage? = null

    @Before
    fun setUp() {
        TestHost.serveDisplayDensity()
        // The fragment reads the display of its activity; Robolectric gives activities one only so.
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @After
    fun tearDown() {
        // Cleared so that tests running later in the same process build activities without
        // activity contexts again.
        System.clearProperty("robolectric.createActivityContexts")
        SystemCompat.userMode = SystemUserMode.INSTANCE
        SystemCompat.composedBootMode = bootMode
        // The steps are shared for the process: back to the start of the flow.
        page?.let { activity ->
            val fragment = activity.supportFragmentManager.fragments.first()
            // The !! throws if the tiles live data holds no value. The language tile goes back to
            // SETTING and every other tile to UNSET, which is the state the first test expects on
            // a fresh page: row 0 SETTING and row 5 UNSET.
            ViewModelProvider(fragment).get(LargeScreenNaviViewModel::class.java).tiles.value!!
                .forEach { it.status = if (it.key == "language") TileStatus.SETTING else TileStatus.UNSET }
        }
        // Frees this key, so the next page that registers under it does not find a listener that
        // belongs to a finished page.
        ListenerManager.sInstance.unregisterListener("LargeScreenListener")
    }

    /**
     * The activity is built and idle() is run inside TestHost.withLazy, with SystemCompat's
     * isSupportWarmTips and false. The lambda can only assign to a local var, so the result is
     * held nullable and then unwrapped with !!.
     */
    private fun open(): LargeScreenNavigationPage = TestHost.let {
        var opened: LargeScreenNavigationPage? = null
        it.withLazy(SystemCompat, "isSupportWarmTips", false) {
            opened = Robolectric.buildActivity(
                LargeScreenNavigationPage::class.java,
                Intent(Constants.ROUTER_LARGE_SCREEN_PAGE).setPackage(app.packageName)
            ).setup().visible().get()
            idle()
        }
        // Recorded in page so tearDown can reach this activity's fragment.
        opened!!.also { page = it }
    }

    /**
     * childCount counts the item views attached to the RecyclerView, not the adapter's items, so a
     * row that was never laid out would not appear in the result.
     */
    private fun rows(activity: FragmentActivity): List<TextView> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_large_screen_navi)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.tv_navi_tile) }
    }

    /**
     * Keeps the order of the ids, so the result can be compared with rows in list order.
     */
    private fun titles(vararg ids: Int) = ids.map { app.getString(it) }

    @Test
    fun listsTheStepsMarksTheCurrentOneAndFollowsThePagesOpened() {
        // the app registered at start the rule that opens each step beside this list
        assertEquals(LargeScreenNavigationPage::class.java.name, SplitController.getInstance().getSplitRules()
            .filterIsInstance<SplitPairRule>().single().filters.single().primaryActivityName.className)
        val page = open()
        val rows = rows(page)
        assertEquals(titles(R.string.language_welcome_exp, R.string.large_screen_category_protocol,
            R.string.large_screen_category_basic_services, R.string.large_screen_category_preferences,
            R.string.recommend_service_title, R.string.gesture_nav_title), rows.map { it.text.toString() })
        // Colours are compared with the helper's own mapping rather than fixed values, so they
        // follow any change to getTextColorFromStatus.
        assertEquals(LargeScreenHelper.getTextColorFromStatus(TileStatus.SETTING), rows[0].currentTextColor)
        assertEquals(LargeScreenHelper.getTextColorFromStatus(TileStatus.UNSET), rows[5].currentTextColor)
        // the first step's page opens beside the list
        assertEquals(Constants.ROUTER_LANGUAGE_PAGE, next(page)!!.action)

        // Only the gesture page is created, with the large-screen flag given as true. The list
        // page is not rebuilt, yet its rows change afterwards: language becomes SET and gesture
        // (row 5) becomes SETTING.
        TestHost.withLazy(LargeScreenHelper, "_isSupportLargeScreenMode", true) {
            Robolectric.buildActivity(GestureNavigationPage::class.java,
                Intent(Constants.ROUTER_GESTURE_NAV_PAGE).setPackage(app.packageName)).create()
            idle()
        }
        val after = rows(page)
        assertEquals(LargeScreenHelper.getTextColorFromStatus(TileStatus.SET), after[0].currentTextColor)
        assertEquals(LargeScreenHelper.getTextColorFromStatus(TileStatus.SETTING), after[5].currentTextColor)
    }

    @Test
    fun aSecondaryUserGetsNoTipsOrServiceSteps() {
        // For a child user the list has five rows, without the recommend-service row.
        SystemCompat.userMode = ChildUserMode.INSTANCE
        assertEquals(titles(R.string.language_welcome_exp, R.string.large_screen_category_protocol,
            R.string.large_screen_category_basic_services, R.string.large_screen_category_preferences,
            R.string.gesture_nav_title), rows(open()).map { it.text.toString() })
    }

    @Test
    fun anUpdateListsOnlyTheTermsAndOpensThePermissionPage() {
        // With the boot mode built from 32, the list shrinks to the protocol row only. The first
        // page opened is then the permission page instead of the language page.
        SystemCompat.composedBootMode = BootMode(32)
        val page = open()
        assertEquals(titles(R.string.large_screen_category_protocol), rows(page).map { it.text.toString() })
        assertEquals(Constants.ROUTER_PERMISSION_PAGE, next(page)!!.action)
    }

    @Test
    fun closesWhenTheScreenFolds() {
        val page = open()
        // The !! fails the test if the page registered no listener under this key. The listener is
        // called directly below instead of waiting for a settings observer.
        val listener = ListenerManager.sInstance.getListener("LargeScreenListener")!!
        TestHost.withLazy(LargeScreenHelper, "_isSupportLargeScreenMode", true) {
            // A value of 1 leaves the page open; only writing 0 and notifying again makes it
            // finish.
            Settings.Global.putInt(app.contentResolver, "oplus_system_folding_mode", 1)
            listener.onChanged()
            assertFalse(page.isFinishing)
            Settings.Global.putInt(app.contentResolver, "oplus_system_folding_mode", 0)
            listener.onChanged()
            assertTrue(page.isFinishing)
        }
    }
}
