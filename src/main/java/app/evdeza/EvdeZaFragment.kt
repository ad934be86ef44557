/*
 * Lets the user choose between gesture and virtual-button navigation, and stores the choice in
 * SpRepository.navMode. onViewCreated finds and wires the views. initNavMode then sets the
 * starting state from a device default feature or from the stored mode, and a posted check sets
 * the button divider from whether the page can scroll. When a radio button is checked,
 * onCheckedChanged records the choice through setNavMode. Before OS14 this also schedules
 * launchModeSync to apply the mode to the system; on OS14 and later the subclass applies it when
 * the user completes. The complete button sends tracking events and then hands off to the
 * subclass's onCompleteClicked.
 */
package app.evdeza

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import color.ColorUtil
import com.airbnb.lottie.LottieAnimationView
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.isCanScroll
import com.coloros.bootreg.common.utils.ClickUtil
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.common.utils.SpRepository
import com.coloros.bootreg.common.utils.TrackUtil
import com.coloros.bootreg.res.R
import com.garberex.appcompat.button.COUIButton
import com.support.appcompat.R as AppCompatR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.dialog.NavigationViewHelper

/**
 * 手势导航设置页面(Fragment 版)
 */
abstract class EvdeZaFragment :
    Fragment(),
    View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {

    private var mScrollView: ScrollView? = null
    private var mBtnStudyGesture: TextView? = null
    private var mRbGesture: RadioButton? = null
    private var mRbVirtual: RadioButton? = null
    private var mTvGesture: TextView? = null
    private var mTvVirtual: TextView? = null
    private var mBtnRight: COUIButton? = null
    private var mBtnLeft: COUIButton? = null
    private var mLottieViewGesture: LottieAnimationView? = null
    /**
     * Set once a gesture tutorial has been opened and never cleared here. When the user completes,
     * it adds a tutorial tracking event.
     */
    private var mIsJumpToStudyGuides = false
    private var mGroup: RadioGroup? = null
    private var mVirtualView: ImageView? = null
    private var mFullView: TextView? = null
    private var mBottomHintView: TextView? = null
    private var mButtonDivider: View? = null

    /**
     * Last choice made in onCheckedChanged, using the NAV_MODE_* values. It starts at 0, which
     * equals NAV_MODE_VIRTUAL. Only setNavMode copies it to SpRepository.
     */
    private var mNavMode: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activity_gesture_nav_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mScrollView = view.findViewById(R.id.coui_scrollView)
        // The picture and both labels use onClick, which checks the matching radio button.
        mVirtualView = view.findViewById<ImageView>(R.id.img_virtual)?.apply {
            setOnClickListener(this@EvdeZaFragment)
        }
        mLottieViewGesture = view.findViewById(R.id.gesture_view)
        mLottieViewGesture?.apply {
            // Posted so that the width is copied after a layout pass has measured mVirtualView.
            post {
                // 动画宽度与 mVirtualView 保持一致
                matchViewWidth(this)
            }
            setOnClickListener(this@EvdeZaFragment)
        }
        mBtnRight = view.findViewById<COUIButton>(R.id.btn_bottom_control_right)?.apply {
            setOnClickListener(this@EvdeZaFragment)
            setText(R.string.common_complete)
        }
        mBtnLeft = view.findViewById<COUIButton>(R.id.btn_bottom_control_left)?.apply {
            setOnClickListener(this@EvdeZaFragment)
            postDelayed(Runnable {
                setOnClickListener(this@EvdeZaFragment)
            }, 400)
        }
        NavigationViewHelper.setBottomNavigation(context, mBtnLeft, mBtnRight)

        // The RadioGroup is looked up twice: here to attach the listener, and again below as
        // mGroup, which initNavMode may hide.
        view.findViewById<RadioGroup>(R.id.rp_gesture_choice)?.apply {
            setOnCheckedChangeListener(this@EvdeZaFragment)
        }
        mRbGesture = view.findViewById(R.id.rb_gesture)
        mRbVirtual = view.findViewById(R.id.rb_virtual)
        mTvGesture = view.findViewById<TextView>(R.id.tv_gesture)?.apply {
            setOnClickListener(this@EvdeZaFragment)
        }
        mTvVirtual = view.findViewById<TextView>(R.id.tv_virtual)?.apply {
            setOnClickListener(this@EvdeZaFragment)
        }
        mBtnStudyGesture = view.findViewById<TextView>(R.id.btn_study_gesture)?.apply {
            setOnClickListener(this@EvdeZaFragment)
        }
        mGroup = view.findViewById(R.id.rp_gesture_choice)
        mFullView = view.findViewById(R.id.tv_gesture_nav_summary)
        mBottomHintView = view.findViewById(R.id.tv_bottom_hint)
        mButtonDivider = view.findViewById(R.id.button_divider)
        // initNavMode has to run after all views above are found, because it sets their checks,
        // texts and visibility. checkScrollViewCanScroll then posts its check, so after layout it
        // overrides the divider visibility that initNavMode just set.
        initNavMode()
        checkScrollViewCanScroll()
    }

    /**
     * Lets subclasses control the animation, as EvdeZaPage does on resume.
     */
    protected fun getGestureView(): LottieAnimationView? = mLottieViewGesture

    abstract fun onActivityReady(activity: FragmentActivity)

    /**
     * Called from onClick after the tracking events are sent, when the complete button is pressed.
     */
    abstract fun onCompleteClicked()

    private fun initNavMode() {
        // The generic hint is set first; the locked branches below replace it with a mode-specific
        // one.
        setBottomHintViewText(R.string.navagation_path_new)
        // A device default other than UNKNOWN_FEATURE overwrites whatever was stored. For example,
        // a default of 3 selects the gesture branch every time the page opens.
        if (FeatureCompat.defaultNavigationModeFeature != UNKNOWN_FEATURE) {
            LogUtil.d(TAG, "initNavMode, isCusNavi:" + FeatureCompat.defaultNavigationModeFeature)
            SpRepository.navMode = FeatureCompat.defaultNavigationModeFeature
        }
        when(SpRepository.navMode) {
            NAV_MODE_GESTURE -> {
                mRbGesture?.isChecked = true
                mButtonDivider?.visibility = View.VISIBLE
                // When the default cannot be changed, only the default's picture and text stay.
                // The RadioGroup is made invisible but still takes its space.
                if (isCusNaviCanEdit()) {
                    LogUtil.d(TAG, "isCusNaviCanEdit:" + FeatureCompat.isCustomNavigationEditable())
                    mFullView?.setText(R.string.navigate_gesture_description)
                    mFullView?.contentDescription = getString(R.string.navigate_gesture_description)
                    setBottomHintViewText(R.string.navagation_gesture_path_new)
                    mVirtualView?.visibility = View.GONE
                    mTvVirtual?.visibility = View.GONE
                    mGroup?.visibility = View.INVISIBLE
                }
            }
            NAV_MODE_VIRTUAL -> {
                mRbVirtual?.isChecked = true
                mButtonDivider?.visibility = View.GONE
                if (isCusNaviCanEdit()) {
                    LogUtil.d(TAG, "isCusNaviCanEdit:" + FeatureCompat.isCustomNavigationEditable())
                    mFullView?.setText(R.string.navigate_virtual_description)
                    mFullView?.contentDescription = getString(R.string.navigate_virtual_description)
                    setBottomHintViewText(R.string.navagation_virtual_path_new)
                    mLottieViewGesture?.visibility = View.GONE
                    mTvGesture?.visibility = View.GONE
                    mGroup?.visibility = View.INVISIBLE
                }
            }
            else -> {
                // Any other stored value, for example -1, leaves both radio buttons unchecked,
                // hides the tutorial button and disables complete until onCheckedChanged enables
                // it.
                mBtnStudyGesture?.visibility = View.GONE
                mBtnRight?.isEnabled = false
            }
        }
    }

    /**
     * True only when a device default exists and FeatureCompat reports custom navigation as not
     * editable. In that case the choice is locked and setSelected does nothing.
     */
    private fun isCusNaviCanEdit(): Boolean = FeatureCompat.defaultNavigationModeFeature != UNKNOWN_FEATURE && !FeatureCompat.isCustomNavigationEditable()

    private fun setNavMode() {
        LogUtil.d(TAG, "setMode navigateMode: $mNavMode")
        SpRepository.navMode = mNavMode
        // On OS14 and later the choice is only stored here; EvdeZaPage.onCompleteClicked
        // applies it.
        if (RomVersionCompat.isThanVersionOS14()) {
            return
        }
        launchModeSync()
    }

    /**
     * 延迟 500ms 后把已保存的导航模式应用到系统
     */
    fun launchModeSync() {
        // Each call starts its own coroutine, so several quick changes schedule several runs. Each
        // run waits 500 ms on the IO dispatcher and then reads SpRepository.navMode, so every run
        // applies the value stored last rather than the one current when it was scheduled.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                delay(500L)
            }
            // Only the two known modes are passed on, and setLastNavigation(-1) is called before
            // each apply.
            when (val mode = SpRepository.navMode) {
                NAV_MODE_GESTURE, NAV_MODE_VIRTUAL -> {
                    SettingsCompat.setLastNavigation(-1)
                    CommonUtil.setNavModeIfNeed(true, mode)
                }
                else -> LogUtil.w(TAG, "setMode, unsupported mode!")
            }
        }
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // Both branches do the same steps with the views and modes swapped. They set mNavMode
        // before setNavMode reads it, and re-enable complete, which initNavMode may have disabled.
        if (checkedId == R.id.rb_gesture) {
            setSelected(mTvGesture, mTvVirtual)
            mBtnStudyGesture?.visibility = View.VISIBLE
            mNavMode = NAV_MODE_GESTURE
            setNavMode()
            mBtnRight?.isEnabled = true
        } else if (checkedId == R.id.rb_virtual) {
            setSelected(mTvVirtual, mTvGesture)
            mBtnStudyGesture?.visibility = View.GONE
            mNavMode = NAV_MODE_VIRTUAL
            setNavMode()
            mBtnRight?.isEnabled = true
        } else {
            LogUtil.w(TAG, "onCheckedChanged INVALID checkID: $checkedId")
        }
    }

    override fun onClick(view: View) {
        // A tap that ClickUtil judges to be a double click is ignored for every view handled here.
        if (ClickUtil.isDoubleClick()) return

        when (view.id) {
            R.id.btn_bottom_control_left -> activity?.onBackPressed()
            R.id.btn_bottom_control_right -> {
                // The tutorial event comes first. A mode event is sent only when one of the radio
                // buttons is checked.
                if (mIsJumpToStudyGuides) {
                    TrackUtil.switchStatusTrack(BaseApp.sContext, TrackUtil.STUDY_GESTURE_NAVIGATION_ID)
                }
                if (mRbGesture?.isChecked == true) {
                    TrackUtil.switchStatusTrack(BaseApp.sContext, TrackUtil.GESTURE_NAVIGATION_ID)
                } else if (mRbVirtual?.isChecked == true) {
                    TrackUtil.switchStatusTrack(BaseApp.sContext, TrackUtil.VIRTUAL_BUTTON_ID)
                }
                onCompleteClicked()
            }
            R.id.gesture_view, R.id.tv_gesture -> {
                // These branches set both radio buttons and the label style directly; they do not
                // store the mode themselves, which happens only in onCheckedChanged.
                mRbGesture?.isChecked = true
                mRbVirtual?.isChecked = false
                setSelected(mTvGesture, mTvVirtual)
            }
            R.id.img_virtual, R.id.tv_virtual -> {
                mRbGesture?.isChecked = false
                mRbVirtual?.isChecked = true
                setSelected(mTvVirtual, mTvGesture)
            }
            R.id.btn_study_gesture -> jumpToGestureTutorial()
        }
    }

    override fun onResume() {
        super.onResume()
        mLottieViewGesture?.apply {
            // Tablets always get the normal animation. The unfold animation is only for an open
            // foldable that is not a flip device; every other case gets the normal one.
            if (SystemCompat.isTablet()) {
                setAnimation(R.raw.gesture_nav_normal)
            } else if (CommonUtil.isFoldOpen() && !FeatureCompat.isFlipDevice()) {
                setAnimation(R.raw.gesture_nav_unfold)
            } else {
                setAnimation(R.raw.gesture_nav_normal)
            }
            // Because the animation file is chosen again on each resume, a fold change between
            // pauses picks the matching file.
            resumeAnimation()
        }
    }

    override fun onPause() {
        super.onPause()
        // Matches the resumeAnimation call in onResume.
        mLottieViewGesture?.pauseAnimation()
    }

    private fun matchViewWidth(lottieAnimationView: LottieAnimationView) {
        // With any other layout params type, the animation keeps its width.
        val para = lottieAnimationView.layoutParams as? RelativeLayout.LayoutParams ?: return
        // A hidden mVirtualView is never measured; the animation then keeps its layout width.
        mVirtualView?.takeIf { it.measuredWidth > 0 }?.apply {
            para.width = measuredWidth
            lottieAnimationView.layoutParams = para
        }

    }

    private fun setSelected(view: TextView?, otherView: TextView?) {
        // While the choice is locked, the labels keep the style they have from the layout.
        if (isCusNaviCanEdit()) return

        view?.apply {
            // The chosen label gets the primary color and a medium weight; the other label goes
            // back to the summary color and the default typeface.
            setTextColor(ColorUtil.getAttrColor(context, AppCompatR.attr.couiColorPrimary))
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
        otherView?.apply {
            setTextColor(ContextCompat.getColor(context, R.color.summary_color))
            typeface = null
        }
    }

    private fun jumpToGestureTutorial() {
        activity?.let {
            when {
                // The first launcher component that exists is opened. The flag is set only when a
                // jump is made; if neither component exists, only a warning is logged.
                CommonUtil.isActivityComponentExist(it, PACKAGE_NAME_LAUNCHER_ANDROID, CLASS_NAME_LAUNCHER_ANDROID) -> {
                    RouterUtil.jumpToGestureTutorial(it, PACKAGE_NAME_LAUNCHER_ANDROID, CLASS_NAME_LAUNCHER_ANDROID)
                    mIsJumpToStudyGuides = true
                }
                CommonUtil.isActivityComponentExist(it, PACKAGE_NAME_LAUNCHER_OEM, CLASS_NAME_LAUNCHER_OEM) -> {
                    RouterUtil.jumpToGestureTutorial(it, PACKAGE_NAME_LAUNCHER_OEM, CLASS_NAME_LAUNCHER_OEM)
                    mIsJumpToStudyGuides = true
                }
                else -> LogUtil.w(TAG, "updateJumpToGestureTutorial NoActivityFound")
            }
        }
    }

    private fun setBottomHintViewText(resId: Int) {
        kotlin.runCatching {
            // The resource string is used as a format pattern with the settings-path text as its
            // argument. An exception from getString or format is caught and logged, and the hint
            // keeps its earlier text.
            val resultStr = String.format(getString(resId), getString(R.string.navigation_path_settings))
            LogUtil.d(TAG, "setBottomHintText, resultStr = $resultStr")
            mBottomHintView?.apply {
                text = resultStr
                contentDescription = resultStr
            }
        }.onFailure {
            LogUtil.e(TAG, "setBottomHintText, got an exception: ${it.message}")
        }
    }

    private fun checkScrollViewCanScroll() {
        mScrollView?.run {
            post {
                updateDividerVisibility(this, mButtonDivider)
            }
        }
    }

    private fun updateDividerVisibility(scrollView: ScrollView, divider: View?) {
        // For example, when the content overflows a short screen, the divider is shown; when
        // everything fits, it is gone.
        if (scrollView.isCanScroll()) {
            divider?.visibility = View.VISIBLE
        } else {
            divider?.visibility = View.GONE
        }
    }

    companion object EvdeZaCompanion {
        /**
         * Mode values are compared against SpRepository.navMode and
         * FeatureCompat.defaultNavigationModeFeature; -1 means there is no device default.
         */
        private const val UNKNOWN_FEATURE = -1
        private const val NAV_MODE_VIRTUAL = 0
        private const val NAV_MODE_GESTURE = 3
        private const val PACKAGE_NAME_LAUNCHER_ANDROID = "com.android.launcher"
        private const val PACKAGE_NAME_LAUNCHER_OEM = "com.oppo.launcher"
        private const val CLASS_NAME_LAUNCHER_ANDROID =
            "com.android.launcher.guide.side.SideSlipGesturesGuideActivity"
        private const val CLASS_NAME_LAUNCHER_OEM =
            "com.oppo.launcher.guide.side.SideSlipGesturesGuideActivity"

        private const val TAG = "BaseEvdeZaFragment"
    }
}
