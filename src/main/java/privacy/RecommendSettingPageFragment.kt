/*
 * Shows a list of recommended setting switches and blocks the final agree step until the user has
 * reached the bottom of the list or pressed the right button once. onCreateView sets up the list,
 * the buttons and the scroll listeners, then runs the init methods. These take each switch from
 * the preference XML, remove the ones that don't apply, and restore checked state from the
 * device-context default shared preferences; category tiles are appended after them.
 * onPreferenceChange saves each toggle and may open confirm dialogs, which report back through the
 * SwitchCallback setters. commitSettings reads the final switch states and writes them through
 * SettingsCompat, the pictorial strategy and tracking, then routes to the completion page.
 */
package privacy

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView
import callback.SwitchCallback
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.drawer.CategoryManager
import com.coloros.bootreg.common.drawer.DashboardCategory
import com.coloros.bootreg.common.drawer.TileUtils
import com.coloros.bootreg.common.ext.getDeviceContext
import com.coloros.bootreg.common.ext.isScrollBottom
import com.coloros.bootreg.common.model.ChildUserMode
import com.coloros.bootreg.common.utils.ClickUtil
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.common.utils.TrackUtil
import com.coloros.bootreg.res.R
import com.coloros.bootreg.security.activity.RecommendSettingPage
import com.coloros.bootreg.security.view.ColorLockScreenSwitchPreference
import com.coloros.bootreg.security.view.LockScreenPersonalizedSearchSwitchPreference
import com.coloros.bootreg.security.view.OtaNightUpdateDividerPreference
import com.coloros.bootreg.security.view.RecommendSettingItemPreference
import com.coloros.bootreg.security.view.RecommendSettingSwitchDividerPreference
import com.garberex.appcompat.button.COUIButton
import com.garberex.appcompat.preference.j_2
import dialog.AgreeState
import app.dialog.DialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.dialog.NavigationViewHelper
import pictorial.PictorialStrategy
import pictorial.PictorialFactory
import scrollbar.ScrollBar
import helper.RecyclerViewHelper

/**
 * Acts as the click listener for both bottom buttons, the change listener for the switches taken
 * from the XML screen, and the SwitchCallback target that dialogs use to set switch state.
 */
