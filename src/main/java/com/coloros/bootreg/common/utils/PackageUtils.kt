/*
 * Loads, by reflection on OplusPackageManager, the package names that getUninstallableAppConfig
 * returns for type TYPE_HIDE_LAUNCH_ICON. It keeps them in one shared mutable list.
 * getUninstallableAppConfigList clears and refills that list, and hideIconList returns the same
 * list typed as read-only.
 */
package com.coloros.bootreg.common.utils

import android.content.pm.OplusPackageManager
import java.lang.reflect.InvocationTargetException

class PackageUtils private constructor() {

    companion object {
        const val TYPE_HIDE_LAUNCH_ICON = 4
        private const val TAG = "PackageUtils"
        val hideIconList: List<String>
            get() = mHideIconList

        /**
         * Refreshes the list, then logs each entry; with debug logging off this does the same as
         * getUninstallableAppConfigList.
         */
        fun loadUninstallableAppConfigOriginalList() {
            getUninstallableAppConfigList()

            for (pack in mHideIconList) {
                LogUtil.d(TAG, "hideIcon packageName from pms:$pack")
            }
        }

        fun getUninstallableAppConfigList() {
            // Cleared first, so any caught reflection failure leaves the list empty rather than
            // stale.
            mHideIconList.clear()

            try {
                val packageManager = OplusPackageManager::class.java.newInstance()
                val method = OplusPackageManager::class.java.getDeclaredMethod("getUninstallableAppConfig",
                    Int::class.javaPrimitiveType)
                val result = method.invoke(packageManager, TYPE_HIDE_LAUNCH_ICON) as List<String>
                mHideIconList.addAll(result)
            } catch (e1: ClassNotFoundException) {
                LogUtil.d(TAG, "getUninstallableAppConfigList:e：$e1")
            } catch (e1: InstantiationException) {
                LogUtil.d(TAG, "getUninstallableAppConfigList:e：$e1")
            } catch (e1: IllegalAccessException) {
                LogUtil.d(TAG, "getUninstallableAppConfigList:e：$e1")
            } catch (e1: ClassCastException) {
                LogUtil.d(TAG, "getUninstallableAppConfigList:e：$e1")
            } catch (e1: NoSuchMethodException) {
                LogUtil.d(TAG, "getUninstallableAppConfigList:e：$e1")
            } catch (e1: InvocationTargetException) {
                LogUtil.d(TAG, "getUninstallableAppConfigList:e：$e1")
            }
        }

        /**
         * Readers of hideIconList hold this same instance, so a later refresh changes what they
         * see.
         */
        val mHideIconList: MutableList<String> = mutableListOf()
    }
}
