/*
 * Checks that starting the application enqueues the preload job, and that running the job's work
 * fills the category cache a page reads later. FreshJobsApp empties JobIntentService's static
 * enqueuer map before BaseApp.onCreate runs. The test registers a system activity with category
 * metadata and clears the CategoryManager singleton by reflection. It then calls onHandleWork on a
 * built service and reads the tile from the singleton. dropCache nulls that singleton after the
 * test so no cached category carries over.
 */
package com.coloros.bootreg.settings.service

import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.os.Bundle
import androidx.core.app.JobIntentService
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.drawer.CategoryManager
import com.coloros.bootreg.common.drawer.TileUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = PreloadJobServiceTest.FreshJobsApp::class)
class PreloadJobServiceTest {
    /**
     * The real application. Robolectric makes one per test, but JobIntentService keeps the job
     * scheduler of the first in a static cache, which is emptied first here.
     */
    class FreshJobsApp : BaseApp() {
        /**
         * The map must be cleared before super.onCreate, since the work is enqueued from
         * BaseApp.onCreate.
         */
        override fun onCreate() {
            (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }
                .get(null) as MutableMap<*, *>).clear()
            super.onCreate()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A static field, so get and set take null as the receiver.
     */
    private val instance = CategoryManager::class.java.getDeclaredField("instance").apply { isAccessible = true }

    @After
    fun dropCache() = instance.set(null, null)

    @Test
    fun appStartEnqueuesThePreloadAndItFillsTheTileCache() {
        // A system app's strengthen-service switch, as the package manager lists it.
        val tile = ComponentName("com.example.tiles", "com.example.tiles.SwitchActivity")
        shadowOf(app.packageManager).run {
            addActivityIfNotPresent(tile).apply {
                // The FLAG_SYSTEM bit is added to the existing flags rather than replacing them.
                applicationInfo.flags = applicationInfo.flags or ApplicationInfo.FLAG_SYSTEM
                metaData = Bundle().apply {
                    putString(TileUtils.EXTRA_CATEGORY_EXPORT_KEY, TileUtils.STRENGTHEN_DEFAULT_CATEGORY)
                    putString(TileUtils.META_DATA_PREFERENCE_TITLE, "Example switch")
                }
            }
            // Only an activity with a filter for this action is added; the metadata above gives it
            // the category key and a title.
            addIntentFilterForActivity(tile, IntentFilter(TileUtils.MANUFACTURER_SETTINGS))
        }
        // Cleared after the package setup, so the category read below comes from the load that
        // onHandleWork performs.
        instance.set(null, null)

        // BaseApp.onCreate enqueued the work; the job scheduler would now run it.
        val job = app.getSystemService(JobScheduler::class.java).getPendingJob(202304)
        assertEquals(ComponentName(app, PreloadJobService::class.java), job.service)
        // onHandleWork is protected, so it is called by reflection with an empty intent; it runs
        // on the test thread before the assertions.
        val service = Robolectric.buildService(PreloadJobService::class.java).create().get()
        PreloadJobService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent())

        // The page later reads the loaded category without loading again.
        val category = CategoryManager.getInstance()!!.getTilesByCategory(app, TileUtils.STRENGTHEN_DEFAULT_CATEGORY)!!
        // Exactly one tile is expected: the activity added above.
        assertEquals(1, category.getTilesCount())
        assertEquals("com.example.tiles.SwitchActivity", category.getTile(0).intent!!.component!!.className)
    }
}
