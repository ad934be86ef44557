/*
 * Intent helpers. Two of them resolve an action, through the PackageManager, to the package of the
 * default-matching activity or service. The typed getters read an extra while catching and logging
 * any exception, so a null intent, a missing key or a failed read all yield the caller's default.
 */
@file:JvmName("IntentExtKt")

package com.coloros.bootreg.common.ext

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.coloros.bootreg.common.utils.LogUtil

private const val TAG = "IntentExt"
/**
 * Sets the action on this intent even if nothing resolves, then pins the intent to the resolved
 * activity's package; the result is this intent, or null when the context is null or no activity
 * matches.
 */
fun Intent.resolveIntentActivityAction(context: Context?, action: String) =
    context?.packageManager?.run {
        this@resolveIntentActivityAction.action = action
        resolveActivity(this@resolveIntentActivityAction, PackageManager.MATCH_DEFAULT_ONLY)
            ?.activityInfo?.packageName?.let { setPackage(it) }
    }

fun Intent.resolveIntentServiceAction(context: Context?, action: String) =
    context?.packageManager?.run {
        // Unlike the activity form, this leaves the receiver untouched: a new intent is resolved,
        // and the result is that intent with its package set, or null when nothing resolves.
        val intent = Intent(action)
        resolveService(intent, PackageManager.MATCH_DEFAULT_ONLY)?.serviceInfo?.packageName?.let {
            intent.setPackage(it)
        }
    }

/**
 * Intent Ext 拓展
 */
fun Intent?.getStringExt(key: String, defaultValue: String = "") = let {
    var value: String? = defaultValue
    try {
        value = it?.getStringExtra(key) ?: defaultValue
    } catch (e: Exception) {
        LogUtil.e(TAG, "getStringExt Exception :${e.message}")
    }
    // The non-null assertion holds because value starts as defaultValue and is only ever
    // reassigned to a non-null string.
    return@let value!!
}

fun Intent?.getIntExt(key: String, default: Int)  = let {
    var value = default
    try {
        value = it?.getIntExtra(key, default) ?: default
    } catch (e: Exception) {
        LogUtil.e(TAG, "getIntExt Exception :${e.message}")
    }
    return@let value
}

fun Intent?.getLongExt(key: String, default: Long) = let {
    var value = default
    try {
        value = it?.getLongExtra(key, default) ?: default
    } catch (e: Exception) {
        LogUtil.e(TAG, "getLongExt Exception :${e.message}")
    }
    return@let value
}

fun Intent?.getDoubleExt(key: String, default: Double) = let {
    var value = default
    try {
        value = it?.getDoubleExtra(key, default) ?: default
    } catch (e: Exception) {
        LogUtil.e(TAG, "getDoubleExt Exception :${e.message}")
    }
    return@let value
}

fun Intent?.getCharExt(key: String, default: Char) = let {
    var value = default
    try {
        value = it?.getCharExtra(key, default) ?: default
    } catch (e: Exception) {
        LogUtil.e(TAG, "getCharExt Exception :${e.message}")
    }
    return@let value
}

fun Intent?.getByteExt(key: String, default: Byte) = let {
    var value = default
    try {
        value = it?.getByteExtra(key, default) ?: default
    } catch (e: Exception) {
        LogUtil.e(TAG, "getByteExt Exception :${e.message}")
    }
    return@let value
}

fun Intent?.getBundleExtraExt(key: String) = let {
    // There is no default here: the result is null for a null intent, a missing key or a read that
    // throws.
    var value: Bundle? = null
    try {
        value = it?.getBundleExtra(key)
    } catch (e: Exception) {
        LogUtil.e(TAG, "getBundleExtraExt Exception :${e.message}")
    }
    return@let value
}

fun Intent?.getBooleanExt(key: String, default: Boolean) = let {
    var value = default
    try {
        value = it?.getBooleanExtra(key, default) ?: default
    } catch (e: Exception) {
        LogUtil.e(TAG, "getBooleanExt Exception :${e.message}")
    }
    return@let value
}
