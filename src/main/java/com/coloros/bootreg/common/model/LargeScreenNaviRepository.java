/*
 * Picks one of the predefined navigation tile lists, based on the current user mode and on system
 * capability checks.
 */
package com.coloros.bootreg.common.model;

import com.coloros.bootreg.common.compat.RomVersionCompat;
import com.coloros.bootreg.common.compat.SystemCompat;

import java.util.List;

public final class LargeScreenNaviRepository implements LargeScreenNaviDataSource {
    @Override
    public List<LargeScreenNaviTile> getNaviTiles() {
        // Any non-system user mode gets domesticNaviTilesUser. For the system user the checks run
        // in order: OTA first, then warm-tips support, then OS14 or newer, and otherwise the list
        // without tips.
        return SystemCompat.INSTANCE.getUserMode() instanceof SystemUserMode ? SystemCompat.isOTA() ? LargeScreenNaviRepositoryKt.domesticNaviTilesOta : SystemCompat.INSTANCE.isSupportWarmTips() ? LargeScreenNaviRepositoryKt.domesticNaviTiles : RomVersionCompat.isThanVersionOS14() ? LargeScreenNaviRepositoryKt.domesticNaviTilesNavigation : LargeScreenNaviRepositoryKt.domesticNaviTilesWithoutTips : LargeScreenNaviRepositoryKt.domesticNaviTilesUser;
    }
}
