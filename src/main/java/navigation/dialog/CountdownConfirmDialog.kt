/*
 * Shows a confirm dialog whose positive button stays disabled during a countdown before it can be
 * pressed. show builds and displays the dialog, then starts the countdown in the given scope with
 * callbacks that update the button. Dismissing the dialog cancels that job through onDismiss.
 * Either button dismisses the dialog first and then calls the listener set for it, so a listener
 * set after the click is not called.
 */
package navigation.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.coloros.bootreg.common.compat.SystemCompat
import com.coloros.bootreg.common.utils.CommonUtil
import com.coloros.bootreg.common.utils.NavigationSettingUtil
import com.coloros.bootreg.res.R
import dialog.AlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The confirm dialog with count down function
 *
 * @param context
 * @param scope the CoroutineScope used to start count down
 */
class CountdownConfirmDialog(context: Context, scope: CoroutineScope) :
    DialogInterface.OnDismissListener {

    companion object {
        /**
         * Countdown length in seconds; it is also the number shown in the confirm label before the
         * first countdown update.
         */
        private const val DELAY_SECOND: Int = 5
    }

    private val context: Context? = context
    private val scope: CoroutineScope? = scope
    private var mDialog: AlertDialog? = null
    private var mCountdownJob: Job? = null
    private var mConfirmButton: Button? = null
    private var mConfirmListener: DialogInterface.OnClickListener? = null
    private var mCancelListener: DialogInterface.OnClickListener? = null

    /**
     * set the listener of click cancel button
     */
    fun setOnCancelClickListener(onClickListener: DialogInterface.OnClickListener) {
        mCancelListener = onClickListener
    }

    /**
     * set the listener of click confirm button
     */
    fun setOnConfirmClickListener(onClickListener: DialogInterface.OnClickListener) {
        mConfirmListener = onClickListener
    }

    /**
     * show dialog with title and message
     * */
    fun show(dialogTitle: String, dialogMsg: String) {
        context?.let {
            val builder = AlertDialogBuilder(context).apply {
                setTitle(dialogTitle)
                setMessage(dialogMsg)
                setNegativeButton(R.string.cancel) { dialog, which ->
                    onCancelClick(dialog, which)
                }
                setPositiveButton(context.getString(R.string.unlock_dialog_later_continue, DELAY_SECOND)) { dialog, which ->
                    onConfirmClick(dialog, which)
                }
            }
            mDialog = builder.create()
            mDialog?.let {
                // When SystemCompat.isDomestic() is true, the navigation bar is hidden through
                // immersive sticky flags on the decor view; otherwise NavigationSettingUtil hides
                // it.
                if (SystemCompat.isDomestic()) {
                    it.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                } else {
                    NavigationSettingUtil.hideNavigation(it.window)
                }
                it.show()
                // This listener is what cancels the countdown job, so any dismissal stops further
                // label updates from being started.
                it.setOnDismissListener(this)
                // Read after show() because the dialog's buttons exist only once it has been
                // created; if no button is returned, no countdown starts.
                mConfirmButton = it.getButton(AlertDialog.BUTTON_POSITIVE)
            }
            // scope must be non-null here. Each value passed to the first callback keeps the
            // button disabled and shows that value in the label; the trailing callback enables the
            // button and switches its text.
            mConfirmButton?.let { confirmButton ->
                mCountdownJob = CommonUtil.countDownByFlow(
                    DELAY_SECOND, scope!!,
                    { t ->
                        confirmButton.apply {
                            isEnabled = false
                            text = context.getString(R.string.unlock_dialog_later_continue, t)
                        }
                    }
                ) {
                    confirmButton.apply {
                        isEnabled = true
                        text = context.getString(R.string.unlock_dialog_next)
                    }
                }
            }
        }
    }


    private fun onCancelClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        mCancelListener?.onClick(dialogInterface, which)
    }

    private fun onConfirmClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        mConfirmListener?.onClick(dialogInterface, which)
    }

    override fun onDismiss(di: DialogInterface?) {
        mCountdownJob?.cancel()
        mDialog = null
    }
}
