/*
 * Builds a fixed list of thirty TosTile records for locally bundled tiles once, when the class is
 * initialized, and exposes it through getLocalTiles. Each record ties one tile key from
 * LocalDataConfigKt to a title resource name, a summary resource name, two optional fields, a
 * number, a source label and a flag. There is one tile for each of the thirty KEY_ constants,
 * including every key in phoneOnlyKeyhints and gsmOnlyKeyhints, so this list is not narrowed by
 * device kind. No other state exists here, and every caller receives the same list instance.
 */
package com.oplus.boot.security;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Most titles are the key plus "_1", but seven use "_title_1" instead (mobile_service,
 * permission_services, vdc_service, intent_filter_service, qcc, webview_service and
 * talkback_service), and google_play uses google_play_new_1. Summaries are the key plus
 * "_summary_1", apart from the cases noted on the list. The fourth TosTile argument is null in all
 * thirty tiles. The class is final and has only static members, so its data is reached through
 * getLocalTiles.
 */
public final class LocalPhoneDataKt {

    /**
     * Tile ids here are string literals, so a changed KEY_ value in LocalDataConfigKt must be
     * changed here too. The sixth argument rises by 50 down the list, with exceptions: vdc_service
     * has 540, msp_mobile_service 825 and webview_service 1850, and talkback_service has 870
     * though it is listed last, so list order and that number differ. Only google_play differs in
     * the fifth argument, passing "google_play_summary_1" instead of null. Resource ids do not
     * always follow the key. msp_mobile_service uses
     * mobile_service_title_2 and mobile_service_summary_2, and ai_unit uses the aiunit_ prefix.
     * system_data_update_service and download_manage_new use summary ids without "_service" or
     * "_new". Every tile passes "local" and true (visible).
     */
    private static final List<TosTile> localTiles = CollectionsKt.listOf(new TosTile("mobile_service", "mobile_service_title_1", "mobile_service_summary_1", null, null, 100, "local", true
                                                                                ),
                                                                    new TosTile("secure_app_install_service", "secure_app_install_service_1", "secure_app_install_service_summary_1",
                                                                                null, null, 150, "local", true),
                                                                    new TosTile("e_warranty_card", "e_warranty_card_1", "e_warranty_card_summary_1", null, null, 200, "local", true
                                                                                 ), new TosTile("system_data_update_service", "system_data_update_service_1",
                                                                                                        "system_data_update_summary_1", null, null, 250, "local", true
                                                                                                        ), new TosTile("google_Address_book", "google_Address_book_1",
                                                                                                                           "google_Address_book_summary_1", null, null, 300, "local",
                                                                                                                           true),
                                                                    new TosTile("quick_app", "quick_app_1", "quick_app_summary_1", null, null, 350, "local", true),
                                                                    new TosTile("permission_services", "permission_services_title_1", "permission_services_summary_1", null,
                                                                                null, 400, "local", true), new TosTile("system_update_service",
                                                                                                                                   "system_update_service_1",
                                                                                                                                   "system_update_service_summary_1", null, null, 450, "local",
                                                                                                                                   true),
                                                                    new TosTile("upgrade_guide", "upgrade_guide_1", "upgrade_guide_summary_1", null, null, 500, "local", true),
                                                                    new TosTile("vdc_service", "vdc_service_title_1", "vdc_service_summary_1", null, null, 540, "local", true
                                                                                ),
                                                                    new TosTile("network_heath_service", "network_heath_service_1", "network_heath_service_summary_1", null, null, 550,
                                                                                "local", true),
                                                                    new TosTile("fake_station_intercept", "fake_station_intercept_1", "fake_station_intercept_summary_1", null,
                                                                                null, 600, "local", true),
                                                                    new TosTile("my_device", "my_device_1", "my_device_summary_1", null, null, 650, "local", true),
                                                                    new TosTile("system_upgrade_service", "system_upgrade_service_1",
                                                                                "system_upgrade_service_summary_1", null, null, 700, "local", true),
                                                                    new TosTile("download_manage_new", "download_manage_new_1", "download_manage_summary_1", null, null, 750, "local",
                                                                                true), new TosTile("msg_push_service", "msg_push_service_1",
                                                                                                               "msg_push_service_summary_1", null, null, 800, "local", true
                                                                                                                ),
                                                                    new TosTile("msp_mobile_service", "mobile_service_title_2", "mobile_service_summary_2", null, null, 825, "local",
                                                                                true),
                                                                    new TosTile("ai_unit", "aiunit_title_1", "aiunit_summary_1", null, null, 850, "local", true),
                                                                    new TosTile("athena", "athena_1", "athena_summary_1", null, null, 900, "local", true),
                                                                    new TosTile("cust_core_app", "cust_core_app_1", "cust_core_app_summary_1", null, null, 950, "local", true
                                                                                ),
                                                                    new TosTile("ex_system_service", "ex_system_service_1", "ex_system_service_summary_1", null, null, 1000, "local",
                                                                                true), new TosTile("google_play", "google_play_new_1", "google_play_summary_1", null,
                                                                                                               "google_play_summary_1", 1050, "local", true),
                                                                    new TosTile("ims_app", "ims_app_1", "ims_app_summary_1", null, null, 1100, "local", true),
                                                                    new TosTile("intent_filter_service", "intent_filter_service_title_1", "intent_filter_service_summary_1", null,
                                                                                null, 1150, "local", true),
                                                                    new TosTile("network_stack_google", "network_stack_google_1", "network_stack_google_summary_1", null, null, 1200,
                                                                                "local", true),
                                                                    new TosTile("open_capability_service", "open_capability_service_1", "open_capability_service_summary_1", null,
                                                                                null, 1250, "local", true),
                                                                    new TosTile("open_id", "open_id_1", "open_id_summary_1", null, null, 1300, "local", true),
                                                                    new TosTile("qcc", "qcc_title_1", "qcc_summary_1", null, null, 1350, "local", true),
                                                                    new TosTile("webview_service", "webview_service_title_1", "webview_service_summary_1", null, null, 1850, "local",
                                                                                true),
                                                                    new TosTile("talkback_service", "talkback_service_title_1", "talkback_service_summary_1", null, null, 870,
                                                                                "local", true));

    /**
     * Links to LocalDataConfigKt: the ex_system_service tile's summary is the first entry of
     * extSystemServiceEntries, and google_play_summary_1 heads both googlePlayEntries and
     * googlePlayEntriesTablet. The further summaries for those two keys are found only in
     * multiSummaryMap and multiSummaryMapTablet, which have no entry for the other 28 keys. The
     * mobile_service tile uses mobile_service_summary_1, not SUMMARY_MOBILE_SERVICE_CMCC.
     */
    public static final List<TosTile> getLocalTiles() {
        // The returned list keeps the written order, from mobile_service first to talkback_service
        // last, and its thirty sixth arguments are all distinct. By that number,
        // talkback_service's 870 falls between ai_unit's 850 and athena's 900, vdc_service's 540
        // is 10 below network_heath_service's 550, and webview_service's 1850 is the largest, 500
        // above qcc's 1350. Gaps remain, for example between 800 and 825 and between 825 and 850.
        return localTiles;
    }
}
