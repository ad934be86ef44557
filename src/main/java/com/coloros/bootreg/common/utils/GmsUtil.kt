/*
 * Helpers for a setup flow that reacts to NFC device-provisioning tags and turns a set of
 * preloaded service packages on or off. While it is in the foreground, an activity calls
 * tryEnableForegroundDispatch so that tags with the managed-provisioning MIME type are routed back
 * to itself. It checks arriving intents with isNfcDiscovered and hands matching ones to
 * startNfcProvisioning, whose result comes back under PROVISIONING_NFC_REQUEST_CODE.
 * tryDisableForegroundDispatch undoes the routing before the activity leaves the foreground.
 * Provisioning state is read through a wrapper around DevicePolicyManager, and package toggling is
 * delegated to CommonUtil after feature and version checks.
 */
package com.coloros.bootreg.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.text.TextUtils
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.RomVersionCompat
import com.coloros.bootreg.common.compat.SystemCompat

object GmsUtil {
    const val TAG = "GmsUtil"

    private const val GOOGLE_GMS = "com.google.android.gms"

    private const val GOOGLE_GSF = "com.google.android.gsf"

    private const val GOOGLE_VENDING = "com.android.vending"

    private const val GOOGLE_CONTACTS = "com.google.android.syncadapters.contacts"

    private const val PROVISIONING_NFC_DISCOVERED_TYPE =
        "application/com.android.managedprovisioning"

    /**
     * Request code that startNfcProvisioning passes to startActivityForResult, so the calling
     * activity can tell this result apart in onActivityResult.
     */
    const val PROVISIONING_NFC_REQUEST_CODE = 1

    private const val PROVISIONING_SET_EXTRAS = "com.android.setupwizard.SET_PROVISIONING_EXTRAS"

    private const val PROVISIONING_EXTRA_PARAMS = "android.app.extra.PROVISIONING_PARAMS"

    private const val PENDING_INTENT_REQUEST_CODE = 0

    /**
     * Builds the single filter used for foreground dispatch: NDEF-discovered tags in the default
     * category whose MIME type is the managed-provisioning type. isNfcDiscovered later checks the
     * same action and type.
     */
    @JvmStatic
    private fun createNfcIntentFilter(): Array<IntentFilter> {
        val result: IntentFilter
        result = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        result.addCategory(Intent.CATEGORY_DEFAULT)
        try {
            result.addDataType(PROVISIONING_NFC_DISCOVERED_TYPE)
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            LogUtil.d(TAG, "createNfcIntentFilter, Error setting MIME type.")
        }
        return arrayOf(result)
    }

