/*
 * Shows the large-screen setup navigation list: a RecyclerView of tiles from a view model, with
 * the active category kept in step with the setup pages that other code reports through a
 * registered listener. onCreate registers that listener and a content observer for a global
 * fold-mode setting, and onDestroy removes both. onViewCreated builds the view model and adapter,
 * and on first creation opens the first setup page. Locale and rotation changes refresh the tile
 * titles and the adapter's span count.
 */
package app.complete

import com.coloros.bootreg.common.model.BootMode
import ui.settings.list.NaviTileAdapter
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.helper.LargeScreenHelper
import com.coloros.bootreg.common.listener.LargeScreenNaviListener
import com.coloros.bootreg.common.listener.ListenerManager
import com.coloros.bootreg.common.model.LargeScreenNaviRepository
import com.coloros.bootreg.common.model.LargeScreenNaviTile
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.RouterUtil
import com.coloros.bootreg.res.R
import com.oplus.wrapper.content.Context
import largescreen.navi.LargeScreenNaviViewModel
import largescreen.navi.LargeScreenNaviViewModelFactory
import java.util.Locale

class LargeScreenNaviFragment : Fragment() {

    companion object {
        private const val TAG = "LargeScreenNaviFragment"
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewModelFactory: LargeScreenNaviViewModelFactory
    private lateinit var viewModel: LargeScreenNaviViewModel
    private var naviAdapter: NaviTileAdapter? = null
    /**
     * Key of the tile shown as active; null until a created page is matched to a tile.
     */
    private var currentCategory: String? = null
    /**
     * First locale of the last configuration seen, compared as text on each configuration change
     * to decide whether titles must be rebuilt.
     */
    private var currentLocale: Locale? = null
    private var foldModeObserver: ContentObserver? = null

    /**
     * These callbacks read viewModel, which is only assigned in onViewCreated, although the
     * listener is registered earlier in onCreate.
     */
    private val naviListener: LargeScreenNaviListener = object : LargeScreenNaviListener {
        override fun onCreate(page: String) {
            LogUtil.d(TAG, "naviUpdater.onCreate called, currentCategory: $currentCategory, created page: $page")
            // Scans tiles in order for the first one whose subItems contain the page, and the !!
            // throws if tiles holds null. For page "wifi" listed in a tile with key "network",
            // currentCategory becomes "network" and the view model marks that tile active.
            viewModel.tiles.value!!.forEach {
                if (!it.subItems.contains(page)) {
                    return@forEach
                }

                LogUtil.d(TAG, "naviUpdater.onCreate, created category found: ${it.key}")
                if (!TextUtils.equals(page, currentCategory)) {
                    currentCategory = it.key
                    viewModel.updateNaviStatus(it)
                    naviAdapter?.notifyDataSetChanged()
                }
                // Returns from onCreate itself, not just the lambda, so later tiles that also list
                // the page are ignored.
                return
            }
        }

        override fun onDestroy(page: String) {
            LogUtil.d(TAG, "naviUpdater.onDestroy called, currentSubItem: $currentCategory, destroyed page: $page")
        }

        override fun onChanged() {
            LogUtil.d(TAG, "naviUpdater.onChanged called")
            // Finishes the hosting activity only when large-screen mode is supported and the fold
            // mode setting reads any value other than 1.
            if (LargeScreenHelper.isSupportLargeScreenMode() && SettingsCompat.getFoldMode() != 1) {
                LogUtil.d(TAG, "naviUpdater.onChanged, request finishing")
                requireActivity().finish()
            }
        }
    }

    private fun initFoldModeListener() {
        LogUtil.d(TAG, "initFoldModeListener called")
        // Observer callbacks are delivered through the main-thread handler.
        val handler = Context(requireActivity()).mainThreadHandler
        foldModeObserver = FoldModeObserver(handler)

        requireActivity().contentResolver?.registerContentObserver(
            Settings.Global.getUriFor("oplus_system_folding_mode"),
            false,
            foldModeObserver!!
        )
    }

    /**
     * Rotations of 90 and 270 give two columns, 0 and 180 give one, and any other value keeps the
     * default of 1.
     */
    private fun findRecyclerViewSpanCount(screenState: Int): Int {
        var spanCount = 1
        when (screenState) {
            Surface.ROTATION_0 -> spanCount = 1
            Surface.ROTATION_90 -> spanCount = 2
            Surface.ROTATION_180 -> spanCount = 1
            Surface.ROTATION_270 -> spanCount = 2
        }
        return spanCount
    }

    /**
     * Opens the first setup page that matches the current boot mode.
     */
    private fun navigateToSetupPage() {
        // A simplified-flow boot goes straight to the permission page, and every other boot mode
        // starts at the language page.
        if (SystemCompat.composedBootMode.contains(BootMode.BOOT_MODE_SIMPLIFIED_FLOW)) {
            RouterUtil.jumpToPermissionPage(requireActivity())
        } else {
            RouterUtil.jumpToLanguagePage(requireActivity())
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.d(
            TAG,
            "onConfigurationChanged called, currentLocale: $currentLocale, new locales: ${newConfig.locales}",
        )
        // With no first locale there is nothing to compare, so the rotation update below is
        // skipped as well.
        if (newConfig.locales.isEmpty) {
            LogUtil.d(TAG, "onConfigurationChanged, EMPTY Local List")
            return
        }
        // A null currentLocale prints as "null", which never equals a real locale string, so the
        // first non-empty change always updates. For example, "null" against "en_US" stores en_US
        // and retitles the tiles.
        if (!TextUtils.equals("$currentLocale", newConfig.locales[0].toString())) {
            currentLocale = newConfig.locales[0]
            viewModel.updateNaviTitle()
        }

        // The span count follows rotation only on tablets, and display!! throws if the context has
        // no display.
        if (SystemCompat.isTablet()) {
            val rotation = requireContext().display!!.rotation
            LogUtil.d(TAG, "onConfigurationChanged rotation:$rotation")
            val spanCount = findRecyclerViewSpanCount(rotation)
            naviAdapter?.updateSpanCount(spanCount)
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //get current locale.
        @Suppress("DEPRECATION")
        val localeList = context?.resources?.configuration?.locales
        // currentLocale stays null when there is no context or the list is empty, so the next
        // configuration change sets it.
        if (localeList != null && localeList.isEmpty.not()) {
            currentLocale = localeList[0]
        }
        LogUtil.d(TAG, "onCreate called, currentLocale: $currentLocale")

        // The key string must match the one passed to unregisterListener in onDestroy.
        ListenerManager.sInstance.registerListener("LargeScreenListener", naviListener)
        initFoldModeListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LogUtil.d(TAG, "onCreateView called")
        return inflater.inflate(R.layout.fragment_large_screen_navigation, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(TAG, "onDestroy called.")
        ListenerManager.sInstance.unregisterListener("LargeScreenListener")
        // Unregisters only an observer that was created, then drops the reference.
        foldModeObserver?.apply {
            requireActivity().contentResolver?.unregisterContentObserver(this)
        }
        foldModeObserver = null
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d(TAG, "onResume called")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.d(TAG, "onViewCreated called, savedInstanceState: ${savedInstanceState?.isEmpty}")
        // Each view creation makes a new factory and repository, but the provider returns the view
        // model already stored for this fragment if there is one.
        viewModelFactory = LargeScreenNaviViewModelFactory(LargeScreenNaviRepository())
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LargeScreenNaviViewModel::class.java)

        recyclerView = view.findViewById(R.id.rv_large_screen_navi)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        ViewCompat.setNestedScrollingEnabled(recyclerView, true)
        val tiles = viewModel.tiles.value
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is built only from tiles present when the view is made. If tiles is null, no
        // adapter is attached and the notify calls below do nothing.
        naviAdapter = tiles?.let { NaviTileAdapter(requireContext(), it) }
        naviAdapter?.updateSpanCount(resources.configuration.orientation)
        recyclerView.adapter = naviAdapter
        // This rotation-based count is the last value passed before the list is shown.
        naviAdapter?.updateSpanCount(findRecyclerViewSpanCount(requireContext().display!!.rotation))
        val tilesObserver = Observer<List<LargeScreenNaviTile>> {
            LogUtil.d(TAG, "tilesObserver called.")
            // Any change to the tile list redraws the whole list, and observing through
            // viewLifecycleOwner stops the updates when the view is destroyed.
            naviAdapter?.notifyDataSetChanged()
        }
        viewModel.tiles.observe(viewLifecycleOwner, tilesObserver)
        // The setup page opens only on first creation. After a restore, savedInstanceState is
        // non-null and the page is not opened again.
        if (savedInstanceState == null) {
            navigateToSetupPage()
        }
    }

    /**
     * Only logs changes, while the fold-mode check that can finish the activity is in
     * naviListener.onChanged.
     */
    private class FoldModeObserver(handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            LogUtil.d(TAG, "initFoldModeListener.onChange called, selfChange: $selfChange")
        }
    }
}
