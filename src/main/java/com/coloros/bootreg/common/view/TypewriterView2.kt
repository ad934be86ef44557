/*
 * Plays a text resource as a typewriter animation that cycles through a fixed list of locales. For
 * each locale the string is split into user-perceived characters, laid out into lines by hand, and
 * each character fades and scales in one after another; after a pause the whole text fades out and
 * the next locale begins. start() posts initAnimation, which picks the locale, fills charGroupList
 * through processText and chooses side or RTL layout; the per-character animators write ratios
 * into shared TextData objects that onDraw renders from textDataList. Every animator is tracked in
 * animatorList for pause, resume and cancel, and isAnimationEnd gates each entry point so
 * cancelAnimation stops the chain. When the system animator duration scale is 0, the localized
 * text is set directly instead.
 */
package com.coloros.bootreg.common.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.animation.PathInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.DisplayUtil
import com.coloros.bootreg.common.utils.LogUtil
import java.text.BreakIterator
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import anim.EaseInterpolator
import interpolator.CubicBezierInterpolator as ScaleInterpolator
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * Extends AppCompatTextView but paints its own glyphs; the inherited text is cleared to "" before
 * each locale, so super.onDraw only shows text when it is set directly (animation off, or after a
 * draw failure).
 */
class TypewriterView2 : AppCompatTextView {

    companion object {
        const val TAG = "TypewriterView2"

        /**
         * In RTL mode a character's fade and scale start this many ms after its translate, which
         * begins when needDraw turns true.
         */
        private const val TYPE_RTL_DELAY = 100L
        /**
         * Stagger between characters in RTL mode: with timelineDelay 0, character 3 starts moving
         * at 300 ms and fading at 400 ms.
         */
        private const val TYPE_RTL_INTERVAL = 100L

        private const val TYPE_RTL_TEXT_TRANSLATE_DURATION = 600L
        private const val TYPE_RTL_TEXT_TRANSLATE_START = 0f
        private const val TYPE_RTL_TEXT_TRANSLATE_END = 1f

        private const val TYPE_RTL_TEXT_ALPHA_DURATION = 400L
        private const val TYPE_RTL_TEXT_ALPHA_START = 0f
        private const val TYPE_RTL_TEXT_ALPHA_END = 1f

        private const val TYPE_RTL_TEXT_SCALE_DURATION = 583L
        private const val TYPE_RTL_TEXT_SCALE_START = 0.8f
        private const val TYPE_RTL_TEXT_SCALE_END = 1f

        private const val TYPE_SIDE_INTERVAL = 100L

        private const val TYPE_SIDE_TEXT_ALPHA_DURATION = 400L
        private const val TYPE_SIDE_TEXT_ALPHA_START = 0f
        private const val TYPE_SIDE_TEXT_ALPHA_END = 1f

        private const val TYPE_SIDE_TEXT_SCALE_DURATION = 584L
        private const val TYPE_SIDE_TEXT_SCALE_START = 0.8f
        private const val TYPE_SIDE_TEXT_SCALE_END = 1f

        /**
         * The fade-out waits 3000 ms after the last character's trigger animator ends, then runs
         * 350 ms; all characters share one alpha and scale during it.
         */
        private const val ANIM_TEXT_DISAPPEAR_DELAY = 3000L
        private const val ANIM_TEXT_DISAPPEAR_DURATION = 350L
        private const val ANIM_TEXT_DISAPPEAR_ALPHA_START = 1f
        private const val ANIM_TEXT_DISAPPEAR_ALPHA_END = 0f
        private const val ANIM_TEXT_DISAPPEAR_SCALE_START = 1f
        private const val ANIM_TEXT_DISAPPEAR_SCALE_END = 0.8f

        /**
         * Ratios in 0..1 are multiplied by this to get a Paint alpha; for example 0.5 gives 127.
         */
        private const val ALPHA_MAX_VALUE = 255

        /**
         * The cursor fades in over 333 ms, and the breath animator uses the same value as its
         * start delay, so breathing begins as the fade-in finishes.
         */
        private const val CURSOR_START_DURATION = 333L
        private const val CURSOR_BREATH_DURATION = 450L
        private const val CURSOR_ALPHA_START = 0f
        private const val CURSOR_ALPHA_END = 1f
        /**
         * Gap in dp between the last drawn character's trailing edge and the cursor line.
         */
        private const val CURSOR_MARGIN = 4f
        private const val ANIM_TEXT_SIDE_SCALE_INTERPOLATOR_PARAMETER1 = 0.55
        private const val ANIM_TEXT_SIDE_SCALE_INTERPOLATOR_PARAMETER2 = 0.4
        private const val ANIM_TEXT_SIDE_SCALE_INTERPOLATOR_PARAMETER3 = 0.0
        private const val ANIM_TEXT_SIDE_SCALE_INTERPOLATOR_PARAMETER4 = 6666F
        /**
         * Shared by the scale-in animators of both layout modes.
         */
        private val ANIM_TEXT_SIDE_SCALE_INTERPOLATOR = ScaleInterpolator(
            ANIM_TEXT_SIDE_SCALE_INTERPOLATOR_PARAMETER1,
            ANIM_TEXT_SIDE_SCALE_INTERPOLATOR_PARAMETER2,
            ANIM_TEXT_SIDE_SCALE_INTERPOLATOR_PARAMETER3,
            ANIM_TEXT_SIDE_SCALE_INTERPOLATOR_PARAMETER4
        )
        private const val ANIM_CURSOR_ALPHA_INTERPOLATOR_PARAMETER1 = 0.17f
        private const val ANIM_CURSOR_ALPHA_INTERPOLATOR_PARAMETER2 = 0.0f
        private const val ANIM_CURSOR_ALPHA_INTERPOLATOR_PARAMETER3 = 0.83f
        private const val ANIM_CURSOR_ALPHA_INTERPOLATOR_PARAMETER4 = 1.0f
        private val ANIM_CURSOR_ALPHA_INTERPOLATOR = PathInterpolator(
            ANIM_CURSOR_ALPHA_INTERPOLATOR_PARAMETER1,
            ANIM_CURSOR_ALPHA_INTERPOLATOR_PARAMETER2,
            ANIM_CURSOR_ALPHA_INTERPOLATOR_PARAMETER3,
            ANIM_CURSOR_ALPHA_INTERPOLATOR_PARAMETER4
        )
        /**
         * Locales shown in this order; currentLocaleIndex wraps to the first after the last, so
         * the cycle repeats until cancelAnimation.
         */
        private val SUPPORT_LOCALE_LIST_DOMESTIC = arrayOf(
            Locale.SIMPLIFIED_CHINESE,
            Locale.ENGLISH,
            Locale.FRENCH,
            Locale("es"),
            Locale.KOREAN,
            Locale.JAPANESE,
        )

        /**
         * Values of typeMethod, chosen per locale in initAnimation and read by onDraw.
         */
        const val TYPE_WAY_SIDE = 0
        const val TYPE_WAY_RTL = 1

        /**
         * Values of viewOrientation, read by initViewHeight.
         */
        const val VIEW_ORIENTATION_DOWN = 1
        const val VIEW_ORIENTATION_UP = 0
    }

