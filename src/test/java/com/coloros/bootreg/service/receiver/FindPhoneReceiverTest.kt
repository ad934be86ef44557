/*
 * Sends the broadcast the find-phone receiver handles, limited to this app's package. After the
 * main looper has run, it checks the lock hint toast.
 */
package com.coloros.bootreg.service.receiver

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FindPhoneReceiverTest {
    @Test
    fun findMyPhoneBroadcastShowsTheLockHint() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent("com.coloros.bootreg.action.findphone_to_bootreg").setPackage(app.packageName))
        // Idle so the broadcast has been handled and the toast shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            "This phone has been locked by its owner with Find My Phone.",
            ShadowToast.getTextOfLatestToast()
        )
    }
}
