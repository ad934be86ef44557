/*
 * Maps each view and layout-element name to an integer identifier, one public static int per name,
 * listed by name with values rising in the same order. There is no logic, no shared state beyond
 * the fields and no required call order; a caller reads a field and passes its value to Android
 * view lookups such as findViewById, which match views by that exact value. The fields are not
 * final, so each use reads the current value at run time rather than a copy inlined by the
 * compiler, and none can serve as a case label in a switch statement.
 */
package com.coloros.bootreg.res;

/**
 * Every member is static and the constructor is private, so the class is only a namespace; since
 * all readers share one slot per field, an assignment to any field at run time would change what
 * every later lookup passes.
 */
public final class R$id {
    /**
     * Values skip numbers between neighbours: appbar_layout is 2131361887 while btn_agree_close is
     * 2131361918, so no identifier can be derived from another by adding an offset.
     */
    public static int appbar_layout = 2131361887;
    public static int btn_agree_close = 2131361918;
    public static int btn_agree_open = 2131361919;
    public static int btn_bottom_control_left = 2131361920;
    public static int btn_bottom_control_right = 2131361921;
    public static int btn_close = 2131361922;
    public static int btn_in_close = 2131361927;
    public static int btn_in_open = 2131361928;
    public static int btn_lamei_close = 2131361929;
    public static int btn_lamei_open = 2131361930;
    /**
     * btn_on, 2131361931, and btn_open, 2131361932, are distinct identifiers despite the shared
     * prefix; each matches only the element tagged with its own value.
     */
    public static int btn_on = 2131361931;
    public static int btn_open = 2131361932;
    public static int btn_set_up = 2131361933;
    public static int btn_study_gesture = 2131361934;
    public static int button_divider = 2131361936;
    public static int chkbox_agree = 2131361962;
    public static int chkbox_lamei_experience = 2131361963;
    public static int circular_progress_bar = 2131361967;
    public static int cl_item_navi_root = 2131361968;
    public static int connect_mobile_network_iv2 = 2131361984;
    public static int connect_mobile_network_ll = 2131361985;
    public static int connect_mobile_network_rl = 2131361986;
    public static int coui_preference = 2131362012;
    public static int coui_scrollView = 2131362015;
    /**
     * The four numbered data_or_function_explain fields hold consecutive values, 2131362039
     * through 2131362042, only because their names sort together; the class sets no rule that
     * numbered names stay one apart.
     */
    public static int data_or_function_explain_1 = 2131362039;
    public static int data_or_function_explain_2 = 2131362040;
    public static int data_or_function_explain_3 = 2131362041;
    public static int data_or_function_explain_4 = 2131362042;
    public static int data_switch = 2131362043;
    public static int description_text = 2131362057;
    public static int dialog_image = 2131362064;
    public static int dialog_message_agree_two = 2131362065;
    public static int dialog_message_imageView = 2131362066;
    public static int dialog_message_in_one = 2131362067;
    public static int dialog_message_in_two = 2131362068;
    public static int dialog_message_lamei_one = 2131362069;
    public static int dialog_message_lamei_three = 2131362070;
    public static int dialog_message_lamei_two = 2131362071;
    /**
     * dialog_message_one, 2131362072, and dialog_message_one_imageview, 2131362073, name separate
     * elements even though one name extends the other.
     */
    public static int dialog_message_one = 2131362072;
    public static int dialog_message_one_imageview = 2131362073;
    public static int dialog_message_two = 2131362074;
    public static int divider_line = 2131362083;
    public static int empty_loading = 2131362106;
    public static int experience_plan_text_1 = 2131362166;
    public static int experience_plan_text_2 = 2131362167;
    public static int experience_plan_text_3 = 2131362168;
    public static int explain_layout = 2131362169;
    public static int fl_navi_point = 2131362188;
    public static int fluidView = 2131362191;
    public static int fragment_container = 2131362194;
    public static int full_loading_loadingView = 2131362197;
    public static int gesture_view = 2131362199;
    public static int glance_lamei_agree = 2131362203;
    public static int hollow_view = 2131362218;
    public static int image_vs = 2131362232;
    public static int img_icon_jump = 2131362233;
    public static int img_language_update = 2131362234;
    public static int img_view = 2131362237;
    public static int img_virtual = 2131362238;
    public static int item_divider = 2131362251;
    public static int iv_arrow = 2131362253;
    public static int iv_bg = 2131362254;
    public static int iv_guide_bg = 2131362255;
    public static int iv_img_tip = 2131362256;
    public static int iv_line = 2131362257;
    public static int iv_navi_point = 2131362258;
    public static int iv_never_settle = 2131362259;
    public static int iv_next = 2131362260;
    public static int iv_oos = 2131362261;
    public static int ll_all = 2131362285;
    public static int ll_fingerprint = 2131362286;
    /**
     * ll_tip5 sorts under the ll prefix, so its value 2131362287 lies far from rl_tip1 to rl_tip4
     * (2131362505 to 2131362508) and from tv_tip5 (2131362743); the digit in a name says nothing
     * about where its value falls.
     */
    public static int ll_tip5 = 2131362287;
    public static int ll_tips_layout = 2131362288;
    public static int loading_layout = 2131362289;
    public static int loading_textView = 2131362290;
    public static int lottie_animation_view = 2131362292;
    public static int nested_scroll_view = 2131362376;
    public static int pri_data_description_text = 2131362462;
    public static int privacy_icon_center = 2131362463;
    public static int privacy_layout_center = 2131362464;
    public static int privacy_policy = 2131362465;
    public static int privacy_protect_text_1 = 2131362466;
    public static int privacy_protect_text_2 = 2131362467;
    public static int privacy_protect_text_3 = 2131362468;
    public static int rb_gesture = 2131362479;
    public static int rb_language = 2131362480;
    public static int rb_virtual = 2131362481;
    public static int recycler_view = 2131362486;
    public static int rl_bottom_control = 2131362496;
    public static int rl_face = 2131362497;
    public static int rl_finger = 2131362498;
    public static int rl_gesture = 2131362499;
    public static int rl_logo_vs_root = 2131362500;
    public static int rl_next = 2131362501;
    public static int rl_palm_prints = 2131362502;
    public static int rl_password = 2131362503;
    public static int rl_start_using = 2131362504;
    public static int rl_tip1 = 2131362505;
    public static int rl_tip2 = 2131362506;
    public static int rl_tip3 = 2131362507;
    public static int rl_tip4 = 2131362508;
    public static int rl_virtual = 2131362509;
    public static int root = 2131362510;
    public static int rp_gesture_choice = 2131362516;
    public static int rv_language = 2131362518;
    public static int rv_large_screen_navi = 2131362519;
    public static int rv_warm_tips_list = 2131362520;
    /**
     * scroll_view, 2131362532, is separate from nested_scroll_view, 2131362376, and
     * coui_scrollView, 2131362015; the three names are three keys, and a lookup must use the one
     * the element carries.
     */
    public static int scroll_view = 2131362532;
    public static int setup_completed_description = 2131362557;
    public static int sim_card_view = 2131362565;
    public static int start_bt = 2131362610;
    public static int start_using = 2131362611;
    public static int statement_privacy = 2131362613;
    public static int statement_text = 2131362614;
    public static int summary = 2131362629;
    public static int taboola_btn_continue = 2131362636;
    public static int taboola_btn_no = 2131362637;
    public static int taboola_dialog_summary = 2131362638;
    public static int taboola_dialog_title = 2131362639;
    public static int tap_left = 2131362658;
    public static int tap_right = 2131362659;
    /**
     * title, 2131362683, and tv_title, 2131362746, are different identifiers, so a lookup with one
     * never returns a view given the other.
     */
    public static int title = 2131362683;
    public static int toolbar = 2131362689;
    public static int tv_aer_tips = 2131362709;
    public static int tv_boot_tips = 2131362710;
    public static int tv_bottom_hint = 2131362711;
    public static int tv_connect_mobile_network_prompt = 2131362712;
    public static int tv_connect_mobile_network_title = 2131362713;
    public static int tv_face = 2131362715;
    public static int tv_face_tip = 2131362716;
    public static int tv_finger = 2131362717;
    public static int tv_finger_tip = 2131362718;
    public static int tv_gesture = 2131362719;
    public static int tv_gesture_nav_summary = 2131362720;
    public static int tv_hello = 2131362721;
    public static int tv_jump_accessible = 2131362722;
    public static int tv_language = 2131362723;
    public static int tv_more = 2131362724;
    public static int tv_navi_line = 2131362725;
    public static int tv_navi_tile = 2131362726;
    public static int tv_palm_prints = 2131362727;
    public static int tv_palm_prints_tip = 2131362728;
    public static int tv_password = 2131362729;
    public static int tv_password_tip = 2131362730;
    public static int tv_ready_guide = 2131362733;
    public static int tv_reboot_title = 2131362734;
    public static int tv_skip_step = 2131362735;
    public static int tv_subtitle = 2131362736;
    /**
     * tv_summary and tv_summery differ by one letter and hold different values, 2131362737 and
     * 2131362738, so using the wrong name still compiles but reaches a different element.
     */
    public static int tv_summary = 2131362737;
    public static int tv_summery = 2131362738;
    public static int tv_tip1 = 2131362739;
    public static int tv_tip2 = 2131362740;
    public static int tv_tip3 = 2131362741;
    public static int tv_tip4 = 2131362742;
    public static int tv_tip5 = 2131362743;
    public static int tv_tip_summary = 2131362744;
    public static int tv_tip_title = 2131362745;
    public static int tv_title = 2131362746;
    public static int tv_title_description = 2131362747;
    public static int tv_virtual = 2131362748;
    public static int understand_more_text = 2131362760;
    public static int user_agreement = 2131362768;
    public static int user_title = 2131362769;
    /**
     * The numbered user_welcome_summary fields run from 2131362770 to 2131362773; as with the
     * other numbered runs, treat each as its own lookup key.
     */
    public static int user_welcome_summary_1 = 2131362770;
    public static int user_welcome_summary_2 = 2131362771;
    public static int user_welcome_summary_3 = 2131362772;
    public static int user_welcome_summary_4 = 2131362773;
    public static int video_vs = 2131362777;
    public static int view_top_space = 2131362779;
    /**
     * vv_lines holds 2131362787, the highest value here, so every identifier in this class lies
     * between 2131361887 and 2131362787.
     */
    public static int vv_lines = 2131362787;

    private R$id() {
    }
}
