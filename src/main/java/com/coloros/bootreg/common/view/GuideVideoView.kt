/*
 * Plays a short guide video inside a fixed-size square frame, with an image placeholder stacked
 * over the video when no frames are showing. The frame holds an ExoPlayer PlayerView and an
 * ImageView of the same size. Which one is visible is switched by bringing it to the front of the
 * FrameLayout. Both children are created when a video is set, from the XML attributes or from
 * setVideoRawId or setVideoUri. Playback is then driven by the lifecycle callbacks, which only
 * arrive once this view is added as an observer to a Lifecycle. The inner player listener marks
 * the start of playback, hides the placeholder and retries failed playback with a new PlayerView.
 */
package com.coloros.bootreg.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.coloros.bootreg.common.R
import com.coloros.bootreg.common.compat.PropCompat
import com.coloros.bootreg.common.ext.Otherwise
import com.coloros.bootreg.common.ext.WithData
import com.coloros.bootreg.common.utils.DisplayUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource

class GuideVideoView : FrameLayout, DefaultLifecycleObserver {

    companion object {
        private const val TAG = "GuideVideoView"

        /**
         * Sizes are in dp and are turned into pixels in initView; the 1440 pair is used only when
         * the screen width reported is exactly 1440.
         */
        private const val VIEW_WIDTH_1080 = 320
        private const val VIEW_HEIGHT_1080 = 320
        private const val VIEW_WIDTH_1440 = 400
        private const val VIEW_HEIGHT_1440 = 400

        /**
         * The retry counter is never reset in this class, so this caps retries across the whole
         * life of the view, not per start.
         */
        private const val MAX_TRY_PLAY_TIMES = 3
        private const val DELAY_HIDE = 200L
        private const val DELAY_PAUSE = 500L
    }

    private var mPlayerView: PlayerView? = null
    private var mIvPlaceHolder: ImageView? = null
    private var mVideoUri: Uri? = null
    private var mViewWidth: Int = 0
    private var mViewHeight: Int = 0
    private var mFirstFrameImgResId: Int = 0
    private var mLastFrameImgResId: Int = 0
    private var mExoPlayer: ExoPlayer? = null
    private var mAutoPlay: Boolean = false
    private var mRePlay: Boolean = false
    private var mRepeat: Boolean = false
    /**
     * Becomes true when the player reaches STATE_READY and is cleared before a retry; resume()
     * does nothing until it is set.
     */
    private var mHasStartPlay: Boolean = false
    private var mCurrentTryPlayTimes: Int = 0
    private var mViewWidthDp: Int = VIEW_WIDTH_1080
    private var mViewHeightDp: Int = VIEW_HEIGHT_1080
    /**
     * Set by releaseExoPlayer() when it takes the player view out, so that onStart() knows to add
     * it back.
     */
    private var mHasRemoveView: Boolean = false

    /**
     * Bound to the main looper because both runnables move child views.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Passing false shows the last-frame image; pause() posts this after a delay.
     */
    private val mShowPlaceHolderImgRunnable = Runnable {
        showPlaceHolderView(false)
    }
    /**
     * Putting the player view in front uncovers the video, since only z-order separates the two
     * children.
     */
    private val mHidePlaceHolderViewRunnable = Runnable {
        LogUtil.d(TAG, "hidePlaceHolderView mPlayerView is " + mPlayerView)
        mPlayerView?.bringToFront()
    }

