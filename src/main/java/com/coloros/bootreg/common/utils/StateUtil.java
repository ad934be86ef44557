/*
 * Process-wide holder of boot-flow flags and values, kept in static fields and read or written
 * through static getters and setters so separate screens share state without passing it. Nothing
 * here is persisted, so every value goes back to its initializer when the process restarts. Most
 * flags start false; the shortcut-page, default-shortcut and old-account flags start true.
 */
package com.coloros.bootreg.common.utils;

import java.util.Locale;

public final class StateUtil {
    private static final String TAG = "StateUtil";
    private static boolean isJumpContractWarmTip;
    private static boolean isJumpOlockToUnlock;
    private static boolean isNeedUpdateLanguage;
    private static boolean isSkipPreLauncher;
    private static boolean isSkipSoftwareStore;
    private static boolean isWallpaperChange;
    /**
     * Stays null until saveDeleteLanguage captures the default locale; nothing in this class
     * overwrites it afterwards.
     */
    private static Locale sDeleteLanguage;
    /**
     * Holds 0 until setStartTime stores a value supplied by the caller.
     */
    private static long sStartTime;
    public static final StateUtil INSTANCE = new StateUtil();
    /**
     * Starts true, so cannotShowShortcutPage and isFingerprintBeforeShowAccount both report true
     * before any setter runs.
     */
    private static boolean isCannotShowShortcutPage = true;
    private static boolean isCanUseDefaultShortcutSettings = true;
    private static boolean isShowOldAccountPage = true;

    private StateUtil() {
    }

    public static final boolean isWallpaperChange() {
        return isWallpaperChange;
    }

    public static final void setWallpaperChanged(boolean isWallpaperChange) {
        StateUtil.isWallpaperChange = isWallpaperChange;
    }

    public static final boolean canUseDefaultShortcutSettings() {
        return isCanUseDefaultShortcutSettings;
    }

    public static final void setCanUseDefaultShortcutSettings(boolean isCanUseDefaultShortcutSettings) {
        StateUtil.isCanUseDefaultShortcutSettings = isCanUseDefaultShortcutSettings;
    }

    public static final boolean cannotShowShortcutPage() {
        return isCannotShowShortcutPage;
    }

    public static final void setCannotShowShortcutPage(boolean isCannotShowShortcutPage) {
        StateUtil.isCannotShowShortcutPage = isCannotShowShortcutPage;
    }

    public static final boolean isShowOldAccountPage() {
        return isShowOldAccountPage;
    }

    public static final void setIsShowOldAccountPage(boolean isShowOldAccountPage) {
        StateUtil.isShowOldAccountPage = isShowOldAccountPage;
    }

    /**
     * True only when both the old-account flag and the cannot-show-shortcut flag are set. With the
     * initial values this is true until either setter clears one of them.
     */
    public static final boolean isFingerprintBeforeShowAccount() {
        return isShowOldAccountPage() && cannotShowShortcutPage();
    }

    public static final boolean isJumpContractWarmTip() {
        return isJumpContractWarmTip;
    }

    public static final void setJumpToContractWarmTip(boolean isJumpContractWarmTip) {
        StateUtil.isJumpContractWarmTip = isJumpContractWarmTip;
    }

    public static final boolean isJumpIsOlockToUnlock() {
        return isJumpOlockToUnlock;
    }

    public static final void setJumpOlockToUnlockMode(boolean isJumpOlockToUnlock) {
        StateUtil.isJumpOlockToUnlock = isJumpOlockToUnlock;
    }

    public static final boolean isSkipPreLauncher() {
        return isSkipPreLauncher;
    }

    public static final void setIsSkipPreLauncher(boolean isSkipPreLauncher) {
        StateUtil.isSkipPreLauncher = isSkipPreLauncher;
    }

    public static final boolean isSkipSoftwareStore() {
        return isSkipSoftwareStore;
    }

    public static final void setIsSkipSoftwareStore(boolean isSkipSoftwareStore) {
        StateUtil.isSkipSoftwareStore = isSkipSoftwareStore;
    }

    public static final Locale getDeleteLanguage() {
        return sDeleteLanguage;
    }

    /**
     * Logs the current value, then stores Locale.getDefault only while the field is null. Later
     * calls therefore keep the first captured locale even if the default has since changed.
     */
    public static final void saveDeleteLanguage() {
        LogUtil.i(TAG, "saveDeleteLanguage: " + sDeleteLanguage);
        if (sDeleteLanguage == null) {
            sDeleteLanguage = Locale.getDefault();
        }
    }

    public static final boolean getNeedUpdateLanguage() {
        return isNeedUpdateLanguage;
    }

    /**
     * One-way switch: sets the flag to true, and nothing in this class can clear it again.
     */
    public static final void setNeedUpdateLanguage() {
        isNeedUpdateLanguage = true;
    }

    public static final long getStartTime() {
        return sStartTime;
    }

    public static final void setStartTime(long sStartTime) {
        StateUtil.sStartTime = sStartTime;
    }
}
