package com.coloros.bootreg.common;

public final class R {

    public static final class array {
        public static int special_language_codes = 2130903055;
        public static int special_language_names = 2130903056;

        private array() {
        }
    }

    public static final class attr {
        public static int auto_play = 2130968687;
        public static int img_first_frame = 2130969789;
        public static int img_last_frame = 2130969790;
        public static int jump_hint = 2130969863;
        public static int jump_type = 2130969864;
        public static int re_play = 2130970262;
        public static int repeat = 2130970277;
        public static int resize = 2130970279;
        public static int text_more = 2130970597;
        public static int text_privacy_policy = 2130970598;
        public static int text_summary = 2130970599;
        public static int text_user_agreement = 2130970600;
        public static int video = 2130970711;

        private attr() {
        }
    }

    public static final class color {
        public static int background_color = 2131099801;
        public static int color_black_tile_set = 2131099825;
        public static int color_black_tile_unset = 2131099826;
        public static int color_blue_tile_setting = 2131099828;
        public static int color_green = 2131099833;
        public static int google_compat_footer_secondary_button_text_color = 2131101117;
        public static int google_description_link_color = 2131101118;
        public static int google_description_text_color = 2131101119;
        public static int google_design_header_text_color = 2131101120;
        public static int google_footer_button_disabled_bg_color = 2131101121;
        public static int google_footer_button_enable_bg_color = 2131101122;
        public static int google_footer_button_text_color = 2131101123;
        public static int google_footer_secondary_button_bg_color = 2131101124;
        public static int google_setwizard_background_color = 2131101125;
        public static int large_screen_split_line = 2131101133;

        private color() {
        }
    }

    public static final class dimen {
        public static int common_margin = 2131165348;
        public static int coui_appBar_layout_height = 2131165448;
        public static int coui_appbar_margin_top = 2131165452;
        public static int divider_background_height = 2131166350;
        public static int divider_width_change_offset = 2131166352;
        public static int divider_width_start_count_offset = 2131166353;
        public static int google_bottom_left_button_margin_start = 2131166446;
        public static int google_bottom_right_button_radius = 2131166447;
        public static int google_bottom_right_button_size = 2131166448;
        public static int google_description_text_size = 2131166449;
        public static int google_design_header_text_size = 2131166450;
        public static int line_alpha_range_change_offset = 2131166513;
        public static int preference_headerView_height = 2131167175;
        public static int toolbar_margin_top = 2131167374;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_perlin = 2131231624;
        public static int navi_point_res_set = 2131231715;
        public static int navi_point_res_setting = 2131231716;
        public static int navi_point_res_unset = 2131231717;

        private drawable() {
        }
    }

    public static final class id {
        public static int exo_player_view = 2131362145;
        public static int player_view = 2131362443;
        public static int preference_header = 2131362460;
        public static int privacy_policy = 2131362465;
        public static int user_agreement = 2131362768;

        private id() {
        }
    }

    public static final class layout {
        public static int exo_video_view = 2131558601;
        public static int player_view = 2131558693;
        public static int preference_header = 2131558701;

        private layout() {
        }
    }

    public static final class raw {
        public static int navi_set_to_setting = 2131755026;
        public static int navi_setting_to_set = 2131755027;
        public static int navi_setting_to_unset = 2131755028;
        public static int navi_unset_to_setting = 2131755029;

        private raw() {
        }
    }

    public static final class string {
        public static int exit_to_action_in_initial_setup = 2131821027;
        public static int google_design_description_font_family = 2131821159;
        public static int google_design_header_font_family = 2131821160;
        public static int second_activity_behavior = 2131822207;

        private string() {
        }
    }

    public static final class styleable {
        public static int AgreementPreference_jump_hint;
        public static int AgreementPreference_jump_type = 1;
        public static int GuideVideoView_auto_play;
        public static int GuideVideoView_img_first_frame = 1;
        public static int GuideVideoView_img_last_frame = 2;
        public static int GuideVideoView_re_play = 3;
        public static int GuideVideoView_repeat = 4;
        public static int GuideVideoView_resize = 5;
        public static int GuideVideoView_video = 6;
        public static int RecommendSettingItemPreference_text_more;
        public static int RecommendSettingItemPreference_text_privacy_policy = 1;
        public static int RecommendSettingItemPreference_text_summary = 2;
        public static int RecommendSettingItemPreference_text_user_agreement = 3;
        public static int[] AgreementPreference = {2130969863, 2130969864};
        public static int[] GuideVideoView = {2130968687, 2130969789, 2130969790, 2130970262, 2130970277, 2130970279, 2130970711};
        public static int[] RecommendSettingItemPreference = {2130970597, 2130970598, 2130970599, 2130970600};

        private styleable() {
        }
    }

    public static final class xml {
        public static int main_split_config = 2132017153;

        private xml() {
        }
    }

    private R() {
    }
}
