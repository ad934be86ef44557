/*
 * Defines the step groups of the domestic large-screen navigation: each tile binds a group key to
 * the page class names it covers and to a position, and the lists at the end are alternative tile
 * sequences. Every non-const value here is computed once, when this file's class is first loaded,
 * so the OS14 check and the wallpaper check stay fixed for the process. Because
 * domesticNaviTilesOta reads BaseApp.sContext during that load, the context must be set before any
 * tile or list here is first touched; the const keys and positions are inlined and do not trigger
 * it.
 */
@file:JvmName("LargeScreenNaviRepositoryKt")

package com.coloros.bootreg.common.model

import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.helper.TileStatus
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.StateUtil

/**
 * Group keys; each is the first argument of the tile of the same name below.
 */
const val KEY_DOMESTIC_NAVI_LOCALE: String = "language"
const val KEY_DOMESTIC_NAVI_TIPS: String = "tips"
const val KEY_DOMESTIC_NAVI_TOS: String = "tos"
const val KEY_DOMESTIC_NAVI_BASIC_SERVICE: String = "basic_service"
const val KEY_DOMESTIC_NAVI_PREFERENCES: String = "preferences"
const val KEY_DOMESTIC_NAVI_STRENGTH_SERVICE: String = "strength_service"
const val KEY_DOMESTIC_NAVI_NAVIGATION: String = "navigation"
const val KEY_DOMESTIC_NAVI_HIGHLIGHTS: String = "highlights"

/**
 * Each VALUE_ list names the page classes grouped under the key of the same name.
 */
val VALUE_DOMESTIC_NAVI_LOCALE = listOf<String> (
    "com.coloros.bootreg.activity.LanguagePage"
)

val VALUE_DOMESTIC_NAVI_TIPS = listOf<String>(
    "com.coloros.bootreg.activity.WarmTipsPage"
)

val VALUE_DOMESTIC_NAVI_TOS = listOf<String>(
    "com.coloros.bootreg.activity.PermissionPage",
    "com.coloros.bootreg.activity.recommendsettingpage"
)

val VALUE_DOMESTIC_NAVI_BASIC_SERVICE = listOf<String>(
    "com.coloros.bootreg.activity.QuickSetup",
    "com.coloros.bootreg.activity.SimSetting",
    "com.coloros.bootreg.activity.Wlan",
    "com.coloros.bootreg.activity.FindPhone"
)

/**
 * On OS14 and later, EvdeZaPage is left out here because domesticNaviTiles adds it through
 * naviTileNavigation instead. Either way it is listed once.
 */
val VALUE_DOMESTIC_NAVI_PREFERENCES =
    if (RomVersionCompat.isThanVersionOS14()) {
        // Same order as the pre-OS14 list below, minus EvdeZaPage; a page added to one list needs
        // adding to the other.
        listOf<String>(
            "com.coloros.bootreg.activity.accountpage",
            "com.coloros.bootreg.activity.CloudBackupPage",
            "com.coloros.bootreg.activity.DataMigrationPage",
            "com.coloros.bootreg.activity.fingerprintpage",
            "com.coloros.bootreg.activity.OplusPayPage"
        )
    } else {
        listOf<String>(
            "com.coloros.bootreg.activity.accountpage",
            "com.coloros.bootreg.activity.CloudBackupPage",
            "com.coloros.bootreg.activity.DataMigrationPage",
            "com.coloros.bootreg.activity.fingerprintpage",
            "com.coloros.bootreg.activity.EvdeZaPage",
            "com.coloros.bootreg.activity.OplusPayPage"
        )
    }

val VALUE_DOMESTIC_NAVI_STRENGTH_SERVICE = listOf<String>(
    "com.coloros.bootreg.activity.SpeechAssistPage",
    "com.coloros.bootreg.activity.AppMarket"
)

/**
 * Holds only EvdeZaPage; the OS14 full list, the OS14 user list and domesticNaviTilesNavigation
 * include this tile.
 */
val VALUE_DOMESTIC_NAVI_NAVIGATION = listOf<String>(
    "com.coloros.bootreg.activity.EvdeZaPage"

)

val VALUE_DOMESTIC_HIGHLIGHTS = listOf<String>(
    "com.coloros.bootreg.activity.Highlights"
)


/**
 * Positions step by 5 from 0 to 30; highlightsTileNavigation reuses 15, the basic service value.
 */
const val POSITION_DOMESTIC_NAVI_LOCALE: Int = 0
const val POSITION_DOMESTIC_NAVI_TIPS: Int = 5
const val POSITION_DOMESTIC_NAVI_TOS: Int = 10
const val POSITION_DOMESTIC_NAVI_BASIC_SERVICE: Int = 15
const val POSITION_DOMESTIC_NAVI_PREFERENCES: Int = 20
const val POSITION_DOMESTIC_NAVI_STRENGTH_SERVICE: Int = 25
const val POSITION_DOMESTIC_NAVI_NAVIGATION: Int = 30

