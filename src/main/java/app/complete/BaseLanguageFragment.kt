/*
 * Base fragment for the language choice page: it inflates the shared layout, binds the title,
 * description, skip link, two bottom buttons and a vertical language list, then hands over to
 * subclasses through onLanguagePageReady, onLanguageSelected and onClick. Text is refreshed
 * through updateTexts whenever the configuration's first locale changes, and updateLocale applies
 * the locale field through LocalePicker, wrapped as updateLocaleTask for posting on handler.
 * Touches fed in through dispatchTouchForPicker drive an idle timer that turns TalkBack on, and in
 * direct-to-launcher mode a LanguagePicker maps taps on two areas to Chinese or English.
 */
package app.complete

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.COUILinearLayoutManager
import androidx.recyclerview.widget.COUIRecyclerView
import ui.settings.list.LanguageAdapter
import app.locale.SettingUtil
import picker.IdleTimer
import picker.LanguagePicker
import app.talkback.markTalkbackFocus
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.ext.setTalkbackState
import com.coloros.bootreg.common.utils.DisplayUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.res.R
import com.garberex.appcompat.button.COUIButton
import com.oplus.wrapper.app.LocalePicker
import java.util.Locale
import kotlin.math.roundToInt

/**
 * [BaseLanguageFragment] is a fragment in which allowing users to choose language.
 *
 */
abstract class BaseLanguageFragment : Fragment(), View.OnClickListener, LanguageAdapter.AdapterListener {

    /**
     * Protected so subclasses can reach the skip link that initViews finds and wires to this
     * fragment's onClick.
     */
    protected var tvJumpAccessible: TextView? = null

    private var tvTitle: TextView? = null
    private var tvTitleDescription: TextView? = null
    private var rvLanguage: COUIRecyclerView? = null

    private var btnLeft: COUIButton? = null
    private var btnRight: COUIButton? = null
    private var rlBottomControl: LinearLayout? = null


    /**
     * Built in initViews with an empty list and this fragment as its AdapterListener, so list
     * callbacks land in the subclass.
     */
    protected var adapter: LanguageAdapter? = null
    /**
     * Locale that updateLocale applies; while it is null, updateLocale does nothing.
     */
    protected var locale: Locale? = null
    /**
     * Written only through setDirectToLauncher, including from the picker callback once a language
     * is picked.
     */
    private var directToLauncher = false
    private var languagePicker: LanguagePicker? = null
    /**
     * Bound to the main looper, so posted tasks such as updateLocaleTask run on the UI thread.
     */
    protected val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Lazy, so the timer is built on the first touch or in onDestroy; by then talkbackListener,
     * declared below, has already been initialised.
     */
    private val idleTimer by lazy { IdleTimer(talkbackListener, TIME_OVER_MILL) }

    /**
     * On timeout TalkBack is switched on, but only while the fragment is still attached to an
     * activity.
     */
    private val talkbackListener = object : IdleTimer.TimerListener {
        override fun onTimeout() {
            activity?.let {
                setTalkbackState(it, true)
            }
        }
    }

    /**
     * 获取标题组件
     */
    protected val title: TextView? get() {
        return tvTitle

    }

    /**
     * 获取标题描述组件
     */
    protected val titleDescription: TextView? get() {
        return tvTitleDescription
    }

    /**
     * 获取底部左按钮
     */
    protected val leftButton: COUIButton? get() {
        return btnLeft

    }

    /**
     * 获取底部右按钮
     */
    protected val rightButton: COUIButton? get() {
        return btnRight
    }

    protected val recyclerView: COUIRecyclerView? get() {
        return rvLanguage
    }

    /**
     * 当需要对页面控件进行初始化时调用该方法，在[BaseLanguageFragment.onViewCreated]回调后调用
     *
     * @param view 在[BaseLanguageFragment.onCreateView]中加载得到的[View]
     */
    open fun initViews(view: View) {
        tvJumpAccessible = view.findViewById(R.id.tv_jump_accessible)
        // Needs tvJumpAccessible from the line above, since the margin goes onto its layout
        // params.
        setAccessibleMarginEnd()
        tvJumpAccessible?.run {
            setOnClickListener(this@BaseLanguageFragment)
            markTalkbackFocus()
        }
        tvTitle = view.findViewById(R.id.tv_title)
        tvTitleDescription = view.findViewById(R.id.tv_title_description)
        btnLeft = view.findViewById(R.id.btn_bottom_control_left)
        btnLeft?.run {
            setOnClickListener(this@BaseLanguageFragment)
        }
        btnRight = view.findViewById(R.id.btn_bottom_control_right)
        btnRight?.run {
            setOnClickListener(this@BaseLanguageFragment)
        }
        rlBottomControl = view.findViewById(R.id.rl_bottom_control)
        // The tap areas must be found before initLanguagePicker binds them on the picker builder.
        tapLeft = view.findViewById<View>(R.id.tap_left)
        tapRight = view.findViewById<View>(R.id.tap_right)
        adapter = LanguageAdapter(requireContext(), emptyList(), this)
        rvLanguage = view.findViewById(R.id.rv_language)
        rvLanguage?.run {
            layoutManager = COUILinearLayoutManager(this@BaseLanguageFragment.context, COUILinearLayoutManager.VERTICAL, false)
        }
        initLanguagePicker()
        // Runs last, so subclasses see every view, the adapter and the picker already set up.
        onLanguagePageReady()
    }

