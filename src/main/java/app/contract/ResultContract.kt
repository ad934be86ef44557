package app.contract

import android.content.Context
import android.content.Intent

/**
 * 将输入转换为启动用的 Intent，并把返回结果解析为输出；
 * 子类可通过 getSynchronousResult 直接给出结果，无需启动 Intent。
 */
abstract class ResultContract<I, O> {

    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * The default null means the Intent is always launched.
     */
    open fun getSynchronousResult(context: Context, input: I): ContractOutput<O>? = null

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Wrapping the value lets a null O still count as a result.
     */
    class ContractOutput<T> (val value: T)
}
