/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.view.View (not served by any
 * registry). Hands on to the framework's android.view.View.
 */
package com.oplus.wrapper.view;

public class View {
    private final android.view.View mView;

    public View(android.view.View view) {
        mView = view;
    }

    public boolean isLayoutRtl() {
        return mView.isLayoutRtl();
    }
}
