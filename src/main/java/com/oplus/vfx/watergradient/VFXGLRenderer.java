/*
 * Drives native drawing from GLSurfaceView.Renderer callbacks. It throttles onDrawFrame by
 * sleeping until a target frame interval has passed. After native init it reports readiness to an
 * optional StateListener. Once the new surface size has reached native code, it wakes any threads
 * waiting on its public lock. The callbacks run on the GL thread, while the setters are called
 * from the view.
 */
package com.oplus.vfx.watergradient;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import vfxstate.StateListener;

public class VFXGLRenderer implements GLSurfaceView.Renderer, VFXGLTextureView.Releasable {
    public final Object lock = new Object();

    // about 1/60 s in nanoseconds
    private long frameIntervalNanos = 16666668L;
    /**
     * Starts at 0, so the first delta is large and the first frame never sleeps.
     */
    private long lastFrameTime = 0;

    /**
     * onSurfaceCreated runs before onSurfaceChanged, so the first nativeInit gets 1x1. A recreated
     * surface gets the last known size.
     */
    private int surfaceWidth = 1;
    private int surfaceHeight = 1;

    protected StateListener stateListener = null;

    public boolean initialized = false;

    @Override
    public void release() {
        stateListener = null;
        nativeDestroy();
    }

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public void setFrameRate(float rate) {
        // For example, a rate of 30 gives 33333333 ns.
        frameIntervalNanos = (long)(1.0f / rate * 1000000000);
        Log.d("VFXGLRenderer", "setFrameRate:" + frameIntervalNanos);
    }

    public VFXGLRenderer() {
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        long currentNanos = System.nanoTime();
        long delta = currentNanos - lastFrameTime;
        // For example, an interval of 16666668 ns with a delta of 10000000 ns sleeps 6 ms, because
        // the division truncates.
        if (delta < frameIntervalNanos) {
            try {
                Thread.sleep((frameIntervalNanos - delta) / 1000000);
            }
            catch (Exception e) {
            }
        }
        // Taken after the sleep, so the next delta is measured from the end of this wait.
        lastFrameTime = System.nanoTime();
        // Passes the configured interval in seconds (about 0.0167 at 60 fps), not the time that
        // actually elapsed.
        nativeDraw(frameIntervalNanos / 1000000000f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        nativeSurfaceChange(width, height);

        // notifyAll must be called while holding the lock, and it runs only after
        // nativeSurfaceChange has finished.
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        nativeInit(surfaceWidth, surfaceHeight);

        // The listener is called on the GL thread, before initialized becomes true.
        if (stateListener != null) {
            stateListener.onReady();
        }
        initialized = true;
    }

    private static native void nativeInit(int width, int height);

    private static native void nativeDraw(float interval);

    private static native void nativeSurfaceChange(int width, int height);

    private static native void nativeDestroy();

}