public class RecommendSettingPageFragment : j_2(), View.OnClickListener,
    Preference.OnPreferenceChangeListener, SwitchCallback {
    /**
     * Looked up in initMagazinePreference and kept only on R-brand builds whose pictorial type is
     * 0; otherwise it is removed from the screen.
     */
    private var canUpdateNetworkPreference: ColorLockScreenSwitchPreference? = null

    /**
     * Divider above the bottom buttons; updateBottomState hides it when the list cannot scroll in
     * either direction.
     */
    private var dividerView: View? = null

    private var globalSearchPreference: RecommendSettingItemPreference? = null

    private var leftButton: COUIButton? = null

    private var loggedIn: Boolean = false

    private var magazinePreference: ColorLockScreenSwitchPreference? = null

    /**
     * Created in onCreate; every init path and commitSettings read it, so touching it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var mPictorial: PictorialStrategy

    private var nightUpdatePreference: OtaNightUpdateDividerPreference? = null

    private var personalizedSearchPreference: LockScreenPersonalizedSearchSwitchPreference? = null

    /**
     * Becomes true when the device lacks the auto-play default-off feature, when an earlier lock
     * screen change was saved, or when the magazine switch toggles; commitSettings then applies
     * the lock screen setting.
     */
    private var pendingSettingsSync: Boolean = false

    private var preferenceScreen: PreferenceScreen? = null

    private var recyclerView: COUIRecyclerView? = null

    /**
     * Starts false and turns the right button from "more" into agree once the list end is seen;
     * nothing in this class sets it back to false.
     */
    private var agreed: Boolean = false

    private var rightButton: COUIButton? = null

    /**
     * Returns without writing when the switch was never found, so the system value stays as it
     * was.
     */
    private fun saveGlobalSearchSetting() {
        val globalSearchPreference = this.globalSearchPreference ?: return
        SettingsCompat.setApplyGlobalSearchSetting(
            (if (globalSearchPreference.isChecked) 1 else 0))
    }

    /**
     * Writes 1 or 0 to match the switch; returns without writing when the switch was removed
     * before being stored.
     */
    private fun saveLeHuaNetworkSetting() {
        val canUpdateNetworkPreference = this.canUpdateNetworkPreference ?: return
        if (canUpdateNetworkPreference.isChecked) {
            SettingsCompat.setApplyLeHuaNetWorkSearchSetting(1)
        } else {
            SettingsCompat.setApplyLeHuaNetWorkSearchSetting(0)
        }
    }

    /**
     * Unlike the other savers, a null switch still writes 0 and tracks "no", because the null-safe
     * comparison is false.
     */
    private fun saveAutoUpdateSetting() {
        val nightUpdatePreference = this.nightUpdatePreference
        if (nightUpdatePreference?.isChecked == true) {
            SettingsCompat.setCanUpdateAtNight(1)
            TrackUtil.switchStatusTrack(BaseApp.sContext, TrackUtil.AUTOMATIC_UPDATA_ID)
        } else {
            SettingsCompat.setCanUpdateAtNight(0)
            TrackUtil.switchStatusTrack(BaseApp.sContext, TrackUtil.AUTOMATIC_UPDATA_ID, "no")
        }
    }

    private fun savePersonalSearchSetting() {
        val personalizedSearchPreference = this.personalizedSearchPreference ?: return
        if (personalizedSearchPreference.isChecked) {
            SettingsCompat.setApplyPersonalSearchSetting(1)
        } else {
            SettingsCompat.setApplyPersonalSearchSetting(0)
        }
    }

    /**
     * Shown only outside child user mode, when the feature flag does not hide it, and when
     * isRegionSupported is false; a P-brand non-IN, non-EU, non-trading build therefore hides it.
     */
    private fun isNightUpdateShown(): Boolean = SystemCompat.userMode !is ChildUserMode &&
        !FeatureCompat.hideOtaUpdatePreference && !isRegionSupported()

    /**
     * True only for P-brand builds that are none of IN, EU or trading.
     */
    private fun isRegionSupported(): Boolean {
        return RomVersionCompat.isPBrand() && !RomVersionCompat.isINVersion() &&
            !RomVersionCompat.isEUVersion() && !RomVersionCompat.isTradingVersion()
    }

    /**
     * Both the RecyclerView scroll listener and the scroll bar end listener call this, so either
     * one can flip the agreed state.
     */
    private fun onScrolledToBottom(recyclerView: RecyclerView) {
        // Reaching the end of the list counts as having read everything; nothing to do once agreed.
        if (this.agreed || !recyclerView.isScrollBottom()) {
            return
        }
        this.rightButton?.text = getString(R.string.agree)
        this.agreed = true
        // Stored in AgreeState so that onCreateView can restore the agree label when the view is
        // rebuilt.
        AgreeState.setAgreed(true)
    }

    /**
     * Only tiles of the STRENGTHEN_DEFAULT_CATEGORY category become switches; each one is a new
     * RecommendSettingSwitchDividerPreference appended after the XML switches.
     */
    private fun initEnhancedPreferences(context: Context) {
        LogUtil.d(TAG, "initEnhancedPreference called.")
        if (this.preferenceScreen == null) {
            LogUtil.w(TAG, "initEnhancedPreference, mPreferenceScreen is null")
            return
        }
        // A null manager, or null or empty categories, ends the method with nothing added.
        val categoryMgr = CategoryManager.getInstance()
        var list: List<DashboardCategory>? = null
        if (categoryMgr != null) {
            list = categoryMgr.getCategories(context)
        }
        if (list == null || list.isEmpty()) {
            return
        }

        for (category in list) {
            if (category.key == TileUtils.STRENGTHEN_DEFAULT_CATEGORY) {
                LogUtil.d(TAG, "initEnhancedPreference, tile size: " + category.tilesCount)
                for (tile in category.tiles) {
                    val title: CharSequence? = tile.getTitle(context)
                    val order = tile.order
                    val key = tile.getKey(context)
                    val description = tile.description
                    val settingKey = tile.getSettingKey(context)
                    val settingKeyScope = tile.settingKeyScope
                    val status = tile.status
                    val visible = tile.isVisible
                    LogUtil.d(TAG, "initEnhancedPreference, title: " + title + ", order: " + order + ", key: " + key + ", " +
                        "description: " + description + ", setting_key: " + settingKey + ", " +
                        "setting_scope: " + settingKeyScope + ", checked: " + status +
                        ", isVisible: " + visible)
                    // Tiles without a title, summary or setting key, and hidden tiles, are skipped
                    // and get no switch.
                    if (tile.getTitle(context, true) == null
                        || tile.getSummary(context, true) == null
                        || tile.getSettingKey(context) == null
                        || !tile.isVisible
                    ) {
                        continue
                    }
                    val switchPreference = RecommendSettingSwitchDividerPreference(context)
                    when (tile.getKey(context)) {
                        "oplus_customize_cta_user_experience" -> {
                            // Off when it defaults to off and was never turned on, or when the setting is off
                            val checked = !((RomVersionCompat.userExperienceDefaultOff() &&
                                !SpRepository.experienceDefaultSp) ||
                                SettingsCompat.getOplusCtaUserEcperience() == 0)
                            // The computed value is saved right away through saveExperienceSwitch,
                            // so the system setting and the SpRepository flag match the shown
                            // switch even if the user never taps it. Example: a default-off build
                            // that never had the flag set gives false whatever the setting holds.
                            tile.status = checked
                            switchPreference.bindTile(tile)
                            switchPreference.initChecked()
                            this.preferenceScreen?.addPreference(switchPreference)
                            saveExperienceSwitch(checked)
                        }
                        "oplus_customize_system_stable_plan_switch" -> {
                            // Same rule as the experience switch. On a default-on build the switch
                            // is checked unless getSystemStablePlanSwitch returns 0, and the value
                            // is saved back at once.
                            val checked2 = !((RomVersionCompat.systemImprovementDefaultOff() &&
                                !SpRepository.improvementDefaultSp) ||
                                SettingsCompat.getSystemStablePlanSwitch() == 0)
                            tile.status = checked2
                            switchPreference.bindTile(tile)
                            switchPreference.initChecked()
                            this.preferenceScreen?.addPreference(switchPreference)
                            saveSystemStableSwitch(checked2)
                        }
                        "com.heytap.pictorial.oversea.wizard" -> if (!RomVersionCompat.isOBrand()) {
                            LogUtil.d(TAG, "initEnhancedPreference, non-Contoso brand, need disable Fabrikam pictorial, return")
                        } else if (CommonUtil.needDisablePictorial()) {
                            LogUtil.d(TAG, "initEnhancedPreference, need disable Fabrikam pictorial, return")
                        } else {
                            LogUtil.d(TAG, "initEnhancedPreference, load Fabrikam pictorial preference")
                            switchPreference.bindTile(tile)
                            switchPreference.initChecked()
                            this.preferenceScreen?.addPreference(switchPreference)
                        }
                        else -> {
                            // Other tiles are added with the status they already carry; no value
                            // is saved for them here.
                            LogUtil.d(TAG, "initEnhancedPreference, other switch preference")
                            switchPreference.bindTile(tile)
                            switchPreference.initChecked()
                            this.preferenceScreen?.addPreference(switchPreference)
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs preferenceScreen to be set first, since removal goes through it.
     */
    private fun initGlobalSearchPreference() {
        this.globalSearchPreference =
                this.findPreference("global_search_switch_key") as RecommendSettingItemPreference?
        val isSupportGlobalSearch = CommonUtil.isSupportGlobalSearch(BaseApp.sContext)
        if (!isSupportGlobalSearch) {
            LogUtil.d(TAG, "is not exist global search or feature is empty")
            // When global search is not supported, the switch is removed from the screen and gets
            // no listener or state.
            this.preferenceScreen?.removePreference(this.globalSearchPreference!!)
            return
        }

        if (this.globalSearchPreference != null) {
            // Registers an empty ClickListener implementation.
            this.globalSearchPreference!!.setClickListener(object : RecommendSettingItemPreference.ClickListener {
            })
        }

        if (this.globalSearchPreference != null) {
            this.globalSearchPreference!!.onPreferenceChangeListener = this
        }

        val deviceContext = BaseApp.sContext.getDeviceContext()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(deviceContext)
        // A value saved by onPreferenceChange wins; with no saved value the switch starts checked.
        if (sharedPreferences.contains("global_search_switch_key")) {
            this.globalSearchPreference?.isChecked = sharedPreferences.getBoolean(
                "global_search_switch_key",
                true
            )
            return
        }
        this.globalSearchPreference?.isChecked = true
    }

    /**
     * Called at the end of initMagazinePreference, after both switches are found and the magazine
     * state is restored. Off R-brand builds, or when either switch is missing, the network switch
     * is removed if it exists.
     */
    private fun initNetworkUpdatePreference() {
        if (!RomVersionCompat.isRBrand() || this.canUpdateNetworkPreference == null || this.magazinePreference == null) {
            if (this.canUpdateNetworkPreference != null) {
                this.preferenceScreen?.removePreference(this.canUpdateNetworkPreference!!)
                return
            }
            return
        }

        // Only pictorial type 0 keeps this switch.
        if (mPictorial.getPictorialType() != 0) {
            this.preferenceScreen?.removePreference(this.canUpdateNetworkPreference!!)
            return
        }
        if (this.canUpdateNetworkPreference != null) {
            this.canUpdateNetworkPreference!!.onPreferenceChangeListener = this
        }
        if (this.canUpdateNetworkPreference != null) {
            // Enabled state copies the magazine switch as it stands at init; this class does not
            // update it again when the magazine switch changes.
            this.canUpdateNetworkPreference!!.isEnabled =
                (if (this.magazinePreference != null) {
                    this.magazinePreference!!.isChecked
                } else {
                    false
                })
        }
        val deviceContext = BaseApp.sContext.getDeviceContext()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(deviceContext)
        if (sharedPreferences.contains("can_update_network")) {
            this.canUpdateNetworkPreference?.isChecked = sharedPreferences.getBoolean(
                "can_update_network", true)
            return
        }
        this.canUpdateNetworkPreference?.isChecked = true
    }

    /**
     * Must run after preferenceScreen is set, because the hidden case removes the switch through
     * it.
     */
    private fun initAutoUpdatePreference() {
        this.nightUpdatePreference =
                this.findPreference("can_update_at_night_key") as OtaNightUpdateDividerPreference?
        if (this.nightUpdatePreference != null) {
            this.nightUpdatePreference!!.onPreferenceChangeListener = this
        }
        if (isNightUpdateShown()) {
            val deviceContext = BaseApp.sContext.getDeviceContext()
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(deviceContext)
            if (sharedPreferences.contains("can_update_at_night_key")) {
                this.nightUpdatePreference?.isChecked = sharedPreferences.getBoolean(
                    "can_update_at_night_key", true)
            } else {
                // No saved value means the system setting decides: 0 unchecks, 1 checks, and any
                // other value follows otaNightUpdateDefaultOff. For example, 2 on a default-off
                // build gives unchecked.
                val canUpdateAtNight = SettingsCompat.getCanUpdateAtNight()
                if (canUpdateAtNight != 0) {
                    if (canUpdateAtNight != 1) {
                        this.nightUpdatePreference?.let {
                            it.isChecked = !RomVersionCompat.otaNightUpdateDefaultOff()
                        }
                    } else {
                        this.nightUpdatePreference?.isChecked = true
                    }
                } else {
                    this.nightUpdatePreference?.isChecked = false
                }
            }
            return
        }
        this.preferenceScreen?.removePreference(this.nightUpdatePreference!!)
    }

    /**
     * Looks up both the magazine and network switches, so initNetworkUpdatePreference depends on
     * this running first.
     */
    private fun initMagazinePreference() {
        this.magazinePreference =
            this.findPreference("other_lock_screen_magazine_key") as ColorLockScreenSwitchPreference?
        this.canUpdateNetworkPreference =
            this.findPreference("can_update_network") as ColorLockScreenSwitchPreference?
        val app = BaseApp.sContext
        val packageManager = app.packageManager
        // With the feature, auto-play is set to 0 at once; without it, the lock screen setting is
        // queued for commitSettings.
        val hasSystemFeature = packageManager.hasSystemFeature("oplus.pictorial.auto_play.default_off")
        if (hasSystemFeature) {
            LogUtil.d(TAG, "initOtherScreenPreference, has feature: oplus.pictorial.auto_play.default_off")
            SettingsCompat.setOplusCtaPictorialAutoPlay(0)
        } else {
            pendingSettingsSync = true
        }
        // When the strategy does not support the pictorial, both switches are removed and no
        // listener or state is set.
        if (!mPictorial.isSupportPictorial()) {
            this.preferenceScreen?.removePreference(this.magazinePreference!!)
            this.preferenceScreen?.removePreference(this.canUpdateNetworkPreference!!)
            return
        }

        // The title depends on the strategy's type value; type 2 and type 4 take their resource id
        // from the strategy, and any other value keeps the XML title.
        when (mPictorial.getPictorialType()) {
            3 -> {
                this.magazinePreference?.title = getString(R.string.protocol_title_taboola)
            }
            1 -> {
                this.magazinePreference?.title = getString(R.string.protocol_title_haokan_92)
            }
            2,
            4 -> {
                this.magazinePreference?.title = getString(mPictorial.getPrefTitleResId())
            }
            0 -> {
                this.magazinePreference?.title = getString(R.string.haokan_lock_screen)
            }
        }

        if (this.magazinePreference != null) {
            this.magazinePreference!!.onPreferenceChangeListener = this
        }
        val deviceContext = BaseApp.sContext.getDeviceContext()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(deviceContext)
        // This flag is written by onPreferenceChange on a magazine toggle and stays saved, so
        // later visits also sync on commit.
        val isCustomerChange = sharedPreferences.getBoolean("ischange_lock_srceen_by_customer", false)
        if (isCustomerChange) {
            pendingSettingsSync = true
        }

        // A saved value wins; otherwise the switch is checked only when the pictorial is
        // supported, and keeps its XML default if not.
        if (sharedPreferences.contains("other_lock_screen_magazine_key")) {
            this.magazinePreference?.isChecked = sharedPreferences.getBoolean(
                "other_lock_screen_magazine_key",
                true
            )
        } else if (CommonUtil.hasPictorialSupport(BaseApp.sContext)) {
            this.magazinePreference?.isChecked = true
        }
        initNetworkUpdatePreference()
    }

    /**
     * Returns early when the key is missing from the screen; when unsupported, the switch is
     * removed instead.
     */
    private fun initPersonalSearchPreference() {
        this.personalizedSearchPreference =
                this.findPreference("personalized_search_switch_key") as LockScreenPersonalizedSearchSwitchPreference?

        if (this.personalizedSearchPreference == null) {
            return
        }
        if (!CommonUtil.isSupportPersonalSearch()) {
            this.preferenceScreen?.removePreference(this.personalizedSearchPreference!!)
            return
        }

        if (this.personalizedSearchPreference != null) {
            this.personalizedSearchPreference!!.onPreferenceChangeListener = this
        }
        val deviceContext = BaseApp.sContext.getDeviceContext()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(deviceContext)
        // Restores a saved value; with nothing saved the switch defaults to checked.
        if (sharedPreferences.contains("personalized_search_switch_key")) {
            this.personalizedSearchPreference?.isChecked = sharedPreferences.getBoolean(
                "personalized_search_switch_key",
                true
            )
            return
        }
        this.personalizedSearchPreference?.isChecked = true
    }

    /**
     * Only on devices with launcher animations. After 100 ms on Dispatchers.Default it asks the
     * launcher settings provider for a call; any exception is only logged by runCatching, and a
     * detached fragment (null activity) skips the call.
     */
    private fun notifyLauncher() {
        val hasFolding = CommonUtil.hasAnimationsIntoLauncher(context)
        if (hasFolding) {
            CoroutineScope(Dispatchers.Default).launch {
                delay(100L)
                runCatching {
                    val uri = Uri.parse("content://com.android.launcher.settings")
                    activity?.let {
                        activity ->
                        activity.contentResolver?.acquireContentProviderClient(uri)
                            ?.use { it.call("startLauncherSelf", "com.coloros.bootreg", null) }
                        LogUtil.d(TAG, "acquireContentProviderClient")
                    }
                }.onFailure {
                    LogUtil.d(TAG, "acquireContentProviderClient: ${it.message}")
                }

            }
        }
    }

    /**
     * 保存极致体验开关设置
     * @param experienceSwitch 开关状态
     */
    private fun saveExperienceSwitch(experienceSwitch: Boolean) {
        // SpRepository keeps the flag that initEnhancedPreferences reads on default-off builds, so
        // it has to be updated together with the system value.
        LogUtil.d(TAG, "setExperienceSwitchValue, the experience switch is $experienceSwitch")
        SpRepository.experienceDefaultSp = experienceSwitch
        SettingsCompat.setOplusCtaUserEcperience(if (experienceSwitch) 1 else 0)
    }

    /**
     * 保存系统稳定计划开关设置
     * @param improvementSwitch 开关状态
     */
    private fun saveSystemStableSwitch(improvementSwitch: Boolean) {
        LogUtil.d(TAG, "setSystemStablePlanSwitchValue, the system stable plan switch is $improvementSwitch")
        // commitSettings reads this same flag to decide whether to track system stability.
        SpRepository.improvementDefaultSp = improvementSwitch

        SettingsCompat.setSystemStablePlanSwitch(if (improvementSwitch) 1 else 0)
    }

    /**
     * Gives the hosting activity's title as text, or an empty string when there is no activity or
     * no title.
     */
    public override fun L(): String {
        var title = ""
        val activity = this.activity
        if (activity != null) {
            title = activity.title?.toString() ?: ""
        }
        return title
    }

    public override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val key = preference.key
        // The cast expects a Boolean; any other value type throws ClassCastException.
        val isChecked = newValue as Boolean
        if (key != "oplus_customize_cta_user_experience" || key != "oplus_customize_system_stable_plan_switch") {
            val deviceContext = BaseApp.sContext.getDeviceContext()
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(deviceContext)
            // The new value is saved under the preference's own key, which the init methods read
            // on the next view creation.
            sharedPreferences.edit().putBoolean(key, isChecked).apply()
        }

        when (key) {
            "personalized_search_switch_key" -> {
                // The dialog gets this fragment as its SwitchCallback, so it can set the switch
                // state through setPersonalSearchChecked.
                if (
                    this.personalizedSearchPreference?.isChecked == true &&
                    FeatureCompat.getProductSeries != "G"
                ) {
                    DialogUtil.showPersonalizedSearchDialog(context, this)
                }
            }
            "global_search_switch_key" -> {
                // Shown only on R-brand builds; the dialog can set the switch back through
                // setGlobalSearchChecked.
                if (
                    RomVersionCompat.isRBrand() &&
                    this.globalSearchPreference?.isChecked == true &&
                    FeatureCompat.getProductSeries != "G"
                ) {
                    DialogUtil.showGlobalSearchDialog(context, this)
                }
            }
            "other_lock_screen_magazine_key" -> {
                // Queues the lock screen sync and saves the change flag so later views keep it,
                // then hands the change to the strategy.
                this.pendingSettingsSync = true
                val deviceContext = BaseApp.sContext.getDeviceContext()
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(deviceContext)
                sharedPreferences.edit().putBoolean("ischange_lock_srceen_by_customer", true).apply()
                mPictorial.handlePreferenceChange(this)
            }
        }
        // Returning true lets the preference accept the new value.
        return true
    }

    /**
     * Order matters: the switch states are written first, then data statistics follow the
     * experience setting, and the completion page route comes last. The onClick path reaches it
     * only when the user has agreed and the strategy does not ask for a second agreement.
     */
    fun commitSettings() {
        if (isNightUpdateShown()) {
            saveAutoUpdateSetting()
        }
        if (RomVersionCompat.isRBrand() &&
            CommonUtil.isInstallPictorialPackage(BaseApp.sContext) &&
            this.mPictorial.getPictorialType() == 0
        ) {
            saveLeHuaNetworkSetting()
            // The provider update is attempted only when the magazine switch is on;
            // RemoteException and IllegalArgumentException are logged, and other exceptions
            // propagate.
            if (this.magazinePreference?.isChecked == true) {
                try {
                    val contentResolver = requireContext().contentResolver
                    val uri = Uri.parse("content://com.heytap.pictorial.data.provider/accept_statement")
                    val contentValues = ContentValues()
                    contentResolver.update(uri, contentValues, null as Bundle?)
                } catch (e: RemoteException) {
                    LogUtil.e(TAG, "jumpToCompletePage, e: " + e.message)
                } catch (e: IllegalArgumentException) {
                    LogUtil.e(TAG, "jumpToCompletePage, argument exception: " + e.message)
                }
            }
        }
        if (this.pendingSettingsSync) {
            val pictorial = mPictorial
            // A missing magazine switch counts as off.
            pictorial.applyPictorialLockScreenSetting(this.magazinePreference?.isChecked ?: false)
        }

        if (CommonUtil.isSupportPersonalSearch()) {
            savePersonalSearchSetting()
        }
        if (CommonUtil.isSupportGlobalSearch(BaseApp.sContext)) {
            saveGlobalSearchSetting()
        }
        if (SpRepository.improvementDefaultSp) {
            TrackUtil.switchStatusTrack(BaseApp.sContext, TrackUtil.SYSTEM_STABILITY_ID)
        }
        // The experience value is read back from the system. Data statistics are set from it, and
        // then the experience setting is rewritten from data statistics, so both hold the same 0
        // or 1.
        val isUserEcperienceOpen = SettingsCompat.isOplusCtaUserEcperienceOpen()
        if (isUserEcperienceOpen) {
            SettingsCompat.setDataStatistics(1)
            TrackUtil.switchStatusTrack(BaseApp.sContext, TrackUtil.EXPERIENCE_EVENT_ID)
        } else {
            SettingsCompat.setDataStatistics(0)
        }
        SettingsCompat.setOplusCtaUserEcperience(SettingsCompat.getDataStatistics())
        RouterUtil.startStopDataStatistics(activity, isUserEcperienceOpen)

        // EU builds also set the feedback switch to the same on or off value.
        if (RomVersionCompat.isEUVersion()) {
            SettingsCompat.setOplusFeedbackSwitch(if (isUserEcperienceOpen) 1 else 0)
        }

        val activity = getActivity()
        // Routing happens only when the fragment is hosted by RecommendSettingPage.
        if (activity is RecommendSettingPage) {
            RouterUtil.jumpToCompletePageExpOrMarket(activity, true, false)
            LogUtil.e(TAG, "jumpToCompletePageExpOrMarket")
        }
    }

    /**
     * Called by the global search dialog; does nothing when the switch was never found.
     */
    override fun setGlobalSearchChecked(checked: Boolean) {
        if (this.globalSearchPreference != null) {
            this.globalSearchPreference!!.isChecked = checked
        }
    }

    /**
     * Called by the personalized search dialog; does nothing when the switch was never found.
     */
    override fun setPersonalSearchChecked(checked: Boolean) {
        if (this.personalizedSearchPreference != null) {
            this.personalizedSearchPreference!!.isChecked = checked
        }
    }

    override fun onClick(v: View) {
        LogUtil.d(TAG, "onclick called")
        // Repeated taps that ClickUtil reports as a double click are ignored.
        if (ClickUtil.isDoubleClick()) {
            return
        }

        when (v.id) {
            R.id.btn_bottom_control_left -> {
                val activity = activity
                if (activity is RecommendSettingPage) {
                    val recommendSettingPage = activity

                    recommendSettingPage.onBackPressed()
                    LogUtil.d(TAG, "onClick, left control clicked")
                }

            }
            R.id.btn_bottom_control_right -> {
                LogUtil.d(TAG, "onClick isAgree is " + this.agreed)
                if (this.agreed) {
                    // The strategy may take over with a second agreement step; commitSettings runs
                    // here only when it returns false.
                    if (!mPictorial.doSecondAgreeOrNot(this)) {
                        commitSettings()
                    }

                } else if (this.recyclerView != null) {
                    val adapter: RecyclerView.Adapter<*>? = this.recyclerView?.adapter
                    LogUtil.d(TAG, "onClick btn_bottom_control_right adapter is $adapter")
                    if (adapter != null) {
                        val itemCount = adapter.itemCount
                        LogUtil.d(TAG, "onClick btn_bottom_control_right adapter itemCount is $itemCount")
                        // Scrolls to the last item and marks agreed at once, without waiting for
                        // the scroll to end. Example: 8 items scroll to position 7; an empty
                        // adapter changes nothing.
                        if (itemCount > 0) {
                            this.recyclerView?.smoothScrollToPosition(itemCount - 1)
                            this.rightButton?.text = getString(R.string.agree)
                            this.agreed = true
                            AgreeState.setAgreed(true)
                        }
                    }
                }
            }
            else -> return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The strategy must exist before onCreateView, because the init methods call it.
        this.mPictorial = PictorialFactory.create(context)
    }

    /**
     * The buttons and the agree state are set before the init methods run. The magazine init also
     * runs the network init, and the tile switches are appended last.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        this.loggedIn = CommonUtil.getLoginStatus()

        this.dividerView = onCreateView?.findViewById(R.id.button_divider)

        run {
            val listView = this.listView
            if (listView is COUIRecyclerView) {
                this.recyclerView = listView
                listView.setOverScrollEnable(false)
                listView.setNewCOUIScrollDelegate(ScrollBar.Builder(listView).build())
                listView.isVerticalScrollBarEnabled = true
                // Posted so the check runs after layout, when canScrollVertically reflects the
                // real content height.
                listView.post(Runnable { updateBottomState(listView, this) })
                listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        LogUtil.d(TAG, "onScrollToEnd")
                        // Runs on every scroll state change, so reaching the bottom and going idle
                        // counts as agreement.
                        onScrolledToBottom(recyclerView)
                    }
                })
                listView.getCOUIScrollDelegate().setOnCOUIScrollListener(object : ScrollBar.ScrollListener {
                    override fun onScroll(view: View, scrollBar: ScrollBar, position: Int, offset: Int, fraction: Float) {
                    }

                    override fun onScrollStart(view: View, scrollBar: ScrollBar) {
                    }

                    override fun onScrollEnd(view: View, scrollBar: ScrollBar) {
                        LogUtil.d(TAG, "COUIScrollBar, onCOUIScrollEnd:")
                        onScrolledToBottom(listView)
                    }
                })
            }
        }

        this.leftButton = onCreateView?.findViewById<COUIButton>(R.id.btn_bottom_control_left)
        this.rightButton = onCreateView?.findViewById(R.id.btn_bottom_control_right)
        // A saved agreement from a previous view restores the agree label and flag.
        if (AgreeState.isAgreed()) {
            this.rightButton?.text = getString(R.string.agree)
            this.agreed = true
        } else {
            this.rightButton?.text = getString(R.string.more)
        }

        // The left button listener is attached only after 400 ms by bindLeftButton.
        Handler().postDelayed({
            bindLeftButton(this)
        }, 400)
        this.rightButton?.setOnClickListener(this)
        NavigationViewHelper.setBottomNavigation(context, this.leftButton, this.rightButton)
        this.preferenceScreen = getPreferenceScreen()
        initAutoUpdatePreference()
        initMagazinePreference()
        initPersonalSearchPreference()
        initGlobalSearchPreference()

        context?.let { initEnhancedPreferences(it) }

        LogUtil.d(TAG, "mPreferenceScreenSize " + preferenceScreen?.preferenceCount)
        val preferenceCount = preferenceScreen?.preferenceCount
        // When every switch was removed, the page is skipped: the completion page opens, the
        // activity finishes, and no view is returned.
        if (preferenceCount!! <= 0) {
            val activity = getActivity()
            if (activity is RecommendSettingPage) {
                val recommendSettingPage = activity

                RouterUtil.jumpToCompletePageExpOrMarket(recommendSettingPage, true, false)

                recommendSettingPage.finish()
            }

            return null
        }
        notifyLauncher()
        return onCreateView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the dialog references held in DialogUtil and clears PictorialFactory; the next
        // onCreate builds a fresh strategy.
        DialogUtil.setPersonalizedSearchDialog(null)
        DialogUtil.setGlanceLameiDialog(null)
        DialogUtil.setGlanceInDialog(null)
        DialogUtil.setSecondAgreeDialog(null)
        DialogUtil.setGlobalSearchDialog(null)
        DialogUtil.setTaboolaDialog(null)
        PictorialFactory.clear()
    }

    override fun onResume() {
        super.onResume()
    }

    public override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Loads the switches that the init methods look up by key.
        addPreferencesFromResource(R.xml.preference_recommend_setting)
    }

    public override fun onCreateRecyclerView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?): RecyclerView {
        // The inflater is used as given and the result is cast, so the layout's root must be a
        // COUIRecyclerView.
        val recyclerView = (inflater?.inflate(R.layout.coui_preference_fragment_recyclerview, parent, false)) as COUIRecyclerView
        recyclerView.setEnablePointerDownAction(false)
        recyclerView.layoutManager = onCreateLayoutManager()
        RecyclerViewHelper.configure(recyclerView, false)
        return recyclerView
    }

    companion object {
        private const val TAG = "RecommendSettingPageFragment"

        private fun updateBottomState(recyclerView: COUIRecyclerView, recommendSettingPageFragment: RecommendSettingPageFragment) {
            // Content that fits without scrolling hides the divider; content that can scroll
            // either way shows it.
            if (!recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {
                val dividerView = recommendSettingPageFragment.dividerView
                dividerView?.visibility = View.GONE
            } else {
                val dividerView2 = recommendSettingPageFragment.dividerView
                dividerView2?.visibility = View.VISIBLE
            }
            // When the list cannot scroll further down, whether it is already at the end or fully
            // visible, the user counts as agreed.
            if (!recommendSettingPageFragment.agreed && !recyclerView.canScrollVertically(1)) {
                recommendSettingPageFragment.rightButton?.setText(R.string.agree)
                recommendSettingPageFragment.agreed = true
                AgreeState.setAgreed(true)
            }
        }

        private fun bindLeftButton(recommendSettingPageFragment: RecommendSettingPageFragment) {
            // Attached late from the delayed post in onCreateView; the fragment handles both
            // buttons in onClick.
            recommendSettingPageFragment.leftButton?.setOnClickListener(recommendSettingPageFragment)

        }
    }
}
