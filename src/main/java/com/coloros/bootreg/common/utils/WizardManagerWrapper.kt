/*
 * Records setup-wizard steps as a stack of named suspend points, each holding the intent for the
 * step after it, and later starts the top intent with a result code. When the stack is empty,
 * checkValidWizardStack seeds it from originalIntent. If that is null, restorePersistWelcomeIntent
 * rebuilds a welcome intent from SpRepository values plus a Bundle that loadBundle reads from a
 * private file. savePersistWelcomeIntent is the write side: it copies originalIntent's extras into
 * SpRepository and its "wizardBundle" extra into that file through saveBundle. A later restore
 * only works if that save ran while originalIntent carried those extras.
 */
package com.coloros.bootreg.common.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.ext.getDeviceContext
import com.google.android.setupcompat.util.WizardManagerHelper
import java.io.BufferedOutputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [WizardManagerWrapper] wraps the operation of [WizardManagerHelper]
 */
object WizardManagerWrapper {

    private const val TAG = "WizardManagerWrapper"
    private const val WIZARD_BUNDLE_INFO = "wizard_bundle_info"
    /**
     * Shared by every caller of this object: suspendNextAction pushes entries, the resume methods
     * read the top, and checkValidWizardStack pops entries.
     */
    private val wizardStack: WizardStack = WizardStack()

    /**
     * Original intent that carries the wizard manager extras
     */
    var originalIntent: Intent? = null

    var startedFromWizardManager: Boolean = true

