/*
 * Holds the navigation tiles of a large-screen setup flow in LiveData and keeps each tile's title
 * and progress status current. The tiles are loaded once from the repository when the model is
 * built, and after that they are changed in place. updateNaviTitle fills titles from string
 * resources by tile key. updateNaviStatus marks tiles before, at and after the current position.
 * Both methods read the list through a non-null assertion, so they rely on the init block having
 * set it.
 */
package largescreen.navi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.compat.PropCompat
import com.coloros.bootreg.common.ext.notifyObserver
import com.coloros.bootreg.common.helper.TileStatus
import com.coloros.bootreg.common.model.LargeScreenNaviDataSource
import com.coloros.bootreg.common.model.LargeScreenNaviTile
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.res.R

class LargeScreenNaviViewModel(repo: LargeScreenNaviDataSource) : ViewModel() {
    companion object {
        private const val TAG = "LargeScreenNaviViewModel"
    }

    /**
     * Created on first access, which the init block triggers when it assigns whatever getNaviTiles
     * returned.
     */
    private val _tiles by lazy { MutableLiveData<MutableList<LargeScreenNaviTile>>() }
    val tiles: MutableLiveData<MutableList<LargeScreenNaviTile>>
        get() = _tiles

    /**
     * Compares each tile's position with the current tile's. For positions 0 to 3 with current 2,
     * tiles 0 and 1 become SET, tile 2 becomes SETTING and tile 3 becomes UNSET. Statuses change
     * in place and no observer is notified here.
     */
    fun updateNaviStatus(currentTile: LargeScreenNaviTile) {
        val currentPosition = currentTile.position
        LogUtil.d(TAG, "updateNaviStatus called, currentPosition: $currentPosition")
        tiles.value!!.forEach { tile ->
            when {
                // the tile before current tile, should be set
                tile.position < currentPosition -> {
                    tile.status = TileStatus.SET
                }
                // the tile is the same as current tile, should be setting
                tile.position == currentPosition -> {
                    tile.status = TileStatus.SETTING
                }
                // the tile after current tile, should be unset
                else -> {
                    tile.status = TileStatus.UNSET
                }
            }
        }
    }

    /**
     * Sets each tile's title from a string resource chosen by its key. An unknown key only logs a
     * warning and keeps the old title.
     */
    fun updateNaviTitle(isInitial: Boolean = false) {
        LogUtil.d(TAG, "updateNaviTitle called, isInitial: $isInitial")
        _tiles.value!!.forEach { tile ->
            when (tile.key) {
                "language" -> {
                    tile.title = BaseApp.sContext.getString(R.string.language_welcome_exp)
                }
                "tos" -> {
                    tile.title = BaseApp.sContext.getString(R.string.large_screen_category_protocol)
                }
                "preferences" -> {
                    tile.title =
                        BaseApp.sContext.getString(R.string.large_screen_category_preferences)
                }
                "tips" -> {
                    // xueying and flamingo products use the kind title, others the default tip title
                    tile.title = if (PropCompat.isXueyingProduct() || PropCompat.isFlamingoProduct()) {
                        BaseApp.sContext.getString(R.string.warm_tip_kind_title)
                    } else {
                        BaseApp.sContext.getString(R.string.warm_tip_title_1)
                    }
                }
                "basic_service" -> {
                    tile.title =
                        BaseApp.sContext.getString(R.string.large_screen_category_basic_services)
                }
                "strength_service" -> {
                    tile.title = BaseApp.sContext.getString(R.string.recommend_service_title)
                }
                "navigation" -> {
                    tile.title = BaseApp.sContext.getString(R.string.gesture_nav_title)
                }
                "highlights" -> {
                    tile.title =
                        BaseApp.sContext.getString(R.string.large_screen_category_highlights)
                }
                else -> {
                    LogUtil.w(TAG, "updateNaviTitle, unsupported key: ${tile.key}")
                }
            }
        }
        // for initial case, observers are not notified
        if (!isInitial) {
            tiles.notifyObserver()
        }
    }

    /**
     * Runs after the lazy _tiles delegate exists, so the list is filled before any title update.
     * Passing true skips the notify step because the freshly created LiveData has no observers
     * yet.
     */
    init {
        _tiles.value = repo.getNaviTiles()
        updateNaviTitle(true)
    }
}
