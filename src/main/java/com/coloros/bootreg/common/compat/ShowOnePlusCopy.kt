/*
 * Returns FeatureCompat.hasSystemFeature for the companyname.not.support name, passing the
 * application context on each call.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object ShowOnePlusCopy : () -> Boolean {
    override fun invoke(): Boolean {
        return FeatureCompat.hasSystemFeature(BaseApp.sApplication, "oplus.companyname.not.support")
    }

}