    @JvmStatic
    private fun createPendingIntentWithIntent(
        activity: Context,
        intent: Intent
    ): PendingIntent {
        // FLAG_MUTABLE lets the NFC service fill in the tag action, type and extras.
        // FLAG_UPDATE_CURRENT reuses the single request code 0 and replaces the extras of an
        // existing intent.
        return PendingIntent.getActivity(
            activity,
            PENDING_INTENT_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Reads the user provisioning state through the wrapper around the platform
     * DevicePolicyManager and logs it. isProvisioningState compares this value with
     * STATE_USER_UNMANAGED.
     */
    @JvmStatic
    fun getProvisioningState(context: Context): Int {
        val devicePolicyManager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        val state = com.oplus.wrapper.app.admin.DevicePolicyManager(devicePolicyManager).userProvisioningState
        LogUtil.d(TAG, "getProvisioningState, state: $state")
        return state
    }

    @JvmStatic
    fun isNfcDiscovered(intent: Intent): Boolean {
        return TextUtils.equals(NfcAdapter.ACTION_NDEF_DISCOVERED, intent.action) &&
                TextUtils.equals(PROVISIONING_NFC_DISCOVERED_TYPE, intent.type)
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun isProvisioningState(context: Context): Boolean {
        // Every state except unmanaged counts, so a provisioning that is still in progress returns
        // true, as does a finished one.
        return getProvisioningState(context) != DevicePolicyManager.STATE_USER_UNMANAGED
    }

    @JvmStatic
    fun setGmsEnabledState(context: Context, enable: Boolean) {
        LogUtil.d(TAG, "setGmsEnabledState called, enable: $enable")
        // There are three early exits, checked in order: the version check, the OTA check, then
        // whether the service packages are preloaded. A package is touched only when all three
        // pass.
        if (RomVersionCompat.isColorOSVersion29()) {
            LogUtil.d(TAG, "setGmsEnabledState, ignored for 13.2 or later versions")
            return
        }
        if (SystemCompat.isOTA()) {
            LogUtil.d(TAG, "setGmsEnabledState, simplified flow or wsn")
            return
        }
        val hasGoogleService = FeatureCompat.hasGoogleService
        if (!hasGoogleService) {
            LogUtil.w(TAG, "setGmsEnabledState, GOOGLE SERVICE NOT PRELOAD")
            return
        }
        val hasDisableGMSFeature = FeatureCompat.hasDisableGMSFeature
        // When the disable feature is present, the GMS core package is left out and only the other
        // three are toggled. Otherwise all four are toggled, with core last.
        val pkgNameArray: Array<String> = if (hasDisableGMSFeature) {
            arrayOf(GOOGLE_VENDING, GOOGLE_GSF, GOOGLE_CONTACTS)
        } else {
            arrayOf(GOOGLE_VENDING, GOOGLE_GSF, GOOGLE_CONTACTS, GOOGLE_GMS)
        }
        for (packageName in pkgNameArray) {
            CommonUtil.enablePackage(context, enable, packageName)
        }
    }

    @JvmStatic
    @SuppressLint("ServiceCast")
    fun startNfcProvisioning(
        activity: Activity,
        originalIntent: Intent
    ) {
        LogUtil.d(TAG, "startNfcProvisioning called, originalIntent: $originalIntent")
        val tempPolicy = activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        val extraIntent = com.oplus.wrapper.app.admin.DevicePolicyManager(tempPolicy)
            .createProvisioningIntentFromNfcIntent(originalIntent)
        LogUtil.d(TAG, "startNfcProvisioning, extraIntent: $extraIntent")
        // A null result means the NFC intent could not be turned into a provisioning request, and
        // nothing is started.
        if (extraIntent != null) {
            // Only the extras of the converted intent are forwarded. They are bundled under the
            // provisioning params key and sent to the setup wizard action.
            val startIntent = Intent(PROVISIONING_SET_EXTRAS)
            startIntent.putExtra(PROVISIONING_EXTRA_PARAMS, extraIntent.extras)
            activity.startActivityForResult(startIntent, PROVISIONING_NFC_REQUEST_CODE)
        }
    }

    @JvmStatic
    fun tryDisableForegroundDispatch(activity: Activity) {
        // Falls back to the NfcManager service when the static lookup returns null. With no
        // adapter at all, the call does nothing.
        var nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
        if (nfcAdapter == null) {
            nfcAdapter = activity.getSystemService(NfcManager::class.java).defaultAdapter
        }
        if (nfcAdapter != null) {
            // Either exception from the adapter is logged and swallowed, so the caller's lifecycle
            // callback carries on.
            try {
                nfcAdapter.disableForegroundDispatch(activity)
            } catch (e1: IllegalStateException) {
                LogUtil.e(TAG, "tryDisableForegroundDispatch, e1: ${e1.message}")
            } catch (e2: UnsupportedOperationException) {
                LogUtil.e(TAG, "tryDisableForegroundDispatch, e1: ${e2.message}")
            }
        }
    }

    @JvmStatic
    fun tryEnableForegroundDispatch(activity: Activity) {
        var nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
        if (nfcAdapter == null) {
            nfcAdapter = activity.getSystemService(NfcManager::class.java).defaultAdapter
        }
        if (nfcAdapter != null) {
            // The intent points back to this same activity. FLAG_ACTIVITY_SINGLE_TOP lets a
            // discovered tag reach the running instance as a new intent instead of starting
            // another copy.
            val intent = Intent(activity, activity.javaClass)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            try {
                // No tech lists are passed, so matching relies on the single MIME filter.
                nfcAdapter.enableForegroundDispatch(
                    activity,
                    createPendingIntentWithIntent(activity, intent),
                    createNfcIntentFilter(), null
                )
            } catch (e1: IllegalStateException) {
                LogUtil.e(TAG, "tryEnableForegroundDispatch, e1: ${e1.message}")
            } catch (e2: UnsupportedOperationException) {
                LogUtil.e(TAG, "tryEnableForegroundDispatch, e1: ${e2.message}")
            }
        }
    }
}
