/*
 * Hosts the agreement screen. On create it takes one of two paths. For a non-domestic QR
 * provisioning flow that is still in the provisioning state, it jumps straight to the completion
 * or market page and closes. Otherwise it shows CtaSettingsFragment in the preference layout and
 * records a page-view event for time spent on the page. A back press also notifies the listener
 * registered as LargeScreenListener, but only when the simplified boot flow is active.
 */
package com.coloros.bootreg.security.activity

import android.os.Bundle
import android.view.Window

import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.listener.ListenerManager
import com.coloros.bootreg.common.model.BootMode
import com.coloros.bootreg.common.utils.GmsUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.common.utils.TrackUtil
import com.coloros.bootreg.res.R
import privacy.CtaSettingsFragment

class AgreementPage : BaseCompatActivity() {

    override val largeScreenNaviCategory: String
        get() = "com.coloros.bootreg.activity.AgreementPage"

    override fun onBackPressed() {
        super.onBackPressed()
        LogUtil.d(TAG, "onBackPressed called")

        if (SystemCompat.composedBootMode.contains(BootMode.BOOT_MODE_SIMPLIFIED_FLOW)) {
            val lsListener = ListenerManager.sInstance.getListener("LargeScreenListener")
            lsListener?.onChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature has to be requested before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(savedInstanceState)

        // Returning right after finish keeps the layout, fragment and tracking below from running
        // for a page that is already leaving.
        if (!SystemCompat.isDomestic() && SpRepository.isQrProvisionFlow && GmsUtil.isProvisioningState(this)) {
            RouterUtil.jumpToCompletePageExpOrMarket(this, false, false)
            finish()
            return
        }

        setContentView(R.layout.activity_preference)
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, CtaSettingsFragment()).commit()
        TrackUtil.pageViewTrack(this, TrackUtil.SPEND_TIME_ON_AGREEMENT_PAGE)

    }

    companion object {
        private const val TAG = "AgreementPage"
    }
}
