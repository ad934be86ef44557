/*
 * Exposes one public static int per R.string entry, each set from the R.string field with the same
 * name, so callers can read every value through this one class. R is not imported, so it resolves
 * to the R class in com.coloros.bootreg.res. Nothing runs until some code first reads one of these
 * fields. At that point the JVM initialises the class once and evaluates every initializer in the
 * order written, top to bottom. The class has no methods and no per-instance state; the static
 * fields are all it shares.
 */
package com.coloros.bootreg.res;

/**
 * final stops subclassing, and with the private constructor below no instance or subtype can
 * exist, so every use goes through the static fields as R$string.name. The dollar sign is a legal
 * Java identifier character and is part of the simple name callers must write.
 */
public final class R$string {
    
    /**
     * The empty private constructor is never called inside the class, so code outside it has no
     * way to create an R$string object with new.
     */
    private R$string () {
    }

    /**
     * Each initializer copies an int from R.string. Java treats a reference to a static final
     * field with a constant initializer as the value itself. So if an R.string field is such a
     * constant, this class keeps whatever number R held when it was last built, and a changed R
     * takes effect only after this class is rebuilt too. Otherwise the value is read from R.string
     * while R$string initialises.
     */
    public static int about_software_update_content_1 = R.string.about_software_update_content_1;

    /**
     * None of these fields is final, so none is a constant expression. Callers cannot use them as
     * case labels in a switch statement or as annotation element values, and must compare them
     * with if or else instead.
     */
    public static int about_software_update_content_2 = R.string.about_software_update_content_2;

    /**
     * Being public, static and non-final, any code in the process can assign a new int to one of
     * these fields. Every later reader then sees that value, and nothing in this class copies the
     * R.string value back afterwards.
     */
    public static int about_software_update_content_3 = R.string.about_software_update_content_3;

    /**
     * Reading this or any other field triggers initialisation of the whole class. All initializers
     * in the class run on that first access, not just the one being read, and later reads are
     * plain static loads with no further work.
     */
    public static int about_software_update_title = R.string.about_software_update_title;

    /**
     * The JVM guards class initialisation. If two threads touch R$string at once, one runs the
     * initializers and the other waits until they finish, so neither thread can observe a partly
     * filled set of fields.
     */
    public static int accessibility_color_mode = R.string.accessibility_color_mode;

    /**
     * If an initializer throws, for example because R.string cannot be loaded, the first access
     * fails and the class is marked as erroneous. Every later access to any field then throws
     * NoClassDefFoundError, including fields whose initializers appear before the failing one.
     */
    public static int accessible_display = R.string.accessible_display;

    /**
     * Fields are laid out in character-code order of their names, and a new field belongs at the
     * matching place. For example, accessible_enlarge_screen follows accessible_display because
     * the two names first differ at their twelfth character, where e (0x65) is greater than d
     * (0x64).
     */
    public static int accessible_enlarge_screen = R.string.accessible_enlarge_screen;

    /**
     * accessible_magnification comes after accessible_enlarge_screen because at the first
     * differing position, the twelfth character, m sorts after e.
     */
    public static int accessible_magnification = R.string.accessible_magnification;

    /**
     * accessible_read_screen follows the magnification entry because r (0x72) is greater than m
     * (0x6D) at the twelfth character.
     */
    public static int accessible_read_screen = R.string.accessible_read_screen;

    /**
     * accessible_talk_back sits before accessible_title. Both begin with accessible_t, and at the
     * next character a (0x61) is less than i (0x69).
     */
    public static int accessible_talk_back = R.string.accessible_talk_back;

    public static int accessible_title = R.string.accessible_title;

    /**
     * accessible_vision_auxiliary ends the accessible_ group because v is the highest twelfth
     * character among those entries.
     */
    public static int accessible_vision_auxiliary = R.string.accessible_vision_auxiliary;

    /**
     * accessiblity_white_theme shares only the nine characters accessibl with the entries above
     * it. Its tenth character is i, greater than e, so it lands after every accessible_ name
     * whatever follows.
     */
    public static int accessiblity_white_theme = R.string.accessiblity_white_theme;

    /**
     * action_bar_back comes after every acce... name because the third characters differ and c
     * (0x63) is less than t (0x74).
     */
    public static int action_bar_back = R.string.action_bar_back;

    /**
     * add_face_title precedes add_fingerprint_title. After add_f, the next character is a in the
     * first name and i in the second.
     */
    public static int add_face_title = R.string.add_face_title;

    public static int add_fingerprint_title = R.string.add_fingerprint_title;

    /**
     * add_unlock_dialog_title follows the add_f... entries because u is greater than f at the
     * fifth character.
     */
    public static int add_unlock_dialog_title = R.string.add_unlock_dialog_title;

    /**
     * aer_tos_tips comes after all add_ names because the second characters differ: d (0x64) is
     * less than e (0x65).
     */
    public static int aer_tos_tips = R.string.aer_tos_tips;

    /**
     * agree is a prefix of agreement_checkbox_summary, and a string that is a prefix of another
     * sorts first, so agree leads the group.
     */
    public static int agree = R.string.agree;

    public static int agreement_checkbox_summary = R.string.agreement_checkbox_summary;

    /**
     * agreement_title, agreement_title_description and agreement_title_description_upgrade each
     * extend the name before them, so they stay in that prefix order. A new agreement_title_x
     * entry would go after agreement_title_description_upgrade only if x sorts after description.
     */
    public static int agreement_title = R.string.agreement_title;

    public static int agreement_title_description = R.string.agreement_title_description;

    public static int agreement_title_description_upgrade = R.string.agreement_title_description_upgrade;

    /**
     * app_name precedes app_platform_key because n (0x6E) is less than p (0x70) at the fifth
     * character.
     */
    public static int app_name = R.string.app_name;

    public static int app_platform_key = R.string.app_platform_key;

    /**
     * auxiliary_barrier_color is a prefix of auxiliary_barrier_color_1, so the unsuffixed name
     * comes first and the _1 variant follows it directly.
     */
    public static int auxiliary_barrier_color = R.string.auxiliary_barrier_color;

    public static int auxiliary_barrier_color_1 = R.string.auxiliary_barrier_color_1;

    /**
     * auxiliary_fuction follows the barrier entries because f is greater than b at the eleventh
     * character, and its _summary variant follows it as a longer string with the same prefix.
     */
    public static int auxiliary_fuction = R.string.auxiliary_fuction;

    public static int auxiliary_fuction_summary = R.string.auxiliary_fuction_summary;

    /**
     * The screen_ entries order by the word after screen_: enlarge before read, since e is less
     * than r. Each base name comes before its _summary extension, and
     * auxiliary_screen_read_summary comes before auxiliary_screen_read_summary_open.
     */
    public static int auxiliary_screen_enlarge = R.string.auxiliary_screen_enlarge;

    public static int auxiliary_screen_enlarge_summary = R.string.auxiliary_screen_enlarge_summary;

    public static int auxiliary_screen_read = R.string.auxiliary_screen_read;

    public static int auxiliary_screen_read_summary = R.string.auxiliary_screen_read_summary;

    public static int auxiliary_screen_read_summary_open = R.string.auxiliary_screen_read_summary_open;

    /**
     * auxiliary_title closes the auxiliary_ group because t is greater than the b, f and s that
     * start the other tails.
     */
    public static int auxiliary_title = R.string.auxiliary_title;

    /**
     * The boot_ entries follow the order c, h, u of the first letter after boot_, so a new boot_
     * name starting with d would sit between the first two.
     */
    public static int boot_coloros_tips = R.string.boot_coloros_tips;

    public static int boot_hello = R.string.boot_hello;

    public static int boot_update_os = R.string.boot_update_os;

    /**
     * cancel comes before check_details because a is less than h at the second character.
     */
    public static int cancel = R.string.cancel;

    public static int check_details = R.string.check_details;

    /**
     * color_support_value precedes common_complete because col is less than com at the third
     * character, and connect_to_mobile_data comes next because m is less than n at the same place.
     */
    public static int color_support_value = R.string.color_support_value;

    public static int common_complete = R.string.common_complete;

    public static int connect_to_mobile_data = R.string.connect_to_mobile_data;

    /**
     * data_security_summary and data_security_title order by s before t. data_text_swith follows
     * both because after data_, s is less than t.
     */
    public static int data_security_summary = R.string.data_security_summary;

    public static int data_security_title = R.string.data_security_title;

    public static int data_text_swith = R.string.data_text_swith;

    /**
     * deep_thinker_more, dialog_message_title and enter_desktop follow the d and e ordering of
     * their first letters, with de before di.
     */
    public static int deep_thinker_more = R.string.deep_thinker_more;

    public static int dialog_message_title = R.string.dialog_message_title;

    public static int enter_desktop = R.string.enter_desktop;

    /**
     * The esim_ entries order by the text after esim_: activation_prompt before activation_sim (p
     * < s), then connect, insert, update and use. update_operator_prompt comes before use_sim
     * because after u, p is less than s.
     */
    public static int esim_activation_prompt = R.string.esim_activation_prompt;

    public static int esim_activation_sim = R.string.esim_activation_sim;

    public static int esim_connect_to_mobile_network = R.string.esim_connect_to_mobile_network;

    public static int esim_insert_sim = R.string.esim_insert_sim;

    public static int esim_update_operator_prompt = R.string.esim_update_operator_prompt;

    public static int esim_use_sim = R.string.esim_use_sim;

    /**
     * Numbered suffixes sort as text, not as numbers. After eu_experience_exp_line1 come line10 to
     * line19, then line2, line20 and so on, and line3 to line9 close the group. A new line29 would
     * go after line28 and before line3.
     */
    public static int eu_experience_exp_line1 = R.string.eu_experience_exp_line1;

    public static int eu_experience_exp_line10 = R.string.eu_experience_exp_line10;

    public static int eu_experience_exp_line11 = R.string.eu_experience_exp_line11;

    public static int eu_experience_exp_line12 = R.string.eu_experience_exp_line12;

    public static int eu_experience_exp_line13 = R.string.eu_experience_exp_line13;

    public static int eu_experience_exp_line14 = R.string.eu_experience_exp_line14;

    public static int eu_experience_exp_line15 = R.string.eu_experience_exp_line15;

    public static int eu_experience_exp_line16 = R.string.eu_experience_exp_line16;

    public static int eu_experience_exp_line17 = R.string.eu_experience_exp_line17;

    public static int eu_experience_exp_line18 = R.string.eu_experience_exp_line18;

    public static int eu_experience_exp_line19 = R.string.eu_experience_exp_line19;

    /**
     * eu_experience_exp_line2 appears after line19 because the first digit decides: 1 is less than
     * 2, and the number's length is never compared.
     */
    public static int eu_experience_exp_line2 = R.string.eu_experience_exp_line2;

    public static int eu_experience_exp_line20 = R.string.eu_experience_exp_line20;

    public static int eu_experience_exp_line21 = R.string.eu_experience_exp_line21;

    public static int eu_experience_exp_line22 = R.string.eu_experience_exp_line22;

    public static int eu_experience_exp_line23 = R.string.eu_experience_exp_line23;

    public static int eu_experience_exp_line24 = R.string.eu_experience_exp_line24;

    public static int eu_experience_exp_line25 = R.string.eu_experience_exp_line25;

    public static int eu_experience_exp_line26 = R.string.eu_experience_exp_line26;

    /**
     * eu_experience_exp_line26_1 sits after line26, because line26 is its prefix, and before
     * line27, because at the last digit 6 is less than 7.
     */
    public static int eu_experience_exp_line26_1 = R.string.eu_experience_exp_line26_1;

    public static int eu_experience_exp_line27 = R.string.eu_experience_exp_line27;

    public static int eu_experience_exp_line28 = R.string.eu_experience_exp_line28;

    /**
     * line3 follows line28 for the same reason line2 followed line19: only the first digit matters
     * at that position, and 2 is less than 3.
     */
    public static int eu_experience_exp_line3 = R.string.eu_experience_exp_line3;

    public static int eu_experience_exp_line4 = R.string.eu_experience_exp_line4;

    public static int eu_experience_exp_line5 = R.string.eu_experience_exp_line5;

    public static int eu_experience_exp_line6 = R.string.eu_experience_exp_line6;

    public static int eu_experience_exp_line7 = R.string.eu_experience_exp_line7;

    public static int eu_experience_exp_line8 = R.string.eu_experience_exp_line8;

    public static int eu_experience_exp_line9 = R.string.eu_experience_exp_line9;

    /**
     * eu_feedback_exp_line_ follows eu_experience_ because e is less than f at the fourth
     * character. Its single-digit suffixes _1 to _6 have no length differences, so here text order
     * and numeric order agree.
     */
    public static int eu_feedback_exp_line_1 = R.string.eu_feedback_exp_line_1;

    public static int eu_feedback_exp_line_2 = R.string.eu_feedback_exp_line_2;

    public static int eu_feedback_exp_line_3 = R.string.eu_feedback_exp_line_3;

    public static int eu_feedback_exp_line_4 = R.string.eu_feedback_exp_line_4;

    public static int eu_feedback_exp_line_5 = R.string.eu_feedback_exp_line_5;

    public static int eu_feedback_exp_line_6 = R.string.eu_feedback_exp_line_6;

    /**
     * eu_private_policy_new_text_ numbers run to three digits, so _100 through _109 sit between
     * _10 and _11. For example, _109 compares with _11 by its second digit, 0 against 1, and
     * therefore comes first.
     */
    public static int eu_private_policy_new_text_1 = R.string.eu_private_policy_new_text_1;

    public static int eu_private_policy_new_text_10 = R.string.eu_private_policy_new_text_10;

    /**
     * _100 follows _10 because _10 is its prefix, and _101 follows _100 because at the third digit
     * 1 is greater than 0.
     */
    public static int eu_private_policy_new_text_100 = R.string.eu_private_policy_new_text_100;

    public static int eu_private_policy_new_text_101 = R.string.eu_private_policy_new_text_101;

    public static int eu_private_policy_new_text_102 = R.string.eu_private_policy_new_text_102;

    public static int eu_private_policy_new_text_103 = R.string.eu_private_policy_new_text_103;

    public static int eu_private_policy_new_text_104 = R.string.eu_private_policy_new_text_104;

    public static int eu_private_policy_new_text_105 = R.string.eu_private_policy_new_text_105;

    public static int eu_private_policy_new_text_106 = R.string.eu_private_policy_new_text_106;

    public static int eu_private_policy_new_text_107 = R.string.eu_private_policy_new_text_107;

    public static int eu_private_policy_new_text_108 = R.string.eu_private_policy_new_text_108;

    public static int eu_private_policy_new_text_109 = R.string.eu_private_policy_new_text_109;

    /**
     * _11 comes after _109 and before _110, because _11 is a prefix of _110 and of every later
     * _11x entry.
     */
    public static int eu_private_policy_new_text_11 = R.string.eu_private_policy_new_text_11;

    public static int eu_private_policy_new_text_110 = R.string.eu_private_policy_new_text_110;

    public static int eu_private_policy_new_text_111 = R.string.eu_private_policy_new_text_111;

    public static int eu_private_policy_new_text_112 = R.string.eu_private_policy_new_text_112;

    public static int eu_private_policy_new_text_113 = R.string.eu_private_policy_new_text_113;

    public static int eu_private_policy_new_text_114 = R.string.eu_private_policy_new_text_114;

    public static int eu_private_policy_new_text_115 = R.string.eu_private_policy_new_text_115;

    public static int eu_private_policy_new_text_116 = R.string.eu_private_policy_new_text_116;

    public static int eu_private_policy_new_text_117 = R.string.eu_private_policy_new_text_117;

    public static int eu_private_policy_new_text_118 = R.string.eu_private_policy_new_text_118;

    public static int eu_private_policy_new_text_119 = R.string.eu_private_policy_new_text_119;

    public static int eu_private_policy_new_text_12 = R.string.eu_private_policy_new_text_12;

    public static int eu_private_policy_new_text_120 = R.string.eu_private_policy_new_text_120;

    public static int eu_private_policy_new_text_121 = R.string.eu_private_policy_new_text_121;

    public static int eu_private_policy_new_text_122 = R.string.eu_private_policy_new_text_122;

    public static int eu_private_policy_new_text_123 = R.string.eu_private_policy_new_text_123;

    public static int eu_private_policy_new_text_124 = R.string.eu_private_policy_new_text_124;

    public static int eu_private_policy_new_text_125 = R.string.eu_private_policy_new_text_125;

    public static int eu_private_policy_new_text_126 = R.string.eu_private_policy_new_text_126;

    public static int eu_private_policy_new_text_127 = R.string.eu_private_policy_new_text_127;

