/*
 * Callbacks with one method for each reported outcome: cancel, na, ok and skip.
 */
package com.coloros.bootreg.common.utils;

public interface OnActivityResult {
    void cancel();

    void na();

    void ok();

    void skip();
}
