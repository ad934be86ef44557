/*
 * Stand-in for the phone maker's framework extension com.oplus.multiuser.OplusMultiUserManager (not
 * served by any registry). Multi-system users (a vendor feature) are the user ids listed,
 * comma-separated, in the system property "persist.sys.oplus.multi_system_user_ids" (through the
 * com.oplus.wrapper.os.SystemProperties replacement); none when unset, as on a plain phone.
 */
package com.oplus.multiuser;

import com.oplus.wrapper.os.SystemProperties;

public class OplusMultiUserManager {
    public static final String PROP_MULTI_SYSTEM_USER_IDS = "persist.sys.oplus.multi_system_user_ids";

    private static final OplusMultiUserManager INSTANCE = new OplusMultiUserManager();

    private OplusMultiUserManager() {
    }

    public static OplusMultiUserManager getInstance() {
        return INSTANCE;
    }

    public boolean isMultiSystemUserId(int userId) {
        for (String id : SystemProperties.get(PROP_MULTI_SYSTEM_USER_IDS, "").split(",")) {
            if (id.trim().equals(String.valueOf(userId))) {
                return true;
            }
        }
        return false;
    }
}
