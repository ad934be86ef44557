/*
 * Tests the recommended settings page. It covers the switch rows the page lists, the tiles other
 * packages add, the lock-screen pictorial strategy picked from installed packages and a setting,
 * the consent dialogs and sheet, and the settings and broadcast written on agreeing. Each test
 * installs fake packages through the shadow package manager and then calls open, which rebuilds
 * the process-wide tile cache and pictorial choice before building the page, so installing must
 * come first. row scrolls the list so a row's view exists before it is read or clicked. click
 * sleeps in real time because ClickUtil times taps by the real clock.
 */
package com.coloros.bootreg.security

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceGroup
import com.coloros.bootreg.common.drawer.ActivityTile
import com.coloros.bootreg.common.drawer.CategoryManager
import com.coloros.bootreg.common.drawer.Tile
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.security.activity.RecommendSettingPage
import dialog.AgreeState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import pictorial.ConfiguredPictorialStrategy
import pictorial.GlancePictorialStrategy
import pictorial.PictorialFactory
import privacy.RecommendSettingPageFragment
import sheet.FragmentCallback
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// A screen the list does not fit, so the right button first reads "More".
@Config(qualifiers = "w320dp-h470dp-mdpi")
class RecommendSettingPageTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<RecommendSettingPage>
    /**
     * page and fragment are getters, so they always read the controller's current activity. This
     * matters after recreate() replaces it. fragment assumes the first fragment is the settings
     * fragment and fails the cast otherwise.
     */
    private val page get() = controller.get()
    private val fragment get() = page.supportFragmentManager.fragments.first() as RecommendSettingPageFragment

    @Before
    fun setUp() {
        RecommendTestEnv.setUp()
        // The agreed state outlives one activity, so every test starts unagreed. agree() reads it
        // to decide how many taps it needs.
        AgreeState.setAgreed(false)
    }

    @After
    fun tearDown() {
        // Destroying the view clears DialogUtil's dialogs and the kept pictorial strategy.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        AgreeState.setAgreed(false)
        // Both SpRepository defaults live beyond one test and go back to false.
        SpRepository.experienceDefaultSp = false
        SpRepository.improvementDefaultSp = false
    }

    @Test
    fun listsSwitchesAndTilesThenAgreeCommitsAndLeadsOn() {
        open()
        // With no other package installed, only the three built-in switch rows appear, in this
        // screen order.
        assertEquals(listOf("can_update_at_night_key", "oplus_customize_cta_user_experience",
            "oplus_customize_system_stable_plan_switch"), keys())
        assertEquals("User Experience Program", row("oplus_customize_cta_user_experience")
            .findViewById<TextView>(android.R.id.title).text.toString())
        // Night update starts on. Tapping a row flips its switch, and the untouched stable plan
        // row stays on.
        assertTrue(switchOf("can_update_at_night_key").isChecked)

        row("can_update_at_night_key").performClick()
        row("oplus_customize_cta_user_experience").performClick()
        assertFalse(switchOf("can_update_at_night_key").isChecked)
        assertFalse(switchOf("oplus_customize_cta_user_experience").isChecked)
        assertTrue(switchOf("oplus_customize_system_stable_plan_switch").isChecked)

        val right = page.findViewById<Button>(com.coloros.bootreg.res.R.id.btn_bottom_control_right)
        assertEquals("More", right.text.toString())
        // Only the second tap commits. The first turns More into Agree.
        click(right)
        assertEquals("Agree", right.text.toString())
        click(right)

        val resolver = app.contentResolver
        // Switches turned off write 0 and the untouched one writes 1. A default of -1 tells an
        // unwritten setting apart from 0.
        assertEquals(0, Settings.Global.getInt(resolver, "can_update_at_night", -1))
        assertEquals(0, Settings.System.getInt(resolver, "oplus_customize_cta_user_experience", -1))
        assertEquals(0, Settings.System.getInt(resolver, "data_statistics_switch", -1))
        assertEquals(1, Settings.Global.getInt(resolver, "oplus_customize_system_stable_plan_switch", -1))
        assertEquals("com.coloros.bootreg.CompletePage", shadowOf(page).nextStartedActivity.action)
        // Turning the experience row off also writes data_statistics_switch 0 and broadcasts the
        // statistics action with isActivateStatistics false. last picks the latest such broadcast
        // and throws if there is none.
        val statistics = shadowOf(app).broadcastIntents.last { it.action == "oplus.intent.action.ACTIVATE_STATISTICS" }
        assertFalse(statistics.getBooleanExtra("isActivateStatistics", true))
    }

    @Test
    fun linksOpenExperiencePlanAndStatementPages() {
        // The global search row exists only when the search activity is installed before open.
        installGlobalSearch()
        open()
        // more taps the row's tv_more link. The experience row opens its plan page, the stable
        // plan row opens statement flag 5, and global search opens flag 8.
        more("oplus_customize_cta_user_experience")
        assertEquals("com.coloros.bootreg.activity.ExperiencePlanPage", shadowOf(page).nextStartedActivity.action)
        more("oplus_customize_system_stable_plan_switch")
        assertStatementPage(5)
        more("global_search_switch_key")
        assertStatementPage(8)
    }

    @Test
    fun tileOfAnotherPackageSeedsItsDefaultAndWritesItsSetting() {
        val meta = Bundle().apply {
            // The export category puts the tile among the strengthen service rows. The asserts
            // below read scan_service_on from Settings.Secure, matching the "secure." prefix of
            // the switch key. Default status 1 is the value seeded before any tap.
            putString("com.android.settings.category.export", "com.oplus.settings.category.ia.strengthen_service")
            putString("com.android.settings.keyhint", "scan_service")
            putString("com.android.settings.title", "Virus scan")
            putString("com.android.settings.summary", "Scan new apps")
            putString("com.oplus.settings.strengthen_service.switch_key.export", "secure.scan_service_on")
            putInt("com.oplus.settings.strengthen_service.default.status", 1)
        }
        // system = true lets this package pass the system-app check that the next one fails.
        install("com.example.scan", system = true, meta = meta)
        // Not a system app and without com.oplus.permission.safe.SETTINGS: left out.
        install("com.example.other", system = false, meta = Bundle(meta).apply { putString("com.android.settings.title", "Other") })
        // Declares the action without any meta-data: no tile.
        install("com.example.bare", system = true, tile = true)
        open()

        // Only the valid tile is appended, keyed by its package name, after the three built-in
        // rows.
        assertEquals(listOf("can_update_at_night_key", "oplus_customize_cta_user_experience",
            "oplus_customize_system_stable_plan_switch", "com.example.scan"), keys())
        // Opening the page seeds the default status into the setting. A tap then writes 0.
        assertEquals(1, Settings.Secure.getInt(app.contentResolver, "scan_service_on", -1))
        assertTrue(switchOf("com.example.scan").isChecked)
        row("com.example.scan").performClick()
        assertEquals(0, Settings.Secure.getInt(app.contentResolver, "scan_service_on", -1))
    }

    @Test
    fun aTileWrittenInsideALargerParcelReadsBackWhole() {
        val info = ActivityInfo().apply { packageName = "com.example.tiles"; name = "com.example.tiles.Entry" }
        val parcel = Parcel.obtain()
        // The leading 7 makes the tile start mid-parcel. Reading 7 back first and then the tile
        // checks that the tile is read from that offset and that its fields survive.
        parcel.writeInt(7)
        ActivityTile(app, info, "com.coloros.bootreg.category").writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(7, parcel.readInt())
        val tile = Tile.CREATOR.createFromParcel(parcel) as ActivityTile
        // The description joins package and class as "package/class".
        assertEquals("com.example.tiles/com.example.tiles.Entry", tile.description)
        assertEquals("com.coloros.bootreg.category", tile.category)
        parcel.recycle()
    }

    @Test
    fun configuredPictorialTypeFromSettingTitlesTheRowAndAsksBeforeSwitchingOff() {
        install("com.heytap.pictorial", system = false)
        // A non-system pictorial package together with this setting, as written here, selects the
        // configured strategy and its row title.
        Settings.System.putInt(app.contentResolver, "other_pictorial_support", 3)
        open()
        assertTrue(fragment.mPictorial is ConfiguredPictorialStrategy)
        assertEquals("Taboola news on the lock screen", row("other_lock_screen_magazine_key")
            .findViewById<TextView>(android.R.id.title).text.toString())
        assertTrue(switchOf("other_lock_screen_magazine_key").isChecked)

        // Switching the row off asks first. Continue closes the dialog with the switch still on.
        row("other_lock_screen_magazine_key").performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(com.coloros.bootreg.res.R.id.taboola_btn_continue).performClick()
        idle()
        assertTrue(switchOf("other_lock_screen_magazine_key").isChecked)

        agree()
        // With the row left on, agreeing writes both pictorial settings as 1.
        assertEquals(1, Settings.System.getInt(app.contentResolver, "oplus_customize_pictorial_apply", -1))
        assertEquals(1, Settings.System.getInt(app.contentResolver, "oplus_customize_pictorial_auto_play", -1))
    }

    @Test
    fun glanceClientWinsAndAgreeingWithItOnAsksConsentFirst() {
        install("com.glance.lockscreenOp", system = true)
        // The first package, installed as a system app, wins over the second, and the row takes
        // the title resource of that strategy.
        install("com.heytap.pictorial", system = false)
        open()
        assertTrue(fragment.mPictorial is GlancePictorialStrategy)
        assertEquals(app.getString(com.coloros.bootreg.res.R.string.oppo_glance_pref_title),
            row("other_lock_screen_magazine_key").findViewById<TextView>(android.R.id.title).text.toString())

        // Agreeing with this row on starts no page yet. It shows a consent sheet as a child
        // fragment, and single() requires exactly one.
        agree()
        assertNull(shadowOf(page).nextStartedActivity)
        val sheet = page.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<FragmentCallback>().single()
        sheet.requireView().findViewById<View>(com.coloros.bootreg.res.R.id.btn_agree_open).performClick()
        idle()
        // Accepting the sheet leads on to the complete page. Here apply is written as 0 while auto
        // play is 1.
        assertEquals("com.coloros.bootreg.CompletePage", shadowOf(page).nextStartedActivity.action)
        assertEquals(0, Settings.System.getInt(app.contentResolver, "oplus_customize_pictorial_apply", -1))
        assertEquals(1, Settings.System.getInt(app.contentResolver, "oplus_customize_pictorial_auto_play", -1))
    }

    @Test
    fun aConsentSheetRestoredWithoutItsPageCloses() {
        install("com.glance.lockscreenOp", system = true)
        open()
        agree()
        assertEquals(1, page.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().size)
        // recreate() restores the sheet into a new activity that the page getter then returns. The
        // restored sheet is expected to remove itself.
        controller.recreate()
        idle()
        assertTrue(page.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().isEmpty())
    }

    @Test
    fun globalSearchDialogBeforeSwitchingOffAndItsAnswerIsCommitted() {
        // With this brand set through ShadowBuild and the search activity installed, both search
        // rows are listed.
        ShadowBuild.setBrand("realme")
        installGlobalSearch()
        open()
        assertTrue(keys().containsAll(listOf("personalized_search_switch_key", "global_search_switch_key")))

        assertTrue(switchOf("global_search_switch_key").isChecked)
        row("global_search_switch_key").performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Turning global search off shows a dialog. btn_on closes it and keeps the switch on, and
        // agreeing then records the consent as 1 and starts a next page.
        dialog.findViewById<View>(com.coloros.bootreg.res.R.id.btn_on).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertTrue(switchOf("global_search_switch_key").isChecked)

        agree()
        assertEquals(1, Settings.System.getInt(app.contentResolver, "global_search_user_consent_accepted", -1))
        assertNotNull(shadowOf(page).nextStartedActivity)
    }

    private fun open() {
        // The tiles are kept for the process; each test reads the packages it installed.
        CategoryManager.getInstance()!!.getCategories(app, true)
        // Drops any strategy chosen earlier, so the page picks from the packages installed now.
        PictorialFactory.clear()
        // setup() takes the page through create, start, resume and visible before idle runs posted
        // work.
        controller = Robolectric.buildActivity(RecommendSettingPage::class.java,
            Intent("com.coloros.bootreg.activity.recommendsettingpage").setPackage(app.packageName)).setup()
        idle()
    }

    /**
     * tile defaults to true exactly when meta-data is given. A tile adds the activity with the
     * MANUFACTURER_APPLICATION_SETTING filter, so "com.example.bare" with tile = true gets one
     * whose metaData is null. Without a tile only the package is installed.
     */
    private fun install(pkg: String, system: Boolean, meta: Bundle? = null, tile: Boolean = meta != null) {
        val appInfo = ApplicationInfo().apply {
            packageName = pkg
            flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
        }
        val activity = ActivityInfo().apply {
            packageName = pkg
            name = "$pkg.TileActivity"
            applicationInfo = appInfo
            metaData = meta
        }
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = appInfo
        })
        if (tile) {
            packages.addOrUpdateActivity(activity)
            packages.addIntentFilterForActivity(ComponentName(pkg, activity.name),
                IntentFilter("com.android.settings.MANUFACTURER_APPLICATION_SETTING"))
        }
    }

    private fun installGlobalSearch() {
        // Adds the search activity with a filter for its web action. This is what makes the global
        // search rows appear in these tests.
        val search = ComponentName("com.oppo.quicksearchbox", "com.oppo.quicksearchbox.WebActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(search)
        shadowOf(app.packageManager).addIntentFilterForActivity(search, IntentFilter("com.oppo.quicksearchbox.action.ACCESS_WEB"))
    }

    private fun more(key: String) {
        row(key).findViewById<View>(com.coloros.bootreg.res.R.id.tv_more).performClick()
    }

    private fun assertStatementPage(flag: Int) {
        val intent = shadowOf(page).nextStartedActivity
        assertEquals("com.coloros.bootreg.activity.statementpage", intent.action)
        assertEquals(flag, intent.getIntExtra("statement_intent_flag", -1))
    }

    /**
     * Reads only the screen's direct preferences, in list order. Nested groups are not expanded.
     */
    private fun keys(): List<String> {
        val screen = fragment.preferenceScreen as PreferenceGroup
        return (0 until screen.preferenceCount).map { screen.getPreference(it).key }
    }

    /**
     * Scrolling makes the RecyclerView bind the row before its holder is taken. An unknown key
     * gives position -1, a null holder and a failure at !!. The trailing idle lets work posted by
     * binding finish.
     */
    private fun row(key: String): View {
        val list = fragment.listView
        val position = keys().indexOf(key)
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView.also { idle() }
    }

    /**
     * Each call rebinds the row, so a read after a click shows the current state.
     */
    private fun switchOf(key: String): CompoundButton = row(key).findViewById(android.R.id.switch_widget)

    /** Taps the right button until it has agreed; ClickUtil drops taps closer than 500 ms. */
    private fun agree() {
        val right = page.findViewById<Button>(com.coloros.bootreg.res.R.id.btn_bottom_control_right)
        // When not yet agreed, the first tap only turns More into Agree, as the first test shows.
        // The second tap commits.
        if (!AgreeState.isAgreed()) click(right)
        click(right)
    }

    private fun click(view: View) {
        // 550 ms is just above ClickUtil's 500 ms window. The window runs on the real clock, which
        // the looper's fake clock cannot advance.
        Thread.sleep(550)
        view.performClick()
        idle()
    }

    private fun idle() {
        // 500 ms of looper time also runs delayed posts, not only the ones that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
