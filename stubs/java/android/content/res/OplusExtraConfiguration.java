/*
 * Stand-in for the phone maker's framework extension android.content.res.OplusExtraConfiguration
 * (not in Android, not served by any registry): the vendor's extra configuration fields. Only the
 * accessibility colour-mode field the app writes is kept.
 */
package android.content.res;

public class OplusExtraConfiguration {
    public int mAccessibleChanged;

    public OplusExtraConfiguration() {
    }
}
