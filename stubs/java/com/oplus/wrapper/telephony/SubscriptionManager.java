/*
 * Stand-in for the phone maker's framework wrapper com.oplus.wrapper.telephony.SubscriptionManager
 * (not served by any registry). Hands on to the framework's android.telephony.SubscriptionManager
 * given to the constructor.
 */
package com.oplus.wrapper.telephony;

import android.telephony.SubscriptionInfo;

import java.util.List;

public class SubscriptionManager {
    private final android.telephony.SubscriptionManager mSubscriptionManager;

    public SubscriptionManager(android.telephony.SubscriptionManager subscriptionManager) {
        mSubscriptionManager = subscriptionManager;
    }

    /**
     * All subscriptions the device can use, embedded (eSIM) ones included; may be null.
     */
    public List<SubscriptionInfo> getAvailableSubscriptionInfoList() {
        return mSubscriptionManager.getAvailableSubscriptionInfoList();
    }
}
