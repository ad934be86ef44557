/*
 * Drives two DialogUtil dialogs on a real privacy page activity and checks what each button leaves
 * behind: the value handed to the callback, the stored preference and whether the dialog closed.
 * Both tests read the same device-context preferences the dialogs write to. tearDown clears the
 * dialog setters, the strategy PictorialFactory keeps, and those preferences, so no test sees an
 * earlier one's state. Each click is followed by idling the main looper, so anything the click
 * posted has run before the asserts.
 */
package app.dialog

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.preference.PreferenceManager
import callback.SwitchCallback
import com.coloros.bootreg.common.ext.getDeviceContext
import com.coloros.bootreg.common.utils.Constants
import com.coloros.bootreg.res.R
import com.coloros.bootreg.security.activity.PrivacyProtectPage
import com.coloros.bootreg.security.view.ColorLockScreenSwitchPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pictorial.PictorialFactory
import pictorial.PictorialStrategy

@RunWith(RobolectricTestRunner::class)
class DialogUtilTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own freshly set-up host
     * activity.
     */
    private val host = Robolectric.buildActivity(PrivacyProtectPage::class.java,
        Intent(Constants.ROUTER_PRIVACY_PROTECT_PAGE).setPackage("com.coloros.bootreg")).setup().get()
    /**
     * Opened through getDeviceContext, the same call FragmentCallback and SheetContent use for
     * their writes.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(host.getDeviceContext())

    @After
    fun tearDown() {
        DialogUtil.setGlobalSearchDialog(null)
        DialogUtil.setGlanceInDialog(null)
        // PictorialFactory keeps its strategy until clear, so without this a later test would get
        // the one an earlier test picked.
        PictorialFactory.clear()
        // commit rather than apply, so the store is empty when the next test starts.
        prefs.edit().clear().commit()
    }

    @Test
    fun globalSearchDialogTurnsTheSwitchOn() {
        // Stays null unless the callback fires, so the assertEquals below also proves it was
        // called.
        var checked: Boolean? = null
        DialogUtil.showGlobalSearchDialog(host, object : SwitchCallback {
            override fun setGlobalSearchChecked(checked0: Boolean) { checked = checked0 }
            override fun setPersonalSearchChecked(checked: Boolean) = Unit
        })
        // The latest dialog is the one showGlobalSearchDialog has just shown.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.btn_on).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, checked)
        // The choice must be stored under this key as well as reported to the callback.
        assertTrue(prefs.getBoolean("global_search_switch_key", false))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun glanceDialogLinksItsPolicyAndKeepsTheMagazineOn() {
        var policyOpened = false
        // A stub strategy that records the policy jump instead of opening anything.
        val glance = object : PictorialStrategy() {
            override fun getPictorialType() = 2
            override fun jumpToPrivacyStatement() { policyOpened = true }
        }
        val magazine = ColorLockScreenSwitchPreference(host)
        DialogUtil.showGlanceInDialog(host, magazine, null, glance)
        val dialog = ShadowDialog.getLatestDialog()
        val message = dialog.findViewById<TextView>(R.id.dialog_message_in_two)
        // The link covers exactly the policy string, so the span is found by comparing the text it
        // covers with it.
        val policy = host.getString(R.string.oppo_glance_privacy_policy)
        val spanned = message.text as Spanned
        // single fails the test if no span, or more than one, covers the policy text; clicking it
        // must reach the stub.
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
            .single { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() == policy }
            .onClick(message)
        assertTrue(policyOpened)

        // The open button keeps the magazine: the switch must end checked, the key stored true and
        // the dialog closed.
        dialog.findViewById<TextView>(R.id.btn_in_open).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(magazine.isChecked)
        assertTrue(prefs.getBoolean("other_lock_screen_magazine_key", false))
        assertFalse(dialog.isShowing)
    }
}
