/*
 * Shows a preference screen, loaded from an XML resource, that explains what data is collected,
 * and sends each item's click to a numbered explanation page through RouterUtil. onCreateView
 * adjusts the list and toolbar, swaps the description text when RomVersionCompat.isRBrand() is
 * true, and registers this fragment as click listener for six keyed jump preferences.
 * onPreferenceClick then maps each of those keys to a page number from 1 to 6. A key missing from
 * the resource is skipped, because every lookup uses a safe call.
 */
package privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.Preference
import androidx.recyclerview.widget.COUIRecyclerView
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.res.R
import com.garberex.appcompat.preference.COUIJumpPreference
import com.garberex.appcompat.preference.j_2
import com.garberex.appcompat.toolbar.COUIToolbar

/**
 * Privacy data description fragment.
 * Displays detailed information about what data is collected and how it is used.
 */
class PrivacyDataFragment : j_2(), Preference.OnPreferenceClickListener {
    /**
     * Get the title for the page.
     */
    override fun L(): String {
        return getString(R.string.privacy_security_text_4)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preference_pri_data_description)
    }

    /**
     * Handle click on preference items.
     * Navigates to specific data/function explanation pages.
     *
     * @param preference The clicked preference
     * @return always true
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        // Returning true marks the click as handled even when no activity is attached, in which
        // case nothing is opened.
        val ctx = activity ?: return true
        // Example: a click on "location_info" opens explanation page 5; any key outside the six
        // listed falls through and does nothing.
        when (preference.key) {
            "device_info" -> RouterUtil.jumpToDataOrFunctionExplainPage(
                ctx,
                1
            )

            "log_info" -> RouterUtil.jumpToDataOrFunctionExplainPage(
                ctx,
                2
            )

            "face_and_fingerprint_unlock" -> RouterUtil.jumpToDataOrFunctionExplainPage(
                ctx,
                3
            )

            "photo_album_info" -> RouterUtil.jumpToDataOrFunctionExplainPage(
                ctx,
                4
            )

            "location_info" -> RouterUtil.jumpToDataOrFunctionExplainPage(
                ctx,
                5
            )

            "privacy_protection_function" -> RouterUtil.jumpToDataOrFunctionExplainPage(
                ctx,
                6
            )
        }
        return true
    }

    /**
     * Initialize the view and set up click listeners for preferences.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // listView is assigned by super.onCreateView, so the cast and list setup below must come
        // after this call.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        (listView as? COUIRecyclerView)?.apply {
            setOverScrollEnable(false)
        }

        view?.findViewById<COUIToolbar>(R.id.toolbar)?.let {

            it.setTitle(R.string.privacy_security_text_4)
        }

        // On these builds the default description text is replaced by an alternate string
        // resource.
        if (RomVersionCompat.isRBrand()) {
            view?.findViewById<TextView>(R.id.pri_data_description_text)?.let {
                it.setText(R.string.privacy_security_text_rl_5)
            }
        }

        // Each listener must be registered here, or that item's click never reaches
        // onPreferenceClick.
        findPreference<COUIJumpPreference>("device_info")?.setOnPreferenceClickListener(this)
        findPreference<COUIJumpPreference>("log_info")?.setOnPreferenceClickListener(this)
        findPreference<COUIJumpPreference>("face_and_fingerprint_unlock")?.setOnPreferenceClickListener(
            this
        )
        findPreference<COUIJumpPreference>("photo_album_info")?.setOnPreferenceClickListener(this)
        findPreference<COUIJumpPreference>("location_info")?.setOnPreferenceClickListener(this)
        findPreference<COUIJumpPreference>("privacy_protection_function")?.setOnPreferenceClickListener(
            this
        )

        return view
    }
}
