package repository

import android.content.res.Configuration
import android.content.res.Resources
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.PropCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.model.WarmTipsTile
import com.coloros.bootreg.common.utils.StateUtil
import com.coloros.bootreg.res.R

/**
 * The rows of the warm tips page. The page opens for folding screen products and for contract
 * (operator locked) phones: a contract phone gets the contract hint, a folding screen the care
 * tips of its product line.
 */
object WarmTipsRepository {

    @JvmStatic
    fun getWarmTips(): List<WarmTipsTile> {
        val tips = ArrayList<WarmTipsTile>()
        if (StateUtil.isJumpContractWarmTip()) {
            tips.add(
                WarmTipsTile(
                    R.string.warm_tip_contract_phone_hint_title,
                    R.string.warm_tip_contract_phone_hint_summary,
                    R.drawable.ic_warm_tips_contract
                )
            )
        }
        if (FeatureCompat.isFoldingScreenProduct()) {
            tips.addAll(
                when {
                    PropCompat.isPetrelProduct -> petrelTips()
                    PropCompat.isWhiteSwanProduct || PropCompat.isDragonflyProduct() -> generation2Tips()
                    else -> foldTips()
                }
            )
        }
        return tips
    }

    /**
     * Care tips of the folding screens: four short notes without a title, then the inner screen,
     * the protective film and the pen.
     */
    private fun foldTips(): List<WarmTipsTile> = listOf(
        WarmTipsTile(summaryRes = R.string.warm_tip_sub_tip_1, iconRes = icon(1)),
        WarmTipsTile(summaryRes = R.string.warm_tip_sub_tip_2, iconRes = icon(2)),
        WarmTipsTile(summaryRes = R.string.warm_tip_sub_tip_3, iconRes = icon(3)),
        WarmTipsTile(summaryRes = R.string.warm_tip_sub_tip_4, iconRes = icon(4)),
        WarmTipsTile(R.string.warm_tip_inner_screen, R.string.warm_tip_inner_screen_summary, icon(5)),
        WarmTipsTile(
            R.string.warm_tip_film_title,
            if (SystemCompat.isDomestic()) R.string.warm_tip_film_summary else R.string.warm_tip_film_summary_export,
            icon(6)
        ),
        WarmTipsTile(R.string.warm_tip_pen_title, R.string.warm_tip_pen_summary, icon(7))
    )

    /**
     * The second generation (white swan and dragonfly) has its own notes; the dragonfly and the
     * OnePlus builds word some of them differently.
     */
    private fun generation2Tips(): List<WarmTipsTile> {
        val isOnePlus = PropCompat.isOOS
        return listOf(
            WarmTipsTile(
                summaryRes = if (PropCompat.isDragonflyProduct()) {
                    R.string.warm_tip_generation2_dragonfly_tip_1
                } else {
                    R.string.warm_tip_generation2_tip_1
                },
                iconRes = icon(1)
            ),
            WarmTipsTile(
                summaryRes = if (isOnePlus) R.string.warm_tip_generation2_oneplus_tip_2 else R.string.warm_tip_generation2_tip_2,
                iconRes = icon(2)
            ),
            WarmTipsTile(summaryRes = R.string.warm_tip_generation2_tip_4, iconRes = icon(4)),
            WarmTipsTile(
                summaryRes = if (isOnePlus) R.string.warm_tip_generation2_oneplus_tip_5 else R.string.warm_tip_generation2_tip_5,
                iconRes = icon(5)
            )
        )
    }

    private fun petrelTips(): List<WarmTipsTile> = listOf(
        WarmTipsTile(
            R.string.warm_tip_normal_title_petrel,
            R.string.warm_tip_normal_summary_petrel,
            R.drawable.ic_warm_tips_petrel_normal
        ),
        WarmTipsTile(
            R.string.warm_tip_press_title_petrel,
            R.string.warm_tip_press_summary_petrel,
            R.drawable.ic_warm_tips_petrel_force
        ),
        WarmTipsTile(
            R.string.warm_tip_sharp_title_petrel,
            R.string.warm_tip_sharp_summary_petrel,
            R.drawable.ic_warm_tips_petrel_avoid
        ),
        WarmTipsTile(
            R.string.warm_tip_film_title,
            R.string.warm_tip_film_summary_petrel,
            R.drawable.ic_warm_tips_petrel_protect
        )
    )

    /**
     * The tip pictures come drawn for a landscape and a portrait screen; the third exists only in
     * landscape.
     */
    private fun icon(index: Int): Int {
        val landscape = Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        return when (index) {
            1 -> if (landscape) R.drawable.ic_warm_tips_1_horizontal else R.drawable.ic_warm_tips_1_vertical
            2 -> if (landscape) R.drawable.ic_warm_tips_2_horizontal else R.drawable.ic_warm_tips_2_vertical
            3 -> R.drawable.ic_warm_tips_3_horizontal
            4 -> if (landscape) R.drawable.ic_warm_tips_4_horizontal else R.drawable.ic_warm_tips_4_vertical
            5 -> if (landscape) R.drawable.ic_warm_tips_5_horizontal else R.drawable.ic_warm_tips_5_vertical
            6 -> if (landscape) R.drawable.ic_warm_tips_6_horizontal else R.drawable.ic_warm_tips_6_vertical
            else -> if (landscape) R.drawable.ic_warm_tips_7_horizontal else R.drawable.ic_warm_tips_7_vertical
        }
    }
}
