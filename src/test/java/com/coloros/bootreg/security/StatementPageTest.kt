/*
 * Opens the statement page with different statement flags and checks the text it loads, its
 * privacy link and its up arrow. The statement arrives asynchronously, so statement() polls the
 * text view. It idles the main looper between short real sleeps until text appears or five seconds
 * pass. ShadowAtNameResourcesImpl is installed for every test here. setUp zeroes ClickUtil's last
 * click time, and tearDown restores the export phone flavors that the tablet case changes.
 */
package com.coloros.bootreg.security

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.utils.ClickUtil
import com.coloros.bootreg.common.utils.Constants
import com.coloros.bootreg.ShadowAtNameResourcesImpl
import com.coloros.bootreg.res.R
import com.coloros.bootreg.security.activity.StatementPage
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAtNameResourcesImpl::class])
class StatementPageTest {
    @Before
    fun setUp() = ReflectionHelpers.setStaticField(ClickUtil::class.java, "sLastClickTime", 0L)

    @After
    fun tearDown() = SystemCompat.initFlavors("export", "phone")

    /**
     * Unlike the other page tests, this does not idle afterwards, so the statement may still be
     * empty. statement() does the waiting.
     */
    private fun start(flag: Int): StatementPage {
        val intent = Intent(Constants.ROUTER_STATEMENT_PAGE).setPackage("com.coloros.bootreg").putExtra("statement_intent_flag", flag)
        return Robolectric.buildActivity(StatementPage::class.java, intent).setup().get()
    }

    /** The statement is read off the main thread; waits until it is shown. */
    private fun StatementPage.statement(): String {
        val view = findViewById<TextView>(R.id.statement_text)
        val deadline = System.currentTimeMillis() + 5000
        // On timeout the loop ends with whatever text is there, possibly empty. The caller's
        // assert then fails with that text as its message.
        while (view.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            // Idling runs the main-thread post that sets the loaded text.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return view.text.toString()
    }

    @Test
    fun showsThePrivacyPolicyForFlag2() {
        val page = start(2)
        val text = page.statement()
        assertTrue(text, text.contains(page.getString(R.string.privacy_exp_line_2)))
        // Passing the text as the message shows what was loaded on failure. No unresolved
        // "@string/" reference may remain in it.
        assertFalse(text, text.contains("@string/"))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.privacy_icon_center).visibility)
    }

    @Test
    fun agreementTakesTheEuCopyOnPhonesAndLinksThePrivacyPolicy() {
        val page = start(1)
        val text = page.statement()
        // Flag 1 on export phone flavors shows the EU agreement copy. Its span link opens
        // statement flag 2.
        assertTrue(text, text.contains(page.getString(R.string.protocol_exp_eu_line_1)))
        val link = page.findViewById<TextView>(R.id.statement_privacy)
        assertEquals(View.VISIBLE, link.visibility)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        val next = shadowOf(page).nextStartedActivity
        assertEquals(Constants.ROUTER_STATEMENT_PAGE, next.action)
        assertEquals(2, next.getIntExtra("statement_intent_flag", 0))

        // Tablet flavors need a new page. The expected strings come from the first page's
        // resources, and the new page shows protocol_exp_line_2 without the EU copy.
        SystemCompat.initFlavors("export", "tablet")
        val tablet = start(1).statement()
        assertTrue(tablet, tablet.contains(page.getString(R.string.protocol_exp_line_2)))
        assertFalse(tablet, tablet.contains(page.getString(R.string.protocol_exp_eu_line_1)))
    }

    @Test
    fun aMissingAssetGivesAnEmptyStatement() {
        val page = start(2)
        // runBlocking calls the suspend loader directly. A missing asset is expected to give empty
        // text rather than throw.
        assertEquals("", runBlocking { page.loadStatementAsync("missing_statement.html") }.toString())
    }

    @Test
    fun upArrowCloses() {
        val page = start(5)
        // The up arrow is expected to finish the page for flag 5.
        shadowOf(page).clickMenuItem(android.R.id.home)
        assertTrue(page.isFinishing)
    }
}
