/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.os.UserManager (not served by
 * any registry). Hands on to the framework's android.os.UserManager given to the constructor (may
 * be null: then the user is not a guest).
 */
package com.oplus.wrapper.os;

public class UserManager {
    private final android.os.UserManager mUserManager;

    public UserManager(android.os.UserManager userManager) {
        mUserManager = userManager;
    }

    public boolean isGuestUser() {
        return mUserManager != null && mUserManager.isGuestUser();
    }
}
