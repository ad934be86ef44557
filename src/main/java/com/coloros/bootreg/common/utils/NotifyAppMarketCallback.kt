/*
 * Handles the app-market callback by only logging the response code under the RouterUtil tag.
 */
package com.coloros.bootreg.common.utils

import com.cdo.oaps.api.callback.Callback

internal class NotifyAppMarketCallback : Callback() {

    override fun onResponse(response: Response) {
        LogUtil.d("RouterUtil", "notifyAppMarket code: ${response.code}")
    }
}
