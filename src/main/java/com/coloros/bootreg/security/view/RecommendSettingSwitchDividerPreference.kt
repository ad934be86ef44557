/*
 * Shows a switch preference driven by a Tile. bindTile copies the tile's key, order, texts,
 * default state and the settings key and scope it controls. initChecked then applies the default
 * state and installs the change listener, and each toggle writes the new state into
 * Settings.Global, System or Secure. That stored value is copied to an optional second settings
 * key, and two hard-coded keys also mirror the state into SpRepository. A bind shows the "more"
 * link and the permissions block only when the tile supplied text for them.
 */
package com.coloros.bootreg.security.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.coloros.bootreg.common.drawer.Tile
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.security.R
import com.garberex.appcompat.couiswitch.COUISwitch
import com.garberex.appcompat.preference.COUISwitchWithDividerPreference
import com.garberex.appcompat.preference.ListSelectedItemLayout
import com.coloros.bootreg.res.R as ResR

class RecommendSettingSwitchDividerPreference : COUISwitchWithDividerPreference {
    /**
     * Only the three scope strings lead to a settings read or write, and DISABLE and ENABLE are
     * the integers stored.
     */
    companion object {
        private const val TAG = "RecommendSettingSwitchDividerPreference"
        private const val LEGAL_SCOPE_GLOBAL = "global"
        private const val LEGAL_SCOPE_SYSTEM = "system"
        private const val LEGAL_SCOPE_SECURE = "secure"
        private const val DISABLE = 0
        private const val ENABLE = 1
    }

    private var subSettingKey: String? = null
    private var subSettingScope: String? = null
    private var jumpHint: CharSequence? = null
    private var permissionsText: CharSequence? = null
    private var settingKey: String? = null
    private var settingScope: String? = null