    public static int eu_private_policy_new_text_128 = R.string.eu_private_policy_new_text_128;

    public static int eu_private_policy_new_text_129 = R.string.eu_private_policy_new_text_129;

    public static int eu_private_policy_new_text_13 = R.string.eu_private_policy_new_text_13;

    public static int eu_private_policy_new_text_130 = R.string.eu_private_policy_new_text_130;

    public static int eu_private_policy_new_text_131 = R.string.eu_private_policy_new_text_131;

    public static int eu_private_policy_new_text_132 = R.string.eu_private_policy_new_text_132;

    /**
     * _14 follows _132 because the second digits differ, 3 against 4. The three-digit run that
     * starts with 13 stops before any 14-prefixed name.
     */
    public static int eu_private_policy_new_text_14 = R.string.eu_private_policy_new_text_14;

    public static int eu_private_policy_new_text_15 = R.string.eu_private_policy_new_text_15;

    public static int eu_private_policy_new_text_16 = R.string.eu_private_policy_new_text_16;

    public static int eu_private_policy_new_text_17 = R.string.eu_private_policy_new_text_17;

    public static int eu_private_policy_new_text_18 = R.string.eu_private_policy_new_text_18;

    public static int eu_private_policy_new_text_19 = R.string.eu_private_policy_new_text_19;

    /**
     * _2 appears after _19 and before _20. It is the first name whose first digit is 2, and it is
     * a prefix of _20.
     */
    public static int eu_private_policy_new_text_2 = R.string.eu_private_policy_new_text_2;

    public static int eu_private_policy_new_text_20 = R.string.eu_private_policy_new_text_20;

    public static int eu_private_policy_new_text_21 = R.string.eu_private_policy_new_text_21;

    public static int eu_private_policy_new_text_22 = R.string.eu_private_policy_new_text_22;

    public static int eu_private_policy_new_text_23 = R.string.eu_private_policy_new_text_23;

    public static int eu_private_policy_new_text_24 = R.string.eu_private_policy_new_text_24;

    public static int eu_private_policy_new_text_25 = R.string.eu_private_policy_new_text_25;

    public static int eu_private_policy_new_text_26 = R.string.eu_private_policy_new_text_26;

    public static int eu_private_policy_new_text_27 = R.string.eu_private_policy_new_text_27;

    public static int eu_private_policy_new_text_28 = R.string.eu_private_policy_new_text_28;

    public static int eu_private_policy_new_text_29 = R.string.eu_private_policy_new_text_29;

    public static int eu_private_policy_new_text_3 = R.string.eu_private_policy_new_text_3;

    public static int eu_private_policy_new_text_30 = R.string.eu_private_policy_new_text_30;

    public static int eu_private_policy_new_text_31 = R.string.eu_private_policy_new_text_31;

    public static int eu_private_policy_new_text_32 = R.string.eu_private_policy_new_text_32;

    public static int eu_private_policy_new_text_33 = R.string.eu_private_policy_new_text_33;

    public static int eu_private_policy_new_text_34 = R.string.eu_private_policy_new_text_34;

    public static int eu_private_policy_new_text_35 = R.string.eu_private_policy_new_text_35;

    public static int eu_private_policy_new_text_36 = R.string.eu_private_policy_new_text_36;

    public static int eu_private_policy_new_text_37 = R.string.eu_private_policy_new_text_37;

    public static int eu_private_policy_new_text_38 = R.string.eu_private_policy_new_text_38;

    public static int eu_private_policy_new_text_39 = R.string.eu_private_policy_new_text_39;

    public static int eu_private_policy_new_text_4 = R.string.eu_private_policy_new_text_4;

    public static int eu_private_policy_new_text_40 = R.string.eu_private_policy_new_text_40;

    public static int eu_private_policy_new_text_41 = R.string.eu_private_policy_new_text_41;

    public static int eu_private_policy_new_text_42 = R.string.eu_private_policy_new_text_42;

    public static int eu_private_policy_new_text_43 = R.string.eu_private_policy_new_text_43;

    public static int eu_private_policy_new_text_44 = R.string.eu_private_policy_new_text_44;

    public static int eu_private_policy_new_text_45 = R.string.eu_private_policy_new_text_45;

    public static int eu_private_policy_new_text_46 = R.string.eu_private_policy_new_text_46;

    public static int eu_private_policy_new_text_47 = R.string.eu_private_policy_new_text_47;

    public static int eu_private_policy_new_text_48 = R.string.eu_private_policy_new_text_48;

    public static int eu_private_policy_new_text_49 = R.string.eu_private_policy_new_text_49;

    public static int eu_private_policy_new_text_5 = R.string.eu_private_policy_new_text_5;

    public static int eu_private_policy_new_text_50 = R.string.eu_private_policy_new_text_50;

    public static int eu_private_policy_new_text_51 = R.string.eu_private_policy_new_text_51;

    public static int eu_private_policy_new_text_52 = R.string.eu_private_policy_new_text_52;

    public static int eu_private_policy_new_text_53 = R.string.eu_private_policy_new_text_53;

    public static int eu_private_policy_new_text_54 = R.string.eu_private_policy_new_text_54;

    public static int eu_private_policy_new_text_55 = R.string.eu_private_policy_new_text_55;

    public static int eu_private_policy_new_text_56 = R.string.eu_private_policy_new_text_56;

    public static int eu_private_policy_new_text_57 = R.string.eu_private_policy_new_text_57;

    public static int eu_private_policy_new_text_58 = R.string.eu_private_policy_new_text_58;

    public static int eu_private_policy_new_text_59 = R.string.eu_private_policy_new_text_59;

    public static int eu_private_policy_new_text_6 = R.string.eu_private_policy_new_text_6;

    public static int eu_private_policy_new_text_60 = R.string.eu_private_policy_new_text_60;

    public static int eu_private_policy_new_text_61 = R.string.eu_private_policy_new_text_61;

    public static int eu_private_policy_new_text_62 = R.string.eu_private_policy_new_text_62;

    public static int eu_private_policy_new_text_63 = R.string.eu_private_policy_new_text_63;

    public static int eu_private_policy_new_text_64 = R.string.eu_private_policy_new_text_64;

    public static int eu_private_policy_new_text_65 = R.string.eu_private_policy_new_text_65;

    public static int eu_private_policy_new_text_66 = R.string.eu_private_policy_new_text_66;

    public static int eu_private_policy_new_text_67 = R.string.eu_private_policy_new_text_67;

    public static int eu_private_policy_new_text_68 = R.string.eu_private_policy_new_text_68;

    public static int eu_private_policy_new_text_69 = R.string.eu_private_policy_new_text_69;

    public static int eu_private_policy_new_text_7 = R.string.eu_private_policy_new_text_7;

    public static int eu_private_policy_new_text_70 = R.string.eu_private_policy_new_text_70;

    public static int eu_private_policy_new_text_71 = R.string.eu_private_policy_new_text_71;

    public static int eu_private_policy_new_text_72 = R.string.eu_private_policy_new_text_72;

    public static int eu_private_policy_new_text_73 = R.string.eu_private_policy_new_text_73;

    public static int eu_private_policy_new_text_74 = R.string.eu_private_policy_new_text_74;

    public static int eu_private_policy_new_text_75 = R.string.eu_private_policy_new_text_75;

    public static int eu_private_policy_new_text_76 = R.string.eu_private_policy_new_text_76;

    public static int eu_private_policy_new_text_77 = R.string.eu_private_policy_new_text_77;

    public static int eu_private_policy_new_text_78 = R.string.eu_private_policy_new_text_78;

    public static int eu_private_policy_new_text_79 = R.string.eu_private_policy_new_text_79;

    public static int eu_private_policy_new_text_8 = R.string.eu_private_policy_new_text_8;

    public static int eu_private_policy_new_text_80 = R.string.eu_private_policy_new_text_80;

    public static int eu_private_policy_new_text_81 = R.string.eu_private_policy_new_text_81;

    public static int eu_private_policy_new_text_82 = R.string.eu_private_policy_new_text_82;

    public static int eu_private_policy_new_text_83 = R.string.eu_private_policy_new_text_83;

    public static int eu_private_policy_new_text_84 = R.string.eu_private_policy_new_text_84;

    public static int eu_private_policy_new_text_85 = R.string.eu_private_policy_new_text_85;

    public static int eu_private_policy_new_text_86 = R.string.eu_private_policy_new_text_86;

    public static int eu_private_policy_new_text_87 = R.string.eu_private_policy_new_text_87;

    public static int eu_private_policy_new_text_88 = R.string.eu_private_policy_new_text_88;

    public static int eu_private_policy_new_text_89 = R.string.eu_private_policy_new_text_89;

    public static int eu_private_policy_new_text_9 = R.string.eu_private_policy_new_text_9;

    public static int eu_private_policy_new_text_90 = R.string.eu_private_policy_new_text_90;

    public static int eu_private_policy_new_text_91 = R.string.eu_private_policy_new_text_91;

    public static int eu_private_policy_new_text_92 = R.string.eu_private_policy_new_text_92;

    public static int eu_private_policy_new_text_93 = R.string.eu_private_policy_new_text_93;

    public static int eu_private_policy_new_text_94 = R.string.eu_private_policy_new_text_94;

    public static int eu_private_policy_new_text_95 = R.string.eu_private_policy_new_text_95;

    public static int eu_private_policy_new_text_96 = R.string.eu_private_policy_new_text_96;

    public static int eu_private_policy_new_text_97 = R.string.eu_private_policy_new_text_97;

    public static int eu_private_policy_new_text_98 = R.string.eu_private_policy_new_text_98;

    public static int eu_private_policy_new_text_99 = R.string.eu_private_policy_new_text_99;

    /**
     * The trust_arc_ and userdata_ entries follow the whole new_text_ run because after
     * eu_private_policy_, n is less than t, which is less than u.
     */
    public static int eu_private_policy_trust_arc_image = R.string.eu_private_policy_trust_arc_image;

    public static int eu_private_policy_trust_arc_link = R.string.eu_private_policy_trust_arc_link;

    public static int eu_private_policy_userdata_index_link = R.string.eu_private_policy_userdata_index_link;

    /**
     * eu_protocol_exp_ comes after eu_private_policy_ because at the ninth character i is less
     * than o. Its line numbers repeat the text ordering rule, with line100 to line109 placed
     * between line10 and line11.
     */
    public static int eu_protocol_exp_line1 = R.string.eu_protocol_exp_line1;

    public static int eu_protocol_exp_line10 = R.string.eu_protocol_exp_line10;

    public static int eu_protocol_exp_line100 = R.string.eu_protocol_exp_line100;

    public static int eu_protocol_exp_line101 = R.string.eu_protocol_exp_line101;

    public static int eu_protocol_exp_line102 = R.string.eu_protocol_exp_line102;

    /**
     * line102_1 sits right after line102, which is its prefix, and before line103 because 2 is
     * less than 3 at the third digit.
     */
    public static int eu_protocol_exp_line102_1 = R.string.eu_protocol_exp_line102_1;

    public static int eu_protocol_exp_line103 = R.string.eu_protocol_exp_line103;

    public static int eu_protocol_exp_line104 = R.string.eu_protocol_exp_line104;

    public static int eu_protocol_exp_line105 = R.string.eu_protocol_exp_line105;

    public static int eu_protocol_exp_line106 = R.string.eu_protocol_exp_line106;

    public static int eu_protocol_exp_line107 = R.string.eu_protocol_exp_line107;

    public static int eu_protocol_exp_line108 = R.string.eu_protocol_exp_line108;

    public static int eu_protocol_exp_line109 = R.string.eu_protocol_exp_line109;

    /**
     * line109_1 follows line109 and precedes line11, since the second digit 0 of 109 is less than
     * the second digit 1 of 11.
     */
    public static int eu_protocol_exp_line109_1 = R.string.eu_protocol_exp_line109_1;

    public static int eu_protocol_exp_line11 = R.string.eu_protocol_exp_line11;

    public static int eu_protocol_exp_line110 = R.string.eu_protocol_exp_line110;

    public static int eu_protocol_exp_line111 = R.string.eu_protocol_exp_line111;

    public static int eu_protocol_exp_line112 = R.string.eu_protocol_exp_line112;

    public static int eu_protocol_exp_line113 = R.string.eu_protocol_exp_line113;

    public static int eu_protocol_exp_line114 = R.string.eu_protocol_exp_line114;

    public static int eu_protocol_exp_line115 = R.string.eu_protocol_exp_line115;

    public static int eu_protocol_exp_line116 = R.string.eu_protocol_exp_line116;

    public static int eu_protocol_exp_line117 = R.string.eu_protocol_exp_line117;

    /**
     * line117_1 and line118_1 each follow their unsuffixed line, and line119 comes after line118_1
     * because 8 is less than 9 at the third digit.
     */
    public static int eu_protocol_exp_line117_1 = R.string.eu_protocol_exp_line117_1;

    public static int eu_protocol_exp_line118 = R.string.eu_protocol_exp_line118;

    public static int eu_protocol_exp_line118_1 = R.string.eu_protocol_exp_line118_1;

    public static int eu_protocol_exp_line119 = R.string.eu_protocol_exp_line119;

    public static int eu_protocol_exp_line12 = R.string.eu_protocol_exp_line12;

    public static int eu_protocol_exp_line13 = R.string.eu_protocol_exp_line13;

    public static int eu_protocol_exp_line14 = R.string.eu_protocol_exp_line14;

    public static int eu_protocol_exp_line15 = R.string.eu_protocol_exp_line15;

    public static int eu_protocol_exp_line16 = R.string.eu_protocol_exp_line16;

    public static int eu_protocol_exp_line17 = R.string.eu_protocol_exp_line17;

    public static int eu_protocol_exp_line18 = R.string.eu_protocol_exp_line18;

    public static int eu_protocol_exp_line19 = R.string.eu_protocol_exp_line19;

    public static int eu_protocol_exp_line2 = R.string.eu_protocol_exp_line2;

    public static int eu_protocol_exp_line20 = R.string.eu_protocol_exp_line20;

    public static int eu_protocol_exp_line21 = R.string.eu_protocol_exp_line21;

    public static int eu_protocol_exp_line22 = R.string.eu_protocol_exp_line22;

    /**
     * line22_1, line23_1 and line25_1 each sit directly after the number they extend. The
     * underscore is compared only against the next entry's digit, and the number before it already
     * differs there.
     */
    public static int eu_protocol_exp_line22_1 = R.string.eu_protocol_exp_line22_1;

    public static int eu_protocol_exp_line23 = R.string.eu_protocol_exp_line23;

    public static int eu_protocol_exp_line23_1 = R.string.eu_protocol_exp_line23_1;

    public static int eu_protocol_exp_line24 = R.string.eu_protocol_exp_line24;

    public static int eu_protocol_exp_line25 = R.string.eu_protocol_exp_line25;

    public static int eu_protocol_exp_line25_1 = R.string.eu_protocol_exp_line25_1;

    public static int eu_protocol_exp_line26 = R.string.eu_protocol_exp_line26;

    public static int eu_protocol_exp_line27 = R.string.eu_protocol_exp_line27;

    public static int eu_protocol_exp_line28 = R.string.eu_protocol_exp_line28;

    public static int eu_protocol_exp_line29 = R.string.eu_protocol_exp_line29;

    public static int eu_protocol_exp_line3 = R.string.eu_protocol_exp_line3;

    public static int eu_protocol_exp_line30 = R.string.eu_protocol_exp_line30;

    public static int eu_protocol_exp_line31 = R.string.eu_protocol_exp_line31;

    public static int eu_protocol_exp_line32 = R.string.eu_protocol_exp_line32;

    public static int eu_protocol_exp_line33 = R.string.eu_protocol_exp_line33;

    public static int eu_protocol_exp_line34 = R.string.eu_protocol_exp_line34;

    public static int eu_protocol_exp_line34_1 = R.string.eu_protocol_exp_line34_1;

    public static int eu_protocol_exp_line35 = R.string.eu_protocol_exp_line35;

    public static int eu_protocol_exp_line36 = R.string.eu_protocol_exp_line36;

    /**
     * line36_1 precedes line37 because 6 is less than 7, even though line36_1 is the longer
     * string.
     */
    public static int eu_protocol_exp_line36_1 = R.string.eu_protocol_exp_line36_1;

    public static int eu_protocol_exp_line37 = R.string.eu_protocol_exp_line37;

    public static int eu_protocol_exp_line38 = R.string.eu_protocol_exp_line38;

    public static int eu_protocol_exp_line39 = R.string.eu_protocol_exp_line39;

    public static int eu_protocol_exp_line4 = R.string.eu_protocol_exp_line4;

    public static int eu_protocol_exp_line40 = R.string.eu_protocol_exp_line40;

