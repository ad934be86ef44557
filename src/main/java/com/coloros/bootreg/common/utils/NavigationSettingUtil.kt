/*
 * Hides the navigation bar of a window on domestic builds only; hideNavigation also requires
 * RomVersionCompat.isThanVersionOS14(). hideNavigation sets immersive flags and keeps re-applying
 * them. It also hides the bar through the insets controller and pads the view's top by
 * statusBarHeight.
 */
package com.coloros.bootreg.common.utils

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SystemCompat

object NavigationSettingUtil {
    private const val TAG = "NavigationSettingUtil"

    @JvmStatic
    fun hideDialogNavigation(window: Window?) {
        if (!SystemCompat.isDomestic()) {
            return
        }
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    @JvmStatic
    fun hideNavigation(window: Window?, statusBarHeight: Int = 0) {
        if (!SystemCompat.isDomestic() || !RomVersionCompat.isThanVersionOS14()) {
            return
        }
        LogUtil.d(TAG, "hideNavigation statusBarHeight: $statusBarHeight")
        window?.decorView?.apply {
            // Captured once, so every later listener call restores this exact set of flags.
            val uiOptions =
                systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // Fires on any visibility change, so a bar that has been revealed gets hidden again.
            setOnSystemUiVisibilityChangeListener {
                LogUtil.d(TAG, "systemUiVisibilityChange uiOptions $uiOptions")
                window.decorView.systemUiVisibility = uiOptions
            }
            windowInsetsController?.hide(WindowInsetsCompat.Type.navigationBars())
            // Replaces any earlier listener. Each insets pass sets the top padding to
            // statusBarHeight and the other sides to zero, then passes the insets on unconsumed.
            setOnApplyWindowInsetsListener { v, insets ->
                v.setPadding(0, statusBarHeight, 0, 0)
                insets
            }
        }
    }
}
