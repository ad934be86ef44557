/*
 * Returns FeatureCompat.hasOplusFeature for the voice wakeup name, and unlike the context-based
 * checks it passes no application context.
 */
package com.coloros.bootreg.common.compat

/**
 * @Desc oplus oplus.software.audio.voice_wakeup_support
 */
internal object VoiceWakeupSupport : () -> Boolean {

    override fun invoke(): Boolean {
        return FeatureCompat.hasOplusFeature("oplus.software.audio.voice_wakeup_support")
    }
}
