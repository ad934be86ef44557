/*
 * Checks the warm tips page reached through the contract tip flag: its listed tip and where next
 * leads for each flavor. It also checks the operator lock result that system properties drive.
 * setUp turns the contract flag on before each page is built. tearDown turns the flag off and
 * restores the export phone flavors, which the domestic test changes.
 */
package com.coloros.bootreg.settings

import android.content.Intent
import android.os.Looper
import android.os.SystemProperties
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.coloros.bootreg.TestHost
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.Constants
import com.coloros.bootreg.common.utils.StateUtil
import com.coloros.bootreg.res.R
import com.coloros.bootreg.settings.activity.WarmTipsPage
import com.oplus.telephony.RadioManager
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

@RunWith(RobolectricTestRunner::class)
class WarmTipsPageTest {
    @Before
    fun setUp() {
        TestHost.serveDisplayDensity()
        StateUtil.setJumpToContractWarmTip(true)
    }

    @After
    fun tearDown() {
        StateUtil.setJumpToContractWarmTip(false)
        SystemCompat.initFlavors("export", "phone")
    }

    /**
     * Builds, sets up and idles the page, so the list has laid out its rows before a test reads
     * them.
     */
    private fun start(): WarmTipsPage {
        val intent = Intent(Constants.ROUTER_WARM_TIPS_PAGE).setPackage("com.coloros.bootreg")
        return Robolectric.buildActivity(WarmTipsPage::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun listsItsTipAndGoesOnToTheAgreement() {
        val page = start()
        // Position 0 holds the contract phone hint. findViewHolderForAdapterPosition returns null
        // if the row is not laid out, and !! turns that into a failure.
        val row = page.findViewById<RecyclerView>(R.id.rv_warm_tips_list).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(page.getString(R.string.warm_tip_contract_phone_hint_title), row.findViewById<TextView>(R.id.tv_tip_title).text.toString())
        assertEquals(page.getString(R.string.warm_tip_contract_phone_hint_summary), row.findViewById<TextView>(R.id.tv_tip_summary).text.toString())
        page.findViewById<View>(R.id.btn_bottom_control_right).performClick()
        assertEquals(Constants.ROUTER_AGREEMENT_PAGE, shadowOf(page).nextStartedActivity.action)
    }

    @Test
    fun aChannelLockedEsimPhoneIsOperatorLocked() {
        // All three properties are set together here. The check calls CommonUtil directly, without
        // opening the page.
        SystemProperties.set("ro.vendor.oplus.esim.support", "1")
        SystemProperties.set(RadioManager.PROP_CHANNEL_LOCK_SUPPORT, "1")
        SystemProperties.set(RadioManager.PROP_CARRIER_LOCK_OPERATOR, "3")
        assertTrue(CommonUtil.isOperatorLocked(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun domesticGoesToThePermissionStepAndLeftGoesBack() {
        // With domestic flavors, next leads to the permission page instead of the agreement, and
        // the left button finishes the page.
        SystemCompat.initFlavors("domestic", "phone")
        val page = start()
        page.findViewById<View>(R.id.btn_bottom_control_right).performClick()
        assertEquals(Constants.ROUTER_PERMISSION_PAGE, shadowOf(page).nextStartedActivity.action)
        page.findViewById<View>(R.id.btn_bottom_control_left).performClick()
        assertTrue(page.isFinishing)
    }
}