    /**
     * 默认方向 0，表向上，1 表向下.
     */
    var viewOrientation = VIEW_ORIENTATION_UP
        set(value) {
            // Negative values are ignored; a value other than 0 or 1 is stored, and initViewHeight
            // then leaves the bounds unchanged.
            if (value >= 0) field = value
        }

    // 文字资源 id
    var textResId: Int? = null

    // 动画延迟时间
    var startDelay: Long = 0
        set(value) {
            // Negative values are ignored. Only the first locale after start() waits this long;
            // later locales restart with delay 0.
            if (value >= 0) {
                field = value
            }
        }
    /**
     * Index into SUPPORT_LOCALE_LIST_DOMESTIC; reset to 0 by start() and advanced modulo the list
     * size, so it stays in range.
     */
    private var currentLocaleIndex = 0
    private var typeMethod = TYPE_WAY_SIDE

    /**
     * One entry per character group, in charGroupList order; animators mutate these same objects
     * while onDraw reads them.
     */
    private var textDataList = ArrayList<TextData>()
    /**
     * Cursor state, drawn only in side mode; needDraw is turned on by initCursorAnimation and off
     * only by initData.
     */
    private var cursorData = CursorData(false, 0f)
    /**
     * Line count of the latest manual layout; initViewHeight uses the larger of this and the
     * TextView's own lineCount.
     */
    private var initLineCount = 1

    // 切分后的字符组
    internal var charGroupList = ArrayList<String>()

    /**
     * Every started animator is added here and removes itself in its own end listener;
     * cancelAnimation, pauseAnimation and resumeAnimation iterate it.
     */
    private var animatorList = ArrayList<Animator>()
    /**
     * True means stopped. Starts true so nothing animates before start(); set false only in
     * start's posted block and true in cancelAnimation.
     */
    internal val isAnimationEnd = AtomicBoolean(true)

