/*
 * Implements the pictorial strategy for devices whose pictorial type comes from the system setting
 * other_pictorial_support, where types 0, 1, 2 and 3 select different agreement pages, dialogs and
 * switch handling. Each public method that branches on type reads getPictorialType again, so
 * decisions follow the current setting value rather than a stored one. The recommendation page
 * fragment drives the flow: handlePreferenceChange inspects the magazine switch and, for types 0
 * and 2, calls doRetain, which stores the retained flag that afterwards stops doSecondAgreeOrNot
 * from showing the second consent dialog. applyPictorialLockScreenSetting writes all switch
 * settings together and, for type 3, also inserts the new state into that client's content
 * provider.
 */
package pictorial

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.RemoteException
import android.text.TextUtils
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import app.dialog.DialogUtil
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.deviceContext
import com.coloros.bootreg.common.model.SystemUserMode
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.TrackUtil
import com.coloros.bootreg.res.R
import com.coloros.bootreg.security.view.ColorLockScreenSwitchPreference
import privacy.RecommendSettingPageFragment

/**
 * @desc 海豚屏相关功能策略实现类. ConfiguredPictorialStrategy
 */
class ConfiguredPictorialStrategy(private val context: Context): PictorialStrategy() {
    companion object{
        private const val TAG = "ZenithPictorial"
    }
    
    /**
     * Whether the region feature of the current pictorial type is configured.
     */
    private fun isRegionFeatureEnabled(): Boolean {
        // Only types 0 and 2 have a region feature string; the result is true when the matching
        // FeatureCompat value is non-empty, so type 1, type 3 or -1 always gives false.
        when (getPictorialType()) {
            0 -> return !TextUtils.isEmpty(FeatureCompat.glanceLeHuaReginLameiFeature)
            2 -> return !TextUtils.isEmpty(FeatureCompat.glanceGlanceReginLameiFeature)
            else -> {}
        }
        return false
    }
    
    /**
     * Determine if the second consent popup needs to be displayed
     * @param preference lock screen magazine switch
     */
    private fun canShowSecondAgree(preference: ColorLockScreenSwitchPreference?): Boolean {
        // The dialog is offered only when every condition holds: the brand check passes, DLC
        // support is off, the pictorial package is installed, the type is 0 or 2 with its region
        // feature configured, and the switch exists and is checked; a null preference gives false.
        val type = getPictorialType()
        return (RomVersionCompat.isRBrand() && !FeatureCompat.isDlcSupport && CommonUtil.isInstallPictorialPackage(
            BaseApp.sContext
        )
                && (type == 2 || type == 0) && isRegionFeatureEnabled()
                && preference != null && preference.isChecked)
    }
    
    /**
     * 实现二次同意弹出动作。
     * @param fragment 推荐页面的Fragment
     * @return boolean 是否弹出二次同意弹窗
     */
    override fun doSecondAgreeOrNot(fragment: RecommendSettingPageFragment):Boolean{
        // The retained flag lives in the default shared preferences of the device context and is
        // set to true by doRetain; a missing key reads as false, and once it is true this method
        // never shows the dialog again.
        val retained = PreferenceManager.getDefaultSharedPreferences(BaseApp.sContext.deviceContext)
            .getBoolean("retained", false)
        // Looked up by key on each call; it is null if the fragment has no such preference, which
        // canShowSecondAgree treats as not eligible.
        val glancePref = fragment.findPreference<ColorLockScreenSwitchPreference>("other_lock_screen_magazine_key")
        if (!retained && canShowSecondAgree(glancePref)) {
            // Returning true tells the caller the dialog is now on screen.
            DialogUtil.showSecondAgreeDialog(context, fragment)
            return true
        }
        return false
    }
    
    /**
     * 获取海豚屏类型
     */
    override fun getPictorialType():Int {
        if(context == null)
            return -1
        // Default 0 means an unset setting is treated as type 0, the first branch of every type
        // switch in this class.
        return SettingsCompat.getSystemSetting(
            context, "other_pictorial_support",
            0
        ) as Int

    }
    
