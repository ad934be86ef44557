package com.coloros.bootreg.network

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.coloros.bootreg.common.utils.ClickUtil
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.common.utils.WizardManagerWrapper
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

    /** Empties WizardManagerWrapper's stack of suspended wizard steps, which lives for the process. */
    fun clearWizardStack() {
        val field = WizardManagerWrapper::class.java.getDeclaredField("wizardStack").apply { isAccessible = true }
        val stack = field.get(WizardManagerWrapper)
        (stack.javaClass.getDeclaredField("_stack").apply { isAccessible = true }.get(stack) as MutableList<*>).clear()
    }

    /**
     * Runs block with a `by lazy` flag of owner answering value. These flags are read once per
     * process (from the product's features), so a test of the other product gives the answer here
     * and puts the old state back afterwards.
     */
    fun <T> withLazy(owner: Any, property: String, value: T, block: () -> Unit) {
        val lazy = owner.javaClass.getDeclaredField("$property\$delegate").apply { isAccessible = true }.get(owner)
        val valueField = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val old = valueField.get(lazy)
        valueField.set(lazy, value)
        try {
            block()
        } finally {
            valueField.set(lazy, old)
        }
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
}
