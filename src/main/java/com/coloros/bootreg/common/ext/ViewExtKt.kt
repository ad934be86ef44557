/*
 * View helpers for visibility, click wiring, gesture exclusion, RecyclerView setup, scroll-state
 * checks, touch hit tests and an animated vertical page change. Most take a nullable view and do
 * nothing, or return false, when it is null. The receiver forms with Ext JVM names forward to the
 * plain functions. The pager animation drives a ViewPager2 fake drag from a ValueAnimator.
 */
@file:JvmName("ViewExtKt")

package com.coloros.bootreg.common.ext

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.coloros.bootreg.common.utils.LogUtil
import helper.RecyclerViewHelper as a_2

//通用View相关
const val RECYCLERVIEW_SCROLL_DOWN = 1
const val RECYCLERVIEW_SCROLL_UP = -1

/**
 * 设置不可见
 */
fun inVisible(view: View?) {
    view?.visibility = View.INVISIBLE
}

/**
 * 是否隐藏
 */
fun isGone(view: View?): Boolean {
    // A null view gives false, since null never equals View.GONE.
    return (View.GONE == view?.visibility)
}

/**
 * 设置隐藏
 */
fun gones(view: View?, vararg views: View?) {
    gone(view)
    views.forEach() {
        gone(it)
    }
}

fun gone(view: View?) {
    view?.visibility = View.GONE
}

/**
 * 设置可见
 */
fun visible(
    view: View?
) {
    view?.visibility = View.VISIBLE
}

// Receiver forms of gone and visible, as their callers use them.
@JvmName("goneExt") fun View?.gone() = gone(this)
@JvmName("visibleExt") fun View?.visible() = visible(this)

/**
 * 切换隐藏状态
 */
fun toggleVisibility(view: View?) {
    // Only a GONE view becomes visible; a visible or invisible view is set to GONE, and a null
    // view is left alone.
    if (view?.let { isGone(it) } == true) view.let { visible(it) } else view?.let { gone(it) }
}

/**
 * 是否可见
 */
fun isVisible(view: View?): Boolean {
    return (View.VISIBLE == view?.visibility)
}

/**
 *  设置系统手势排除区域
 */
fun excludeGesture(view: View?, rect: Rect) {
    view?.let {
        val rects: MutableList<Rect> = ArrayList<Rect>()
        rects.add(rect)
        it.systemGestureExclusionRects = rects
    }
}

@JvmName("excludeGestureExt") fun View?.excludeGesture(rect: Rect) = excludeGesture(this, rect)

/**
 * The first view only gates the call: when it is null, no listener is set, and it never gets one
 * itself. Each view in views gets a listener that runs action on the clicked view.
 */
fun clicks(view: View?, vararg views: View, action: View.() -> Unit) {
    view?.let {
        for (v in views) {
            v.setOnClickListener { action.invoke(it) }
        }
    }
}

/**
 * Runs action on the view right away instead of setting a click listener.
 */
fun click(view: View?, action: View.() -> Unit) {
    view?.let { action.invoke(it) }
}

/**
 * 初始化RecyclerView
 *
 * @param layoutManager 布局管理器，为空则自动创建一个LinearLayoutManager
 * @param mAdapter mAdapter
 * @param nestedScrollingEnabled 是否允许嵌套滑动
 */
fun RecyclerView?.init(
    layoutManager: RecyclerView.LayoutManager? = null,
    mAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    nestedScrollingEnabled: Boolean = true
) {
    this?.let {
        a_2.b(it, false)
        // When no layout manager is given, a vertical LinearLayoutManager is created from the
        // view's context.
        it.layoutManager = layoutManager ?: LinearLayoutManager(it.context)
        it.isNestedScrollingEnabled = nestedScrollingEnabled
        it.adapter = mAdapter
    }
}

/**
 *   ScrollView 是否可以滚动
 */
fun isCanScroll(scrollView: ScrollView?): Boolean {
    var isCanScroll = false
    scrollView?.getChildAt(0)?.let { childAt ->
        var scrollViewMeasuredHeight: Int = scrollView.height
        scrollViewMeasuredHeight -= scrollView.paddingTop
        scrollViewMeasuredHeight -= scrollView.paddingBottom
        val childHeight = childAt.height
        // The view is scrollable when the child is taller than the inner height. For example,
        // height 1000 with padding 20 and 20 leaves 960, so a 1200 child gives true; a missing
        // child gives false.
        if (scrollViewMeasuredHeight < childHeight) {
            isCanScroll = true
        }
    }
    return isCanScroll
}

/**
 *   NestedScrollView 是否可以滚动
 */
