/*
 * Drives the agreement page under Robolectric and checks which intents its buttons and rows start
 * and which settings it writes. Each test builds a fresh page through start(). The row, withText
 * and tap helpers then find a preference or a visible text and return what a tap started. setUp
 * serves a display density before any page is inflated. tearDown puts back the region property and
 * the flavors, so a test that changes them does not leak into the next one.
 */
package com.coloros.bootreg.security

import android.content.Intent
import android.os.Looper
import android.os.SystemProperties
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.TestHost
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.utils.Constants
import com.coloros.bootreg.res.R
import com.coloros.bootreg.security.activity.AgreementPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AgreementPageTest {
    @Before
    fun setUp() = TestHost.serveDisplayDensity()

    @After
    fun tearDown() {
        // Empty region mark and export phone flavors are the state that
        // dataSecurityRowShowsInTheEuOnly and domesticPrivacyRowOpensThePrivacyStatement change.
        SystemProperties.set("ro.vendor.oplus.regionmark", "")
        SystemCompat.initFlavors("export", "phone")
    }

    /**
     * setup() takes the page through create, start, resume and visible. Draining the main looper
     * afterwards lets work posted during set-up run before a test reads views.
     */
    private fun start(): AgreementPage {
        val intent = Intent(Constants.ROUTER_AGREEMENT_PAGE).setPackage("com.coloros.bootreg")
        return Robolectric.buildActivity(AgreementPage::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * The !! makes a missing key fail the test right here rather than at a later use.
     */
    private fun AgreementPage.row(key: String): Preference =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as PreferenceFragmentCompat).findPreference(key)!!

    /**
     * Depth-first search for the first TextView whose text equals the string exactly. isShown
     * skips hidden views that carry the same text. Returns null when nothing matches.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so each call sees only what
     * this click started. A text that is not found fails through !!.
     */
    private fun AgreementPage.tap(text: String): Intent {
        window.decorView.withText(text)!!.performClick()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun agreeingWritesTheCtaSettingsAndLeadsToTheSimStep() {
        val page = start()
        // The right bottom button agrees. The expected result is the SIM step intent plus three
        // CTA System settings set to 1. The default of 0 in each getInt makes an unwritten setting
        // fail.
        page.findViewById<View>(R.id.btn_bottom_control_right).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(Constants.SIM_SETTING_ACTION, next.action)
        assertEquals(Constants.SIM_PACKAGE, next.`package`)
        val resolver = page.contentResolver
        assertEquals(1, Settings.System.getInt(resolver, SettingsCompat.OPLUS_CTA_UPDATE_SERVICE, 0))
        assertEquals(1, Settings.System.getInt(resolver, SettingsCompat.OPLUS_CTA_AUTO_UPDATE_VIRUS, 0))
        assertEquals(1, Settings.System.getInt(resolver, SettingsCompat.OPLUS_CTA_UPDATE_PICTORIAL, 0))
    }

    @Test
    fun dataSecurityRowShowsInTheEuOnly() {
        assertFalse(start().row("data_security_key").isVisible)
        // The first page runs with the mark left empty and hides the row. Only a page started
        // after the mark is set to "EUEX" shows it.
        SystemProperties.set("ro.vendor.oplus.regionmark", "EUEX")
        assertTrue(start().row("data_security_key").isVisible)
    }

    @Test
    fun rowsOpenTheStatementsAndTheExportPrivacyPage() {
        val page = start()
        val agreement = page.tap(page.getString(R.string.view_agreement))
        assertEquals(Constants.ROUTER_STATEMENT_PAGE, agreement.action)
        // The agreement row passes statement flag 1. On export flavors the privacy row opens the
        // privacy protect page instead of a statement.
        assertEquals(1, agreement.getIntExtra("statement_intent_flag", 0))
        assertEquals(Constants.ROUTER_PRIVACY_PROTECT_PAGE, page.tap(page.getString(R.string.view_privacy_policy)).action)
    }

    @Test
    fun domesticPrivacyRowOpensThePrivacyStatement() {
        // Under domestic flavors the same privacy row leads to the statement page with flag 2.
        SystemCompat.initFlavors("domestic", "phone")
        val page = start()
        val privacy = page.tap(page.getString(R.string.view_privacy_policy))
        assertEquals("com.oplus.bootreg.activity.statementpage", privacy.action)
        assertEquals(2, privacy.getIntExtra("statement_intent_flag", 0))
    }

    @Test
    fun leftButtonGoesBack() {
        val page = start()
        page.findViewById<View>(R.id.btn_bottom_control_left).performClick()
        // The left button is expected to finish the page rather than start anything.
        assertTrue(page.isFinishing)
    }
}
