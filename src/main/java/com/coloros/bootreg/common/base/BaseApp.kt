package com.coloros.bootreg.common.base

import android.app.Application
import android.content.Context
import android.os.SystemClock
import androidx.window.embedding.SplitController
import com.coloros.bootreg.common.R
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.utils.LogUtil
import com.coloros.bootreg.common.utils.StateUtil
import com.coloros.bootreg.common.utils.TrackUtil
import com.coloros.bootreg.settings.service.PreloadJobService
import com.oplus.statistics.OTrackConfig
import flags.BuildFlags

/**
 * The application. Its companion holds the process-wide application and context that the rest of
 * the app reads, so both are assigned before anything else runs in onCreate.
 */
open class BaseApp : Application() {

    companion object {
        lateinit var sApplication: BaseApp

        lateinit var sContext: Context

        val INSTANCE: BaseApp
            get() = sApplication
    }

    override fun onCreate() {
        sApplication = this
        sContext = applicationContext
        super.onCreate()
        LogUtil.init()

        // The build's flavours come first: isDomestic and isTablet throw until they are set, and
        // the boot and user modes must be known before any lazy flag caches its first read.
        SystemCompat.initFlavors(BuildFlags.region, BuildFlags.product)
        SystemCompat.initBootMode()
        SystemCompat.initUserMode(this)

        // Other processes of this package only need the state above.
        if (SystemCompat.isMainProcess(this)) {
            // The setup time shown at the end counts from here.
            StateUtil.setStartTime(SystemClock.elapsedRealtime())
            TrackUtil.init(this, OTrackConfig())
            // On a large screen each step opens beside the list of steps.
            SplitController.initialize(this, R.xml.main_split_config)
            // Loads the strengthen-service tiles the recommended settings page shows.
            PreloadJobService.startJobService(this)
        }
    }
}
