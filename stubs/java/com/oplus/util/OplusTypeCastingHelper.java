/*
 * Stand-in for the phone maker's framework extension com.oplus.util.OplusTypeCastingHelper (not
 * served by any registry): gives the vendor view of a framework object. An object of the asked
 * type is returned as it is; a Configuration asked as OplusBaseConfiguration gives the vendor part
 * attached to that configuration. Anything else gives null.
 */
package com.oplus.util;

import android.content.res.Configuration;
import android.content.res.OplusBaseConfiguration;

public class OplusTypeCastingHelper {
    private OplusTypeCastingHelper() {
    }

    public static <T> T typeCasting(Class<T> type, Object object) {
        if (type == null || object == null) {
            return null;
        }
        if (type.isInstance(object)) {
            return type.cast(object);
        }
        if (type == OplusBaseConfiguration.class && object instanceof Configuration) {
            return type.cast(OplusBaseConfiguration.of((Configuration) object));
        }
        return null;
    }
}
