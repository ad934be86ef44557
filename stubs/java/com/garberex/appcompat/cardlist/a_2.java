package com.garberex.appcompat.cardlist;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

/**
 * Stand-in for the vendor UI widget library's card-list helper. The shown preferences of one group
 * form a card; {@link #b} gives a preference's place in its card.
 */
public class a_2 {
    /** First row of a card of several. */
    public static final int HEAD = 1;
    /** A row between the first and the last. */
    public static final int MIDDLE = 2;
    /** Last row of a card of several. */
    public static final int TAIL = 3;
    /** The only row of its card. */
    public static final int SINGLE = 4;

    private a_2() {
    }

    /**
     * The place of the preference among the shown preferences of its group: {@link #HEAD},
     * {@link #MIDDLE}, {@link #TAIL}, or {@link #SINGLE} when it is alone or has no group.
     */
    public static int b(Preference preference) {
        PreferenceGroup group = preference.getParent();
        if (group == null) {
            return SINGLE;
        }
        int index = -1;
        int shown = 0;
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference item = group.getPreference(i);
            if (item == preference) {
                index = shown;
            } else if (!item.isVisible()) {
                continue;
            }
            shown++;
        }
        if (index < 0 || shown == 1) {
            return SINGLE;
        }
        if (index == 0) {
            return HEAD;
        }
        return index == shown - 1 ? TAIL : MIDDLE;
    }
}