    // 文字动画是否结束
    internal var isTextEnd = true

    /**
     * Draws a vertical line next to the given baseline position using the text paint's color and
     * cursorData's alpha; returns early when the cursor is not active.
     */
    private fun drawCurSor(canvas: Canvas, cursorX: Float, curSorY: Float) {
        if (!cursorData.needDraw) {
            LogUtil.w(TAG, "drawCurSor, cursorData.needDraw = false, return")
            return
        }

        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = this.paint.color
        paint.alpha = (ALPHA_MAX_VALUE * cursorData.alphaRatio).toInt()
        paint.strokeWidth = DisplayUtil.dp2px(context, 2f).toFloat()
        val cursorMargin = DisplayUtil.dp2px(context, CURSOR_MARGIN)

        // 绘制竖线
        val lineX = if (CommonUtil.isRtl()) cursorX - paint.strokeWidth - cursorMargin
        else cursorX + cursorMargin
        // fontMetricsInt.ascent is negative and descent positive, so the line spans the glyph
        // height around the baseline.
        canvas.drawLine(
            lineX,
            curSorY + this.paint.fontMetricsInt.ascent,
            lineX,
            curSorY + this.paint.fontMetricsInt.descent,
            paint
        )
    }

    /**
     * Each visible character moves from startX to endX by translateRatio; for example startX 500,
     * endX 100 and ratio 0.25 draw at 400. Center alignment makes x the glyph center, and scale is
     * applied through textSize, so the glyph grows around that center on a fixed baseline. No
     * cursor is drawn in this mode.
     */
    private fun drawRtlText(canvas: Canvas) {
        val textPaint = TextPaint(paint)
        textPaint.isSubpixelText = true
        textPaint.textAlign = Paint.Align.CENTER
        textDataList.forEach {
            if (it.needDraw) {
                it.lastX = it.startX + (it.endX - it.startX) * it.translateRatio
                textPaint.alpha = (ALPHA_MAX_VALUE * it.alphaRatio).toInt()
                textPaint.textSize = textSize * it.scaleRatio
                canvas.drawText(it.text, it.lastX, it.baseLine, textPaint)
            }
        }
    }

    /**
     * Characters are drawn at fixed positions. The cursor follows the last visible entry in list
     * order, which is the most recently started one because needDraw turns true in index order;
     * its x is half a character width past the center, that is, the trailing edge in the reading
     * direction.
     */
    private fun drawSideText(canvas: Canvas) {
        var curSorY: Float = 0f
        var cursorX: Float = 0f
        val isRtl = CommonUtil.isRtl()
        val textPaint = TextPaint(paint)
        textPaint.isSubpixelText = true
        textPaint.textAlign = Paint.Align.CENTER

        textDataList.forEach {
            if (it.needDraw) {
                textPaint.textSize = textSize * it.scaleRatio
                textPaint.alpha = (ALPHA_MAX_VALUE * it.alphaRatio).toInt()
                canvas.drawText(it.text, it.startX, it.baseLine, textPaint)
                cursorX = if (isRtl) it.startX - it.charWidth / 2f else it.startX + it.charWidth / 2f
                curSorY = it.baseLine
            }
        }

        drawCurSor(canvas, cursorX, curSorY)
    }

    /**
     * Copies the current configuration with the given locale and reads the string through a
     * configuration context, so the text comes from that locale whatever the device language is.
     * Returns null for null inputs or any exception, which is logged.
     */
    private fun getLocalizedString(stringResId: Int?, locale: Locale?): String? {
        if (stringResId == null || locale == null) {
            return null
        }

        return kotlin.runCatching {

            val configuration = Configuration(
                context.resources.configuration
            )
            configuration.setLocale(locale)
            val context = context.createConfigurationContext(configuration)
            context.getString(stringResId)
        }.onFailure {
            LogUtil.e(TAG, "getLocalizedString, got an exception: ${it.message}")
        }.getOrNull()
    }

