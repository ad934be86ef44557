/*
 * Sends analytics events through OplusTrack and holds the event ids and log tags they use. Most
 * ids and both tags are lazy values that pick one of two strings by SystemCompat.isDomestic().
 * Other ids are fixed constants, or _EXP/_DOM pairs that the caller chooses between.
 * switchStatusTrack wraps one status into a map and passes it to switchTrack. switchTrack and
 * durationTrack each add their log tag before onCommon hands everything to OplusTrack.onCommon.
 * pageViewTrack instead registers a DurationPageView observer on an activity's lifecycle.
 */
package com.coloros.bootreg.common.utils

import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.coloros.bootreg.common.compat.SystemCompat
import com.oplus.statistics.OTrackConfig
import com.oplus.statistics.OplusTrack
import java.util.HashMap

object TrackUtil {
    private const val TAG = "TrackUtil"
    private const val LOG_TAG_TIME = "time"
    private const val LOG_TAG_SWITCH = "switch"
    private const val LOG_TAG_TIME_INNER = "time_inner"
    private const val LOG_TAG_SWITCH_INNER = "switch_inner"
    /**
     * Both map keys have the value "status", so a map built with either key fills the same entry.
     */
    const val SWITCH_MAP_KEY = "status"
    const val USE_TIME_MAP_KEY = "status"
    /**
     * A lazy value runs its block once, on first read, so the region choice stays fixed for the
     * rest of the process even if isDomestic would later answer differently.
     */
    val LOG_TAG_TIME_ID by lazy { if (SystemCompat.isDomestic()) LOG_TAG_TIME_INNER else LOG_TAG_TIME }
    val LOG_TAG_SWITCH_ID by lazy { if (SystemCompat.isDomestic()) LOG_TAG_SWITCH_INNER else LOG_TAG_SWITCH }

    // 页面停留时间
    val SPEND_TIME_ON_GUIDE_PAGE by lazy { if (SystemCompat.isDomestic()) "202171424" else "202171324" }
    val SPEND_TIME_ON_EVDEZA_PAGE by lazy { if (SystemCompat.isDomestic()) "202171428" else "202171329" }
    /**
     * A single constant with no region variant, unlike the lazy ids around it.
     */
    const val SPEND_TIME_ON_SPEECHASSIST_PAGE = "202171430"
    /**
     * Paired _EXP and _DOM constants are not chosen here; the caller must pick the one that
     * matches the region.
     */
    const val SPEND_TIME_ON_FINGERPRINT_PAGE_EXP = "202171330"
    const val SPEND_TIME_ON_FINGERPRINT_PAGE_DOM = "202171429"
    val SPEND_TIME_ON_AGREEMENT_PAGE by lazy { if (SystemCompat.isDomestic()) "202171426" else "202171326" }
    val SPEND_TIME_ON_DATAMIGRATION_PAGE by lazy { if (SystemCompat.isDomestic()) "202171427" else "202171328" }
    val SPEND_TIME_ON_RECOMMEND_PAGE by lazy { if (SystemCompat.isDomestic()) "202171431" else "202171332" }
    val SPEND_TIME_ON_LANGUAGE_PAGE by lazy { if (SystemCompat.isDomestic()) "202171425" else "202171325" }

    // 功能配置开关点击次数
    val VIRTUAL_BUTTON_ID by lazy { if (SystemCompat.isDomestic()) "202171411" else "202171311" }
    val GESTURE_NAVIGATION_ID by lazy { if (SystemCompat.isDomestic()) "202171412" else "202171312" }
    val STUDY_GESTURE_NAVIGATION_ID by lazy { if (SystemCompat.isDomestic()) "202171413" else "202171313" }
    const val FINGERPINT_ID_EXP = "202171314"
    const val FINGERPINT_ID_DOM = "202171414"
    const val DIGITAL_PWD_ID_EXP = "202171315"
    const val DIGITAL_PWD_ID_DOM = "202171415"
    const val FACE_PWD_ID_EXP = "202171316"
    const val FACE_PWD_ID_DOM = "202171416"
    const val PALM_PRINT_ID_EXP = "202171340"
    const val PALM_PRINT_ID_DOM = "202171440"
    const val AUXILIARY_EVENT_ID = "202171303"
    val EXPERIENCE_EVENT_ID by lazy { if (SystemCompat.isDomestic()) "202171401" else "202171301" }
    val SYSTEM_STABILITY_ID by lazy { if (SystemCompat.isDomestic()) "202171423" else "202171323" }
    val AUTOMATIC_UPDATA_ID by lazy { if (SystemCompat.isDomestic()) "202171420" else "202171320" }
    val LOCK_SCREEN_ID by lazy { if (SystemCompat.isDomestic()) "202171419" else "202171319" }
    const val ESIM_CARD_ID = "202171307"
    const val INPUT_SIM_CARD_ID = "202171306"

    // 全局统计
    val LOGIN_ACCOUNT_SUCCESS_ID by lazy { if (SystemCompat.isDomestic()) "202171408" else "202171308" }
    val CLICK_OLD_PHONE_ID by lazy { if (SystemCompat.isDomestic()) "202171409" else "202171309" }
    const val CLICK_INPUT_BREENO = "202171417"
    const val CLICK_CLOUD_ID = "202171410"
    const val SCREEN_READ_ID = "202171304"
    val FINISH_BOOT_TIME_ID by lazy { if (SystemCompat.isDomestic()) "202171402" else "202171302" }
    const val CLICK_JUMP2_PAY = "202171418"
    const val ACCESSIBLE_COLOR_ID = "202171305"

    /**
     * Initialize the tracker.
     */
    @JvmStatic
    fun init(context: Context, config: OTrackConfig) {
        // Logs only the platform SDK level, not the config contents.
        LogUtil.d(TAG, "init, sdk version: ${Build.VERSION.SDK_INT}")
        OplusTrack.init(context, config)
    }

    /**
     * Record a switch-style interaction.
     */
    @JvmStatic
    fun switchTrack(context: Context, eventId: String, logMap: Map<String, String>) {
        onCommon(context, LOG_TAG_SWITCH_ID, eventId, logMap)
    }

    /**
     * Track the status of a switch.
     */
    @JvmStatic
    fun switchStatusTrack(context: Context, eventId: String, status: String = "yes") {
        // Builds a new map on each call, holding just the one status entry, which defaults to
        // "yes".
        val logMap = HashMap<String, String>()
        logMap[SWITCH_MAP_KEY] = status
        switchTrack(context, eventId, logMap)
    }

    /**
     * Encapsulate the tracker call.
     */
    @JvmStatic
    fun onCommon(context: Context, logTag: String, eventId: String, logMap: Map<String, String>) {
        // Switch and duration events both reach the SDK through here, so the tag passed in decides
        // which log the event is filed under.
        OplusTrack.onCommon(context, logTag, eventId, logMap)
    }

    /**
     * Record duration of a metrics event.
     */
    @JvmStatic
    fun durationTrack(context: Context, eventId: String, logMap: Map<String, String>) {
        // Takes the same path as switchTrack, but with the time tag instead of the switch tag.
        onCommon(context, LOG_TAG_TIME_ID, eventId, logMap)
    }

    @JvmStatic
    fun pageViewTrack(activity: FragmentActivity, eventId: String) {
        // Each call creates a new observer instance, so calling this twice on one activity
        // registers two observers for the same event id.
        activity.lifecycle.addObserver(DurationPageView(eventId))
    }
}
