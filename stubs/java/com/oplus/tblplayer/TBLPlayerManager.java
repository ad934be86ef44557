/*
 * Stand-in for the phone maker's media player SDK class com.oplus.tblplayer.TBLPlayerManager (not
 * served by any registry). Creates players that play through ExoPlayer.
 */
package com.oplus.tblplayer;

import android.content.Context;

import com.oplus.tblplayer.config.PlayerConfiguration;

public class TBLPlayerManager {
    private TBLPlayerManager() {
    }

    public static IMediaPlayer createPlayer(Context context, PlayerConfiguration configuration) {
        return new ExoMediaPlayer(context);
    }
}