    /**
     * Prepares and starts one locale's pass. A blank string for the current locale advances the
     * index and retries with the same delay. RTL mode is used only when the system is RTL and the
     * locale is not, so LTR text slides in from the right edge; every other case uses side mode.
     */
    private fun initAnimation(timelineDelay: Long) {
        if (isAnimationEnd.get()) {
            return
        }

        // Clears the previous locale's characters and layout so stale TextData is not drawn and
        // processText appends into an empty list.
        initData()

        kotlin.runCatching {
            val locale = SUPPORT_LOCALE_LIST_DOMESTIC[currentLocaleIndex]
            val localVisibleText = getLocalizedString(textResId, locale)

            if (localVisibleText.isNullOrBlank()) {
                currentLocaleIndex = (currentLocaleIndex + 1) % SUPPORT_LOCALE_LIST_DOMESTIC.size
                initAnimation(timelineDelay)
                // runCatching is inline, so this returns from initAnimation itself.
                return
            }

            // 切分文字并存储在列表中
            processText(localVisibleText, locale)

            val isSystemRtl = CommonUtil.isRtl()
            val isLocaleRtl = CommonUtil.isRtlLocale(locale)

            if (isSystemRtl && !isLocaleRtl) {
                typeMethod = TYPE_WAY_RTL
                initRtlAnimation(timelineDelay)
            } else {
                typeMethod = TYPE_WAY_SIDE
                initSideAnimation(timelineDelay)
            }
        }.onFailure {
            LogUtil.e(TAG, "initAnimation, got an exception: ${it.message}")
        }
    }

    /**
     * Starts the cursor when the first side-mode character appears: a 333 ms fade-in from 0 to 1,
     * then an endlessly reversing 1 to 0 breath that waits out the fade-in, so the two writers of
     * alphaRatio do not overlap.
     */
    internal fun initCursorAnimation() {
        if (isAnimationEnd.get()) {
            return
        }
        cursorData.apply {
            this.needDraw = true
            this.alphaRatio = CURSOR_ALPHA_START
        }
        val cursorAlphaAnimator = ValueAnimator.ofFloat(CURSOR_ALPHA_START, CURSOR_ALPHA_END).apply {
            this.duration = CURSOR_START_DURATION
            this.interpolator = ANIM_CURSOR_ALPHA_INTERPOLATOR
            this.addUpdateListener {
                val cursorAlphaRatio = it.animatedValue as Float
                cursorData.alphaRatio = cursorAlphaRatio
                postInvalidate()
            }
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    removeAnimator(this@apply)
                    releaseAnimator(this@apply)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            this.start()
        }
        animatorList.add(cursorAlphaAnimator)

        // Mutable counter captured by the repeat listener below.
        val repeatTime = Ref.IntRef()
        val cursorAlphaBreathAnimator = ValueAnimator.ofFloat(CURSOR_ALPHA_END, CURSOR_ALPHA_START).apply {
            this.duration = CURSOR_BREATH_DURATION
            this.repeatCount = ValueAnimator.INFINITE
            this.repeatMode = ValueAnimator.REVERSE
            this.interpolator = ANIM_CURSOR_ALPHA_INTERPOLATOR
            this.startDelay = CURSOR_START_DURATION
            this.addUpdateListener {
                val cursorAlphaRatio = it.animatedValue as Float
                cursorData.alphaRatio = cursorAlphaRatio
                postInvalidate()
            }
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    // 文字结束后，在一次完整呼吸后停止光标
                    if (repeatTime.element == 0 && isTextEnd) {
                        this@apply.end()
                    }
                    // The counter alternates 0 and 1 and is checked before the increment, so
                    // stopping is considered only on the 1st, 3rd, 5th and later repeats, every
                    // other change of direction.
                    repeatTime.element = (repeatTime.element + 1) % 2
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            // Separate cleanup listener: when the breath ends, it leaves animatorList and loses
            // its listeners.
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    removeAnimator(this@apply)
                    releaseAnimator(this@apply)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            this.start()
        }
        animatorList.add(cursorAlphaBreathAnimator)
    }

    /**
     * Resets per-locale state: inherited text, split groups, layout data, cursor, the text-end
     * flag and the line count. animatorList is left as is, since each animator removes itself.
     */
    private fun initData() {
        kotlin.runCatching {
            text = ""
            charGroupList.clear()
            textDataList.clear()
            cursorData.needDraw = false
            cursorData.alphaRatio = 0f
            isTextEnd = true
            initLineCount = 1
        }.onFailure {
            LogUtil.e(TAG, "initData, got an exception: ${it.message}")
        }
    }

