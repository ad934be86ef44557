/*
 * Starts other apps' content providers ahead of use by sending each one a throwaway query. Each
 * public method drops a null context and passes its fixed URI to queryContentProvider. That method
 * runs the query in an IO-dispatcher coroutine and returns at once. The cursor is closed straight
 * away and failures are only logged, so callers never learn whether a provider started.
 */
package com.coloros.bootreg.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PreStartOtherSide {
    private const val TAG = "PreStartOtherSide"

    /**
     * One fixed provider URI for each preStart method.
     */
    private val URI_BACKUP_RESTORE = Uri.parse("content://com.coloros.cloud.processflagprovider")
    private val URI_SPEECH_ASSIST = Uri.parse("content://com.heytap.speechassist.provider/")
    private val URI_WLAN = Uri.parse("content://com.oplus.wirelesssettings.recovery.visibility_attr_provider/")
    private val URI_ACCOUNT = Uri.parse("content://com.usercenter.authorities.provider.open/DBAccountStatusEntity")
    private val URI_WALLET = Uri.parse("content://com.finshell.wallet.card.event.provider")
    private val URI_SETTINGS = Uri.parse("content://oplus.provider.settings.PrivacyStateProvider/state_result")

    @JvmStatic
    fun preStartAccount(context: Context?) {
        LogUtil.d(TAG, "preStartAccount")
        // Logged before the null check, so a call is recorded even when nothing is queried.
        if (context == null) return
        queryContentProvider(context, URI_ACCOUNT)
    }

    @JvmStatic
    fun preStartBackupRestore(context: Context?) {
        LogUtil.d(TAG, "preStartBackupRestore")
        if (context == null) return
        queryContentProvider(context, URI_BACKUP_RESTORE)
    }

    @JvmStatic
    fun preStartSpeechAssist(context: Context?) {
        LogUtil.d(TAG, "preStartSpeechAssist")
        if (context == null) return
        queryContentProvider(context, URI_SPEECH_ASSIST)
    }

    @JvmStatic
    fun preStartWallet(context: Context?) {
        LogUtil.d(TAG, "preStartWallet")
        if (context == null) return
        queryContentProvider(context, URI_WALLET)
    }

    @JvmStatic
    fun preStartWlan(context: Context?) {
        LogUtil.d(TAG, "preStartWlan")
        if (context == null) return
        queryContentProvider(context, URI_WLAN)
    }

    @SuppressLint("Recycle")
    @JvmStatic
    private fun queryContentProvider(context: Context?, uri: Uri?) {
        LogUtil.d(TAG, "queryContentProvider, uri: $uri")
        if (context == null || uri == null) return
        // A fresh scope on every call, and its job is not kept. The query cannot be cancelled and
        // may outlive the caller.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                // Only the provider's start-up matters, so the cursor is closed unread. A null
                // resolver or cursor skips the close but still logs success.
                context.contentResolver?.query(uri, null, null, null)?.close()
                LogUtil.d(TAG, "queryContentProvider, uri: $uri success")
            }.getOrElse { e ->
                LogUtil.d(TAG, "queryContentProvider, uri: $uri got an exception: ${e.message}")
            }
        }
    }

    fun preStartRegion(context: Context?) {
        LogUtil.d(TAG, "preStartRegion")
        if (context == null) return
        queryContentProvider(context, URI_SETTINGS)
    }
}
