/*
 * Stand-in for the phone maker's framework extension com.oplus.app.OplusAppExitInfo (not served by
 * any registry): an app (or activity) leaving the front.
 */
package com.oplus.app;

public class OplusAppExitInfo {
    /** The package now in front. */
    public String resumingPackageName;
    /** The activity class now in front. */
    public String targetName;

    public OplusAppExitInfo() {
    }
}
