/*
 * Converts between dp, sp and pixels and chooses the display density that the setup screens should
 * use. The default density comes from defaultDisplayDensity, which picks one of three sources: a
 * table keyed by the width cached by initScreenSize, the window manager's initial density, or a
 * table keyed by the current mode's physical width. It reports -1 when none applies, and the dp
 * size helpers and setDefaultDisplayDensity then fall back or do nothing. Wizard font scale and
 * density live in settings: initWizardDisplay resets them to -1, and setDisplaySize applies
 * whichever of them were later set.
 */
package com.coloros.bootreg.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.RemoteException
import android.view.Display
import android.view.Surface
import android.view.WindowManager
import android.view.WindowMetrics
import java.util.TreeSet
import com.coloros.bootreg.common.base.BaseApp
import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.oplus.wrapper.os.ServiceManager
import com.oplus.wrapper.os.SystemProperties
import com.oplus.wrapper.os.UserHandle
import com.oplus.wrapper.view.IWindowManager
import n2.h
import android.hardware.display.DisplayManager

/**
 * Display util for special its usage
 */
object DisplayUtil {
    /**
     * PHYSICAL WIDTH 600dp
     */
    const val PHYSICAL_WIDTH_600 = 600

    /**
     * PHYSICAL WIDTH 840dp
     */
    const val PHYSICAL_WIDTH_840 = 840
    private const val TAG = "DisplayUtil"
    /**
     * This is added before truncating to Int, so conversions round to the nearest value instead of
     * down.
     */
    private const val FLOAT_HALF = 0.5f
    /**
     * dp are measured against 160 dpi, so px × 160 / densityDpi gives dp.
     */
    private const val DENSITY_DEFAULT_PPI = 160

    /**
     * The mapping to physical width in 2400_1080
     */
    private const val PHYSICAL_WIDTH_1080 = 1080

    /**
     * The mapping to physical width in 2400_1080 after size changed,
     * the highest resolution by default
     */
    const val SCREEN_SIZE_WIDTH_1080 = 1080

    /**
     * The mapping to physical width in 3200_1440 after size changed
     */
    private const val PHYSICAL_WIDTH_1440 = 1440

    /**
     * The mapping to physical width in 2772_1240 after size changed
     */
    private const val PHYSICAL_WIDTH_1240 = 1240

    /**
     * The mapping to physical width in 2748_1264 after size changed
     */
    private const val PHYSICAL_WIDTH_1264 = 1264

    /**
     * The mapping to physical width in 3200_1440 after size changed
     * the highest resolution by default
     */
    const val SCREEN_SIZE_WIDTH_1440 = 1440
    /**
     * These are the densities that defaultDisplayDensity returns for the widths in its tables.
     */
    private const val DENSITY_560 = 560
    private const val DENSITY_640 = 640
    private const val PHYSICAL_WIDTH_720 = 720
    private const val DENSITY_480 = 480

    /**
     * The width of screen size, i.e. 2772_1240.
     */
    private var sScreenSizeWidth = 0

    /**
     * Default display
     */
    private val mDisplay: Display by lazy {
        // The display is resolved on first use through BaseApp.sApplication, which must already be
        // set by then.
        val displayManager = BaseApp.sApplication.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        displayManager.getDisplay(Display.DEFAULT_DISPLAY)
    }
    /**
     * Obtain supported resolutions
     */
    private val mSupportedResolutions = TreeSet<Point> { left, right -> left.x - right.x }
    /**
     * This is null until isSupportMultiResolutions first runs, and after that it holds the cached
     * answer.
     */
    private var mIsSupportMode: Boolean? = null

    /**
     * Construct resolution map
     */
    private fun constructResolution() {
        // Adds one point per supported mode. The set's comparator compares only x, so modes with
        // the same physical width, such as two refresh rates at 1080 wide, collapse into one
        // entry.
        mDisplay.supportedModes.forEach {
            mSupportedResolutions.add(Point(it.physicalWidth, it.physicalHeight))
        }
    }