    public static int eu_protocol_exp_line40_1 = R.string.eu_protocol_exp_line40_1;

    public static int eu_protocol_exp_line41 = R.string.eu_protocol_exp_line41;

    public static int eu_protocol_exp_line42 = R.string.eu_protocol_exp_line42;

    public static int eu_protocol_exp_line43 = R.string.eu_protocol_exp_line43;

    public static int eu_protocol_exp_line44 = R.string.eu_protocol_exp_line44;

    public static int eu_protocol_exp_line45 = R.string.eu_protocol_exp_line45;

    public static int eu_protocol_exp_line46 = R.string.eu_protocol_exp_line46;

    public static int eu_protocol_exp_line47 = R.string.eu_protocol_exp_line47;

    public static int eu_protocol_exp_line48 = R.string.eu_protocol_exp_line48;

    public static int eu_protocol_exp_line49 = R.string.eu_protocol_exp_line49;

    public static int eu_protocol_exp_line5 = R.string.eu_protocol_exp_line5;

    public static int eu_protocol_exp_line50 = R.string.eu_protocol_exp_line50;

    public static int eu_protocol_exp_line51 = R.string.eu_protocol_exp_line51;

    public static int eu_protocol_exp_line52 = R.string.eu_protocol_exp_line52;

    public static int eu_protocol_exp_line53 = R.string.eu_protocol_exp_line53;

    public static int eu_protocol_exp_line54 = R.string.eu_protocol_exp_line54;

    public static int eu_protocol_exp_line55 = R.string.eu_protocol_exp_line55;

    public static int eu_protocol_exp_line56 = R.string.eu_protocol_exp_line56;

    public static int eu_protocol_exp_line57 = R.string.eu_protocol_exp_line57;

    public static int eu_protocol_exp_line58 = R.string.eu_protocol_exp_line58;

    public static int eu_protocol_exp_line59 = R.string.eu_protocol_exp_line59;

    public static int eu_protocol_exp_line6 = R.string.eu_protocol_exp_line6;

    public static int eu_protocol_exp_line60 = R.string.eu_protocol_exp_line60;

    public static int eu_protocol_exp_line61 = R.string.eu_protocol_exp_line61;

    /**
     * line61_1 falls between line61 and line62. The same pattern holds for line78_1 and line79_1
     * further down.
     */
    public static int eu_protocol_exp_line61_1 = R.string.eu_protocol_exp_line61_1;

    public static int eu_protocol_exp_line62 = R.string.eu_protocol_exp_line62;

    public static int eu_protocol_exp_line63 = R.string.eu_protocol_exp_line63;

    public static int eu_protocol_exp_line64 = R.string.eu_protocol_exp_line64;

    public static int eu_protocol_exp_line65 = R.string.eu_protocol_exp_line65;

    public static int eu_protocol_exp_line66 = R.string.eu_protocol_exp_line66;

    public static int eu_protocol_exp_line67 = R.string.eu_protocol_exp_line67;

    public static int eu_protocol_exp_line68 = R.string.eu_protocol_exp_line68;

    public static int eu_protocol_exp_line69 = R.string.eu_protocol_exp_line69;

    public static int eu_protocol_exp_line7 = R.string.eu_protocol_exp_line7;

    public static int eu_protocol_exp_line70 = R.string.eu_protocol_exp_line70;

    public static int eu_protocol_exp_line71 = R.string.eu_protocol_exp_line71;

    public static int eu_protocol_exp_line72 = R.string.eu_protocol_exp_line72;

    public static int eu_protocol_exp_line73 = R.string.eu_protocol_exp_line73;

    public static int eu_protocol_exp_line74 = R.string.eu_protocol_exp_line74;

    public static int eu_protocol_exp_line75 = R.string.eu_protocol_exp_line75;

    public static int eu_protocol_exp_line76 = R.string.eu_protocol_exp_line76;

    public static int eu_protocol_exp_line77 = R.string.eu_protocol_exp_line77;

    public static int eu_protocol_exp_line78 = R.string.eu_protocol_exp_line78;

    public static int eu_protocol_exp_line78_1 = R.string.eu_protocol_exp_line78_1;

    public static int eu_protocol_exp_line79 = R.string.eu_protocol_exp_line79;

    public static int eu_protocol_exp_line79_1 = R.string.eu_protocol_exp_line79_1;

    public static int eu_protocol_exp_line8 = R.string.eu_protocol_exp_line8;

    public static int eu_protocol_exp_line80 = R.string.eu_protocol_exp_line80;

    public static int eu_protocol_exp_line81 = R.string.eu_protocol_exp_line81;

    public static int eu_protocol_exp_line82 = R.string.eu_protocol_exp_line82;

    public static int eu_protocol_exp_line83 = R.string.eu_protocol_exp_line83;

    public static int eu_protocol_exp_line84 = R.string.eu_protocol_exp_line84;

    public static int eu_protocol_exp_line85 = R.string.eu_protocol_exp_line85;

    public static int eu_protocol_exp_line86 = R.string.eu_protocol_exp_line86;

    public static int eu_protocol_exp_line87 = R.string.eu_protocol_exp_line87;

    public static int eu_protocol_exp_line88 = R.string.eu_protocol_exp_line88;

    public static int eu_protocol_exp_line89 = R.string.eu_protocol_exp_line89;

    public static int eu_protocol_exp_line9 = R.string.eu_protocol_exp_line9;

    public static int eu_protocol_exp_line90 = R.string.eu_protocol_exp_line90;

    public static int eu_protocol_exp_line91 = R.string.eu_protocol_exp_line91;

    public static int eu_protocol_exp_line92 = R.string.eu_protocol_exp_line92;

    public static int eu_protocol_exp_line93 = R.string.eu_protocol_exp_line93;

    public static int eu_protocol_exp_line94 = R.string.eu_protocol_exp_line94;

    public static int eu_protocol_exp_line95 = R.string.eu_protocol_exp_line95;

    public static int eu_protocol_exp_line96 = R.string.eu_protocol_exp_line96;

    public static int eu_protocol_exp_line97 = R.string.eu_protocol_exp_line97;

    public static int eu_protocol_exp_line98 = R.string.eu_protocol_exp_line98;

    public static int eu_protocol_exp_line99 = R.string.eu_protocol_exp_line99;

    /**
     * The two entries after line99 have tails that start with r instead of l, and l (0x6C) is less
     * than r (0x72). Between them, the one with e as its second character comes before the one
     * with l.
     */
    public static int eu_protocol_exp_realme_line58 = R.string.eu_protocol_exp_realme_line58;

    public static int eu_protocol_exp_rl_line18 = R.string.eu_protocol_exp_rl_line18;

    /**
     * everything_ready follows every eu_ name because the second characters are u and v, and u is
     * less than v.
     */
    public static int everything_ready = R.string.everything_ready;

    /**
     * exit_to_action_in_initial_setup precedes experience_line_1 because the third characters
     * differ: i is less than p.
     */
    public static int exit_to_action_in_initial_setup = R.string.exit_to_action_in_initial_setup;

    /**
     * experience_line_ uses the same text-order numbering, so _10 to _19 follow _1 and _30 follows
     * _3. A two-digit number always sits just after the single digit it begins with.
     */
    public static int experience_line_1 = R.string.experience_line_1;

    public static int experience_line_10 = R.string.experience_line_10;

    public static int experience_line_11 = R.string.experience_line_11;

    public static int experience_line_12 = R.string.experience_line_12;

    public static int experience_line_13 = R.string.experience_line_13;

    public static int experience_line_14 = R.string.experience_line_14;

    public static int experience_line_15 = R.string.experience_line_15;

    public static int experience_line_16 = R.string.experience_line_16;

    public static int experience_line_17 = R.string.experience_line_17;

    public static int experience_line_18 = R.string.experience_line_18;

    public static int experience_line_19 = R.string.experience_line_19;

    public static int experience_line_2 = R.string.experience_line_2;

    public static int experience_line_20 = R.string.experience_line_20;

    public static int experience_line_21 = R.string.experience_line_21;

    public static int experience_line_22 = R.string.experience_line_22;

    public static int experience_line_23 = R.string.experience_line_23;

    public static int experience_line_24 = R.string.experience_line_24;

    public static int experience_line_25 = R.string.experience_line_25;

    public static int experience_line_26 = R.string.experience_line_26;

    public static int experience_line_27 = R.string.experience_line_27;

    public static int experience_line_28 = R.string.experience_line_28;

    public static int experience_line_3 = R.string.experience_line_3;

    public static int experience_line_30 = R.string.experience_line_30;

    public static int experience_line_4 = R.string.experience_line_4;

    public static int experience_line_5 = R.string.experience_line_5;

    public static int experience_line_6 = R.string.experience_line_6;

    public static int experience_line_7 = R.string.experience_line_7;

    public static int experience_line_8 = R.string.experience_line_8;

    public static int experience_line_9 = R.string.experience_line_9;

    /**
     * experience_line_new_2 follows experience_line_9 because digits sort before lowercase
     * letters: 9 is 0x39 and n is 0x6E. The new_ numbers are then compared as text among
     * themselves.
     */
    public static int experience_line_new_2 = R.string.experience_line_new_2;

    public static int experience_line_new_25 = R.string.experience_line_new_25;

    public static int experience_line_new_27 = R.string.experience_line_new_27;

    /**
     * experience_table_line_ follows experience_line_ because after experience_, l is less than t.
     * Inside the table run, _17 precedes _27 by the first digit.
     */
    public static int experience_table_line_17 = R.string.experience_table_line_17;

    public static int experience_table_line_27 = R.string.experience_table_line_27;

    /**
     * feedback_desc_dialog_title precedes feedback_desc_title because d is less than t right after
     * feedback_desc_.
     */
    public static int feedback_desc_dialog_title = R.string.feedback_desc_dialog_title;

    public static int feedback_desc_title = R.string.feedback_desc_title;

    /**
     * fingerprint_summary_text follows feedback_ because the second characters differ: e is less
     * than i.
     */
    public static int fingerprint_summary_text = R.string.fingerprint_summary_text;

    /**
     * gesture_nav_title comes before gesture_text because n is less than t after gesture_. The
     * next group's gl prefix places it after every ge name.
     */
    public static int gesture_nav_title = R.string.gesture_nav_title;

    public static int gesture_text = R.string.gesture_text;

    public static int glance_agreements = R.string.glance_agreements;

    public static int glance_dialog_no = R.string.glance_dialog_no;

    public static int glance_dialog_yes = R.string.glance_dialog_yes;

    /**
     * message1, message2 and message3 are single digits with no underscore, so adding message4
     * after message3 keeps both the text and numeric order.
     */
    public static int glance_in_message1 = R.string.glance_in_message1;

    public static int glance_in_message2 = R.string.glance_in_message2;

    public static int glance_in_message3 = R.string.glance_in_message3;

    public static int glance_in_title = R.string.glance_in_title;

    public static int glance_lock_screen = R.string.glance_lock_screen;

    public static int glance_privacy_policy = R.string.glance_privacy_policy;

    /**
     * button comes before button_cacel because it is a prefix of it, and button_cacel precedes
     * message1 because b is less than m.
     */
    public static int glance_second_agree_button = R.string.glance_second_agree_button;

    public static int glance_second_agree_button_cacel = R.string.glance_second_agree_button_cacel;

    public static int glance_second_agree_message1 = R.string.glance_second_agree_message1;

    public static int glance_second_agree_title = R.string.glance_second_agree_title;

    /**
     * global_search_ follows the gla... names because the third character is a in those and o
     * here.
     */
    public static int global_search_dialog_close = R.string.global_search_dialog_close;

    public static int global_search_dialog_message_one = R.string.global_search_dialog_message_one;

    public static int global_search_dialog_message_two = R.string.global_search_dialog_message_two;

    public static int global_search_dialog_on = R.string.global_search_dialog_on;

    public static int global_search_dialog_title = R.string.global_search_dialog_title;

    /**
     * The global_search_line1 to line3 entries come after the dialog_ entries (d < l). They are
     * followed by privacy_policy, summary, title and useragreement in p, s, t, u order.
     */
    public static int global_search_line1 = R.string.global_search_line1;

    public static int global_search_line2 = R.string.global_search_line2;

    public static int global_search_line3 = R.string.global_search_line3;

    public static int global_search_privacy_policy = R.string.global_search_privacy_policy;

    public static int global_search_summary = R.string.global_search_summary;

    public static int global_search_title = R.string.global_search_title;

    public static int global_search_useragreement = R.string.global_search_useragreement;

    /**
     * go_on follows global_search_ because the second characters are l and o. goto_privacy follows
     * go_on because the underscore (0x5F) is less than t (0x74).
     */
    public static int go_on = R.string.go_on;

    public static int goto_privacy = R.string.goto_privacy;

    public static int haokan_agreements = R.string.haokan_agreements;

    public static int haokan_lock_screen = R.string.haokan_lock_screen;

    public static int haokan_privacy_policy = R.string.haokan_privacy_policy;

    /**
     * has_been_open comes after the hao... names because o is less than s at the third character.
     * has_check_sim_card follows it because b is less than c after has_.
     */
    public static int has_been_open = R.string.has_been_open;

    public static int has_check_sim_card = R.string.has_check_sim_card;

    /**
     * improvement_line_1 and _2 are followed by new_3 and then rl_2. Digits sort before letters,
     * and n is less than r.
     */
    public static int improvement_line_1 = R.string.improvement_line_1;

    public static int improvement_line_2 = R.string.improvement_line_2;

    public static int improvement_line_new_3 = R.string.improvement_line_new_3;

    public static int improvement_line_rl_2 = R.string.improvement_line_rl_2;

    /**
     * language_title_description precedes the language_update_ entries (t < u). Within the update
     * entries, button, summary and title follow b, s, t order.
     */
    public static int language_title_description = R.string.language_title_description;

    public static int language_update_button = R.string.language_update_button;

    public static int language_update_summary = R.string.language_update_summary;

    public static int language_update_title = R.string.language_update_title;

    public static int language_welcome_exp = R.string.language_welcome_exp;

    /**
     * lanuage_loading comes after every language_ name because the fourth characters differ: g is
     * less than u.
     */
    public static int lanuage_loading = R.string.lanuage_loading;

    /**
     * large_screen_ follows the lan... names because n is less than r at the third character. Its
     * categories order as basic, display, highlights, preferences and then protocol, since pre is
     * less than pro.
     */
    public static int large_screen_category_basic_services = R.string.large_screen_category_basic_services;

    public static int large_screen_category_display_navigation = R.string.large_screen_category_display_navigation;

    public static int large_screen_category_highlights = R.string.large_screen_category_highlights;

    public static int large_screen_category_preferences = R.string.large_screen_category_preferences;

    public static int large_screen_category_protocol = R.string.large_screen_category_protocol;

    /**
     * later follows large_screen_ because r is less than t at the fourth character.
     */
    public static int later = R.string.later;

    public static int lehua_agreements = R.string.lehua_agreements;

    public static int lehua_message = R.string.lehua_message;

    public static int lehua_no = R.string.lehua_no;

    public static int lehua_privacy_policy = R.string.lehua_privacy_policy;

    public static int lehua_second_agree_button_cacel = R.string.lehua_second_agree_button_cacel;

    public static int lehua_second_agree_message = R.string.lehua_second_agree_message;

    public static int lehua_yes = R.string.lehua_yes;

    /**
     * let_start follows the leh... names because h is less than t at the third character.
     */
    public static int let_start = R.string.let_start;

    /**
     * lock_ams_hint, lock_old_same and the lock_screen_ entries follow a, o, s order. Within
     * lock_screen_, the network_ pair sorts last because n is greater than the first letters of
     * the other tails.
     */
    public static int lock_ams_hint = R.string.lock_ams_hint;

    public static int lock_old_same = R.string.lock_old_same;

    public static int lock_screen_glance_protocol = R.string.lock_screen_glance_protocol;

    public static int lock_screen_haokan_protocol = R.string.lock_screen_haokan_protocol;

    public static int lock_screen_lehua = R.string.lock_screen_lehua;

    public static int lock_screen_network_summary = R.string.lock_screen_network_summary;

    public static int lock_screen_network_title = R.string.lock_screen_network_title;

    /**
     * lprotocol_ follows every lock_ name because the second characters differ: o is less than p.
     */
    public static int lprotocol_taboola_privacy = R.string.lprotocol_taboola_privacy;

    /**
     * mobile_data precedes more because b is less than r at the third character.
     */
    public static int mobile_data = R.string.mobile_data;

    public static int more = R.string.more;

    /**
     * navagation_ names come before navigate_ ones because the fourth characters are a and i.
     * Inside the navagation_ group, gesture, path and virtual follow g, p, v order.
     */
    public static int navagation_gesture_path_new = R.string.navagation_gesture_path_new;

