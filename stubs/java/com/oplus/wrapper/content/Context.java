/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.content.Context (not served by
 * any registry). Hands on to the framework's android.content.Context given to the constructor
 * (may be null, as Fragment.getContext() can be: then the main looper's handler is used).
 */
package com.oplus.wrapper.content;

import android.os.Handler;
import android.os.Looper;

public class Context {
    private final android.content.Context mContext;

    public Context(android.content.Context context) {
        mContext = context;
    }

    /**
     * The handler of the process's main thread.
     */
    public Handler getMainThreadHandler() {
        Handler handler = mContext != null ? mContext.getMainThreadHandler() : null;
        return handler != null ? handler : new Handler(Looper.getMainLooper());
    }
}
