package com.coloros.bootreg.common.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.coloros.bootreg.common.ext.adjustGestureMode
import com.coloros.bootreg.common.ext.onCreateForLargeScreenPage
import com.coloros.bootreg.common.ext.setNavigationBarColor
import com.coloros.bootreg.common.ext.setStatusBarTransparentAndBlackFont
import com.coloros.bootreg.common.helper.LargeScreenHelper
import com.coloros.bootreg.common.listener.LargeScreenNaviListener
import com.coloros.bootreg.common.listener.ListenerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Base of every page. It only prepares the window: bar colours, the full-screen gesture layout
 * and the large-screen navigation notice. Subclasses request window features before
 * super.onCreate and set their own content after it, so nothing here adds content.
 *
 * A page is also the coroutine scope of its own work (FingerprintPage hands itself to its
 * countdown dialog); the scope runs on the main thread and is cancelled when the page is
 * destroyed.
 */
open class BaseCompatActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    /**
     * The step of the large-screen navigation this page stands for, matched against the tiles'
     * sub items. Null for pages that are no step of it.
     */
    open val largeScreenNaviCategory: String?
        get() = null

    /**
     * Whether the content is padded below the status bar. Pages drawn under it return false.
     */
    open fun hasStatusBarHeightPadding(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarTransparentAndBlackFont()
        setNavigationBarColor()
        // Runs after the bar colours, since gesture mode makes the navigation bar transparent.
        adjustGestureMode(hasStatusBarHeightPadding())
        largeScreenNaviCategory?.let { onCreateForLargeScreenPage(it) }
    }

    override fun onDestroy() {
        // Paired with the create notice, under the same category.
        largeScreenNaviCategory?.let { category ->
            if (LargeScreenHelper.isSupportLargeScreenMode()) {
                (ListenerManager.sInstance.getListener("LargeScreenListener") as? LargeScreenNaviListener)
                    ?.onDestroy(category)
            }
        }
        cancel()
        super.onDestroy()
    }
}
