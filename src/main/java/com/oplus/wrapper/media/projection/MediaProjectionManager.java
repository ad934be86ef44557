/*
 * Declares a manager for registering and removing callbacks that are told about projection start
 * and stop, plus a query for the active projection. Its constructor throws a RuntimeException.
 */
package com.oplus.wrapper.media.projection;

import android.media.projection.MediaProjectionInfo;
import android.os.Handler;

public class MediaProjectionManager {
    public MediaProjectionManager(android.media.projection.MediaProjectionManager manager) { throw new RuntimeException("stub"); }

    public void addCallback(Callback callback, Handler handler) { throw new RuntimeException("stub"); }

    public MediaProjectionInfo getActiveProjectionInfo() { throw new RuntimeException("stub"); }

    public void removeCallback(Callback callback) { throw new RuntimeException("stub"); }

    public abstract static class Callback {
        /**
         * Every subclass constructor runs this one, so creating any Callback implementation throws
         * as well.
         */
        public Callback() { throw new RuntimeException("stub"); }

        public abstract void onStart(MediaProjectionInfo info);

        public abstract void onStop(MediaProjectionInfo info);
    }
}
