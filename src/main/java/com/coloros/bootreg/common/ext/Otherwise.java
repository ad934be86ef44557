/*
 * Singleton BooleanExt built with true and no data; the constructor is private, so use INSTANCE.
 */
package com.coloros.bootreg.common.ext;

public final class Otherwise extends BooleanExt {
    public static final Otherwise INSTANCE = new Otherwise();

    private Otherwise() {
        super(true, null);
    }
}
