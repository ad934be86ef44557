package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * ResultContract 实现类，
 * 直接以传入的 Intent 启动，
 * 并把返回结果原样封装为 ActivityResult。
 */
class PassthroughContract : ResultContract<Intent, ActivityResult>() {

    /**
     * 直接返回入参 Intent。
     */
    override fun createIntent(context: Context, input: Intent): Intent = resolveInput(context, input)

    /**
     * 返回原 Intent
     */
    fun resolveInput(context: Context, input: Intent): Intent = input

    /**
     * 将结果码与 Intent 封装为 ActivityResult
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)

    companion object PassthroughCompanion
}
