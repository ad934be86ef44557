/*
 * Maps five integer-resource names to identifiers; each value is a handle to resolve through
 * Resources, not the integer itself.
 */
package com.coloros.bootreg.res;

public final class R$integer {
    public static int oplus_config_overlay = 2131427431;
    public static int theme_statusbar_icon_tint_boolean = 2131427440;
    public static int tv_ready_guide_start_delay = 2131427441;
    public static int tv_title_translation_y = 2131427442;
    public static int vv_lines_translation_y = 2131427443;

    private R$integer() {
    }
}
