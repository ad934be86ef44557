/*
 * Listener that adds onCreate and onDestroy callbacks, each taking a name, to onChanged.
 */
package com.coloros.bootreg.common.listener;

public interface LargeScreenNaviListener extends BaseListener {
    void onCreate(String name);

    void onDestroy(String name);
}
