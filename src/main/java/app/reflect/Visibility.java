package app.reflect;

import enums.entries.EnumEntries;
import enums.entries.EnumEntriesKt;

/**
 * Constant order fixes ordinal(), so reordering changes any stored or compared ordinal.
 */
public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private static final EnumEntries<Visibility> entries = EnumEntriesKt.enumEntries(values());

}
