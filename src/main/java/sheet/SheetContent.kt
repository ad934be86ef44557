package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import app.dialog.DialogUtil
import com.coloros.bootreg.common.ext.getDeviceContext
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.res.R
import com.coloros.bootreg.security.view.ColorLockScreenSwitchPreference
import privacy.RecommendSettingPageFragment

/**
 * Bottom-sheet content shown while the lock screen magazine switch is being turned off: it asks
 * the user to keep the feature. "Continue" turns the switch back on; "turn off" also turns off and
 * disables the network update switch. Texts and icon come from the page's pictorial strategy.
 */
class SheetContent(page: RecommendSettingPageFragment?) : PageSheet(page) {

    /** Used when the sheet is restored without its page. */
    constructor() : this(null)

    companion object {
        private const val TAG = "SheetContent"
        private const val KEY_MAGAZINE = "other_lock_screen_magazine_key"
        private const val KEY_UPDATE_NETWORK = "can_update_network"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val page = page ?: return null
        val pictorial = page.mPictorial
        val content = inflater.inflate(R.layout.dialog_glance_in, container, false)
        content.findViewById<TextView>(R.id.dialog_message_in_one)?.setText(pictorial.getRetainMessage1ResId())
        content.findViewById<ImageView>(R.id.dialog_message_one_imageview)?.setBackgroundResource(pictorial.getIconResId())
        content.findViewById<TextView>(R.id.dialog_message_in_two)?.let {
            // The message names the agreement and the privacy policy, which become links.
            val message = getString(pictorial.getRetainMessage2ResId(),
                getString(pictorial.getAgreementsResId()), getString(pictorial.getPrivacyPolicyResId()))
            DialogUtil.highlightPictorialLinks(context, it, message, pictorial)
        }
        content.findViewById<Button>(R.id.btn_in_open)?.apply {
            setText(pictorial.getRetainContinueResId())
            setOnClickListener { onAnswer(page, true) }
        }
        content.findViewById<Button>(R.id.btn_in_close)?.apply {
            setText(pictorial.getRetainTurnOffResId())
            setOnClickListener { onAnswer(page, false) }
        }
        return titled(inflater, pictorial.getRetainTitleResId(), content)
    }

    private fun onAnswer(page: RecommendSettingPageFragment, keep: Boolean) {
        LogUtil.d(TAG, "onAnswer, keep: $keep")
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext().getDeviceContext())
        page.findPreference<ColorLockScreenSwitchPreference>(KEY_MAGAZINE)?.isChecked = keep
        preferences.edit().putBoolean(KEY_MAGAZINE, keep).apply()
        if (!keep) {
            page.findPreference<ColorLockScreenSwitchPreference>(KEY_UPDATE_NETWORK)?.let {
                it.isChecked = false
                it.isEnabled = false
            }
            preferences.edit().putBoolean(KEY_UPDATE_NETWORK, false).apply()
        }
        (parentFragment as? DialogFragment)?.dismiss()
    }
}
