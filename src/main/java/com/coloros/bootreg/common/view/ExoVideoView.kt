/*
 * Hosts a PlayerView inflated from a layout and plays a video resource bundled in this app's
 * package. Calls are expected in the order initializePlayer, play, releasePlayer, and player is
 * null before initialization and after release.
 */
package com.coloros.bootreg.common.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout

import com.coloros.bootreg.common.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

class ExoVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    var player: ExoPlayer? = null
    private val playerView: PlayerView


    companion object {
        private const val TAG = "ExoVideoView"
    }

    init {
        inflate(context, R.layout.exo_video_view, this)
        playerView = findViewById(R.id.exo_player_view)
    }

    fun initializePlayer(videoResId: Int) {
        val newPlayer = ExoPlayer.Builder(context).build()
        playerView.player = newPlayer
        // Builds an android.resource URI from the package name and the raw resource id.
        val videoUri =
            Uri.parse("android.resource://" + context.packageName.toString() + "/" + videoResId)
        newPlayer.setMediaItem(MediaItem.fromUri(videoUri))
        // Plays the video once, without looping.
        newPlayer.repeatMode = Player.REPEAT_MODE_OFF
        // prepare starts loading, but playback waits until play sets playWhenReady.
        newPlayer.prepare()
        player = newPlayer
    }

    fun play() {
        player?.playWhenReady = true
    }

    /**
     * With no player, both statements leave the view unchanged.
     */
    fun releasePlayer() {
        player?.release()
        player = null
    }

}
