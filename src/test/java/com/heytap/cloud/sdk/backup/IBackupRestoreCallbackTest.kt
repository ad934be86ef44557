/*
 * Checks that an IBackupRestoreCallback stub gets onProgress both when called in its own process
 * and through a foreign binder, where asInterface gives a proxy that sends the call through
 * transact.
 */
package com.heytap.cloud.sdk.backup

import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IBackupRestoreCallbackTest {
    @Test
    fun progressReachesTheCallbackInItsOwnProcessAndThroughARemoteBinder() {
        val received = mutableListOf<String>()
        val callback = object : IBackupRestoreCallback.BackupRestoreCallbackStub() {
            // A list's add always returns true, so a true answer through the proxy shows the reply
            // came back.
            override fun onProgress(type: String?, module: String?, process: Bundle?): Boolean =
                received.add("$type/$module/${process?.getInt("percent")}")
        }
        assertSame(callback, IBackupRestoreCallback.BackupRestoreCallbackStub.asInterface(callback))
        // A binder of another process: no local interface, so the caller goes through the proxy.
        val remote = object : Binder() {
            // Handing the parcel to the stub's own transact exercises both the proxy's writing and
            // the stub's reading.
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) =
                callback.transact(code, data, reply, flags)
        }
        val proxy = IBackupRestoreCallback.BackupRestoreCallbackStub.asInterface(remote)
        assertTrue(proxy.onProgress("backup", "settings", Bundle().apply { putInt("percent", 40) }))
        // "40" rather than "null" shows the Bundle survived the parcel.
        assertEquals(listOf("backup/settings/40"), received)
    }
}
