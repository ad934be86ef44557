/*
 * Converts AppInfo to and from a four-key JSON object. fromJson starts from a default AppInfo and
 * overwrites only the fields whose keys are present and non-null, while toJson writes the fields
 * back out. Both return null rather than throwing on bad input.
 */
@file:JvmName("AppInfoKt")

package com.coloros.bootreg.common.model

import com.coloros.bootreg.common.utils.LogUtil
import org.json.JSONException
import org.json.JSONObject

private const val TAG = "AppInfo"

/**
 * Json的Key
 */
private const val JSON_KEY_APPCODE = "appCode"
/**
 * fromJson and toJson share this exact key, so output of toJson reads back; changing it would stop
 * existing JSON from being read.
 */
private const val JSON_KEY_SECREKEY = "secreKey"
private const val JSON_KEY_PACKAGENAME = "packageName"
private const val JSON_KEY_APPVERSION = "appVersion"

/**
 * 将json字符串反序列化为appInfo
 */
fun fromJson(json: String?): AppInfo? {
    if (json == null || json.isEmpty()) {
        LogUtil.e(TAG, "fromJson EMPTY String")
        return null
    }
    val appInfo = AppInfo()

    return try {
        val jsonObject = JSONObject(json)
        // isNull is true for a missing key or a JSON null, so such fields keep their defaults; for
        // example, appVersion stays 0.
        if (!jsonObject.isNull(JSON_KEY_APPCODE) &&
            jsonObject[JSON_KEY_APPCODE] != JSONObject.NULL
        ) {
            appInfo.appCode = jsonObject.getString(JSON_KEY_APPCODE)
        }
        if (!jsonObject.isNull(JSON_KEY_SECREKEY) &&
            jsonObject[JSON_KEY_SECREKEY] != JSONObject.NULL
        ) {
            appInfo.secretKey = jsonObject.getString(JSON_KEY_SECREKEY)
        }
        if (!jsonObject.isNull(JSON_KEY_PACKAGENAME) &&
            jsonObject[JSON_KEY_PACKAGENAME] != JSONObject.NULL
        ) {
            appInfo.packageName = jsonObject.getString(JSON_KEY_PACKAGENAME)
        }
        if (!jsonObject.isNull(JSON_KEY_APPVERSION) &&
            jsonObject[JSON_KEY_APPVERSION] != JSONObject.NULL
        ) {
            // getInt also accepts a numeric string such as "3"; any other value throws, and the
            // catch then discards the fields already read.
            appInfo.appVersion = jsonObject.getInt(JSON_KEY_APPVERSION)
        }

        appInfo
    } catch (e: JSONException) {
        LogUtil.e(TAG, "fromJson Error: " + e.message + " ")
        null
    }
}

/**
 * 将实例转换为json字符串
 */
fun AppInfo?.toJson(): String? {
    if (this == null) {
        return null
    }
    try {
        val jsonObject = JSONObject()
        jsonObject.put(JSON_KEY_APPCODE, appCode)
        jsonObject.put(JSON_KEY_SECREKEY, secretKey)
        // A null packageName removes the key, so the output omits it and fromJson then leaves it
        // null.
        jsonObject.put(JSON_KEY_PACKAGENAME, packageName)
        jsonObject.put(JSON_KEY_APPVERSION, appVersion)
        return jsonObject.toString()
    } catch (e: JSONException) {
        LogUtil.e(TAG, "toJson Error: " + e.message + " ")
    }
    return null
}
