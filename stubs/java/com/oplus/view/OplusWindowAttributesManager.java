/*
 * Stand-in for the phone maker's framework extension com.oplus.view.OplusWindowAttributesManager
 * (not served by any registry). A back-gesture restriction on a window is made with the framework's
 * system gesture exclusion: any non-zero restriction excludes the whole window from system
 * (back) gestures, kept in step with the window's size (the framework caps how much of each edge
 * can be excluded); 0 removes the exclusion.
 */
package com.oplus.view;

import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import java.util.Collections;

public class OplusWindowAttributesManager {
    private OplusWindowAttributesManager() {
    }

    private static final View.OnLayoutChangeListener EXCLUDE_ALL =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    v.setSystemGestureExclusionRects(Collections.singletonList(new Rect(0, 0, right - left, bottom - top)));

    public static void setBackGestureRestriction(Window window, int restriction) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        decorView.removeOnLayoutChangeListener(EXCLUDE_ALL);
        if (restriction != 0) {
            decorView.addOnLayoutChangeListener(EXCLUDE_ALL);
            decorView.setSystemGestureExclusionRects(Collections.singletonList(
                    new Rect(0, 0, decorView.getWidth(), decorView.getHeight())));
        } else {
            decorView.setSystemGestureExclusionRects(Collections.emptyList());
        }
    }
}
