/*
 * Completion page whose only own behaviour is logging clicks; everything else comes from its base
 * class.
 */
package app.complete

import android.view.View
import com.coloros.bootreg.common.utils.LogUtil

class CompletePageFragment2 : BaseCompletePageFragment() {
    companion object {
        private const val TAG = "ConanCompletePageFragment"
    }

    override fun onClick(view: View) {
        LogUtil.d(TAG, "onClick called.")
    }
}
