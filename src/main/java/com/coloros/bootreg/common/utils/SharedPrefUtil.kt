/*
 * Property delegate that backs a var with one SharedPreferences entry of type Int, Long, Float,
 * Boolean or String. The store opens lazily on the context from getDeviceContext, either as the
 * default preferences or as a private file named preferences. A stored value of the wrong type
 * reads as the default. Writes use apply unless commit is set.
 */
package com.coloros.bootreg.common.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.ext.getDeviceContext
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SharedPrefUtil<T> (
    private val key: String,
    private val defValue: T,
    private val context: Context = BaseApp.sApplication,
    private val commit: Boolean = false,
    private val useDefPrefs: Boolean = false
) : ReadWriteProperty<Any?, T> {
    companion object {
        private const val TAG = "SharedPrefUtil"
    }

    /**
     * If getDeviceContext returns null in the file branch, prefs stays null: reads yield null and
     * writes are skipped.
     */
    private val prefs: SharedPreferences? by lazy {
        if (useDefPrefs) {
            PreferenceManager.getDefaultSharedPreferences(context.getDeviceContext())
        } else {
            context.getDeviceContext()?.getSharedPreferences("preferences", Context.MODE_PRIVATE)
        }
    }

    private fun findPreference(key: String): T {
        var result: Any? = null
        try {
            // The default's runtime type picks the getter, e.g. SharedPrefUtil("count", 0) reads
            // with getInt. Other types throw IllegalArgumentException, which is not caught here.
            result = when (defValue) {
                is Int -> prefs?.getInt(key, defValue)
                is Long -> prefs?.getLong(key, defValue)
                is Float -> prefs?.getFloat(key, defValue)
                is Boolean -> prefs?.getBoolean(key, defValue)
                is String -> prefs?.getString(key, defValue)
                else -> throw IllegalArgumentException("Unsupported type.")
            }
        } catch (e: ClassCastException) {
            LogUtil.d(TAG, "findPreference, key: $key, e: ${e.message}")

            // For example, a String stored under a key that is read as Int ends up here. The
            // default is returned and the entry is left as it was.
            result = defValue
        }

        return result as T
    }

    /**
     * An empty key falls back to the property name, e.g. var shown by SharedPrefUtil("", false)
     * stores under "shown".
     */
    private fun findProperName(property: KProperty<*>) = if (key.isEmpty()) property.name else key

    private fun putPreference(key: String, value: T) {
        try {
            val editor: SharedPreferences.Editor? = prefs?.edit()?.apply {
                when (value) {
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    is Boolean -> putBoolean(key, value)
                    is String -> putString(key, value)
                    else -> throw IllegalArgumentException("Unsupported type.")
                }
            }
            // commit writes synchronously and blocks the caller; apply updates memory now and
            // writes to disk later.
            if (commit) editor?.commit() else editor?.apply()
        } catch (e: ClassCastException) {
            LogUtil.d(TAG, "putPreference, key: $key, e: ${e.message}")
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return findPreference(findProperName(property))
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putPreference(findProperName(property), value)
    }
}
