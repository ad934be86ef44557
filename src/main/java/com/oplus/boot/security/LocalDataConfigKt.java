/*
 * Holds fixed configuration for the security tiles: the string key of each tile, two source
 * labels, lists of summary resource names for tiles that have several summaries, and lists that
 * group keys by device kind. Every field is static and is built once when the class is
 * initialized. The getters return the stored lists and maps themselves, so all callers share the
 * same instances. The phone and tablet summary maps differ only in their google_play entry.
 */
package com.oplus.boot.security;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Map;

public final class LocalDataConfigKt {

    /**
     * Source labels for tiles; the literal "local" passed by each LocalPhoneDataKt tile equals
     * SOURCE_TILE_LOCAL.
     */
    public static final String SOURCE_TILE_LOCAL = "local";
    public static final String SOURCE_TILE_REMOTE = "remote";

    /**
     * Tile key
     */
    public static final String KEY_MOBILE_SERVICE = "mobile_service";
    /**
     * With KEY_MOBILE_SERVICE above, these are thirty tile ids, and each matches the id of exactly
     * one tile in LocalPhoneDataKt's list, which gives them in another order.
     */
    public static final String KEY_UPGRADE_GUIDE = "upgrade_guide";
    public static final String KEY_SECURE_APP_INSTALL_SERVICE = "secure_app_install_service";
    public static final String KEY_E_WARRANTY_CARD = "e_warranty_card";
    public static final String KEY_SYSTEM_DATA_UPDATE_SERVICE = "system_data_update_service";
    /**
     * The value contains a capital A, and the tile id in LocalPhoneDataKt uses the same spelling.
     */
    public static final String KEY_GOOGLE_ADDRESS_BOOK = "google_Address_book";
    public static final String KEY_QUICK_APP = "quick_app";
    public static final String KEY_PERMISSION_SERVICE = "permission_services";
    public static final String KEY_SYSTEM_UPDATE_SERVICE = "system_update_service";
    public static final String KEY_MY_DEVICE = "my_device";
    public static final String KEY_NETWORK_HEALTH_SERVICE = "network_heath_service";
    /**
     * Several values differ from their constant names: fake_station_intercept here,
     * network_heath_service above, and download_manage_new and ex_system_service below; any code
     * comparing ids sees only these values.
     */
    public static final String KEY_FACE_STATION_INTERCEPT = "fake_station_intercept";
    public static final String KEY_SYSTEM_UPGRADE_SERVIE = "system_upgrade_service";
    public static final String KEY_DOWNLOAD_MANAGE = "download_manage_new";
    public static final String KEY_MSG_PUSH_SERVICE = "msg_push_service";
    public static final String KEY_MSP_MOBILE_SERVICE = "msp_mobile_service";
    public static final String KEY_AI_UNIT = "ai_unit";
    public static final String KEY_ATHENA = "athena";
    public static final String KEY_CUST_CORE_APP = "cust_core_app";
    public static final String KEY_EXT_SYSTEM_SERVICE = "ex_system_service";
    public static final String KEY_GOOGLE_PLAY_SERVICE = "google_play";
    public static final String KEY_OPEN_ID = "open_id";
    public static final String KEY_QCC = "qcc";
    public static final String KEY_INTENT_FILTER_SERVICE = "intent_filter_service";
    public static final String KEY_WEBVIEW_SERVICE = "webview_service";
    public static final String KEY_NETWORK_STACK_GOOGLE = "network_stack_google";
    public static final String KEY_OPEN_CAPABILITY_SERVICE = "open_capability_service";
    public static final String KEY_IMS_APP = "ims_app";
    public static final String KEY_VDC_SERVICE = "vdc_service";
    public static final String KEY_TALKBACK_SERVICE = "talkback_service";

