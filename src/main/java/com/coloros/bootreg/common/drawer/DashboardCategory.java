package com.coloros.bootreg.common.drawer;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiles TileUtils.getCategories found for one category key. Callers read it both as
 * {@code getKey()} and as {@code key}, so it is a plain Java class.
 */
public class DashboardCategory {
    private final String mKey;
    private final List<Tile> mTiles = new ArrayList<>();

    public DashboardCategory(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

    public synchronized void addTile(Tile tile) {
        mTiles.add(tile);
    }

    /**
     * A copy, so callers may iterate while tiles are added.
     */
    public synchronized List<Tile> getTiles() {
        return new ArrayList<>(mTiles);
    }

    public synchronized int getTilesCount() {
        return mTiles.size();
    }

    public synchronized Tile getTile(int index) {
        return mTiles.get(index);
    }

    /**
     * Ascending by order; tiles without a declared order go last.
     */
    public synchronized void sortTiles() {
        mTiles.sort(Tile.Companion.getTILE_COMPARATOR());
    }
}