    public static int navagation_path_new = R.string.navagation_path_new;

    public static int navagation_virtual_path_new = R.string.navagation_virtual_path_new;

    public static int navigate_gesture_description = R.string.navigate_gesture_description;

    public static int navigate_mode_description = R.string.navigate_mode_description;

    public static int navigate_virtual_description = R.string.navigate_virtual_description;

    /**
     * navigation_path_settings follows the navigate_ entries because at the eighth character e is
     * less than i.
     */
    public static int navigation_path_settings = R.string.navigation_path_settings;

    public static int oneplus_protol_114 = R.string.oneplus_protol_114;

    /**
     * oos_complete_page_go, subtitle and title order as g, s, t. The whole oos_ group follows
     * on... names because n is less than o at the second character.
     */
    public static int oos_complete_page_go = R.string.oos_complete_page_go;

    public static int oos_complete_page_subtitle = R.string.oos_complete_page_subtitle;

    public static int oos_complete_page_title = R.string.oos_complete_page_title;

    /**
     * open_mobile_data_summary comes after oos_ because o is less than p at the second character,
     * and before the opl... names because e is less than l at the third.
     */
    public static int open_mobile_data_summary = R.string.open_mobile_data_summary;

    /**
     * The names whose third character is l come before the large block whose third character is p.
     * Among them, choose, unlock and user order by c, u, then s against n at the second letter of
     * each tail.
     */
    public static int oplus_choose_password_type_title = R.string.oplus_choose_password_type_title;

    public static int oplus_unlock_set_complex_title = R.string.oplus_unlock_set_complex_title;

    public static int oplus_unlock_set_number_title = R.string.oplus_unlock_set_number_title;

    public static int oplus_unlock_set_unlock_mode_pattern = R.string.oplus_unlock_set_unlock_mode_pattern;

    public static int oplus_user_protocol_103 = R.string.oplus_user_protocol_103;

    public static int oplus_user_protocol_105 = R.string.oplus_user_protocol_105;

    /**
     * From here a long run shares one five-character prefix. Inside it, account_skip comes first,
     * then the names starting with g, then new_private..., new_protol..., new_secret... and
     * finally protol.... That order follows a < g < n < p, then pri < pro, then p < s.
     */
    public static int oppo_account_skip = R.string.oppo_account_skip;

    public static int oppo_glance_agreements = R.string.oppo_glance_agreements;

    public static int oppo_glance_pref_summary = R.string.oppo_glance_pref_summary;

    public static int oppo_glance_pref_title = R.string.oppo_glance_pref_title;

    public static int oppo_glance_privacy_policy = R.string.oppo_glance_privacy_policy;

    /**
     * The entry ending protocol_toast_no_network follows privacy_policy because pri is less than
     * pro. The retain_ entries follow because p is less than r.
     */
    public static int oppo_glance_protocol_toast_no_network = R.string.oppo_glance_protocol_toast_no_network;

    /**
     * The retain_ tails order as continue, message1, message2, title, turn_off: c < m, then ti
     * before tu because i is less than u.
     */
    public static int oppo_glance_retain_continue = R.string.oppo_glance_retain_continue;

    public static int oppo_glance_retain_message1 = R.string.oppo_glance_retain_message1;

    public static int oppo_glance_retain_message2 = R.string.oppo_glance_retain_message2;

    public static int oppo_glance_retain_title = R.string.oppo_glance_retain_title;

    public static int oppo_glance_retain_turn_off = R.string.oppo_glance_retain_turn_off;

    /**
     * Within second_agree_, button_agree precedes button_cancel (a < c), and message and title
     * follow in m, t order.
     */
    public static int oppo_glance_second_agree_button_agree = R.string.oppo_glance_second_agree_button_agree;

    public static int oppo_glance_second_agree_button_cancel = R.string.oppo_glance_second_agree_button_cancel;

    public static int oppo_glance_second_agree_message = R.string.oppo_glance_second_agree_message;

    public static int oppo_glance_second_agree_title = R.string.oppo_glance_second_agree_title;

    /**
     * The new_private_policy_strings_ numbers reach three digits, so _100 to _199 sit between _10
     * and _11, and _200 onward sit between _20 and _21. A new _212 would go after _211 and before
     * _219.
     */
    public static int oppo_new_private_policy_strings_1 = R.string.oppo_new_private_policy_strings_1;

    public static int oppo_new_private_policy_strings_10 = R.string.oppo_new_private_policy_strings_10;

    public static int oppo_new_private_policy_strings_100 = R.string.oppo_new_private_policy_strings_100;

    public static int oppo_new_private_policy_strings_101 = R.string.oppo_new_private_policy_strings_101;

    public static int oppo_new_private_policy_strings_102 = R.string.oppo_new_private_policy_strings_102;

    public static int oppo_new_private_policy_strings_103 = R.string.oppo_new_private_policy_strings_103;

    public static int oppo_new_private_policy_strings_104 = R.string.oppo_new_private_policy_strings_104;

    public static int oppo_new_private_policy_strings_105 = R.string.oppo_new_private_policy_strings_105;

    public static int oppo_new_private_policy_strings_106 = R.string.oppo_new_private_policy_strings_106;

    public static int oppo_new_private_policy_strings_107 = R.string.oppo_new_private_policy_strings_107;

    public static int oppo_new_private_policy_strings_108 = R.string.oppo_new_private_policy_strings_108;

    public static int oppo_new_private_policy_strings_109 = R.string.oppo_new_private_policy_strings_109;

    public static int oppo_new_private_policy_strings_11 = R.string.oppo_new_private_policy_strings_11;

    public static int oppo_new_private_policy_strings_110 = R.string.oppo_new_private_policy_strings_110;

    public static int oppo_new_private_policy_strings_111 = R.string.oppo_new_private_policy_strings_111;

    public static int oppo_new_private_policy_strings_112 = R.string.oppo_new_private_policy_strings_112;

    public static int oppo_new_private_policy_strings_113 = R.string.oppo_new_private_policy_strings_113;

    public static int oppo_new_private_policy_strings_114 = R.string.oppo_new_private_policy_strings_114;

    public static int oppo_new_private_policy_strings_115 = R.string.oppo_new_private_policy_strings_115;

    public static int oppo_new_private_policy_strings_116 = R.string.oppo_new_private_policy_strings_116;

    public static int oppo_new_private_policy_strings_117 = R.string.oppo_new_private_policy_strings_117;

    public static int oppo_new_private_policy_strings_118 = R.string.oppo_new_private_policy_strings_118;

    public static int oppo_new_private_policy_strings_119 = R.string.oppo_new_private_policy_strings_119;

    public static int oppo_new_private_policy_strings_12 = R.string.oppo_new_private_policy_strings_12;

    public static int oppo_new_private_policy_strings_120 = R.string.oppo_new_private_policy_strings_120;

    public static int oppo_new_private_policy_strings_121 = R.string.oppo_new_private_policy_strings_121;

    public static int oppo_new_private_policy_strings_122 = R.string.oppo_new_private_policy_strings_122;

    public static int oppo_new_private_policy_strings_123 = R.string.oppo_new_private_policy_strings_123;

    public static int oppo_new_private_policy_strings_124 = R.string.oppo_new_private_policy_strings_124;

    public static int oppo_new_private_policy_strings_125 = R.string.oppo_new_private_policy_strings_125;

    public static int oppo_new_private_policy_strings_126 = R.string.oppo_new_private_policy_strings_126;

    public static int oppo_new_private_policy_strings_127 = R.string.oppo_new_private_policy_strings_127;

    public static int oppo_new_private_policy_strings_128 = R.string.oppo_new_private_policy_strings_128;

    public static int oppo_new_private_policy_strings_129 = R.string.oppo_new_private_policy_strings_129;

    public static int oppo_new_private_policy_strings_13 = R.string.oppo_new_private_policy_strings_13;

    public static int oppo_new_private_policy_strings_130 = R.string.oppo_new_private_policy_strings_130;

    public static int oppo_new_private_policy_strings_131 = R.string.oppo_new_private_policy_strings_131;

    public static int oppo_new_private_policy_strings_132 = R.string.oppo_new_private_policy_strings_132;

    public static int oppo_new_private_policy_strings_133 = R.string.oppo_new_private_policy_strings_133;

    public static int oppo_new_private_policy_strings_134 = R.string.oppo_new_private_policy_strings_134;

    public static int oppo_new_private_policy_strings_135 = R.string.oppo_new_private_policy_strings_135;

    public static int oppo_new_private_policy_strings_136 = R.string.oppo_new_private_policy_strings_136;

    public static int oppo_new_private_policy_strings_137 = R.string.oppo_new_private_policy_strings_137;

    public static int oppo_new_private_policy_strings_138 = R.string.oppo_new_private_policy_strings_138;

    public static int oppo_new_private_policy_strings_139 = R.string.oppo_new_private_policy_strings_139;

    public static int oppo_new_private_policy_strings_14 = R.string.oppo_new_private_policy_strings_14;

    public static int oppo_new_private_policy_strings_140 = R.string.oppo_new_private_policy_strings_140;

    public static int oppo_new_private_policy_strings_141 = R.string.oppo_new_private_policy_strings_141;

    public static int oppo_new_private_policy_strings_142 = R.string.oppo_new_private_policy_strings_142;

    public static int oppo_new_private_policy_strings_143 = R.string.oppo_new_private_policy_strings_143;

    public static int oppo_new_private_policy_strings_144 = R.string.oppo_new_private_policy_strings_144;

    public static int oppo_new_private_policy_strings_145 = R.string.oppo_new_private_policy_strings_145;

    public static int oppo_new_private_policy_strings_146 = R.string.oppo_new_private_policy_strings_146;

    public static int oppo_new_private_policy_strings_147 = R.string.oppo_new_private_policy_strings_147;

    public static int oppo_new_private_policy_strings_148 = R.string.oppo_new_private_policy_strings_148;

    public static int oppo_new_private_policy_strings_149 = R.string.oppo_new_private_policy_strings_149;

    public static int oppo_new_private_policy_strings_15 = R.string.oppo_new_private_policy_strings_15;

    public static int oppo_new_private_policy_strings_150 = R.string.oppo_new_private_policy_strings_150;

    public static int oppo_new_private_policy_strings_151 = R.string.oppo_new_private_policy_strings_151;

    public static int oppo_new_private_policy_strings_152 = R.string.oppo_new_private_policy_strings_152;

    public static int oppo_new_private_policy_strings_153 = R.string.oppo_new_private_policy_strings_153;

    public static int oppo_new_private_policy_strings_154 = R.string.oppo_new_private_policy_strings_154;

    public static int oppo_new_private_policy_strings_155 = R.string.oppo_new_private_policy_strings_155;

    public static int oppo_new_private_policy_strings_156 = R.string.oppo_new_private_policy_strings_156;

    public static int oppo_new_private_policy_strings_157 = R.string.oppo_new_private_policy_strings_157;

    public static int oppo_new_private_policy_strings_158 = R.string.oppo_new_private_policy_strings_158;

    public static int oppo_new_private_policy_strings_159 = R.string.oppo_new_private_policy_strings_159;

    public static int oppo_new_private_policy_strings_16 = R.string.oppo_new_private_policy_strings_16;

    public static int oppo_new_private_policy_strings_160 = R.string.oppo_new_private_policy_strings_160;

    public static int oppo_new_private_policy_strings_161 = R.string.oppo_new_private_policy_strings_161;

    public static int oppo_new_private_policy_strings_162 = R.string.oppo_new_private_policy_strings_162;

    public static int oppo_new_private_policy_strings_163 = R.string.oppo_new_private_policy_strings_163;

    public static int oppo_new_private_policy_strings_164 = R.string.oppo_new_private_policy_strings_164;

    public static int oppo_new_private_policy_strings_165 = R.string.oppo_new_private_policy_strings_165;

    public static int oppo_new_private_policy_strings_166 = R.string.oppo_new_private_policy_strings_166;

    public static int oppo_new_private_policy_strings_167 = R.string.oppo_new_private_policy_strings_167;

    public static int oppo_new_private_policy_strings_168 = R.string.oppo_new_private_policy_strings_168;

    public static int oppo_new_private_policy_strings_169 = R.string.oppo_new_private_policy_strings_169;

    /**
     * _169_1 sits after _169, which is its prefix, and before _17, because the second digit 6 is
     * less than 7.
     */
    public static int oppo_new_private_policy_strings_169_1 = R.string.oppo_new_private_policy_strings_169_1;

    public static int oppo_new_private_policy_strings_17 = R.string.oppo_new_private_policy_strings_17;

    public static int oppo_new_private_policy_strings_170 = R.string.oppo_new_private_policy_strings_170;

    public static int oppo_new_private_policy_strings_171 = R.string.oppo_new_private_policy_strings_171;

    public static int oppo_new_private_policy_strings_172 = R.string.oppo_new_private_policy_strings_172;

    public static int oppo_new_private_policy_strings_173 = R.string.oppo_new_private_policy_strings_173;

    public static int oppo_new_private_policy_strings_174 = R.string.oppo_new_private_policy_strings_174;

    public static int oppo_new_private_policy_strings_175 = R.string.oppo_new_private_policy_strings_175;

    public static int oppo_new_private_policy_strings_176 = R.string.oppo_new_private_policy_strings_176;

    public static int oppo_new_private_policy_strings_177 = R.string.oppo_new_private_policy_strings_177;

    public static int oppo_new_private_policy_strings_178 = R.string.oppo_new_private_policy_strings_178;

    public static int oppo_new_private_policy_strings_179 = R.string.oppo_new_private_policy_strings_179;

    public static int oppo_new_private_policy_strings_18 = R.string.oppo_new_private_policy_strings_18;

    public static int oppo_new_private_policy_strings_180 = R.string.oppo_new_private_policy_strings_180;

    public static int oppo_new_private_policy_strings_181 = R.string.oppo_new_private_policy_strings_181;

    public static int oppo_new_private_policy_strings_182 = R.string.oppo_new_private_policy_strings_182;

    public static int oppo_new_private_policy_strings_183 = R.string.oppo_new_private_policy_strings_183;

    public static int oppo_new_private_policy_strings_184 = R.string.oppo_new_private_policy_strings_184;

    public static int oppo_new_private_policy_strings_185 = R.string.oppo_new_private_policy_strings_185;

    public static int oppo_new_private_policy_strings_186 = R.string.oppo_new_private_policy_strings_186;

    public static int oppo_new_private_policy_strings_187 = R.string.oppo_new_private_policy_strings_187;

    public static int oppo_new_private_policy_strings_188 = R.string.oppo_new_private_policy_strings_188;

    public static int oppo_new_private_policy_strings_189 = R.string.oppo_new_private_policy_strings_189;

    public static int oppo_new_private_policy_strings_19 = R.string.oppo_new_private_policy_strings_19;

    public static int oppo_new_private_policy_strings_190 = R.string.oppo_new_private_policy_strings_190;

    public static int oppo_new_private_policy_strings_191 = R.string.oppo_new_private_policy_strings_191;

    public static int oppo_new_private_policy_strings_192 = R.string.oppo_new_private_policy_strings_192;

    public static int oppo_new_private_policy_strings_193 = R.string.oppo_new_private_policy_strings_193;

    public static int oppo_new_private_policy_strings_194 = R.string.oppo_new_private_policy_strings_194;

    public static int oppo_new_private_policy_strings_195 = R.string.oppo_new_private_policy_strings_195;

    public static int oppo_new_private_policy_strings_196 = R.string.oppo_new_private_policy_strings_196;

    public static int oppo_new_private_policy_strings_197 = R.string.oppo_new_private_policy_strings_197;

    public static int oppo_new_private_policy_strings_198 = R.string.oppo_new_private_policy_strings_198;

    public static int oppo_new_private_policy_strings_199 = R.string.oppo_new_private_policy_strings_199;

    public static int oppo_new_private_policy_strings_2 = R.string.oppo_new_private_policy_strings_2;

    public static int oppo_new_private_policy_strings_20 = R.string.oppo_new_private_policy_strings_20;

    public static int oppo_new_private_policy_strings_200 = R.string.oppo_new_private_policy_strings_200;

    public static int oppo_new_private_policy_strings_201 = R.string.oppo_new_private_policy_strings_201;

    public static int oppo_new_private_policy_strings_202 = R.string.oppo_new_private_policy_strings_202;

    public static int oppo_new_private_policy_strings_203 = R.string.oppo_new_private_policy_strings_203;

    public static int oppo_new_private_policy_strings_204 = R.string.oppo_new_private_policy_strings_204;

    public static int oppo_new_private_policy_strings_205 = R.string.oppo_new_private_policy_strings_205;

