/*
 * Checks the organisation-custom build flag through FeatureCompat.hasSystemFeature, a
 * system-feature lookup rather than isFeatureSupport.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

/**
 * 机构定制版本标志
 * feature = customize.version.my_company
 */
object IsCompanyCustom : () -> Boolean {
    override operator fun invoke(): Boolean {
        return FeatureCompat.hasSystemFeature(BaseApp.sApplication, "customize.version.my_company")
    }
}
