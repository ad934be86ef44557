/*
 * Maps each layout-resource name to an identifier of the kind Android layout inflation takes, as
 * in setContentView or LayoutInflater.inflate. The class has no behaviour, state or call order of
 * its own, and values rise down the name-sorted list. The fields are not final, so uses read the
 * current value at run time and cannot be switch case labels.
 */
package com.coloros.bootreg.res;

public final class R$layout {
    public static int activity_about_soft_update = 2131558428;
    public static int activity_child_user_page = 2131558429;
    public static int activity_complete_page = 2131558430;
    /**
     * activity_complete_page and activity_complete_page_oos are separate layouts with separate
     * identifiers, 2131558430 and 2131558431; which one inflates depends only on the field a
     * caller passes.
     */
    public static int activity_complete_page_oos = 2131558431;
    public static int activity_conan_complete = 2131558432;
    public static int activity_connect_mobile_network_page = 2131558433;
    public static int activity_data_or_function_explain_page = 2131558434;
    public static int activity_experience_plan_page = 2131558435;
    public static int activity_fingerprint = 2131558436;
    public static int activity_fragment_container = 2131558437;
    public static int activity_gesture_nav_page = 2131558438;
    public static int activity_google_loading = 2131558439;
    public static int activity_guide_page = 2131558440;
    public static int activity_guide_page_oos = 2131558441;
    public static int activity_guide_swan_page = 2131558442;
    public static int activity_guide_xueying_page = 2131558443;
    public static int activity_language_page = 2131558444;
    public static int activity_language_update_page = 2131558445;
    public static int activity_large_guide_page = 2131558446;
    public static int activity_mobile_data_page = 2131558447;
    public static int activity_preference = 2131558448;
    public static int activity_privacy_protect_page = 2131558449;
    public static int activity_reboot_layout = 2131558450;
    public static int activity_statement_page = 2131558451;
    public static int activity_wram_tip_page = 2131558452;
    public static int agreement_check_box_jump_preference = 2131558453;
    public static int agreement_preference = 2131558454;
    public static int appbar_with_divider_layout = 2131558455;
    /**
     * coui_preference_fragment_recyclerview, 2131558521, jumps from appbar_with_divider_layout at
     * 2131558455, so neighbouring entries are not always one apart.
     */
    public static int coui_preference_fragment_recyclerview = 2131558521;
    public static int dialog_glance_in = 2131558584;
    public static int dialog_glance_lamei = 2131558585;
    public static int dialog_global_search = 2131558586;
    public static int dialog_personalized_search = 2131558587;
    public static int dialog_second_agree = 2131558588;
    public static int dialog_taboola = 2131558589;
    public static int fragment_agreement = 2131558603;
    public static int fragment_large_screen_navigation = 2131558604;
    public static int fragment_pri_data_description = 2131558605;
    public static int fragment_recommend_setting = 2131558606;
    public static int full_page_loading = 2131558607;
    public static int include_bottom_navigation = 2131558609;
    public static int include_finger = 2131558610;
    public static int include_logo = 2131558611;
    public static int include_tips = 2131558612;
    public static int include_top_accessible = 2131558613;
    public static int include_top_empty_space = 2131558614;
    public static int include_top_skip = 2131558615;
    public static int item_language = 2131558616;
    public static int item_large_screen_navigation = 2131558617;
    public static int item_preference_tos = 2131558618;
    public static int item_warm_tips_layout = 2131558621;
    /**
     * The two viewstub_logo entries, 2131558721 and 2131558722, are plain ints like every
     * identifier in these classes, so nothing at compile time stops a layout value being passed
     * where an R$id value is expected.
     */
    public static int viewstub_logo_image = 2131558721;
    public static int viewstub_logo_video = 2131558722;

    private R$layout() {
    }
}