    public static int oppo_new_private_policy_strings_206 = R.string.oppo_new_private_policy_strings_206;

    public static int oppo_new_private_policy_strings_207 = R.string.oppo_new_private_policy_strings_207;

    public static int oppo_new_private_policy_strings_208 = R.string.oppo_new_private_policy_strings_208;

    public static int oppo_new_private_policy_strings_209 = R.string.oppo_new_private_policy_strings_209;

    public static int oppo_new_private_policy_strings_21 = R.string.oppo_new_private_policy_strings_21;

    public static int oppo_new_private_policy_strings_210 = R.string.oppo_new_private_policy_strings_210;

    public static int oppo_new_private_policy_strings_211 = R.string.oppo_new_private_policy_strings_211;

    /**
     * _219 follows _211 because they share 21 and then 1 is less than 9. _22 follows _219 because
     * at the second digit 1 is less than 2.
     */
    public static int oppo_new_private_policy_strings_219 = R.string.oppo_new_private_policy_strings_219;

    public static int oppo_new_private_policy_strings_22 = R.string.oppo_new_private_policy_strings_22;

    public static int oppo_new_private_policy_strings_220 = R.string.oppo_new_private_policy_strings_220;

    public static int oppo_new_private_policy_strings_221 = R.string.oppo_new_private_policy_strings_221;

    public static int oppo_new_private_policy_strings_222 = R.string.oppo_new_private_policy_strings_222;

    /**
     * _224 follows _222 by the third digit, and _225 follows _224, so every three-digit number
     * starting with 22 stays before _23.
     */
    public static int oppo_new_private_policy_strings_224 = R.string.oppo_new_private_policy_strings_224;

    public static int oppo_new_private_policy_strings_225 = R.string.oppo_new_private_policy_strings_225;

    public static int oppo_new_private_policy_strings_23 = R.string.oppo_new_private_policy_strings_23;

    public static int oppo_new_private_policy_strings_24 = R.string.oppo_new_private_policy_strings_24;

    public static int oppo_new_private_policy_strings_25 = R.string.oppo_new_private_policy_strings_25;

    public static int oppo_new_private_policy_strings_26 = R.string.oppo_new_private_policy_strings_26;

    public static int oppo_new_private_policy_strings_27 = R.string.oppo_new_private_policy_strings_27;

    public static int oppo_new_private_policy_strings_28 = R.string.oppo_new_private_policy_strings_28;

    public static int oppo_new_private_policy_strings_29 = R.string.oppo_new_private_policy_strings_29;

    public static int oppo_new_private_policy_strings_3 = R.string.oppo_new_private_policy_strings_3;

    public static int oppo_new_private_policy_strings_30 = R.string.oppo_new_private_policy_strings_30;

    public static int oppo_new_private_policy_strings_31 = R.string.oppo_new_private_policy_strings_31;

    public static int oppo_new_private_policy_strings_32 = R.string.oppo_new_private_policy_strings_32;

    public static int oppo_new_private_policy_strings_33 = R.string.oppo_new_private_policy_strings_33;

    public static int oppo_new_private_policy_strings_34 = R.string.oppo_new_private_policy_strings_34;

    public static int oppo_new_private_policy_strings_35 = R.string.oppo_new_private_policy_strings_35;

    public static int oppo_new_private_policy_strings_36 = R.string.oppo_new_private_policy_strings_36;

    public static int oppo_new_private_policy_strings_37 = R.string.oppo_new_private_policy_strings_37;

    public static int oppo_new_private_policy_strings_38 = R.string.oppo_new_private_policy_strings_38;

    public static int oppo_new_private_policy_strings_39 = R.string.oppo_new_private_policy_strings_39;

    public static int oppo_new_private_policy_strings_4 = R.string.oppo_new_private_policy_strings_4;

    public static int oppo_new_private_policy_strings_40 = R.string.oppo_new_private_policy_strings_40;

    public static int oppo_new_private_policy_strings_41 = R.string.oppo_new_private_policy_strings_41;

    public static int oppo_new_private_policy_strings_42 = R.string.oppo_new_private_policy_strings_42;

    public static int oppo_new_private_policy_strings_43 = R.string.oppo_new_private_policy_strings_43;

    public static int oppo_new_private_policy_strings_44 = R.string.oppo_new_private_policy_strings_44;

    public static int oppo_new_private_policy_strings_45 = R.string.oppo_new_private_policy_strings_45;

    public static int oppo_new_private_policy_strings_46 = R.string.oppo_new_private_policy_strings_46;

    public static int oppo_new_private_policy_strings_47 = R.string.oppo_new_private_policy_strings_47;

    public static int oppo_new_private_policy_strings_48 = R.string.oppo_new_private_policy_strings_48;

    public static int oppo_new_private_policy_strings_49 = R.string.oppo_new_private_policy_strings_49;

    public static int oppo_new_private_policy_strings_5 = R.string.oppo_new_private_policy_strings_5;

    public static int oppo_new_private_policy_strings_50 = R.string.oppo_new_private_policy_strings_50;

    public static int oppo_new_private_policy_strings_51 = R.string.oppo_new_private_policy_strings_51;

    public static int oppo_new_private_policy_strings_52 = R.string.oppo_new_private_policy_strings_52;

    public static int oppo_new_private_policy_strings_53 = R.string.oppo_new_private_policy_strings_53;

    public static int oppo_new_private_policy_strings_54 = R.string.oppo_new_private_policy_strings_54;

    public static int oppo_new_private_policy_strings_55 = R.string.oppo_new_private_policy_strings_55;

    public static int oppo_new_private_policy_strings_56 = R.string.oppo_new_private_policy_strings_56;

    public static int oppo_new_private_policy_strings_57 = R.string.oppo_new_private_policy_strings_57;

    public static int oppo_new_private_policy_strings_58 = R.string.oppo_new_private_policy_strings_58;

    public static int oppo_new_private_policy_strings_59 = R.string.oppo_new_private_policy_strings_59;

    public static int oppo_new_private_policy_strings_6 = R.string.oppo_new_private_policy_strings_6;

    public static int oppo_new_private_policy_strings_60 = R.string.oppo_new_private_policy_strings_60;

    public static int oppo_new_private_policy_strings_61 = R.string.oppo_new_private_policy_strings_61;

    public static int oppo_new_private_policy_strings_62 = R.string.oppo_new_private_policy_strings_62;

    public static int oppo_new_private_policy_strings_63 = R.string.oppo_new_private_policy_strings_63;

    public static int oppo_new_private_policy_strings_64 = R.string.oppo_new_private_policy_strings_64;

    public static int oppo_new_private_policy_strings_65 = R.string.oppo_new_private_policy_strings_65;

    /**
     * _65_1, _65_2 and _65_3 follow _65 as longer strings that share its prefix, and all precede
     * _66 because 5 is less than 6.
     */
    public static int oppo_new_private_policy_strings_65_1 = R.string.oppo_new_private_policy_strings_65_1;

    public static int oppo_new_private_policy_strings_65_2 = R.string.oppo_new_private_policy_strings_65_2;

    public static int oppo_new_private_policy_strings_65_3 = R.string.oppo_new_private_policy_strings_65_3;

    public static int oppo_new_private_policy_strings_66 = R.string.oppo_new_private_policy_strings_66;

    public static int oppo_new_private_policy_strings_67 = R.string.oppo_new_private_policy_strings_67;

    public static int oppo_new_private_policy_strings_68 = R.string.oppo_new_private_policy_strings_68;

    public static int oppo_new_private_policy_strings_69 = R.string.oppo_new_private_policy_strings_69;

    public static int oppo_new_private_policy_strings_7 = R.string.oppo_new_private_policy_strings_7;

    public static int oppo_new_private_policy_strings_70 = R.string.oppo_new_private_policy_strings_70;

    public static int oppo_new_private_policy_strings_71 = R.string.oppo_new_private_policy_strings_71;

    public static int oppo_new_private_policy_strings_72 = R.string.oppo_new_private_policy_strings_72;

    public static int oppo_new_private_policy_strings_73 = R.string.oppo_new_private_policy_strings_73;

    public static int oppo_new_private_policy_strings_74 = R.string.oppo_new_private_policy_strings_74;

    public static int oppo_new_private_policy_strings_75 = R.string.oppo_new_private_policy_strings_75;

    public static int oppo_new_private_policy_strings_76 = R.string.oppo_new_private_policy_strings_76;

    public static int oppo_new_private_policy_strings_77 = R.string.oppo_new_private_policy_strings_77;

    public static int oppo_new_private_policy_strings_78 = R.string.oppo_new_private_policy_strings_78;

    public static int oppo_new_private_policy_strings_79 = R.string.oppo_new_private_policy_strings_79;

    public static int oppo_new_private_policy_strings_8 = R.string.oppo_new_private_policy_strings_8;

    public static int oppo_new_private_policy_strings_80 = R.string.oppo_new_private_policy_strings_80;

    public static int oppo_new_private_policy_strings_81 = R.string.oppo_new_private_policy_strings_81;

    public static int oppo_new_private_policy_strings_82 = R.string.oppo_new_private_policy_strings_82;

    public static int oppo_new_private_policy_strings_83 = R.string.oppo_new_private_policy_strings_83;

    public static int oppo_new_private_policy_strings_84 = R.string.oppo_new_private_policy_strings_84;

    public static int oppo_new_private_policy_strings_85 = R.string.oppo_new_private_policy_strings_85;

    public static int oppo_new_private_policy_strings_86 = R.string.oppo_new_private_policy_strings_86;

    public static int oppo_new_private_policy_strings_87 = R.string.oppo_new_private_policy_strings_87;

    public static int oppo_new_private_policy_strings_88 = R.string.oppo_new_private_policy_strings_88;

    public static int oppo_new_private_policy_strings_89 = R.string.oppo_new_private_policy_strings_89;

    public static int oppo_new_private_policy_strings_9 = R.string.oppo_new_private_policy_strings_9;

    public static int oppo_new_private_policy_strings_90 = R.string.oppo_new_private_policy_strings_90;

    public static int oppo_new_private_policy_strings_91 = R.string.oppo_new_private_policy_strings_91;

    public static int oppo_new_private_policy_strings_92 = R.string.oppo_new_private_policy_strings_92;

    public static int oppo_new_private_policy_strings_93 = R.string.oppo_new_private_policy_strings_93;

    public static int oppo_new_private_policy_strings_94 = R.string.oppo_new_private_policy_strings_94;

    public static int oppo_new_private_policy_strings_95 = R.string.oppo_new_private_policy_strings_95;

    public static int oppo_new_private_policy_strings_96 = R.string.oppo_new_private_policy_strings_96;

    public static int oppo_new_private_policy_strings_97 = R.string.oppo_new_private_policy_strings_97;

    public static int oppo_new_private_policy_strings_98 = R.string.oppo_new_private_policy_strings_98;

    public static int oppo_new_private_policy_strings_99 = R.string.oppo_new_private_policy_strings_99;

    /**
     * The id_ names follow _99 because the digit 9 (0x39) is less than the letter i (0x69). Among
     * themselves they are again ordered as text: id_154, id_158, id_194, id_2, id_208 and so on.
     */
    public static int oppo_new_private_policy_strings_id_154 = R.string.oppo_new_private_policy_strings_id_154;

    public static int oppo_new_private_policy_strings_id_158 = R.string.oppo_new_private_policy_strings_id_158;

    public static int oppo_new_private_policy_strings_id_194 = R.string.oppo_new_private_policy_strings_id_194;

    public static int oppo_new_private_policy_strings_id_2 = R.string.oppo_new_private_policy_strings_id_2;

    public static int oppo_new_private_policy_strings_id_208 = R.string.oppo_new_private_policy_strings_id_208;

    public static int oppo_new_private_policy_strings_id_50 = R.string.oppo_new_private_policy_strings_id_50;

    public static int oppo_new_private_policy_strings_id_52 = R.string.oppo_new_private_policy_strings_id_52;

    public static int oppo_new_private_policy_strings_id_72 = R.string.oppo_new_private_policy_strings_id_72;

    /**
     * id_72_1 follows id_72 as its extension. The new_ names come next because i is less than n.
     */
    public static int oppo_new_private_policy_strings_id_72_1 = R.string.oppo_new_private_policy_strings_id_72_1;

    /**
     * Within new_, _105, _140 and _142 come before _44 and _86. The first digit alone decides: 1
     * is less than 4, which is less than 8.
     */
    public static int oppo_new_private_policy_strings_new_105 = R.string.oppo_new_private_policy_strings_new_105;

    public static int oppo_new_private_policy_strings_new_140 = R.string.oppo_new_private_policy_strings_new_140;

    public static int oppo_new_private_policy_strings_new_142 = R.string.oppo_new_private_policy_strings_new_142;

    public static int oppo_new_private_policy_strings_new_44 = R.string.oppo_new_private_policy_strings_new_44;

    public static int oppo_new_private_policy_strings_new_86 = R.string.oppo_new_private_policy_strings_new_86;

    /**
     * The rl_ names follow the new_ names because n is less than r. Inside rl_, _115 precedes _2
     * and _208 precedes _4 for the same first-digit reason.
     */
    public static int oppo_new_private_policy_strings_rl_115 = R.string.oppo_new_private_policy_strings_rl_115;

    public static int oppo_new_private_policy_strings_rl_121 = R.string.oppo_new_private_policy_strings_rl_121;

    public static int oppo_new_private_policy_strings_rl_154 = R.string.oppo_new_private_policy_strings_rl_154;

    public static int oppo_new_private_policy_strings_rl_169 = R.string.oppo_new_private_policy_strings_rl_169;

    public static int oppo_new_private_policy_strings_rl_194 = R.string.oppo_new_private_policy_strings_rl_194;

    public static int oppo_new_private_policy_strings_rl_2 = R.string.oppo_new_private_policy_strings_rl_2;

    public static int oppo_new_private_policy_strings_rl_208 = R.string.oppo_new_private_policy_strings_rl_208;

    public static int oppo_new_private_policy_strings_rl_209 = R.string.oppo_new_private_policy_strings_rl_209;

    public static int oppo_new_private_policy_strings_rl_4 = R.string.oppo_new_private_policy_strings_rl_4;

    public static int oppo_new_private_policy_strings_rl_50 = R.string.oppo_new_private_policy_strings_rl_50;

    public static int oppo_new_private_policy_strings_rl_51 = R.string.oppo_new_private_policy_strings_rl_51;

    public static int oppo_new_private_policy_strings_rl_53 = R.string.oppo_new_private_policy_strings_rl_53;

    public static int oppo_new_private_policy_strings_rl_54 = R.string.oppo_new_private_policy_strings_rl_54;

    public static int oppo_new_private_policy_strings_rl_60 = R.string.oppo_new_private_policy_strings_rl_60;

    public static int oppo_new_private_policy_strings_rl_68 = R.string.oppo_new_private_policy_strings_rl_68;

    public static int oppo_new_private_policy_strings_rl_73 = R.string.oppo_new_private_policy_strings_rl_73;

    public static int oppo_new_private_policy_strings_rl_93 = R.string.oppo_new_private_policy_strings_rl_93;

    /**
     * rl_b_4 follows rl_93 because a digit sorts before a letter. rl_new_ follows rl_b_ because b
     * is less than n.
     */
    public static int oppo_new_private_policy_strings_rl_b_4 = R.string.oppo_new_private_policy_strings_rl_b_4;

    public static int oppo_new_private_policy_strings_rl_new_154 = R.string.oppo_new_private_policy_strings_rl_new_154;

    public static int oppo_new_private_policy_strings_rl_new_213 = R.string.oppo_new_private_policy_strings_rl_new_213;

    public static int oppo_new_private_policy_strings_rl_new_214 = R.string.oppo_new_private_policy_strings_rl_new_214;

    /**
     * rl_time_2 ends the group because t is greater than n at the first letter after rl_.
     */
    public static int oppo_new_private_policy_strings_rl_time_2 = R.string.oppo_new_private_policy_strings_rl_time_2;

    /**
     * new_protol_ comes after the whole new_private_policy_strings_ run because pri is less than
     * pro. Its first entry is _10, which precedes _101, _102 and _109, and _11 follows them.
     */
    public static int oppo_new_protol_10 = R.string.oppo_new_protol_10;

    public static int oppo_new_protol_101 = R.string.oppo_new_protol_101;

    public static int oppo_new_protol_102 = R.string.oppo_new_protol_102;

    public static int oppo_new_protol_109 = R.string.oppo_new_protol_109;

    public static int oppo_new_protol_11 = R.string.oppo_new_protol_11;

    public static int oppo_new_protol_111 = R.string.oppo_new_protol_111;

    public static int oppo_new_protol_114 = R.string.oppo_new_protol_114;

