/*
 * Shows originalStr with a typewriter animation, revealing one user-perceived character at a time
 * with a blinking cursor after the last shown character. start() resets state and splits the
 * string with BreakIterator. A posted task then computes each character's position and starts
 * staggered per-character animators: side mode scales and fades characters in place, while center
 * mode fades them and slides each line outward from the view's horizontal center. Animator
 * listeners write ratios into TextData objects and invalidate, and onDraw paints those objects
 * plus the cursor. initViewHeight runs on every layout and draw, resizing the view vertically to
 * the computed line count.
 */
package com.coloros.bootreg.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.animation.addListener
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.DisplayUtil
import com.coloros.bootreg.common.utils.LogUtil
import interpolator.CubicBezierInterpolator
import interpolator.TypewriterInterpolator
import java.text.BreakIterator
import java.util.Locale
import kotlin.math.max

class TypewriterView : AppCompatTextView {

    companion object {
        const val TAG = "TypewriterView"
        /**
         * Values for typeMethod: TYPE_WAY_SIDE selects the in-place scale and fade layout; every
         * other value falls through to the center-outward layout.
         */
        const val TYPE_WAY_SIDE = 0
        const val TYPE_WAY_CENTER = 1
        /**
         * Values for viewOrientation that pick which edge initViewHeight keeps fixed; any other
         * value leaves top and bottom as the parent laid them out.
         */
        const val VIEW_ORIENTATION_UP = 0
        const val VIEW_ORIENTATION_DOWN = 1
        const val VIEW_ORIENTATION_CENTER = 2

        /**
         * Animation ratios run from 0 to 1 and are multiplied by this to get a Paint alpha from 0
         * to 255.
         */
        private const val ALPHA_MAX_VALUE = 255

        // cursor params
        private const val CURSOR_MARGIN = 4f
        private const val CURSOR_ALPHA_START = 0f
        private const val CURSOR_ALPHA_END = 1f
        /**
         * The cursor fades in over this time, and the breathing animator uses the same value as
         * its start delay, so breathing begins right after the fade-in.
         */
        private const val CURSOR_START_DURATION = 333L
        private const val CURSOR_BREATH_DURATION = 450L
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

        // type center params
        private const val TYPE_CENTER_INTERVAL = 50L
        /**
         * The translate ratio is the fraction of the way from a character's startX to its endX, so
         * 0 to 1 covers the whole slide.
         */
        private const val TYPE_CENTER_TEXT_ALPHA_START = 0f
        private const val TYPE_CENTER_TEXT_ALPHA_END = 1f
        private const val TYPE_CENTER_TEXT_TRANSLATE_START = 0f
        private const val TYPE_CENTER_TEXT_TRANSLATE_END = 1f
        private const val TYPE_CENTER_TEXT_ALPHA_DURATION = 300L
        private const val TYPE_CENTER_TEXT_TRANSLATE_DURATION = 600L

        // type side params
        private const val TYPE_SIDE_INTERVAL = 100L
        /**
         * In side mode each character grows from 80% to full text size while it fades in.
         */
        private const val TYPE_SIDE_TEXT_SCALE_START = 0.8f
        private const val TYPE_SIDE_TEXT_SCALE_END = 1f
        private const val TYPE_SIDE_TEXT_ALPHA_START = 0f
        private const val TYPE_SIDE_TEXT_ALPHA_END = 1f
        private const val TYPE_SIDE_TEXT_SCALE_DURATION = 584L
        private const val TYPE_SIDE_TEXT_ALPHA_DURATION = 400L
        private const val ANIM_TEXT_SIDE_SCALE_INTERPOLATOR_PARAMETER1 = 0.55
        private const val ANIM_TEXT_SIDE_SCALE_INTERPOLATOR_PARAMETER2 = 0.40
        private const val ANIM_TEXT_SIDE_SCALE_INTERPOLATOR_PARAMETER3 = 0.00
        private const val ANIM_TEXT_SIDE_SCALE_INTERPOLATOR_PARAMETER4 = 6666f
        private val ANIM_TEXT_SIDE_SCALE_INTERPOLATOR = CubicBezierInterpolator(
            ANIM_TEXT_SIDE_SCALE_INTERPOLATOR_PARAMETER1,
            ANIM_TEXT_SIDE_SCALE_INTERPOLATOR_PARAMETER2,
            ANIM_TEXT_SIDE_SCALE_INTERPOLATOR_PARAMETER3,
            ANIM_TEXT_SIDE_SCALE_INTERPOLATOR_PARAMETER4
        )

        /**
         * start() skips the animation when any entry contains the default locale's language code;
         * for example, language "ug" matches "ug-CN".
         */
        private val UN_SUPPORT_LOCALE_LIST = arrayOf(
            "ar-AR",    // ARABIC
            "ug-CN",    // UYGHUR
            "my-MM",    // BURMESE
            "km-KH",    // KAMBODSCHANISCH
        )
    }