    private var titleView: TextView? = null
    private var switchView: COUISwitch? = null
    private var preferenceView: View? = null
    /**
     * Stays true unless bindTile receives a tile, so initChecked would then turn the switch on.
     */
    private var defaultChecked = true
    private var tile: Tile? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        layoutResource = R.layout.recommend_switch_with_divider_preference
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        preferenceView = holder?.findViewById(R.id.coui_preference)
        titleView = holder?.findViewById(android.R.id.title) as? TextView
        switchView = holder?.findViewById(android.R.id.switch_widget) as? COUISwitch
        val tvMore = (holder?.findViewById(R.id.tv_more) as? TextView)?.apply {
            setOnClickListener { onMoreInfoClicked() }
        }
        // The link is made visible first so that a row reused from a hidden state shows it again,
        // and the next check hides it when there is no hint.
        if (tvMore == null || tvMore.visibility != View.VISIBLE) {
            tvMore?.visibility = View.VISIBLE
        }
        if (!jumpHint.isNullOrBlank()) {
            tvMore?.text = jumpHint
        } else {
            tvMore?.visibility = View.GONE
        }
        val tvTitle = holder?.findViewById(R.id.tv_permissions_title) as? TextView
        val tvContent = holder?.findViewById(R.id.tv_permissions) as? TextView
        // The permissions title and content are shown or hidden together, based only on the tile's
        // permissions text.
        if (!permissionsText.isNullOrBlank()) {
            tvTitle?.visibility = View.VISIBLE
            tvContent?.visibility = View.VISIBLE
            tvTitle?.setText(ResR.string.recommend_service_permissions)
            tvContent?.text = permissionsText
        } else {
            tvTitle?.visibility = View.GONE
            tvContent?.visibility = View.GONE
        }
    }

    /**
     * Call after bindTile, since it applies the tile's status. The listener is installed only
     * after the initial state is assigned, so this assignment writes nothing to settings.
     */
    fun initChecked() {
        LogUtil.d(TAG, "setChecked called, current: $isChecked, and will be set to be: $defaultChecked for $settingKey")
        isChecked = defaultChecked
        setOnPreferenceChangeListener { preference, newValue ->
            onPreferenceChanged(preference, newValue)
        }
    }

    /**
     * Always returns true, so the switch keeps its new state. Settings are written and the tile's
     * status is updated only when both the key and the scope are non-blank.
     */
    private fun onPreferenceChanged(preference: Preference, newValue: Any?): Boolean {
        if (settingKey != null && !settingKey.isNullOrBlank() && settingScope != null && !settingScope.isNullOrBlank()) {
            val isOpen = newValue as Boolean
            LogUtil.d(TAG, "preference set $settingScope $settingKey new value : $isOpen")
            putSettingValue(settingKey, settingScope, isOpen)
            tile?.status = isOpen
        }
        return true
    }

    /**
     * Example with ENABLE 1 and DISABLE 0: a tile whose disableKey is set stores 0 when switched
     * on and 1 when switched off. Any other tile stores 1 for on and 0 for off.
     */
    private fun putSettingValue(settingKey: String?, scope: String?, isOpen: Boolean) {
        // Tiles with a disable key store the inverted switch state
        val disableKey = tile?.disableKey ?: false
        val enableValue = if (disableKey) DISABLE else ENABLE
        val disableValue = if (disableKey) ENABLE else DISABLE
        // Only these two keys also mirror the switch state into SpRepository, and every other key
        // logs and skips it.
        if (this.settingKey.equals("oplus_customize_cta_user_experience")) {
            SpRepository.experienceDefaultSp = isOpen
        } else if (this.settingKey.equals("oplus_customize_system_stable_plan_switch")) {
            SpRepository.improvementDefaultSp = isOpen
        } else {
            LogUtil.d(TAG, "not has sp, so we will not put sp value")
        }
        when (scope) {
            LEGAL_SCOPE_GLOBAL -> if (isOpen) Settings.Global.putInt(context.contentResolver, settingKey, enableValue) else Settings.Global.putInt(context.contentResolver, settingKey, disableValue)
            LEGAL_SCOPE_SYSTEM -> if (isOpen) Settings.System.putInt(context.contentResolver, settingKey, enableValue) else Settings.System.putInt(context.contentResolver, settingKey, disableValue)
            LEGAL_SCOPE_SECURE -> if (isOpen) Settings.Secure.putInt(context.contentResolver, settingKey, enableValue) else Settings.Secure.putInt(context.contentResolver, settingKey, disableValue)
            else -> LogUtil.d(TAG, "not has scope, so we will not put setting value")
        }
        // Runs after the main write so that the copy reads the value just stored.
        putSubSettingValue(settingKey, scope, subSettingKey, subSettingScope)
    }

    /**
     * Copies the stored integer of the main key to the sub key. It returns early with a warning if
     * any of the four names is blank. The value read is -1 when the main key is absent or its
     * scope is not one of the three, and nothing is written when the sub scope is not one of the
     * three.
     */
    private fun putSubSettingValue(settingKey: String?, settingScope: String?, subSettingKey: String?, subSettingScope: String?) {
        if (settingKey.isNullOrBlank() || settingScope.isNullOrBlank() || subSettingKey.isNullOrBlank() || subSettingScope.isNullOrBlank()) {
            LogUtil.w(TAG, "setSubSettingValue, param error, return")
            return
        }
        val settingValue = when (settingScope) {
            LEGAL_SCOPE_GLOBAL -> Settings.Global.getInt(context.contentResolver, settingKey, -1)
            LEGAL_SCOPE_SYSTEM -> Settings.System.getInt(context.contentResolver, settingKey, -1)
            LEGAL_SCOPE_SECURE -> Settings.Secure.getInt(context.contentResolver, settingKey, -1)
            else -> -1
        }
        LogUtil.d(TAG, "setSubSettingValue,  settingKey = $settingKey, settingScope = $settingScope, subSettingKey = $subSettingKey, subSettingScope = $subSettingScope, settingValue = $settingValue")
        when (subSettingScope) {
            LEGAL_SCOPE_GLOBAL -> Settings.Global.putInt(context.contentResolver, subSettingKey, settingValue)
            LEGAL_SCOPE_SYSTEM -> Settings.System.putInt(context.contentResolver, subSettingKey, settingValue)
            LEGAL_SCOPE_SECURE -> Settings.Secure.putInt(context.contentResolver, subSettingKey, settingValue)
        }
    }

    /**
     * The two hard-coded keys route to fixed pages, and any other tile's intent is started with
     * extra_from set to 1. Security and missing-activity failures are logged instead of
     * propagating.
     */
    private fun onMoreInfoClicked() {
        try {
            LogUtil.d(TAG, "jump to more information page")
            if (settingKey.equals("oplus_customize_cta_user_experience")) {
                RouterUtil.jumpToExperiencePlanPage(context)
            } else if (settingKey.equals("oplus_customize_system_stable_plan_switch")) {
                RouterUtil.jumpToStatementPage(context, 5)
            } else {
                val intent = tile?.intent
                intent?.putExtra("extra_from", 1)
                context.startActivity(intent)
            }
        } catch (ex: SecurityException) {
            LogUtil.d(TAG, "jump to more information page catch a security exception : ${ex.message}")
        } catch (ex: ActivityNotFoundException) {
            LogUtil.d(TAG, "jump to more information page catch a activity not found exception : ${ex.message}")
        }
    }

    /**
     * A null tile leaves every field unchanged. Texts and state are read once here, so a later
     * change to the tile is not reflected until bindTile is called again.
     */
    fun bindTile(tile: Tile?) {
        if (tile != null) {
            this.tile = tile
            // Tiles whose package name contains this app's package use the tile's own key, and all
            // others use their package name as the preference key.
            key = if (tile.packageName?.contains("com.coloros.bootreg") == true) tile.getKey(context) else tile.packageName
            order = tile.order
            title = tile.getTitle(context, true)
            summary = tile.getSummary(context, true)
            jumpHint = tile.getJumpHint(context, true)
            permissionsText = tile.getPermissions(context, true)
            // Only stored in defaultChecked here, and it takes effect when initChecked runs.
            defaultChecked = tile.status
            settingKey = tile.getSettingKey(context)
            settingScope = tile.settingKeyScope
            subSettingKey = tile.getSubSettingKey(context)
            subSettingScope = tile.subSettingKeyScope
            LogUtil.d(TAG, "mPreferenceTileInfo.set, key: ${tile.getKey(context)}, mStatus: $defaultChecked")
        }
    }

    override fun drawDivider(): Boolean {
        // Returns true only for a ListSelectedItemLayout row with a_2.b yielding 1 or 2. The row
        // is cached in onBindViewHolder, so nothing is drawn before the first bind.
        if (preferenceView !is ListSelectedItemLayout) {
            return false
        }
        val type = com.garberex.appcompat.cardlist.a_2.b(this)
        return type == 1 || type == 2
    }

    /**
     * The cached title and switch mark where the divider starts and ends.
     */
    override fun getDividerStartAlignView(): View? {
        return titleView
    }

    override fun getDividerEndAlignView(): View? {
        return switchView
    }
}
