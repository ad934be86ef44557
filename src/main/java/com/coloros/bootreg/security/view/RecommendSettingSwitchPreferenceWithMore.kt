/*
 * A checkbox preference that mirrors one tile. bindTile copies the tile's key, order, texts,
 * status and setting target into fields. initChecked then applies that status and installs a
 * listener that writes each user change to Settings and back into the tile. initChecked therefore
 * has to follow bindTile: if called earlier, it checks the box from the default status, and the
 * listener finds no key or scope, so nothing is written. Each view bind wires the "more" text to
 * launch the tile's intent and shows that text only when a jump hint exists.
 */
package com.coloros.bootreg.security.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.coloros.bootreg.common.drawer.Tile
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.security.R

class RecommendSettingSwitchPreferenceWithMore : CheckBoxPreference {

    private var tile: Tile? = null
    private var settingKey: String? = null
    private var settingKeyScope: String? = null
    /**
     * Stays true until a tile is bound, so an unbound preference starts checked.
     */
    private var status = true

    private var jumpHint: CharSequence? = null

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        setLayoutResource(R.layout.preference_recommend_setting_switch_with_more)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
            context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    fun initChecked() {
        LogUtil.d(TAG, "setChecked called, current: " + isChecked + ", and will be set to be: "
                + status + " for " + settingKey)
        isChecked = status
        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
            val pkg = settingKey
            val scope = settingKeyScope
            // A blank key or scope skips both the write and the tile update. The listener still
            // returns true, so the box still flips.
            if (!pkg.isNullOrBlank() && !scope.isNullOrBlank()) {
                val newStatus = newValue as Boolean
                LogUtil.d(TAG, "preference set $scope $pkg new value : $newStatus")
                putSettingValue(settingKey, settingKeyScope, newStatus)
                tile?.status = newStatus
            }
            true
        }
    }

    /**
     * Re-bind data of tile
     *
     * @param tile the tile that needs to be bound
     */
    fun bindTile(tile: Tile?) {
        // A null tile is ignored, and the values bound earlier stay in place.
        if (tile != null) {
            this.tile = tile
            setKey(tile.packageName)
            order = tile.order
            title = tile.getTitle(context, true)
            summary = tile.getSummary(context, true)

            jumpHint = tile.getJumpHint(context, true)

            status = tile.status
            settingKey = tile.getSettingKey(context)
            settingKeyScope = tile.settingKeyScope
            LogUtil.d(TAG, "mPreferenceTileInfo.set, " +
                    "key: " + tile.getKey(context) +
                    ", mStatus: " + status)
        }
    }

    /**
     * Puts the setting value for the current status.
     * The status here is always true or false and is translated to the corresponding
     * setting value (1 or 0) here.
     *
     * @param key    the setting key that need to put the status value
     * @param scope  the setting scope that need to put the status value
     * @param status the status value related to setting's key, always be true or false
     */
    private fun putSettingValue(key: String?, scope: String?, status: Boolean) {
        // A disableKey tile stores the inverse: switching on (true) writes 0, and switching off
        // writes 1.
        var result = status
        /* If disable key, reverse the value to put. */
        if (tile != null && tile!!.disableKey) {
            result = !result
        }
        val finalStatus = if (result) 1 else 0
        // The scope must match one of the three lowercase names exactly; any other value writes
        // nothing.
        if ("global" == scope) {
            Settings.Global.putInt(context.contentResolver, key, finalStatus)
        } else if ("secure" == scope) {
            Settings.Secure.putInt(context.contentResolver, key, finalStatus)
        } else if ("system" == scope) {
            Settings.System.putInt(context.contentResolver, key, finalStatus)
        } else {
            LogUtil.d(TAG, "not has scope, so we will not put setting value")
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // The layout must contain a TextView with id tv_more, or this cast throws.
        val moreTV = holder.findViewById(R.id.tv_more) as TextView
        moreTV.setOnClickListener {
            try {
                LogUtil.d(TAG, "jump to more information page")
                val intent = tile?.intent
                // The extra is added before the launch. Only security and missing-activity
                // failures are caught and logged.
                intent?.putExtra("extra_from", 1)
                context.startActivity(intent)
            } catch (e: SecurityException) {
                LogUtil.d(TAG, "jump to more information page catch a security exception : " + e.message)
            } catch (e: ActivityNotFoundException) {
                LogUtil.d(TAG, "jump to more information page catch a activity not found exception : " +
                        e.message)
            }
        }
        // Views are reused across binds, so a visibility hidden by an earlier bind is reset before
        // the hint check decides again.
        if (moreTV.visibility != View.VISIBLE) {
            moreTV.visibility = View.VISIBLE
        }
        if (!jumpHint.isNullOrBlank()) {
            moreTV.text = jumpHint
        } else {
            moreTV.visibility = View.GONE;
        }
    }

    companion object {
        private const val TAG = "RecommendSettingSwitchPreferenceWithMore"
    }
}