    /**
     * dp2px
     */
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 px.
        return (dpValue * scale + FLOAT_HALF).toInt()
    }

    @JvmStatic
    fun dp2px(context: Context, dpValue: Int): Int = dp2px(context, dpValue.toFloat())

    private val defaultDisplayDensity: Int
        get() {
            try {
                // The branches are checked in order: FHD switch support wins, then
                // single-resolution devices ask the window manager, and only multi-resolution
                // devices read the current mode.
                if (FeatureCompat.isFHDResolutionSwitchSupport) {
                    LogUtil.d(TAG, "getDefaultDisplayDensity, FHD resolutions supported && screenSizeWidth: $sScreenSizeWidth")
                    // This depends on initScreenSize having run. While sScreenSizeWidth is still
                    // 0, or holds any width not listed, the result is -1. For example, 1240 or
                    // 1264 gives 560.
                    return when (sScreenSizeWidth) {
                        PHYSICAL_WIDTH_1080 -> DENSITY_480
                        PHYSICAL_WIDTH_1240, PHYSICAL_WIDTH_1264 -> DENSITY_560
                        PHYSICAL_WIDTH_1440 -> DENSITY_640
                        else -> -1
                    }
                } else if (!isSupportMultiResolutions()) {
                    LogUtil.d(TAG, "getDefaultDisplayDensity, multi resolutions unsupported")
                    // Only this call can throw RemoteException, which lands in the catch below.
                    return IWindowManager.Stub.asInterface(ServiceManager.getService(Context.WINDOW_SERVICE)).getInitialDisplayDensity(Display.DEFAULT_DISPLAY)
                } else {
                    LogUtil.d(TAG, "getDefaultDisplayDensity, multi resolutions supported")
                    // The current mode's physical width is used here, not the window bounds. For
                    // example, a 1440-wide mode gives 640, and a 1240-wide mode gives -1.
                    return when (mDisplay.mode.physicalWidth) {
                        PHYSICAL_WIDTH_1080 -> DENSITY_480
                        PHYSICAL_WIDTH_1440 -> DENSITY_640
                        else -> -1
                    }
                }
            } catch (e: RemoteException) {
                LogUtil.d(TAG, "getDefaultDisplayDensity, error: " + e.message)
            }

            // -1 means unknown density. Callers either skip the change or use another density.
            return -1
        }

    /**
     * Get display rect
     *
     * @param context [Activity context]
     */
    @SuppressLint("NewApi")
    @JvmStatic
    fun getDisPlayRect(context: Context): Rect {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val windowMetrics = windowManager.currentWindowMetrics
        val bounds = windowMetrics.bounds
        // Only the window bounds' size is kept, and the rect is moved to the origin.
        val displayRect = Rect(0, 0, bounds.width(), bounds.height())
        LogUtil.d(TAG, "getDisPlayRect called, x = " + displayRect.width() + ", y = " + displayRect.height())
        return displayRect
    }

    /**
     * Get display height
     *
     * @param context
     * @return displayHeight
     */
    @JvmStatic
    fun getDisplayHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val windowMetrics: WindowMetrics = windowManager.currentWindowMetrics
        val bounds: Rect = windowMetrics.bounds
        val displayHeight = bounds.height()
        LogUtil.d(TAG, "height: $displayHeight")
        return displayHeight
    }

    /**
     * Get display rotation
     */
    @JvmStatic
    fun getOrientation(context: Context?): Int {
        // A null context or a context with no display leaves rotation null, which falls to
        // portrait below.
        val rotation = context?.display?.rotation
        // 0:Surface.ROTATION_0
        // 2:Surface.ROTATION_180
        // 1:Surface.ROTATION_90
        // 3:Surface.ROTATION_270
        val orientation = if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            Configuration.ORIENTATION_PORTRAIT
        } else if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            Configuration.ORIENTATION_LANDSCAPE
        } else {
            Configuration.ORIENTATION_PORTRAIT
        }
        LogUtil.d(TAG, "getOrientation, orientation = " + orientation)
        return orientation
    }

    /**
     * 返回Resources.
     */
    @JvmStatic
    fun getResource(resources: Resources): Resources {
        val configuration = Configuration()
        // The passed Resources instance is reset to default configuration values in place, and
        // that same instance is returned.
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    /**
     * The default display density, or the context's current density where no default is known
     * (-1), so the dp sizes below never divide by -1.
     */
    private fun dpConversionDensity(context: Context): Int =
        defaultDisplayDensity.takeIf { it > 0 } ?: context.resources.configuration.densityDpi

    /**
     * Get screen height by dp
     *
     * @param context the context
     * @return dp value
     */
    @JvmStatic
    fun getScreenHeightDp(context: Context): Int {
        // With no WindowManager the chain yields a null height, and the result becomes 720.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val bounds: Rect? = windowManager?.currentWindowMetrics?.bounds
        val height = bounds?.height()
        // For example, bounds 2400 px high at 480 dpi give 2400 × 160 / 480 + 0.5 = 800.5, which
        // becomes 800 dp.
        val densityDpi = dpConversionDensity(context)
        LogUtil.d(TAG, "getScreenHeightDp, bounds height:$height, density dpi:$densityDpi")
        // height为空时返回默认值720
        val heightDp = height?.times(DENSITY_DEFAULT_PPI)?.toFloat()?.div(densityDpi)?.plus(FLOAT_HALF)?.toInt() ?: 720
        return heightDp
    }

    /**
     * Get real screen width
     */
    @JvmStatic
    fun getScreenRealWidthDp(context: Context?): Int {
        // A null context gives 0, the same value returned when the calculation below fails.
        if (context == null) {
            return 0
        }

        var widthDp: Int = 0
        // Any exception from h.m or the density lookup is logged, and widthDp stays 0.
        runCatching {
            val screenWidth = h.m(context)
            val densityDpi: Int = dpConversionDensity(context)
            // Same arithmetic as getScreenHeightDp, using the width from h.m instead of window
            // bounds.
            widthDp = screenWidth.times(DENSITY_DEFAULT_PPI).toFloat().div(densityDpi).plus(FLOAT_HALF).toInt()
            LogUtil.d(TAG, "getScreenRealWidthDp, screenWidth = $screenWidth, densityDpi = $densityDpi" +
                    ", screenWidthDp = ${widthDp}")
        }.onFailure { throwable ->
            LogUtil.e(TAG, "getScreenRealWidthDp, got an exception: ${throwable.message}")
        }

        return widthDp
    }

    /**
     * Get screen width by dp
     *
     * @param context the context
     * @return dp value
     */
    @JvmStatic
    fun getScreenWidthDp(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val windowMetric: WindowMetrics? = windowManager?.currentWindowMetrics
        val bounds: Rect? = windowMetric?.bounds
        val width = bounds?.width()
        val densityDpi = dpConversionDensity(context)
        LogUtil.d(TAG,
            "getScreenWidthDp, "
                + "bounds height:$width, density dpi:$densityDpi")
        // For example, 1080 px at 480 dpi gives 1080 × 160 / 480 + 0.5 = 360.5, which becomes 360
        // dp. A missing WindowManager gives 720.
        val widthDp = width?.times(DENSITY_DEFAULT_PPI)?.toFloat()?.div(densityDpi)?.plus(FLOAT_HALF)?.toInt() ?: 720
        return widthDp
    }

    /**
     * Init screen size.
     *
     * @param context
     * @return screenSize
     */
    @SuppressLint("NewApi")
    @JvmStatic
    fun initScreenSize(context: Context?): Int {
        // The window is measured only until a known width has been cached. An unlisted width
        // leaves 0, so the next call measures again.
        if (sScreenSizeWidth == 0) {
            val windowManager = context?.applicationContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val windowMetric: WindowMetrics = windowManager.currentWindowMetrics
            val bounds: Rect = windowMetric.bounds
            val width = bounds.width()
            // Only the four listed widths are stored, because defaultDisplayDensity's first table
            // maps only those.
            when (width) {
                PHYSICAL_WIDTH_1080, PHYSICAL_WIDTH_1240, PHYSICAL_WIDTH_1264, PHYSICAL_WIDTH_1440
                -> {
                    sScreenSizeWidth = width
                }

                else -> {}
            }
        }
        return sScreenSizeWidth
    }

    /**
     * initialize wizards display value
     */
    @JvmStatic
    fun initWizardDisplay() {
        // -1 marks each wizard value as not chosen, and setDisplaySize skips any value still at
        // -1.
        SettingsCompat.setWizardFontScale(-1.0f)
        SettingsCompat.setWizardDisplayDensity(-1)
        SettingsCompat.setWizardDensityIndex(-1)
    }

    /**
     * Judge multi resolutions surpported or not
     */
    @JvmStatic
    private fun isSupportMultiResolutions(): Boolean {
        if (mIsSupportMode == null) {
            // Construct resolution map
            constructResolution()
            // Because the set compares only widths, this is true only when the modes offer at
            // least two distinct physical widths.
            mIsSupportMode = mSupportedResolutions.size > 1
        }
        return mIsSupportMode ?: false
    }

    /**
     * px2dp
     */
    @JvmStatic
    fun px2dp(context: Context, pxValue: Float): Int {
        // For example, 66 px at density 2.75 gives 24 + 0.5 = 24.5, which becomes 24 dp.
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + FLOAT_HALF).toInt()
    }

    /**
     * Set default display for setup
     */
    @JvmStatic
    fun setDefaultDisplay(context: Context?): Context? {
        if (context == null) return null
        LogUtil.d(TAG, "disVersion:" + Build.VERSION.SDK_INT)
        // This works on a copy, so the given context's own configuration is left unchanged.
        val configuration: Configuration = Configuration(context.resources.configuration)
        // A non -1 system property value takes priority over the window manager's initial density.
        val densityDpi = SystemProperties.getInt("persist.sys.display.density", -1)
        if (densityDpi != -1) {
            configuration.densityDpi = densityDpi
        } else {
            try {
                configuration.densityDpi = IWindowManager.Stub.asInterface(
                        ServiceManager.getService(Context.WINDOW_SERVICE)
                ).getInitialDisplayDensity(Display.DEFAULT_DISPLAY)
            } catch (e: RemoteException) {
                LogUtil.d(TAG, "RemoteException catch an error : " + e.message)
                // If the window manager cannot be reached, 480 dpi is used.
                configuration.densityDpi = DENSITY_480
                return context.createConfigurationContext(configuration)
            }
        }
        // A new context is returned, and the caller must use it for the density to take effect.
        return context.createConfigurationContext(configuration)
    }

    /**
     * Set default display density.
     */
    @JvmStatic
    fun setDefaultDisplayDensity(resources: Resources) {
        val defaultDensity = defaultDisplayDensity
        LogUtil.d(TAG, "setDefaultDisplayDensity called, default density: $defaultDensity")
        // With no known default, the resources are left as they are.
        if (defaultDensity == -1) {
            return
        }
        // This object is the resources' own configuration, so it is changed in place before
        // updateConfiguration applies it.
        val configuration: Configuration = resources.configuration
        configuration.densityDpi = defaultDensity
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * Set display size
     */
    @JvmStatic
    fun setDisplaySize() {
        // A failure in any settings or window manager call is logged and stops the remaining
        // steps.
        kotlin.runCatching {
            // fontscale
            if (SettingsCompat.getWizardFontScale() != -1.0f) {
                SettingsCompat.setFontScale(SettingsCompat.getWizardFontScale())
            }

            // density
            if (SettingsCompat.getWizardDisplayDensity() != -1 && SettingsCompat.getWizardDensityIndex() != -1) {
                SettingsCompat.setDensityIndex(SettingsCompat.getWizardDensityIndex())
                val windowManager = IWindowManager.Stub.asInterface(ServiceManager.getService(Context.WINDOW_SERVICE))
                windowManager.setForcedDisplayDensityForUser(Display.DEFAULT_DISPLAY,
                        SettingsCompat.getWizardDisplayDensity(), UserHandle.myUserId())
            }
        }.onFailure { throwable ->
            LogUtil.e(TAG, "stop setDisplaySize error:" + throwable.message)
        }
    }

    /**
     * sp2px
     */
    @JvmStatic
    fun sp2px(context: Context, spValue: Float): Int {
        // scaledDensity includes the user's font scale, unlike the density used by dp2px.
        val scale = context.resources.displayMetrics.scaledDensity
        return (spValue * scale + FLOAT_HALF).toInt()
    }
}
