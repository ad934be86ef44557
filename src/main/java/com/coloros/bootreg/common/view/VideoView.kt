/*
 * Shows a video from a raw resource on a SurfaceView through a TBL player that is created lazily.
 * setRawData builds the player on its first call and binds it to this surface. It must therefore
 * run before prepareAsync, the listener setters, start and stop, which do nothing while the player
 * is null. Detaching from the window stops any playback and releases the player.
 */
package com.coloros.bootreg.common.view

import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.SurfaceView
import com.oplus.tblplayer.IMediaPlayer
import com.oplus.tblplayer.TBLPlayerManager
import com.oplus.tblplayer.config.PlayerConfiguration
import com.oplus.tblplayer.misc.MediaUrl
import java.io.IOException

class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, @Suppress("kotlin:S107") defStyleAttr: Int = 0
) : SurfaceView(
    context, attrs
) {
    private var mMediaPlayer: IMediaPlayer? = null

    init {
        // Gives the surface a pixel format with an alpha channel.
        this.holder.setFormat(PixelFormat.TRANSPARENT)
    }

    private fun initializeMediaPlayer() {
        // Repeated setRawData calls reuse the existing player until release clears it.
        if (mMediaPlayer == null) {
            val playerConfiguration = PlayerConfiguration.Builder()
                .setLowMemoryModeEnabled(true)
                .setHighPerformanceEnabled(true)
                .setExtractorMode(1)
                .build()
            mMediaPlayer = TBLPlayerManager.createPlayer(context, playerConfiguration)
            mMediaPlayer?.setVideoSurfaceView(this)
        }
    }

    val isPlaying: Boolean
        get() = mMediaPlayer?.isPlaying ?: false

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mMediaPlayer == null) {
            return
        }
        // Playback is stopped only while it is running, before the player is released.
        if (isPlaying) {
            stop()
        }
        release()
    }

    @Throws(IllegalStateException::class)
    fun prepareAsync(listener: IMediaPlayer.OnPreparedListener?) {
        mMediaPlayer?.setOnPreparedListener(listener)
        mMediaPlayer?.prepareAsync()
    }

    fun release() {
        reset()
        mMediaPlayer?.release()
        // Clearing the field makes the other calls no-ops and lets initializeMediaPlayer build a
        // fresh player.
        mMediaPlayer = null
    }

    fun reset() {
        mMediaPlayer?.reset()
    }

    fun setOnCompletionListener(listener: IMediaPlayer.OnCompletionListener?) {
        mMediaPlayer?.setOnCompletionListener(listener)
    }

    fun setOnInfoListener(listener: IMediaPlayer.OnInfoListener) {
        mMediaPlayer?.setOnInfoListener(listener)
    }

    @Throws(IOException::class)
    fun setRawData(resId: Int) {
        initializeMediaPlayer()
        mMediaPlayer?.setDataSource(
            MediaUrl.Builder(
                "rawresource:///$resId"
            ).build()
        )
    }

    fun start() {
        mMediaPlayer?.start()
    }

    fun stop() {
        mMediaPlayer?.stop()
    }
}
