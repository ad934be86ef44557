/*
 * Listener with a single onChanged notification, extended by the more specific listeners.
 */
package com.coloros.bootreg.common.listener;

public interface BaseListener {
    void onChanged();
}
