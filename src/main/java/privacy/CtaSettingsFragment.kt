/*
 * On confirm, writes a set of system settings through SettingsCompat and then opens the SIM setup
 * guide, in that order.
 */
package privacy

import com.coloros.bootreg.common.compat.FeatureCompat
import com.coloros.bootreg.common.compat.SettingsCompat
import com.coloros.bootreg.common.utils.RouterUtil
import java.io.File

/**
 * Agreement page shown during initial setup, includes CTA-specific settings.
 */
class CtaSettingsFragment : BaseAgreementFragment() {
    override fun onConfirm() {
        applyCtaSettings()
        jumpToSimGuide()
    }

    private fun applyCtaSettings() {
        SettingsCompat.setOplusCtaUpdateService(1)
        SettingsCompat.setOplusCtaAutoUpdateVirus(1)
        SettingsCompat.setOplusCtaUpdatePictorial(1)
        // Auto-play is set only when the theme backup directory is missing and needClosePictorial
        // is false.
        if (!File(THEME_BAK_PATH).exists() && !FeatureCompat.needClosePictorial) {
            SettingsCompat.setOplusCtaPictorialAutoPlay(1)
        }
    }

    private fun jumpToSimGuide() {
        // If the fragment is detached, activity is null and navigation is skipped, though the
        // settings above were already written.
        val activity = activity ?: return
        RouterUtil.jumpToGuideSimSetting(activity)
    }

    companion object {
        private val THEME_BAK_PATH = "/data" + File.separator + "theme_bak/customized_theme/"
    }
}
