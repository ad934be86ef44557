package com.coloros.bootreg.network

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.coloros.bootreg.common.utils.Constants
import com.coloros.bootreg.res.R
import org.junit.Assert.assertEquals
import org.robolectric.android.controller.ActivityController
import com.coloros.bootreg.common.utils.ClickUtil
import com.coloros.bootreg.common.utils.SpRepository
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.time.Duration

/**
 * Shared set-up of the mobile-network and routing page tests.
 */
object NetworkTestEnv {
    /** The preferences these pages write, back to their defaults (they outlive one test). */
    fun resetPrefs() {
        SpRepository.isLogin = false
        SpRepository.canSetupEsim = true
        SpRepository.isShowCloudService = true
        SpRepository.isSkipWifiForQuickSetup = false
        SpRepository.isSkipGestureForQuickSetup = false
        SpRepository.isSkipAccountForQuickSetup = false
        SpRepository.isLockScreenTipsForQuickSetup = false
        SpRepository.isSkipHeytapPayForPhoneClone = false
        SpRepository.isWalletGuideShow = true
        SpRepository.isQrProvisionFlow = false
        SpRepository.cotaUpdated = false
        SpRepository.callLockState = -1
    }

    /** Forgets the last tap, which ClickUtil keeps (in real time) to drop double taps. */
    fun forgetLastClick() {
        ClickUtil::class.java.getDeclaredField("sLastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The next intent the activity started (with or without a result), or null. */
    fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** The next activity started for a result, with its request code; it leaves both queues. */
    fun nextForResult(activity: Activity): ShadowActivity.IntentForResult =
        shadowOf(activity).nextStartedActivityForResult.also { shadowOf(activity).nextStartedActivity }

    /**
     * Opens the page, presses next, which asks the account page (request 1001), and gives the
     * page the account's answer; meanwhile runs before the answer comes back.
     */
    fun <A : Activity> answerAccount(
        controller: ActivityController<A>,
        resultCode: Int,
        json: String?,
        meanwhile: () -> Unit
    ): ActivityController<A> {
        controller.get().findViewById<View>(R.id.btn_bottom_control_right).performClick()
        val account = nextForResult(controller.get())
        assertEquals(Constants.REQUEST_USERCENTER, account.requestCode)
        meanwhile()
        shadowOf(controller.get()).receiveResult(account.intent, resultCode, json?.let { Intent().putExtra("notifyResult", it) })
        idle()
        return controller
    }
}
