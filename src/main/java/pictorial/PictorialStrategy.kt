/*
 * Defines the default pictorial strategy, with every member open so a subclass overrides only what
 * differs. Resource getters return a default set of string ids and one icon, while the behavioural
 * methods only log: isSupportPictorial returns false, getPictorialType returns -1 and
 * doSecondAgreeOrNot returns false. A caller using this class as is therefore sees pictorial as
 * unsupported and never gets a dialog or page. ConfiguredPictorialStrategy and
 * GlancePictorialStrategy extend it, each built with a Context, and override the type check, page
 * jumps, dialogs and setting writes.
 */
package pictorial

import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.res.R
import privacy.RecommendSettingPageFragment

/**
 * @desc 海豚屏相关功能策略抽象类. PictorialStrategy
 */
open class PictorialStrategy {
    companion object {
        private const val TAG = "Pictorial"
    }
    
    /**
     * 获取海豚屏ICON资源。
     */
    open fun getIconResId():Int {
        // Default icon; ConfiguredPictorialStrategy returns its own, while GlancePictorialStrategy
        // keeps this one.
        return R.drawable.oobe_glance_oppo
    }
    
    /**
     * 获取隐私协议资源。
     */
    open fun getAgreementsResId():Int {
        // GlancePictorialStrategy inherits these default string ids, while
        // ConfiguredPictorialStrategy overrides each of them.
        return R.string.oppo_glance_agreements
    }
    
    /**
     * 获取隐私协议资源。
     */
    open fun getPrivacyPolicyResId():Int {
        return R.string.oppo_glance_privacy_policy
    }
    
    
    /**
     * 获取保留弹窗“继续启用”文本。
     */
    open fun getRetainContinueResId():Int {
        return R.string.oppo_glance_retain_continue
    }
    
    /**
     * 获取保留弹窗“停用”文本。
     */
    open fun getRetainTurnOffResId():Int {
        return R.string.oppo_glance_retain_turn_off
    }
    
    /**
     * 获取保留弹窗“主文本一”文本。
     */
    open fun getRetainMessage1ResId():Int {
        return R.string.oppo_glance_retain_message1
    }
    
    /**
     * 获取保留弹窗“主文本二”文本。
     */
    open fun getRetainMessage2ResId():Int {
        return R.string.oppo_glance_retain_message2
    }
    
    /**
     * 获取保留弹窗“标题”文本。
     */
    open fun getRetainTitleResId():Int {
        return R.string.oppo_glance_retain_title
    }
    
    /**
     * 获取再次同意弹窗“取消”文本。
     */
    open fun getSecondAgreeCancelResId():Int {
        return R.string.oppo_glance_second_agree_button_cancel
    }
    
    /**
     * 获取再次同意弹窗“同意”文本。
     */
    open fun getSecondAgreeAgreeResId():Int {
        return R.string.oppo_glance_second_agree_button_agree
    }
    
    /**
     * 获取再次同意弹窗“主文本”文本。
     */
    open fun getSecondAgreeMessageResId():Int {
        return R.string.oppo_glance_second_agree_message
    }
    
    /**
     * 获取再次同意弹窗“标题”文本。
     */
    open fun getSecondAgreeTitleResId():Int {
        return R.string.oppo_glance_second_agree_title
    }
    
    /**
     * 获取preference Summary文本。
     */
    open fun getPrefSummaryResId():Int {
        return R.string.oppo_glance_pref_summary
    }
    
    /**
     * 获取preference Title文本。
     */
    open fun getPrefTitleResId():Int {
        return R.string.oppo_glance_pref_title
    }
    
    /**
     * 是否支持海豚屏
     */
    open fun isSupportPictorial():Boolean {
        // Returning false makes both subclasses' applyPictorialLockScreenSetting pattern
        // meaningful: without an override, support is denied.
        return false
    }
    
    /**
     * 获取海豚屏类型
     */
    open fun getPictorialType():Int {
        // -1 is also the value both subclasses return when no supported type is found.
        return -1
    }
    
    /**
     * 跳转海豚屏隐私协议页面
     */
    open fun jumpToPrivacyStatement(){
        LogUtil.d(TAG, "[jumpToPrivacyStatement] do nothing in base class.")
    }
    
    /**
     * 跳转最终用户使用协议页面
     */
    open fun jumpToUserAgreement(){
        LogUtil.d(TAG, "[jumpToUserAgreement] do nothing in base class.")
    }
    
    /**
     * 实现二次同意弹出动作。
     * @param fragment 推荐页面的Fragment
     * @return boolean 是否弹出二次同意弹窗
     */
    open fun doSecondAgreeOrNot(fragment: RecommendSettingPageFragment):Boolean{
        LogUtil.d(TAG, "[doSecondAgreeOrNot] false by default in base class.")
        // false tells the caller that no dialog was shown.
        return false
    }
    
    /**
     * 关闭海豚屏时，弹出保留弹窗。
     * @param fragment 推荐页面的Fragment
     */
    open fun doRetain(fragment: RecommendSettingPageFragment){
        LogUtil.d(TAG, "[doRetain] do nothing in base class.")
    }
    
    /**
     * 处理海豚屏开关SwitchPreference变化时的逻辑。
     * @param fragment 推荐页面的Fragment
     */
    open fun handlePreferenceChange(fragment: RecommendSettingPageFragment){
        LogUtil.d(TAG, "[handlePreferenceChange] do nothing in base class.")
    }
    
    /**
     * 更新海豚屏开关工程态值。
     * @param enabled 开关勾选状态
     */
    open fun applyPictorialLockScreenSetting(enabled:Boolean){
        // The base class writes no setting and sends no tracking event.
        LogUtil.d(TAG, "[applyPictorialLockScreenSetting] do nothing in base class.")
    }
}
