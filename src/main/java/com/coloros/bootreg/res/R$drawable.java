/*
 * Holds integer identifiers for drawable resources as public static, non-final fields of a final
 * class that cannot be instantiated, in the same form as the dimension class in this package.
 * Every value shares the high half 0x7f08, and its low half rises in declaration order, which
 * follows the text order of the names. Callers read a field and pass the int on to code that
 * resolves it.
 */
package com.coloros.bootreg.res;

public final class R$drawable {
    public static int app_icon = 0x7f08022f;
    public static int arrow = 0x7f080230;
    public static int bg_guide_img = 0x7f080233;
    public static int bg_guide_page_smile = 0x7f080234;
    public static int common_radius_background = 0x7f08023d;
    public static int common_radius_background_pressed = 0x7f08023e;
    public static int common_radius_background_selector = 0x7f08023f;
    /**
     * Gap: common_radius_background_selector is 0x7f08023f while flow_line is 0x7f08036b, so
     * identifiers can never be reached from one another by offset.
     */
    public static int flow_line = 0x7f08036b;
    public static int ic_accessibility = 0x7f08036c;
    public static int ic_face_icon = 0x7f080376;
    public static int ic_finger_icon = 0x7f080377;
    public static int ic_insurance_law = 0x7f080378;
    public static int ic_menu_information = 0x7f08037f;
    public static int ic_palm_icon = 0x7f080386;
    public static int ic_password_icon = 0x7f080387;
    public static int ic_taboola_dialog_image = 0x7f08038e;
    /**
     * The numbered warm-tips entries do not all come in pairs: ic_warm_tips_3 has a horizontal
     * field but no vertical one, so code that builds a name from a number and an orientation
     * cannot assume both exist.
     */
    public static int ic_warm_tips_1_horizontal = 0x7f08038f;
    public static int ic_warm_tips_1_vertical = 0x7f080390;
    public static int ic_warm_tips_2_horizontal = 0x7f080391;
    public static int ic_warm_tips_2_vertical = 0x7f080392;
    public static int ic_warm_tips_3_horizontal = 0x7f080393;
    public static int ic_warm_tips_4_horizontal = 0x7f080394;
    public static int ic_warm_tips_4_vertical = 0x7f080395;
    public static int ic_warm_tips_5_horizontal = 0x7f080396;
    public static int ic_warm_tips_5_vertical = 0x7f080397;
    public static int ic_warm_tips_6_horizontal = 0x7f080398;
    public static int ic_warm_tips_6_vertical = 0x7f080399;
    public static int ic_warm_tips_7_horizontal = 0x7f08039a;
    public static int ic_warm_tips_7_vertical = 0x7f08039b;
    public static int ic_warm_tips_contract = 0x7f08039c;
    public static int ic_warm_tips_petrel_avoid = 0x7f08039d;
    public static int ic_warm_tips_petrel_force = 0x7f08039e;
    public static int ic_warm_tips_petrel_normal = 0x7f08039f;
    public static int ic_warm_tips_petrel_protect = 0x7f0803a0;
    /**
     * icon_next and icon_next_rtl are separate identifiers; choosing one by layout direction is up
     * to the caller.
     */
    public static int icon_next = 0x7f0803a1;
    public static int icon_next_rtl = 0x7f0803a2;
    public static int img_complete = 0x7f0803a3;
    public static int img_complete_id = 0x7f0803a4;
    public static int img_guide = 0x7f0803a5;
    public static int img_guide_swan = 0x7f0803a6;
    public static int img_language_update = 0x7f0803a7;
    public static int img_virtual = 0x7f0803a8;
    public static int nx_color_preference_bg_selector = 0x7f0803f3;
    public static int nx_custom_snack_background = 0x7f0803f4;
    public static int oobe_glance = 0x7f0803f5;
    public static int oobe_glance_oppo = 0x7f0803f6;
    public static int oobe_lehua = 0x7f0803f7;
    public static int preference_jump = 0x7f0803f8;
    public static int privacy_color_btn_next_disabled = 0x7f0803fa;
    public static int privacy_color_btn_next_normal = 0x7f0803fb;
    public static int privacy_color_btn_next_pressed = 0x7f0803fc;
    public static int suw_fourcolor_progress_bar = 0x7f080400;
    /**
     * The progress-bar names sort as text, so __1 (0x7f080402) is followed by __10 (0x7f080403),
     * and __1__0 appears only after __12__0, at 0x7f080409; a frame number cannot be turned into
     * an identifier by arithmetic.
     */
    public static int suw_fourcolor_progress_bar__0 = 0x7f080401;
    public static int suw_fourcolor_progress_bar__1 = 0x7f080402;
    public static int suw_fourcolor_progress_bar__10 = 0x7f080403;
    public static int suw_fourcolor_progress_bar__10__0 = 0x7f080404;
    public static int suw_fourcolor_progress_bar__11 = 0x7f080405;
    public static int suw_fourcolor_progress_bar__11__0 = 0x7f080406;
    public static int suw_fourcolor_progress_bar__12 = 0x7f080407;
    public static int suw_fourcolor_progress_bar__12__0 = 0x7f080408;
    public static int suw_fourcolor_progress_bar__1__0 = 0x7f080409;
    public static int suw_fourcolor_progress_bar__2 = 0x7f08040a;
    public static int suw_fourcolor_progress_bar__2__0 = 0x7f08040b;
    public static int suw_fourcolor_progress_bar__3 = 0x7f08040c;
    public static int suw_fourcolor_progress_bar__3__0 = 0x7f08040d;
    public static int suw_fourcolor_progress_bar__4 = 0x7f08040e;
    public static int suw_fourcolor_progress_bar__4__0 = 0x7f08040f;
    public static int suw_fourcolor_progress_bar__5 = 0x7f080410;
    public static int suw_fourcolor_progress_bar__5__0 = 0x7f080411;
    public static int suw_fourcolor_progress_bar__6 = 0x7f080412;
    public static int suw_fourcolor_progress_bar__6__0 = 0x7f080413;
    public static int suw_fourcolor_progress_bar__7 = 0x7f080414;
    public static int suw_fourcolor_progress_bar__7__0 = 0x7f080415;
    public static int suw_fourcolor_progress_bar__8 = 0x7f080416;
    public static int suw_fourcolor_progress_bar__8__0 = 0x7f080417;
    public static int suw_fourcolor_progress_bar__9 = 0x7f080418;
    public static int suw_fourcolor_progress_bar__9__0 = 0x7f080419;
    public static int tip_background = 0x7f080426;

    /**
     * The private constructor blocks instantiation, as in the dimension class.
     */
    private R$drawable() {
    }
}
