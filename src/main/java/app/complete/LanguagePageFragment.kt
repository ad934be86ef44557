/*
 * Shows the language list of a setup page, keeps the chosen locale in the inherited `locale`
 * field, and sends the user on to the next page when they confirm. At setup, and again on resume,
 * the locale is derived from the current one through one of two `LocaleNewUtil` mappings. That
 * locale then builds a sorted list whose first entry is marked selected. Item taps only switch the
 * displayed texts. Confirming, the accessibility link, the emergency button and a locale remap
 * each queue `updateLocaleTask` on `handler`. `onClickNext` then resolves the locale and picks the
 * next page from feature flags, the user mode and the operator-lock flag written during
 * `initViews`.
 */
package app.complete

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.COUIRecyclerView
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.getDeviceContext
import com.coloros.bootreg.common.model.SystemUserMode
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LocaleNewUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.StateUtil
import com.coloros.bootreg.res.R
import com.coloros.bootreg.settings.activity.AuxiliaryPage
import com.garberex.appcompat.button.d_2
import app.locale.LocaleUtils
import app.locale.SettingUtil
import navigation.dialog.NavigationViewHelper
import helper.RecyclerViewHelper
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LanguagePageFragment : BaseLanguageFragment() {
    /**
     * Created only when telephony is supported; the configuration and destroy callbacks reach it
     * through safe calls, so they do nothing when it is null.
     */
    private var bottomButtons: d_2? = null

    override fun onLanguagePageReady() {
        val initLocale = resources.configuration.locale
        LogUtil.d(
            TAG,
            "initLanguageData initLocale: $initLocale"
        )
        // `shouldUseCustomLocaleList` picks the mapping; `updateLanguageData` repeats the same
        // choice, so both paths derive the locale the same way.
        val changedLocale = if (LocaleUtils.shouldUseCustomLocaleList()) {
            LocaleNewUtil.getOldLanguagePlanChangedLocale(initLocale!!)
        } else {
            LocaleNewUtil.getChangedLocale(initLocale, false)
        }
        // The shared field read later by `onClickNext`, `updateTexts` and `updateLanguageData`.
        locale = changedLocale
        LogUtil.d(TAG, "initLanguageData mCurrentLocale: $locale")
        val localeInfos = LocaleUtils.getSortedLocaleInfos(BaseApp.sContext, locale!!)
        // The sorted list is expected to put the current locale first, and indexing [0] requires
        // it to hold at least one entry.
        localeInfos[0].isSelected = true
        adapter?.setData(localeInfos)

        // The recycler view is configured only when it exists; the adapter data above is set
        // either way.
        recyclerView?.let { rv ->
            RecyclerViewHelper.setOverScrollEnabled(rv, false)
            rv.adapter = adapter
            rv.addItemDecoration(COUIRecyclerView.b_2(requireContext()))
        }
    }

    override fun onLanguageSelected() {
        // Removing before posting keeps at most one queued run from this path, so rapid repeated
        // selections collapse into a single update.
        handler.removeCallbacks(updateLocaleTask)
        handler.post(updateLocaleTask)
    }

    override fun initViews(contentView: View) {
        super.initViews(contentView)
        // With telephony the left button is labelled as the emergency action; without it the
        // navigation helper sets up both buttons instead.
        if (FeatureCompat.isSupportTelephony()) {
            bottomButtons = d_2()
            bottomButtons?.l(leftButton)
            bottomButtons?.l(this.rightButton)
            leftButton?.setText(R.string.wizard_emergency)
        } else {
            NavigationViewHelper.setBottomNavigation(context, leftButton, rightButton)
        }
        // 检查运营商锁定状态，记录是否需要跳转到合约温馨提示页
        lifecycleScope.launch(Dispatchers.Default) {
            runCatching {
                context?.let { it ->
                    StateUtil.setJumpToContractWarmTip(CommonUtil.isOperatorLocked(it))
                }
            }.onFailure {
                LogUtil.e(TAG, "isOperatorLocked: ${it.message}")
            }
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        // The pending locale update is flushed before leaving for the accessibility page, so the
        // chosen language is applied even though Next was never pressed.
        if (id == R.id.tv_jump_accessible) { // jumpToAccessible
            handler.removeCallbacks(updateLocaleTask)
            handler.post(updateLocaleTask)
            val activity: FragmentActivity? = activity
            if (activity != null) {
                val intent = Intent()
                intent.setClass(activity, AuxiliaryPage::class.java)
                startActivity(intent)
            }
        } else if (id == R.id.btn_bottom_control_left) { // leftButton, emergency
            // The left button has two roles: an emergency dial when telephony exists, otherwise a
            // plain back press.
            if (FeatureCompat.isSupportTelephony()) {
                this.handler.removeCallbacks(this.updateLocaleTask)
                this.handler.post(this.updateLocaleTask)
            }
            val activity: FragmentActivity? = activity
            if (activity != null) {
                if (!FeatureCompat.isSupportTelephony()) {
                    // emergency call unsupported
                    // leftButton, back key
                    activity.onBackPressed()
                } else {
                    // startEmergencyCallActivity
                    RouterUtil.startEmergencyDial(activity)
                }
            }
        } else if (id == R.id.btn_bottom_control_right) { // rightButton, onClickNext
            onClickNext()
        }
    }

    /**
     * Resolves the locale in this order: the adapter's selected item, then the existing field,
     * then the first configured locale. For example, with nothing selected, a null field and
     * configured locales [fr-FR, en-US], the result is fr-FR.
     */
    fun onClickNext() {
        LogUtil.d(TAG, "onClickNext, currentLocale = $locale")
        val select = adapter?.getSelectedLocaleInfo()
        LogUtil.d(TAG, "onClickNext, languageAdapter getCurSelectLocale = $locale")
        if (select != null) {
            locale = select.mLocale
        } else if (locale == null) {
            val localeList = resources.configuration.locales
            if (!localeList.isEmpty) {
                locale = localeList[0]
            }
        }
        LogUtil.d(TAG, "onClickNext, config locale = $locale")
        handler.removeCallbacks(this.updateLocaleTask)
        handler.post(this.updateLocaleTask)

        // A second fallback with the same rule, so `locale` is filled before the font and routing
        // steps below.
        if (locale == null) {
            val localeList = resources.configuration.locales
            if (!localeList.isEmpty) {
                locale = localeList[0]
            }
        }
        val activity: FragmentActivity? = activity

        if (activity != null) {
            if (locale != null) {
                // The font is reset only once a locale has been resolved.
                SettingUtil.restoreDefaultFont(activity.getDeviceContext()!!)
            }
            // The routing order is: a pending language update goes to the complete page; sell mode
            // goes to the region picker; a skipped region page goes straight to warm tips or the
            // agreement; any other case opens the region picker, which is told which page follows
            // it.
            if (StateUtil.getNeedUpdateLanguage()) {
                RouterUtil.jumpToCompletePage(activity)
            } else {
                if (FeatureCompat.isSellMode()) {
                    // `runCatching` catches any failure of the start, not only a missing activity,
                    // and falls back to the complete page.
                    runCatching {
                        val intent =
                            Intent("oplus.intent.action.settings.REGION_PICKER")
                        intent.putExtra("extra_wizard_run", true)
                        intent.putExtra("extra_wizard_locale", locale)
                        activity.startActivity(intent)
                    }.onFailure {
                        LogUtil.d(
                            TAG,
                            "onClickNext, start RegionPicker got an exception: ${it.message}"
                        )
                        RouterUtil.jumpToCompletePageExpOrMarket(activity, false)
                    }
                } else {
                    if (FeatureCompat.skipRegionFeature || RomVersionCompat.isNeedSkipRegionPage()) {
                        // Warm tips are shown only for the system user mode, and only when the
                        // device is foldable or the operator-lock flag is set.
                        if ((FeatureCompat.isFoldingScreenProduct() || StateUtil.isJumpContractWarmTip()) && SystemCompat.userMode is SystemUserMode) {
                            RouterUtil.jumpToWarmTipsPage(activity)
                        } else {
                            // The region service is started only on this agreement path of the
                            // skip branch.
                            SettingUtil.startSettingsRegionService(activity)
                            RouterUtil.jumpToAgreementPage(activity)
                        }
                    } else {
                        try {
                            val intent =
                                Intent("oplus.intent.action.settings.REGION_PICKER")
                            intent.putExtra("extra_wizard_run", true)
                            intent.putExtra("extra_wizard_locale", locale)
                            // WarmTipsPage is named as the page after the region picker when the
                            // product is foldable or the contract warm tip flag is set, and the
                            // user mode is SystemUserMode. This grouping matches the fallback
                            // below.
                            if ((FeatureCompat.isFoldingScreenProduct() || StateUtil.isJumpContractWarmTip()) && SystemCompat.userMode is SystemUserMode) {
                                intent.putExtra(
                                    "jump_region_next_package",
                                    "com.coloros.bootreg"
                                )
                                intent.putExtra(
                                    "jump_region_next_action",
                                    "com.coloros.bootreg.activity.WarmTipsPage"
                                )
                            } else {
                                intent.putExtra(
                                    "jump_region_next_package",
                                    "com.coloros.bootreg"
                                )
                                intent.putExtra(
                                    "jump_region_next_action",
                                    "com.coloros.bootreg.activity.AgreementPage"
                                )
                            }
                            LogUtil.w(
                                TAG,
                                "onClickNext Start Constants.JUMP_REGION_NEXT_PACKAGE:"
                            )
                            activity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            LogUtil.w(TAG, "onClickNext Start RegionPicker Error: ${e.message}")
                            if ((FeatureCompat.isFoldingScreenProduct() || StateUtil.isJumpContractWarmTip()) && SystemCompat.userMode is SystemUserMode) {
                                RouterUtil.jumpToWarmTipsPage(activity)
                            } else {
                                RouterUtil.jumpToAgreementPage(activity)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A tap only previews the texts in the tapped language and stores it; the locale task is not
     * queued until a later action such as Next.
     */
    override fun onItemClick(view: View, position: Int) {
        val select = adapter?.getLocaleInfo(position)
        if (select != null) {
            locale = select.mLocale
            updateTexts(locale, false)
        }
    }

    /**
     * Applies `locale` to the resources through a bare `Configuration`, reapplies the
     * configuration read beforehand, then reloads every label from resources in that order. The
     * left-button label follows the same telephony rule as `initViews`.
     */
    override fun updateTexts(locale: Locale?, forceUpdate: Boolean) {
        LogUtil.d(
            TAG,
            "onLocaleChanged, locale = $locale, forceUpdate = $forceUpdate"
        )
        val resources = resources
        val configuration = resources.configuration
        val temp = Configuration()
        temp.locale = locale
        resources.updateConfiguration(temp, null)
        resources.updateConfiguration(configuration, null)
        this.locale = locale
        tvJumpAccessible?.setText(R.string.accessible_title)
        if (!FeatureCompat.isSupportTelephony()) {
            leftButton?.setText(R.string.action_bar_back)
        } else {
            leftButton?.setText(R.string.wizard_emergency)
        }
        tvJumpAccessible?.setText(R.string.accessible_title)
        title?.setText(R.string.language_welcome_exp)
        titleDescription?.setText(R.string.language_title_description)
        rightButton?.setText(R.string.go_on)
        // Only the configuration-change path passes true, which rebuilds the list for the new
        // locale.
        if (forceUpdate) {
            updateLanguageData()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Configuration changes reach the bottom buttons before the texts are refreshed.
        bottomButtons?.h(newConfig)
        updateTexts(newConfig.locale, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bottomButtons?.n()
    }

    /**
     * The list is rebuilt on each resume and scrolled to the top, where the selected locale sits.
     */
    override fun onResume() {
        super.onResume()
        updateLanguageData()
        recyclerView?.scrollToPosition(0)
    }

    /**
     * Requires `locale` to be non-null. It remaps the locale with the same rule as
     * `onLanguagePageReady`. When the remap returns a different value, for example a locale that
     * the mapping replaces, `locale != lastLocale` is true and `updateLocaleTask` is queued before
     * the field takes the mapped value.
     */
    private fun updateLanguageData() {
        val lastLocale = if (LocaleUtils.shouldUseCustomLocaleList()) {
            LocaleNewUtil.getOldLanguagePlanChangedLocale(locale!!)
        } else {
            LocaleNewUtil.getChangedLocale(locale!!, false)
        }
        LogUtil.w(
            TAG,
            "updateLanguageData lastLocale: $lastLocale, mCurrentLocale: $locale"
        )
        if (locale != lastLocale) {
            handler.removeCallbacks(updateLocaleTask)
            handler.post(updateLocaleTask)
            LogUtil.w(
                TAG,
                "updateLanguageData lastLocale: $lastLocale, mCurrentLocale: $locale"
            )
        }
        // Stored before the list is rebuilt, so the first entry and the field describe the same
        // locale.
        locale = lastLocale
        val localeInfos = LocaleUtils.getSortedLocaleInfos(BaseApp.sContext, locale!!)
        localeInfos[0].isSelected = true
        adapter?.setData(localeInfos)
    }

    companion object Companion {
        private const val TAG = "LanguagePageFragment"
    }
}