    fun resumeNextActionWithCode(activity: Activity, resultCode: Int = Activity.RESULT_OK) {
        LogUtil.d(TAG,
            "resumeNextActionWithCode starts, resultCode: $resultCode, startedFromWizardManager: $startedFromWizardManager"
        )
        // peek returns null on an empty stack, so nothing is started. values.first() takes the
        // single intent that push stored in the entry's map.
        val currentAction = wizardStack.peek()
        currentAction?.values?.first()?.run {
            // Inside run the stored intent is the receiver, and putExtra returns that same intent.
            // The result code is therefore written into the stacked intent itself and stays there
            // for any later resume.
            val intent = putExtra("com.android.setupwizard.ResultCode", resultCode)
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                LogUtil.d(TAG, "resumeNextAction, e: ${e.message}")
            }
        }
    }

    /**
     * A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK. The flag is
     * added to the stored intent, so it remains on that intent afterwards.
     */
    fun resumeNextActionWithCode(context: Context, resultCode: Int = Activity.RESULT_OK) {
        LogUtil.d(TAG,
            "resumeNextActionWithCodeC starts, resultCode: $resultCode, startedFromWizardManager: $startedFromWizardManager"
        )
        val currentAction = wizardStack.peek()
        currentAction?.values?.first()?.run {
            if (context !is Activity) {
                LogUtil.d(TAG,
                    "resumeNextActionWithCode add new task flag"
                )
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val intent = putExtra("com.android.setupwizard.ResultCode", resultCode)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                LogUtil.d(TAG, "resumeNextAction, e: ${e.message}")
            }
        }
    }

    /**
     * Reads back what saveBundle wrote: the file bytes are unmarshalled into a Parcel and the
     * Bundle is read with readParcelable. Returns null when there is no device context, the file
     * is missing, or reading fails.
     */
    private fun loadBundle(): Bundle? {
        var fileInput: FileInputStream? = null
        var data: ByteArray? = null
        var parcel: Parcel? = null
        var wizardBundle: Bundle? = null
        try {
            fileInput = getDeviceContext(BaseApp.sContext)?.openFileInput(WIZARD_BUNDLE_INFO) ?: return null
            val len = fileInput.available()
            data = ByteArray(len).apply {
                fileInput.read(this)
            }
            parcel = Parcel.obtain().apply {
                unmarshall(data, 0, data.size)
                // unmarshall leaves the read position at the end of the data, so it must be reset
                // to 0 before readParcelable can see the Bundle.
                setDataPosition(0)
            }
            wizardBundle = parcel.readParcelable<Bundle>(Bundle::class.java.classLoader)
        } catch (e: FileNotFoundException) {
            LogUtil.d("", "loadBundle, error occurred with ${e.message}")
        } catch (e: IOException) {
            LogUtil.d("", "loadBundle, error occurred with ${e.message}")
        } finally {
            fileInput?.apply {
                try {
                    close()
                } catch (e: IOException) {
                    LogUtil.d("", "loadBundle, error occurred with ${e.message}")
                }
            }
            // The parcel is recycled on every path, including after an exception, because it was
            // obtained from the shared pool.
            parcel?.recycle()
        }
        return wizardBundle
    }

    /**
     * [restorePersistWelcomeIntent] would restore persisted welcome intent that carries all values
     * saved by [savePersistWelcomeIntent].
     */
    private fun restorePersistWelcomeIntent() {
        val wizardBundle = loadBundle()
        LogUtil.d(TAG,
            "restorePersistWelcomeIntent called, bundle: $wizardBundle"
        )
        // With no saved bundle, originalIntent keeps its current value, which is null when called
        // from checkValidWizardStack.
        if (wizardBundle == null) {
            LogUtil.w(TAG,
                "restorePersistWelcomeIntent, empty wizardBundle!!!"
            )
            return
        }
        // The extra keys match the ones savePersistWelcomeIntent read into SpRepository, and the
        // saved bundle goes back under "wizardBundle". The rebuilt intent therefore carries the
        // same wizard extras as the original.
        val restoredIntent = Intent("com.oplus.bootreg.WELCOME").apply {
            putExtra("firstRun", SpRepository.firstRun)
            putExtra("deferredSetup", SpRepository.deferredSetup)
            putExtra("preDeferredSetup", SpRepository.preDeferredSetup)
            putExtra("isSetupFlow", SpRepository.isSetupFlow)
            putExtra("theme", SpRepository.theme)
            putExtra("scriptUri", SpRepository.scriptUri)
            putExtra("actionId", SpRepository.actionId)
            putExtra("wizardBundle", wizardBundle)
        }
        originalIntent = restoredIntent
    }

    /**
     * Writes the bundle with writeParcelable and stores the marshalled bytes. MODE_PRIVATE
     * replaces any earlier file, so loadBundle only ever sees the latest save.
     */
    private fun saveBundle(bundle: Bundle) {
        var output: BufferedOutputStream? = null
        var parcel: Parcel? = null
        try {
            output = BufferedOutputStream(
                getDeviceContext(BaseApp.sContext)?.openFileOutput(WIZARD_BUNDLE_INFO, Context.MODE_PRIVATE) ?: return
            )
            parcel = Parcel.obtain().apply {
                writeParcelable(bundle, 0)
            }
            output.apply {
                write(parcel.marshall())
                flush()
            }
        } catch (e: FileNotFoundException) {
            LogUtil.d("", "saveBundle, error occurred with ${e.message}")
        } catch (e: IOException) {
            LogUtil.d("", "saveBundle, error occurred with ${e.message}")
        } finally {
            output?.apply {
                try {
                    close()
                } catch (e: IOException) {
                    LogUtil.d("", "saveBundle, error occurred with ${e.message}")
                }
            }
            parcel?.recycle()
        }
    }

    /**
     * [startNextActivity] would start next activity subsequently according to intent flag
     * passed in, some intent flags would decide which next activity should this request should start
     * from
     */
    fun startNextActivity(
            originalActivity: Activity,
            originalIntent: Intent = originalActivity.intent,
            requestCode: Int = 1,
            resultCode: Int = Activity.RESULT_OK
    ) {
        // WizardManagerHelper derives the next step's intent from the wizard extras of
        // originalIntent together with resultCode.
        val nextIntent: Intent = WizardManagerHelper.getNextIntent(originalIntent, resultCode)
        try {
            originalActivity.startActivityForResult(nextIntent, requestCode)
        } catch (e: ActivityNotFoundException) {
            LogUtil.d("WizardManagerWrapper",
                "startNextActivity, e: ${e.message}"
            )
        }
    }

    /**
     * If the wizard stack is empty, the original intent is restored from persisted data when
     * needed and suspended for the expected point. The stack is then searched from the top,
     * popping entries that do not match.
     *
     * @param expectPoint expected suspending point
     * @return a boolean to tell if the processing should continue
     */
    fun checkValidWizardStack(expectPoint: String): Boolean {
        LogUtil.d(TAG,
            "checkValidWizardStack, wizardStack.size: ${wizardStack.size}, expectPoint: $expectPoint"
        )
        // Empty-stack recovery. Only "welcome" and "google_post_setup" push an entry, and both
        // push it under the key "welcome" so the loop below can match it. Every other point only
        // logs, and with an empty stack the method returns false.
        if (wizardStack.isEmpty()) {
            LogUtil.w(TAG,
                "checkValidWizardStack, assign originalIntent: $originalIntent to top if empty stack"
            )
            if (originalIntent == null) {
                restorePersistWelcomeIntent()
            }
            originalIntent?.let {
                LogUtil.d(TAG,
                    "checkValidWizardStack, originalIntent: $it after restoring"
                )
                when (expectPoint) {
                    "lock_screen" -> {
                        LogUtil.d(TAG,
                            "checkValidWizardStack, unexpected suspending point!!!"
                        )
                    }
                    "quick_start" -> {
                        LogUtil.d(TAG,
                            "checkValidWizardStack, unexpected suspending point!!!"
                        )
                    }
                    "welcome" -> {
                        suspendNextAction("welcome", it)
                    }
                    "is_skip_quick_start" -> {
                        LogUtil.d(TAG,
                            "checkValidWizardStack, SUSPEND_POINT_IS_SKIP_QUICK_START unexpected suspending point!!!"
                        )
                    }
                    "google_post_setup" -> {
                        suspendNextAction("welcome", it)
                    }
                    else -> {
                        LogUtil.d(TAG,
                            "checkValidWizardStack, unexpected suspending point!!!"
                        )
                    }
                }
            }
        }
        // reversed() iterates over a copy, so popping inside the loop is allowed. The walk goes
        // top-down, and a point that matches returns true. Example: with [welcome, lock_screen,
        // quick_start] and expect "welcome", quick_start and lock_screen are popped, welcome
        // matches, and the stack is left as [welcome].
        for (action in wizardStack.stack.reversed()) {
            val actualPoint = action.keys.first()
            LogUtil.d(TAG,
                "checkValidWizardStack, found actual point: $actualPoint"
            )
            if (TextUtils.equals(expectPoint, actualPoint)) {
                return true
            }
            if (TextUtils.equals("google_post_setup", expectPoint) &&
                    TextUtils.equals("welcome", actualPoint)) {
                return true
            }
            // Every earlier non-match was already popped, so pop removes this same action. The
            // bottom entry is never popped. For example, [welcome, x] with expect "y" ends as
            // [welcome] and returns false.
            if (wizardStack.size > 1) {
                wizardStack.pop()
            }
        }
        return false
    }

    /**
     * Runs on a fresh IO coroutine, so the method returns before anything is stored, and the
     * coroutine reads originalIntent only when it runs. Nothing is saved without a "wizardBundle"
     * extra.
     */
    fun savePersistWelcomeIntent() {
        CoroutineScope(Dispatchers.IO).launch {
            val wizardBundle: Bundle? = originalIntent?.getBundleExtra(
                "wizardBundle")
            LogUtil.d(TAG,
                "savePersistWizardManagerIntent called, wizardBundle: $wizardBundle"
            )
            if (wizardBundle == null) {
                LogUtil.w(TAG,
                    "savePersistWizardManagerIntent, empty wizardBundle!!!"
                )
                return@launch
            }
            originalIntent?.let {
                // A missing boolean extra is saved as false. String extras overwrite SpRepository
                // only when present, so an absent one keeps the earlier stored value.
                SpRepository.firstRun =
                    it.getBooleanExtra("firstRun",
                        false)
                SpRepository.deferredSetup =
                    it.getBooleanExtra("deferredSetup",
                        false)
                SpRepository.preDeferredSetup =
                    it.getBooleanExtra("preDeferredSetup",
                        false)
                SpRepository.isSetupFlow =
                    it.getBooleanExtra("isSetupFlow",
                        false)
                val extraTheme = it.getStringExtra("theme")
                if (extraTheme != null) {
                    LogUtil.d(TAG,
                        "savePersistWizardManagerIntent, theme: $extraTheme"
                    )
                    SpRepository.theme = extraTheme
                }
                val extraScriptUri = it.getStringExtra("scriptUri")
                if (extraScriptUri != null) {
                    LogUtil.d(TAG,
                        "savePersistWizardManagerIntent, scriptUri: $extraScriptUri"
                    )
                    SpRepository.scriptUri = extraScriptUri
                }
                val extraActionId = it.getStringExtra("actionId")
                if (extraActionId != null) {
                    LogUtil.d(TAG,
                        "savePersistWizardManagerIntent, actionId: $extraActionId"
                    )
                    SpRepository.actionId = extraActionId
                }
            }
            saveBundle(wizardBundle)
        }
    }

    /**
     * Stores the intent for the step after currentIntent, computed with RESULT_OK.
     * resumeNextActionWithCode later overwrites the result code extra before starting it.
     */
    fun suspendNextAction(suspendPoint: String, currentIntent: Intent) {
        wizardStack.push(suspendPoint,
            WizardManagerHelper.getNextIntent(currentIntent, Activity.RESULT_OK))
    }

    var isDirectToLauncher = false
}