    /**
     * Every character starts at the same right-edge slot (right padding edge minus half its width)
     * and moves to its place on a right-aligned line. Lines are filled greedily: with width 300,
     * paddings 10 and 10, a line of 250 and a next character of 50, 250 + 50 + 20 = 320 > 300, so
     * the current line is closed and the character begins a new one.
     */
    private fun initRtlAnimation(timelineDelay: Long) {
        val curLineTextDataList = ArrayList<TextData>()
        var curLineIndex = 0
        var curLineWidth = 0f

        charGroupList.forEachIndexed { index, s ->
            val textWidth = paint.measureText(s)
            val textDelay = timelineDelay + index * TYPE_RTL_INTERVAL

            // Set the start coordinate and the end coordinate of the text
            val textData = TextData(text = s, charWidth = textWidth)

            val startX: Float = width.toFloat() - this.paddingRight - textWidth / 2
            textData.startX = startX

            if (curLineWidth + textWidth + this.paddingLeft + this.paddingRight > width) {
                // Only when a line is closed are endX and baseLine filled for its characters, so
                // these values are written later in this loop than the animators are started.
                setLastLineTextData(curLineTextDataList, curLineWidth, curLineIndex)
                curLineTextDataList.clear()
                curLineIndex++
                curLineWidth = 0f
            }

            curLineTextDataList.add(textData)
            curLineWidth += textWidth

            // The final line is never closed by overflow, so the last character closes it here.
            if (index == charGroupList.lastIndex) {
                setLastLineTextData(curLineTextDataList, curLineWidth, curLineIndex)
            }

            textDataList.add(textData)

            startRtlTextAnimation(index, textData, textDelay)
        }

        // Line indexes are zero-based, so the count is the last index plus one; an empty
        // charGroupList still gives 1.
        curLineIndex += 1
        initLineCount = curLineIndex
    }

    /**
     * Places characters directly at their final positions in reading direction, starting from the
     * padding edge and wrapping when the next one does not fit. In LTR with width 200,
     * paddingRight 10 and the pen at 180, a 15-wide character gives 180 + 15 + 10 = 205 > 200, so
     * the pen returns to paddingLeft on the next line.
     */
    private fun initSideAnimation(timelineDelay: Long) {
        val isRtl = CommonUtil.isRtl()
        var curTextX = if (isRtl) width - paddingRight.toFloat() else paddingLeft.toFloat()
        val fontMetricsInt: Paint.FontMetricsInt = paint.fontMetricsInt
        var lineCount = 0

        charGroupList.forEachIndexed { index, s ->
            val textDelay = timelineDelay + index * TYPE_SIDE_INTERVAL
            val textWidth = paint.measureText(s)

            if (isRtl) {
                if (curTextX - textWidth - paddingLeft < 0) {
                    curTextX = width - paddingRight.toFloat()
                    lineCount++
                }
            } else {
                if (curTextX + textWidth + paddingRight > width) {
                    curTextX = paddingLeft.toFloat()
                    lineCount++
                }
            }

            val startX = if (isRtl) curTextX - textWidth / 2 else curTextX + textWidth / 2
            val startY = paddingTop + (fontMetricsInt.bottom - fontMetricsInt.top) * lineCount - fontMetricsInt.top

            val textData = TextData(text = s, charWidth = textWidth, startX = startX, baseLine = startY.toFloat())
            textDataList.add(textData)

            // Moves the pen to the character's trailing edge, where the next one starts.
            curTextX = if (isRtl) startX - textWidth / 2 else startX + textWidth / 2

            startTextSideAnimation(index, textData, textDelay)
        }

        lineCount += 1
        initLineCount = lineCount
    }

    /**
     * 根据行数初始化view的高度，按viewOrientation向上或向下扩展
     */
    private fun initViewHeight() {
        kotlin.runCatching {
            val oldTop = top
            val oldBottom = bottom
            val lineHeight = paint.fontMetricsInt.bottom - paint.fontMetricsInt.top
            // The TextView's own lineCount covers text set directly through setText. With paddings
            // 8 and 8, a line height of 50 and 2 lines, the height is 116.
            val lineCount = max(initLineCount, lineCount)
            val viewHeight = paddingTop + paddingBottom + lineHeight * lineCount
            // UP keeps the bottom edge and grows upward; DOWN keeps the top edge. Bounds are set
            // directly, so they are reapplied after every layout and draw.
            when (viewOrientation) {
                VIEW_ORIENTATION_UP -> {
                    this.bottom = oldBottom
                    this.top = oldBottom - viewHeight
                }
                VIEW_ORIENTATION_DOWN -> {
                    this.top = oldTop
                    this.bottom = this.top + viewHeight
                }
                else -> {
                }
            }
        }.onFailure {
            LogUtil.e(TAG, "initViewHeight, got an exception: ${it.message}")
        }
    }

