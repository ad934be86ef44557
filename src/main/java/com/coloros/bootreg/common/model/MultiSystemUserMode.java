/*
 * Singleton UserMode variant; the private constructor keeps INSTANCE the only object of this type.
 */
package com.coloros.bootreg.common.model;

public final class MultiSystemUserMode extends UserMode {
    public static final MultiSystemUserMode INSTANCE = new MultiSystemUserMode();

    private MultiSystemUserMode() {
        super(null);
    }
}
