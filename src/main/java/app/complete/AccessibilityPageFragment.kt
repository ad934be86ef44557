/*
 * Shows the accessibility settings screen, which has a talkback switch and an entry that opens the
 * magnification settings. Flipping the switch writes the system accessibility flag and the
 * talkback state, then stores the choice in the device context's default shared preferences.
 * onCreateView first sets the switch from that stored value. It then registers a content observer
 * on the enabled accessibility services setting and a touch exploration listener, and both reset
 * the switch when the system changes. onResume re-reads the live state, and onDestroyView
 * unregisters what onCreateView registered, so the two must stay paired.
 */
package app.complete

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager

import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView

import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.ext.getDeviceContext
import com.coloros.bootreg.common.ext.isTalkbackEnabled
import com.coloros.bootreg.common.ext.setTalkbackState
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.TrackUtil
import com.coloros.bootreg.res.R
import com.coloros.bootreg.settings.activity.AuxiliaryPage
import com.garberex.appcompat.preference.COUIJumpPreference
import com.garberex.appcompat.preference.COUISwitchPreference
import com.garberex.appcompat.preference.j_2

/**
 * @Description  accessibility setting Page
 */
class AccessibilityPageFragment : j_2(), Preference.OnPreferenceChangeListener {
    /**
     * Null until onCreateView assigns it, and null if the result of a(AUX_TALK_BACK_TYPE) is null,
     * so every write to it is null-safe.
     */
    private var talkbackPreference: COUISwitchPreference? = null
    private var magnificationPreference: COUIJumpPreference? = null
    /**
     * Kept as a field so that onDestroyView can unregister the same instance that onCreateView
     * registered.
     */
    private var servicesObserver: ContentObserver? = null
    private var accessibilityManager: AccessibilityManager? = null
    private var touchExplorationListener: AccessibilityManager.TouchExplorationStateChangeListener? = null
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Returns the localized accessible_title string.
     */
    override fun L(): String {
        return resources.getString(R.string.accessible_title)
    }

    /**
     * Non-Boolean values return true at once, with no side effects and nothing stored. For the
     * talkback key, true sets the accessibility flag to 1, turns talkback on and sends a tracking
     * event, while false sets 0 and turns talkback off. Every key with a Boolean value is then
     * stored, and returning true lets the preference keep the new value.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val booleanVal = if (newValue is Boolean) newValue else return true
        val key = preference.key
        if (key == AUX_TALK_BACK_TYPE) {
            if (booleanVal) {
                SettingsCompat.setAccessibilityEnabled(1)
                setTalkbackState(context, true)
                TrackUtil.switchStatusTrack(BaseApp.sContext, "202171304")
            } else {
                SettingsCompat.setAccessibilityEnabled(0)
                setTalkbackState(context, false)
            }
        }
        // Stored in the device context's default preferences, which is the same store onCreateView
        // reads to restore the switch.
        PreferenceManager.getDefaultSharedPreferences(getDeviceContext(BaseApp.INSTANCE)).edit()
            .putBoolean(key, (newValue as Boolean))
            .apply()

        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view == null) {
            return null
        }
        val recycler = t() as RecyclerView
        // Overscroll is turned off only when the RecyclerView from t() is a COUIRecyclerView;
        // other RecyclerViews are left unchanged.
        if (recycler is COUIRecyclerView) {
            recycler.setOverScrollEnable(false)
        }

        val sp: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(getDeviceContext(BaseApp.INSTANCE))
        // Defaults to off when nothing has been stored yet.
        val talkBackOnState = sp.getBoolean(AUX_TALK_BACK_TYPE, false)
        talkbackPreference = a(AUX_TALK_BACK_TYPE) as COUISwitchPreference?
        val panel = talkbackPreference
        if (panel != null) {
            panel.onPreferenceChangeListener = this
            panel.isChecked = talkBackOnState
        }

        magnificationPreference = a(AUX_MAGNIFICATION_TYPE) as COUIJumpPreference?
        magnificationPreference?.setOnPreferenceClickListener {
            // Opens the magnification settings only when the hosting context is an AuxiliaryPage;
            // otherwise the click is still consumed, because the lambda returns true.
            context?.let {
                if (it is AuxiliaryPage) {
                    RouterUtil.jumpToMagnificationSetting(it as Activity)
                }
            }
            true
        }

        // The observer's onChange runs on the mainThreadHandler of the wrapped context, which is
        // where it updates the switch.
        val contentObserverHandler = com.oplus.wrapper.content.Context(context).mainThreadHandler
        servicesObserver = object: ContentObserver(contentObserverHandler) {
            override fun onChange(selfChange: Boolean) {
                talkbackPreference?.isChecked = isTalkbackEnabled(context)
            }
        }
        // With notifyForDescendants set to true, changes to child URIs of the accessibility
        // services setting also reach the observer.
        context?.contentResolver?.registerContentObserver(
            Settings.Secure.getUriFor(
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES),
            true, servicesObserver as ContentObserver
        )
        // Sets the switch to the current touch exploration state whenever the system reports a
        // change.
        val mListener = AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
            LogUtil.d(TAG, "addTouchExplorationStateChange=$enabled")
            talkbackPreference?.isChecked = enabled
        }
        touchExplorationListener = mListener
        accessibilityManager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager?.addTouchExplorationStateChangeListener(mListener)

        return view
    }

    override fun onDestroyView() {
        if (servicesObserver != null) {
            // The field is cleared after unregistering, so a second onDestroyView call does not
            // unregister it again.
            context?.contentResolver?.unregisterContentObserver(servicesObserver!!)
            servicesObserver = null
        }
        handler.removeCallbacksAndMessages(null)
        touchExplorationListener?.let {
            accessibilityManager?.removeTouchExplorationStateChangeListener(it)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reads the live talkback state instead of the stored preference, because the system
        // setting may have changed while this screen was paused.
        talkbackPreference?.isChecked = isTalkbackEnabled(context)
    }

    /**
     * Ignores both arguments and passes the auxiliary_preference XML resource to q.
     */
    override fun y(savedInstanceState: Bundle?, rootKey: String?) {
        q(R.xml.auxiliary_preference)
    }

    companion object {
        private const val TAG = "AuxiliaryPageFragment"
        /**
         * The same key identifies the switch and its stored Boolean in shared preferences.
         */
        private const val AUX_TALK_BACK_TYPE = "auxiliary_talk_back_point_key"
        private const val AUX_MAGNIFICATION_TYPE = "accessible_magnification_point_key"
    }
}
