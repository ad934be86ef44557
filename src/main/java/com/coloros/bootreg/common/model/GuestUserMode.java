/*
 * Singleton UserMode variant; the private constructor keeps INSTANCE the only object.
 */
package com.coloros.bootreg.common.model;

public final class GuestUserMode extends UserMode {
    public static final GuestUserMode INSTANCE = new GuestUserMode();

    private GuestUserMode() {
        super(null);
    }
}
