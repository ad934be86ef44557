package pictorial

import android.content.Context
import com.coloros.bootreg.common.utils.LogUtil

/**
 * Picks the lock screen magazine ("pictorial") strategy of the device and keeps it, so the
 * recommended settings page and its preferences share one instance until [clear].
 *
 * The Glance client of the O brand comes first, then the pictorial app configured by the system
 * setting; a device supporting neither gets the base strategy, which does nothing.
 */
object PictorialFactory {
    private const val TAG = "PictorialFactory"

    private var strategy: PictorialStrategy? = null

    @JvmStatic
    fun create(context: Context?): PictorialStrategy {
        strategy?.let { return it }
        if (context == null) {
            LogUtil.w(TAG, "create, no context, use the base strategy")
            return PictorialStrategy()
        }
        val glance = GlancePictorialStrategy(context)
        val configured = ConfiguredPictorialStrategy(context)
        val created = when {
            glance.isSupportPictorial() -> glance
            configured.isSupportPictorial() -> configured
            else -> PictorialStrategy()
        }
        LogUtil.d(TAG, "create, strategy: ${created.javaClass.simpleName}")
        strategy = created
        return created
    }

    /**
     * Forgets the kept strategy; the next [create] picks again.
     */
    @JvmStatic
    fun clear() {
        strategy = null
    }
}