    /**
     * Starts from the bottom margin of the layout params present at construction, or 0 when they
     * are not MarginLayoutParams. Negative values are ignored, and only VIEW_ORIENTATION_CENTER
     * reads it.
     */
    var centerMarginBottom = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        set(value) {
            if (value >= 0L) {
                field = value
            }
        }
    /**
     * Null or blank assignments are ignored, so the previous string stays in place.
     */
    var originalStr: String? = null
        set(value) {
            if (!value.isNullOrBlank()) {
                field = value
            }
        }
    /**
     * Extra delay in milliseconds before the first character appears; negative values are ignored.
     */
    var startDelay = 0L
        set(value) {
            if (value >= 0L) {
                field = value
            }
        }
    var typeMethod = 0
        set(value) {
            if (value >= 0) {
                field = value
            }
        }
    var viewOrientation = 0
        set(value) {
            if (value >= 0) {
                field = value
            }
        }
    /**
     * Holds one TextData per entry of charGroupList, in the same order. init*Animation fills it,
     * and the draw methods read it.
     */
    private var textDataList = ArrayList<TextData>()
    private var cursorData = CursorData(false, 0f)
    /**
     * Set true when the last character's scale or translate animator ends; the cursor's breathing
     * stops only after this is true.
     */
    internal var isTextEnd = true
    /**
     * While true, onDraw does only the normal TextView drawing. The first character's animator
     * sets it false when it starts.
     */
    internal var isAnimationEnd = true
    /**
     * The number of lines computed by the layout pass, at least 1. The view's own text is empty
     * during the animation, so its lineCount alone would undercount.
     */
    private var initLineCount = 1
    internal var charGroupList = ArrayList<String>() // user-perceived characters split by BreakIterator

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle)

    /**
     * initData must run before processText because it clears charGroupList, which processText then
     * refills. Positions depend on width and padding, so setup is posted until after layout. With
     * a blank originalStr no animators start and nothing extra is drawn. Returns this so calls can
     * be chained.
     */
    fun start(): TypewriterView {
        initData()
        LogUtil.d(TAG, "start, originalStr = $originalStr")
        val locale = Locale.getDefault().language
        // This path skips processText, so charGroupList stays empty and onDraw never takes the
        // custom drawing path.
        if (UN_SUPPORT_LOCALE_LIST.any { it.contains(locale) }) {
            text = originalStr
            LogUtil.d(TAG, "start, current locale don't support typing animation, set text directly, text = $text")
            return this
        }
        processText()
        post {
            runCatching {
                if (typeMethod == TYPE_WAY_SIDE) {
                    initSideAnimation()
                } else {
                    initCenterAnimation()
                }
            }.onFailure {
                LogUtil.e(TAG, "start, init animation got an exception: ${it.message}")
            }
        }
        return this
    }

    /**
     * Runs after super so the top and bottom set by initViewHeight replace the bounds the parent
     * just assigned.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        LogUtil.d(TAG, "onLayout: $changed, $left, $top, $right, $bottom")
        initViewHeight()
    }

    /**
     * super draws the TextView's own text, which initData set to empty. If the custom drawing
     * throws, the full string is shown as plain text instead.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        initViewHeight()
        if (isAnimationEnd) {
            return
        }
        if (textDataList.isEmpty()) {
            return
        }

        runCatching {
            if (typeMethod == TYPE_WAY_SIDE) {
                drawSideText(canvas)
            } else {
                drawCenterText(canvas)
            }
        }.onFailure {
            LogUtil.e(TAG, "onDraw, got an exception: ${it.message}")
            text = originalStr
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        LogUtil.d(TAG, "onSizeChanged: $w, $h, $oldw, $oldh")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        LogUtil.d(TAG, "onMeasure: $widthMeasureSpec, $heightMeasureSpec")
    }

    // set the view position
    private fun initViewHeight() {
        runCatching {
            val originTop = top
            val originBottom = bottom
            val oneLineHeight =
                paint.fontMetricsInt.bottom - paint.fontMetricsInt.top
            val lineCount = max(initLineCount, lineCount)
            val needHeight = oneLineHeight * lineCount + paddingTop + paddingBottom
            // For example, a margin of 60 against half of 140 (70) makes it reload the margin from
            // the layout params.
            if (centerMarginBottom < (needHeight / 2)) {
                centerMarginBottom = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            }

            when (viewOrientation) {
                VIEW_ORIENTATION_UP -> {
                    // keep the view bottm fixed
                    bottom = originBottom
                    top = originBottom - needHeight
                }

                VIEW_ORIENTATION_DOWN -> {
                    // keep the view top fixed
                    top = originTop
                    bottom = originTop + needHeight
                }

                VIEW_ORIENTATION_CENTER -> {
                    // keep the view center fixed
                    val center = DisplayUtil.getDisplayHeight(context)
                    // With a display height of 2400, a margin of 300 and a needHeight of 140, this
                    // gives a top of 2030 and a bottom of 2170.
                    top = center - centerMarginBottom - needHeight / 2
                    bottom = center - centerMarginBottom + needHeight / 2
                }
            }
        }.onFailure {
            LogUtil.e(TAG, "initViewHeight, got an exception: ${it.message}")
        }
    }

    // type animation from side to side
    private fun initSideAnimation() {
        LogUtil.d(TAG, "initSideAnimation")
        val isRtl = CommonUtil.isRtl()
        var posX = if (isRtl) width.toFloat() - paddingRight else paddingLeft.toFloat()
        var baseline: Float
        var posY = paddingTop.toFloat()
        val fontMetrics = paint.fontMetricsInt
        var textWidth: Float
        var line = 0
        var lineHeight = fontMetrics.bottom - fontMetrics.top

        charGroupList.forEachIndexed { index, each ->
            val textDelay = startDelay + index * TYPE_SIDE_INTERVAL
            textWidth = paint.measureText(each)
            if (isRtl) {
                if (posX - textWidth - paddingLeft < 0f) {
                    posX = width.toFloat() - paddingRight
                    line++
                }
            } else if (posX + textWidth + paddingRight > width) {
                posX = paddingLeft.toFloat()
                line++
            }

            // chars are drawn centered, so startX is the middle of the char
            val centerX = if (isRtl) (posX - textWidth / 2) else (posX + textWidth / 2)
            baseline = posY + lineHeight * line - fontMetrics.top
            val data = TextData(
                text = each,
                charWidth = textWidth,
                startX = centerX,
                baseLine = baseline,
            )
            textDataList.add(data)
            posX = if (isRtl) (centerX - textWidth / 2) else (centerX + textWidth / 2)
            // Each character gets its own delay of startDelay + index × 100, so the fourth
            // character starts 300 ms after the first.
            startTextSideAnimation(index, data, textDelay)
        }
        // line holds the index of the last line, so pre-incrementing it gives the line count.
        initLineCount = ++line
    }

    /**
     * Alpha (400 ms) and scale (584 ms) start together at the same delay. The scale animator's
     * onStart sets needDraw, so a character is not painted before its delay has passed. Character
     * 0's start flips the state flags and starts the cursor, and the last character's scale end
     * marks the text as finished.
     */
    private fun startTextSideAnimation(index: Int, data: TextData, delay: Long) {
        val textAlphaAnimator = ValueAnimator.ofFloat(TYPE_SIDE_TEXT_ALPHA_START, TYPE_SIDE_TEXT_ALPHA_END).apply {
            duration = TYPE_SIDE_TEXT_ALPHA_DURATION
            interpolator = TypewriterInterpolator()
            startDelay = delay
            addUpdateListener {
                data.alphaRatio = it.animatedValue as Float
                postInvalidate()
            }
            addListener(onEnd = {
                releaseAnimator(this)
            })
        }.also { it.start() }

        val textScaleAnimator = ValueAnimator.ofFloat(TYPE_SIDE_TEXT_SCALE_START, TYPE_SIDE_TEXT_SCALE_END).apply {
            duration = TYPE_SIDE_TEXT_SCALE_DURATION
            interpolator = ANIM_TEXT_SIDE_SCALE_INTERPOLATOR
            startDelay = delay
            addUpdateListener {
                data.scaleRatio = it.animatedValue as Float
                postInvalidate()
            }
            addListener(
                onStart = {
                    if (index == 0) {
                        isAnimationEnd = false
                        isTextEnd = false // reset the status
                        initCursorAnimation()
                    }
                    data.needDraw = true
                },
                onEnd = {
                    if (index == charGroupList.lastIndex) {
                        isTextEnd = true
                    }
                    releaseAnimator(this)
                }
            )
        }.also { it.start() }
    }

    // type animation from center to two sides
    private fun initCenterAnimation() {
        LogUtil.d(TAG, "initCenterAnimation")
        var lastLineTextDataList = ArrayList<TextData>()
        var line = 0
        var curCharWidth: Float
        var lastLineWidth = 0f

        charGroupList.forEachIndexed { index, each ->
            val textDelay = startDelay + index * TYPE_CENTER_INTERVAL
            curCharWidth = paint.measureText(each)
            val data = TextData(
                text = each,
                charWidth = curCharWidth,
            )
            if (index == 0) {
                data.startX = width / 2f // text start animation from view center
            }
            // wrap to a new line when the text exceeds the view width
            if (lastLineWidth + curCharWidth + paddingLeft + paddingRight > width) {
                setLastLineTextData(lastLineTextDataList, lastLineWidth, line)
                lastLineTextDataList.clear()
                line++
                data.startX = width / 2f // text start animation from view center at new line
                lastLineWidth = 0f
            }
            lastLineTextDataList.add(data)
            lastLineWidth += curCharWidth
            // The last character closes the final line, which never reaches the wrap branch.
            if (index == charGroupList.lastIndex) {
                setLastLineTextData(lastLineTextDataList, lastLineWidth, line)
            }
            textDataList.add(data)
            startTextCenterAnimation(index, data, textDelay)
        }
        // type center must calculate line count
        initLineCount = ++line
    }

    // it will calculate each char's position in the given line
    private fun setLastLineTextData(list: ArrayList<TextData>, lastLineWidth: Float, line: Int) {
        val isRtl = CommonUtil.isRtl()
        val fontMetrics = paint.fontMetricsInt
        val posY = paddingTop.toFloat()
        val baseline = posY + ((fontMetrics.bottom - fontMetrics.top) * line - fontMetrics.top)

        // text will be start at view center, the origin pos is view center minus half of the last line width
        var posX = if (isRtl) {
            // reverse x position if it's RTL language mode
            width / 2f + lastLineWidth / 2
        } else {
            width / 2f - lastLineWidth / 2
        }
        list.forEachIndexed { index, textData ->
            if (index == 0) {
                if (!isRtl) {
                    posX += textData.charWidth / 2f
                } else {
                    posX -= textData.charWidth / 2f
                }
            } else {
                val preData = list[index - 1]
                if (!isRtl) {
                    posX += preData.charWidth / 2f
                    posX += textData.charWidth / 2f
                } else {
                    posX -= preData.charWidth / 2f
                    posX -= textData.charWidth / 2f
                }
            }
            textData.endX = posX
            textData.baseLine = baseline
        }
    }

    /**
     * Alpha runs 300 ms and translate 600 ms from the same delay, which grows by 50 ms per
     * character. translateRatio drives the slide from startX to endX in drawCenterText.
     */
    private fun startTextCenterAnimation(index: Int, data: TextData, delay: Long) {
        val textAlphaAnimator = ValueAnimator.ofFloat(TYPE_CENTER_TEXT_ALPHA_START, TYPE_CENTER_TEXT_ALPHA_END).apply {
            duration = TYPE_CENTER_TEXT_ALPHA_DURATION
            interpolator = TypewriterInterpolator()
            startDelay = delay
            addUpdateListener {
                data.alphaRatio = it.animatedValue as Float
                postInvalidate()
            }
            addListener(
                onEnd = {
                    releaseAnimator(this)
                }
            )
        }.also { it.start() }

        val textTranslateAnimator =
            ValueAnimator.ofFloat(TYPE_CENTER_TEXT_TRANSLATE_START, TYPE_CENTER_TEXT_TRANSLATE_END).apply {
                duration = TYPE_CENTER_TEXT_TRANSLATE_DURATION
                interpolator = TypewriterInterpolator()
                startDelay = delay
                addUpdateListener {
                    data.translateRatio = it.animatedValue as Float
                    postInvalidate()
                }
                addListener(onStart = {
                    if (index == 0) {
                        isAnimationEnd = false
                        isTextEnd = false
                        initCursorAnimation()
                    }
                    data.needDraw = true
                })
                addListener(
                    onEnd = {
                        if (index == charGroupList.lastIndex) {
                            isTextEnd = true
                        }
                        releaseAnimator(this)
                    }
                )
            }.also { it.start() }
    }

    /**
     * Runs two animators: a fade-in from 0 to 1 over 333 ms, then an endless reversing breath from
     * 1 to 0 that starts after 333 ms. Both write the same cursorData.alphaRatio, and
     * cursorData.needDraw stays true after the breathing ends.
     */
    internal fun initCursorAnimation() {
        LogUtil.d(TAG, "initCursorAnimation")
        cursorData.needDraw = true
        cursorData.alphaRatio = CURSOR_ALPHA_START
        // need be displayed at start of text
        val startAlphaAnimator = ValueAnimator.ofFloat(CURSOR_ALPHA_START, CURSOR_ALPHA_END).apply {
            duration = CURSOR_START_DURATION
            interpolator = ANIM_CURSOR_ALPHA_INTERPOLATOR
            addUpdateListener {
                cursorData.alphaRatio = it.animatedValue as Float
                postInvalidate()
            }
            addListener(
                onEnd = {
                    releaseAnimator(this)
                }
            )
        }.also {
            it.start()
        }

        var cursorAnimationEndCount = 0
        // keep alpha breathing
        val breathAlphaAnimator = ValueAnimator.ofFloat(CURSOR_ALPHA_END, CURSOR_ALPHA_START).apply {
            duration = CURSOR_BREATH_DURATION
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = ANIM_CURSOR_ALPHA_INTERPOLATOR
            startDelay = CURSOR_START_DURATION
            addUpdateListener {
                cursorData.alphaRatio = it.animatedValue as Float
                postInvalidate()
            }
            addListener(onRepeat = {
                // once typing has finished, end only on every second repeat
                if (cursorAnimationEndCount == 0 && isTextEnd) {
                    this.end()
                }
                cursorAnimationEndCount = (cursorAnimationEndCount + 1) % 2
            })
            addListener(
                onEnd = {
                    releaseAnimator(this)
                }
            )
        }.also {
            it.start()
        }
    }

    /**
     * Cancels the animator and drops its listeners, so the lambdas that capture the view and the
     * TextData are no longer referenced. A null argument does nothing.
     */
    internal fun releaseAnimator(animator: ValueAnimator?) {
        animator?.apply {
            cancel()
            removeAllUpdateListeners()
            removeAllListeners()
        }
    }

    /**
     * Works on a copy of the paint so that changing size and alpha leaves the TextView's own paint
     * untouched. CENTER alignment matches startX being the glyph's center. The loop keeps
     * overwriting posX and posY, so the cursor follows the last drawn glyph's trailing edge;
     * before any glyph is drawn it sits at 0,0.
     */
    private fun drawSideText(canvas: Canvas) {
        val isRtl = CommonUtil.isRtl()
        var posX = 0f
        var posY = 0f
        val copyPaint = TextPaint(paint).apply {
            isSubpixelText = true
            textAlign = Paint.Align.CENTER
        }
        textDataList.forEach {
            if (it.needDraw) {
                copyPaint.textSize = textSize * it.scaleRatio
                copyPaint.alpha = (it.alphaRatio * ALPHA_MAX_VALUE).toInt()
                canvas.drawText(it.text, it.startX, it.baseLine, copyPaint)
                posX = if (isRtl) {
                    it.startX - it.charWidth / 2f
                } else {
                    it.startX + it.charWidth / 2f
                }
                posY = it.baseLine
            }
        }
        drawCurSor(canvas, posX, posY)
    }

    /**
     * lastX interpolates from startX to endX; for example, startX 250, endX 220 and a ratio of 0.5
     * give 235.
     */
    private fun drawCenterText(canvas: Canvas) {
        val isRtl = CommonUtil.isRtl()
        var posX = 0f
        var posY = 0f
        val copyPaint = TextPaint(paint).apply {
            isSubpixelText = true
            textAlign = Paint.Align.CENTER
        }
        textDataList.forEachIndexed { index, it ->
            if (it.needDraw) {
                // -1 marks a char whose start follows the previous char on the same line
                if (index != 0 && it.startX == -1f) {
                    // Computed once, when the glyph is first drawn, from the previous glyph's
                    // current lastX, so each glyph starts right beside its neighbor wherever that
                    // neighbor is mid-slide.
                    it.startX = if (isRtl) {
                        textDataList[index.minus(1)].lastX -
                            textDataList[index.minus(1)].charWidth / 2f -
                            it.charWidth / 2f
                    } else {
                        textDataList[index.minus(1)].lastX +
                            textDataList[index.minus(1)].charWidth / 2f +
                            it.charWidth / 2f
                    }
                }
                it.lastX = it.startX + (it.endX - it.startX) * it.translateRatio
                copyPaint.alpha = (it.alphaRatio * ALPHA_MAX_VALUE).toInt()
                canvas.drawText(it.text, it.lastX, it.baseLine, copyPaint)
                posX = if (isRtl) {
                    it.lastX - it.charWidth / 2f
                } else {
                    it.lastX + it.charWidth / 2f
                }
                posY = it.baseLine
            }
        }
        drawCurSor(canvas, posX, posY)
    }

    /**
     * Draws a vertical bar from the ascent to the descent around the baseline, 2 dp wide and 4 dp
     * past the glyph edge. In RTL mode the stroke width is also subtracted so the bar stays clear
     * of the glyph.
     */
    private fun drawCurSor(canvas: Canvas, posX: Float, posY: Float) {
        if (!cursorData.needDraw) {
            LogUtil.w(TAG, "drawCurSor, cursorData.needDraw = false, return")
            return
        }
        val cursorPaint = Paint().apply {
            style = Paint.Style.FILL
            color = paint.color
            alpha = (cursorData.alphaRatio * ALPHA_MAX_VALUE).toInt()
            strokeWidth = DisplayUtil.dp2px(context, 2.0f).toFloat()
        }
        val posSetX = DisplayUtil.dp2px(context, CURSOR_MARGIN)
        val isRtl = CommonUtil.isRtl()
        val startX = if (isRtl) {
            posX - posSetX - cursorPaint.strokeWidth
        } else {
            posX + posSetX
        }

        canvas.drawLine(
            startX,
            posY + paint.fontMetricsInt.ascent,
            startX,
            posY + paint.fontMetricsInt.descent,
            cursorPaint
        )
    }

    /**
     * Clearing text makes the TextView itself draw nothing under the custom drawing. Every flag
     * returns to its idle value so onDraw stays idle until a new animation starts.
     */
    private fun initData() {
        LogUtil.d(TAG, "initData")
        runCatching {
            text = ""
            charGroupList.clear()
            textDataList.clear()
            cursorData.needDraw = false
            cursorData.alphaRatio = CURSOR_ALPHA_START
            isTextEnd = true
            isAnimationEnd = true
            initLineCount = 1
        }.onFailure {
            LogUtil.e(TAG, "initData, got an exception: ${it.message}")
        }
    }

    /**
     * The character BreakIterator splits by user-perceived characters, so a letter with a
     * combining accent stays one group instead of two. If originalStr is null or blank,
     * charGroupList stays empty.
     */
    private fun processText() {
        if (originalStr.isNullOrBlank()) {
            LogUtil.d(TAG, "processText, text is null or blank, return")
            return
        }
        val text = originalStr!!
        runCatching {
            BreakIterator.getCharacterInstance().run {
                setText(text)
                var start = first()
                var end = next()
                while (end != BreakIterator.DONE) {
                    val tempStr = text.substring(start, end)
                    charGroupList.add(tempStr)
                    start = end
                    end = next()
                }
            }
        }.onFailure {
            LogUtil.e(TAG, "processText, got an exception = ${it.message}")
        }
    }
}
