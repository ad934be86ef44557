package picker

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.coloros.bootreg.common.compat.PropCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.WizardManagerWrapper
import com.oplus.wrapper.app.LocalePicker
import java.util.Locale

/**
 * Leaves the setup wizard straight for the launcher.
 *
 * In the production login mode (see [isDirectToLauncher]) the language page binds tap areas to
 * locales: a tap on one applies its locale, tells the listener and leaves for the launcher. The
 * DIRECT_TO_LAUNCHER broadcast and the sell mode at the end of the wizard leave the same way
 * through [commit] and [show].
 */
class LanguagePicker(private val context: Context?) {

    companion object {
        private const val TAG = "LanguagePicker"

        /**
         * True when the device runs in the production login mode, which skips the wizard.
         */
        @JvmStatic
        fun isDirectToLauncher(): Boolean {
            return PropCompat.canDirectToLauncher || PropCompat.canDirectToLauncherOld
        }
    }

    interface PickerListener {
        fun onLanguagePicked()
    }

    private val taps = LinkedHashMap<View, Locale>()
    private var pickerListener: PickerListener? = null
    private var pressedTap: View? = null

    class Builder(private val context: Context) {
        private val taps = LinkedHashMap<View, Locale>()
        private var pickerListener: PickerListener? = null

        /**
         * A tap on [view] picks [locale]. A null view binds nothing.
         */
        fun bindTap(view: View?, locale: Locale): Builder {
            view?.let { taps[it] = locale }
            return this
        }

        fun setPickerListener(listener: PickerListener?): Builder {
            pickerListener = listener
            return this
        }

        fun build(): LanguagePicker {
            return LanguagePicker(context).also {
                it.taps.putAll(taps)
                it.pickerListener = pickerListener
            }
        }
    }

    /**
     * Feed the page's touches here. A touch that goes down and up on the same bound area picks its
     * locale.
     */
    fun onTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> pressedTap = findTap(event)
            MotionEvent.ACTION_UP -> {
                val tap = findTap(event)
                if (tap != null && tap == pressedTap) {
                    taps[tap]?.let { pick(it) }
                }
                pressedTap = null
            }
            MotionEvent.ACTION_CANCEL -> pressedTap = null
            else -> {}
        }
    }

    private fun findTap(event: MotionEvent): View? {
        val rect = Rect()
        return taps.keys.firstOrNull {
            it.isShown && it.getGlobalVisibleRect(rect) && rect.contains(event.rawX.toInt(), event.rawY.toInt())
        }
    }

    private fun pick(locale: Locale) {
        LogUtil.d(TAG, "pick, locale: $locale")
        try {
            LocalePicker.updateLocale(locale)
        } catch (e: SecurityException) {
            LogUtil.w(TAG, "pick, update locale failed: ${e.message}")
        }
        pickerListener?.onLanguagePicked()
        commit(true)
    }

    /**
     * Records whether the wizard goes straight to the launcher. When it does, setup is marked
     * complete, the welcome page is disabled and the launcher replaces the current page.
     */
    fun commit(directToLauncher: Boolean) {
        LogUtil.d(TAG, "commit, directToLauncher: $directToLauncher")
        WizardManagerWrapper.isDirectToLauncher = directToLauncher
        if (!directToLauncher) {
            return
        }
        try {
            with(SettingsCompat) {
                setDeviceProvisioned(1)
                setUserSetupComplete(1)
                setOppoUserSetupComplete(1)
            }
        } catch (e: SecurityException) {
            LogUtil.w(TAG, "commit, set complete value failed: ${e.message}")
        }
        context?.let { CommonUtil.disableWelcomeComponent(it) }
        val activity = context as? Activity
        RouterUtil.jumpToLauncher(activity)
        activity?.finish()
    }

    /**
     * Sell mode at the end of the wizard: starts the store demo and leaves for the launcher.
     */
    fun show() {
        CommonUtil.startSellMode(context)
        commit(true)
    }
}