    /**
     * 跳转海豚屏隐私协议页面
     */
    override fun jumpToPrivacyStatement(){
        val type = getPictorialType()
        // One catch covers all branches: an ActivityNotFoundException is logged and the user is
        // sent to the recommendation settings page instead.
        try {
            // Types 0 and 1 open the pictorial app's own page, 2 a configured web page, 3 the Taboola client.
            when (type) {
                0 -> {
                    val intentPictorial = Intent("com.heytap.pictorial.action.POLICY")
                    // policy_type 1 selects the privacy page; jumpToUserAgreement sends 0 with the
                    // same action.
                    intentPictorial.putExtra("policy_type", 1)
                    context.startActivity(intentPictorial)
                }
                1 -> {
                    val intentGlance = Intent("com.haokan.pictorial.intent.action.PICTORIAL_PRIVACYSTATEMENT")
                    // Setting the package limits resolution to that one app, so if it is absent
                    // startActivity throws and the catch handles the fallback.
                    intentGlance.setPackage("com.haokan.pictorial")
                    context.startActivity(intentGlance)
                }
                2 -> {
                    if (!TextUtils.isEmpty(FeatureCompat.glancePrivacyPolicyFeature)) {
                        // Appends the system locale language and a source tag to the configured
                        // URL; for example a language of en yields the base URL followed by
                        // &locale=en&utm_source=zenith, so the base URL is expected to already
                        // contain a query string.
                        val gUrl = FeatureCompat.glancePrivacyPolicyFeature + "&locale=" + Resources.getSystem().configuration.locales[0].language + "&utm_source=zenith"
                        RouterUtil.jumpToPictorialBranchProtocol(context, gUrl)
                    } else {
                        // With no primary URL configured, the other feature URL is opened as is,
                        // without locale or source parameters.
                        RouterUtil.jumpToPictorialBranchProtocol(context,
                            FeatureCompat.otherGlancePrivacyPolicyFeature
                        )
                    }
                }
                3 -> {
                    val privacyIntent = Intent("android.intent.action.VIEW")
                    // The explicit class name picks the target screen, and the action set on the
                    // next line replaces the VIEW action passed to the constructor.
                    privacyIntent.setClassName(
                        "com.taboola.scoop",
                        "com.taboola.scoop.ui.slide.PictorialWebActivity"
                    )
                    // This action opens the privacy policy; jumpToUserAgreement sends the
                    // terms-of-service action to the same activity.
                    privacyIntent.action = "com.taboola.scoop.intent.action.START_PRIVACY_POLICY"
                    context.startActivity(privacyIntent)
                }
                else -> LogUtil.w(TAG, "not support pictorial privacy statement")
            }
        } catch (activityNotFoundException: ActivityNotFoundException) {
            LogUtil.w(TAG, "jumpToPrivacyStatement ERROR: " + activityNotFoundException.message)
            RouterUtil.jumpToRecommendSettingPage(context)
        }
    }

    /**
     * 跳转最终用户使用协议页面
     */
    override fun jumpToUserAgreement(){
        // Unlike jumpToPrivacyStatement, each branch has its own try block, but every fallback is
        // the same: log the error and open the recommendation settings page.
        val type = getPictorialType()
        when (type) {
            0 -> {
                try {
                    val intentPictorial = Intent("com.heytap.pictorial.action.POLICY")
                    // policy_type 0 selects the user agreement, mirroring the 1 used for the
                    // privacy page.
                    intentPictorial.putExtra("policy_type", 0)
                    context.startActivity(intentPictorial)
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    LogUtil.w(
                        TAG,
                        "jumpToUserAgreement ERROR: " + activityNotFoundException.message
                    )
                    RouterUtil.jumpToRecommendSettingPage(context)
                }
            }
            1 -> {
                try {
                    val intentGlance = Intent("com.haokan.pictorial.intent.action.PICTORIAL_USERAGREEMENT")
                    intentGlance.setPackage("com.haokan.pictorial")
                    context.startActivity(intentGlance)
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    LogUtil.w(TAG, "jumpToUserAgreement ERROR: " + activityNotFoundException.message)
                    RouterUtil.jumpToRecommendSettingPage(context)
                }
            }
            2 -> {
                try {
                    if (!TextUtils.isEmpty(FeatureCompat.glanceUseragreementFeature)) {
                        // Same URL building as the privacy branch; for example language fr yields
                        // the base URL followed by &locale=fr&utm_source=zenith.
                        val gUrl = FeatureCompat.glanceUseragreementFeature + "&locale=" + Resources.getSystem().configuration.locales[0].language + "&utm_source=zenith"
                        RouterUtil.jumpToPictorialBranchProtocol(context, gUrl)
                    } else {
                        RouterUtil.jumpToPictorialBranchProtocol(context,
                            FeatureCompat.otherGlanceUseragreementFeature
                        )
                    }
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    LogUtil.w(
                        TAG,
                        "jumpToUserAgreement ERROR: " + activityNotFoundException.message
                    )
                    RouterUtil.jumpToRecommendSettingPage(context)
                }
            }
            3 -> {
                try {
                    val privacyPolicyIntent = Intent("android.intent.action.VIEW")
                    privacyPolicyIntent.setClassName(
                        "com.taboola.scoop",
                        "com.taboola.scoop.ui.slide.PictorialWebActivity"
                    )
                    // Terms-of-service action on the same explicit activity used for the privacy
                    // policy.
                    privacyPolicyIntent.action = "com.taboola.scoop.intent.action.START_TOS"
                    context.startActivity(privacyPolicyIntent)
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    LogUtil.w(
                        TAG,
                        "jumpToUserAgreement ERROR: " + activityNotFoundException.message
                    )
                    RouterUtil.jumpToRecommendSettingPage(context)
                }
            }
            else -> LogUtil.w(TAG, "not support pictorial userAgreement")
        }
    }
    