    /**
     * 对原文字进行切分
     *
     * 使用BreakIterator按字符进行切分
     *
     * @param text 原文字
     * @param locale 本地化语种
     */
    private fun processText(text: String?, locale: Locale?) {
        if (text.isNullOrBlank() || locale == null) {
            LogUtil.d(TAG, "processText, param error, return")
            return
        }

        // Each pair of consecutive boundaries encloses one user-perceived character, so combining
        // marks and surrogate pairs stay in one group. The loop ends when next() returns DONE.
        // Results are appended, not replaced.
        kotlin.runCatching {
            val breakIterator = BreakIterator.getCharacterInstance(locale)
            breakIterator.setText(text)

            var start = breakIterator.first()
            var end: Int

            while (start != BreakIterator.DONE) {
                end = breakIterator.next()
                if (end != BreakIterator.DONE) {
                    val str = text.substring(start, end)
                    charGroupList.add(str)
                }
                start = end
            }
        }.onFailure {
            LogUtil.e(TAG, "processText, got an exception = ${it.message}")
        }
    }

    /**
     * Cancels the animator and drops all its listeners; called from each animator's own end
     * listener after removeAnimator.
     */
    internal fun releaseAnimator(valueAnimator: ValueAnimator?) {
        kotlin.runCatching {
            valueAnimator?.apply {
                this.cancel()
                this.removeAllListeners()
                this.removeAllUpdateListeners()
            }
        }.onFailure {
            LogUtil.e(TAG, "releaseAnimator, got an exception: ${it.message}")
        }
    }

