/*
 * Hosts one OpenGL ES 3 view, either a VFXGLTextureView or a GLSurfaceView chosen at construction,
 * which draws continuously through its own VFXGLRenderer. Circle, background and dither settings
 * go straight to static native methods of the watergradient library. Frame rate and the state
 * listener go to the renderer instead. pause and resume forward to the GL view, and detaching from
 * the window releases the renderer only in the GLSurfaceView case.
 */
package com.oplus.vfx.watergradient;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import vfxstate.StateListener;

public class VFXFrameLayout extends FrameLayout {

    /**
     * Set once in the constructor. It decides both which view is built and whether detaching
     * releases the renderer.
     */
    private boolean useTextureView;

    private View contentView = null;

    private VFXGLRenderer renderer = null;

    /**
     * There is no constructor that takes an AttributeSet, so this view can only be created in
     * code.
     */
    public VFXFrameLayout(Context context, boolean useTextureView) {
        super(context);

        this.useTextureView = useTextureView;
        setupView(context);
    }

    private void setupView(Context context) {
        // Created before either view so that both branches hand the same renderer to setRenderer.
        renderer = new VFXGLRenderer();
        if (useTextureView) {
            // The texture path uses 8-bit RGBA with no depth buffer and is non-opaque, so content
            // behind it can show through.
            contentView = new VFXGLTextureView(context);
            ((VFXGLTextureView)contentView).setEGLContextClientVersion(3);
            ((VFXGLTextureView)contentView).setEGLConfigChooser(8, 8, 8, 8, 0, 0);
            ((VFXGLTextureView)contentView).setOpaque(false);
            ((VFXGLTextureView)contentView).setRenderer(renderer);
            ((VFXGLTextureView)contentView).setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            ((VFXGLTextureView)contentView).setPreserveEGLContextOnPause(true);
        }
        else {
            // The surface path sits above the window through setZOrderOnTop and uses RGBA_8888
            // with a 16-bit depth buffer. On GLSurfaceView, the config chooser and client version
            // must be set before setRenderer.
            contentView = new GLSurfaceView(context);
            ((GLSurfaceView)contentView).setZOrderOnTop(true);
            ((GLSurfaceView)contentView).setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            ((GLSurfaceView)contentView).getHolder().setFormat(PixelFormat.RGBA_8888);
            ((GLSurfaceView)contentView).setEGLContextClientVersion(3);
            ((GLSurfaceView)contentView).setRenderer(renderer);
            ((GLSurfaceView)contentView).setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            ((GLSurfaceView)contentView).setPreserveEGLContextOnPause(true);
        }

        // Added with FrameLayout's default params, so the GL view fills this layout.
        addView(contentView);
    }

    /**
     * The host should call this and resume in step with its own lifecycle. Because
     * preserveEGLContextOnPause is set, the context may survive the pause.
     */
    public void pause() {
        if (contentView instanceof GLSurfaceView) {
            ((GLSurfaceView)contentView).onPause();
        }
        else if (contentView instanceof VFXGLTextureView) {
            ((VFXGLTextureView)contentView).onPause();
        }
    }

    public void resume() {
        if (contentView instanceof  GLSurfaceView) {
            ((GLSurfaceView)contentView).onResume();
        }
        else if (contentView instanceof VFXGLTextureView) {
            ((VFXGLTextureView)contentView).onResume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the GLSurfaceView path calls release here, which clears the listener and calls
        // nativeDestroy.
        if (!useTextureView) {
            renderer.release();
        }
    }

    /**
     * The native setters take no handle to this view, so they act on state inside the native
     * library rather than on one instance.
     */
    public void setCircleCenter(float x, float y) {
        nativeSetCircleCenter(x, y);
    }

    public void setCircleColor(int c1, int c2) {
        nativeSetCircleColor(c1, c2);
    }

    public void setCircleParameters(int index, float minRatio, float maxRatio, float alpha, float duration) {
        nativeSetCircleParameters(index, minRatio, maxRatio, alpha, duration);
    }

    /**
     * Does not call super, so the FrameLayout's own background stays unchanged.
     */
    @Override
    public void setBackgroundColor(int color) { nativeSetBackgroundColor(color); }

    public void setCircleCount(int count) {
        nativeSetCircleCount(count);
    }

    public void setDitherLevel(float level) {
        // Inverts the level and clamps it to at least 1. For example, 56 becomes 200, and 256 or
        // more becomes 1.
        float newLevel = 256f - level;
        nativeSetDitherLevel(newLevel <= 0f ? 1f : newLevel);
    }

    /**
     * The renderer turns this rate into a per-frame interval.
     */
    public void setFrameRate(float fps) {
        renderer.setFrameRate(fps);
    }

    public void setVFXStateListener(StateListener listener) {
        renderer.setStateListener(listener);
    }

    private static native void nativeSetCircleCenter(float x, float y);
    private static native void nativeSetCircleColor(int c1, int c2);
    private static native void nativeSetCircleParameters(int index, float minRatio, float maxRatio, float alpha, float duration);
    private static native void nativeSetBackgroundColor(int color);

    private static native void nativeSetCircleCount(int count);

    private static native void nativeSetDitherLevel(float level);
    static {
        // Runs once when the class is initialized, before any native method can be called.
        System.loadLibrary("watergradient");
    }
}
