/*
 * Stand-in for the phone maker's media player SDK class com.oplus.tblplayer.misc.MediaUrl (not
 * served by any registry): the address of what to play, such as "rawresource:///<resource id>".
 */
package com.oplus.tblplayer.misc;

import android.net.Uri;

public class MediaUrl {
    private final String mUrl;

    private MediaUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public Uri getUri() {
        return Uri.parse(mUrl);
    }

    @Override
    public String toString() {
        return mUrl;
    }

    public static class Builder {
        private final String mUrl;

        public Builder(String url) {
            mUrl = url;
        }

        public MediaUrl build() {
            return new MediaUrl(mUrl);
        }
    }
}
