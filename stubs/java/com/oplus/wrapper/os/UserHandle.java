/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.os.UserHandle (not served by
 * any registry). Hands on to the framework's android.os.UserHandle.
 */
package com.oplus.wrapper.os;

public class UserHandle {
    public static final int USER_SYSTEM = android.os.UserHandle.USER_SYSTEM;

    private UserHandle() {
    }

    public static int myUserId() {
        return android.os.UserHandle.myUserId();
    }
}
