/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.content.Intent (not served by
 * any registry). The flag values are the framework's android.content.Intent ones.
 */
package com.oplus.wrapper.content;

public class Intent {
    public static final int FLAG_RECEIVER_INCLUDE_BACKGROUND = android.content.Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND;

    private Intent() {
    }
}
