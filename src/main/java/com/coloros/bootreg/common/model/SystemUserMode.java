/*
 * Singleton UserMode variant; the private constructor keeps INSTANCE the only object.
 */
package com.coloros.bootreg.common.model;

public final class SystemUserMode extends UserMode {
    public static final SystemUserMode INSTANCE = new SystemUserMode();

    private SystemUserMode() {
        super(null);
    }
}
