/*
 * Concrete navigation page. On each resume it plays the gesture animation after the base class
 * sets it. On completion it applies the stored mode and goes to the complete page on OS14 and
 * later, and otherwise moves to the next page.
 */
package app.evdeza

import androidx.fragment.app.FragmentActivity
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.utils.RouterUtil

class EvdeZaPage : EvdeZaFragment() {

    override fun onResume() {
        super.onResume()
        getGestureView()?.playAnimation()
    }

    override fun onActivityReady(activity: FragmentActivity) {
    }

    override fun onCompleteClicked() {
        activity?.let {
            if (RomVersionCompat.isThanVersionOS14()) {
                // On OS14 and later, setNavMode only stores the mode, so it is applied here before
                // leaving the page.
                launchModeSync()
                RouterUtil.jumpToCompletePage(it)
            } else {
                RouterUtil.jumpExportEvdeZaToNextPage(it)
            }
        }
    }
}