    /**
     * Removes every entry equal to the animator through the iterator, so the list is not changed
     * under a for-each loop.
     */
    internal fun removeAnimator(animator: Animator) {
        kotlin.runCatching {
            val iterator = animatorList.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() == animator) {
                    iterator.remove()
                }
            }
        }.onFailure {
            LogUtil.e(TAG, "removeAnimator, got an exception: ${it.message}")
        }
    }

    /**
     * Right-aligns a closed line. baseX starts at the line's left edge, and each center is the
     * previous center plus half of each width. With width 300, paddingRight 10 and widths 20 and
     * 30, baseX is 240, the centers are 250 and 275, and the right edge lands on 290.
     */
    private fun setLastLineTextData(list: ArrayList<TextData>, lineWidth: Float, lineIndex: Int) {
        val fontMetricsInt = paint.fontMetricsInt
        val baseLine: Float =
            paddingTop + (fontMetricsInt.bottom - fontMetricsInt.top) * lineIndex - fontMetricsInt.top.toFloat()
        var baseX = width - paddingRight.toFloat() - lineWidth
        list.forEachIndexed { index, data ->
            baseX += if (index == 0) data.charWidth / 2 else (list[index - 1].charWidth / 2 + data.charWidth / 2)
            data.endX = baseX
            data.baseLine = baseLine
        }
    }

    /**
     * Fades alpha 0 to 1 and scale 0.8 to 1, both starting TYPE_RTL_DELAY after this character's
     * translate; the translate animator is the one that drives visibility and the end of the text.
     */
    private fun startRtlTextAnimation(index: Int, data: TextData, delay: Long) {
        if (isAnimationEnd.get()) {
            return
        }

        // fadeIn = alpha + scale(0.8, 1)
        val alphaAnimator = ValueAnimator.ofFloat(TYPE_RTL_TEXT_ALPHA_START, TYPE_RTL_TEXT_ALPHA_END).apply {
            this.duration = TYPE_RTL_TEXT_ALPHA_DURATION
            this.interpolator = EaseInterpolator()
            this.startDelay = delay + TYPE_RTL_DELAY
            this.addUpdateListener {
                val alphaProgress = it.animatedValue as Float
                data.alphaRatio = alphaProgress
                postInvalidate()
            }
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    removeAnimator(this@apply)
                    releaseAnimator(this@apply)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            this.start()
        }
        animatorList.add(alphaAnimator)

        // fadeIn.scale
        val scaleAnimator =
            ValueAnimator.ofFloat(TYPE_RTL_TEXT_SCALE_START, TYPE_RTL_TEXT_SCALE_END).apply {
                this.duration = TYPE_RTL_TEXT_SCALE_DURATION
                this.interpolator = ANIM_TEXT_SIDE_SCALE_INTERPOLATOR
                this.startDelay = delay + TYPE_RTL_DELAY
                this.addUpdateListener {
                    val scaleProgress = it.animatedValue as Float
                    data.scaleRatio = scaleProgress
                    postInvalidate()
                }
                this.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        removeAnimator(this@apply)
                        releaseAnimator(this@apply)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                this.start()
            }
        animatorList.add(scaleAnimator)

        // move right to left
        startRtlTextTranslateAnimation(index, data, delay)
    }

    /**
     * Moves the character from startX to endX. Its start shows the character and, for index 0,
     * marks the text as running. The end of the last character's translate (delay + 600 ms) starts
     * the fade-out, not the end of its fade or scale.
     */
    private fun startRtlTextTranslateAnimation(index: Int, data: TextData, delay: Long) {
        if (isAnimationEnd.get()) {
            return
        }

        val animator = ValueAnimator.ofFloat(
            TYPE_RTL_TEXT_TRANSLATE_START,
            TYPE_RTL_TEXT_TRANSLATE_END
        ).apply {
            this.duration = TYPE_RTL_TEXT_TRANSLATE_DURATION
            this.interpolator = EaseInterpolator()
            this.startDelay = delay
            this.addUpdateListener {
                val progressRatio = it.animatedValue as Float
                data.translateRatio = progressRatio
                postInvalidate()
            }
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    if (index == 0) {
                        isTextEnd = false
                    }
                    data.needDraw = true
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (index == charGroupList.lastIndex) {
                        isTextEnd = true
                        // Checked so that a cancel, which sets isAnimationEnd first, does not
                        // start a fade-out.
                        if (!isAnimationEnd.get()) {
                            startTextDisappearAnim()
                        }
                    }
                    removeAnimator(this@apply)
                    releaseAnimator(this@apply)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            this.start()
        }

        animatorList.add(animator)
    }

    /**
     * After 3000 ms, overwrites every character's alpha (1 to 0) and scale (1 to 0.8) over 350 ms.
     * The scale animator's end starts the next locale with no delay, so the cycle keeps going
     * until cancelAnimation. In side mode with 5 characters and startDelay 0, the last character
     * starts at 400 ms, its scale ends at 984, the fade-out runs from 3984 to 4334, and then the
     * next locale begins.
     */
    internal fun startTextDisappearAnim() {
        if (isAnimationEnd.get()) {
            return
        }

        // fadeOut + scale (1, 0.8)
        val alphaAnimator =
            ValueAnimator.ofFloat(ANIM_TEXT_DISAPPEAR_ALPHA_START, ANIM_TEXT_DISAPPEAR_ALPHA_END).apply {
                this.duration = ANIM_TEXT_DISAPPEAR_DURATION
                this.interpolator = EaseInterpolator()
                this.startDelay = ANIM_TEXT_DISAPPEAR_DELAY
                this.addUpdateListener {
                    val alphaRatio = it.animatedValue as Float
                    textDataList.forEach { text -> text.alphaRatio = alphaRatio }
                    postInvalidate()
                }
                this.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        removeAnimator(this@apply)
                        releaseAnimator(this@apply)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                this.start()
            }
        animatorList.add(alphaAnimator)

        val scaleAnimator = ValueAnimator.ofFloat(ANIM_TEXT_DISAPPEAR_SCALE_START, ANIM_TEXT_DISAPPEAR_SCALE_END).apply {
            this.duration = ANIM_TEXT_DISAPPEAR_DURATION
            this.interpolator = EaseInterpolator()
            this.startDelay = ANIM_TEXT_DISAPPEAR_DELAY
            this.addUpdateListener {
                val scaleSize = it.animatedValue as Float
                textDataList.forEach { text -> text.scaleRatio = scaleSize }
                postInvalidate()
            }
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    removeAnimator(this@apply)
                    releaseAnimator(this@apply)

                    if (!isAnimationEnd.get()) {
                        currentLocaleIndex =
                            (currentLocaleIndex + 1) % SUPPORT_LOCALE_LIST_DOMESTIC.size
                        initAnimation(0)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            this.start()
        }
        animatorList.add(scaleAnimator)
    }

    /**
     * Side-mode entry for one character: alpha 0 to 1 over 400 ms and scale 0.8 to 1 over 584 ms,
     * both after the staggered delay. The scale animator shows the character, starts the cursor on
     * index 0, and on the last index triggers the fade-out.
     */
    private fun startTextSideAnimation(index: Int, data: TextData, delay: Long) {
        if (isAnimationEnd.get()) {
            return
        }

        // fadeIn
        val alphaAnimator = ValueAnimator.ofFloat(TYPE_SIDE_TEXT_ALPHA_START, TYPE_SIDE_TEXT_ALPHA_END).apply {
            this.duration = TYPE_SIDE_TEXT_ALPHA_DURATION
            this.interpolator = EaseInterpolator()
            this.startDelay = delay
            this.addUpdateListener {
                val alphaRatio = it.animatedValue as Float
                data.alphaRatio = alphaRatio
                postInvalidate()
            }
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    removeAnimator(this@apply)
                    releaseAnimator(this@apply)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            this.start()
        }
        animatorList.add(alphaAnimator)

        val scaleAnimator = ValueAnimator.ofFloat(TYPE_SIDE_TEXT_SCALE_START, TYPE_SIDE_TEXT_SCALE_END).apply {
            this.duration = TYPE_SIDE_TEXT_SCALE_DURATION
            this.interpolator = ANIM_TEXT_SIDE_SCALE_INTERPOLATOR
            this.startDelay = delay
            this.addUpdateListener {
                val scaleFactor = it.animatedValue as Float
                data.scaleRatio = scaleFactor
                postInvalidate()
            }
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    if (index == 0) {
                        // isTextEnd is cleared before the cursor starts, so the breath does not
                        // stop while text is still being typed.
                        isTextEnd = false
                        initCursorAnimation()
                    }
                    data.needDraw = true
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (index == charGroupList.lastIndex) {
                        isTextEnd = true
                        if (!isAnimationEnd.get()) {
                            startTextDisappearAnim()
                        }
                    }
                    removeAnimator(this@apply)
                    releaseAnimator(this@apply)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            this.start()
        }
        animatorList.add(scaleAnimator)
    }

    /**
     * Sets the stop flag first so that end listeners fired by cancel start neither a fade-out nor
     * a new locale. Cancelling can run end listeners that call removeAnimator, so the loop runs
     * over a copy of animatorList.
     */
    fun cancelAnimation() {
        kotlin.runCatching {
            isAnimationEnd.set(true)
            val animations: MutableList<Animator> = animatorList.toMutableList()
            animations.forEach { it.cancel() }
            animations.clear()
            animatorList.clear()
        }.onFailure {
            LogUtil.e(TAG, "cancelAnimation, got an exception: ${it.message}")
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr)

    /**
     * super.onDraw and initViewHeight run before the early returns, so inherited text and bounds
     * are still handled when nothing is animating. A drawing exception falls back to showing the
     * resource text through setText.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        initViewHeight()

        if (isAnimationEnd.get()) {
            return
        }

        if (textDataList.isEmpty()) {
            return
        }

        kotlin.runCatching {
            when (typeMethod) {
                TYPE_WAY_SIDE -> {
                    drawSideText(canvas)
                }

                else -> {
                    drawRtlText(canvas)
                }
            }
        }.onFailure {
            LogUtil.e(TAG, "onDraw, got an exception: ${it.message}")
            textResId?.let { resId -> this.setText(resId) }
        }
    }

    /**
     * Reapplies the custom height after the parent has set this view's bounds.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        initViewHeight()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Pauses every tracked animator where it is; resumeAnimation continues them.
     */
    fun pauseAnimation() {
        kotlin.runCatching {
            animatorList.forEach {
                it.pause()
            }
        }.onFailure {
            LogUtil.e(TAG, "pauseAnimation, got an exception: ${it.message}")
        }
    }

    fun resumeAnimation() {
        // With animations turned off, the default-locale string is shown statically, and the
        // paused animators are left in the list.
        if (SettingsCompat.getAnimatorDurationScale() == 0f) {
            val localVisibleText = getLocalizedString(textResId, Locale.getDefault())
            this.text = localVisibleText ?: ""
            LogUtil.d(TAG, "resumeAnimation, device set animation off, set text directly, text = $text")
            return
        }

        kotlin.runCatching {
            animatorList.forEach {
                it.resume()
            }
        }.onFailure {
            LogUtil.e(TAG, "resumeAnimation, got an exception: ${it.message}")
        }
    }

    /**
     * Returns this for chaining. With animations off, it sets the default-locale text and starts
     * nothing.
     */
    fun start(): TypewriterView2 {
        if (SettingsCompat.getAnimatorDurationScale() == 0f) {
            val localVisibleText = getLocalizedString(textResId, Locale.getDefault())
            this.text = localVisibleText ?: ""
            LogUtil.d(TAG, "start, device set animation off, set text directly, text = $text")
            return this
        }

        // initAnimation reads width and paddings, so it runs in a posted message on the UI thread
        // rather than inside this call; each start begins again from the first locale.
        post {
            kotlin.runCatching {
                isAnimationEnd.set(false)
                currentLocaleIndex = 0
                initAnimation(startDelay)
            }.onFailure {
                LogUtil.e(TAG, "start, got an exception: ${it.message}")
            }
        }
        return this
    }
}