    public static int oppo_new_protol_115 = R.string.oppo_new_protol_115;

    public static int oppo_new_protol_117 = R.string.oppo_new_protol_117;

    public static int oppo_new_protol_118 = R.string.oppo_new_protol_118;

    public static int oppo_new_protol_12 = R.string.oppo_new_protol_12;

    public static int oppo_new_protol_13 = R.string.oppo_new_protol_13;

    public static int oppo_new_protol_14 = R.string.oppo_new_protol_14;

    public static int oppo_new_protol_15 = R.string.oppo_new_protol_15;

    public static int oppo_new_protol_16 = R.string.oppo_new_protol_16;

    public static int oppo_new_protol_17 = R.string.oppo_new_protol_17;

    /**
     * _2 follows _17 because the first digit 1 is less than 2. _22 follows _2 because _2 is its
     * prefix.
     */
    public static int oppo_new_protol_2 = R.string.oppo_new_protol_2;

    public static int oppo_new_protol_22 = R.string.oppo_new_protol_22;

    public static int oppo_new_protol_23 = R.string.oppo_new_protol_23;

    public static int oppo_new_protol_24 = R.string.oppo_new_protol_24;

    public static int oppo_new_protol_25 = R.string.oppo_new_protol_25;

    public static int oppo_new_protol_27 = R.string.oppo_new_protol_27;

    public static int oppo_new_protol_28 = R.string.oppo_new_protol_28;

    /**
     * _28_1 to _28_4 follow _28 as longer strings and precede _29, since at the second digit 8 is
     * less than 9.
     */
    public static int oppo_new_protol_28_1 = R.string.oppo_new_protol_28_1;

    public static int oppo_new_protol_28_2 = R.string.oppo_new_protol_28_2;

    public static int oppo_new_protol_28_3 = R.string.oppo_new_protol_28_3;

    public static int oppo_new_protol_28_4 = R.string.oppo_new_protol_28_4;

    public static int oppo_new_protol_29 = R.string.oppo_new_protol_29;

    /**
     * _31_1 sits between _31 and _35. The four _39_ sub-entries further down follow _39 the same
     * way.
     */
    public static int oppo_new_protol_31 = R.string.oppo_new_protol_31;

    public static int oppo_new_protol_31_1 = R.string.oppo_new_protol_31_1;

    public static int oppo_new_protol_35 = R.string.oppo_new_protol_35;

    public static int oppo_new_protol_36 = R.string.oppo_new_protol_36;

    public static int oppo_new_protol_37 = R.string.oppo_new_protol_37;

    public static int oppo_new_protol_38 = R.string.oppo_new_protol_38;

    public static int oppo_new_protol_39 = R.string.oppo_new_protol_39;

    public static int oppo_new_protol_39_1 = R.string.oppo_new_protol_39_1;

    public static int oppo_new_protol_39_2 = R.string.oppo_new_protol_39_2;

    public static int oppo_new_protol_39_3 = R.string.oppo_new_protol_39_3;

    public static int oppo_new_protol_39_4 = R.string.oppo_new_protol_39_4;

    public static int oppo_new_protol_4 = R.string.oppo_new_protol_4;

    public static int oppo_new_protol_40 = R.string.oppo_new_protol_40;

    public static int oppo_new_protol_42 = R.string.oppo_new_protol_42;

    public static int oppo_new_protol_46 = R.string.oppo_new_protol_46;

    public static int oppo_new_protol_47 = R.string.oppo_new_protol_47;

    public static int oppo_new_protol_48 = R.string.oppo_new_protol_48;

    public static int oppo_new_protol_49 = R.string.oppo_new_protol_49;

    public static int oppo_new_protol_5 = R.string.oppo_new_protol_5;

    public static int oppo_new_protol_51 = R.string.oppo_new_protol_51;

    public static int oppo_new_protol_53 = R.string.oppo_new_protol_53;

    public static int oppo_new_protol_54 = R.string.oppo_new_protol_54;

    public static int oppo_new_protol_55 = R.string.oppo_new_protol_55;

    public static int oppo_new_protol_57 = R.string.oppo_new_protol_57;

    public static int oppo_new_protol_58 = R.string.oppo_new_protol_58;

    public static int oppo_new_protol_6 = R.string.oppo_new_protol_6;

    public static int oppo_new_protol_61 = R.string.oppo_new_protol_61;

    public static int oppo_new_protol_64 = R.string.oppo_new_protol_64;

    public static int oppo_new_protol_65 = R.string.oppo_new_protol_65;

    public static int oppo_new_protol_66 = R.string.oppo_new_protol_66;

    public static int oppo_new_protol_68 = R.string.oppo_new_protol_68;

    public static int oppo_new_protol_71 = R.string.oppo_new_protol_71;

    public static int oppo_new_protol_73 = R.string.oppo_new_protol_73;

    public static int oppo_new_protol_74 = R.string.oppo_new_protol_74;

    public static int oppo_new_protol_77 = R.string.oppo_new_protol_77;

    public static int oppo_new_protol_78 = R.string.oppo_new_protol_78;

    public static int oppo_new_protol_79 = R.string.oppo_new_protol_79;

    public static int oppo_new_protol_8 = R.string.oppo_new_protol_8;

    public static int oppo_new_protol_82 = R.string.oppo_new_protol_82;

    public static int oppo_new_protol_83 = R.string.oppo_new_protol_83;

    public static int oppo_new_protol_84 = R.string.oppo_new_protol_84;

    public static int oppo_new_protol_85 = R.string.oppo_new_protol_85;

    public static int oppo_new_protol_86 = R.string.oppo_new_protol_86;

    public static int oppo_new_protol_87 = R.string.oppo_new_protol_87;

    public static int oppo_new_protol_88 = R.string.oppo_new_protol_88;

    public static int oppo_new_protol_89 = R.string.oppo_new_protol_89;

    public static int oppo_new_protol_9 = R.string.oppo_new_protol_9;

    public static int oppo_new_protol_90 = R.string.oppo_new_protol_90;

    public static int oppo_new_protol_91 = R.string.oppo_new_protol_91;

    public static int oppo_new_protol_92 = R.string.oppo_new_protol_92;

    public static int oppo_new_protol_93 = R.string.oppo_new_protol_93;

    public static int oppo_new_protol_95 = R.string.oppo_new_protol_95;

    public static int oppo_new_protol_98 = R.string.oppo_new_protol_98;

    /**
     * The tw_ entries follow _98 because a digit sorts before the letter t. Between them, tw_100
     * precedes tw_101 by the last digit.
     */
    public static int oppo_new_protol_tw_100 = R.string.oppo_new_protol_tw_100;

    public static int oppo_new_protol_tw_101 = R.string.oppo_new_protol_tw_101;

    /**
     * new_secret_ comes after new_protol_ because p is less than s after new_. Its numbering runs
     * _1, _10, _100 to _109, _11, and so on.
     */
    public static int oppo_new_secret_1 = R.string.oppo_new_secret_1;

    public static int oppo_new_secret_10 = R.string.oppo_new_secret_10;

    public static int oppo_new_secret_100 = R.string.oppo_new_secret_100;

    public static int oppo_new_secret_101 = R.string.oppo_new_secret_101;

    public static int oppo_new_secret_102 = R.string.oppo_new_secret_102;

    public static int oppo_new_secret_103 = R.string.oppo_new_secret_103;

    public static int oppo_new_secret_104 = R.string.oppo_new_secret_104;

    public static int oppo_new_secret_105 = R.string.oppo_new_secret_105;

    public static int oppo_new_secret_106 = R.string.oppo_new_secret_106;

    public static int oppo_new_secret_107 = R.string.oppo_new_secret_107;

    public static int oppo_new_secret_108 = R.string.oppo_new_secret_108;

    public static int oppo_new_secret_109 = R.string.oppo_new_secret_109;

    public static int oppo_new_secret_11 = R.string.oppo_new_secret_11;

    public static int oppo_new_secret_110 = R.string.oppo_new_secret_110;

    public static int oppo_new_secret_111 = R.string.oppo_new_secret_111;

    public static int oppo_new_secret_112 = R.string.oppo_new_secret_112;

    public static int oppo_new_secret_113 = R.string.oppo_new_secret_113;

    public static int oppo_new_secret_114 = R.string.oppo_new_secret_114;

    public static int oppo_new_secret_115 = R.string.oppo_new_secret_115;

    public static int oppo_new_secret_116 = R.string.oppo_new_secret_116;

    public static int oppo_new_secret_117 = R.string.oppo_new_secret_117;

    public static int oppo_new_secret_118 = R.string.oppo_new_secret_118;

    public static int oppo_new_secret_119 = R.string.oppo_new_secret_119;

    public static int oppo_new_secret_12 = R.string.oppo_new_secret_12;

    public static int oppo_new_secret_120 = R.string.oppo_new_secret_120;

    public static int oppo_new_secret_121 = R.string.oppo_new_secret_121;

    public static int oppo_new_secret_122 = R.string.oppo_new_secret_122;

    public static int oppo_new_secret_123 = R.string.oppo_new_secret_123;

    public static int oppo_new_secret_124 = R.string.oppo_new_secret_124;

    public static int oppo_new_secret_125 = R.string.oppo_new_secret_125;

    public static int oppo_new_secret_126 = R.string.oppo_new_secret_126;

    public static int oppo_new_secret_127 = R.string.oppo_new_secret_127;

    public static int oppo_new_secret_128 = R.string.oppo_new_secret_128;

    public static int oppo_new_secret_129 = R.string.oppo_new_secret_129;

    public static int oppo_new_secret_13 = R.string.oppo_new_secret_13;

    public static int oppo_new_secret_130 = R.string.oppo_new_secret_130;

    public static int oppo_new_secret_131 = R.string.oppo_new_secret_131;

    public static int oppo_new_secret_132 = R.string.oppo_new_secret_132;

    public static int oppo_new_secret_133 = R.string.oppo_new_secret_133;

    public static int oppo_new_secret_134 = R.string.oppo_new_secret_134;

    public static int oppo_new_secret_135 = R.string.oppo_new_secret_135;

    /**
     * _14 follows _135 because the second digit 3 is less than 4. Every 13x three-digit name
     * therefore sits before _14.
     */
    public static int oppo_new_secret_14 = R.string.oppo_new_secret_14;

    public static int oppo_new_secret_15 = R.string.oppo_new_secret_15;

    public static int oppo_new_secret_16 = R.string.oppo_new_secret_16;

    public static int oppo_new_secret_17 = R.string.oppo_new_secret_17;

    public static int oppo_new_secret_18 = R.string.oppo_new_secret_18;

    public static int oppo_new_secret_19 = R.string.oppo_new_secret_19;

    /**
     * _2 follows _19 by the first digit and is a prefix of _20, which keeps it directly before
     * _20.
     */
    public static int oppo_new_secret_2 = R.string.oppo_new_secret_2;

    public static int oppo_new_secret_20 = R.string.oppo_new_secret_20;

    public static int oppo_new_secret_21 = R.string.oppo_new_secret_21;

    public static int oppo_new_secret_22 = R.string.oppo_new_secret_22;

    public static int oppo_new_secret_23 = R.string.oppo_new_secret_23;

    public static int oppo_new_secret_24 = R.string.oppo_new_secret_24;

    public static int oppo_new_secret_25 = R.string.oppo_new_secret_25;

    public static int oppo_new_secret_26 = R.string.oppo_new_secret_26;

    public static int oppo_new_secret_27 = R.string.oppo_new_secret_27;

    public static int oppo_new_secret_28 = R.string.oppo_new_secret_28;

    public static int oppo_new_secret_29 = R.string.oppo_new_secret_29;

    public static int oppo_new_secret_30 = R.string.oppo_new_secret_30;

    public static int oppo_new_secret_31 = R.string.oppo_new_secret_31;

    public static int oppo_new_secret_32 = R.string.oppo_new_secret_32;

    public static int oppo_new_secret_33 = R.string.oppo_new_secret_33;

    public static int oppo_new_secret_34 = R.string.oppo_new_secret_34;

    public static int oppo_new_secret_35 = R.string.oppo_new_secret_35;

    public static int oppo_new_secret_36 = R.string.oppo_new_secret_36;

    public static int oppo_new_secret_37 = R.string.oppo_new_secret_37;

    public static int oppo_new_secret_38 = R.string.oppo_new_secret_38;

    public static int oppo_new_secret_39 = R.string.oppo_new_secret_39;

    public static int oppo_new_secret_4 = R.string.oppo_new_secret_4;

    public static int oppo_new_secret_40 = R.string.oppo_new_secret_40;

    public static int oppo_new_secret_41 = R.string.oppo_new_secret_41;

    public static int oppo_new_secret_42 = R.string.oppo_new_secret_42;

    public static int oppo_new_secret_43 = R.string.oppo_new_secret_43;

    public static int oppo_new_secret_44 = R.string.oppo_new_secret_44;

    public static int oppo_new_secret_45 = R.string.oppo_new_secret_45;

    public static int oppo_new_secret_46 = R.string.oppo_new_secret_46;

    public static int oppo_new_secret_47 = R.string.oppo_new_secret_47;

    public static int oppo_new_secret_48 = R.string.oppo_new_secret_48;

    public static int oppo_new_secret_49 = R.string.oppo_new_secret_49;

    public static int oppo_new_secret_5 = R.string.oppo_new_secret_5;

    public static int oppo_new_secret_50 = R.string.oppo_new_secret_50;

    public static int oppo_new_secret_51 = R.string.oppo_new_secret_51;

    public static int oppo_new_secret_52 = R.string.oppo_new_secret_52;

    public static int oppo_new_secret_53 = R.string.oppo_new_secret_53;

    public static int oppo_new_secret_55 = R.string.oppo_new_secret_55;

    public static int oppo_new_secret_56 = R.string.oppo_new_secret_56;

    public static int oppo_new_secret_57 = R.string.oppo_new_secret_57;

    public static int oppo_new_secret_58 = R.string.oppo_new_secret_58;

    public static int oppo_new_secret_59 = R.string.oppo_new_secret_59;

    public static int oppo_new_secret_6 = R.string.oppo_new_secret_6;

    public static int oppo_new_secret_60 = R.string.oppo_new_secret_60;

    public static int oppo_new_secret_61 = R.string.oppo_new_secret_61;

    public static int oppo_new_secret_62 = R.string.oppo_new_secret_62;

    public static int oppo_new_secret_63 = R.string.oppo_new_secret_63;

    public static int oppo_new_secret_64 = R.string.oppo_new_secret_64;

    public static int oppo_new_secret_65 = R.string.oppo_new_secret_65;

    public static int oppo_new_secret_66 = R.string.oppo_new_secret_66;

    public static int oppo_new_secret_67 = R.string.oppo_new_secret_67;

    public static int oppo_new_secret_68 = R.string.oppo_new_secret_68;

    public static int oppo_new_secret_69 = R.string.oppo_new_secret_69;

    public static int oppo_new_secret_7 = R.string.oppo_new_secret_7;

    public static int oppo_new_secret_70 = R.string.oppo_new_secret_70;

    public static int oppo_new_secret_71 = R.string.oppo_new_secret_71;

    public static int oppo_new_secret_72 = R.string.oppo_new_secret_72;

    public static int oppo_new_secret_73 = R.string.oppo_new_secret_73;

    public static int oppo_new_secret_74 = R.string.oppo_new_secret_74;

    public static int oppo_new_secret_75 = R.string.oppo_new_secret_75;

    public static int oppo_new_secret_76 = R.string.oppo_new_secret_76;

    public static int oppo_new_secret_77 = R.string.oppo_new_secret_77;

    public static int oppo_new_secret_78 = R.string.oppo_new_secret_78;

    public static int oppo_new_secret_79 = R.string.oppo_new_secret_79;

    public static int oppo_new_secret_8 = R.string.oppo_new_secret_8;

    public static int oppo_new_secret_80 = R.string.oppo_new_secret_80;

    public static int oppo_new_secret_81 = R.string.oppo_new_secret_81;

    public static int oppo_new_secret_82 = R.string.oppo_new_secret_82;

    public static int oppo_new_secret_83 = R.string.oppo_new_secret_83;

    public static int oppo_new_secret_84 = R.string.oppo_new_secret_84;

    public static int oppo_new_secret_85 = R.string.oppo_new_secret_85;

    public static int oppo_new_secret_86 = R.string.oppo_new_secret_86;

    public static int oppo_new_secret_87 = R.string.oppo_new_secret_87;

    public static int oppo_new_secret_88 = R.string.oppo_new_secret_88;

    public static int oppo_new_secret_89 = R.string.oppo_new_secret_89;

    public static int oppo_new_secret_9 = R.string.oppo_new_secret_9;

