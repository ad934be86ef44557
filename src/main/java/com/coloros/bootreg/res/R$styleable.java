/*
 * Pairs attribute arrays with index constants: each array lists attribute identifiers, of the kind
 * obtainStyledAttributes takes, and each constant is a position in its array.
 * NewFeatureVideoView_video is 4, the fifth entry, 2130970711; LabelEditText_text (1),
 * TitleBar_text and UnderLineText_text (both 0) all reach 2130970532.
 */
package com.coloros.bootreg.res;

public final class R$styleable {
    public static int LabelEditText_hint = 0;
    public static int LabelEditText_text = 1;
    public static int NewFeatureVideoView_img_first_frame = 0;
    public static int NewFeatureVideoView_img_last_frame = 1;
    public static int NewFeatureVideoView_repeat = 2;
    public static int NewFeatureVideoView_resize = 3;
    public static int NewFeatureVideoView_video = 4;
    public static int OppoArrowPreference_arrowIcon = 0;
    public static int TitleBar_text = 0;
    public static int UnderLineText_text = 0;
    public static int[] LabelEditText = new int[]{2130969750, 2130970532};
    public static int[] NewFeatureVideoView = new int[]{2130969789, 2130969790, 2130970277, 2130970279, 2130970711};
    public static int[] OppoArrowPreference = new int[]{2130968670};
    public static int[] TitleBar = new int[]{2130970532};
    public static int[] UnderLineText = new int[]{2130970532};

    private R$styleable() {
    }
}
