/*
 * Toast helpers that keep a single shared toast. Each call cancels the previous toast before
 * showing the new text, resource ids are turned into strings first, and the long variants only
 * change the duration.
 */
@file:JvmName("ToastExtKt")

package com.coloros.bootreg.common.ext

import android.content.Context
import android.widget.Toast
import com.coloros.bootreg.common.base.BaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Toast Ext 拓展
 */
var toast: Toast? = null

fun Any.toast(
    context: Context = BaseApp.sApplication,
    content: String,
    duration: Int = Toast.LENGTH_SHORT
) {

    context.toast(content, duration)

}

fun Context.toast(content: String, duration: Int = Toast.LENGTH_SHORT) {
    // Both branches build the toast the same way; the non-null branch first cancels the one still
    // showing so messages do not queue up.
    if (toast != null) {
        toast?.cancel()
        makeToast(content = content, duration = duration)
    } else {
        makeToast(content = content, duration)
    }
}

suspend fun Any.toastOnUI(
    context: Context = BaseApp.sApplication,
    id: Int,
    duration: Int = Toast.LENGTH_SHORT
) {
    // Toasts are shown from the main thread, so the suspend form switches to Dispatchers.Main
    // before showing.
    withContext(Dispatchers.Main) {
        context.toast(id, duration)
    }
}

fun Any.toast(
    context: Context = BaseApp.sApplication,
    resId: Int,
    duration: Int = Toast.LENGTH_SHORT
) {
    context.toast(resId, duration)
}
fun Context.toast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    toast(getString(resId), duration)
}

private fun makeToast(content: String, duration: Int) {
    // The toast is always built on the application context; the context passed to toast is only
    // used to read a string resource.
    Toast.makeText(BaseApp.sApplication, content, duration).also {
        it.show()
        toast = it
    }
}

/**
 * LongToast
 */
fun Any.longToast(context: Context = BaseApp.sApplication, content: String) {
    context.longToast(content)
}

fun Context.longToast(content: String) {
    toast(content, duration = Toast.LENGTH_LONG)
}

fun Any.longToast(context: Context = BaseApp.sApplication, resId: Int) {
    context.longToast(resId)
}

fun Context.longToast(resId: Int) {
    toast(resId, duration = Toast.LENGTH_LONG)
}
