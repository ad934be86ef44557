/*
 * Maps four XML-resource names to identifiers, rising in name order from 2132017152 with
 * 2132017153 skipped.
 */
package com.coloros.bootreg.res;

public final class R$xml {
    public static int auxiliary_preference = 2132017152;
    public static int preference_agreement = 2132017154;
    public static int preference_pri_data_description = 2132017155;
    public static int preference_recommend_setting = 2132017156;

    private R$xml() {
    }
}
