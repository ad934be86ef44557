/*
 * Four visibility levels; entries lists them in declaration order.
 */
package app.reflect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private static final EnumEntries<Visibility> entries = EnumEntriesKt.enumEntries(values());

}
