/*
 * Holds the fixed values the rest of the program shares: intent actions and extra keys, package
 * and activity names, page route strings, system-property and resource names, request and result
 * codes, and small sets of integer codes. Every public field except INSTANCE is a compile-time
 * constant, which Java copies into each caller when that caller is compiled, so changing a value
 * here means recompiling everything that uses it. The private fields (validation patterns, a debug
 * flag and a package-name array) are reached only through getters on the single INSTANCE object.
 * Nothing in the class writes to a field after static initialization.
 */
package com.coloros.bootreg.common.utils;

import flags.BuildFlags;

import java.util.regex.Pattern;

/**
 * Being final with a private constructor, the class can be neither subclassed nor created from
 * outside. INSTANCE is its only object, and it exists so the getters at the end can be called as
 * instance methods.
 */
public final class Constants {
    /**
     * Holds the same string as GO_USERCENTER_ACTION, but the two are separate constants, so
     * editing one leaves the other unchanged. Several other pairs here share a value in the same
     * way, such as AGREEMENT_PAGE_ACTION and ROUTER_AGREEMENT_PAGE, and WARM_TIPS_PAGE_ACTION and
     * ROUTER_WARM_TIPS_PAGE.
     */
    public static final String ACCOUNT_ACTION = "com.usercenter.action.activity.FROM_BOOT";
    public static final String ACCOUNT_FROM = "account";
    public static final String ACCOUNT_FROM_LOGIN = "account_from_login";
    public static final String ACCOUNT_PACKAGE = "com.oplus.account";
    public static final String ACCOUNT_RETURN_DATA_KEY = "notifyResult";
    /**
     * Several ACTION_ constants have a _COLOROS twin (statistics, face, finger, lock) with a
     * different action string. Each member of a pair is a separate value, so code that handles
     * both must keep both.
     */
    public static final String ACTION_ACTIVATE_STATISTICS = "oplus.intent.action.ACTIVATE_STATISTICS";
    public static final String ACTION_ACTIVATE_STATISTICS_COLOROS = "oppo.intent.action.ACTIVATE_STATISTICS";
    public static final String ACTION_ADD_FACE = "oplus.intent.action.settings.FACE_SETTINGS";
    public static final String ACTION_ADD_FACE_COLOROS = "oppo.intent.action.FACE_SETTINGS";
    public static final String ACTION_ADD_FINGER = "oplus.intent.action.settings.FINGERPRINT";
    public static final String ACTION_ADD_FINGER_COLOROS = "oppo.intent.action.FINGER_LOCK";
    public static final String ACTION_ADD_LOCK = "oplus.intent.action.settings.SCREEN_LOCK";
    public static final String ACTION_ADD_LOCK_COLOROS = "oppo.intent.action.SCREEN_LOCK";
    public static final String ACTION_BIOMETRIC_NOTICE_STATEMENT = "oplus.intent.action.settings.BIOMETRIC_NOTICE_STATEMENT";
    public static final String ACTION_CHILDREN_MODE = "oplus.intent.action.BOOTWIZARD_SWITCH_CHILDREN_MODE";
    public static final String ACTION_CONTACTS = "oplus.intent.action.FUNCTION_DESCRIPTION";
    public static final String ACTION_DEEPTHINKER = "oplus.intent.action.deepthinker.PERMISSION_STATEMENT_ACTIVITY";
    public static final String ACTION_EMERGENCY_DIAL = "com.android.phone.EmergencyDialer.DIAL";
    public static final String ACTION_GLOBAL_SEARCH_WEB = "com.oppo.quicksearchbox.action.ACCESS_WEB";
    public static final String ACTION_LOCATION = "com.oplus.location.service.PERMISSION_STATEMENT_ACTIVITY";
    public static final String ACTION_NETWORK_AVAILABLE = "com.oplus.bootreg.action.network";
    public static final String ACTION_NEXT = "com.android.wizard.NEXT";
    public static final String ACTION_OPLUS_PALM_SETTINGS = "oplus.intent.action.settings.PALM_SETTINGS";
    public static final String ACTION_OPLUS_PAY = "com.finshell.wallet.ACTION.PROCESS_SYS_GUIDE_PAY";
    public static final String ACTION_RECOMMEND_SETTING = "com.coloros.bootreg.activity.recommendsettingpage";
    public static final String ACTION_SELL_MODE_SERVICE = "com.oppo.daydreamvideo.ColorAppServicesManagerClient";
    /**
     * The value is a package name, not a dotted action in the style of its neighbours. It is the
     * same string as PACKAGE_BOOT_REG and NEW_PACKAGE_NAME, and all three must be changed together
     * if they are meant to stay equal.
     */
    public static final String ACTION_SETUP_COMPLETED = "com.coloros.bootreg";
    public static final String ACTION_SOFTWARE_STORE_TO_BOOTREG = "com.oplus.bootreg.SOFTWARE_STORE";
    public static final String ACTION_THEME_FOR_BOOT = "com.heytap.themestore.action.BOOT_UP_WALLPAPER";
    public static final String ACTION_TIME_POWER = "oplus.intent.action.bootreg.TIME_POWER";
    public static final String ACTION_WEATHER_SERVICE = "com.oplus.weather.serivce.PRIVACY_INTRO";
    public static final String ACTION_WELCOME = "com.oplus.bootreg.WELCOME";
    public static final String ACTION_WHATS_NEW = "com.oplus.upgrade.ACTION.TIPS";
    public static final String ACTION__APP_MARKET_NEW_ACTION = "com.heytap.market.BOOTREG_RECOMMEND_UI_NEW";
    public static final String ACTION__APP_MARKET_TOP = "com.heytap.market.BOOTREG_RECOMMEND_UI";
    public static final String ACTIVITY_FROM = "activity_from";
    /**
     * 101 is also the value of REQUEST_CODE_APP_MARKET and RESULT_FAIL. The three belong to
     * different groups of codes, so an incoming number should be compared only against constants
     * from the group it came from.
     */
    public static final int ACTIVITY_FROM_AER = 101;
    public static final String ADMIN_PACKAGE_NAME = "sk.sitic.pp";
    public static final String ADMIN_RECEIVER_NAME = "sk.sitic.pp.Administrador";
    public static final String AGREEMENT_PAGE_ACTION = "com.coloros.bootreg.activity.AgreementPage";
    /**
     * Taken together with ALPHA_ANIM_START_TIME, a fade that starts at 2333 and runs for 967 ends
     * at 2333 + 967 = 3300 in the same time unit.
     */
    public static final long ALPHA_ANIM_DURATION = 967;
    public static final long ALPHA_ANIM_START_TIME = 2333;
    /**
     * A two-state code where 1 means provisioned and 0 (NOT_PROVISIONED) means not. Any other
     * stored number matches neither constant.
     */
    public static final int ALREADY_PROVISIONED = 1;
    public static final String ANDROID = "android";
    public static final String APP_MARKET = "app_market";
    /**
     * These strings are the literal values of Intent.ACTION_VIEW and Intent.CATEGORY_DEFAULT, kept
     * here as plain strings rather than references to the platform fields.
     */
    public static final String APP_MARKET_ACTION = "android.intent.action.VIEW";
    public static final String APP_MARKET_CATEGORY = "android.intent.category.DEFAULT";
    public static final String APP_MARKET_META_DATA = "appmarket_ooberecommendpage_enabled";
    public static final String APP_TAG = "OplusBootReg";
    public static final String AUTO_TEST_SKIP_GUIDE = "oplus.autotest.skipguide";
    public static final String BACK_UP_RESTORE_PACKAGE = "com.coloros.backuprestore";
    public static final String BRAND_OPPO = "OPPO";
    public static final String BROADCAST_APP_CLOSE = "com.oppo.bootreg.intent.close";
    public static final String CALL_LOCK_RESULT = "status";
    /**
     * The card types use 0 for a physical SIM and 1 for an eSIM. SLOT_1 and SLOT_2 further down
     * are likewise zero-based, so the first slot is index 0.
     */
    public static final int CARD_TYPE_ESIM = 1;
    public static final int CARD_TYPE_SIM = 0;
    public static final String CARRIER_FEATURE_UNIFIED_DEVICE = "oplus.software.carrier.ust_unify_device";
    public static final String CARRIER_FEATURE_USKU = "oplus.software.carrier.ust_usku_device";
    public static final String CLOUD_SERVICE_ACTION = "com.heytap.cloud.action.CLOUD_SWITCH_SETTING";
    public static final String CLOUD_SERVICE_PACKAGE = "com.heytap.cloud";
    /**
     * The four CM_ strings form one set: an action, a package, a class inside that package, and a
     * permission name. The four MCM_ strings form a parallel set. Keep each set's package and
     * class in step when changing either.
     */
    public static final String CM_ACTION = "com.tmobile.intent.action.SW_START";
    public static final String CM_CLASS = "com.sprint.ce.updater.receiver.BrandingReceiver";
    public static final String CM_PACKAGE = "com.tmobile.dm.cm";
    public static final String CM_PERMISSION = "com.tmobile.permission.RECEIVE_SW_START";
    /**
     * Equal to ROUTER_COMPLETE_PAGE, but it does not use the "com.coloros.bootreg.activity."
     * prefix that most page routes share.
     */
    public static final String COMPLETE_PAGE_ACTION = "com.coloros.bootreg.CompletePage";
    /**
     * The values run against what their wording might suggest: 0 means the login is complete and 1
     * means it is incomplete. A boolean converted to an int would therefore map the wrong way
     * round.
     */
    public static final int COMPLETE_PAGE_LOGIN_COMPLETE = 0;
    public static final int COMPLETE_PAGE_LOGIN_INCOMPLETE = 1;
    public static final String CONFIG_SHOW_NAVIGATION_BAR = "config_showNavigationBar";
    public static final String CONST_ACTIVITY_SIDE_GESTURES_GUIDE = "com.android.launcher.guide.side.SideSlipGesturesGuideActivity";
    public static final String CONST_ACTIVITY_SIDE_GESTURES_GUIDE_OPPO = "com.oppo.launcher.guide.side.SideSlipGesturesGuideActivity";
    public static final String CONST_PACKAGE_LAUNCHER = "com.android.launcher";
    public static final String CONST_PACKAGE_LAUNCHER_OPPO = "com.oppo.launcher";
    public static final String COTA_PACKAGE = "com.oplus.cota";
    /**
     * COUNTRY_ values are two-letter uppercase region codes, the same case that
     * Locale.getCountry() returns, so a case-sensitive equals works against them. REGION_NA
     * further down holds the same "US" string as COUNTRY_US.
     */
    public static final String COUNTRY_CN = "CN";
    public static final String COUNTRY_GB = "GB";
    public static final String COUNTRY_HK = "HK";
    public static final String COUNTRY_ID_EG = "EG";
    public static final String COUNTRY_ID_ES = "ES";
    public static final String COUNTRY_ID_FR = "FR";
    public static final String COUNTRY_ID_MX = "MX";
    public static final String COUNTRY_MY = "MY";
    public static final String COUNTRY_SG = "SG";
    public static final String COUNTRY_TW = "TW";
    public static final String COUNTRY_US = "US";
    /**
     * These are plain integer version codes (6, 23, 24) that are meant to be compared numerically.
     * OplusOS_12_1 is one above OplusOS_12_0.
     */
    public static final int ColorOS_3_0 = 6;
    public static final String DATA_MIGRATION_ACTION = "com.oplusos.intent.action.phone_clone_data_migration";
    /**
     * 480 dpi is the platform's DisplayMetrics.DENSITY_XXHIGH bucket, a scale factor of 480 / 160
     * = 3. At that density, a length of 16 density-independent pixels covers 48 physical pixels.
     */
    public static final int DEFAULT_DISPLAY_DENSITY_DPI = 480;
    public static final String DEFAULT_LANGUAGE_MX_ES = "com.oplus.bootreg.  default_language_mx_es";
    /**
     * The DIALOG_ ids cover 1 through 7 with no gaps and no repeats (DIALOG_SERVER_ERROR is 1,
     * DIALOG_MODIFY_CONFIRM_WAIT is 7). A new dialog id should use 8 or higher so that it does not
     * collide with an existing one.
     */
    public static final int DIALOG_AUTHENTICATE_WAIT = 5;
    public static final int DIALOG_FINISH_REGISTER_WAIT = 6;
    public static final int DIALOG_GET_CODE_WAIT = 4;
    public static final int DIALOG_LOGIN_WAIT = 3;
    public static final int DIALOG_MODIFY_CONFIRM_WAIT = 7;
    public static final int DIALOG_SERVER_ERROR = 1;
    public static final int DIALOG_WAIT = 2;
    /**
     * Together with ANDROID, this holds the resource type and package for looking up framework
     * resources by name, such as STATUS_BAR_HEIGHT and NAVIGATION_BAR_HEIGHT.
     * CONFIG_SHOW_NAVIGATION_BAR names a framework bool rather than a dimen, so it needs the
     * "bool" type when resolved.
     */
    public static final String DIMEN = "dimen";
    public static final String DISPLAY_SETTINGS_NEXT_ACTION = "display_settings_next_action";
    public static final String DISPLAY_SETTINGS_NEXT_PACKAGE = "display_settings_next_pkg";
    public static final String EMPTY_VALUE = "";
    /**
     * The SIM event codes are offsets from EVENT_SIM_BASE: 6008 = 6000 + 8, 6032 = 6000 + 32, 6033
     * = 6000 + 33 and 6034 = 6000 + 34. A new event in this group should keep the same
     * base-plus-offset form.
     */
    public static final int EVENT_SIM_BASE = 6000;
    public static final int EVENT_SIM_GET_ESIM_GPIO = 6032;
    public static final int EVENT_SIM_GET_SIMLOCK_OPERATOR = 6008;
    public static final int EVENT_SIM_SET_ESIM_GPIO = 6033;
    public static final int EVENT_SIM_SET_POWER = 6034;
    /**
     * EXIT_RESULT_CODE (301), LAST_EXIT_CODE (201) and NEW_LAST_EXIT_CODE (203) are distinct from
     * each other and from RESULT_SUCCESS through RESULT_CANCEL (100 to 102). A returned code can
     * therefore be matched to exactly one of them.
     */
    public static final int EXIT_RESULT_CODE = 301;
    /**
     * Written in the "package/class" form that ComponentName.unflattenFromString parses. The part
     * before the slash is the package and the rest is the class or alias name, so the slash must
     * stay.
     */
    public static final String EXIT_TO_COMPLETE_PAGE = "com.coloros.bootreg/oplus.intent.action.CompletePageAlias";
    public static final String EXPLAIN_INTENT_ACTION = "com.coloros.bootreg.activity.DataOrFunctionExplainPage";
    public static final String EXPLAIN_INTENT_FLAG = "explain_intent_flag";
    public static final String EXTRA_ACTION = "extra_action";
    public static final String EXTRA_ACTION_ID = "actionId";
    public static final String EXTRA_ACTIVATE_STATISTICS = "isActivateStatistics";
    public static final String EXTRA_CALLING_NAME = "calling_name";
    public static final String EXTRA_CALL_LOCK = "safeCenter-device-unlock";
    public static final String EXTRA_FROM = "extraFrom";
    public static final String EXTRA_FROM_BACK_TO_SOFTWARE_STORE = "back_to_software_store";
    public static final String EXTRA_FROM_CHILDREN_MODE = "children_mode";
    public static final String EXTRA_FROM_DATA_NAME = "intent_form_data_name";
    public static final String EXTRA_FROM_PACKAGE = "from_package";
    public static final String EXTRA_FROM_SETTINGS_DISPLAY = "display";
    public static final String EXTRA_FROM_SIM = "sims";
    public static final String EXTRA_IS_DEFERRED_SETUP = "deferredSetup";
    public static final String EXTRA_IS_FIRST_RUN = "firstRun";
    public static final String EXTRA_IS_PRE_DEFERRED_SETUP = "preDeferredSetup";
    public static final String EXTRA_IS_SETUP_FLOW = "isSetupFlow";
    public static final String EXTRA_JUST_SHOW_GESTURES = "is_just_show_gestures_guide";
    public static final String EXTRA_KEY_BANK = "bank";
    public static final String EXTRA_KEY_BIZ_ID = "bizId";
    public static final String EXTRA_KEY_FROM_BOOTREG_TAG = "intent_from_bootreg";
    public static final String EXTRA_KEY_FROM_OPLUS_PAY = "BootregWizardRun";
    public static final String EXTRA_KEY_IS_CTA_PASS = "isCtaPass";
    public static final String EXTRA_KEY_IS_LOGIN = "activityfrom";
    public static final String EXTRA_KEY_OPEN_FACE_UNLOCK = "extra_face_enroll";
    public static final String EXTRA_KEY_OPEN_FINGERPRINT_UNLOCK = "open_fingerprint_unlock";
    public static final String EXTRA_KEY_OTA = "ota";
    public static final String EXTRA_KEY_PERIOD = "period";
    public static final String EXTRA_LOCK_SCREEN = "extra_lock_screen";
    public static final String EXTRA_MAJOR_WALLPAPER_CHANGE = "extra_major_wallpaper_changed";
    public static final String EXTRA_PACKAGE_NAME = "extra_package_name";
    public static final String EXTRA_RESULT_CODE = "com.android.setupwizard.ResultCode";
    public static final String EXTRA_SCRIPT_URI = "scriptUri";
    public static final String EXTRA_SIM_STATE = "ss";
    public static final String EXTRA_SKIP_LAST = "extra_skip_last";
    public static final String EXTRA_THEME = "theme";
    public static final String EXTRA_THEME_FROM_VALUE = "from";
    public static final String EXTRA_TO_CHILDREN_MODE = "boot_wizard";
    public static final String EXTRA_WIZARD_BUNDLE = "wizardBundle";
    /**
     * This is the same string as PackageManager.FEATURE_FACE, the key passed to hasSystemFeature.
     * The CARRIER_FEATURE_ strings above are not platform feature names of this kind.
     */
    public static final String FEATURE_FACE = "android.hardware.biometrics.face";
    /**
     * System properties whose names begin with "ro." are read-only once set at boot. The
     * "persist." prefix used by OPLUS_REGION, by contrast, marks a property that is kept across
     * reboots.
     */
    public static final String FEATURE_OS_TYPE = "ro.oplus.from_os_type";
    /**
     * FLAG_ values are shared out in pairs over 1 to 6: FLAG_DEVICE and FLAG_PROTOCOL are both 1,
     * FLAG_LOG and FLAG_SECRET are both 2, FLAG_EXPERIENCE and FLAG_UNLOCK are both 3, FLAG_ALBUM
     * and FLAG_FEEDBACK are both 4, FLAG_IMPROVEMENT and FLAG_LOCATION are both 5, and
     * FLAG_CUCC_PROTOCOL and FLAG_PRIVACY are both 6. The number alone can't tell the two names in
     * a pair apart. FLAG_ENTERPRISE (7) and FLAG_GLOBAL_SEARCH (8) are the only values without a
     * twin.
     */
    public static final int FLAG_ALBUM = 4;
    public static final int FLAG_CUCC_PROTOCOL = 6;
    public static final int FLAG_DEFAULT = 0;
    public static final int FLAG_DEVICE = 1;
    public static final int FLAG_ENTERPRISE = 7;
    public static final int FLAG_EXPERIENCE = 3;
    public static final int FLAG_FEEDBACK = 4;
    public static final int FLAG_GLOBAL_SEARCH = 8;
    public static final int FLAG_IMPROVEMENT = 5;
    public static final int FLAG_LOCATION = 5;
    public static final int FLAG_LOG = 2;
    public static final int FLAG_PRIVACY = 6;
    public static final int FLAG_PROTOCOL = 1;
    public static final int FLAG_SECRET = 2;
    public static final int FLAG_UNLOCK = 3;
    public static final int FOLD_OPEN = 1;
    public static final int FROM_OTA_DEFAULT = 0;
    public static final int FROM_OTA_SIMPLIFIED_FLOW = 3;
    /**
     * This value and STATUS_BAR_MARGIN are floats. At the 480 dpi default density, where one dp is
     * 3 pixels, 16 dp becomes 48 pixels and the margin of 12 dp becomes 36 pixels.
     */
    public static final float GESTURE_BAR_HEIGHT = 16.0f;
    /**
     * The same token appears inside INTENT_ACTION_GESTURE_PAGE and ROUTER_GESTURE_NAV_PAGE, which
     * are embedded literals rather than references to this constant. Changing it here does not
     * change those strings.
     */
    public static final String GESTURE_NAV = "EvdeZa";
    public static final String GLANCE_PACKAGE_NAME = "com.glance.internet";
    public static final String GLANCE_PACKAGE_NAME_OP = "com.glance.lockscreenOp";
    public static final int GLOBAL_SEARCH_PRIVACY_POLICY = 1;
    public static final int GLOBAL_SEARCH_USER_AGREEMENT = 2;
    public static final String GOOGLE_GMS_PKG = "com.google.android.gms";
    public static final String GO_MEMBERSHIP_ACTION = "com.oneplus.membership.action.leading.page";
    public static final String GO_USERCENTER_ACTION = "com.usercenter.action.activity.FROM_BOOT";
    public static final String GPIO_STATUS = "gpioStatus";
    public static final String HAOKAN_PACKAGE_NAME = "com.haokan.pictorial";
    public static final String HEYTAP_PICTORIAL_POLICY_ACTION = "com.heytap.pictorial.action.POLICY";
    public static final String INTENT_ACTION_COMPLETE_PAGE = "com.coloros.action.bootreg.complete";
    public static final String INTENT_ACTION_DISPLAY_SETTINGS_ACTION = "oplus.intent.action.settings.WIZARD_DISPLAY_SETTINGS";
    public static final String INTENT_ACTION_GESTURE_PAGE = "com.coloros.bootreg.activity.EvdeZaPage";
    public static final String INTENT_MOBILE_SYSTEM_SERVICE = "com.mobilesystemservice.android.service";
    /**
     * These three values form a three-state code: -1 stands apart from both 0 (no) and 1 (yes), so
     * a stored -1 shows that no answer has been recorded yet.
     */
    public static final int IS_VODAFONE_OR_EU_DEFAULT = -1;
    public static final int IS_VODAFONE_OR_EU_NO = 0;
    public static final int IS_VODAFONE_OR_EU_YES = 1;
    public static final String JUMP_REGION_NEXT_ACTION = "jump_region_next_action";
    public static final String JUMP_REGION_NEXT_PACKAGE = "jump_region_next_package";
    public static final String KEEP_ALIVE_SERVICE = "com.coloros.bootreg.settings.service.KeepAliveService";
    public static final String KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDpgSW5VkZ6/xvh+wMXezrOokNdiupuvuMj4RVJy44byWDupl4H37z907A26RVdFzMeyLUQB4rsDIaXdxCODlljWW+/K96uF5MsDtOFUBw7VlOclIjcYTv/YDQEul8JoXoOuy1Yf3b5sbTpTuVTcl97tAuLJ8PoGe2K7N3B1eUQqQIDAQAB";
    public static final String KEY_HAS_MAIN_KEYS = "qemu.hw.mainkeys";
    /**
     * LANGUAGE_ values are lowercase two-letter codes, the case that Locale.getLanguage() returns.
     * REGION_FA_IR further down, by contrast, combines a language and a country joined with an
     * underscore.
     */
    public static final String LANGUAGE_EN = "en";
    public static final String LANGUAGE_ID_AR = "ar";
    public static final String LANGUAGE_ID_ES = "es";
    public static final String LANGUAGE_ZH = "zh";
    public static final int LAST_EXIT_CODE = 201;
    public static final String LOCK_ACTION = "oplus.intent.action.olock.ACTIVATE_DEVICE";
    public static final String LOCK_PACKAGE_NAME = "com.oplus.safecenter";
    /**
     * The lock-screen codes run from 0 to 4, one per supported kind, with -1 for no support. These
     * numbers are not positions in SUPPORT_PICTORIAL_LIST.
     */
    public static final int LOCK_SCREEN_GLANCE = 2;
    public static final int LOCK_SCREEN_GLANCE_OP = 4;
    public static final int LOCK_SCREEN_HAOKAN = 1;
    public static final int LOCK_SCREEN_HEYTAP = 0;
    public static final int LOCK_SCREEN_NO_SUPPORT = -1;
    public static final int LOCK_SCREEN_TABOOLA = 3;
    public static final String MAGNIFICATION_SETTINGS = "oplus.intent.action.settings.MAGNIFICATION_SETTINGS";
    public static final String MAGNIFICATION_SETTINGS_COLOROS = "oppo.intent.action.MAGNIFICATION_SETTINGS";
    public static final String MARKET_NEXT_ACTON = "market_next_action";
    public static final String MARKET_NEXT_PACKAGE = "market_next_package";
    public static final String MCM_ACTION = "com.sprint.intent.action.SW_START";
    public static final String MCM_CLASS = "com.sprint.w.installer.receiver.LaunchListener";
    public static final String MCM_PACKAGE = "com.sprint.w.installer";
    public static final String MCM_PERMISSION = "com.sprint.permission.RECEIVE_SW_START";
    public static final int MESSAGE_SUBSYS_SERVICE_UP = 2001;
    public static final String METHOD_GET_CALL_LOCK = "get_call_olock_status_from_rpmb";
    /**
     * Read as an Android ARGB color int, -657931 is 0xFFF5F5F5: fully opaque, with red, green and
     * blue each at 0xF5.
     */
    public static final int NAVIGATION_BAR_COLOR = -657931;
    public static final String NAVIGATION_BAR_HEIGHT = "navigation_bar_height";
    public static final int NEW_LAST_EXIT_CODE = 203;
    public static final String NEW_PACKAGE_NAME = "com.coloros.bootreg";
    /**
     * Both NONE_ constants hold the same "None" string, so a value read from either property
     * compares equal to either constant.
     */
    public static final String NONE_NET_LOCK = "None";
    public static final String NONE_REGIONMARK = "None";
    public static final int NOT_PROVISIONED = 0;
    public static final String OMOJI_PACKAGE = "com.oplus.omoji";
    public static final String OPERATOR_FEATURE_CLARO = "CLARO";
    public static final String OPERATOR_FEATURE_CONTAIN_TELSTRA = "TELSTRA";
    public static final String OPERATOR_FEATURE_KDDI = "KDDI";
    public static final String OPERATOR_FEATURE_MOVISTAR = "MOVISTAR";
    public static final String OPERATOR_FEATURE_MOVISTAR_LITE = "MOVISTAR_LITE";
    public static final String OPERATOR_FEATURE_RO_VODAFONE_EEA = "RO_VODAFONE_EEA";
    public static final String OPERATOR_FEATURE_SOFTBANK = "SOFTBANK";
    public static final String OPERATOR_FEATURE_SWISSCOM = "SWISSCOM";
    public static final String OPERATOR_FEATURE_TELCEL = "TELCEL";
    public static final String OPERATOR_FEATURE_VODAFONE_EEA = "VODAFONE_EEA";
    public static final String OPERATOR_FEATURE_VODAFONE_NONEEA = "VODAFONE_NONEEA";
    public static final String OPERATOR_FEATURE_YMOBILE = "YMOBILE";
    public static final String OPERATOR_FEATURE_ZA_VODACOM = "ZA_VODACOM";
    public static final String OPLUS_COMPONENT_SAFE = "oplus.permission.OPLUS_COMPONENT_SAFE";
    public static final String OPLUS_PAY_ACTION = "com.finshell.wallet.ACTION.PROCESS_BOOT_GUIDE_OPPOPAY";
    public static final String OPLUS_PAY_PACKAGE = "com.finshell.wallet";
    public static final String OPLUS_PERMISSION_DISPATCH_PROVISIONING_MESSAGE = "android.permission.DISPATCH_PROVISIONING_MESSAGE";
    public static final String OPLUS_PERMISSION_MANAGE_USERS = "android.permission.MANAGE_USERS";
    public static final String OPLUS_REGION = "persist.sys.oplus.region";
    public static final String OPPO_PERMISSION_COMPONENT_SAFE = "oppo.permission.OPPO_COMPONENT_SAFE";
    public static final String OPPO_REGION_CHANGED = "android.settings.OPPO_REGION_CHANGED";
    public static final String OS_H2OS = "H2OS";
    /**
     * Both strings begin with a dot, so on their own they are not complete action names. They only
     * form one when placed after a leading prefix.
     */
    public static final String OTHER_PICTORIAL_PRIVACYSTATEMENT = ".intent.action.PICTORIAL_PRIVACYSTATEMENT";
    public static final String OTHER_PICTORIAL_USERAGREEMENT = ".intent.action.PICTORIAL_USERAGREEMENT";
    public static final int OplusOS_12_0 = 23;
    public static final int OplusOS_12_1 = 24;
    public static final String PACKAGE_ANDROID_PHONE = "com.android.phone";
    public static final String PACKAGE_APP_MARKET = "com.heytap.market";
    public static final String PACKAGE_BOOT_REG = "com.coloros.bootreg";
    public static final String PACKAGE_CHILDREN_MODE = "com.coloros.childrenspace";
    public static final String PACKAGE_CONTACTS = "com.android.contacts";
    public static final String PACKAGE_DEEPTHINKER = "com.oplus.deepthinker";
    public static final String PACKAGE_FACEUNLOCK = "com.oneplus.faceunlock";
    public static final String PACKAGE_GLOBAL_SEARCH = "com.oppo.quicksearchbox";
    public static final String PACKAGE_HEYTAP = "com.heytap.themestore";
    public static final String PACKAGE_HEYTAP_USERCENTER = "com.heytap.usercenter";
    public static final String PACKAGE_HEYTAP_VIP = "com.heytap.vip";
    public static final String PACKAGE_LOCATION = "com.oplus.location";
    public static final String PACKAGE_MEMBERSHIP = "com.oneplus.membership";
    public static final String PACKAGE_MOBILE_SYSTEM_SERVICE = "com.mobilesystemservice.android";
    public static final String PACKAGE_PICTORIAL = "com.heytap.pictorial";
    public static final String PACKAGE_SELL_MODE = "com.oppo.daydreamvideo";
    public static final String PACKAGE_SETTING = "com.android.settings";
    public static final String PACKAGE_TABOOLA = "com.taboola.scoop";
    public static final String PACKAGE_THEMESPACE = "com.nearme.themespace";
    public static final String PACKAGE_THEMESTORE = "com.nearme.themestore";
    public static final String PACKAGE_UNION_PAY = "com.unionpay.tsmservice";
    public static final String PACKAGE_WEATHER_SERVICE = "com.coloros.weather.service";
    public static final String PACKAGE_WHATS_INCALLUI = "com.android.incallui";
    public static final String PACKAGE_WHATS_NEW = "com.oplus.upgradeguide";
    public static final String PACKAGE_WHATS_SOS = "com.oplus.sos";
    public static final String PARAM_SETUP_FACE = "param_setup_face";
    public static final String PARAM_SETUP_FINGER = "param_setup_finger";
    public static final String PARAM_SETUP_PALM = "param_setup_palm";
    public static final String PARAM_SETUP_SCREEN_LOCK = "param_setup_screen_lock";
    public static final String PASSWORD_TYPE_SELECTED = "password_type_selected";
    public static final String PHONE_CLONE_DATA_MIGRATION = "phoneclone_datamigration";
    public static final String PHONE_KEY = "phone";
    public static final String PREFERENCES_TAG = "preferences";
    /**
     * A content URI with only an authority and no path. Any path a query needs has to be appended
     * to it.
     */
    public static final String PRE_START_LAUNCHER_PROVIDER = "content://com.android.launcher.settings";
    public static final String PRE_START_LAUNCHER_SELF = "startLauncherSelf";
    /**
     * Contains two %s slots that String.format fills in order. The first argument is spliced into
     * the host just before "ota", and the second becomes the last path segment. Supplying fewer
     * than two arguments throws MissingFormatArgumentException.
     */
    public static final String PRIVACY_POLICY_TEMPLATE = "https://iot-%sota.vendor.example/articles/intelligentSearchServicePrivacyPolicy/%s";
    public static final String PRODUCT_SERIES_TYPE_G = "G";
    public static final String PROPERITY_NET_LOCK = "ro.vendor.oppo.region.netlock";
    public static final String PROP_REGIONMARK = "ro.vendor.oplus.regionmark";
    public static final String PROTOCOL_COMPONENT_CLASS = "com.oplus.commercial.protocol.ProtocolActivity";
    public static final String PROTOCOL_COMPONENT_PACKAGE = "com.oplus.commercial";
    public static final String PROTOCOL_EXTRA_KEY = "URL_PRIVACY_PROTOCOL";
    public static final String QUICK_PAY = "quickPay";
    public static final String QUICK_SETUP_ACTION = "com.oplusos.intent.action.phone_clone_quick_setup_main";
    public static final String QUICK_SETUP_START = "phoneclone_quickstart";
    /**
     * The REGION_ strings mix lowercase words ("gdpr", "domestic", "export", "tablet") with
     * uppercase codes ("EUEX", "ROW", "IN"). String.equals is case-sensitive, so a value must be
     * compared in the case it is stored in.
     */
    public static final String REGION_DGPR = "gdpr";
    public static final String REGION_DOMESTIC = "domestic";
    public static final String REGION_EUEX = "EUEX";
    public static final String REGION_EXPORT = "export";
    public static final String REGION_FA_IR = "fa_IR";
    public static final String REGION_ID_AE = "AE";
    public static final String REGION_ID_IL = "IL";
    public static final String REGION_ID_SA = "SA";
    public static final String REGION_IN = "IN";
    public static final String REGION_JP = "JP";
    public static final String REGION_NA = "US";
    public static final String REGION_ROW = "ROW";
    public static final String REGION_TABLET = "tablet";
    public static final String REGION_TR = "TR";
    public static final String REGION_TW = "TW";
    public static final String REGION_ZA = "ZA";
    public static final int REQUEST_CLOUD_SERVICE = 1003;
    public static final int REQUEST_CODE_APP_MARKET = 101;
    public static final int REQUEST_CODE_BACKUPRESTORE = 30;
    public static final int REQUEST_CODE_COTA = 1;
    public static final int REQUEST_CODE_FINGERPRINT = 26;
    public static final int REQUEST_CODE_LOGIN = 28;
    public static final int REQUEST_CODE_OPLUS_PAY = 31;
    public static final int REQUEST_CODE_REGISTER = 26;
    public static final int REQUEST_CODE_REGISTER_ONE_KEY = 27;
    public static final int REQUEST_CODE_SPEECH_ASSIST = 29;
    public static final int REQUEST_MEMBERSHIP = 1002;
    public static final int REQUEST_OK = 1;
    public static final int REQUEST_USERCENTER = 1001;
    /**
     * The result codes fall into separate ranges: 100 to 102 for success, failure and cancel, and
     * 10001, 10002 and 10021 for skip and not-applicable outcomes. RESULT_CODE and RESULT_KEY, by
     * contrast, are string keys rather than codes.
     */
    public static final int RESULT_CANCEL = 102;
    public static final String RESULT_CODE = "resultCode";
    public static final int RESULT_CODE_COTA_FINISH_SETUP = 2;
    public static final int RESULT_CODE_COTA_NEXT_STEP = 1;
    public static final int RESULT_FAIL = 101;
    public static final String RESULT_KEY = "result";
    public static final int RESULT_NA = 10002;
    public static final int RESULT_REQUEST_CODE = 2001;
    public static final int RESULT_SKIP = 10001;
    public static final int RESULT_SKIP_RCC = 10021;
    public static final int RESULT_SUCCESS = 100;
    /**
     * Every ROUTER_ value starts with "com.coloros.bootreg.activity." except ROUTER_COMPLETE_PAGE,
     * ROUTER_FIND_PHONE_ROUTE_PAGE and ROUTER_WIZARD_MANAGER_PAGE. A route therefore can't always
     * be rebuilt by adding a page name to that prefix.
     */
    public static final String ROUTER_ABOUT_SOFT_UPDATE_PAGE = "com.coloros.bootreg.activity.AboutSoftUpdatePage";
    public static final String ROUTER_ACCOUNT_ROUTE_PAGE = "com.coloros.bootreg.activity.accountpage";
    public static final String ROUTER_AER_SWITCH_PAGE = "com.coloros.bootreg.activity.AERSwitchPage";
    public static final String ROUTER_AGREEMENT_PAGE = "com.coloros.bootreg.activity.AgreementPage";
    public static final String ROUTER_CHILD_USER_PAGE = "com.coloros.bootreg.activity.ChildUserPage";
    public static final String ROUTER_CLOUD_BACKUP_PAGE = "com.coloros.bootreg.activity.CloudBackupPage";
    public static final String ROUTER_COMPLETE_PAGE = "com.coloros.bootreg.CompletePage";
    public static final String ROUTER_CONNECT_MOBILE_NETWORK_PAGE = "com.coloros.bootreg.activity.ConnectMobileNetworkPage";
    public static final String ROUTER_DATA_FUNCTION_EXPLAIN_PAGE = "com.coloros.bootreg.activity.DataOrFunctionExplainPage";
    public static final String ROUTER_DATA_MIGRATION_PAGE = "com.coloros.bootreg.activity.DataMigrationPage";
    public static final String ROUTER_DATA_PAGE = "com.coloros.bootreg.activity.DataPage";
    public static final String ROUTER_DISPLAY_SIZE_PAGE = "com.coloros.bootreg.activity.DisplayRoutePage";
    public static final String ROUTER_ENTERPRISE_PAGE = "com.coloros.bootreg.activity.EnterprisePage";
    public static final String ROUTER_EXPERIENCE_PLAN_PAGE = "com.coloros.bootreg.activity.ExperiencePlanPage";
    public static final String ROUTER_FIND_PHONE_ROUTE_PAGE = "com.coloros.bootreg.wlan.next";
    public static final String ROUTER_FINGER_PRINT_PAGE = "com.coloros.bootreg.activity.fingerprintpage";
    public static final String ROUTER_GESTURE_NAV_PAGE = "com.coloros.bootreg.activity.EvdeZaPage";
    public static final String ROUTER_GUIDE_PAGE = "com.coloros.bootreg.activity.GuidePage";
    public static final String ROUTER_LANGUAGE_PAGE = "com.coloros.bootreg.activity.LanguagePage";
    public static final String ROUTER_LARGE_SCREEN_BASIC_SERVICE_FIND_PHONE = "com.coloros.bootreg.activity.FindPhone";
    public static final String ROUTER_LARGE_SCREEN_BASIC_SERVICE_SIM_SETTING = "com.coloros.bootreg.activity.SimSetting";
    public static final String ROUTER_LARGE_SCREEN_BASIC_SERVICE_WLAN = "com.coloros.bootreg.activity.Wlan";
    public static final String ROUTER_LARGE_SCREEN_HIGHLIGHTS = "com.coloros.bootreg.activity.Highlights";
    public static final String ROUTER_LARGE_SCREEN_PAGE = "com.coloros.bootreg.activity.LargeScreenNavigationPage";
    public static final String ROUTER_LARGE_SCREEN_PREFERENCES_ACCOUNT = "com.coloros.bootreg.activity.Account";
    public static final String ROUTER_LARGE_SCREEN_PREFERENCES_DATA_MIGRATION = "com.coloros.bootreg.activity.DataMigration";
    public static final String ROUTER_LARGE_SCREEN_PREFERENCES_OPPO_PAY = "com.coloros.bootreg.activity.OplusPay";
    public static final String ROUTER_LARGE_SCREEN_QUICK_SETUP = "com.coloros.bootreg.activity.QuickSetup";
    public static final String ROUTER_LARGE_SCREEN_STRENGTH_APP_MARKET = "com.coloros.bootreg.activity.AppMarket";
    public static final String ROUTER_MDM_PAGE = "com.coloros.bootreg.activity.MdmRoutePage";
    public static final String ROUTER_OPLUS_PAY_PAGE = "com.coloros.bootreg.activity.OplusPayPage";
    public static final String ROUTER_PERMISSION_PAGE = "com.coloros.bootreg.activity.PermissionPage";
    public static final String ROUTER_PRIVACY_PROTECT_PAGE = "com.coloros.bootreg.activity.PrivacyProtectPage";
    public static final String ROUTER_PRI_DATA_DESCRIPTION_PAGE = "com.coloros.bootreg.activity.PriDataDescriptionPage";
    public static final String ROUTER_RECOMMEND_SETTING_PAGE = "com.coloros.bootreg.activity.recommendsettingpage";
    public static final String ROUTER_SHORTCUT_ICON_PAGE = "com.coloros.bootreg.activity.ShortcutIconPage";
    public static final String ROUTER_SPEECH_ASSIST_PAGE = "com.coloros.bootreg.activity.SpeechAssistPage";
    public static final String ROUTER_STATEMENT_PAGE = "com.coloros.bootreg.activity.statementpage";
    public static final String ROUTER_TMO_REBOOT_PAGE = "com.coloros.bootreg.activity.TmoRebootActivity";
    public static final String ROUTER_WARM_TIPS_PAGE = "com.coloros.bootreg.activity.WarmTipsPage";
    public static final String ROUTER_WIZARD_MANAGER_PAGE = "com.coloros.bootreg.wizard.NEXT";
    public static final int RSA_RESULT_CODE = 110;
    public static final int RSA_TIER_TWO_RESULT_CODE = 111;
    public static final int SC_SERVER_ERROR = 1;
    public static final int SC_TIMEOUT_ERROR = 2;
    public static final int SC_UNKNOWN = -1;
    /**
     * 26 and 30 are the API levels of Build.VERSION_CODES.O and Build.VERSION_CODES.R. A check
     * written as Build.VERSION.SDK_INT >= SDK_O is true on API 26 and later.
     */
    public static final int SDK_INT_30 = 30;
    public static final int SDK_O = 26;
    private static final int SERVER_DEV = 2;
    private static final int SERVER_GAMMA = 3;
    private static final int SERVER_NORMAL = 0;
    private static final int SERVER_TEST = 1;
    public static final int SERVICE_MODE_ID = 888;
    public static final String SIM_PACKAGE = "com.android.phone";
    /**
     * When used with matches(), this accepts "mt" followed by any number of digits, including
     * none. For example, "mt6789" and "mt" both match, while "MT6789" fails because the pattern is
     * case-sensitive.
     */
    public static final String SIM_REX = "mt[0-9]*";
    public static final String SIM_SETTING_ACTION = "com.oplusos.intent.BootRegSimSetting";
    public static final String SIM_SETTING_TAG = "isSupportSims";
    public static final String SIM_STATE_ABSENT = "ABSENT";
    public static final String SIM_STATE_LOADED = "LOADED";
    public static final String SKIP_SPEECH_ASSIST = "skip_speechassist";
    public static final int SLOT_1 = 0;
    public static final int SLOT_2 = 1;
    public static final String SPEECH_ASSIST = "speechassist";
    public static final String SPEECH_ASSIST_ACTION = "heytap.speechassist.intent.action.Bootstrap";
    public static final String SPEECH_ASSIST_NEW_GUIDE_ACTION = "heytap.speechassist.intent.action.BootGuide";
    public static final String SPEECH_ASSIST_NEW_PACKAGE = "com.oplus.ai.assistant";
    public static final String SPEECH_ASSIST_PACKAGE = "com.heytap.speechassist";
    public static final String START_CLOUD_SERVICE_TYPE = "start_type";
    /**
     * The STATEMENT_ codes use 1 to 4 for four regions and -1 as a separate marker value, so 0 is
     * not one of them.
     */
    public static final int STATEMENT_EU = 1;
    public static final String STATEMENT_INTENT_ACTION = "com.oplus.bootreg.activity.statementpage";
    public static final String STATEMENT_INTENT_ACTION_COLOROS = "com.coloros.bootreg.activity.statementpage";
    public static final String STATEMENT_INTENT_FLAG = "statement_intent_flag";
    public static final String STATEMENT_INTENT_SHOW_LOCK_SCREEN = "statement_intent_show_lock_screen";
    public static final int STATEMENT_JP = 3;
    public static final int STATEMENT_MINUS_VALUE = -1;
    public static final int STATEMENT_NA = 4;
    public static final int STATEMENT_TW = 2;
    public static final String STATUS_BAR_HEIGHT = "status_bar_height";
    public static final float STATUS_BAR_MARGIN = 12.0f;
    public static final String SUSPEND_POINT_IS_SKIP_QUICK_START = "is_skip_quick_start";
    public static final String SUSPEND_POINT_LOCK_SCREEN = "lock_screen";
    public static final String SUSPEND_POINT_POST_SETUP = "google_post_setup";
    public static final String SUSPEND_POINT_QUICK_START = "quick_start";
    public static final String SUSPEND_POINT_WELCOME = "welcome";
    public static final String TABOOLA_ACTION_PRIVACY_POLICY = "com.taboola.scoop.intent.action.START_PRIVACY_POLICY";
    public static final String TABOOLA_ACTION_USER_AGREEMENT = "com.taboola.scoop.intent.action.START_TOS";
    public static final String TABOOLA_CLASS_NAME = "com.taboola.scoop.ui.slide.PictorialWebActivity";
    public static final String TABOOLA_STATE = "state";
    public static final String TABOOLA_TIMESTAMP = "timestamp";
    public static final String TABOOLA_URI = "content://com.taboola.scoop.data.provider/keyguard_oobe_approval";
    public static final String TAG = "BootReg";
    public static final String TMO_ACTIVITY_NAME = "com.tmobile.echolocate.ui.OOBEActivity";
    public static final String TMO_OOBE = "com.tmobile.OOBE";
    public static final String TMO_PACKAGE_NAME = "com.tmobile.echolocate";
    public static final String UIM_STATUS = "uimStatus";
    /**
     * A multiplier for whole seconds; for example, 3 * UNIT_SECOND gives 3000. It is a long, so
     * the product is computed in long arithmetic.
     */
    public static final long UNIT_SECOND = 1000;
    public static final int UNKNOWN = 0;
    private static final String URI_ROUTER = "com.coloros.bootreg.activity.";
    public static final String USERCENTER_COM_ONE_KEY_REG = "com.usercenter.action.activity.onekeyreg";
    public static final String USERCENTER_KEY_BOOT_GUIDE = "extra_action_bootguide_next_page_key";
    public static final String USERCENTER_OPPO_ONE_KEY_REG = "oppo.usecenter.intent.action.onekeyreg";
    /**
     * Takes the same two ordered %s arguments as PRIVACY_POLICY_TEMPLATE and differs only in the
     * path segment before the last %s.
     */
    public static final String USER_AGREEMENT_TEMPLATE = "https://iot-%sota.vendor.example/articles/intelligentSearchServiceUserAgreement/%s";
    public static final String WALLPAPERS_ACTION = "android.intent.action.THEME_INSPIRATION_BOOT";
    public static final String WALLPAPERS_EXTRA_FROM = "wallpapers";
    public static final String WALLPAPERS_PACKAGE_NAME = "com.oplus.wallpapers";
    public static final String WARM_TIPS_PAGE_ACTION = "com.coloros.bootreg.activity.WarmTipsPage";
    public static final String WELCOME_PAGE = "com.coloros.bootreg.activity.WelcomePage";
    public static final String WIFI_SETTINGS_ESIM_NEXT_ACTION = "wlan_esim_next_action";
    public static final String WIFI_SETTINGS_FINISH_TAG = "WizardRunFinish";
    public static final String WIFI_SETTINGS_FINISH_TAG_COLOROS = "oppoWizardRunFinish";
    public static final String WIFI_SETTINGS_PACKAGE = "com.oplus.wirelesssettings";
    public static final String WIFI_SETTINGS_TAG = "extra_wizard_run";
    public static final String WIFI_SETTINGS_TAG_COLOROS = "oppoWizardRun";
    public static final String WIFI_SETTINGS_TO_ESIM = "com.oplus.bootreg.action.wifisetting_to_esim";
    public static final String WIZARD_BUNDLE_INFO = "wizard_bundle_info";
    public static final String WIZARD_MANAGER_ACTION = "com.coloros.bootreg.wizard.NEXT";
    /**
     * This is a value of 100, while WSN_ANIMATION_DELAY below it is a string key. The two have
     * different types and are not interchangeable.
     */
    public static final int WNS_ANIMATION_DELAY_TIME = 100;
    public static final String WSN_ANIMATION_DELAY = "wsn_animation_delay";
    /**
     * INSTANCE is created before the fields declared after it are initialized. The constructor is
     * empty, so nothing breaks, but if it ever read DEBUG, a pattern or the array, it would see
     * false or null.
     */
    public static final Constants INSTANCE = new Constants();
    /**
     * Copied once from BuildFlags.DEBUG during class initialization. getDEBUG() returns this copy.
     */
    private static final boolean DEBUG = BuildFlags.DEBUG;
    /**
     * Accepts only 4 to 6 ASCII digits: "1234" and "123456" match, while "123" and "1234567" do
     * not. When used with find() instead of matches(), "$" also matches before a final line
     * terminator, so "1234\n" passes.
     */
    private static final Pattern SMSCODE_PATTERN = Pattern.compile("^[0-9]{4,6}$");
    /**
     * Accepts 6 to 16 characters, each an ASCII letter, digit or underscore. "\\_" in the Java
     * string becomes an escaped underscore in the regex, so "abc_12" matches, while "abc-12" and
     * "abc12" (only 5 characters) fail. LOGIN_PWD_PATTERN compiles the identical expression.
     */
    private static final Pattern PWD_PATTERN = Pattern.compile("^[a-zA-Z0-9\\_]{6,16}$");
    private static final Pattern LOGIN_PWD_PATTERN = Pattern.compile("^[a-zA-Z0-9\\_]{6,16}$");
    /**
     * Accepts 1 to 32 digits. A 32-digit value is far beyond the long range, so a matching string
     * can still fail when parsed with Long.parseLong.
     */
    private static final Pattern UID_PATTERN = Pattern.compile("^[0-9]{1,32}$");
    /**
     * Accepts exactly 11 digits with no sign or spaces: "12345678901" matches, while
     * "+12345678901" and "1234567890" do not.
     */
    private static final Pattern PURE_NUMBER_PATTERN = Pattern.compile("^[0-9]{11}$");
    /**
     * Accepts 2 to 12 characters, each an ASCII letter, a digit, or a character in the CJK Unified
     * Ideographs range U+4E00 to U+9FA5. Underscores and spaces are rejected, so "ab_c" fails.
     */
    private static final Pattern ACCOUNTS_PATTERN = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]{2,12}$");
    /**
     * Accepts 11 digits whose first digit is 1 and whose second is 3, 4, 5 or 8. For example,
     * "13800000000" matches, while "17000000000" fails on its second digit and "1380000000" fails
     * because it has only 10 digits.
     */
    private static final Pattern MOBILEPHONE_PATTERN = Pattern.compile("^[1]{1}[3458]{1}[0-9]{9}$");
    private static final int SERVER_DECISION = BuildFlags.SERVER_DECISION;
    /**
     * Holds four package-name constants, in the order HAOKAN, GLANCE, PICTORIAL, TABOOLA. This
     * order differs from the LOCK_SCREEN_ codes (LOCK_SCREEN_HAOKAN is 1 but sits at index 0
     * here), and GLANCE_PACKAGE_NAME_OP is not in the list.
     */
    private static final String[] SUPPORT_PICTORIAL_LIST = {HAOKAN_PACKAGE_NAME, GLANCE_PACKAGE_NAME, PACKAGE_PICTORIAL, PACKAGE_TABOOLA};

    private Constants() {}

    /**
     * Pattern objects are immutable and can be used from several threads at once. Each caller
     * creates its own Matcher from the shared instance, so the getters can return the single
     * compiled copy.
     */
    public final Pattern getACCOUNTS_PATTERN() {
        return ACCOUNTS_PATTERN;
    }

    public final boolean getDEBUG() {
        return DEBUG;
    }

    public final Pattern getLOGIN_PWD_PATTERN() {
        return LOGIN_PWD_PATTERN;
    }

    public final Pattern getMOBILEPHONE_PATTERN() {
        return MOBILEPHONE_PATTERN;
    }

    public final Pattern getPURE_NUMBER_PATTERN() {
        return PURE_NUMBER_PATTERN;
    }

    public final Pattern getPWD_PATTERN() {
        return PWD_PATTERN;
    }

    public final Pattern getSMSCODE_PATTERN() {
        return SMSCODE_PATTERN;
    }

    /**
     * Returns the one shared array rather than a copy, so any element a caller writes is seen by
     * every later caller of this getter.
     */
    public final String[] getSUPPORT_PICTORIAL_LIST() {
        return SUPPORT_PICTORIAL_LIST;
    }

    public final Pattern getUID_PATTERN() {
        return UID_PATTERN;
    }
}
