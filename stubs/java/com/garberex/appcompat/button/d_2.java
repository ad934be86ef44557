package com.garberex.appcompat.button;

import android.content.res.Configuration;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor UI widget library's bottom-button group: the buttons added with
 * {@link #l} are kept as wide as the widest of them. {@link #h} measures them afresh after a
 * configuration change; {@link #n} lets them go.
 */
public class d_2 {

    private final List<COUIButton> buttons = new ArrayList<>();
    private final List<Integer> ownMinWidths = new ArrayList<>();
    private final View.OnLayoutChangeListener layoutListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (right - left != oldRight - oldLeft) {
                    sync();
                }
            };

    public d_2() {
    }

    /** Adds a button to the group; null is ignored. */
    public void l(COUIButton button) {
        if (button == null || buttons.contains(button)) {
            return;
        }
        buttons.add(button);
        ownMinWidths.add(button.getMinWidth());
        button.addOnLayoutChangeListener(layoutListener);
        sync();
    }

    /** The texts and sizes may have changed: the buttons go back to their own widths and are matched again. */
    public void h(Configuration newConfig) {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setMinWidth(ownMinWidths.get(i));
        }
    }

    /** Releases the buttons. */
    public void n() {
        for (int i = 0; i < buttons.size(); i++) {
            COUIButton button = buttons.get(i);
            button.removeOnLayoutChangeListener(layoutListener);
            button.setMinWidth(ownMinWidths.get(i));
        }
        buttons.clear();
        ownMinWidths.clear();
    }

    private void sync() {
        int widest = 0;
        for (COUIButton button : buttons) {
            if (button.getVisibility() != View.GONE) {
                widest = Math.max(widest, button.getWidth());
            }
        }
        for (COUIButton button : buttons) {
            if (button.getVisibility() != View.GONE && button.getMinWidth() < widest) {
                button.setMinWidth(widest);
            }
        }
    }
}