    public static int oppo_new_secret_90 = R.string.oppo_new_secret_90;

    public static int oppo_new_secret_91 = R.string.oppo_new_secret_91;

    public static int oppo_new_secret_92 = R.string.oppo_new_secret_92;

    public static int oppo_new_secret_93 = R.string.oppo_new_secret_93;

    public static int oppo_new_secret_94 = R.string.oppo_new_secret_94;

    public static int oppo_new_secret_95 = R.string.oppo_new_secret_95;

    public static int oppo_new_secret_96 = R.string.oppo_new_secret_96;

    public static int oppo_new_secret_97 = R.string.oppo_new_secret_97;

    public static int oppo_new_secret_98 = R.string.oppo_new_secret_98;

    public static int oppo_new_secret_99 = R.string.oppo_new_secret_99;

    /**
     * new_name_3 follows _99 because the digit 9 is less than the letter n, so named suffixes
     * always sort after every numbered one.
     */
    public static int oppo_new_secret_new_name_3 = R.string.oppo_new_secret_new_name_3;

    /**
     * protol_ follows new_secret_ because n is less than p right after the shared five-character
     * prefix. Within it, _1 is followed by _100, _103 and the other 1xx numbers before _19.
     */
    public static int oppo_protol_1 = R.string.oppo_protol_1;

    public static int oppo_protol_100 = R.string.oppo_protol_100;

    public static int oppo_protol_103 = R.string.oppo_protol_103;

    public static int oppo_protol_104 = R.string.oppo_protol_104;

    public static int oppo_protol_106 = R.string.oppo_protol_106;

    public static int oppo_protol_108 = R.string.oppo_protol_108;

    public static int oppo_protol_112 = R.string.oppo_protol_112;

    public static int oppo_protol_113 = R.string.oppo_protol_113;

    public static int oppo_protol_116 = R.string.oppo_protol_116;

    public static int oppo_protol_19 = R.string.oppo_protol_19;

    public static int oppo_protol_20 = R.string.oppo_protol_20;

    public static int oppo_protol_21 = R.string.oppo_protol_21;

    /**
     * _22_1 comes after _21 because 1 is less than 2 at the second digit, and _23_1 follows _22_1
     * for the same reason.
     */
    public static int oppo_protol_22_1 = R.string.oppo_protol_22_1;

    public static int oppo_protol_23_1 = R.string.oppo_protol_23_1;

    public static int oppo_protol_26 = R.string.oppo_protol_26;

    public static int oppo_protol_3 = R.string.oppo_protol_3;

    public static int oppo_protol_30 = R.string.oppo_protol_30;

    public static int oppo_protol_41 = R.string.oppo_protol_41;

    public static int oppo_protol_43 = R.string.oppo_protol_43;

    public static int oppo_protol_44 = R.string.oppo_protol_44;

    public static int oppo_protol_45 = R.string.oppo_protol_45;

    public static int oppo_protol_50 = R.string.oppo_protol_50;

    public static int oppo_protol_52 = R.string.oppo_protol_52;

    public static int oppo_protol_56 = R.string.oppo_protol_56;

    public static int oppo_protol_59 = R.string.oppo_protol_59;

    public static int oppo_protol_60 = R.string.oppo_protol_60;

    public static int oppo_protol_63 = R.string.oppo_protol_63;

    public static int oppo_protol_67 = R.string.oppo_protol_67;

    public static int oppo_protol_69 = R.string.oppo_protol_69;

    public static int oppo_protol_7 = R.string.oppo_protol_7;

    public static int oppo_protol_70 = R.string.oppo_protol_70;

    public static int oppo_protol_72 = R.string.oppo_protol_72;

    public static int oppo_protol_75 = R.string.oppo_protol_75;

    public static int oppo_protol_76 = R.string.oppo_protol_76;

    public static int oppo_protol_80 = R.string.oppo_protol_80;

    public static int oppo_protol_81 = R.string.oppo_protol_81;

    public static int oppo_protol_94 = R.string.oppo_protol_94;

    public static int oppo_protol_96 = R.string.oppo_protol_96;

    public static int oppo_protol_97 = R.string.oppo_protol_97;

    public static int oppo_protol_99 = R.string.oppo_protol_99;

    /**
     * new_18 precedes new_name_tw_4 because the digit 1 is less than n. Both precede the tw_ run
     * because n is less than t.
     */
    public static int oppo_protol_new_18 = R.string.oppo_protol_new_18;

    public static int oppo_protol_new_name_tw_4 = R.string.oppo_protol_new_name_tw_4;

    /**
     * The tw_ run repeats the text ordering: tw_1, tw_10, tw_100 to tw_119, then tw_11. A number
     * like tw_102 would go between tw_101 and tw_104.
     */
    public static int oppo_protol_tw_1 = R.string.oppo_protol_tw_1;

    public static int oppo_protol_tw_10 = R.string.oppo_protol_tw_10;

    public static int oppo_protol_tw_100 = R.string.oppo_protol_tw_100;

    public static int oppo_protol_tw_101 = R.string.oppo_protol_tw_101;

    public static int oppo_protol_tw_104 = R.string.oppo_protol_tw_104;

    public static int oppo_protol_tw_105 = R.string.oppo_protol_tw_105;

    public static int oppo_protol_tw_106 = R.string.oppo_protol_tw_106;

    public static int oppo_protol_tw_107 = R.string.oppo_protol_tw_107;

    public static int oppo_protol_tw_108 = R.string.oppo_protol_tw_108;

    public static int oppo_protol_tw_109 = R.string.oppo_protol_tw_109;

    public static int oppo_protol_tw_11 = R.string.oppo_protol_tw_11;

    public static int oppo_protol_tw_110 = R.string.oppo_protol_tw_110;

    public static int oppo_protol_tw_111 = R.string.oppo_protol_tw_111;

    public static int oppo_protol_tw_112 = R.string.oppo_protol_tw_112;

    public static int oppo_protol_tw_113 = R.string.oppo_protol_tw_113;

    public static int oppo_protol_tw_114 = R.string.oppo_protol_tw_114;

    public static int oppo_protol_tw_115 = R.string.oppo_protol_tw_115;

    public static int oppo_protol_tw_116 = R.string.oppo_protol_tw_116;

    public static int oppo_protol_tw_117 = R.string.oppo_protol_tw_117;

    public static int oppo_protol_tw_118 = R.string.oppo_protol_tw_118;

    /**
     * tw_118_1 lies between tw_118 and tw_119, and tw_12 follows tw_119 because the second digits
     * are 1 and 2.
     */
    public static int oppo_protol_tw_118_1 = R.string.oppo_protol_tw_118_1;

    public static int oppo_protol_tw_119 = R.string.oppo_protol_tw_119;

    public static int oppo_protol_tw_12 = R.string.oppo_protol_tw_12;

    public static int oppo_protol_tw_13 = R.string.oppo_protol_tw_13;

    public static int oppo_protol_tw_14 = R.string.oppo_protol_tw_14;

    public static int oppo_protol_tw_15 = R.string.oppo_protol_tw_15;

    public static int oppo_protol_tw_16 = R.string.oppo_protol_tw_16;

    public static int oppo_protol_tw_17 = R.string.oppo_protol_tw_17;

    public static int oppo_protol_tw_18 = R.string.oppo_protol_tw_18;

    public static int oppo_protol_tw_19 = R.string.oppo_protol_tw_19;

    public static int oppo_protol_tw_2 = R.string.oppo_protol_tw_2;

    public static int oppo_protol_tw_20 = R.string.oppo_protol_tw_20;

    public static int oppo_protol_tw_21 = R.string.oppo_protol_tw_21;

    public static int oppo_protol_tw_22 = R.string.oppo_protol_tw_22;

    /**
     * tw_22_1 and tw_23_1 each follow their base number. tw_61_1 further down does the same before
     * tw_62.
     */
    public static int oppo_protol_tw_22_1 = R.string.oppo_protol_tw_22_1;

    public static int oppo_protol_tw_23 = R.string.oppo_protol_tw_23;

    public static int oppo_protol_tw_23_1 = R.string.oppo_protol_tw_23_1;

    public static int oppo_protol_tw_24 = R.string.oppo_protol_tw_24;

    public static int oppo_protol_tw_25 = R.string.oppo_protol_tw_25;

    public static int oppo_protol_tw_26 = R.string.oppo_protol_tw_26;

    public static int oppo_protol_tw_27 = R.string.oppo_protol_tw_27;

    public static int oppo_protol_tw_28 = R.string.oppo_protol_tw_28;

    public static int oppo_protol_tw_29 = R.string.oppo_protol_tw_29;

    public static int oppo_protol_tw_3 = R.string.oppo_protol_tw_3;

    public static int oppo_protol_tw_30 = R.string.oppo_protol_tw_30;

    public static int oppo_protol_tw_31 = R.string.oppo_protol_tw_31;

    public static int oppo_protol_tw_32 = R.string.oppo_protol_tw_32;

    public static int oppo_protol_tw_33 = R.string.oppo_protol_tw_33;

    public static int oppo_protol_tw_34 = R.string.oppo_protol_tw_34;

    public static int oppo_protol_tw_35 = R.string.oppo_protol_tw_35;

    public static int oppo_protol_tw_36 = R.string.oppo_protol_tw_36;

    public static int oppo_protol_tw_37 = R.string.oppo_protol_tw_37;

    public static int oppo_protol_tw_38 = R.string.oppo_protol_tw_38;

    public static int oppo_protol_tw_39 = R.string.oppo_protol_tw_39;

    public static int oppo_protol_tw_4 = R.string.oppo_protol_tw_4;

    public static int oppo_protol_tw_40 = R.string.oppo_protol_tw_40;

    public static int oppo_protol_tw_41 = R.string.oppo_protol_tw_41;

    public static int oppo_protol_tw_42 = R.string.oppo_protol_tw_42;

    public static int oppo_protol_tw_43 = R.string.oppo_protol_tw_43;

    public static int oppo_protol_tw_44 = R.string.oppo_protol_tw_44;

    public static int oppo_protol_tw_45 = R.string.oppo_protol_tw_45;

    public static int oppo_protol_tw_46 = R.string.oppo_protol_tw_46;

    public static int oppo_protol_tw_47 = R.string.oppo_protol_tw_47;

    public static int oppo_protol_tw_48 = R.string.oppo_protol_tw_48;

    public static int oppo_protol_tw_49 = R.string.oppo_protol_tw_49;

    public static int oppo_protol_tw_5 = R.string.oppo_protol_tw_5;

    public static int oppo_protol_tw_50 = R.string.oppo_protol_tw_50;

    public static int oppo_protol_tw_51 = R.string.oppo_protol_tw_51;

    public static int oppo_protol_tw_52 = R.string.oppo_protol_tw_52;

    public static int oppo_protol_tw_53 = R.string.oppo_protol_tw_53;

    public static int oppo_protol_tw_54 = R.string.oppo_protol_tw_54;

    public static int oppo_protol_tw_55 = R.string.oppo_protol_tw_55;

    public static int oppo_protol_tw_56 = R.string.oppo_protol_tw_56;

    public static int oppo_protol_tw_57 = R.string.oppo_protol_tw_57;

    public static int oppo_protol_tw_58 = R.string.oppo_protol_tw_58;

    public static int oppo_protol_tw_59 = R.string.oppo_protol_tw_59;

    public static int oppo_protol_tw_6 = R.string.oppo_protol_tw_6;

    public static int oppo_protol_tw_60 = R.string.oppo_protol_tw_60;

    public static int oppo_protol_tw_61 = R.string.oppo_protol_tw_61;

    public static int oppo_protol_tw_61_1 = R.string.oppo_protol_tw_61_1;

    public static int oppo_protol_tw_62 = R.string.oppo_protol_tw_62;

    public static int oppo_protol_tw_63 = R.string.oppo_protol_tw_63;

    public static int oppo_protol_tw_64 = R.string.oppo_protol_tw_64;

    public static int oppo_protol_tw_65 = R.string.oppo_protol_tw_65;

    public static int oppo_protol_tw_66 = R.string.oppo_protol_tw_66;

    public static int oppo_protol_tw_67 = R.string.oppo_protol_tw_67;

    public static int oppo_protol_tw_68 = R.string.oppo_protol_tw_68;

    public static int oppo_protol_tw_69 = R.string.oppo_protol_tw_69;

    public static int oppo_protol_tw_7 = R.string.oppo_protol_tw_7;

    public static int oppo_protol_tw_70 = R.string.oppo_protol_tw_70;

    public static int oppo_protol_tw_71 = R.string.oppo_protol_tw_71;

    public static int oppo_protol_tw_72 = R.string.oppo_protol_tw_72;

    public static int oppo_protol_tw_73 = R.string.oppo_protol_tw_73;

    public static int oppo_protol_tw_74 = R.string.oppo_protol_tw_74;

    public static int oppo_protol_tw_75 = R.string.oppo_protol_tw_75;

    public static int oppo_protol_tw_76 = R.string.oppo_protol_tw_76;

    public static int oppo_protol_tw_77 = R.string.oppo_protol_tw_77;

    public static int oppo_protol_tw_78 = R.string.oppo_protol_tw_78;

    public static int oppo_protol_tw_79 = R.string.oppo_protol_tw_79;

    public static int oppo_protol_tw_8 = R.string.oppo_protol_tw_8;

    public static int oppo_protol_tw_80 = R.string.oppo_protol_tw_80;

    public static int oppo_protol_tw_81 = R.string.oppo_protol_tw_81;

    public static int oppo_protol_tw_82 = R.string.oppo_protol_tw_82;

    public static int oppo_protol_tw_83 = R.string.oppo_protol_tw_83;

    public static int oppo_protol_tw_84 = R.string.oppo_protol_tw_84;

    public static int oppo_protol_tw_85 = R.string.oppo_protol_tw_85;

    public static int oppo_protol_tw_86 = R.string.oppo_protol_tw_86;

    public static int oppo_protol_tw_87 = R.string.oppo_protol_tw_87;

    public static int oppo_protol_tw_88 = R.string.oppo_protol_tw_88;

    public static int oppo_protol_tw_89 = R.string.oppo_protol_tw_89;

    public static int oppo_protol_tw_9 = R.string.oppo_protol_tw_9;

    public static int oppo_protol_tw_90 = R.string.oppo_protol_tw_90;

    public static int oppo_protol_tw_91 = R.string.oppo_protol_tw_91;

    public static int oppo_protol_tw_92 = R.string.oppo_protol_tw_92;

    public static int oppo_protol_tw_93 = R.string.oppo_protol_tw_93;

    public static int oppo_protol_tw_94 = R.string.oppo_protol_tw_94;

    public static int oppo_protol_tw_95 = R.string.oppo_protol_tw_95;

    public static int oppo_protol_tw_96 = R.string.oppo_protol_tw_96;

    public static int oppo_protol_tw_97 = R.string.oppo_protol_tw_97;

    public static int oppo_protol_tw_98 = R.string.oppo_protol_tw_98;

    public static int oppo_protol_tw_99 = R.string.oppo_protol_tw_99;

    /**
     * tw_rl_18 follows tw_99 because the digit 9 is less than r. Any other tw_ name with a letter
     * after tw_ would also sort after the numbers.
     */
    public static int oppo_protol_tw_rl_18 = R.string.oppo_protol_tw_rl_18;

    /**
     * osdk_security_code follows the long op... block because p is less than s at the second
     * character. ota_ follows it because s is less than t.
     */
    public static int osdk_security_code = R.string.osdk_security_code;

    /**
     * ota_can_update_at_night_pref_summary precedes _title because s is less than t at the first
     * differing character.
     */
    public static int ota_can_update_at_night_pref_summary = R.string.ota_can_update_at_night_pref_summary;

    public static int ota_can_update_at_night_pref_title = R.string.ota_can_update_at_night_pref_title;

    /**
     * password_guide_palm comes before password_lock (g < l). permission_key follows both because
     * the second characters are a and e.
     */
    public static int password_guide_palm = R.string.password_guide_palm;

    public static int password_lock = R.string.password_lock;

    public static int permission_key = R.string.permission_key;

    /**
     * personalized_ follows permission_ because m is less than s at the fourth character. Within
     * it, agreements precedes the dialog_ names, and message, privacy_policy, title and
     * traffic_statement follow. title comes before traffic because i is less than r.
     */
    public static int personalized_search_service_agreements = R.string.personalized_search_service_agreements;

    /**
     * The dialog_ tails order as agree, message_new, no, open, title, yes, in a, m, n, o, t, y
     * order. A new dialog_cancel would sit between agree and message_new.
     */
    public static int personalized_search_service_dialog_agree = R.string.personalized_search_service_dialog_agree;

