package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
 * Bottom-sheet content asking the user to agree to the lock screen magazine terms. Agreeing is
 * remembered ("agreed") and keeps the switch on. Type 0 is asked when the page is confirmed:
 * agreeing then saves the page, declining turns the switch off and offers to keep the feature.
 * Type 1 is asked while the switch is being turned on: declining turns it off again.
 */
class FragmentCallback(page: RecommendSettingPageFragment?, private val type: Int) : PageSheet(page) {

    /** Used when the sheet is restored without its page. */
    constructor() : this(null, TYPE_CONFIRM)

    companion object {
        private const val TAG = "FragmentCallback"
        const val TYPE_CONFIRM = 0
        const val TYPE_SWITCH_ON = 1
        private const val KEY_MAGAZINE = "other_lock_screen_magazine_key"
        private const val KEY_AGREED = "agreed"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val page = page ?: return null
        val pictorial = page.mPictorial
        val content = inflater.inflate(R.layout.dialog_second_agree, container, false)
        content.findViewById<TextView>(R.id.dialog_message_agree_two)?.let {
            // The message names the agreement and the privacy policy, which become links.
            val message = getString(pictorial.getSecondAgreeMessageResId(),
                getString(pictorial.getAgreementsResId()), getString(pictorial.getPrivacyPolicyResId()))
            DialogUtil.highlightPictorialLinks(context, it, message, pictorial)
        }
        content.findViewById<Button>(R.id.btn_agree_open)?.apply {
            setText(pictorial.getSecondAgreeAgreeResId())
            setOnClickListener { onAnswer(page, true) }
        }
        content.findViewById<Button>(R.id.btn_agree_close)?.apply {
            setText(pictorial.getSecondAgreeCancelResId())
            setOnClickListener { onAnswer(page, false) }
        }
        return titled(inflater, pictorial.getSecondAgreeTitleResId(), content)
    }

    private fun onAnswer(page: RecommendSettingPageFragment, agreed: Boolean) {
        LogUtil.d(TAG, "onAnswer, type: $type, agreed: $agreed")
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext().getDeviceContext())
        page.findPreference<ColorLockScreenSwitchPreference>(KEY_MAGAZINE)?.isChecked = agreed
        preferences.edit()
            .putBoolean(KEY_MAGAZINE, agreed)
            .putBoolean(KEY_AGREED, agreed)
            .apply()
        (parentFragment as? DialogFragment)?.dismiss()
        if (type == TYPE_CONFIRM) {
            if (agreed) {
                page.commitSettings()
            } else {
                page.mPictorial.doRetain(page)
            }
        }
    }
}
