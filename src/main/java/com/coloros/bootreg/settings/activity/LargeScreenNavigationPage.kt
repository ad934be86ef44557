/*
 * Full-screen host for LargeScreenNaviFragment with no status-bar padding. Before the layout is
 * inflated, gestures are excluded on the decor view using the window metrics. The fragment is
 * added with a synchronous commitNow only on first creation, because on recreation the fragment
 * manager restores it.
 */
package com.coloros.bootreg.settings.activity

import android.os.Bundle
import android.view.Window
import app.complete.LargeScreenNaviFragment
import com.coloros.bootreg.common.base.BaseCompatActivity
import com.coloros.bootreg.common.ext.getWindowMetrics
import com.coloros.bootreg.common.ext.excludeGesture
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.res.R

class LargeScreenNavigationPage : BaseCompatActivity() {
    companion object {
        private const val TAG = "LargeScreenNavigationPage"
    }

    override fun hasStatusBarHeightPadding(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        super.onCreate(savedInstanceState)
        // This needs the window, so it comes after super.onCreate and before setContentView.
        window.decorView.excludeGesture(getWindowMetrics())
        setContentView(R.layout.activity_fragment_container)

        LogUtil.d(TAG, "onCreate called, savedInstanceState: ${savedInstanceState?.isEmpty()}")

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.fragment_container,
                LargeScreenNaviFragment()
            ).commitNow()
        }
    }
}