    public static int personalized_search_service_dialog_message_new = R.string.personalized_search_service_dialog_message_new;

    public static int personalized_search_service_dialog_no = R.string.personalized_search_service_dialog_no;

    public static int personalized_search_service_dialog_open = R.string.personalized_search_service_dialog_open;

    public static int personalized_search_service_dialog_title = R.string.personalized_search_service_dialog_title;

    public static int personalized_search_service_dialog_yes = R.string.personalized_search_service_dialog_yes;

    public static int personalized_search_service_message = R.string.personalized_search_service_message;

    public static int personalized_search_service_privacy_policy = R.string.personalized_search_service_privacy_policy;

    public static int personalized_search_service_title = R.string.personalized_search_service_title;

    public static int personalized_search_service_traffic_statement = R.string.personalized_search_service_traffic_statement;

    /**
     * plz_set_lock_pwd follows the pe... names because e is less than l at the second character.
     */
    public static int plz_set_lock_pwd = R.string.plz_set_lock_pwd;

    /**
     * privacy_security_optional_summary precedes privacy_security_text_ because o is less than t.
     */
    public static int privacy_security_optional_summary = R.string.privacy_security_optional_summary;

    /**
     * privacy_security_text_ numbers sort as text: _1, _10 to _19, _2, _20 and so on. _26_1 sits
     * between _26 and _28 because 6 is less than 8.
     */
    public static int privacy_security_text_1 = R.string.privacy_security_text_1;

    public static int privacy_security_text_10 = R.string.privacy_security_text_10;

    public static int privacy_security_text_11 = R.string.privacy_security_text_11;

    public static int privacy_security_text_12 = R.string.privacy_security_text_12;

    public static int privacy_security_text_13 = R.string.privacy_security_text_13;

    public static int privacy_security_text_14 = R.string.privacy_security_text_14;

    public static int privacy_security_text_15 = R.string.privacy_security_text_15;

    public static int privacy_security_text_16 = R.string.privacy_security_text_16;

    public static int privacy_security_text_17 = R.string.privacy_security_text_17;

    public static int privacy_security_text_18 = R.string.privacy_security_text_18;

    public static int privacy_security_text_19 = R.string.privacy_security_text_19;

    public static int privacy_security_text_2 = R.string.privacy_security_text_2;

    public static int privacy_security_text_20 = R.string.privacy_security_text_20;

    public static int privacy_security_text_21 = R.string.privacy_security_text_21;

    public static int privacy_security_text_22 = R.string.privacy_security_text_22;

    public static int privacy_security_text_23 = R.string.privacy_security_text_23;

    public static int privacy_security_text_24 = R.string.privacy_security_text_24;

    public static int privacy_security_text_25 = R.string.privacy_security_text_25;

    public static int privacy_security_text_26 = R.string.privacy_security_text_26;

    public static int privacy_security_text_26_1 = R.string.privacy_security_text_26_1;

    public static int privacy_security_text_28 = R.string.privacy_security_text_28;

    public static int privacy_security_text_3 = R.string.privacy_security_text_3;

    public static int privacy_security_text_30 = R.string.privacy_security_text_30;

    public static int privacy_security_text_31 = R.string.privacy_security_text_31;

    public static int privacy_security_text_32 = R.string.privacy_security_text_32;

    public static int privacy_security_text_33 = R.string.privacy_security_text_33;

    public static int privacy_security_text_4 = R.string.privacy_security_text_4;

    public static int privacy_security_text_5 = R.string.privacy_security_text_5;

    public static int privacy_security_text_6 = R.string.privacy_security_text_6;

    public static int privacy_security_text_7 = R.string.privacy_security_text_7;

    public static int privacy_security_text_8 = R.string.privacy_security_text_8;

    public static int privacy_security_text_9 = R.string.privacy_security_text_9;

    /**
     * The rl_ names follow _9 because the digit 9 is less than r. Within rl_, _12 precedes _2 by
     * the first digit.
     */
    public static int privacy_security_text_rl_12 = R.string.privacy_security_text_rl_12;

    public static int privacy_security_text_rl_15 = R.string.privacy_security_text_rl_15;

    public static int privacy_security_text_rl_19 = R.string.privacy_security_text_rl_19;

    public static int privacy_security_text_rl_2 = R.string.privacy_security_text_rl_2;

    public static int privacy_security_text_rl_24 = R.string.privacy_security_text_rl_24;

    public static int privacy_security_text_rl_3 = R.string.privacy_security_text_rl_3;

    public static int privacy_security_text_rl_5 = R.string.privacy_security_text_rl_5;

    /**
     * table_ follows rl_ because r is less than t. table_12 precedes table_8 because 1 is less
     * than 8.
     */
    public static int privacy_security_text_table_12 = R.string.privacy_security_text_table_12;

    public static int privacy_security_text_table_8 = R.string.privacy_security_text_table_8;

    /**
     * protocol_summary is a prefix of the next two names, so it comes first. Those two then order
     * by their next letters, h before t.
     */
    public static int protocol_summary = R.string.protocol_summary;

    public static int protocol_summary_haokan_92 = R.string.protocol_summary_haokan_92;

    public static int protocol_summary_taboola = R.string.protocol_summary_taboola;

    /**
     * The protocol_ta... names follow the protocol_summary names because s is less than t. The
     * dialog_ entries among them order as btn_continue, btn_no, desc and then title.
     */
    public static int protocol_taboola_agreement = R.string.protocol_taboola_agreement;

    public static int protocol_taboola_dialog_btn_continue = R.string.protocol_taboola_dialog_btn_continue;

    public static int protocol_taboola_dialog_btn_no = R.string.protocol_taboola_dialog_btn_no;

    public static int protocol_taboola_dialog_desc = R.string.protocol_taboola_dialog_desc;

    public static int protocol_taboola_dialog_title = R.string.protocol_taboola_dialog_title;

    /**
     * protocol_title follows the protocol_ta... names because a is less than i at the tenth
     * character. Its two suffixed variants follow it as longer strings, in h, t order.
     */
    public static int protocol_title = R.string.protocol_title;

    public static int protocol_title_haokan_92 = R.string.protocol_title_haokan_92;

    public static int protocol_title_taboola = R.string.protocol_title_taboola;

    /**
     * reboot_description, reboot_text and reboot_title order by d, then te before ti, because e is
     * less than i.
     */
    public static int reboot_description = R.string.reboot_description;

    public static int reboot_text = R.string.reboot_text;

    public static int reboot_title = R.string.reboot_title;

    /**
     * recommend_service_ follows reboot_ because b is less than c at the third character.
     * title_description follows title because title is its prefix.
     */
    public static int recommend_service_permissions = R.string.recommend_service_permissions;

    public static int recommend_service_title = R.string.recommend_service_title;

    public static int recommend_service_title_description = R.string.recommend_service_title_description;

    /**
     * rl_new_private_policy_strings_149 follows the re... names because e is less than l at the
     * second character.
     */
    public static int rl_new_private_policy_strings_149 = R.string.rl_new_private_policy_strings_149;

    /**
     * secret_summary precedes secret_title, and the set_ names follow because c is less than t at
     * the third character.
     */
    public static int secret_summary = R.string.secret_summary;

    public static int secret_title = R.string.secret_title;

    /**
     * set_lock_pwd_for_face, fingerprint and palm order as fa, fi, p. set_up follows them because
     * l is less than u.
     */
    public static int set_lock_pwd_for_face = R.string.set_lock_pwd_for_face;

    public static int set_lock_pwd_for_fingerprint = R.string.set_lock_pwd_for_fingerprint;

    public static int set_lock_pwd_for_palm = R.string.set_lock_pwd_for_palm;

    public static int set_up = R.string.set_up;

    /**
     * setup_design_layout_gravity comes after set_up because at the fourth character the
     * underscore (0x5F) is less than u (0x75).
     */
    public static int setup_design_layout_gravity = R.string.setup_design_layout_gravity;

    /**
     * start_use, study_gesture and suggested_actions_uri order as sta, stu, su. At the second
     * character t is less than u.
     */
    public static int start_use = R.string.start_use;

    public static int study_gesture = R.string.study_gesture;

    public static int suggested_actions_uri = R.string.suggested_actions_uri;

    /**
     * system_improvement_optional_summary and optional_title precede system_improvement_title
     * because o is less than t after system_improvement_.
     */
    public static int system_improvement_optional_summary = R.string.system_improvement_optional_summary;

    public static int system_improvement_optional_title = R.string.system_improvement_optional_title;

    public static int system_improvement_title = R.string.system_improvement_title;

    /**
     * toast_esim_check_sim_success_1 precedes toast_esim_open_1 because c is less than o after
     * toast_esim_.
     */
    public static int toast_esim_check_sim_success_1 = R.string.toast_esim_check_sim_success_1;

    public static int toast_esim_open_1 = R.string.toast_esim_open_1;

    /**
     * The unlock_dialog_ tails order as later_continue, later_msg, later_title, next, then
     * tablet_later_msg. The first letters are l, n, t, and within later_ the order is c, m, t.
     */
    public static int unlock_dialog_later_continue = R.string.unlock_dialog_later_continue;

    public static int unlock_dialog_later_msg = R.string.unlock_dialog_later_msg;

    public static int unlock_dialog_later_title = R.string.unlock_dialog_later_title;

    public static int unlock_dialog_next = R.string.unlock_dialog_next;

    public static int unlock_dialog_tablet_later_msg = R.string.unlock_dialog_tablet_later_msg;

    /**
     * unlock_method_description, title and title_phone follow the dialog_ names because d is less
     * than m after unlock_. title_phone extends title, so it follows title.
     */
    public static int unlock_method_description = R.string.unlock_method_description;

    public static int unlock_method_title = R.string.unlock_method_title;

    public static int unlock_method_title_phone = R.string.unlock_method_title_phone;

    /**
     * user_dialog_delete, save and title order as d, s, t. The user_experience_ names follow
     * because d is less than e after user_.
     */
    public static int user_dialog_delete = R.string.user_dialog_delete;

    public static int user_dialog_save = R.string.user_dialog_save;

    public static int user_dialog_title = R.string.user_dialog_title;

    /**
     * user_experience_optional_summary is a prefix of the next three names. _export precedes _new
     * because e is less than n, and _new is a prefix of _new_copy_setting.
     */
    public static int user_experience_optional_summary = R.string.user_experience_optional_summary;

    public static int user_experience_optional_summary_export = R.string.user_experience_optional_summary_export;

    public static int user_experience_optional_summary_new = R.string.user_experience_optional_summary_new;

    public static int user_experience_optional_summary_new_copy_setting = R.string.user_experience_optional_summary_new_copy_setting;

    /**
     * user_experience_optional_title follows every summary name because s is less than t.
     */
    public static int user_experience_optional_title = R.string.user_experience_optional_title;

    /**
     * user_welcome_summary_1 to _4 use single digits, so a _5 would simply follow _4.
     * user_welcome_title follows them because s is less than t.
     */
    public static int user_welcome_summary_1 = R.string.user_welcome_summary_1;

    public static int user_welcome_summary_2 = R.string.user_welcome_summary_2;

    public static int user_welcome_summary_3 = R.string.user_welcome_summary_3;

    public static int user_welcome_summary_4 = R.string.user_welcome_summary_4;

    public static int user_welcome_title = R.string.user_welcome_title;

    /**
     * virtual_text sits between the u names and the w names by first letter.
     */
    public static int virtual_text = R.string.virtual_text;

    /**
     * warm_tip_contract_phone_hint_summary and hint_title precede warm_tip_contract_phone_title
     * because h is less than t.
     */
    public static int warm_tip_contract_phone_hint_summary = R.string.warm_tip_contract_phone_hint_summary;

    public static int warm_tip_contract_phone_hint_title = R.string.warm_tip_contract_phone_hint_title;

    public static int warm_tip_contract_phone_title = R.string.warm_tip_contract_phone_title;

    /**
     * warm_tip_customer_services follows the contract_ names because o is less than u at the
     * second letter of the tail.
     */
    public static int warm_tip_customer_services = R.string.warm_tip_customer_services;

    /**
     * The film_ names order as contract_phone_title, summary, summary_export, then the other
     * summary_ variant, and finally title. The two suffixed summaries follow summary as its
     * extensions, in e, p order.
     */
    public static int warm_tip_film_contract_phone_title = R.string.warm_tip_film_contract_phone_title;

    public static int warm_tip_film_summary = R.string.warm_tip_film_summary;

    public static int warm_tip_film_summary_export = R.string.warm_tip_film_summary_export;

    public static int warm_tip_film_summary_petrel = R.string.warm_tip_film_summary_petrel;

    public static int warm_tip_film_title = R.string.warm_tip_film_title;

    /**
     * The generation2_ names order by the next word: the two ..._tip_ names starting with d and o,
     * then summary_1, then the tip_ numbers 1, 2, 4 and 5.
     */
    public static int warm_tip_generation2_dragonfly_tip_1 = R.string.warm_tip_generation2_dragonfly_tip_1;

    public static int warm_tip_generation2_oneplus_tip_2 = R.string.warm_tip_generation2_oneplus_tip_2;

    public static int warm_tip_generation2_oneplus_tip_5 = R.string.warm_tip_generation2_oneplus_tip_5;

    public static int warm_tip_generation2_summary_1 = R.string.warm_tip_generation2_summary_1;

    public static int warm_tip_generation2_tip_1 = R.string.warm_tip_generation2_tip_1;

    public static int warm_tip_generation2_tip_2 = R.string.warm_tip_generation2_tip_2;

    public static int warm_tip_generation2_tip_4 = R.string.warm_tip_generation2_tip_4;

    public static int warm_tip_generation2_tip_5 = R.string.warm_tip_generation2_tip_5;

    /**
     * inner_screen precedes inner_screen_summary because it is its prefix. kind_ and normal_
     * follow because i, k and n come in that order.
     */
    public static int warm_tip_inner_screen = R.string.warm_tip_inner_screen;

    public static int warm_tip_inner_screen_summary = R.string.warm_tip_inner_screen_summary;

    public static int warm_tip_kind_summary = R.string.warm_tip_kind_summary;

    public static int warm_tip_kind_title = R.string.warm_tip_kind_title;

    public static int warm_tip_normal_summary_petrel = R.string.warm_tip_normal_summary_petrel;

    public static int warm_tip_normal_title_petrel = R.string.warm_tip_normal_title_petrel;

    /**
     * pen_summary and pen_title come before phone, because e is less than h at the second letter
     * of the tail. The press_ pair follows because h is less than r.
     */
    public static int warm_tip_pen_summary = R.string.warm_tip_pen_summary;

    public static int warm_tip_pen_title = R.string.warm_tip_pen_title;

    public static int warm_tip_phone = R.string.warm_tip_phone;

    public static int warm_tip_press_summary_petrel = R.string.warm_tip_press_summary_petrel;

    public static int warm_tip_press_title_petrel = R.string.warm_tip_press_title_petrel;

    /**
     * The sharp_ pair precedes sub_tip_ because h is less than u. sub_tip_1 to _4 are single
     * digits, so text and numeric order agree.
     */
    public static int warm_tip_sharp_summary_petrel = R.string.warm_tip_sharp_summary_petrel;

    public static int warm_tip_sharp_title_petrel = R.string.warm_tip_sharp_title_petrel;

    public static int warm_tip_sub_tip_1 = R.string.warm_tip_sub_tip_1;

    public static int warm_tip_sub_tip_2 = R.string.warm_tip_sub_tip_2;

    public static int warm_tip_sub_tip_3 = R.string.warm_tip_sub_tip_3;

    public static int warm_tip_sub_tip_4 = R.string.warm_tip_sub_tip_4;

    /**
     * summary_1 follows the sub_tip_ names because b is less than m at the third letter. title_1
     * ends the warm_tip_ group because s is less than t.
     */
    public static int warm_tip_summary_1 = R.string.warm_tip_summary_1;

    public static int warm_tip_title_1 = R.string.warm_tip_title_1;

    /**
     * welcome_title follows every warm_tip_ name because the second characters differ: a is less
     * than e.
     */
    public static int welcome_title = R.string.welcome_title;

    /**
     * wizard_emergency precedes the wizard_script_ names because e is less than s. Those follow
     * deferred, pre_deferred, uri, user_uri order. uri precedes user_uri because r is less than s.
     */
    public static int wizard_emergency = R.string.wizard_emergency;

    public static int wizard_script_deferred_uri = R.string.wizard_script_deferred_uri;

    public static int wizard_script_pre_deferred_uri = R.string.wizard_script_pre_deferred_uri;

    public static int wizard_script_uri = R.string.wizard_script_uri;

    public static int wizard_script_user_uri = R.string.wizard_script_user_uri;

}
