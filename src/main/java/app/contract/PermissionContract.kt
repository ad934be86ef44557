/*
 * Requests runtime permissions and returns a map from each permission name to whether it was
 * granted. checkPermissions answers at once when every permission is already granted. Otherwise
 * createIntent builds a request Intent carrying the names, and parseResult rebuilds the map from
 * the extras that come back.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * 请求多个运行时权限的 ResultContract，
 * 结果为权限名到是否已授予的映射。
 */
class PermissionContract : ResultContract<Array<String>, Map<String, Boolean>>() {

    /**
     * 创建申请权限的 Intent。
     */
    override fun createIntent(
        context: Context,
        input: Array<String>,
    ): Intent = buildRequestIntent(context, input)

    /**
     * A non-null result lets the caller skip launching the Intent; null means the request has to
     * be shown.
     */
    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): ResultContract.ContractOutput<Map<String, Boolean>>? =
        checkPermissions(context, input)

    fun buildRequestIntent(context: Context, input: Array<String>): Intent =
        createRequestIntent(input)

    /**
     * 检查运行时权限是否已全部授予。
     *
     * 返回值：
     *   - ContractOutput(map)：
     *       权限已全部授予（或未申请任何权限），map 中每个权限均为 true。
     *   - null：
     *       权限未全部授予，需要发起申请。
     *
     * @param context 当前上下文
     * @param input 权限名数组
     */
    fun checkPermissions(
        context: Context,
        input: Array<String>
    ): ResultContract.ContractOutput<Map<String, Boolean>>? {
        // 空权限直接视为完成
        if (input.isEmpty()) {
            // With no permissions there is nothing to ask for, so the result is an empty map and
            // no request is launched.
            return ResultContract.ContractOutput(mapOf())
        }

        // 全部已授予 → 完成流程
        val allPermitted = input.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        // If even one permission is missing, the whole array is requested again, including the
        // ones already granted.
        if (!allPermitted) {
            // 权限未全部授予，返回 null，需要发起权限申请
            return null
        }

        // Each name maps to true; a name given twice appears only once as a key.
        val permissionMap: Map<String, Boolean> =
            input.associateWith { true }

        return ResultContract.ContractOutput(permissionMap)
    }

    /**
     * 解析返回结果：
     *   - resultCode == RESULT_OK 且 intent 中带有权限名及授权结果：
     *       → 还原每个权限的授权结果。
     *   - 否则：
     *       → 返回空 map。
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled or failed result gives an empty map and is not treated as a denial of each
        // permission.
        if (resultCode != Activity.RESULT_OK) return mapOf()
        val intent = intent ?: return mapOf()
        val permissions: Array<String>? = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val permissionGranted: IntArray? = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        // Names and grant codes are paired by index, and zip stops at the shorter array. For
        // example, names [A, B] with codes [GRANTED] give {A=true}. A missing array of either kind
        // gives an empty map.
        return permissionGranted?.let {
            permissions?.zip(permissionGranted.map { it == PackageManager.PERMISSION_GRANTED })
        }?.toMap() ?: mapOf()
    }

    /**
     * 构造请求运行时权限的 Intent。
     */
    companion object PermissionIntents {
        /**
         * The permission names are stored under the same extra key that parseResult reads back.
         */
        fun createRequestIntent(input: Array<String>): Intent =
            Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }
}
