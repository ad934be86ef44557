/*
 * Abstraction that returns the list of LargeScreenNaviTile entries used for navigation.
 */
package com.coloros.bootreg.common.model;

import java.util.List;

public interface LargeScreenNaviDataSource {
    List<LargeScreenNaviTile> getNaviTiles();
}
