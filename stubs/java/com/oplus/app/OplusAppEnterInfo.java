/*
 * Stand-in for the phone maker's framework extension com.oplus.app.OplusAppEnterInfo (not served by
 * any registry): an app (or activity) coming to the front.
 */
package com.oplus.app;

public class OplusAppEnterInfo {
    /** The package that was in front before. */
    public String launchedFromPackage;
    /** The activity class now in front. */
    public String targetName;

    public OplusAppEnterInfo() {
    }
}
