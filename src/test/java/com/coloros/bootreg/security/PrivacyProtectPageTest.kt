/*
 * Launches each privacy explanation page from its router action and checks the intents that its
 * links and rows start. start builds any page class from an intent carrying this app's package and
 * drains the main looper. tapLink fires the one ClickableSpan in a TextView. withText finds a
 * shown TextView by its exact text. setUp zeroes ClickUtil's last click time before every test, so
 * the first tap is not dropped as a double tap of one made in an earlier test.
 */
package com.coloros.bootreg.security

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.coloros.bootreg.common.utils.ClickUtil
import com.coloros.bootreg.common.utils.Constants
import com.coloros.bootreg.res.R
import com.coloros.bootreg.security.activity.DataOrFunctionExplainPage
import com.coloros.bootreg.security.activity.PriDataDescriptionPage
import com.coloros.bootreg.security.activity.PrivacyProtectPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The privacy explanation pages: privacy protection, the data description and its explanations. */
@RunWith(RobolectricTestRunner::class)
class PrivacyProtectPageTest {
    @Before
    fun setUp() = ReflectionHelpers.setStaticField(ClickUtil::class.java, "sLastClickTime", 0L)

    private fun <T : Activity> start(page: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(page, intent.setPackage("com.coloros.bootreg")).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * single() fails the test when the text holds no span or more than one. A text that is not
     * Spanned fails the cast. Calling onClick directly skips touch handling. The started intent is
     * read from the view's context, so that context must be the launching Activity.
     */
    private fun TextView.tapLink(): Intent {
        (text as Spanned).getSpans(0, text.length, ClickableSpan::class.java).single().onClick(this)
        return shadowOf(context as Activity).nextStartedActivity
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun privacyProtectionShowsItsTextAndLinksOn() {
        val page = start(PrivacyProtectPage::class.java, Intent(Constants.ROUTER_PRIVACY_PROTECT_PAGE))
        val policy = page.findViewById<TextView>(R.id.privacy_protect_text_2)
        assertTrue(policy.text.contains(page.getString(R.string.secret_title)))
        val statement = policy.tapLink()
        assertEquals(Constants.ROUTER_STATEMENT_PAGE, statement.action)
        assertEquals(2, statement.getIntExtra("statement_intent_flag", 0))

        // Zeroes the last click time again, so this tap, coming right after the link tap, is not
        // taken for a double tap.
        ReflectionHelpers.setStaticField(ClickUtil::class.java, "sLastClickTime", 0L)
        page.findViewById<View>(R.id.privacy_protect_text_3).performClick()
        assertEquals(Constants.ROUTER_PRI_DATA_DESCRIPTION_PAGE, shadowOf(page).nextStartedActivity.action)

        // The home menu item, the up arrow, is expected to finish the page.
        shadowOf(page).clickMenuItem(android.R.id.home)
        assertTrue(page.isFinishing)
    }

    @Test
    fun dataDescriptionRowsOpenTheirExplanations() {
        val page = start(PriDataDescriptionPage::class.java, Intent(Constants.ROUTER_PRI_DATA_DESCRIPTION_PAGE))
        // The text itself is not the clickable item.
        var row = page.window.decorView.withText(page.getString(R.string.privacy_security_text_7))!!
        // Climbs to the view directly under the RecyclerView, which is the list item, so the click
        // reaches the row. With no RecyclerView ancestor, the cast fails once the parent is no
        // longer a View.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(Constants.EXPLAIN_INTENT_ACTION, next.action)
        // The row titled privacy_security_text_7 opens the explanation page with explain flag 2.
        assertEquals(2, next.getIntExtra("explain_intent_flag", 0))
    }

    @Test
    fun logExplanationShowsOneTextLinkedToTheExperiencePlan() {
        // Flag 2 picks the log explanation. Only the first text is filled, the second is GONE, and
        // its one link passes statement flag 3.
        val intent = Intent(Constants.EXPLAIN_INTENT_ACTION).putExtra("explain_intent_flag", 2)
        val page = start(DataOrFunctionExplainPage::class.java, intent)
        val text = page.findViewById<TextView>(R.id.data_or_function_explain_1)
        assertTrue(text.text.contains(page.getString(R.string.experience_line_1)))
        assertEquals(View.GONE, page.findViewById<View>(R.id.data_or_function_explain_2).visibility)
        val statement = text.tapLink()
        assertEquals(Constants.ROUTER_STATEMENT_PAGE, statement.action)
        assertEquals(3, statement.getIntExtra("statement_intent_flag", 0))
    }

    @Test
    fun anUnknownFlagShowsNoText() {
        // No explain_intent_flag extra is given, so all four texts are expected to stay empty.
        val page = start(DataOrFunctionExplainPage::class.java, Intent(Constants.EXPLAIN_INTENT_ACTION))
        listOf(R.id.data_or_function_explain_1, R.id.data_or_function_explain_2, R.id.data_or_function_explain_3,
            R.id.data_or_function_explain_4).forEach { assertEquals("", page.findViewById<TextView>(it).text.toString()) }
    }
}
