/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.app.ActivityOptions (not
 * served by any registry). Hands on to the framework's android.app.ActivityOptions.
 */
package com.oplus.wrapper.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

public class ActivityOptions {
    private final android.app.ActivityOptions mOptions;

    private ActivityOptions(android.app.ActivityOptions options) {
        mOptions = options;
    }

    /**
     * A task launch with custom enter and exit animations; the listeners hear when the animation
     * starts and ends (each gets the time in milliseconds).
     */
    public static ActivityOptions makeCustomTaskAnimation(Context context, int enterResId, int exitResId,
            Handler handler, OnAnimationStartedListener startedListener,
            OnAnimationFinishedListener finishedListener) {
        android.app.ActivityOptions.OnAnimationStartedListener started = startedListener == null ? null
                : startedListener::onAnimationStarted;
        android.app.ActivityOptions.OnAnimationFinishedListener finished = finishedListener == null ? null
                : finishedListener::onAnimationFinished;
        return new ActivityOptions(android.app.ActivityOptions.makeCustomTaskAnimation(context, enterResId,
                exitResId, handler, started, finished));
    }

    public Bundle toBundle() {
        return mOptions.toBundle();
    }

    public interface OnAnimationStartedListener {
        void onAnimationStarted(long elapsedRealTime);
    }

    public interface OnAnimationFinishedListener {
        void onAnimationFinished(long elapsedRealTime);
    }
}
