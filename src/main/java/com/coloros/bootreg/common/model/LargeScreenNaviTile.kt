package com.coloros.bootreg.common.model

import com.coloros.bootreg.common.helper.TileStatus

/**
 * One step of the large-screen navigation list.
 *
 * @param key one of the KEY_DOMESTIC_NAVI_* keys
 * @param title shown text; the view model fills it from resources, so the repository passes null
 * @param subItems the page actions (large-screen categories) that belong to this step
 * @param position order of the step; steps before the current one are done
 * @param status progress of the step, changed by the view model as pages open
 */
class LargeScreenNaviTile(
    val key: String,
    var title: String?,
    val subItems: List<String>,
    val position: Int,
    var status: TileStatus = TileStatus.UNSET
)
