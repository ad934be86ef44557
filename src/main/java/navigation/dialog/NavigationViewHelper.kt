/*
 * Adjusts a bottom bar's skip and next buttons for region and screen width. When
 * SystemCompat.isDomestic() is false, the skip button is hidden and next gets a minimum width.
 * Widths below 600 dp then stretch both buttons by equal weight, while wider screens reset both
 * weights to zero so each button keeps its own width.
 */
package navigation.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.utils.DisplayUtil
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.res.R
import com.garberex.appcompat.button.COUIButton

/**
 * NavigationViewHelper is used to set bottom navigation view.
 */
object NavigationViewHelper {

    private const val TAG = "OplusNavigationViewHelper"

    /**
     * Set bottom navigation view.
     */
    fun setBottomNavigation(context: Context?, btnSkip: COUIButton?, btnNext: COUIButton?) {
        LogUtil.d(TAG, "setBottomNavigation")
        // Any null argument makes the call a no-op apart from the warning log.
        if (context == null || btnSkip == null || btnNext == null) {
            LogUtil.w(TAG, "setBottomNavigation, param error, return")
            return
        }
        if (!SystemCompat.isDomestic()) {
            val minWidth = context.resources.getDimension(R.dimen.common_bottom_navigation_min_width_export)
            btnNext.minWidth = minWidth.toInt()
            btnSkip.visibility = View.GONE
        }
        if (DisplayUtil.getScreenWidthDp(context) < 600.0f) {
            LogUtil.d(TAG, "setBottomNavigation, small screen")
            // These casts require both buttons to sit in a LinearLayout; otherwise a
            // ClassCastException is thrown.
            val skipLayoutParam = btnSkip.layoutParams as LinearLayout.LayoutParams
            skipLayoutParam.weight = 1.0f
            // Reassigning layoutParams is what applies the edited weight, because the button is
            // then laid out again.
            btnSkip.layoutParams = skipLayoutParam
            val nextLayoutParam = btnNext.layoutParams as LinearLayout.LayoutParams
            nextLayoutParam.weight = 1.0f
            if (!SystemCompat.isDomestic()) {
                // Outside the isDomestic case, skip is gone and takes no space, so next with
                // weight 1 fills the row and gets horizontal margins.
                val margin = context.resources.getDimension(R.dimen.bottom_navigation_horizontal_margin).toInt()
                nextLayoutParam.marginStart = margin
                nextLayoutParam.marginEnd = margin
            }
            btnNext.layoutParams = nextLayoutParam
        } else {
            LogUtil.d(TAG, "setBottomNavigation, large screen")
            val skipLayoutParam = btnSkip.layoutParams as LinearLayout.LayoutParams
            skipLayoutParam.weight = 0.0f
            btnSkip.layoutParams = skipLayoutParam
            val nextLayoutParam = btnNext.layoutParams as LinearLayout.LayoutParams
            nextLayoutParam.weight = 0.0f
            btnNext.layoutParams = nextLayoutParam
        }
    }
}
