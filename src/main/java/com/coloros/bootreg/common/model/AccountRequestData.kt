/*
 * Models the reply of an account request: a numeric result with its message, plus nested account
 * and cloud backup data, with the result codes and click types kept as constants.
 */
package com.coloros.bootreg.common.model

class AccountRequestData {
    /**
     * 返回结果
     */
    var result = 0
    var resultMsg: String? = null
    var data: DataEntity? = null

    companion object {
        const val RESULT_LOGIN_STATUS_SKIP_CLOUD = 50001005
        const val RESULT_LOGIN_STATUS_SUCCESS = 50001001
        const val RESULT_LOGIN_STATUS_SUCCESS_SKIP = 50001002
        const val RESULT_LOGIN_STATUS_SUCCESS_FAIL = 50001003
        const val RESULT_LOGIN_STATUS_SUCCESS_LOGGED = 50001004

        /**
         * 点击类型，返回键.
         */
        const val RESULT_CLOUD_CLICK_TYPE_BACK = 0
        /**
         * 点击类型，跳过.
         */
        const val RESULT_CLOUD_CLICK_TYPE_SKIP = -1
        /**
         * 点击类型，继续.
         */
        const val RESULT_CLOUD_CLICK_TYPE_CONTINUE = 1
    }

    /**
     * Declared inner, so every DataEntity, and each AccountEntity and CloudEntity inside it, keeps
     * a reference to its enclosing object and can only be created through one.
     */
    inner class DataEntity {
        /**
         * 账号数据.
         */
        var account: AccountEntity? = null
        /**
         * 云备份数据.
         */
        var cloud: CloudEntity? = null

        inner class AccountEntity {
            /**
             * 用户账号.
             */
            var username: String? = null
            /**
             * 验证token.
             */
            var authToken: String? = null
        }

        inner class CloudEntity {
            /**
             * 0，返回键；-1，跳过；1，继续.
             */
            var clickType = 0
            var backupData: String? = null
            /**
             * Defaults to false, while clickType starts at 0, which equals
             * RESULT_CLOUD_CLICK_TYPE_BACK.
             */
            var openCloud = false
            var openData: String? = null
            var cardData: String? = null
        }
    }


    /**
     * Inner class of the outer AccountRequestData, not of DataEntity; all counts start at zero.
     */
    inner class CardDataEntity {
        var photoNum = 0
        var contactNum = 0
        var size: Long = 0
    }

}