    /**
     * Picks the end margin from the real screen width in dp: below 600 gives small, 600 to 839
     * gives medium, and 840 or more gives large, so a 700 dp screen gets medium. It only applies
     * when the params are RelativeLayout params; any exception is logged and the margin stays
     * unchanged.
     */
    private fun setAccessibleMarginEnd(){
        runCatching {
            val widthDp = DisplayUtil.getScreenRealWidthDp(context)
            var marginEnd = 0f
            if (widthDp < 600) {
                marginEnd = resources.getDimension(R.dimen.skip_bottom_margin_end_small)
            } else if(widthDp >= 600 && widthDp < 840) {
                marginEnd = resources.getDimension(R.dimen.skip_bottom_margin_end_medium)
            } else if(widthDp >= 840) {
                marginEnd = resources.getDimension(R.dimen.skip_bottom_margin_end_large)
            } else {
                marginEnd = resources.getDimension(R.dimen.skip_bottom_margin_end_small)
            }
            LogUtil.d(TAG, "setAccessibleMarginEnd, marginEnd: $marginEnd")
            (tvJumpAccessible?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                this.marginEnd = marginEnd.roundToInt()
                // Assigning the params back makes the view take up the new margin.
                tvJumpAccessible?.layoutParams = this
            }
        }.onFailure {
            LogUtil.e(TAG, "setAccessibleMarginEnd, got an exception: ${it.message}")
        }
    }

    /**
     * [BaseLanguageFragment.initViews]完成后的回调，派生类可以通过重写此方法来进行Fragment初始化完成后的操作
     */
    abstract fun onLanguagePageReady()


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // An empty locale list leaves all texts as they are.
        if (newConfig.locales.isEmpty) {
            LogUtil.d(TAG, "onConfigurationChanged EMPTY Local List")
            return
        }
        val configLocale = newConfig.locales[0]
        // Only the primary (first) locale drives the refresh, flagged as coming from a
        // configuration change.
        updateTexts(configLocale, true)
    }


    /**
     * 当语言策略变化，需要更新文案时调用该方法
     * @param newLocale 当前选择的语言策略
     * @param isConfigChanged true/false 是否是系统语言设置引起的configuration变更
     */
    open fun updateTexts(newLocale: Locale?, isConfigChanged: Boolean) {
        tvJumpAccessible?.setText(R.string.accessible_title)
        title?.setText(R.string.language_welcome_exp)
        titleDescription?.setText(R.string.language_title_description)
        rightButton?.setText(R.string.go_on)
        // Drops any updateLocaleTask still queued on handler, so a locale update posted before
        // this refresh does not run after it.
        handler.removeCallbacks(updateLocaleTask)
    }

    /**
     * Kept as one instance so removeCallbacks in updateTexts matches the same Runnable that was
     * posted.
     */
    protected val updateLocaleTask = Runnable {
        updateLocale()
    }

    /**
     * 子类可重写该方法处理选择按钮.
     */
    abstract fun onLanguageSelected()

    /**
     * 添加计时器，超过指定时间触发talkback打开
     */
    fun dispatchTouchForPicker(ev: MotionEvent) {
        idleTimer.notifyTouch(ev)
        // The picker only receives touches in direct-to-launcher mode, the only mode in which
        // initLanguagePicker builds it.
        if (LanguagePicker.isDirectToLauncher()) {
            languagePicker?.onTouch(ev)
        }
    }

    private var tapLeft: View? = null
    private var tapRight: View? = null

    /**
     * Without a context the builder is null and languagePicker stays null, so later touches reach
     * only the idle timer.
     */
    private fun initLanguagePicker() {
        if (LanguagePicker.isDirectToLauncher()) {
            LogUtil.d(TAG, "init directToLauncher is true")
            val languagePickerBuilder = context?.let { LanguagePicker.Builder(it) }
            languagePickerBuilder?.run {
                // The left tap area maps to zh-CN and the right to en-US; the views are passed on
                // even if they were not found.
                bindTap(tapLeft, Locale("zh", "CN"))
                bindTap(tapRight, Locale("en", "US"))
                setPickerListener(object : LanguagePicker.PickerListener {
                    override fun onLanguagePicked() {
                        setDirectToLauncher(true)
                        // The region settings service is started only on non-domestic systems.
                        if (!SystemCompat.isDomestic()) {
                            activity?.let {
                                SettingUtil.startSettingsRegionService(it)
                            }
                        }
                    }
                })
            }
            languagePicker = languagePickerBuilder?.build()
        } else {
            LogUtil.d(TAG, "init directToLauncher is false")
        }
    }

    protected fun setDirectToLauncher(directLauncher: Boolean) {
        this.directToLauncher = directLauncher
    }

    //--------------------------------override----------------------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_language_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onDestroy() {
        // Cancelled before super so no TalkBack timeout fires once the fragment is gone.
        idleTimer.cancel()
        super.onDestroy()
    }

    protected fun updateLocale() {
        LogUtil.d(TAG, "updateLocal called")
        locale?.run {
            try {
                // Applies the locale through LocalePicker; a SecurityException is logged and
                // swallowed, so the page carries on.
                LocalePicker.updateLocale(this)
            } catch (ignore: SecurityException) {
                LogUtil.d(TAG, "update local catch a Security Exception : ${ignore.message}")
            }
        }
    }

    companion object {

        // 无操作超时时间，超时后打开talkback
        private const val TIME_OVER_MILL = 10000L   //10 * 1000

        private const val TAG = "BaseLanguageFragment"
    }

}
