/*
 * Holds a single static int field, app_name; the private constructor blocks creating instances.
 */
package com.briberen.sysapi;

public final class R$string {
    private R$string() {}

    public static int app_name = 2131820598;
}
