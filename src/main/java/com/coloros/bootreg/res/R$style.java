/*
 * Maps style and theme names to identifiers, the values Android takes in calls such as setTheme or
 * as a default style when building views and dialogs. Names containing an underscore, such as
 * NoteTextStyle_LegalNoteText, are separate fields with their own values. Values rise down the
 * name-sorted list, and the class holds no logic or shared state.
 */
package com.coloros.bootreg.res;

public final class R$style {
    /**
     * AppDialogAlertTheme through AppTransparentTheme hold 2131886127 to 2131886130, but the next
     * entry, BottomTextStyle, is 2131886420, so values are not contiguous across the class.
     */
    public static int AppDialogAlertTheme = 2131886127;
    public static int AppNoTitleTheme = 2131886128;
    public static int AppNoTitleTheme_PreferenceFragment = 2131886129;
    public static int AppTransparentTheme = 2131886130;
    public static int BottomTextStyle = 2131886420;
    public static int ButtonColorfulDefaultStyle = 2131886422;
    public static int CompleteNoTitleTheme = 2131886567;
    public static int DialogTextStyle = 2131886574;
    public static int DividerStyle = 2131886577;
    public static int FindPhoneSwitchPage = 2131886611;
    public static int FingerTextStyle = 2131886612;
    public static int FullScreenTheme = 2131886613;
    public static int ItemTitleStyle = 2131886614;
    /**
     * ItemTitleStyle and ItemTitleStyleForLargeScreen are two independent styles, 2131886614 and
     * 2131886615; nothing in this class chooses between them.
     */
    public static int ItemTitleStyleForLargeScreen = 2131886615;
    public static int LegalTextStyle = 2131886616;
    public static int LegalTextStyle_Permission = 2131886617;
    public static int NavBottomTextStyle = 2131886639;
    public static int NewTitleStyle = 2131886640;
    public static int NewWarmTipTextStyle = 2131886641;
    public static int NightModeTheme = 2131886642;
    public static int NoteTextStyle = 2131886643;
    /**
     * The four NoteTextStyle_ entries follow NoteTextStyle at 2131886643 and run from 2131886644
     * to 2131886647; each is applied by its own value.
     */
    public static int NoteTextStyle_AccountIconText = 2131886644;
    public static int NoteTextStyle_LegalNoteText = 2131886645;
    public static int NoteTextStyle_TermsPermissionText = 2131886646;
    public static int NoteTextStyle_WelcomeNoteText = 2131886647;
    /**
     * Each PreferenceFragment_ name has a PreferenceTheme_ counterpart with the same suffix, for
     * example PreferenceFragment_AgreementTheme 2131886732 and PreferenceTheme_AgreementTheme
     * 2131886746; the values differ, so swapping the prefix selects a different style.
     */
    public static int PreferenceFragment_AgreementTheme = 2131886732;
    public static int PreferenceFragment_EvdeZaTheme = 2131886733;
    public static int PreferenceFragment_PriDataDescription = 2131886736;
    public static int PreferenceFragment_RecommendSettingTheme = 2131886737;
    public static int PreferenceTheme_AgreementTheme = 2131886746;
    public static int PreferenceTheme_EvdeZaTheme = 2131886747;
    public static int PreferenceTheme_PriDataDescription = 2131886748;
    public static int PreferenceTheme_RecommendSettingTheme = 2131886749;
    public static int PrivacyDialogUpDownAnimation = 2131886758;
    public static int StatementTitleStyle = 2131886839;
    public static int SummaryTextStyle = 2131886844;
    /**
     * The SupportOverlay_Theme_ block is in name order, so within a colour the suffixes sort
     * First, Fourth, Second, Third rather than by number: Blue_First is 2131886845 and Blue_Second
     * is 2131886847. Pick entries by name.
     */
    public static int SupportOverlay_Theme_Blue_First = 2131886845;
    public static int SupportOverlay_Theme_Blue_Fourth = 2131886846;
    public static int SupportOverlay_Theme_Blue_Second = 2131886847;
    public static int SupportOverlay_Theme_Blue_Third = 2131886848;
    public static int SupportOverlay_Theme_Green_First = 2131886849;
    public static int SupportOverlay_Theme_Green_Fourth = 2131886850;
    public static int SupportOverlay_Theme_Green_Second = 2131886851;
    public static int SupportOverlay_Theme_Green_Third = 2131886852;
    public static int SupportOverlay_Theme_Orange_First = 2131886853;
    public static int SupportOverlay_Theme_Orange_Fourth = 2131886854;
    public static int SupportOverlay_Theme_Orange_Second = 2131886855;
    public static int SupportOverlay_Theme_Orange_Third = 2131886856;
    public static int SupportOverlay_Theme_Red_First = 2131886857;
    public static int SupportOverlay_Theme_Red_Fourth = 2131886858;
    public static int SupportOverlay_Theme_Red_Second = 2131886859;
    public static int SupportOverlay_Theme_Red_Third = 2131886860;
    /**
     * The Single_ series has ten entries, sorted by spelling from Eighth at 2131886861 to Third at
     * 2131886870.
     */
    public static int SupportOverlay_Theme_Single_Eighth = 2131886861;
    public static int SupportOverlay_Theme_Single_Fifth = 2131886862;
    public static int SupportOverlay_Theme_Single_First = 2131886863;
    public static int SupportOverlay_Theme_Single_Fourth = 2131886864;
    public static int SupportOverlay_Theme_Single_Ninth = 2131886865;
    public static int SupportOverlay_Theme_Single_Second = 2131886866;
    public static int SupportOverlay_Theme_Single_Seventh = 2131886867;
    public static int SupportOverlay_Theme_Single_Sixth = 2131886868;
    public static int SupportOverlay_Theme_Single_Tenth = 2131886869;
    public static int SupportOverlay_Theme_Single_Third = 2131886870;
    public static int SupportOverlay_Theme_SkyBlue_First = 2131886871;
    public static int SupportOverlay_Theme_SkyBlue_Fourth = 2131886872;
    public static int SupportOverlay_Theme_SkyBlue_Second = 2131886873;
    public static int SupportOverlay_Theme_SkyBlue_Third = 2131886874;
    public static int SupportOverlay_Theme_Yellow_First = 2131886875;
    public static int SupportOverlay_Theme_Yellow_Fourth = 2131886876;
    public static int SupportOverlay_Theme_Yellow_Second = 2131886877;
    public static int SupportOverlay_Theme_Yellow_Third = 2131886878;
    public static int SuwContentFrame = 2131886879;
    public static int SuwDescription = 2131886880;
    public static int SuwFillContentLayout = 2131886881;
    public static int SuwFourColorIndeterminateProgressBar = 2131886882;
    public static int TitleStyle = 2131887293;
    public static int TitleTextStyle = 2131887294;
    public static int ToolbarTitleStyle = 2131887295;
    public static int TopAccessibleTitleStyle = 2131887296;
    public static int TosSummaryTextStyle = 2131887297;
    public static int TosTitleTextStyle = 2131887298;
    public static int WarmTipTextStyle = 2131887299;
    public static int WelcomePageTheme = 2131887300;
    /**
     * WindowUpDownAnimationStyle, 2131887797, is the last and highest value, well above
     * WelcomePageTheme at 2131887300.
     */
    public static int WindowUpDownAnimationStyle = 2131887797;

    private R$style() {
    }
}
