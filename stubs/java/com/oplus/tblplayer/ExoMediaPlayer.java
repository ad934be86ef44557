/*
 * Part of the stand-in for the phone maker's media player SDK (com.oplus.tblplayer, not served by
 * any registry): an IMediaPlayer that hands on to ExoPlayer. prepareAsync sets the media and
 * prepares; the prepared listener hears the first STATE_READY, the completion listener
 * STATE_ENDED, and the info listener buffering and the first rendered frame. ExoPlayer's default
 * data source reads "rawresource:///<id>" addresses.
 */
package com.oplus.tblplayer;

import android.content.Context;
import android.view.SurfaceView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.oplus.tblplayer.misc.MediaUrl;

import java.io.IOException;

class ExoMediaPlayer implements IMediaPlayer {
    private final ExoPlayer mPlayer;
    private MediaUrl mMediaUrl;
    private boolean mPrepared;
    private boolean mBuffering;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnInfoListener mOnInfoListener;

    ExoMediaPlayer(Context context) {
        mPlayer = new ExoPlayer.Builder(context).build();
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_BUFFERING) {
                    mBuffering = true;
                    info(MEDIA_INFO_BUFFERING_START);
                    return;
                }
                if (mBuffering) {
                    mBuffering = false;
                    info(MEDIA_INFO_BUFFERING_END);
                }
                if (state == Player.STATE_READY && !mPrepared) {
                    mPrepared = true;
                    if (mOnPreparedListener != null) {
                        mOnPreparedListener.onPrepared(ExoMediaPlayer.this);
                    }
                } else if (state == Player.STATE_ENDED && mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(ExoMediaPlayer.this);
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                info(MEDIA_INFO_VIDEO_RENDERING_START);
            }
        });
    }

    private void info(int what) {
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(this, what, 0);
        }
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        mPlayer.setVideoSurfaceView(surfaceView);
    }

    @Override
    public void setDataSource(MediaUrl mediaUrl) throws IOException {
        if (mediaUrl == null || mediaUrl.getUrl() == null) {
            throw new IOException("no media url");
        }
        mMediaUrl = mediaUrl;
    }

    @Override
    public void prepareAsync() {
        if (mMediaUrl == null) {
            throw new IllegalStateException("prepareAsync called before setDataSource");
        }
        mPrepared = false;
        mPlayer.setMediaItem(MediaItem.fromUri(mMediaUrl.getUri()));
        mPlayer.prepare();
    }

    @Override
    public void start() {
        mPlayer.play();
    }

    @Override
    public void stop() {
        mPlayer.stop();
        mPrepared = false;
    }

    @Override
    public void reset() {
        mPlayer.stop();
        mPlayer.clearMediaItems();
        mMediaUrl = null;
        mPrepared = false;
    }

    @Override
    public void release() {
        mPlayer.release();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }
}
