/*
 * Callable object that returns the Int FeatureCompat.getFeatureValue yields for the statement_copy
 * key, with -1 as the fallback.
 */
package com.coloros.bootreg.common.compat

import com.coloros.bootreg.common.base.BaseApp

internal object StatementCopyFeature : () -> Int {

    override fun invoke(): Int = FeatureCompat.getFeatureValue(
        BaseApp.sApplication,
        "com.oplus.bootreg.statement_copy", -1
    )
}
