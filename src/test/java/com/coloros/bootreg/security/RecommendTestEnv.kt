package com.coloros.bootreg.security

import com.coloros.bootreg.TestHost

/**
 * What the recommended settings page needs from the host: the display density, and this app being
 * a system app, as on the phone, so TileUtils takes its own strengthen-service tiles.
 */
object RecommendTestEnv {
    fun setUp() {
        TestHost.serveDisplayDensity()
        TestHost.installAsSystemApp()
    }
}
