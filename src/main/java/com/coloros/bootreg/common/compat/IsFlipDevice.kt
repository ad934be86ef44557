/*
 * Reports whether the device is a flip device by asking FeatureCompat.isFeatureSupport with the
 * application context.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/** 是否为翻转设备
 * feature = com.coloros.bootreg.flip_device
 */
object IsFlipDevice : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.isFeatureSupport(BaseApp.sApplication, "com.coloros.bootreg.flip_device")
    }
}
