/*
 * Stand-in for the phone maker's media player SDK class
 * com.oplus.tblplayer.config.PlayerConfiguration (not served by any registry): player options. The
 * stand-in plays through ExoPlayer's default set-up, which needs none of them; they are kept as
 * given.
 */
package com.oplus.tblplayer.config;

public class PlayerConfiguration {
    public final boolean lowMemoryModeEnabled;
    public final boolean highPerformanceEnabled;
    public final int extractorMode;

    private PlayerConfiguration(Builder builder) {
        lowMemoryModeEnabled = builder.mLowMemoryModeEnabled;
        highPerformanceEnabled = builder.mHighPerformanceEnabled;
        extractorMode = builder.mExtractorMode;
    }

    public static class Builder {
        private boolean mLowMemoryModeEnabled;
        private boolean mHighPerformanceEnabled;
        private int mExtractorMode;

        public Builder() {
        }

        public Builder setLowMemoryModeEnabled(boolean enabled) {
            mLowMemoryModeEnabled = enabled;
            return this;
        }

        public Builder setHighPerformanceEnabled(boolean enabled) {
            mHighPerformanceEnabled = enabled;
            return this;
        }

        public Builder setExtractorMode(int mode) {
            mExtractorMode = mode;
            return this;
        }

        public PlayerConfiguration build() {
            return new PlayerConfiguration(this);
        }
    }
}
