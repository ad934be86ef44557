/*
 * Gates Android logging behind two switches. Error, warning, debug and stack output appear only
 * after init() finds a system property set. Info output follows a build flag that is fixed when
 * the object loads. Most methods prefix the tag with a shared component name.
 */
package com.coloros.bootreg.common.utils

import android.util.Log
import flags.BuildFlags
import com.oplus.wrapper.os.SystemProperties

object LogUtil {
    private const val TAG = "OplusBootReg:"
    /**
     * False until init() runs, so e, w, d and stack stay silent before then.
     */
    private var sNormal = false
    /**
     * Read once at load; init() does not refresh it.
     */
    private val sDecideResult: Boolean = BuildFlags.enabled
    private const val LOGGING_STATUS_KEY = "persist.sys.assert.panic"

    @JvmStatic
    fun e(tag: String, info: String = "") {
        if (sNormal) {
            Log.e(TAG + tag, info)
        }
    }

    @JvmStatic
    fun i(tag: String, info: String = "") {
        if (sDecideResult) {
            Log.i(TAG + tag, info)
        }
    }

    @JvmStatic
    fun e(tag: String, e: Exception) {
        if (sNormal) {
            Log.e(TAG + tag, "Error occurred with ${e.javaClass}")
        }
    }

    @JvmStatic
    fun i(tag: String, value: Int) {
        if (sDecideResult) {
            Log.i(TAG + tag, value.toString())
        }
    }

    @JvmStatic
    fun e(e: Exception) {
        if (sNormal) {
            Log.e(TAG, "Error occurred with ${e.javaClass}")
        }
    }

    @JvmStatic
    fun i(tag: String, value: Double) {
        if (sDecideResult) {
            Log.i(TAG + tag, value.toString())
        }
    }

    /**
     * Uses the tag without the shared prefix and passes the exception on, so its stack trace is
     * printed.
     */
    @JvmStatic
    fun e(tag: String?, info: String?, e: Exception?) {
        if (sNormal) {
            Log.e(tag, info, e)
        }
    }

    @JvmStatic
    fun i(tag: String, value: Long) {
        if (sDecideResult) {
            Log.i(TAG + tag, value.toString())
        }
    }

    @JvmStatic
    fun w(tag: String, info: String = "") {
        if (sNormal) {
            Log.w(TAG + tag, info)
        }
    }

    @JvmStatic
    fun i(tag: String, value: Float) {
        if (sDecideResult) {
            Log.i(TAG + tag, value.toString())
        }
    }

    @JvmStatic
    fun d(tag: String, info: String = "") {
        if (sNormal) {
            Log.d(TAG + tag, info)
        }
    }

    @JvmStatic
    fun init() {
        sNormal = false
        updateLevel()
    }

    @JvmStatic
    fun stack(tag:String,message:String?, t:Throwable){
        if (sNormal) {
            Log.e(TAG + tag, message, t)
        }
    }

    private fun updateLevel() {
        // An unset property reads as false, which leaves those levels off.
        sNormal = SystemProperties.getBoolean(LOGGING_STATUS_KEY, false)
    }
}
