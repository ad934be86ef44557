/*
 * Implements the pictorial strategy for the variant whose type depends only on whether the package
 * com.glance.lockscreenOp is installed: present gives type 4, absent gives -1. Consent and retain
 * prompts are shown through the panel held in bottomSheetPanel, and showBottomSheet dismisses a
 * still-added panel before creating the next, so only one panel from this strategy is on screen at
 * a time. doSecondAgreeOrNot and handlePreferenceChange read an agreed flag from default shared
 * preferences and pass FragmentCallback with 0 or 1, while doRetain passes SheetContent. Agreement
 * pages open by intent action, only for type 4.
 */
package pictorial

import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.ext.deviceContext
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.security.activity.RecommendSettingPage
import com.coloros.bootreg.security.view.ColorLockScreenSwitchPreference
import com.garberex.appcompat.panel.d_2
import com.garberex.appcompat.panel.j_2
import privacy.RecommendSettingPageFragment
import sheet.FragmentCallback
import sheet.SheetContent

/**
 * @desc 海豚屏相关功能策略实现类. GlancePictorialStrategy
 */
class GlancePictorialStrategy(private val context: Context): PictorialStrategy() {
    companion object{
        private const val TAG = "AcmePictorial"
    }
    
    /**
     * Holds the most recent panel built by showBottomSheet; null until the first call.
     */
    private var bottomSheetPanel: d_2? = null
    
    private fun showBottomSheet(content: j_2) {
        // The previous panel is dismissed only while it is still added, so a new call replaces it
        // instead of stacking a second one.
        if (bottomSheetPanel != null && bottomSheetPanel?.isAdded == true) {
            bottomSheetPanel?.dismiss()
        }
        
        bottomSheetPanel = d_2().apply {
            J(content)
        }
    
        bottomSheetPanel?.setCancelable(false)
        bottomSheetPanel?.I(false)
        // Showing needs the supportFragmentManager of a RecommendSettingPage; with any other
        // context the panel is created but never shown.
        if(context is RecommendSettingPage)
            bottomSheetPanel?.show(context.supportFragmentManager, "bottom sheet")
    }
    
    /**
     * 跳转海豚屏隐私协议页面
     */
    override fun jumpToPrivacyStatement(){
        val type = getPictorialType()
        // Only type 4 has a page; any Throwable from startActivity is caught and logged, with no
        // fallback page.
        if (type == 4) {
            try {
                val intent = Intent("glance.action.privacy")
                context.startActivity(intent)
            } catch (throwable: Throwable) {
                LogUtil.e(TAG, "Start glance privacy activity failed.")
            }
        } else {
            LogUtil.w(TAG, "Not support pictorial privacy statement.")
        }
    }
    
    /**
     * 跳转最终用户使用协议页面
     */
    override fun jumpToUserAgreement(){
        val type = getPictorialType()
        if (type == 4) {
            try {
                // Same pattern as the privacy page, with the eula action.
                val intent = Intent("glance.action.eula")
                context.startActivity(intent)
            } catch (throwable: Throwable) {
                LogUtil.e(TAG, "Start glance eula activity failed.")
            }
        } else {
            LogUtil.w(TAG, "No support pictorial end user license agreement.")
        }
    }
    
    /**
     * 实现二次同意弹出动作。
     * @param fragment 推荐页面的Fragment
     * @return boolean 是否弹出二次同意弹窗
     */
    override fun doSecondAgreeOrNot(fragment: RecommendSettingPageFragment):Boolean{
        // agreed defaults to false; together with a checked switch it decides whether the consent
        // sheet appears.
        val agreed = PreferenceManager.getDefaultSharedPreferences(context.deviceContext).getBoolean("agreed", false)
        var mCheckedGlance = false
        val mGlancePref = fragment.findPreference<ColorLockScreenSwitchPreference>("other_lock_screen_magazine_key")
        // A missing preference leaves the switch counted as unchecked, so the method returns
        // false.
        if (mGlancePref != null) {
            mCheckedGlance = mGlancePref.isChecked
        }
        if (!agreed && mCheckedGlance) {
            LogUtil.i(TAG, "[doSecondAgreeOrNot] Preparing to show fragment...")
            // FragmentCallback receives 0 here and 1 from handlePreferenceChange.
            showBottomSheet(FragmentCallback(fragment, 0))
            return true
        } else {
            LogUtil.i(TAG, "[doSecondAgreeOrNot] agreed = $agreed, isChecked = $mCheckedGlance.")
            return false
        }
    }
    
    /**
     * 获取海豚屏类型
     */
    override fun getPictorialType():Int {
        // No setting is read: the type is 4 when the package exists and -1 otherwise, and it is
        // logged on every call.
        val type = if (CommonUtil.isPackageExist(context,
                "com.glance.lockscreenOp", true)
        ) {
            4
        } else {
            -1
        }
        LogUtil.d(TAG, "[getPictorialType] PictorialType is $type.")
        return type
    }
    
    /**
     * 关闭海豚屏时，弹出保留弹窗。
     * @param fragment 推荐页面的Fragment
     */
    override fun doRetain(fragment: RecommendSettingPageFragment){
        LogUtil.i(TAG, "[doRetain] Preparing to show fragment...")
        // Unlike the configured strategy, no retained flag is stored, so doSecondAgreeOrNot is not
        // affected by the retain sheet.
        showBottomSheet(SheetContent(fragment))
    }
    
    /**
     * 处理海豚屏开关SwitchPreference变化时的逻辑。
     * @param fragment 推荐页面的Fragment
     */
    override fun handlePreferenceChange(fragment: RecommendSettingPageFragment){
        val mGlancePref = fragment.findPreference<ColorLockScreenSwitchPreference>("other_lock_screen_magazine_key")
        // A checked switch opens the retain sheet; an unchecked one shows the consent sheet only
        // while agreed is still false.
        if (mGlancePref != null && mGlancePref.isChecked) {
            doRetain(fragment)
        } else {
            val agreed: Boolean = PreferenceManager.getDefaultSharedPreferences(BaseApp.sContext.deviceContext)
                .getBoolean("agreed", false)
            if (!agreed) {
                showBottomSheet(FragmentCallback(fragment, 1))
            }
        }
    }
    
    /**
     * 更新海豚屏开关工程态值。
     * @param enabled 开关勾选状态
     */
    override fun applyPictorialLockScreenSetting(enabled:Boolean){
        if (!isSupportPictorial()) {
            return
        }
        // Apply is always written as 0, while auto play and enable play follow enabled; for
        // example enabled=true writes 0, 1, 1.
        SettingsCompat.setOplusCtaPictorialApply(0)
        SettingsCompat.setOplusCtaPictorialAutoPlay(if(enabled) 1 else 0)
        SettingsCompat.setOplusCtaPictorialEnablePlay(if(enabled) 1 else 0)
    }
    
    /**
     * 是否支持海豚屏
     */
    override fun isSupportPictorial():Boolean {
        var hasFeature: Boolean
        FeatureCompat.hasOtherPictorialSupportOp.let {
            // A null or empty feature value means no support, whatever the package state.
            hasFeature = it != null && it.isNotEmpty()
        }
        LogUtil.d(TAG, "isSupportPictorial: hasFeature = $hasFeature")
        val type = getPictorialType()
        // Support needs both the feature value and the installed package, which is what makes the
        // type 4.
        return hasFeature && type != -1
    }
}