fun isCanScroll(scrollView: NestedScrollView?): Boolean {
    var isCanScroll = false
    scrollView?.getChildAt(0)?.let { childAt ->
        var scrollViewMeasuredHeight: Int = scrollView.height
        scrollViewMeasuredHeight -= scrollView.paddingTop
        scrollViewMeasuredHeight -= scrollView.paddingBottom
        val childHeight = childAt.height
        if (scrollViewMeasuredHeight < childHeight) {
            isCanScroll = true
        }
    }
    return isCanScroll
}

/**
 *   RecyclerView 是否可以滚动
 *   RECYCLERVIEW_SCROLL_DOWN = 1
 *   RECYCLERVIEW_SCROLL_UP = -1
 */
fun isCanScroll(recyclerView: RecyclerView?): Boolean =
    (recyclerView?.canScrollVertically(RECYCLERVIEW_SCROLL_DOWN) == true
            || recyclerView?.canScrollVertically(RECYCLERVIEW_SCROLL_UP) == true)

// Receiver forms of isCanScroll, as their callers use them.
@JvmName("isCanScrollExt") fun ScrollView?.isCanScroll(): Boolean = isCanScroll(this)
@JvmName("isCanScrollExt") fun NestedScrollView?.isCanScroll(): Boolean = isCanScroll(this)
@JvmName("isCanScrollExt") fun RecyclerView?.isCanScroll(): Boolean = isCanScroll(this)

/**
 * 是否已滚动到底部
 * @param recyclerView
 * @return true 已经滚动到底部
 */
fun isScrollBottom(recyclerView: RecyclerView?): Boolean {
    recyclerView?.let {
        val layoutManager = it.layoutManager
        // Other layout managers fall back to asking whether the view can still scroll down.
        if (layoutManager !is LinearLayoutManager) {
            //判断末尾条目是否不能向下滑动了
            return !it.canScrollVertically(1)
        }
        //获取最后一个可见的itemPosition
        val lastItemPosition = layoutManager.findLastVisibleItemPosition()
        //获得item的总数
        val itemCount = layoutManager.itemCount
        // The last item must be visible: with 20 items, the last visible position must reach 19. A
        // layout with no children never counts as the bottom.
        if (layoutManager.childCount > 0 && lastItemPosition >= itemCount - 1) {
            return true
        }
    }
    return false
}

@JvmName("isScrollBottomExt") fun RecyclerView?.isScrollBottom(): Boolean = isScrollBottom(this)


/**
 * 触摸点是否在控件范围内
 * @param x 相对控件的x坐标
 * @param y 相对控件的y坐标
 * @param rawOffset 范围向外扩展的偏移量
 * @return true 触摸点在控件范围内
 */
fun View.isTouchPointInView(x: Float, y: Float, rawOffset: Float = 0f): Boolean {
    val minOffset = -rawOffset
    // Coordinates are local, so the box runs from -rawOffset to the width or height plus
    // rawOffset. With width 100 and offset 10, x = 105 is inside and x = 110 is not.
    return x >= minOffset && y >= minOffset &&
        x < (right - left) + rawOffset && y < (bottom - top) + rawOffset
}

fun ViewPager2.setCurrentItemForVerticalAnimator(
    item: Int,
    duration: Long = 500.toLong(),
    interpolator: Interpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = height // ViewPager2 innerRecyclerView scroll Height
) {
    // This is the total distance in pixels, signed by direction: from item 1 to item 3 with a 2000
    // px page it is 4000, and a move back gives a negative value.
    val pxToDrag: Int = pagePxWidth * (item - currentItem)
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    var previousValue = 0
    animator.addUpdateListener { valueAnimator ->
        val currentValue = valueAnimator.animatedValue
        if (currentValue is Int) {
            // Each frame drags only the change since the last frame. The value is negated because
            // fakeDragBy follows a finger's direction, so moving to a later page needs a negative
            // offset.
            val currentPxToDrag = (currentValue - previousValue).toFloat()
            this.fakeDragBy(-currentPxToDrag)
            previousValue = currentValue
        }
    }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            this@setCurrentItemForVerticalAnimator.endFakeDrag()
        }

        override fun onAnimationCancel(animation: Animator) {
            LogUtil.d("AnimatorListener", "onAnimationCancel")
        }

        override fun onAnimationRepeat(animation: Animator) {
            LogUtil.d("AnimatorListener", "onAnimationRepeat")
        }

        override fun onAnimationStart(animation: Animator) {
            // The fake drag must begin before the first update drags, and it ends on finish so the
            // pager settles on a page.
            this@setCurrentItemForVerticalAnimator.beginFakeDrag()
        }
    })
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}
