/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.content.pm.ResolveInfo (not
 * served by any registry). Hands on to the framework's android.content.pm.ResolveInfo.
 */
package com.oplus.wrapper.content.pm;

import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;

public class ResolveInfo {
    private final android.content.pm.ResolveInfo mResolveInfo;

    public ResolveInfo(android.content.pm.ResolveInfo resolveInfo) {
        mResolveInfo = resolveInfo;
    }

    /**
     * Whether the resolved component belongs to a system app: the framework's system mark on the
     * resolve result, or the system flag of the component's application.
     */
    public boolean isSystem() {
        if (mResolveInfo.system) {
            return true;
        }
        ComponentInfo info = mResolveInfo.activityInfo != null ? mResolveInfo.activityInfo
                : mResolveInfo.serviceInfo != null ? mResolveInfo.serviceInfo : mResolveInfo.providerInfo;
        return info != null && info.applicationInfo != null
                && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
}
