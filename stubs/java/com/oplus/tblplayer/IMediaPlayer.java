/*
 * Stand-in for the phone maker's media player SDK interface com.oplus.tblplayer.IMediaPlayer (not
 * served by any registry), shaped like android.media.MediaPlayer. TBLPlayerManager gives an
 * implementation that plays through ExoPlayer.
 */
package com.oplus.tblplayer;

import android.view.SurfaceView;

import com.oplus.tblplayer.misc.MediaUrl;

import java.io.IOException;

public interface IMediaPlayer {
    /** onInfo: the first video frame is shown. */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    /** onInfo: playback paused to buffer. */
    int MEDIA_INFO_BUFFERING_START = 701;
    /** onInfo: playback goes on after buffering. */
    int MEDIA_INFO_BUFFERING_END = 702;

    void setVideoSurfaceView(SurfaceView surfaceView);

    void setDataSource(MediaUrl mediaUrl) throws IOException;

    void prepareAsync();

    void start();

    void stop();

    void reset();

    void release();

    boolean isPlaying();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnInfoListener(OnInfoListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer player);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer player, int what, int extra);
    }
}
