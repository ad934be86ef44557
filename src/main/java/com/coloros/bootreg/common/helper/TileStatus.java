package com.coloros.bootreg.common.helper;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The three states a tile can be in. getEntries returns a Kotlin EnumEntries list built once from
 * values().
 */
public enum TileStatus {
    UNSET,
    SETTING,
    SET;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