    /**
     * The four summary names for ex_system_service, shared by the phone and tablet maps; the first
     * is also the summary that the ex_system_service tile in LocalPhoneDataKt uses.
     */
    private static final List<String> extSystemServiceEntries = CollectionsKt.listOf("ex_system_service_summary_1", "ex_system_service_summary_2", "ex_system_service_summary_3",
                                                                               "ex_system_service_summary_4");
    /**
     * Eleven google_play summary names, with google_play_summary_5_plus_gms between 5 and 6; the
     * first is both the tile's summary and its fifth TosTile argument.
     */
    private static final List<String> googlePlayEntries       = CollectionsKt.listOf("google_play_summary_1", "google_play_summary_2", "google_play_summary_3", "google_play_summary_4",
                                                                                "google_play_summary_5", "google_play_summary_5_plus_gms", "google_play_summary_6",
                                                                                "google_play_summary_7", "google_play_summary_8", "google_play_summary_9", "google_play_summary_10");

    /**
     * Tablet variant: the phone list without google_play_summary_3 and google_play_summary_4,
     * which leaves nine names.
     */
    private static final List<String> googlePlayEntriesTablet = CollectionsKt.listOf("google_play_summary_1", "google_play_summary_2", "google_play_summary_5", "google_play_summary_5_plus_gms",
                                                                                "google_play_summary_6", "google_play_summary_7", "google_play_summary_8", "google_play_summary_9",
                                                                                "google_play_summary_10");

    /**
     * Maps each tile key that has several summaries to its list; only ex_system_service and
     * google_play appear, so looking up any other key returns null.
     */
    private static final Map<String, List<String>> multiSummaryMap       = MapsKt.mapOf(TuplesKt.to(KEY_EXT_SYSTEM_SERVICE, extSystemServiceEntries), TuplesKt.to(KEY_GOOGLE_PLAY_SERVICE, googlePlayEntries));
    /**
     * Same keys as multiSummaryMap; only google_play points to the tablet list, while
     * ex_system_service shares the same list object.
     */
    private static final Map<String, List<String>> multiSummaryMapTablet = MapsKt.mapOf(TuplesKt.to(KEY_EXT_SYSTEM_SERVICE, extSystemServiceEntries),
                                                                                    TuplesKt.to(KEY_GOOGLE_PLAY_SERVICE, googlePlayEntriesTablet));

    /**
     * A separate summary name for mobile_service; the mobile_service tile in LocalPhoneDataKt uses
     * mobile_service_summary_1 instead.
     */
    public static final String SUMMARY_MOBILE_SERVICE_CMCC = "mobile_service_cucc_summary_1";

    /**
     * Five keys marked as phone-only; each of them also has a tile in LocalPhoneDataKt's list.
     */
    private static final List<String> phoneOnlyKeyhints = CollectionsKt.listOf(KEY_MOBILE_SERVICE, KEY_UPGRADE_GUIDE, KEY_NETWORK_HEALTH_SERVICE, KEY_FACE_STATION_INTERCEPT,
                                                                          KEY_IMS_APP);
    /**
     * The address book and google_play keys; they share no key with phoneOnlyKeyhints, so a key is
     * in at most one of the two lists.
     */
    private static final List<String> gsmOnlyKeyhints   = CollectionsKt.listOf(KEY_GOOGLE_ADDRESS_BOOK, KEY_GOOGLE_PLAY_SERVICE);

    public static final List<String> getExtSystemServiceEntries() {
        return extSystemServiceEntries;
    }

    public static final List<String> getGooglePlayEntries() {
        return googlePlayEntries;
    }

    public static final List<String> getGooglePlayEntriesTablet() {
        return googlePlayEntriesTablet;
    }

    public static final Map<String, List<String>> getMultiSummaryMap() {
        return multiSummaryMap;
    }

    public static final Map<String, List<String>> getMultiSummaryMapTablet() {
        return multiSummaryMapTablet;
    }

    public static final List<String> getPhoneOnlyKeyhints() {
        return phoneOnlyKeyhints;
    }

    public static final List<String> getGsmOnlyKeyhints() {
        return gsmOnlyKeyhints;
    }

}