    constructor(context: Context) : super(context, null) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs, 0) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        initView(attrs)
    }

    override fun onCreate(owner: LifecycleOwner) {
        showPlaceHolderView(true)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // On this product the player is released here; on others onStop() has already released it.
        if (PropCompat.isConanProduct()) {
            releaseExoPlayer()
            WithData(Unit)
        } else {
            // do nothing
            Otherwise.INSTANCE
        }
        // Runs on every product: cancels pending runnables and drops all children and references.
        release()
    }

    override fun onPause(owner: LifecycleOwner) {
        pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        resume()
    }

    override fun onStart(owner: LifecycleOwner) {
        // The view must be back in the layout before startVideo(), because startVideo() posts
        // through mPlayerView.
        if (mHasRemoveView) {
            addView(mPlayerView)
            mHasRemoveView = false
        }
        if (mAutoPlay) {
            startVideo()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (PropCompat.isConanProduct()) {
            // video will be released in onDestroy
            Otherwise.INSTANCE
        } else {
            releaseExoPlayer()
            WithData(Unit)
        }
    }

    /**
     * Any screen width other than 1080 or 1440 keeps the initial 1080 sizes (320 dp).
     */
    private fun initGuideVideoView(context: Context) {
        val width = DisplayUtil.initScreenSize(context)
        when (width) {
            1080 -> {
                mViewWidthDp = VIEW_WIDTH_1080
                mViewHeightDp = VIEW_HEIGHT_1080
            }
            1440 -> {
                mViewWidthDp = VIEW_WIDTH_1440
                mViewHeightDp = VIEW_HEIGHT_1440
            }
            else -> {
                // do nothing
            }
        }
        LogUtil.d(TAG, "initGuideVideoView viewWidth: $mViewWidthDp, viewHeight: $mViewHeightDp")
    }

    /**
     * The size must be computed first, because setVideoRawId() creates the children with
     * mViewWidth and mViewHeight.
     */
    fun initView(attrs: AttributeSet?) {
        initGuideVideoView(context)
        mViewWidth = DisplayUtil.dp2px(context, mViewWidthDp)
        mViewHeight = DisplayUtil.dp2px(context, mViewHeightDp)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.GuideVideoView)
        val rePlay = ta.getBoolean(R.styleable.GuideVideoView_re_play, false)
        val autoPlay = ta.getBoolean(R.styleable.GuideVideoView_auto_play, false)
        val firstFrame = ta.getResourceId(
            R.styleable.GuideVideoView_img_first_frame,
            -1
        )
        val lastFrame = ta.getResourceId(
            R.styleable.GuideVideoView_img_last_frame,
            -1
        )
        val video = ta.getResourceId(R.styleable.GuideVideoView_video, -1)
        val repeat = ta.getBoolean(R.styleable.GuideVideoView_repeat, false)
        ta.recycle()
        mRePlay = rePlay
        mAutoPlay = autoPlay
        mRepeat = repeat
        // -1 means the attribute is absent; the image ids then stay 0, which showPlaceHolderView()
        // treats as no image.
        if (firstFrame != -1) {
            mFirstFrameImgResId = firstFrame
        }
        if (lastFrame != -1) {
            mLastFrameImgResId = lastFrame
        }
        if (video != -1) {
            setVideoRawId(video)
        }
    }

    public fun setFirstFrameImgResId(resId: Int) {
        this.mFirstFrameImgResId = resId
    }

    public fun setLastFrameImgResId(resId: Int) {
        this.mLastFrameImgResId = resId
    }

    /**
     * set video raw id, which is configured in res/raw
     */
    public fun setVideoRawId(video: Int) {
        val videoUri = RawResourceDataSource.buildRawResourceUri(video)
        setVideoUri(videoUri)
    }

    @SuppressLint("InflateParams")
    public fun setVideoUri(videoUri: Uri?) {
        mVideoUri = videoUri
        // Children are created only once, and later calls just swap the URI. The placeholder is
        // added after the player, so it starts on top.
        if (mPlayerView == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.player_view, null) as PlayerView
            val lp = LayoutParams(mViewWidth, mViewHeight)
            view.layoutParams = lp
            addView(view)
            mPlayerView = view
        }
        if (mIvPlaceHolder == null) {
            val view = ImageView(context)
            val lp = LayoutParams(mViewWidth, mViewHeight)
            view.layoutParams = lp
            addView(view)
            mIvPlaceHolder = view
        }
        requestLayout()
        invalidate()
    }

    /**
     * An EXACTLY spec replaces the dp-derived size, for example a 1000px match_parent width gives
     * mViewWidth 1000. Other modes keep the stored size whatever limit the parent gives.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val viewWidthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val viewHeightSize = MeasureSpec.getSize(heightMeasureSpec)

        if (widthMode == MeasureSpec.EXACTLY) {
            mViewWidth = viewWidthSize
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mViewHeight = viewHeightSize
        }
        setMeasuredDimension(mViewWidth, mViewHeight)
        // Children get the same size as this view, so placeholder and video always overlap
        // exactly.
        updateChildViewSize()
    }

    private fun updateChildViewSize() {
        mPlayerView?.let {
            val playerLp = it.layoutParams
            if (playerLp is LayoutParams) {
                playerLp.width = mViewWidth
                playerLp.height = mViewHeight
                it.layoutParams = playerLp
            }
        }
        mIvPlaceHolder?.let {
            val placeLp = it.layoutParams
            if (placeLp is LayoutParams) {
                placeLp.width = mViewWidth
                placeLp.height = mViewHeight
                it.layoutParams = placeLp
            }
        }
    }

    /**
     * start to play
     */
    public fun startVideo(block: (() -> Unit)? = null) {
        // Nothing runs if no player view exists yet, because no video was set or release() was
        // called.
        mPlayerView?.post {
            openVideo(block)
            // Set after openVideo() has prepared the new player, so playback begins as soon as it
            // is ready.
            mExoPlayer?.playWhenReady = true
        }
    }

    /**
     * used in onResume
     * decide which frame to show
     */
    public fun resume() {
        LogUtil.d(TAG, "resume, mHasStartPlay： $mHasStartPlay, mRePlay： $mRePlay")
        if (!mHasStartPlay) {
            return
        }
        // The first-frame image covers the rewind; the next STATE_READY hides it again.
        if (mRePlay) { // play from the start when resume
            showPlaceHolderView(true)
            mExoPlayer?.run {
                seekTo(0)
                playWhenReady = true
            }
        }
    }

    public fun pause() {
        LogUtil.d(TAG, "pause, mRePlay： $mRePlay")
        // On this product pausing is a no-op and playback continues.
        if (PropCompat.isConanProduct()) {
            return
        }
        // Without replay, the last-frame image appears 500 ms after pausing. Removing first keeps
        // only one pending post.
        if (!mRePlay) {
            mHandler.removeCallbacks(mShowPlaceHolderImgRunnable)
            mHandler.postDelayed(mShowPlaceHolderImgRunnable, DELAY_PAUSE)
        }
        mExoPlayer?.playWhenReady = false
    }

    fun openVideo(block: (() -> Unit)? = null) {
        if (mVideoUri == null) {
            LogUtil.w(TAG, "openVideo Uri is NULL")
            return
        }
        // Each open builds a new player and listener; any earlier player is released first.
        mExoPlayer?.release()
        mExoPlayer = ExoPlayer.Builder(context).build()
        mExoPlayer?.run {
            if (mRepeat) {
                repeatMode = Player.REPEAT_MODE_ALL
            }
            // The block travels with this listener and is called when playback ends.
            addListener(InnerPlayerEventListener(block))
        }

        mPlayerView?.run {
            setShutterBackgroundColor(Color.WHITE)
            player = mExoPlayer
            requestFocus()
            useController = false
        }

        mExoPlayer?.run {
            // Safe to force here because the null case returned at the top.
            setMediaItem(MediaItem.fromUri(mVideoUri!!))
        }
        mExoPlayer?.prepare()
    }

    /**
     * Needs both children; if the chosen image id is 0 the player view is put in front instead, so
     * nothing blank covers it.
     */
    private fun showPlaceHolderView(isFirstFrame: Boolean) {
        mIvPlaceHolder?.let { ivPlaceHolder ->
            mPlayerView?.let {
                val resId = if (isFirstFrame) mFirstFrameImgResId else mLastFrameImgResId
                if (resId != 0) {
                    ivPlaceHolder.setImageResource(resId)
                    ivPlaceHolder.bringToFront()
                } else {
                    it.bringToFront()
                }
            }
        }
    }

    /**
     * The 200 ms delay lets the first video frame render before the placeholder is uncovered.
     */
    public fun hidePlaceHolderView() {
        mIvPlaceHolder?.let {
            mHandler.removeCallbacks(mHidePlaceHolderViewRunnable)
            mHandler.postDelayed(mHidePlaceHolderViewRunnable, DELAY_HIDE)
        }
    }

    /**
     * mExoPlayer keeps pointing at the released player until openVideo() replaces it.
     */
    public fun releaseExoPlayer() {
        mExoPlayer?.run {
            stop()
            release()
        }
        removeView(mPlayerView)
        mHasRemoveView = true
    }

    /**
     * After this, a later setVideoUri() would create new children.
     */
    public fun release() {
        mHandler.removeCallbacks(mHidePlaceHolderViewRunnable)
        mHandler.removeCallbacks(mShowPlaceHolderImgRunnable)
        removeAllViews()
        mExoPlayer = null
        mPlayerView = null
        mIvPlaceHolder = null
    }

    @SuppressLint("InflateParams")
    private inner class InnerPlayerEventListener(val block: (() -> Unit)? = null) :
        Player.Listener {

        override fun onPlayerError(error: PlaybackException) {
            LogUtil.e(TAG, "onPlayerError: ${error.message}")
            // A retry swaps in a freshly inflated player view with the old layout params. It is
            // added last, so it sits above the placeholder. startVideo() is then called without a
            // block, so the first start's end callback is not carried over.
            if (mCurrentTryPlayTimes < MAX_TRY_PLAY_TIMES) {
                mCurrentTryPlayTimes += 1
                LogUtil.e(TAG, "onPlayerError retry times = $mCurrentTryPlayTimes")
                mPlayerView?.let {
                    val lp = it.layoutParams
                    removeView(it)
                    mPlayerView = LayoutInflater.from(context)
                        .inflate(R.layout.player_view, null) as? PlayerView
                    if (lp is LayoutParams) {
                        mPlayerView?.let {
                            it.layoutParams = lp
                        }
                    }
                    addView(mPlayerView)
                }
                mHasStartPlay = false
                startVideo()
            } else {
                LogUtil.e(TAG, "onPlayerError retry times > $MAX_TRY_PLAY_TIMES ")
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            LogUtil.d(TAG, "onPlayerStateChanged playbackState is $playbackState, block: $block")
            when (playbackState) {
                Player.STATE_READY -> {
                    // Reaching READY both enables resume() and schedules the placeholder to hide.
                    mHasStartPlay = true
                    hidePlaceHolderView()
                }
                Player.STATE_ENDED -> {
                    // Invoked only in the listener created by the start that supplied the block.
                    block?.invoke()
                }
                else -> {
                    LogUtil.d(TAG, "Need do nothing for this playbackState")
                }
            }
        }
    }
}
