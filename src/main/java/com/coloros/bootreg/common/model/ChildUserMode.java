/*
 * Singleton UserMode variant; the private constructor keeps INSTANCE the only object.
 */
package com.coloros.bootreg.common.model;

public final class ChildUserMode extends UserMode {
    public static final ChildUserMode INSTANCE = new ChildUserMode();

    private ChildUserMode() {
        super(null);
    }
}