/**
 * The only tile given a TileStatus, SETTING; the others leave that argument out.
 */
private val naviTileLocale  = LargeScreenNaviTile(
        KEY_DOMESTIC_NAVI_LOCALE,
        null,
        VALUE_DOMESTIC_NAVI_LOCALE,
        POSITION_DOMESTIC_NAVI_LOCALE,
        TileStatus.SETTING
    )


private val naviTileTips =
    LargeScreenNaviTile(KEY_DOMESTIC_NAVI_TIPS, null, VALUE_DOMESTIC_NAVI_TIPS, POSITION_DOMESTIC_NAVI_TIPS)

private val naviTileTos =
    LargeScreenNaviTile(KEY_DOMESTIC_NAVI_TOS, null, VALUE_DOMESTIC_NAVI_TOS, POSITION_DOMESTIC_NAVI_TOS)

private val naviTileBasicService =
    LargeScreenNaviTile(
        KEY_DOMESTIC_NAVI_BASIC_SERVICE,
        null,
        VALUE_DOMESTIC_NAVI_BASIC_SERVICE,
        POSITION_DOMESTIC_NAVI_BASIC_SERVICE
    )

private val naviTilePreferences =
    LargeScreenNaviTile(
        KEY_DOMESTIC_NAVI_PREFERENCES,
        null,
        VALUE_DOMESTIC_NAVI_PREFERENCES,
        POSITION_DOMESTIC_NAVI_PREFERENCES
    )

private val naviTileStrengthService =
    LargeScreenNaviTile(
        KEY_DOMESTIC_NAVI_STRENGTH_SERVICE,
        null,
        VALUE_DOMESTIC_NAVI_STRENGTH_SERVICE,
        POSITION_DOMESTIC_NAVI_STRENGTH_SERVICE
    )

private val naviTileNavigation =
    LargeScreenNaviTile(
        KEY_DOMESTIC_NAVI_NAVIGATION,
        null,
        VALUE_DOMESTIC_NAVI_NAVIGATION,
        POSITION_DOMESTIC_NAVI_NAVIGATION
    )

/**
 * Used only in domesticNaviTilesOta.
 */
private val highlightsTileNavigation  = LargeScreenNaviTile(
        KEY_DOMESTIC_NAVI_HIGHLIGHTS,
        null,
        VALUE_DOMESTIC_HIGHLIGHTS,
        POSITION_DOMESTIC_NAVI_BASIC_SERVICE
    )


/**
 * Longest list: on OS14 and later it holds every tile but highlights, and on earlier versions it
 * also leaves out navigation.
 */
@JvmField internal val domesticNaviTiles  = if (RomVersionCompat.isThanVersionOS14())
        listOf(
            naviTileLocale,
            naviTileTips,
            naviTileTos,
            naviTileBasicService,
            naviTilePreferences,
            naviTileStrengthService,
            naviTileNavigation
    )
else
    listOf(
        naviTileLocale,
        naviTileTips,
        naviTileTos,
        naviTileBasicService,
        naviTilePreferences,
        naviTileStrengthService
    )

/**
 * Has no version branch, so it never includes the navigation tile; otherwise it matches the
 * pre-OS14 full list minus tips.
 */
@JvmField internal val domesticNaviTilesWithoutTips = listOf(
    naviTileLocale,
    naviTileTos,
    naviTileBasicService,
    naviTilePreferences,
    naviTileStrengthService
)

/**
 * Unconditional: includes the navigation tile on every version, without tips.
 */
@JvmField internal val domesticNaviTilesNavigation = listOf(
    naviTileLocale,
    naviTileTos,
    naviTileBasicService,
    naviTilePreferences,
    naviTileStrengthService,
    naviTileNavigation
)

/**
 * Evaluated once at load; && skips isWallpaperChange when no activity in com.oplus.wallpapers
 * answers the action, and later wallpaper changes are not seen.
 */
@JvmField internal val domesticNaviTilesOta = when {
    CommonUtil.isActivityIntentExist(
        BaseApp.sContext,
        "com.oplus.wallpapers",
        "android.intent.action.THEME_INSPIRATION_BOOT"
    ) && StateUtil.isWallpaperChange() -> {
        listOf(naviTileTos, highlightsTileNavigation)
    }
    else -> {
        listOf(naviTileTos)
    }
}

/**
 * Leaves out tips and strength service; OS14 and later append the navigation tile.
 */
@JvmField internal val domesticNaviTilesUser  = if (RomVersionCompat.isThanVersionOS14())
        listOf(
            naviTileLocale,
            naviTileTos,
            naviTileBasicService,
            naviTilePreferences,
            naviTileNavigation
    )
else
    listOf(
        naviTileLocale,
        naviTileTos,
        naviTileBasicService,
        naviTilePreferences
    )
