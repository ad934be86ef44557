/*
 * Base fragment for the completion page. It picks a layout from product flags, sizes and places a
 * logo container for the device's form factor, and can run a looping shader animation. onCreate
 * reads the basicOs and conanProduct flags, and these later decide the layout, whether views are
 * bound and whether the animator is started, paused or resumed. onViewCreated binds views, calls
 * initLogoViews, then calls startAnimation for non-basic systems. A lazily created ValueAnimator
 * loops forever and feeds a time uniform to the FluidView and start button shaders. Subclasses can
 * override the image, the animation resource and the logo margin rule.
 */
package app.complete

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.PropCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.utils.AnimationLevelUtils
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.DisplayUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.vfx.FluidView
import com.coloros.bootreg.common.vfx.VFXCOUIButton
import com.coloros.bootreg.res.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseCompletePageFragment : Fragment(), View.OnClickListener {
    /**
     * Bound in onViewCreated only when neither the conan nor the OOS layout is in use. Its shader
     * receives the same time uniform as the FluidView.
     */
    protected var startButton: VFXCOUIButton? = null

    private var imageView: ImageView? = null
    private var lottieView: LottieAnimationView? = null
    private var customAnimator: ValueAnimator? = null
    private var fluidView: FluidView? = null
    private var imageVsStub: ViewStub? = null
    private var videoVsStub: ViewStub? = null
    private var logoVsRoot: RelativeLayout? = null
    /**
     * Time, in seconds, of the last frame pushed to the shaders; startAnimation compares it with
     * currentTime to limit how often the shaders are updated.
     */
    private var lastTime: Float = 0f
    private var currentTime: Float = 0f
    /**
     * Created on first use and kept for the fragment's lifetime. Its 0 to 600000 range matches the
     * 600000 ms duration set in startAnimation, so animatedValue follows the milliseconds elapsed
     * within a cycle.
     */
    private val defaultAnimator by lazy { ValueAnimator.ofFloat(0f, 600000f) }
    /**
     * Read once in onCreate; subclasses can read it but only this class writes it.
     */
    protected var basicOs: Boolean = false
        private set
    private var conanProduct: Boolean = false
    private fun getAnimator() = defaultAnimator
    open fun getImageResId(): Int {
        return R.drawable.img_complete
    }

    open fun getAnimationResId(): Int {
        return R.raw.anim_complete
    }

    /**
     * Worked example: a height of 1024 dp or more uses margin_1, 800 dp falls in 720..1023 and
     * uses margin_2, and 500 dp uses margin_3.
     */
    open fun setLogoMarginTop(screenHeightDp: Int) {
        LogUtil.d("BaseCompletePageFragment", "setLogoMarginTop, screenHeightDp:$screenHeightDp")
        setLogoTopMargin(when {
            screenHeightDp >= 1024
            -> resources.getDimension(R.dimen.complete_logo_top_margin_1).toInt()
            screenHeightDp in 720..1023
            -> resources.getDimension(R.dimen.complete_logo_top_margin_2).toInt()
            screenHeightDp < 720
            -> resources.getDimension(R.dimen.complete_logo_top_margin_3).toInt()
            else -> resources.getDimension(R.dimen.complete_logo_top_margin).toInt()
        })
    }

    /**
     * Each frame turns milliseconds into seconds, so a value of 5000 gives a currentTime of 5.0
     * and a shader time of 0.5.
     */
    protected fun startAnimation() {
        getAnimator()?.apply {
            duration = 600000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                currentTime = (animation?.animatedValue as Float) * 0.001f
                // Refresh the shaders only after enough time has passed or after the animation restarted
                if (currentTime - lastTime > 0.018 || currentTime < lastTime) {
                    fluidView?.effectShader?.setFloatUniform("time", currentTime * 0.1f)
                    startButton?.effectShader?.setFloatUniform("time", currentTime * 0.1f)
                    fluidView?.updateEffect()
                    startButton?.updateEffect()
                    lastTime = currentTime
                }
            }
            start()
        }
    }

    protected fun setAnimator(animator: ValueAnimator?) {
        this.customAnimator = animator
    }

    /**
     * The change is posted to the view's queue so it runs after any pending layout work. It does
     * nothing if logoVsRoot has not been bound yet.
     */
    protected fun setLogoTopMargin(marginTop: Int) {
        logoVsRoot?.run {
            post {
                val params = layoutParams as? RelativeLayout.LayoutParams
                params?.topMargin = marginTop
                layoutParams = params
            }
        }
    }

    private fun applyDefaultLogoSize() {
        logoVsRoot?.run {
            post {
                val params = layoutParams as? RelativeLayout.LayoutParams
                params?.width = resources.getDimension(R.dimen.complete_logo_vs_width).toInt()
                params?.height = resources.getDimension(R.dimen.complete_logo_vs_height).toInt()
                layoutParams = params
            }
        }
    }

    private fun applyFoldLogoSize() {
        logoVsRoot?.run {
            post {
                val params = layoutParams as? RelativeLayout.LayoutParams
                params?.width = resources.getDimension(R.dimen.complete_fold_logo_large_vs_width).toInt()
                params?.height = resources.getDimension(R.dimen.complete_fold_logo_large_vs_height).toInt()
                layoutParams = params
            }
        }
    }

    /**
     * Scales the 360×190 dp design in proportion to the screen width. For example, a 320 dp screen
     * gives a scale of about 0.889, a width of 320 dp and a height of about 168.9 dp, both
     * converted to pixels.
     */
    private fun applyFoldOpenSize(screenWidth: Int) {
        val scale = screenWidth / 360f
        val width = DisplayUtil.dp2px(requireContext(), 360f * scale).toInt()
        val height = DisplayUtil.dp2px(requireContext(), 190f * scale)
        LogUtil.d("BaseCompletePageFragment", "setFoldOpenParams, width:$width, height:$height")
        logoVsRoot?.run {
            post {
                val params = layoutParams as? RelativeLayout.LayoutParams
                params?.width = width
                params?.height = height.toInt()
                layoutParams = params
            }
        }
    }

    /**
     * Large screens use the fold large dimensions. Otherwise, screens narrower than 360 dp shrink
     * the logo in proportion, and wider screens use the default size.
     */
    private fun setFoldOpenParams(isLargeScreen: Boolean) {
        if (isLargeScreen) {
            applyFoldLogoSize()
        } else {
            val screenWidth = DisplayUtil.getScreenWidthDp(requireContext())
            LogUtil.d("BaseCompletePageFragment", "setFoldOpenParams, screenWidth:$screenWidth")
            if (screenWidth < 360) {
                applyFoldOpenSize(screenWidth)
            } else {
                applyDefaultLogoSize()
            }
        }
    }

    /**
     * setDisplaySize runs on a background coroutine only on first creation and only on
     * non-domestic builds. Domestic phones without an A or A+ animation level get the wallpaper
     * theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d("BaseCompletePageFragment", "onCreate called.")
        basicOs = FeatureCompat.isBasicOs
        conanProduct = PropCompat.isConanProduct()
        if (savedInstanceState == null) {
            if (!SystemCompat.isDomestic()) {
                CoroutineScope(Dispatchers.Default).launch {
                    DisplayUtil.setDisplaySize()
                }
            }
        }
        if (SystemCompat.isDomestic() && !SystemCompat.isTablet()) {
            activity?.apply {
                if (!AnimationLevelUtils.isAOrAPlusAnim(this)) {
                    setTheme(android.R.style.Theme_Wallpaper)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
        // The conan layout takes priority on domestic builds, then the OOS layout, then the
        // default layout.
        val resId = if (SystemCompat.isDomestic() && conanProduct) {
            R.layout.activity_conan_complete
        } else if (PropCompat.isOOS) {
            R.layout.activity_complete_page_oos
        } else {
            R.layout.activity_complete_page
        }
        return inflater.inflate(resId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the update listeners first means no later frame touches the shader views.
        // Because the lazy animator outlives the view, this also stops listeners added by repeated
        // startAnimation calls from building up.
        getAnimator()?.apply {
            removeAllUpdateListeners()
            cancel()
        }
    }

    override fun onPause() {
        if (!basicOs && !conanProduct) {
            getAnimator()?.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        if (!basicOs && !conanProduct) {
            getAnimator()?.resume()
        }
        super.onResume()
    }

    /**
     * Saving any entry makes savedInstanceState non-null on recreation, and that is what onCreate
     * checks to skip setDisplaySize.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("restart", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The conan and OOS layouts bind none of these views, so no logo setup and no animation
        // happen for them.
        if (conanProduct || PropCompat.isOOS) {
            return
        }
        startButton = view.findViewById(R.id.start_using)
        startButton?.setOnClickListener(this)
        logoVsRoot = view.findViewById(R.id.rl_logo_vs_root)
        imageVsStub = view.findViewById(R.id.image_vs)
        // Basic systems show the static image stub and all others show the video stub, so only one
        // of the two is visible.
        imageVsStub?.visibility = if (FeatureCompat.isBasicOs) {
            View.VISIBLE
        } else View.GONE
        videoVsStub = view.findViewById(R.id.video_vs)
        videoVsStub?.visibility = if (FeatureCompat.isBasicOs) {
            View.GONE
        } else View.VISIBLE
        imageView = view.findViewById(R.id.img_view)
        fluidView = view.findViewById(R.id.fluidView)
        lottieView = view.findViewById(R.id.lottie_animation_view)

        initLogoViews()

        if (!basicOs) {
            startAnimation()
        }
    }

    /**
     * Tablets always use the large logo size. Foldables use it only when the device is open and is
     * not a flip device, and all other devices use the default size. After sizing, the top margin
     * is set, and on non-basic systems the Lottie animation plays once, because repeatCount is 0.
     */
    protected fun initLogoViews() {
        if (SystemCompat.isTablet()) {
            setFoldOpenParams(true)
        } else if (FeatureCompat.isFoldingScreenProduct()) {
            setFoldOpenParams(CommonUtil.isFoldOpen() && !FeatureCompat.isFlipDevice())
        } else {
            applyDefaultLogoSize()
        }

        setLogoMarginTop(DisplayUtil.getScreenHeightDp(requireContext()))
        imageView?.setImageResource(getImageResId())
        if (!basicOs) {
            lottieView?.apply {
                setMinAndMaxProgress(0f, 1.0f)
                setAnimation(getAnimationResId())
                repeatCount = 0
                playAnimation()
            }
        }
    }
}