    /**
     * 获取隐私协议资源。
     */
    override fun getAgreementsResId():Int {
        // This getter and the ones below override the base class defaults so the recommendation
        // page shows this strategy's texts and icon; each returns a fixed resource id regardless
        // of pictorial type.
        return R.string.glance_agreements
    }
    
    /**
     * 获取隐私协议资源。
     */
    override  fun getPrivacyPolicyResId():Int {
        return R.string.glance_privacy_policy
    }
    
    
    /**
     * 获取保留弹窗“继续启用”文本。
     */
    override fun getRetainContinueResId():Int {
        return R.string.glance_dialog_yes
    }
    
    /**
     * 获取保留弹窗“停用”文本。
     */
    override fun getRetainTurnOffResId():Int {
        return R.string.glance_dialog_no
    }
    
    /**
     * 获取海豚屏ICON资源。
     */
    override fun getIconResId():Int {
        return R.drawable.oobe_glance
    }
    
    /**
     * 获取保留弹窗“主文本一”文本。
     */
    override fun getRetainMessage1ResId():Int {
        return R.string.glance_in_message1
    }
    
    /**
     * 获取保留弹窗“主文本二”文本。
     */
    override fun getRetainMessage2ResId():Int {
        return R.string.glance_in_message2
    }
    
    /**
     * 获取保留弹窗“标题”文本。
     */
    override fun getRetainTitleResId():Int {
        return R.string.glance_in_title
    }
    
    /**
     * 获取再次同意弹窗“取消”文本。
     */
    override fun getSecondAgreeCancelResId():Int {
        return R.string.glance_second_agree_button_cacel
    }
    
    /**
     * 获取再次同意弹窗“同意”文本。
     */
    override fun getSecondAgreeAgreeResId():Int {
        return R.string.glance_second_agree_button
    }
    
    /**
     * 获取再次同意弹窗“主文本”文本。
     */
    override fun getSecondAgreeMessageResId():Int {
        return R.string.glance_second_agree_message1
    }
    
    /**
     * 获取再次同意弹窗“标题”文本。
     */
    override fun getSecondAgreeTitleResId():Int {
        return R.string.glance_second_agree_title
    }
    
    /**
     * 获取preference Summary文本。
     */
    override fun getPrefSummaryResId():Int {
        return R.string.lock_screen_glance_protocol
    }
    
    /**
     * 获取preference Title文本。
     */
    override fun getPrefTitleResId():Int {
        return R.string.glance_lock_screen
    }

    /**
     * 关闭海豚屏时，弹出保留弹窗。
     * @param fragment 推荐页面的Fragment
     */
    override fun doRetain(fragment: RecommendSettingPageFragment){
        // Either preference may be null; both are passed unchanged to the dialog together with
        // this strategy.
        val glancePref = fragment.findPreference<ColorLockScreenSwitchPreference>("other_lock_screen_magazine_key")
        val canUpdateNetwork = fragment.findPreference<ColorLockScreenSwitchPreference>("can_update_network")
        // retained=true is stored before any dialog appears, so doSecondAgreeOrNot stops offering
        // the second consent dialog whichever button the user then picks; apply() writes the value
        // asynchronously.
        PreferenceManager.getDefaultSharedPreferences(BaseApp.sContext.deviceContext).edit().putBoolean("retained", true).apply()
        // Types with a configured region feature get the region dialog; all others get the
        // standard retain dialog.
        if (isRegionFeatureEnabled()) {
            DialogUtil.showGlanceLameiDialog(
                context, glancePref, canUpdateNetwork,
                this
            )
        } else {
            DialogUtil.showGlanceInDialog(
                context, glancePref,
                canUpdateNetwork, this
            )
        }
    }
    
