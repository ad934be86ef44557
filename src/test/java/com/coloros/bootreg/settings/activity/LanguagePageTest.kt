/*
 * Tests the language page and the pages it leads to: the language update page, the accessibility
 * page and the direct-to-launcher exit. Tests find rows by their visible labels among the language
 * list's laid-out children, press buttons, idle the main looper, and then read the next activity
 * the application started. Locale, font, accessibility and provisioning results are read from
 * Locale.getDefault, the resources configuration and system settings. StateUtil's static flags and
 * the region-mark property survive between tests, so tearDown resets them through reflection and
 * by writing an empty property.
 */
package com.coloros.bootreg.settings.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.os.SystemProperties
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.coloros.bootreg.TestHost
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.model.ChildUserMode
import com.coloros.bootreg.common.utils.StateUtil
import com.coloros.bootreg.res.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguagePageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The component string the tests expect in the enabled accessibility services setting while
     * the screen reader is on.
     */
    private val talkback = "com.google.android.marvin.talkback/com.google.android.marvin.talkback.TalkBackService"

    @Before
    fun setUp() = TestHost.serveDisplayDensity()

    @After
    fun tearDown() {
        // An empty region mark undoes the one set by withoutRegionStepNextOpensAgreementPage.
        SystemProperties.set("ro.vendor.oplus.regionmark", "")
        // Both fields are static, so they are set on null: isNeedUpdateLanguage goes back to false
        // and sDeleteLanguage to null.
        listOf("isNeedUpdateLanguage" to false, "sDeleteLanguage" to null).forEach { (name, value) ->
            StateUtil::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        }
    }

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    private fun languagePage(): LanguagePage =
        start(LanguagePage::class.java, Intent("com.coloros.bootreg.activity.LanguagePage").setPackage(app.packageName))

    /**
     * Only rows the RecyclerView has laid out are its children, so a label scrolled out of view is
     * not found.
     */
    private fun rows(page: Activity): List<View> {
        val list = page.findViewById<RecyclerView>(R.id.rv_language)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * first throws if no laid-out row carries exactly this label.
     */
    private fun row(page: Activity, label: String): View =
        rows(page).first { it.findViewById<TextView>(R.id.tv_language).text == label }

    private fun checked(page: Activity): List<String> = rows(page)
        .filter { it.findViewById<RadioButton>(R.id.rb_language).isChecked }
        .map { it.findViewById<TextView>(R.id.tv_language).text.toString() }

    private fun click(page: Activity, id: Int) {
        page.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Takes the next started activity off the application's queue. Each call returns a later
     * intent, and an unread intent stays for the next call.
     */
    private fun nextIntent(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Depth-first search for a TextView whose text equals the given text exactly. The first match
     * in child order wins, and the result is null if there is none.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The row of the preference list whose title is [title]. */
    private fun preferenceRow(page: Activity, title: String): View =
        generateSequence(find(page.window.decorView, title)) { it.parent as? View }.first { it.parent is RecyclerView }

    @Test
    fun pickedLanguageIsAppliedAndNextOpensRegionPicker() {
        val page = languagePage()
        // On a new page, the device's default locale is the only checked row.
        assertEquals(listOf("English (United States)"), checked(page))

        row(page, "Deutsch").performClick()
        idle()
        assertEquals(listOf("Deutsch"), checked(page))
        click(page, R.id.btn_bottom_control_right)
        assertEquals("de", Locale.getDefault().language)
        // Next applies the choice to both the JVM default locale and the application's
        // configuration.
        assertEquals("de", app.resources.configuration.locales[0].language)
        // Removes the intent started by the first Next, so the later read sees the one from the
        // second Next.
        nextIntent()

        row(page, "Français").performClick()
        idle()
        assertEquals(listOf("Français"), checked(page))
        click(page, R.id.btn_bottom_control_right)
        assertEquals("fr", Locale.getDefault().language)
        assertEquals("fr", app.resources.configuration.locales[0].language)

        val next = nextIntent()
        assertEquals("oplus.intent.action.settings.REGION_PICKER", next.action)
        // The region picker receives the chosen locale, plus the package and action to continue
        // with, which here is the agreement page.
        assertEquals(Locale.getDefault(), next.getSerializableExtra("extra_wizard_locale"))
        assertEquals("com.coloros.bootreg", next.getStringExtra("jump_region_next_package"))
        assertEquals("com.coloros.bootreg.activity.AgreementPage", next.getStringExtra("jump_region_next_action"))
    }

    @Test
    fun nextRestoresTheDefaultFontOverMyanmarZawgyi() {
        // Sets a font file path as the current typeface; Next must replace it with the default
        // font name.
        Settings.System.putString(app.contentResolver, "current_typeface", "/system/fonts/MyanmarZg.ttf")
        val page = languagePage()
        click(page, R.id.btn_bottom_control_right)
        assertEquals("system.default.font", Settings.System.getString(app.contentResolver, "current_typeface"))
    }

    @Test
    fun withoutRegionStepNextOpensAgreementPage() {
        // With this region mark the region picker step is skipped, and Next goes straight to the
        // agreement page.
        SystemProperties.set("ro.vendor.oplus.regionmark", "TW")
        val page = languagePage()
        click(page, R.id.btn_bottom_control_right)
        assertEquals("com.coloros.bootreg.activity.AgreementPage", nextIntent().action)
    }

    @Test
    fun onAFoldableProductAnotherUsersRegionPickerLeadsToAgreementPage() =
        TestHost.withLazy(FeatureCompat, "_isFoldingScreenProduct", true) {
            // With the foldable feature forced on and a child user mode, the region picker still
            // opens but is told to continue to the agreement page.
            SystemCompat.userMode = ChildUserMode.INSTANCE
            click(languagePage(), R.id.btn_bottom_control_right)
            assertEquals("com.coloros.bootreg.activity.AgreementPage", nextIntent().getStringExtra("jump_region_next_action"))
        }

    @Test
    fun missingRegionPickerFallsBackToAgreementPage() {
        // With activity checking on, starting an intent that no activity resolves throws. The
        // region picker does not resolve here, so the page must fall back.
        shadowOf(app).checkActivities(true)
        val page = languagePage()
        click(page, R.id.btn_bottom_control_right)
        assertEquals("com.coloros.bootreg.activity.AgreementPage", nextIntent().action)
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    fun languageUpdatePageResetsToEnglishAndLeadsThroughLanguagePageToCompletePage() {
        // The fr-FR qualifier gives the update page a French starting locale, and opening the page
        // resets the default to US English.
        val update = start(LanguageUpdatePage::class.java, Intent(app, LanguageUpdatePage::class.java))
        assertEquals(Locale.US, Locale.getDefault())
        val summary = update.findViewById<TextView>(R.id.tv_summery).text.toString()
        // Locale.FRANCE.displayName is computed in the new US default, so the summary must contain
        // "French (France)".
        assertTrue(summary, summary.contains(Locale.FRANCE.displayName))

        click(update, R.id.btn_set_up)
        val language = start(LanguagePage::class.java, nextIntent().also {
            assertEquals("com.coloros.bootreg.activity.LanguagePage", it.action)
        })
        click(language, R.id.btn_bottom_control_right)
        // When reached from the update flow, Next on the language page goes to the complete page
        // instead of the region picker.
        assertEquals("com.coloros.bootreg.CompletePage", nextIntent().action)
    }

    @Test
    fun accessibleLinkOpensAuxiliaryPageWhoseSwitchTurnsTalkBackOnAndOff() {
        val page = languagePage()
        click(page, R.id.tv_jump_accessible)
        val aux = start(AuxiliaryPage::class.java, nextIntent().also {
            // The link starts AuxiliaryPage by component, and the test then starts that intent
            // itself to drive the page.
            assertEquals(AuxiliaryPage::class.java.name, it.component?.className)
        })
        val resolver = app.contentResolver
        // preferenceRow climbs from the title's view to the ancestor whose parent is the
        // RecyclerView, which is the whole row, so the click reaches the row's own listener.
        preferenceRow(aux, app.getString(R.string.talkback_title)).performClick()
        idle()
        // The defaults are the opposite of the expected value (0 here and 1 after the second
        // click), so a setting that was never written fails.
        assertEquals(1, Settings.Secure.getInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0))
        assertEquals(talkback, Settings.Secure.getString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES))

        preferenceRow(aux, app.getString(R.string.talkback_title)).performClick()
        idle()
        assertEquals(0, Settings.Secure.getInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1))
        // Turning the service off empties the services list instead of removing the setting.
        assertEquals("", Settings.Secure.getString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES))

        preferenceRow(aux, app.getString(R.string.magnification_title)).performClick()
        idle()
        // The magnification row leaves for the system magnification settings.
        assertEquals("oplus.intent.action.settings.MAGNIFICATION_SETTINGS", nextIntent().action)
    }

    @Test
    fun tenIdleSecondsAfterATouchTurnTalkBackOn() {
        val page = languagePage()
        val time = SystemClock.uptimeMillis()
        // A single touch down at (1, 1) starts the idle timer.
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idle(9)
        // After 9 fake seconds the setting has never been written, so it reads null. After 2 more
        // seconds, 11 in all, the service is enabled, which puts the deadline between 9 and 11 s.
        assertEquals(null, Settings.Secure.getString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES))
        idle(2)
        assertEquals(talkback, Settings.Secure.getString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES))
    }

    @Test
    fun directToLauncherBroadcastAppliesItsLocaleAndLeavesForTheLauncher() {
        val controller = Robolectric.buildActivity(LanguagePage::class.java, Intent("com.coloros.bootreg.activity.LanguagePage").setPackage(app.packageName)).setup()
        val page = controller.get().also { idle() }
        app.sendBroadcast(
            Intent("com.oplus.setupwizard.DIRECT_TO_LAUNCHER").putExtra("language", "fr").putExtra("country", "FR"),
            // Robolectric delivers to a receiver registered with a permission only when it matches.
            "oppo.permission.OPPO_COMPONENT_SAFE"
        )
        idle()
        // The broadcast's language fr and country FR become the default locale fr_FR.
        assertEquals(Locale.FRANCE, Locale.getDefault())
        // The device is marked as provisioned before the page leaves for the home screen.
        assertEquals(1, Settings.Global.getInt(app.contentResolver, Settings.Global.DEVICE_PROVISIONED, 0))
        assertEquals(Intent.CATEGORY_HOME, nextIntent().categories.single())
        assertTrue(page.isFinishing)
        // Destroying the finished page kills the app's own process, which the process shadow
        // records.
        controller.destroy()
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }
}
