/*
 * Holds integer identifiers for dimension resources as public static fields of one final class
 * that is never instantiated. Callers read a field such as R$dimen.common_margin and pass the int
 * on to whatever code resolves an identifier into an actual size. Every value shares the high half
 * 0x7f07, and its low half rises in declaration order, which follows the alphabetical order of the
 * names. The fields are not final, so they are ordinary static state set when the class
 * initializes rather than constants copied into callers. Any code in the process that writes one
 * changes what every later reader sees.
 */
package com.coloros.bootreg.res;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so all access goes through its static fields.
 */
public final class R$dimen {
    /**
     * The upper-case SP_ names sort ahead of every lower-case name, so they take the lowest low
     * halves, 0x0000 through 0x0003.
     */
    public static int SP_12 = 0x7f070000;
    public static int SP_14 = 0x7f070001;
    public static int SP_16 = 0x7f070002;
    public static int SP_18 = 0x7f070003;
    /**
     * Identifiers are not contiguous: SP_18 is 0x7f070003 while this field is 0x7f070055, so code
     * must never derive one identifier from another by adding an offset.
     */
    public static int agree_all_check_margin_end = 0x7f070055;
    public static int agree_all_check_margin_start = 0x7f070056;
    public static int agree_check_box_margin_start = 0x7f070057;
    public static int agreement_list_divider_margin_end = 0x7f070058;
    public static int agreement_list_divider_margin_start = 0x7f070059;
    public static int backup_top_margin_top = 0x7f070074;
    public static int bottom_button_margin_bottom = 0x7f070078;
    public static int bottom_button_margin_top = 0x7f070079;
    public static int bottom_nav_margin_bottom = 0x7f070080;
    public static int bottom_nav_margin_top = 0x7f070081;
    public static int bottom_navigation_horizontal_margin = 0x7f070082;
    public static int bottom_navigation_horizontal_padding = 0x7f070083;
    public static int btn_min_width = 0x7f070084;
    public static int card_exp_recommend_margin_top_to_summary = 0x7f070086;
    public static int card_finger_margin_top_landscape = 0x7f070087;
    public static int card_finger_margin_top_portrait = 0x7f070088;
    public static int card_margin = 0x7f070089;
    public static int card_margin_end = 0x7f07008a;
    public static int card_margin_start = 0x7f07008b;
    public static int card_margin_top_to_summary = 0x7f07008c;
    public static int card_single_margin_left = 0x7f07008d;
    public static int child_user_summary_margin_top = 0x7f070097;
    public static int common_bottom_cloud_button_width = 0x7f07009c;
    public static int common_bottom_enter_button_width = 0x7f07009d;
    public static int common_bottom_navigation_min_width = 0x7f07009e;
    public static int common_bottom_navigation_min_width_export = 0x7f07009f;
    public static int common_list_item_margin = 0x7f0700a0;
    public static int common_list_item_margin_end = 0x7f0700a1;
    public static int common_list_item_margin_start = 0x7f0700a2;
    public static int common_list_padding_bottom = 0x7f0700a3;
    public static int common_margin = 0x7f0700a4;
    public static int common_margin_end = 0x7f0700a5;
    public static int common_margin_start = 0x7f0700a6;
    public static int common_sub_title_height = 0x7f0700a7;
    public static int common_title_height = 0x7f0700a8;
    /**
     * Width and height pairs such as complete_fold_logo_large_vs_height and _width are separate
     * identifiers that must each be looked up; nothing in the class links them.
     */
    public static int complete_fold_logo_large_vs_height = 0x7f0700b0;
    public static int complete_fold_logo_large_vs_width = 0x7f0700b1;
    /**
     * The _1, _2 and _3 suffixes are part of the name only; here the values happen to step by one,
     * 0x7f0700b2 to 0x7f0700b4, but that does not hold across the class.
     */
    public static int complete_id_logo_top_margin_1 = 0x7f0700b2;
    public static int complete_id_logo_top_margin_2 = 0x7f0700b3;
    public static int complete_id_logo_top_margin_3 = 0x7f0700b4;
    public static int complete_logo_top_margin = 0x7f0700b5;
    public static int complete_logo_top_margin_1 = 0x7f0700b6;
    public static int complete_logo_top_margin_2 = 0x7f0700b7;
    public static int complete_logo_top_margin_3 = 0x7f0700b8;
    public static int complete_logo_vs_height = 0x7f0700b9;
    public static int complete_logo_vs_width = 0x7f0700ba;
    public static int complete_page_button_margin_bottom = 0x7f0700bb;
    public static int complete_page_smile_height = 0x7f0700bc;
    public static int complete_page_smile_margin_top = 0x7f0700bd;
    public static int complete_page_smile_width = 0x7f0700be;
    public static int complete_page_text_margin_bottom = 0x7f0700bf;
    public static int complete_page_text_margin_horizontal = 0x7f0700c0;
    public static int complete_page_text_size = 0x7f0700c1;
    public static int connect_mobile_anim_padding = 0x7f0700c2;
    public static int connect_mobile_box_height = 0x7f0700c3;
    /**
     * Another jump: connect_mobile_box_height is 0x7f0700c3 while this field is 0x7f070459, so
     * neighbouring fields need not have neighbouring values.
     */
    public static int default_margin_end = 0x7f070459;
    public static int default_margin_start = 0x7f07045a;
    public static int divider_background_height = 0x7f07048e;
    public static int divider_margin_top = 0x7f07048f;
    public static int divider_width_change_offset = 0x7f070490;
    public static int divider_width_start_count_offset = 0x7f070491;
    /**
     * The dp_ names sort as text rather than by their number, so dp_10 (0x7f070493) comes right
     * after dp_1 (0x7f070492), and dp_220 sits between dp_21 and dp_24; the number in a name gives
     * neither the identifier nor its position.
     */
    public static int dp_1 = 0x7f070492;
    public static int dp_10 = 0x7f070493;
    public static int dp_11 = 0x7f070494;
    public static int dp_12 = 0x7f070495;
    /**
     * The second underscore in dp_12_5 is just a character of the identifier; the field holds
     * 0x7f070496 like any other entry.
     */
    public static int dp_12_5 = 0x7f070496;
    public static int dp_14 = 0x7f070497;
    public static int dp_15 = 0x7f070498;
    public static int dp_16 = 0x7f070499;
    public static int dp_18 = 0x7f07049a;
    public static int dp_19 = 0x7f07049b;
    public static int dp_2 = 0x7f07049c;
    public static int dp_20 = 0x7f07049d;
    public static int dp_21 = 0x7f07049e;
    public static int dp_220 = 0x7f07049f;
    public static int dp_24 = 0x7f0704a0;
    public static int dp_245 = 0x7f0704a1;
    public static int dp_25 = 0x7f0704a2;
    public static int dp_280 = 0x7f0704a3;
    public static int dp_3 = 0x7f0704a4;
    public static int dp_32 = 0x7f0704a5;
    public static int dp_33 = 0x7f0704a6;
    public static int dp_344 = 0x7f0704a7;
    public static int dp_36 = 0x7f0704a8;
    public static int dp_4 = 0x7f0704a9;
    public static int dp_40 = 0x7f0704aa;
    public static int dp_44 = 0x7f0704ab;
    public static int dp_48 = 0x7f0704ac;
    public static int dp_5 = 0x7f0704ad;
    public static int dp_50 = 0x7f0704ae;
    public static int dp_52 = 0x7f0704af;
    public static int dp_53 = 0x7f0704b0;
    public static int dp_56 = 0x7f0704b1;
    public static int dp_6 = 0x7f0704b2;
    public static int dp_60 = 0x7f0704b3;
    public static int dp_64 = 0x7f0704b4;
    public static int dp_68 = 0x7f0704b5;
    public static int dp_7 = 0x7f0704b6;
    public static int dp_72 = 0x7f0704b7;
    public static int dp_8 = 0x7f0704b8;
    public static int dp_9 = 0x7f0704b9;
    /**
     * dp_96 holds 0x7f0704ba, a value unrelated to 96, so code that needs the measurement must
     * resolve the identifier instead of using the field as a size.
     */
    public static int dp_96 = 0x7f0704ba;
    /**
     * Because these fields are not final, none of them is a constant expression, so none can serve
     * as a case label in a switch; callers must compare them with ordinary if tests.
     */
    public static int fast_icon_margin_preference = 0x7f0704de;
    public static int fast_icon_margin_title_summary_start = 0x7f0704df;
    public static int fast_icon_margin_title_summary_top = 0x7f0704e0;
    public static int finger_text_margin_end = 0x7f0704e4;
    public static int finger_text_margin_start = 0x7f0704e5;
    /**
     * The fold_, large_ and tablet_ variants are independent fields; the class holds no logic, so
     * choosing among them for a screen is left entirely to callers.
     */
    public static int fold_bottom_navigation_horizontal = 0x7f0704e6;
    public static int fold_btn_min_width = 0x7f0704e7;
    public static int fold_card_margin_horizontal = 0x7f0704e8;
    public static int fold_card_margin_top_to_summary = 0x7f0704e9;
    public static int fold_large_bottom_navigation_horizontal = 0x7f0704ea;
    public static int fold_large_card_margin_horizontal = 0x7f0704eb;
    public static int fold_open_card_margin_horizontal = 0x7f0704ec;
    public static int go_on_text_size = 0x7f0704ed;
    public static int grey_divider_height = 0x7f0704f3;
    public static int grey_divider_margin_bottom = 0x7f0704f4;
    public static int grey_divider_margin_top = 0x7f0704f5;
    public static int guide_margin_bottom = 0x7f0704fd;
    public static int guide_margin_top = 0x7f0704fe;
    public static int guide_page_button_margin_bottom = 0x7f0704ff;
    public static int guide_page_smile_corner_radius = 0x7f070500;
    public static int guide_page_smile_margin_bottom = 0x7f070501;
    public static int guide_page_smile_margin_horizontal = 0x7f070502;
    public static int guide_page_smile_margin_top = 0x7f070503;
    public static int guide_page_text_margin_bottom = 0x7f070504;
    public static int guide_page_text_margin_horizontal = 0x7f070505;
    public static int guide_page_text_size = 0x7f070506;
    public static int guide_xy_margin_bottom = 0x7f070507;
    public static int guide_xy_margin_top = 0x7f070508;
    public static int item_divider_height = 0x7f070512;
    public static int item_language_list_margin_start = 0x7f070513;
    public static int item_recommend_list_margin_start = 0x7f070514;
    public static int item_short_cut_list_margin_start = 0x7f070515;
    public static int item_tos_list_margin_start = 0x7f070516;
    public static int large_agreement_check_margin_start = 0x7f07051a;
    public static int large_guide_next_margin_bottom = 0x7f07051b;
    public static int large_guide_next_margin_end = 0x7f07051c;
    public static int large_guide_text_margin_start = 0x7f07051d;
    public static int large_guide_text_margin_top = 0x7f07051e;
    public static int large_nav_card_item_height = 0x7f07051f;
    public static int large_nav_card_item_width = 0x7f070520;
    public static int large_screen_item_padding_end = 0x7f070521;
    public static int large_screen_item_padding_start = 0x7f070522;
    public static int large_screen_split_line_height = 0x7f070523;
    public static int large_screen_split_line_height_32dp = 0x7f070524;
    public static int large_screen_split_line_margin = 0x7f070525;
    public static int large_screen_split_line_width = 0x7f070526;
    public static int line_alpha_range_change_offset = 0x7f070531;
    public static int loading_full_page_lottie_height = 0x7f070532;
    public static int loading_full_page_lottie_width = 0x7f070533;
    public static int loading_text_size_sp = 0x7f070534;
    public static int loading_tip_top_margin = 0x7f070535;
    public static int nav_bottom_des_margin = 0x7f07079e;
    public static int nav_card_height = 0x7f07079f;
    public static int new_summary_text_margin_start = 0x7f0707a0;
    public static int new_title_text_margin_end = 0x7f0707a1;
    public static int new_title_text_margin_start = 0x7f0707a2;
    public static int new_title_text_margin_top = 0x7f0707a3;
    public static int next_button_size = 0x7f0707a4;
    public static int note_margin_end = 0x7f0707a5;
    public static int note_margin_start = 0x7f0707a6;
    public static int note_size = 0x7f0707a7;
    public static int setup_compat_footer_bar_padding_end = 0x7f0707f1;
    public static int setup_compat_footer_bar_padding_start = 0x7f0707f2;
    public static int setup_compat_footer_button_radius = 0x7f0707f3;
    public static int setup_compat_footer_button_text_size = 0x7f0707f4;
    public static int setup_design_description_text_size = 0x7f0707f5;
    public static int setup_design_header_text_size = 0x7f0707f6;
    public static int size_taboola_btn_continue = 0x7f0707f7;
    public static int size_taboola_btn_no = 0x7f0707f8;
    public static int skip_bottom_margin_end = 0x7f0707f9;
    /**
     * Alphabetical order places the _large, _medium and _small variants straight after their base
     * name, giving 0x7f0707fa, 0x7f0707fb and 0x7f0707fc.
     */
    public static int skip_bottom_margin_end_large = 0x7f0707fa;
    public static int skip_bottom_margin_end_medium = 0x7f0707fb;
    public static int skip_bottom_margin_end_small = 0x7f0707fc;
    public static int skip_layout_height = 0x7f0707fd;
    public static int skip_margin_bottom = 0x7f0707fe;
    public static int skip_margin_end = 0x7f0707ff;
    public static int skip_margin_top = 0x7f070800;
    public static int speech_assist_card_height = 0x7f070804;
    public static int statement_bottom_padding = 0x7f070805;
    /**
     * summary_size is 0x7f07080b and the next field is 0x7f07086a, so even one alphabetical step
     * can skip many values.
     */
    public static int summary_size = 0x7f07080b;
    public static int suw_content_frame_padding_bottom = 0x7f07086a;
    public static int suw_content_frame_padding_top = 0x7f07086b;
    public static int suw_content_illustration_max_height = 0x7f07086c;
    public static int suw_content_illustration_max_width = 0x7f07086d;
    public static int suw_content_illustration_min_height = 0x7f07086e;
    public static int suw_content_illustration_min_width = 0x7f07086f;
    public static int suw_content_illustration_padding_vertical = 0x7f070870;
    public static int suw_description_glif_margin_top = 0x7f070871;
    public static int tablet_horizontal_landscape = 0x7f070872;
    public static int tablet_horizontal_portrait = 0x7f070873;
    public static int tablet_large_horizontal_landscape = 0x7f070874;
    public static int tablet_large_horizontal_portrait = 0x7f070875;
    public static int tablet_large_screen_item_padding_end = 0x7f070876;
    public static int tablet_large_screen_item_padding_start = 0x7f070877;
    public static int title_margin_top = 0x7f07087b;
    public static int title_text_margin_end = 0x7f07087c;
    public static int title_text_margin_start = 0x7f07087d;
    public static int title_text_margin_top = 0x7f07087e;
    public static int title_text_text_size = 0x7f07087f;
    public static int toolbar_margin_top = 0x7f07088e;
    public static int top_accessible_item_height = 0x7f0708ab;
    public static int top_accessible_title_height = 0x7f0708ac;
    public static int top_accessible_title_padding = 0x7f0708ad;
    public static int top_text_size = 0x7f0708ae;
    public static int tos_page_margin_top_to_summary = 0x7f0708af;
    public static int tos_text_size = 0x7f0708b0;
    public static int warm_tip_text_line_height = 0x7f0708b1;
    public static int warm_tip_text_margin_bottom = 0x7f0708b2;
    public static int warm_tip_text_margin_end = 0x7f0708b3;
    public static int warm_tip_text_margin_start = 0x7f0708b4;
    public static int warm_tip_text_margin_top = 0x7f0708b5;
    public static int warm_tip_text_size = 0x7f0708b6;
    public static int warm_tips_list_item_margin_end = 0x7f0708b7;
    /**
     * This last field, 0x7f0708b8, is the largest value. Because values rise in declaration order,
     * the first and last fields bound every dimension identifier here, from 0x7f070000 to
     * 0x7f0708b8.
     */
    public static int warm_tips_list_item_margin_start = 0x7f0708b8;

    /**
     * Private and empty, so nothing outside the class can create an instance, and there is no
     * instance state to hold.
     */
    private R$dimen() {
    }
}