    /**
     * 处理海豚屏开关SwitchPreference变化时的逻辑。
     * @param fragment 推荐页面的Fragment
     */
    override fun handlePreferenceChange(fragment: RecommendSettingPageFragment){
        val glancePref = fragment.findPreference<ColorLockScreenSwitchPreference>("other_lock_screen_magazine_key")
        // Fetched as a plain Preference and cast to the nullable type, so a missing key yields
        // null and the safe call below does nothing.
        val canUpdateNetwork = fragment.findPreference<Preference>("can_update_network") as ColorLockScreenSwitchPreference?
        if (getPictorialType() == 0 || getPictorialType() == 2) {
            // For types 0 and 2, a checked switch opens the retain flow, and an unchecked one
            // re-enables the network switch.
            if (glancePref != null && glancePref.isChecked) {
                doRetain(fragment)
            } else {
                canUpdateNetwork?.setEnabled(true)
            }
        } else if (getPictorialType() == 3) {
            // For type 3 only a checked switch shows its dialog; an unchecked switch, or type 1 or
            // -1, leads to no action.
            if (glancePref != null && glancePref.isChecked) {
                DialogUtil.showTaboolaDialog(
                    context,
                    glancePref
                )
            }
        }
    }
    
    /**
     * 更新海豚屏开关工程态值。
     * @param enabled 开关勾选状态
     */
    override fun applyPictorialLockScreenSetting(enabled: Boolean) {
        // Without pictorial support nothing is written and no tracking event is sent.
        if (!isSupportPictorial()) {
            return
        }

        // 1. 切换各参数的值，保持串联生效。
        SettingsCompat.setOplusCtaPictorialApply(if(enabled) 1 else 0)
        SettingsCompat.setOplusCtaPictorialAutoPlay(if(enabled) 1 else 0)
        SettingsCompat.setOplusCtaPictorialEnablePlay(if(enabled) 1 else 0)
        SettingsCompat.setGlanceEnablePlaySwitch(if(enabled) 1 else 0)
        SettingsCompat.setGlanceAutoPlaySwitch(if(enabled) 1 else 0)
        SettingsCompat.setGlanceMainSwitch(if(enabled) 1 else 0)

        // 2.打点埋点数据
        if(enabled) {
            // Records the switch status under the lock screen id; the off state passes the extra
            // value no.
            TrackUtil.switchStatusTrack(
                BaseApp.sContext,
                TrackUtil.LOCK_SCREEN_ID
            )
        } else {
            TrackUtil.switchStatusTrack(
                BaseApp.sContext,
                TrackUtil.LOCK_SCREEN_ID,
                "no"
            )
        }

        // 3. 通知taboola侧
        if(getPictorialType() == 3) {
            // Only type 3 needs its external content provider told about the change.
            applyTaboolaSetting(enabled)
        }
    }

    /**
     * 通知Taboola侧开关的变化
     */
    private fun applyTaboolaSetting(enabled: Boolean) {
        // One row is inserted with state 1 or 0 and the current time in milliseconds; for example
        // enabling gives state=1 and timestamp set to now.
        val taboContentValues = ContentValues()
        taboContentValues.put("state", if(enabled) 1 else 0)
        taboContentValues.put("timestamp", System.currentTimeMillis())
        val uri = Uri.parse("content://com.taboola.scoop.data.provider/keyguard_oobe_approval")
        try {
            // A null content resolver skips the insert; RemoteException and
            // IllegalArgumentException are only logged, and the system settings already written
            // are kept.
            context.contentResolver?.insert(uri, taboContentValues)
        } catch (e: RemoteException) {
            LogUtil.e(TAG, "applyTaboolaSetting, e: " + e.message)
        } catch (e: IllegalArgumentException) {
            LogUtil.e(TAG, "applyTaboolaSetting, argument exception: " + e.message)
        }
    }

    /**
     * 是否支持海豚屏
     */
    override fun isSupportPictorial() =
        CommonUtil.isInstallPictorialPackage(context) && getPictorialType() != -1&& !FeatureCompat.needClosePictorial && SystemCompat.userMode is SystemUserMode

}
