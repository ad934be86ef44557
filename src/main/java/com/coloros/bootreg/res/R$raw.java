/*
 * Maps raw-resource names to identifiers, the kind of value Android's Resources.openRawResource
 * takes to stream a file stored unchanged in the package. The class holds no logic; its fields are
 * non-final static ints read at run time, and the private constructor keeps it from being
 * instantiated.
 */
package com.coloros.bootreg.res;

public final class R$raw {
    /**
     * anim_complete and anim_complete_id hold separate values, 2131755008 and 2131755009, so each
     * opens its own raw file.
     */
    public static int anim_complete = 2131755008;
    public static int anim_complete_id = 2131755009;
    public static int anim_sim = 2131755010;
    public static int anim_sim_new = 2131755011;
    public static int complete_page_blink = 2131755012;
    public static int complete_page_smile = 2131755013;
    public static int custom_suggested_actions = 2131755017;
    public static int custom_wizard_script = 2131755018;
    public static int custom_wizard_script_deferred = 2131755019;
    public static int custom_wizard_script_user = 2131755020;
    public static int firework = 2131755021;
    public static int gesture_nav_normal = 2131755022;
    public static int gesture_nav_unfold = 2131755023;
    public static int guide_page_smile = 2131755024;
    public static int lines = 2131755025;
    /**
     * sim_missing_land is 2131755030 while lines is 2131755025, so values skip between neighbours
     * here.
     */
    public static int sim_missing_land = 2131755030;
    public static int sim_missing_port = 2131755031;
    public static int sim_missing_unfold = 2131755032;
    /**
     * The wizard_script fields run one apart from 2131755033 to 2131755049 in name order; lookups
     * should still go by name, not by stepping through values.
     */
    public static int wizard_script_account_flow = 2131755033;
    public static int wizard_script_common_flow = 2131755034;
    public static int wizard_script_common_personalization_flow = 2131755035;
    public static int wizard_script_connect_and_update_flow = 2131755036;
    public static int wizard_script_connect_and_update_flow_sprint = 2131755037;
    public static int wizard_script_deferred_quick_start_flow = 2131755038;
    public static int wizard_script_nfc_provision_flow = 2131755039;
    public static int wizard_script_no_account_flow = 2131755040;
    public static int wizard_script_no_network_flow = 2131755041;
    public static int wizard_script_post_account_flow = 2131755042;
    public static int wizard_script_pre_deferred = 2131755043;
    public static int wizard_script_qr_provision_flow = 2131755044;
    public static int wizard_script_quick_start_flow = 2131755045;
    public static int wizard_script_quick_start_restore_flow = 2131755046;
    public static int wizard_script_sim_setup_flow = 2131755047;
    public static int wizard_script_unified_restore_flow = 2131755048;
    public static int wizard_script_user_account_flow = 2131755049;

    private R$raw() {
    }
}
