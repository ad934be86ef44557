/*
 * Transitions between tile states, with UNKNOWN as a fallback. getEntries returns a Kotlin
 * EnumEntries list built once from values().
 */
package com.coloros.bootreg.common.helper;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TileStage {
    UNSET_TO_SETTING,
    SETTING_TO_SET,
    SET_TO_SETTING,
    SETTING_TO_UNSET,
    UNSET_TO_SET,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
