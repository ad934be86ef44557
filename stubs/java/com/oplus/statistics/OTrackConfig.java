/*
 * Stand-in for the phone maker's analytics SDK class com.oplus.statistics.OTrackConfig (not served
 * by any registry): the tracker's configuration. Nothing in it is used by this stand-in.
 */
package com.oplus.statistics;

public class OTrackConfig {
    public OTrackConfig() {
    }
}
